/*
 * Stand-in for the LitePal library: the hook that gives DataSupport its context. The app calls
 * LitePal.initialize(context) once (from its Application or first Activity) before any
 * DataSupport call; only the application context is kept.
 */
package org.litepal;

import android.content.Context;

public class LitePal {
    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("LitePal.initialize(context) has not been called");
        }
        return sContext;
    }
}
