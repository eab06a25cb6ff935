package app.livematch;

import static app.livematch.Samples.color;
import static org.junit.Assert.assertEquals;

import androidx.core.content.ContextCompat;

import com.dreamxi.app.dreamteamexpert.cricinfo.Activity.BaseActivity;
import com.dreamxi.app.dreamteamexpert.cricinfo.Pojo.MultiMatch.MultimatchPojo;
import com.dreamxi.app.dreamteamexpert.cricinfo.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveMatchFragmentTest {
    private LiveMatchFragment show(String matchJson) {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        LiveMatchFragment fragment = new LiveMatchFragment(new Gson().fromJson(matchJson, MultimatchPojo.class));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private int res(LiveMatchFragment fragment, int colorRes) {
        return ContextCompat.getColor(fragment.requireContext(), colorRes);
    }

    @Test
    public void listMatchShowsTheLiveScore() throws Exception {
        LiveMatchFragment f = show(Samples.read("samples/list_match.json"));
        assertEquals("1st ODI, India v Australia", f.matchTitle.getText().toString());
        assertEquals("152/3", f.teamAScore.getText().toString());
        assertEquals("Yet to bat", f.teamBScore.getText().toString());
        assertEquals("1 4 w 0 wd 6", f.over1.getText() + " " + f.over2.getText() + " " + f.over3.getText() + " "
                + f.over4.getText() + " " + f.over5.getText() + " " + f.over6.getText());
        assertEquals(res(f, R.color.color_black), color(f.over1Card));
        assertEquals(res(f, R.color.color_green), color(f.over2Card));
        assertEquals(res(f, R.color.color_red), color(f.over3Card));
        assertEquals(res(f, R.color.color_black), color(f.over4Card));
        assertEquals(res(f, R.color.color_blue), color(f.over5Card));
        assertEquals(res(f, R.color.color_dark_green), color(f.over6Card));
        assertEquals("6", f.ballUpdate.getText().toString());
        assertEquals("Rohit Virat", f.strikerBatsman.getText() + " " + f.batsman.getText());
        assertEquals("30 22 136.0", f.strikerRuns.getText() + " " + f.strikerBalls.getText() + " " + f.strikerStrikeRate.getText());
        assertEquals("12 15 80.0", f.nonStrikerRuns.getText() + " " + f.nonStrikerBalls.getText() + " " + f.otherStrikeRate.getText());
        assertEquals("Starc", f.bowlerStatus.getText().toString());
    }
}
