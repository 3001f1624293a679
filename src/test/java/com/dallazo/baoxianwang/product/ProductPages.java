package com.dallazo.baoxianwang.product;

import android.view.View;
import android.webkit.WebView;

import com.dallazo.baoxianwang.Phone;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What Robolectric's WebView doesn't do: fetch the page a web view was given (from the stand-in,
 * as the app's HTTP client would) and follow a link of it the way the page's script does, calling
 * the app's JS bridge with the link's JSON.
 */
final class ProductPages {

    private ProductPages() {
    }

    /** The page at this URL's path and query, from the stand-in backend. */
    static String get(String url) throws Exception {
        URI u = URI.create(url);
        String local = Phone.server.url() + u.getRawPath() + (u.getRawQuery() == null ? "" : "?" + u.getRawQuery());
        HttpURLConnection c = (HttpURLConnection) new URL(local).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The href of the link with this label. */
    static String href(String page, String label) {
        Matcher m = Pattern.compile("href=\"([^\"]*)\">" + label + "</a>").matcher(page);
        if (!m.find()) {
            throw new AssertionError("no link " + label + " in\n" + page);
        }
        return m.group(1);
    }

    /** Taps the bridge link with this label: demo.clickOnAndroid(its data-json, its data-cb). */
    static void tap(WebView view, String page, String label) throws Exception {
        Matcher m = Pattern.compile("data-json='([^']*)' data-cb=\"([^\"]*)\"[^>]*>" + label + "</a>").matcher(page);
        if (!m.find()) {
            throw new AssertionError("no link " + label + " in\n" + page);
        }
        Phone.bridge(view, m.group(1).replace("&#39;", "'"), m.group(2));
    }

    /** The list's position of the row showing this text. */
    static int position(android.widget.AdapterView<?> list, String text) {
        return list.getFirstVisiblePosition() + list.indexOfChild(Phone.row(list, text));
    }

    /** What every row of the list shows, one row a line, scrolled there or not (built through its adapter). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static String listed(View list) {
        StringBuilder sb = new StringBuilder();
        if (list instanceof android.support.v7.widget.RecyclerView) {
            android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) list;
            android.support.v7.widget.RecyclerView.Adapter adapter = rv.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                if (adapter.getItemViewType(i) < 0) {
                    continue; // XRecyclerView's header rows
                }
                android.support.v7.widget.RecyclerView.ViewHolder h = adapter.createViewHolder(rv, adapter.getItemViewType(i));
                adapter.bindViewHolder(h, i);
                sb.append(Phone.text(h.itemView).replace('\n', ' ')).append('\n');
            }
        } else {
            android.widget.AdapterView<?> av = (android.widget.AdapterView<?>) list;
            android.widget.Adapter adapter = av.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                sb.append(Phone.text(adapter.getView(i, null, av)).replace('\n', ' ')).append('\n');
            }
        }
        return sb.toString();
    }
}
