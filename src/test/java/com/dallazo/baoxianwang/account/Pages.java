package com.dallazo.baoxianwang.account;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dallazo.baoxianwang.Phone;

/** What the web pages of the Market and My tabs do on a phone: their page calls the JS bridge. */
final class Pages {
    private Pages() {
    }

    /** The system WebView inside the fragment's X5 WebView. */
    static WebView webView(Fragment fragment) {
        return find(fragment.getView() != null ? fragment.getView() : viewOf(fragment));
    }

    private static View viewOf(Fragment fragment) {
        try {
            java.lang.reflect.Field f = fragment.getClass().getDeclaredField("view");
            f.setAccessible(true);
            return (View) f.get(fragment);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static WebView find(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = find(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    /** The page's link runs demo.clickOnAndroid(JSON.stringify({method, data}), callback). */
    static void js(Fragment fragment, String json, String callback) throws Exception {
        Phone.bridge(webView(fragment), json, callback);
    }
}
