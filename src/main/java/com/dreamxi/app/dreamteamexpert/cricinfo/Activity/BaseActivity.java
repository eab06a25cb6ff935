/*
 * Repaints an activity's two system bars, from either colour strings or colour resources. Both
 * overloads set the status bar first and the navigation bar second. A later call simply replaces
 * the colours of an earlier one.
 */
package com.dreamxi.app.dreamteamexpert.cricinfo.Activity;

import android.graphics.Color;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

/** Base of the app's activities: the dark colour tints the status bar, the light one the navigation bar. */
public class BaseActivity extends AppCompatActivity {
    /** A match's own colours, as "#RRGGBB". */
    public void setApplicationColor(String darkColor, String lightColor) {
        // Color.parseColor throws IllegalArgumentException for text it cannot read. A bad dark
        // colour therefore changes neither bar, while a bad light colour leaves only the status
        // bar changed.
        getWindow().setStatusBarColor(Color.parseColor(darkColor));
        getWindow().setNavigationBarColor(Color.parseColor(lightColor));
    }

    /** Colour resources. */
    public void setApplicationColor(int darkColorRes, int lightColorRes) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, darkColorRes));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, lightColorRes));
    }
}
