/*
 * Robolectric tests of LiveMatchFragment. Each test adds the fragment to a bare BaseActivity with
 * a Gson-decoded list match, then reads its views and fields directly. Before each test the four
 * sound resources are registered with ShadowMediaPlayer and every player created is collected, so
 * speaker tests can check which sound started. The cases cover the score header, the ball cards
 * and their colours, batsman and strike-rate parsing, announcement sounds, and how findLiveLineUrl
 * picks among server entries.
 */
package app.livematch;

import static app.livematch.Samples.color;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.dreamxi.app.dreamteamexpert.cricinfo.Activity.BaseActivity;
import com.dreamxi.app.dreamteamexpert.cricinfo.Pojo.MultiMatch.MultimatchPojo;
import com.dreamxi.app.dreamteamexpert.cricinfo.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class LiveMatchFragmentTest {
    /**
     * Shadows of every MediaPlayer created since the last clear. Tests clear the list after
     * building the fragment, so only the speaker tap's player is counted.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void registerSounds() {
        // ShadowMediaPlayer cannot play a data source it holds no MediaInfo for. Each raw sound
        // therefore gets one, with a 100 ms duration and no preparation delay, keyed by an
        // android.resource URI made of the package name and resource id.
        for (int sound : new int[] {R.raw.freehit, R.raw.four, R.raw.six, R.raw.wicket}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                    + RuntimeEnvironment.getApplication().getPackageName() + "/" + sound), new ShadowMediaPlayer.MediaInfo(100, 0));
        }
        // The create listener is static in ShadowMediaPlayer, so each test re-registers it against
        // this instance's own list.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    private LiveMatchFragment show(String matchJson) {
        // setup() takes the activity through create, start and resume, and commitNow attaches the
        // fragment synchronously, so its views exist when show returns.
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        LiveMatchFragment fragment = new LiveMatchFragment(new Gson().fromJson(matchJson, MultimatchPojo.class));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private int res(LiveMatchFragment fragment, int colorRes) {
        return ContextCompat.getColor(fragment.requireContext(), colorRes);
    }

    /** The six over cards show these tokens on these colours. */
    private void assertCards(LiveMatchFragment f, String tokens, int... colours) {
        // The texts are joined with single spaces, so one string comparison checks all six cards
        // in order.
        assertEquals(tokens, f.over1.getText() + " " + f.over2.getText() + " " + f.over3.getText() + " "
                + f.over4.getText() + " " + f.over5.getText() + " " + f.over6.getText());
        View[] cards = {f.over1Card, f.over2Card, f.over3Card, f.over4Card, f.over5Card, f.over6Card};
        for (int i = 0; i < cards.length; i++) {
            // color() casts the background to ColorDrawable, so a card painted with any other
            // drawable fails here with ClassCastException.
            assertEquals(res(f, colours[i]), color(cards[i]));
        }
    }

    @Test
    public void listMatchShowsTheLiveScore() throws Exception {
        LiveMatchFragment f = show(Samples.read("samples/list_match.json"));
        assertEquals("1st ODI, India v Australia", f.matchTitle.getText().toString());
        assertEquals("152/3", f.teamAScore.getText().toString());
        assertEquals("Yet to bat", f.teamBScore.getText().toString());
        // In this sample each ball token picks a card colour: 1 and 0 are black, 4 green, w red,
        // wd blue and 6 dark green. Tokens are shown in lower case.
        assertCards(f, "1 4 w 0 wd 6", R.color.color_black, R.color.color_green, R.color.color_red, R.color.color_black,
                R.color.color_blue, R.color.color_dark_green);
        // ballUpdate shows the last of the six tokens.
        assertEquals("6", f.ballUpdate.getText().toString());
        assertEquals("Rohit Virat", f.strikerBatsman.getText() + " " + f.batsman.getText());
        // Per the sheet test, the sample's oversB reads "12,30|15,22": runs sit before the | and
        // balls after it, with the non-striker's value first and the striker's second. 30 runs off
        // 22 balls shows as 136.0 rather than 136.4, so the fraction is dropped; 12 off 15 gives
        // 80.0.
        assertEquals("30 22 136.0", f.strikerRuns.getText() + " " + f.strikerBalls.getText() + " " + f.strikerStrikeRate.getText());
        assertEquals("12 15 80.0", f.nonStrikerRuns.getText() + " " + f.nonStrikerBalls.getText() + " " + f.otherStrikeRate.getText());
        assertEquals("Starc", f.bowlerStatus.getText().toString());
    }

    @Test
    public void speakerTapPlaysTheAnnouncedSound() throws Exception {
        // The two arrays pair by index, and each announcement must start exactly its sound; "No
        // ball, Run" maps to the freehit sound.
        String[] announcements = {"4 Runs", "6 Runs", "Wicket", "No ball, Run"};
        int[] sounds = {R.raw.four, R.raw.six, R.raw.wicket, R.raw.freehit};
        for (int i = 0; i < sounds.length; i++) {
            LiveMatchFragment f = show(Samples.listMatch("announce", announcements[i]));
            // Clearing here drops any player created while the fragment was built, so index 0 is
            // always the tap's player.
            players.clear();
            f.speakerCard.performClick();
            // Passing the announcement as the assertion message names the case that failed.
            assertEquals(announcements[i], sounds[i], players.get(0).getSourceResId());
            assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
            // A started sound also puts an animation on the speaker image.
            assertNotNull(f.speakerImage.getAnimation());
        }
    }

    @Test
    public void newOrMissingAnnouncementPlaysNothing() throws Exception {
        // A "$new$" prefix means no sound, no animation, and canUpdate left false.
        LiveMatchFragment f = show(Samples.listMatch("announce", "$new$ No ball, Run"));
        players.clear();
        f.speakerCard.performClick();
        assertEquals(0, players.size());
        assertNull(f.speakerImage.getAnimation());
        assertFalse(f.canUpdate);

        // org.json's put with a null value removes the key, so here announce is absent. players is
        // not cleared again, so a size of 0 also proves that building this second fragment created
        // no player.
        f = show(Samples.listMatch("announce", null));
        f.speakerCard.performClick();
        assertEquals(0, players.size());
        assertNull(f.speakerImage.getAnimation());
    }

    @Test
    public void ballTokensColourAtMostSixCards() throws Exception {
        // Seven tokens meet six cards: the trailing 6 is dropped and the rest are lower-cased. lb
        // is orange, 2 black, 3 and nb dark red, w red and wd blue.
        LiveMatchFragment f = show(Samples.listMatch("last6Balls", "LB-2-3-nb-W-WD-6"));
        assertCards(f, "lb 2 3 nb w wd", R.color.color_text_orange, R.color.color_black, R.color.color_dark_red,
                R.color.color_dark_red, R.color.color_red, R.color.color_blue);
        // ballUpdate follows the sixth shown token, not the dropped seventh.
        assertEquals("wd", f.ballUpdate.getText().toString());

        // Splitting "---" on dashes yields no tokens, so the first card keeps the default
        // cardView_color and both texts stay empty.
        f = show(Samples.listMatch("last6Balls", "---"));
        assertEquals("", f.over1.getText().toString());
        assertEquals(res(f, R.color.cardView_color), color(f.over1Card));
        assertEquals("", f.ballUpdate.getText().toString());
    }

    @Test
    public void batsmenTextWithoutSeparatorsOrSecondValues() throws Exception {
        // A single name with no separator fills one view and leaves the other empty.
        LiveMatchFragment f = show(Samples.listMatch("batsman", "Rohit"));
        assertEquals("Rohit", f.strikerBatsman.getText() + "" + f.batsman.getText());

        // An oversB with no | is shown as team B's overs and fills no batsman figures.
        f = show(Samples.listMatch("oversB", "12.3"));
        assertEquals("12.3", f.teamBOver.getText().toString());
        assertEquals("", f.nonStrikerRuns.getText() + "" + f.nonStrikerBalls.getText());

        // Single values go to the non-striker, and the striker's views stay empty.
        f = show(Samples.listMatch("oversB", "12|15"));
        assertEquals("12 15 80.0", f.nonStrikerRuns.getText() + " " + f.nonStrikerBalls.getText() + " " + f.otherStrikeRate.getText());
        assertEquals("", f.strikerRuns.getText() + "" + f.strikerBalls.getText());
    }

    @Test
    public void nonNumericRunsResetBothStrikeRates() throws Exception {
        // One unparseable run value zeroes both rates, not only the striker's.
        LiveMatchFragment f = show(Samples.listMatch("oversB", "12,x|15,22"));
        assertEquals("0.0", f.strikerStrikeRate.getText().toString());
        assertEquals("0.0", f.otherStrikeRate.getText().toString());
    }

    @Test
    public void findLiveLineUrlSkipsBadEntriesAndKeepsTheLastQualifying() throws Exception {
        // findLiveLineUrl is static and writes into the fragment it is given, so a fragment that
        // was never attached is enough.
        LiveMatchFragment f = new LiveMatchFragment();
        // An entry qualifies only with name Liveline11 and a bigsize_img, and the last qualifying
        // url wins. The number 7 and u2 lack those fields, and u4 lacks bigsize_img, which leaves
        // u3 over u1.
        LiveMatchFragment.findLiveLineUrl(f, new JSONArray("[{\"name\":\"Liveline11\",\"bigsize_img\":\"a\",\"url\":\"u1\"},"
                + "7,{\"url\":\"u2\"},{\"name\":\"Liveline11\",\"bigsize_img\":\"b\",\"url\":\"u3\"},"
                + "{\"name\":\"Liveline11\",\"url\":\"u4\"}]"));
        assertEquals("u3", f.liveLineUrl);
    }
}
