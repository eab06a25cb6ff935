/*
 * Robolectric tests that start MainActivity as a launcher would and check what it mounts. A list
 * match gets the live screen in the content area plus the sheet tagged "match", while a result
 * match gets the screen alone with its title and team names. One test re-creates the activity
 * after opening the live line and checks that the restored fragments show the same match. Another
 * waits for network answers, then reads both live line urls and the centre pixel of each flag.
 */
package com.dreamxi.app.dreamteamexpert.cricinfo.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import app.livematch.LiveMatchFragment;
import app.livematch.Samples;

import livematch.LiveLineFragment;
import livematch.LiveMatchBottomSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void listMatchShowsTheLiveScreenAndTheSheet() throws Exception {
        // Samples.start has already idled the looper, so the sheet's show transaction has run and
        // getDialog is non-null.
        MainActivity activity = Samples.start("match", Samples.read("samples/list_match.json"));
        LiveMatchFragment screen = (LiveMatchFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        LiveMatchBottomSheet sheet = (LiveMatchBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("match");
        assertEquals("152/3", screen.teamAScore.getText().toString());
        assertTrue(sheet.getDialog().isShowing());
        assertEquals("India", sheet.team1Name.getText().toString());
    }

    @Test
    public void recreatedActivityShowsTheMatchAgain() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("match", Samples.read("samples/list_match.json"));
        // As the sheet tests show, the first tap on the live icon sets the match colours and the
        // second opens LiveLineFragment. Idling then runs that show transaction.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        LiveMatchBottomSheet sheet = (LiveMatchBottomSheet) controller.get().getSupportFragmentManager().findFragmentByTag("match");
        sheet.lottieAnimation.performClick();
        sheet.lottieAnimation.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys the activity and builds a new one from the saved state. MainActivity
        // then takes its early return, so every fragment checked below comes from the fragment
        // manager's restore.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        // Lookups must go through controller.get(), the new activity; the earlier references
        // belong to destroyed instances.
        assertEquals("152/3", ((LiveMatchFragment) fragments.findFragmentById(android.R.id.content)).teamAScore.getText().toString());
        assertEquals("India", ((LiveMatchBottomSheet) fragments.findFragmentByTag("match")).team1Name.getText().toString());
        // The live line sheet is found by type among all fragments, because only its presence
        // after the restore matters.
        assertTrue(fragments.getFragments().stream().anyMatch(fragment -> fragment instanceof LiveLineFragment));
    }

    @Test
    public void resultMatchShowsTheLiveScreenWithItsTitleAndTeams() throws Exception {
        MainActivity activity = Samples.start("result", Samples.read("samples/result_match.json"));
        LiveMatchFragment screen = (LiveMatchFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("2nd Test, India v Australia", screen.matchTitle.getText().toString());
        assertEquals("India Australia", screen.teamAName.getText() + " " + screen.teamBName.getText());
        // No sheet is added for a result match.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("match"));
    }

    /**
     * NATIVE graphics mode gives bitmaps real pixels, so the decoded flag images can be read back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void liveLineUrlsAndFlagsComeFromTheServers() throws Exception {
        MainActivity activity = Samples.start("match", Samples.read("samples/list_match.json"));
        LiveMatchFragment screen = (LiveMatchFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        LiveMatchBottomSheet sheet = (LiveMatchBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("match");
        // The url fields and flag drawables fill in asynchronously, so the test waits up to ten
        // seconds for all five before asserting.
        assertTrue(Samples.waitFor(() -> screen.liveLineUrl != null && sheet.liveLineUrl != null
                && screen.teamAFlag.getDrawable() != null && screen.teamBFlag.getDrawable() != null && sheet.team1Image.getDrawable() != null));
        // The screen and the sheet each end up with a different url, so each keeps its own lookup
        // result.
        assertEquals("https://liveline.example/match", screen.liveLineUrl);
        assertEquals("https://liveline.example/sheet", sheet.liveLineUrl);
        // Centre pixels show that the right image reached the right view. The sheet's first team
        // image matches the screen's team A flag.
        assertEquals(Color.rgb(255, 153, 51), centre(screen.teamAFlag));
        assertEquals(Color.rgb(0, 100, 0), centre(screen.teamBFlag));
        assertEquals(Color.rgb(255, 153, 51), centre(sheet.team1Image));
    }

    private static int centre(ImageView flag) {
        // Casts to BitmapDrawable, so a flag set as any other drawable type fails here.
        Bitmap bitmap = ((BitmapDrawable) flag.getDrawable()).getBitmap();
        // The centre uses integer division, so a 60 by 40 bitmap is read at pixel (30, 20).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
