/*
 * Runs MainActivity as a demo rather than a check. After waiting for the network-filled views, it
 * dumps the text views and renders each window to a PNG. It asserts nothing, so it passes whether
 * or not the answers arrive in time, and a printed line says which happened. A result match has no
 * sheet, so only the screen is saved.
 */
package com.dreamxi.app.dreamteamexpert.cricinfo.Activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.livematch.LiveMatchFragment;
import app.livematch.Samples;

import java.io.FileOutputStream;

import livematch.LiveMatchBottomSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, with Robolectric as the host: MainActivity with the match in the JSON file given as
 * -Dmatch=FILE (a list match) or -Dresult=FILE (a result match). Once the stand-in servers have
 * answered, it prints each TextView's id and text, on the screen and in the sheet, and saves both
 * as target/screen.png and target/sheet.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    @Test
    public void start() throws Exception {
        // match wins when both properties are set. When neither is set, result is chosen,
        // getProperty returns null, and Samples.read throws on the null path.
        String extra = System.getProperty("match") != null ? "match" : "result";
        MainActivity activity = Samples.start(extra, Samples.read(System.getProperty(extra)));
        LiveMatchFragment screen = (LiveMatchFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        LiveMatchBottomSheet sheet = (LiveMatchBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("match");
        // The sheet's image gates the wait only when a sheet exists, which is never the case for a
        // result match.
        boolean answered = Samples.waitFor(() -> screen.liveLineUrl != null && screen.teamAFlag.getDrawable() != null
                && screen.teamBFlag.getDrawable() != null && (sheet == null || sheet.team1Image.getDrawable() != null));
        System.out.println(answered ? "The servers answered." : "The servers did not answer in time.");
        // Rendering happens even after a timeout, so the PNG shows whatever had loaded by then.
        save("screen", activity.getWindow().getDecorView());
        if (sheet != null) {
            save("sheet", sheet.getDialog().getWindow().getDecorView());
        }
    }

    private static void save(String name, View root) throws Exception {
        System.out.println("== " + name);
        print(root);
        // The bitmap takes the root's laid-out size; a root of zero width or height makes
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream creates no directories, so target/ must already exist.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/" + name + ".png");
    }

    private static void print(View view) {
        if (view instanceof TextView) {
            // getResourceEntryName gives the bare id name, without the package or type prefix.
            String id = view.getId() == View.NO_ID ? "(no id)" : view.getResources().getResourceEntryName(view.getId());
            System.out.println(id + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            // Recursion goes depth-first in child order, so the output follows the view tree from
            // top to bottom.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
