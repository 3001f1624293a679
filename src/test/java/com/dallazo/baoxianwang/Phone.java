package com.dallazo.baoxianwang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dallazo.baoxianwang.server.StandInServer;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.function.ObjIntConsumer;

/**
 * Runs the app the way a person would: opens a screen, follows the screens it starts, lets the
 * main looper run until the stand-in backend's answer has arrived, and reads what is shown.
 */
public final class Phone {
    public static StandInServer server;

    private Phone() {
    }

    /** A fresh stand-in backend from its seed (the one before is stopped); the app's requests go to it. */
    public static StandInServer backend() throws Exception {
        if (server != null) {
            server.stop();
        }
        server = StandInServer.start();
        return server;
    }

    /** backend() from the seed with copies of a table's first row added, each changed by edit (row, 1..copies). */
    public static StandInServer backendWith(String table, int copies, ObjIntConsumer<JsonObject> edit) throws Exception {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray rows = seed.getAsJsonArray(table);
        for (int i = 1; i <= copies; i++) {
            JsonObject row = rows.get(0).getAsJsonObject().deepCopy();
            edit.accept(row, i);
            rows.add(row);
        }
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty(StandInServer.SEED_PROPERTY, file.toString());
        try {
            return backend();
        } finally {
            System.clearProperty(StandInServer.SEED_PROPERTY);
            Files.delete(file);
        }
    }

    private static void newEventBus() throws Exception {
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    private static okhttp3.Dispatcher httpDispatcher() throws Exception {
        java.lang.reflect.Field field = com.zhy.http.okhttp.OkHttpUtils.class.getDeclaredField("sClient");
        field.setAccessible(true);
        return ((okhttp3.OkHttpClient) field.get(null)).dispatcher();
    }

    /**
     * The rule of every test class that talks to the backend: when a test ends, passed or failed, it
     * waits until the app's HTTP client has no running or queued call and lets the main looper run
     * the answers they posted (and the calls those start), while the test's own application is still
     * there; then the test's screens lose the event bus. Nothing of one test reaches the next.
     */
    public static TestRule settles() {
        return new ExternalResource() {
            @Override
            protected void after() {
                try {
                    answered();
                    newEventBus();
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        };
    }

    /**
     * Waits until the app's HTTP client has no running or queued call and the main looper has run
     * the answers they posted (and the calls those start): 10 s at most.
     */
    public static void answered() throws Exception {
        okhttp3.Dispatcher dispatcher = httpDispatcher();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 400; i++) {
            if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0) {
                Thread.sleep(25);
            } else if (!main.isIdle()) {
                main.idle();
            } else {
                return;
            }
        }
        throw new AssertionError("the app's HTTP calls had not ended after 10 s");
    }

    /**
     * Starts signed in as this account of the stand-in, with the session fields LoginActivity
     * saves after sign3 (for jobs that begin behind the login); call backend() first.
     */
    public static void signIn(String mobile) throws Exception {
        JsonObject s = StandInServer.session(mobile);
        SpUtils sp = SpUtils.getInstance(RuntimeEnvironment.getApplication());
        sp.save(SpUtils.islogin, true);
        for (String key : new String[]{SpUtils.uid, SpUtils.key, SpUtils.name, SpUtils.mobile, SpUtils.avatar,
                SpUtils.type, SpUtils.rec_uid, SpUtils.rec_name, SpUtils.rec_mobile, SpUtils.service_type,
                SpUtils.yun_org_mid, SpUtils.eid}) {
            if (s.has(key) && !s.get(key).isJsonNull()) {
                sp.save(key, s.get(key).getAsString());
            }
        }
    }

    public static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent());
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        intent.setClassName("com.dallazo.baoxianwang", cls.getName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The screen that `from` started last, built with the intent it was started with. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no screen was started from " + from.getClass().getSimpleName());
        }
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The shown dialog whose text contains this text (the newest such), or null. */
    public static android.app.Dialog dialog(String text) {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.app.Dialog d = shown.get(i);
            if (d.isShowing() && text(d.getWindow().getDecorView()).contains(text)) {
                return d;
            }
        }
        return null;
    }

    /** Types the text into the field with this id on the screen. */
    public static void type(Activity screen, int id, String text) {
        type(screen.getWindow().getDecorView(), id, text);
    }

    /** Types the text into the field with this id inside this view (a row, a dialog). */
    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Taps the search field (it takes the focus), types the text and presses the keyboard's search key. */
    public static void search(Activity activity, int field, String text) {
        EditText search = activity.findViewById(field);
        shadowOf(activity).setCurrentFocus(search);
        search.requestFocus();
        search.setText(text);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Taps row i (from 0) of an XRecyclerView list (its position 0 is the header row). */
    public static void tapRow(RecyclerView list, int i) {
        list.scrollToPosition(i + 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        list.findViewHolderForAdapterPosition(i + 1).itemView.performClick();
    }

    /** The laid-out child of a list (RecyclerView, ListView, LinearLayout) whose text holds this text. */
    public static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in\n" + text(list));
    }

    /** The screen's fragment of this class. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " in " + activity.getClass().getSimpleName());
    }

    /** A web page's link calls the app's bridge: demo.clickOnAndroid(json, callback). */
    public static void bridge(WebView view, String json, String callback) throws Exception {
        Object demo = shadowOf(view).getJavascriptInterface("demo");
        Method click = demo.getClass().getMethod("clickOnAndroid", String.class, String.class);
        click.setAccessible(true);
        // as on a phone, the page's call comes in on the WebView's own thread, not the main one
        Throwable[] failed = new Throwable[1];
        Thread page = new Thread(() -> {
            try {
                click.invoke(demo, json, callback);
            } catch (ReflectiveOperationException e) {
                failed[0] = e.getCause() != null ? e.getCause() : e;
            }
        });
        page.start();
        page.join();
        if (failed[0] != null) {
            throw new AssertionError("the bridge call failed", failed[0]);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The HTML the WebView was given to show (loadDataWithBaseURL), once it has been. */
    public static String shownHtml(WebView view) throws Exception {
        waitFor(() -> shadowOf(view).getLastLoadDataWithBaseURL() != null);
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    /** Lets the main looper run, with short waits, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the screen did not reach the expected state in time");
    }

    /** Lets the main looper run until the screen's text contains the given text. */
    public static void waitForText(Activity activity, String text) throws InterruptedException {
        waitFor(() -> text(activity).contains(text));
    }

    /** The visible text of the screen, one view a line. */
    public static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    public static String text(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.length() > 0) {
                sb.append(t).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }
}
