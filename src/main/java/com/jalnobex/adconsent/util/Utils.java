/*
 * Collects stateless helpers for strings, views and windows, reached through the INSTANCE
 * singleton. No helper keeps state between calls, so they can be called in any order.
 * deepChangeFont walks a view tree depth-first and passes each text view to FontApplier.
 * openBrowser and changeStatusBarColor act only on the Context or Activity passed in.
 */
package com.jalnobex.adconsent.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.FontApplier;
import kotlin.text.StringsKt;
import unnamed.Preconditions2;

public final class Utils {

    public static final Utils INSTANCE = new Utils();

    public final boolean checkLinkExt(String url) {
        Preconditions2.checkParameterIsNotNull(url, "url");
        return StringsKt.startsWith(url, "http://", false) || StringsKt.startsWith(url, "https://", false);
    }

    public final String getCurrentDate() {
        Calendar today = Calendar.getInstance();
        Preconditions2.checkExpressionValueIsNotNull(today, "Calendar.getInstance()");
        Date date = today.getTime();
        // "HH" is the 24-hour clock, so 13:05:09 and 01:05:09 print apart.
        // Uses the default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        String formatted = formatter.format(date);
        Preconditions2.checkExpressionValueIsNotNull(formatted, "formatter.format(today)");
        return formatted;
    }

    public final String stripNonDigits(CharSequence input) {
        Preconditions2.checkParameterIsNotNull(input, "input");
        StringBuilder sb = new StringBuilder(input.length());
        int times = input.length();
        for (int i = 0; i < times; i++) {
            char c = input.charAt(i);
            // Keeps only ASCII 0 to 9, so "+1 (555) 010" becomes "1555010"; other Unicode digits
            // are dropped, and empty input gives "".
            if ('0' <= c && '9' >= c) {
                sb.append(c);
            }
        }
        String string = sb.toString();
        Preconditions2.checkExpressionValueIsNotNull(string, "sb.toString()");
        return string;
    }

    public final void deepChangeFont(Context context, ViewGroup parentLayout, String font) {
        Preconditions2.checkParameterIsNotNull(parentLayout, "parentLayout");
        Preconditions2.checkParameterIsNotNull(font, "font");
        int times = parentLayout.getChildCount();
        for (int i = 0; i < times; i++) {
            View v = parentLayout.getChildAt(i);
            // Button extends TextView, so the first test already matches it; text views are styled
            // but not searched for children, and any other ViewGroup is recursed into in child
            // order.
            if (v instanceof TextView || v instanceof Button) {
                FontApplier.INSTANCE.applyFont(context, v, font);
            } else if (v instanceof ViewGroup) {
                deepChangeFont(context, (ViewGroup) v, font);
            }
        }
    }

    public final void openBrowser(Context context, String url) {
        try {
            if (context != null) {
                // ACTION_VIEW lets the system choose an app for the URI; when none can handle it,
                // the ActivityNotFoundException is printed rather than passed on.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } else {
                Preconditions2.throwNpe();
                throw null;
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public final void changeStatusBarColor(Activity context) {
        Preconditions2.checkParameterIsNotNull(context, "context");
        // setStatusBarColor exists only from API 21, so older versions leave the window unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = context.getWindow();
            // The window must draw the system bar backgrounds for setStatusBarColor to have any
            // effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            Preconditions2.checkExpressionValueIsNotNull(window, "window");
            window.setStatusBarColor(Color.TRANSPARENT);
            View decor = window.getDecorView();
            Preconditions2.checkExpressionValueIsNotNull(decor, "window.decorView");
            // Asks for dark status-bar icons over the transparent bar; setSystemUiVisibility
            // replaces the whole flag set, so any other visibility flags are cleared.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
