/*
 * Test helpers shared across the suites. They read sample JSON files by path, build a list-match
 * variant with one inner field replaced, launch MainActivity through an intent, pump the main
 * looper until a condition holds, and read a view's solid background colour.
 */
package app.livematch;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import com.dreamxi.app.dreamteamexpert.cricinfo.Activity.MainActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The sample matches, and the waits and reads that the tests share. */
public class Samples {
    public static String read(String path) throws Exception {
        // Paths resolve against the process working directory, so tests rely on being run from the
        // directory that holds samples/.
        return new String(Files.readAllBytes(Paths.get(path)), "UTF-8");
    }

    /** The sample list match with one field of its jsondata replaced. */
    public static String listMatch(String field, String value) throws Exception {
        JSONObject match = new JSONObject(read("samples/list_match.json"));
        // jsondata is JSON text nested inside the match, so it is parsed, edited under its own
        // inner jsondata key, and written back as a string.
        JSONObject data = new JSONObject(match.getString("jsondata"));
        // A null value removes the field, as org.json's put does.
        data.getJSONObject("jsondata").put(field, value);
        return match.put("jsondata", data.toString()).toString();
    }

    /** Starts MainActivity as the launcher would, with the match JSON in the extra "match" or "result". */
    public static MainActivity start(String extra, String json) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(extra, json);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Idling runs the tasks posted during setup, such as the sheet's asynchronous show
        // transaction, so callers find the sheet already added.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Sleeping between idles gives work on other threads time to post its results to the
            // main looper.
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    public static int color(View view) {
        // Throws ClassCastException when the background is not a ColorDrawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }
}
