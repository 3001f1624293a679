package com.dallazo.baoxianwang.tool;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.dallazo.baoxianwang.utils.SpUtils;

import org.robolectric.RuntimeEnvironment;

/** Where the phone is (central Beijing), and the few moves the tool screens' runs share. */
final class Places {
    static final double LAT = 39.9087;
    static final double LNG = 116.3975;

    private Places() {
    }

    /** The position LoginActivity saves after its fix; the hospital and organisation lists send it. */
    static void savedPosition() {
        SpUtils sp = SpUtils.getInstance(RuntimeEnvironment.getApplication());
        sp.save(SpUtils.latitude, LAT + "");
        sp.save(SpUtils.longitude, LNG + "");
    }

    /** The phone's own fix, as Android's LocationManager knows it (the AMap stand-ins read it). */
    static void phoneFix() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The list has scrolled to its end and stopped, as a person's swipe leaves it. */
    static void scrollToEnd(RecyclerView list) {
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** What the screen started last: the dialer's number, or the share sheet's text. */
    static String dialled(Activity from) {
        return shadowOf(from).getNextStartedActivity().getData().toString();
    }

    static String shared(Activity from) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }
}
