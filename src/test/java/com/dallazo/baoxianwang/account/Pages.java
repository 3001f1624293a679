package com.dallazo.baoxianwang.account;

import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.lang.reflect.Method;

/** What the web pages of the Market and My tabs do on a phone: their page calls the JS bridge. */
final class Pages {
    private Pages() {
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " in " + activity.getClass().getSimpleName());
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
        Object demo = shadowOf(webView(fragment)).getJavascriptInterface("demo");
        Method m = demo.getClass().getMethod("clickOnAndroid", String.class, String.class);
        m.setAccessible(true);
        m.invoke(demo, json, callback);
    }
}
