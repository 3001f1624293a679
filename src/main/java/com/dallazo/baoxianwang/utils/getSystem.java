package com.dallazo.baoxianwang.utils;

import java.lang.reflect.Method;

/**
 * Which phone system this is, by its system property: "sys_miui" on Xiaomi's MIUI (the property
 * ro.miui.ui.version.name is set), "sys_other" otherwise.
 */
public class getSystem {

    public static String getSystem() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            String miui = (String) get.invoke(null, "ro.miui.ui.version.name");
            if (miui != null && miui.length() > 0) {
                return "sys_miui";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "sys_other";
    }
}
