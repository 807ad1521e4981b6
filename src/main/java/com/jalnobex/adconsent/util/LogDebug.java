/*
 * Copies the v, d, i, w and e signatures of android.util.Log so callers such as CustomAdView's ad
 * listener can keep their log calls in place; callers still build each message string before
 * calling.
 */
package com.jalnobex.adconsent.util;

// Log output is disabled; only stack traces are printed.
public final class LogDebug {

    public static void v(String tag, String msg) {
    }

    public static void d(String tag, String msg) {
    }

    public static void i(String tag, String msg) {
    }

    public static void w(String tag, String msg) {
    }

    public static void e(String tag, String msg) {
    }

    public static void printStackTrace(Exception exception) {
        exception.printStackTrace();
    }
}
