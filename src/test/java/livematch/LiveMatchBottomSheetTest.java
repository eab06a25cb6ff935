/*
 * Robolectric tests of the match sheet as MainActivity shows it for a list match. They cover the
 * match figures and ball cards, the speaker that replays the balls and then hides, a match whose
 * runs data is empty, and the live icon's two-tap behaviour as isActive and team_slug vary. The
 * activity is kept in a field so the helpers can look up fragments by type or tag after each
 * start.
 */
package livematch;

import static app.livematch.Samples.color;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.livematch.LiveMatchFragment;
import app.livematch.Samples;
import com.dreamxi.app.dreamteamexpert.cricinfo.Activity.MainActivity;
import com.dreamxi.app.dreamteamexpert.cricinfo.Pojo.MultiMatch.MultimatchPojo;
import com.dreamxi.app.dreamteamexpert.cricinfo.R;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveMatchBottomSheetTest {
    /**
     * Set by every start, and read by shown and res, so those helpers only work after a start.
     */
    private MainActivity activity;

    /**
     * Samples.start idles the looper, so the tagged sheet is already added when this returns.
     */
    private LiveMatchBottomSheet start(String json) {
        activity = Samples.start("match", json);
        return (LiveMatchBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("match");
    }

    /**
     * The first tap sets the match colours and the second one acts. Idling runs whatever
     * transaction or dismissal the second tap queued.
     */
    private LiveMatchBottomSheet tapLiveIconTwice(JSONObject match) {
        LiveMatchBottomSheet sheet = start(match.toString());
        sheet.lottieAnimation.performClick();
        sheet.lottieAnimation.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    /**
     * Returns the first added fragment of the given type, or null. This is the only way to find
     * dialogs that were shown without a tag.
     */
    private <T extends Fragment> T shown(Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private int res(int colorRes) {
        return ContextCompat.getColor(activity, colorRes);
    }

    private static JSONObject sample() throws Exception {
        return new JSONObject(Samples.read("samples/list_match.json"));
    }

    @Test
    public void sheetShowsTheMatch() throws Exception {
        LiveMatchBottomSheet sheet = start(Samples.read("samples/list_match.json"));
        assertEquals("India Australia", sheet.team1Name.getText() + " " + sheet.team2Name.getText());
        assertEquals("1st ODI, India v Australia", sheet.matchTitle.getText().toString());
        // team2Overs shows oversB raw, separators and all, while the live screen splits the same
        // text into batsman figures.
        assertEquals("18.2 12,30|15,22", sheet.team1Overs.getText() + " " + sheet.team2Overs.getText());
        assertEquals("152/3 Yet to bat", sheet.team1Score.getText() + " " + sheet.team2Score.getText());
        // Both read 8.29 because 18.2 overs is 18 overs and 2 balls, or 110 balls, and 152 × 6 /
        // 110 ≈ 8.29; treating 18.2 as a decimal would give 8.35.
        assertEquals("8.29 8.29", sheet.scoreText.getText() + " " + sheet.runRate.getText());
        assertEquals("1 4 w 0 wd 6", sheet.over1Text.getText() + " " + sheet.over2Text.getText() + " " + sheet.over3Text.getText()
                + " " + sheet.over4Text.getText() + " " + sheet.over5Text.getText() + " " + sheet.over6Text.getText());
        // This is the same token-to-colour mapping the live screen test expects for this sample.
        int[] colours = {R.color.color_black, R.color.color_green, R.color.color_red, R.color.color_black, R.color.color_blue, R.color.color_dark_green};
        View[] cards = {sheet.over1Card, sheet.over2Card, sheet.over3Card, sheet.over4Card, sheet.over5Card, sheet.over6Card};
        for (int i = 0; i < cards.length; i++) {
            assertEquals(res(colours[i]), color(cards[i]));
        }
        // The banner container sits inside the sheet's own root, while native_countainer is looked
        // up through the activity.
        ViewGroup banner = sheet.rootView.findViewById(R.id.banner_countainer);
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());
        ViewGroup nativeAd = activity.findViewById(R.id.native_countainer);
        assertEquals("Ad", ((TextView) nativeAd.getChildAt(0)).getText().toString());
    }

    @Test
    public void speakerReplaysTheBallsThenHides() throws Exception {
        // With only two balls, "4-6" fills two cards and ballUpdate shows the 6.
        LiveMatchBottomSheet sheet = start(Samples.listMatch("last6Balls", "4-6"));
        // During the replay the sheet root holds a touch listener. After 3000 ms of looper time
        // the listener is removed and ballUpdate's alpha is back to 1.
        sheet.speakerCard.performClick();
        assertEquals(View.VISIBLE, sheet.speakerImage.getVisibility());
        assertEquals(res(R.color.color_green), color(sheet.speakerCard));
        assertEquals("6", sheet.ballUpdate.getText().toString());
        assertNotNull(shadowOf(sheet.rootView).getOnTouchListener());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(sheet.rootView).getOnTouchListener());
        assertEquals(1f, sheet.ballUpdate.getAlpha(), 0f);

        // A second tap turns the card green again, and 1000 ms later the speaker image is gone and
        // the card is back to cardView_color.
        sheet.speakerCard.performClick();
        assertEquals(res(R.color.color_green), color(sheet.speakerCard));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.GONE, sheet.speakerImage.getVisibility());
        assertEquals(res(R.color.cardView_color), color(sheet.speakerCard));

        // The sheet is dismissed mid-replay. The delayed work still queued then runs on a removed
        // sheet without throwing, and isAdded false confirms that the removal completed.
        sheet.speakerCard.performClick();
        sheet.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(sheet.isAdded());
    }

    @Test
    public void matchWithoutRunsDataStillShows() throws Exception {
        // An empty jsonruns still leaves the scores shown on both the sheet and the screen, and
        // the screen's odds text stays empty.
        LiveMatchBottomSheet sheet = start(sample().put("jsonruns", "").toString());
        assertEquals("152/3", sheet.team1Score.getText().toString());
        LiveMatchFragment screen = (LiveMatchFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("152/3", screen.teamAScore.getText().toString());
        assertEquals("", screen.oddsGreen.getText().toString());
    }

    @Test
    public void liveIconSetsMatchColoursThenOpensTheLiveLine() throws Exception {
        LiveMatchBottomSheet sheet = start(Samples.read("samples/list_match.json"));
        // The live line url arrives asynchronously, so the test waits for it before tapping.
        assertTrue(Samples.waitFor(() -> sheet.liveLineUrl != null));
        // The first tap gives the window bars the match's dark and light colours and leaves the
        // sixth card at cardView_color.
        sheet.lottieAnimation.performClick();
        assertEquals(Color.parseColor("#0D47A1"), activity.getWindow().getStatusBarColor());
        assertEquals(Color.parseColor("#BBDEFB"), activity.getWindow().getNavigationBarColor());
        assertEquals(res(R.color.cardView_color), color(sheet.over6Card));

        // The second tap opens the sheet's url in a LiveLineFragment and swaps the icon to
        // closeicon. It also paints both the sixth card and the status bar with color_errorColor.
        sheet.lottieAnimation.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LiveLineFragment liveLine = shown(LiveLineFragment.class);
        assertEquals("https://liveline.example/sheet", shadowOf((WebView) liveLine.getView()).getLastLoadedUrl());
        assertEquals(R.drawable.closeicon, shadowOf(sheet.lottieAnimation.getDrawable()).getCreatedFromResId());
        assertEquals(res(R.color.color_errorColor), color(sheet.over6Card));
        assertEquals(res(R.color.color_errorColor), activity.getWindow().getStatusBarColor());
    }

    public static class Receiver {
        public MultimatchPojo match;

        @Subscribe
        public void onMatch(MultimatchPojo match) {
            this.match = match;
        }
    }

    @Test
    public void liveIconWithoutSlugPostsTheMatchAndCloses() throws Exception {
        Receiver receiver = new Receiver();
        EventBus.getDefault().register(receiver);
        try {
            // An empty team_slug makes the second tap post the sheet's own match object, the same
            // reference, and dismiss the sheet.
            LiveMatchBottomSheet sheet = tapLiveIconTwice(sample().put("team_slug", ""));
            assertSame(sheet.matchData, receiver.match);
            assertFalse(sheet.isAdded());
        } finally {
            // Unregistering in finally means a failed assertion never leaves this receiver on the
            // shared default bus for later tests.
            EventBus.getDefault().unregister(receiver);
        }
    }

    @Test
    public void liveIconOnInactiveMatchShowsTheErrorSheet() throws Exception {
        // With isActive "0", the error sheet appears in place of the live line.
        tapLiveIconTwice(sample().put("isActive", "0"));
        assertNull(shown(LiveLineFragment.class));
        assertEquals(activity.getString(R.string.match_not_live), ((TextView) shown(ErrorSheet.class).getView()).getText().toString());
    }

    @Test
    public void liveIconWithoutIsActiveOpensTheLiveLine() throws Exception {
        JSONObject match = sample();
        // Removing the key, rather than blanking it, checks that a missing isActive counts as
        // live.
        match.remove("isActive");
        tapLiveIconTwice(match);
        assertNull(shown(ErrorSheet.class));
        assertNotNull(shown(LiveLineFragment.class));
    }

    @Test
    public void liveLineWithoutUrlLoadsNothing() throws Exception {
        // Any started activity can host the sheet; the result match is used so that no match sheet
        // is added.
        activity = Samples.start("result", Samples.read("samples/result_match.json"));
        // A null url is still stored as an argument, the WebView loads nothing, and
        // getLastLoadedUrl stays null.
        LiveLineFragment liveLine = new LiveLineFragment(null);
        liveLine.show(activity.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf((WebView) liveLine.getView()).getLastLoadedUrl());
    }
}
