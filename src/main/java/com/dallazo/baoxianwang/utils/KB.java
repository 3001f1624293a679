package com.dallazo.baoxianwang.utils;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The "kb" request token the backend checks, sent with every call as the form field kb.
 * Nothing is secret; a server computes the same value:
 * <pre>
 *   day     = today as yyyyMMdd, Beijing time (GMT+8)
 *   kb(m)   = lower-case hex MD5 of ("kb"  + m + day)   for the public /api/you/... calls
 *   kbj(m)  = lower-case hex MD5 of ("kbj" + m + day)   for the account calls (/api/youbao, /api/app ...)
 * </pre>
 * m is the method name, the last part of the URL path (for example "news_cate"). Strings are UTF-8.
 */
public class KB {

    public static String kb(String name) {
        return md5("kb" + name + today());
    }

    public static String kbj(String name) {
        return md5("kbj" + name + today());
    }

    private static String today() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return format.format(new Date());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
