/*
 * Stand-in for the LitePal library: the Application that an app names in its manifest so that
 * LitePal has its context before any DataSupport call.
 */
package org.litepal;

import android.app.Application;

public class LitePalApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
    }
}
