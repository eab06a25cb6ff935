/*
 * Shows one cricket match: live scoring for a listed match, or only title, team names and flags
 * for a result entry. onViewCreated shows a native ad, binds every view, queues a background GET
 * whose games list findLiveLineUrl scans for one entry's url, then fills the views from the match
 * object that the constructor or the saved arguments supplied. For a live match it parses the
 * score and runs JSON with Gson, colours six ball cards, splits the batsman and runs-and-balls
 * strings, derives strike rates and wires a speaker tap that picks a sound from the announcement
 * text.
 */
package app.livematch;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads.AdManager;
import com.dreamxi.app.dreamteamexpert.cricinfo.Pojo.JsonDataFiles.Jsondata;
import com.dreamxi.app.dreamteamexpert.cricinfo.Pojo.JsonDataFiles.Jsonruns;
import com.dreamxi.app.dreamteamexpert.cricinfo.Pojo.JsonDataFiles.MainJsonData;
import com.dreamxi.app.dreamteamexpert.cricinfo.Pojo.JsonDataFiles.MainJsonRuns;
import com.dreamxi.app.dreamteamexpert.cricinfo.Pojo.JsonDataFiles.MatchResultModel;
import com.dreamxi.app.dreamteamexpert.cricinfo.Pojo.MultiMatch.MultimatchPojo;
import com.dreamxi.app.dreamteamexpert.cricinfo.R;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.bumptech.glide.Glide;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.gson.Gson;

import network.VolleySingleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import soup.neumorphism.NeumorphCardView;

import util.ViewHelper;

public class LiveMatchFragment extends BaseFragment {
    /**
     * Set by the first constructor or read back from the "match" argument; when non-null,
     * onViewCreated shows live data from it and ignores matchResult.
     */
    public MultimatchPojo multiMatch;
    /**
     * Set by the second constructor or read from the "result" argument; used only when multiMatch
     * is null, to fill the title, team names and flags.
     */
    public MatchResultModel.AllMatch matchResult;
    public TextView overs;
    public LinearLayout batsmanData;
    /**
     * The striker and non-striker runs and balls views also serve as inputs: the strike-rate step
     * reads their text back after the split of getOversB() has written it.
     */
    public TextView strikerRuns,strikerBatsman,nonStrikerRuns,nonStrikerBalls,strikerBalls,ballUpdate;
    public TextView batsman, bowlerStatus;
    public TextView strikerFours,strikerSixes,strikerStrikeRate,nonStrikerFours,nonStrikerSixes,otherStrikeRate;
    public TextView runRate;
    /**
     * Cards 1 to 6 pair with texts over1 to over6 by number; the nth token of the last-balls
     * string sets the text and colour of pair n, and pairs past the token count keep their
     * previous state.
     */
    public NeumorphCardView over1Card,over3Card,over2Card,over4Card,over5Card,over6Card;
    public TextView over1,over2,over3,over4,over5,over6;
    public ImageView speakerImage;

    /**
     * Zero, used by findLiveLineUrl both as the first index and as the lower bound of its
     * non-empty check.
     */
    public static final int NO_INDEX = 0;
    public TextView teamAScore, teamBScore;
    public NeumorphCardView speakerCard;
    /**
     * Both flags gate only the first sound branch of the speaker handler; canUpdate starts true
     * and the handler clears it on a "$new$" announcement.
     */
    public boolean canRefresh = true;
    public  boolean canUpdate=true;
    public TextView matchTitle, teamAName, teamALabel;
    public ImageView teamAFlag, teamBFlag;
    public TextView teamAOver, teamBOver;
    public TextView teamBName, teamBLabel;
    // odds, session and rate views
    public TextView oddsGreen, oddsRed,session1,session2,runsBall1,runsBall2;
    /**
     * Filled from jsondata's test rate getters, not from the runs JSON, for team A, team B and the
     * draw.
     */
    public TextView teamARate1, teamARate2, drawRate1, drawRate2,teamBRate1,teamBRate2;
/**
 * Null until the games request returns and findLiveLineUrl finds an entry with the expected name;
 * it is written from the response callback, so it can change after onViewCreated has returned.
 */
public String liveLineUrl;

    /**
     * With this constructor both match fields start null, so onViewCreated falls back to the
     * arguments; requireArguments() throws IllegalStateException if none were ever set.
     */
    public LiveMatchFragment() {}

    /**
     * Only multiMatch is set, so onViewCreated takes the live-data branch. The arguments keep it
     * for the fragment that the system re-creates through the empty constructor.
     */
    public LiveMatchFragment(MultimatchPojo multiMatch) {
        this.multiMatch = multiMatch;
        Bundle arguments = new Bundle();
        arguments.putSerializable("match", multiMatch);
        setArguments(arguments);
    }

    /**
     * Mirrors the list-match constructor for a result entry: multiMatch stays null, so
     * onViewCreated takes the else branch, and the "result" argument lets a re-created fragment
     * restore the same model.
     */
    public LiveMatchFragment(MatchResultModel.AllMatch matchResult) {
        this.matchResult = matchResult;
        Bundle arguments = new Bundle();
        arguments.putSerializable("result", matchResult);
        setArguments(arguments);
    }

  /**
   * Scans every element of the games response and, for each object whose "name" equals the fixed
   * entry name, copies its "url" into the given fragment's liveLineUrl. An empty array leaves the
   * field untouched. When several entries match, the last readable one wins, because each match
   * overwrites the previous value.
   */
  public static void findLiveLineUrl(LiveMatchFragment fragment, JSONArray responseBody) {
            if (responseBody.length() > NO_INDEX) {
                for (int i = NO_INDEX; i < responseBody.length(); i++) {
                    try {
                        JSONObject data = responseBody.getJSONObject(i);
if(data.getString("name").equals("Liveline11")){
    Log.d("dataApi",data.toString());
 data.getString("bigsize_img");
 // Reached only after both getString calls above succeed; a matching entry missing "bigsize_img"
 // or "url" throws JSONException and leaves the previous value in place.
 fragment.liveLineUrl=data.getString("url");
}

                    } catch (JSONException e) {
                        // A bad element, such as one that is not an object or has no "name", is
                        // only logged; the loop goes on with the next index, so one malformed
                        // entry never stops the scan.
                        e.printStackTrace();
                    }
                }
            }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_live_match, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The ad is requested before any match data is read, so it appears whichever branch runs
        // below.
        AdManager.getInstance().showNativeAd(getActivity(), view.findViewById(R.id.native_countainer));
        // Every view is bound before the request and the data branches below, which write to these
        // fields; an id absent from the layout leaves its field null.
        overs = view.findViewById(R.id.overstv);
        speakerImage = view.findViewById(R.id.Speakerimg);
       ballUpdate = view.findViewById(R.id.ballUpdate);
        batsmanData = view.findViewById(R.id.batsmandata);
        strikerFours = view.findViewById(R.id.striker4s);
        nonStrikerFours = view.findViewById(R.id.nonstriker4s);
        strikerSixes = view.findViewById(R.id.strikerSix);
        nonStrikerSixes = view.findViewById(R.id.nonstrikerSix);
        batsman = view.findViewById(R.id.batsman);
        strikerRuns = view.findViewById(R.id.strikerruns);
        strikerBalls = view.findViewById(R.id.strikerballs);
        nonStrikerRuns = view.findViewById(R.id.nonstrikerruns);
        strikerBatsman = view.findViewById(R.id.strikerbatsman);
        nonStrikerBalls = view.findViewById(R.id.nonstrikerballs);
        strikerStrikeRate = view.findViewById(R.id.srStriker);
        bowlerStatus = view.findViewById(R.id.bowlerstatus);
        otherStrikeRate = view.findViewById(R.id.srOther);
        CircularProgressIndicator indicator = view.findViewById(R.id.progress);
        teamAFlag = view.findViewById(R.id.teamFlag);
        teamAScore = view.findViewById(R.id.tvTeam1Score);
        teamBScore = view.findViewById(R.id.tvTeam2Score);
        matchTitle = view.findViewById(R.id.tvMatchTitle);
        teamAOver = view.findViewById(R.id.tvTeam1Over);
        teamBOver = view.findViewById(R.id.tvTeam2Over);
        teamBFlag = view.findViewById(R.id.ivTeamFlag2);
        teamAName = view.findViewById(R.id.tvTeam1Name);
        teamBName = view.findViewById(R.id.tvTeam2Name);
        oddsGreen = view.findViewById(R.id.tvOddsGreen);
        oddsRed = view.findViewById(R.id.tvOddsRed);
        session1=view.findViewById(R.id.tvSession1);
        session2=view.findViewById(R.id.tvSession2);
        runsBall1 = view.findViewById(R.id.tvRunxBall1);
        runsBall2=view.findViewById(R.id.tvRunxBall2);
        runsBall2 = view.findViewById(R.id.tvRunxBall2);
        teamARate1 = view.findViewById(R.id.tvTeam1a);
        teamARate2 = view.findViewById(R.id.tvTeam2a);
        drawRate1 = view.findViewById(R.id.tvTeamDraw1);
        drawRate2 = view.findViewById(R.id.tvTeamDraw2);
        teamBRate1 = view.findViewById(R.id.tvTeam1b);teamBRate2 = view.findViewById(R.id.tvTeam2b);
        teamALabel = view.findViewById(R.id.tvTeam1);
        teamBLabel = view.findViewById(R.id.tvTeam2);
       over1 = view.findViewById(R.id.over_1);
       over2 = view.findViewById(R.id.over_2);
        over3 = view.findViewById(R.id.over_3);
       over4 = view.findViewById(R.id.over_4);
       over5 = view.findViewById(R.id.over_5);
        over6 = view.findViewById(R.id.over_6);
        over1Card = view.findViewById(R.id.over_1c);
        over2Card = view.findViewById(R.id.over_2c);
        over3Card = view.findViewById(R.id.over_3c);
       over4Card = view.findViewById(R.id.over_4c);
       over5Card = view.findViewById(R.id.over_5c);
        over6Card = view.findViewById(R.id.over_6c);
        speakerCard = view.findViewById(R.id.Speaker);
        runRate = view.findViewById(R.id.tvRR);
        // The games list comes from a fixed address; its response is handled later on the main
        // thread by findLiveLineUrl, so liveLineUrl is still null when this method finishes.
        String url="https://api.games.example:5000/v1/getGames/";
        VolleySingleton queue = VolleySingleton.getInstance(getActivity());
        JsonArrayRequest gamesRequest = new JsonArrayRequest(Request.Method.GET, url, null, response -> {
            findLiveLineUrl(this, response);

        }, error -> {
            // request errors are ignored
        });
// Enqueueing returns at once; the view filling below neither waits for nor depends on this
// response, and a failed request leaves liveLineUrl null.
queue.getRequestQueue().add(gamesRequest);


        // A list match shows live data; otherwise only the result model's title, team names and
        // flags are filled in. A re-created fragment takes both from its arguments.
        if (multiMatch == null && matchResult == null) {
            // getSerializable returns null for an absent key, so after re-creation only the field
            // whose key the original constructor stored becomes non-null.
            multiMatch = (MultimatchPojo) requireArguments().getSerializable("match");
            matchResult = (MatchResultModel.AllMatch) requireArguments().getSerializable("result");
        }
        if (multiMatch != null) {
            // Glide loads the flag images asynchronously from a fixed base address followed by the
            // image name from the model, centre-cropped into the flag views.
            Glide.with(getActivity()).load("http://teamimages.example/ManagePlaying/TeamImages/" + multiMatch.getTeamaimage()).centerCrop().into(teamAFlag);
            Glide.with(getActivity()).load("http://teamimages.example/ManagePlaying/TeamImages/" + multiMatch.getTeambimage()).centerCrop().into(teamBFlag);
            matchTitle.setText(multiMatch.getTitle());
            teamAName.setText(multiMatch.getTeama());
            teamALabel.setText(multiMatch.getTeama());
            teamBName.setText(multiMatch.getTeamb());
            teamBLabel.setText(multiMatch.getTeamb());
            matchTitle.setText(multiMatch.getTitle());
            // An empty score JSON string skips all live fields and the speaker handler, leaving
            // only the flags, names and title set above.
            if (multiMatch.getJsondata().length() > 0) {
                MainJsonData match = new Gson().fromJson(multiMatch.getJsondata(), MainJsonData.class);
                // Gson returns null for input that holds no JSON value, so a null result also
                // leaves the live fields unset.
                if (match != null) {
                    Jsondata jsondata = match.getJsondata();
                    // Empty runs JSON parses to null and leaves the odds, sessions and runs-x-ball
                    // views empty.
                    MainJsonRuns matchRuns = new Gson().fromJson(multiMatch.getJsonruns(), MainJsonRuns.class);
                    Jsonruns jsonruns = matchRuns != null ? matchRuns.getJsonruns() : new Jsonruns();
                    // Getter values pass straight to setText; a null value clears the view rather
                    // than keeping its layout text.
                    teamAOver.setText(jsondata.getOversA());
                    teamBOver.setText(jsondata.getOversB());
                    teamAScore.setText(jsondata.getWicketA());
                    teamBScore.setText(jsondata.getWicketB());
                    overs.setText(jsondata.getScore());
                    runRate.setText(jsondata.getScore());
                    strikerFours.setText(jsondata.getS4());
                    nonStrikerFours.setText(jsondata.getNs4());
                    strikerSixes.setText(jsondata.getS6());
                    nonStrikerSixes.setText(jsondata.getNs6());
                    // These six come from the runs model; when the runs JSON was missing, the
                    // empty Jsonruns built above supplies its default values.
                    oddsGreen.setText(jsonruns.getRateA());
                    oddsRed.setText(jsonruns.getRateB());
                    session1.setText(jsonruns.getSessionA());
                    session2.setText(jsonruns.getSessionB());
                   runsBall1.setText(jsonruns.getRunxa());
                   runsBall2.setText(jsonruns.getRunxb());
                    teamARate1.setText(jsondata.getTestTeamARate1());
                    teamARate2.setText(jsondata.getTestTeamARate2());
                    teamBRate1.setText(jsondata.getTestTeamBRate1());
                    teamBRate2.setText(jsondata.getTestTeamBRate2());
                    drawRate1.setText(jsondata.getTestdrawRate1());
                    drawRate2.setText(jsondata.getTestdrawRate2());
                    // The last balls arrive as one dash-separated string, for example
                    // "1-4-W-0-6-wd", which gives tokens 1, 4, w, 0, 6 and wd after lowercasing.
                    // Each token fills the next over card in order, and the nesting means token n
                    // is handled only when n tokens exist. String.split drops trailing empty
                    // tokens, so "1-4-" yields two.
                    if (jsondata.getLast6Balls() != null && !TextUtils.isEmpty(jsondata.getLast6Balls())) {
                        String[] balls = jsondata.getLast6Balls().split("-");
                        if (balls.length > 0) {
                            // ballUpdate is rewritten at each depth, so it ends up showing the
                            // last token present; with "1-4-w" it shows "w".
                            ballUpdate.setText(balls[0].toLowerCase());
                       over1.setText(balls[0].toLowerCase());
                      // Lowercasing first lets "W" and "WD" match. The mapping is w red, 6 dark
                      // green, 4 green, wd blue, lb orange, and 0, 1 and 2 black; anything else,
                      // such as "3", "nb" or the empty token from "1--4", falls to dark red. The
                      // same mapping repeats for cards 2 to 6.
                      switch (balls[0].toLowerCase()){
                              case "w":
                                  ViewHelper.setCardColor(this, R.color.color_red, over1Card);
                                  break;
                              case "6":
                                  ViewHelper.setCardColor(this, R.color.color_dark_green, over1Card);
                                  break;
                              case "4":
                                  ViewHelper.setCardColor(this, R.color.color_green, over1Card);
                                  break;
                          case "wd":
                              ViewHelper.setCardColor(this, R.color.color_blue, over1Card);
                              break;
                          case "lb":
                              ViewHelper.setCardColor(this, R.color.color_text_orange, over1Card);
                              break;
                              case "2":
                              case "1":
                              case "0":
                                  ViewHelper.setCardColor(this, R.color.color_black, over1Card);
                                  break;
                              default:
                                  ViewHelper.setCardColor(this, R.color.color_dark_red, over1Card); break;
                          }
                            // Each deeper level repeats the first card's text and colour steps for
                            // the next card before testing whether one more token exists.
                            if (balls.length > 1) {
                                ballUpdate.setText(balls[1].toLowerCase());
                                over2.setText(balls[1].toLowerCase());
                                switch (balls[1].toLowerCase()){
                                    case "w":
                                        ViewHelper.setCardColor(this, R.color.color_red, over2Card);
                                        break;
                                    case "6":
                                        ViewHelper.setCardColor(this, R.color.color_dark_green, over2Card);
                                        break;
                                    case "4":
                                        ViewHelper.setCardColor(this, R.color.color_green, over2Card);
                                        break;
                                    case "wd":
                                        ViewHelper.setCardColor(this, R.color.color_blue, over2Card);
                                        break;
                                    case "lb":
                                        ViewHelper.setCardColor(this, R.color.color_text_orange, over2Card);
                                        break;
                                    case "2":
                                    case "1":
                                    case "0":
                                        ViewHelper.setCardColor(this, R.color.color_black, over2Card);
                                        break;
                                    default:
                                        ViewHelper.setCardColor(this, R.color.color_dark_red, over2Card); break;
                                }
                                if (balls.length > 2) {
                                    ballUpdate.setText(balls[2].toLowerCase());

                                    over3.setText(balls[2].toLowerCase());
                                    switch (balls[2].toLowerCase()){
                                        case "w":
                                            ViewHelper.setCardColor(this, R.color.color_red, over3Card);
                                            break;
                                        case "6":
                                            ViewHelper.setCardColor(this, R.color.color_dark_green, over3Card);
                                            break;
                                        case "4":
                                            ViewHelper.setCardColor(this, R.color.color_green, over3Card);
                                            break;
                                        case "wd":
                                            ViewHelper.setCardColor(this, R.color.color_blue, over3Card);
                                            break;
                                        case "lb":
                                            ViewHelper.setCardColor(this, R.color.color_text_orange, over3Card);
                                            break;
                                        case "2":
                                        case "1":
                                        case "0":
                                            ViewHelper.setCardColor(this, R.color.color_black, over3Card);
                                            break;
                                        default:
                                            ViewHelper.setCardColor(this, R.color.color_dark_red, over3Card); break;
                                    }
                                    if (balls.length > 3) {
                                        ballUpdate.setText(balls[3].toLowerCase());

                                        over4.setText(balls[3].toLowerCase());
                                        switch (balls[3].toLowerCase()){
                                            case "w":
                                                ViewHelper.setCardColor(this, R.color.color_red, over4Card);
                                                break;
                                            case "6":
                                                ViewHelper.setCardColor(this, R.color.color_dark_green, over4Card);
                                                break;
                                            case "4":
                                                ViewHelper.setCardColor(this, R.color.color_green, over4Card);
                                                break;
                                            case "wd":
                                                ViewHelper.setCardColor(this, R.color.color_blue, over4Card);
                                                break;
                                            case "lb":
                                                ViewHelper.setCardColor(this, R.color.color_text_orange, over4Card);
                                                break;
                                            case "2":
                                            case "1":
                                            case "0":
                                                ViewHelper.setCardColor(this, R.color.color_black, over4Card);
                                                break;
                                            default:
                                                ViewHelper.setCardColor(this, R.color.color_dark_red, over4Card); break;
                                        }
                                        if (balls.length > 4) {
                                            ballUpdate.setText(balls[4].toLowerCase());
                                            over5.setText(balls[4].toLowerCase());
                                            switch (balls[4].toLowerCase()){
                                                case "w":
                                                    ViewHelper.setCardColor(this, R.color.color_red, over5Card);
                                                    break;
                                                case "6":
                                                    ViewHelper.setCardColor(this, R.color.color_dark_green, over5Card);
                                                    break;
                                                case "4":
                                                    ViewHelper.setCardColor(this, R.color.color_green, over5Card);
                                                    break;
                                                case "wd":
                                                    ViewHelper.setCardColor(this, R.color.color_blue, over5Card);
                                                    break;
                                                case "lb":
                                                    ViewHelper.setCardColor(this, R.color.color_text_orange, over5Card);
                                                    break;
                                                case "2":
                                                case "1":
                                                case "0":
                                                    ViewHelper.setCardColor(this, R.color.color_black, over5Card);
                                                    break;
                                                default:
                                                    ViewHelper.setCardColor(this, R.color.color_dark_red, over5Card); break;
                                            }
                                            if (balls.length > 5) {
                                                ballUpdate.setText(balls[5].toLowerCase());

                                                over6.setText(balls[5].toLowerCase());
                                                switch (balls[5].toLowerCase()){
                                                    case "w":
                                                        ViewHelper.setCardColor(this, R.color.color_red, over6Card);
                                                        break;
                                                    case "6":
                                                        ViewHelper.setCardColor(this, R.color.color_dark_green, over6Card);
                                                        break;
                                                    case "4":
                                                        ViewHelper.setCardColor(this, R.color.color_green, over6Card);
                                                        break;
                                                    case "wd":
                                                        ViewHelper.setCardColor(this, R.color.color_blue, over6Card);
                                                        break;
                                                    case "lb":
                                                        ViewHelper.setCardColor(this, R.color.color_text_orange, over6Card);
                                                        break;
                                                    case "2":
                                                    case "1":
                                                    case "0":
                                                        ViewHelper.setCardColor(this, R.color.color_black, over6Card);
                                                        break;
                                                    default:
                                                        ViewHelper.setCardColor(this, R.color.color_dark_red, over6Card); break;
                                                }
                                            }

                                        }
                                    }

                                }
                            }

                        }
                    }
                    // getBatsman() is "striker|other"; text before the first "|" goes to
                    // strikerBatsman and the rest to batsman. A single name without "|" goes to
                    // strikerBatsman and leaves batsman empty.
                    String batsmen = jsondata.getBatsman().contains("|") ? jsondata.getBatsman() : jsondata.getBatsman() + "|";
                    // Only the first "|" splits the string: "A|B|C" gives striker "A" and batsman
                    // "B|C".
                    strikerBatsman.setText(batsmen.substring(0,batsmen.indexOf("|")));
                    batsman.setText(batsmen.substring(batsmen.indexOf("|")+1));
                    // Runs and balls for both batsmen come from getOversB() as "runs|balls", each
                    // half "nonStriker,striker": "12,30|15,22" gives the non-striker 12 off 15 and
                    // the striker 30 off 22. A half with one value sets only the non-striker's; a
                    // value without "|", such as plain overs, sets neither.
                    String runsAndBalls = jsondata.getOversB().contains("|") ? jsondata.getOversB() : "|";
                    // When getOversB() has no separator, the literal "|" makes both halves empty,
                    // so neither block below runs and the four runs and balls views keep what they
                    // already showed.
                    String runsHalf=runsAndBalls.substring(0,runsAndBalls.indexOf("|"));

                    // split(",") on a non-empty half yields at least one element unless the half
                    // is only commas; "," gives a zero-length array, which is the one case that
                    // hides batsmanData. An empty half leaves its visibility unchanged.
                    if(runsHalf!=null && runsHalf.length()>0) {
                        String[]runValues=runsHalf.split(",");
                        if(runValues.length>0){
                            if(runValues[0]!=null) {
                                nonStrikerRuns.setText(runValues[0]);
                            }
                            if(runValues.length>1){
                                strikerRuns.setText(runValues[1]);
                            }
                            batsmanData.setVisibility(View.VISIBLE);
                        }
                        else {
                            batsmanData.setVisibility(View.GONE);
                        }

                    }

                    // The balls half follows the same scheme without touching batsmanData; "15"
                    // alone sets only the non-striker's balls.
                    String ballsHalf= runsAndBalls.substring(runsAndBalls.indexOf("|")+1);
                    if(ballsHalf!=null && ballsHalf.length()>0) {
                        String[]ballValues=ballsHalf.split(",");
                        if(ballValues.length>0){
                            if(ballValues[0]!=null) {
                                nonStrikerBalls.setText( ballsHalf.split(",")[0]);
                            }
                            if(ballValues.length>1){
                                strikerBalls.setText( ballsHalf.split(",")[1]);
                            }

                        }
                    }
                    // strike rates from runs and balls
                    try {
                        // Strike rate is runs divided by balls times 100, truncated to a whole
                        // number and shown as a double: 30 runs off 22 balls gives 136.36,
                        // truncated to 136 and displayed as "136.0". Both views must hold text,
                        // which the split steps above supply.
                        if( !TextUtils.isEmpty(strikerRuns.getText())&&!TextUtils.isEmpty(strikerBalls.getText())){
                            // Dividing by a double avoids integer division; 0 balls yields
                            // Infinity, which the int cast turns into 2147483647, and 0 off 0
                            // yields NaN, which becomes 0.
                            double strikeRate=(int)((Integer.parseInt(strikerRuns.getText().toString().trim()) / (double) Integer.parseInt(strikerBalls.getText().toString().trim()))*100);
                            Log.e(" Srike rate ",""+strikeRate);

                            strikerStrikeRate.setText(""+strikeRate);

                        }
                        if( !TextUtils.isEmpty(nonStrikerRuns.getText())&&!TextUtils.isEmpty(nonStrikerBalls.getText())){
                            double runs=Integer.parseInt(nonStrikerRuns.getText().toString().trim());
                            double ballsFaced=Integer.parseInt(nonStrikerBalls.getText().toString().trim());
                            // The non-striker gets the same truncation: 12 off 15 gives 80.0.
                            otherStrikeRate.setText(""+ (double) (int) (runs / ballsFaced * 100.0));
                        }
                    }catch (Exception e){
// Integer.parseInt throws on non-numeric text such as "12*"; both rates then read "0.0",
// overwriting a striker rate already set in this pass.
otherStrikeRate.setText("0.0");
strikerStrikeRate.setText("0.0");
                    }
                    // A bowler value of "0" counts as none, so the view keeps its earlier text.
                    if (jsondata.getBowler() != null && !jsondata.getBowler().equals("0")) {
                        bowlerStatus.setText(jsondata.getBowler());
                    }

                    // The listener captures jsondata from this pass, so taps always announce the
                    // ball that was current when the view was built. The tests run in order and
                    // the first match picks the sound; contains is case-sensitive, so "lb" here
                    // and "LB" further down are separate tests.
                    speakerCard.setOnClickListener(view1 -> {
                        // An announcement containing "$new$" plays nothing and clears canUpdate; a
                        // missing one plays nothing.
                        // Only the first sound branch below checks canRefresh and canUpdate, so
                        // after that the other sounds still play but that branch never fires again
                        // from this class.
                        if (jsondata.getAnnounce() != null && jsondata.getAnnounce().length() > 0 && jsondata.getAnnounce().contains("$new$")) {
                            canUpdate = false;
                        } else if (jsondata.getAnnounce() != null) {
                            // Since "No ball, Run" itself contains "No ball", this branch fires
                            // for any announcement containing "No ball, Run" while both flags are
                            // true, playing the free-hit sound. With either flag false, the same
                            // text falls through to the later tests and reaches the no-ball block
                            // unless an earlier test such as "4 Runs" matches first.
                            if (jsondata != null && canRefresh && canUpdate && jsondata.getAnnounce() != null && ((jsondata.getAnnounce().contains("No ball") || jsondata.getAnnounce().contains("Free Hit")) && jsondata.getAnnounce().contains("No ball, Run"))) {
                                speakerImage.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                                        R.anim.speaker_animation));
                                MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.freehit);
                                mp.start();
                            } else if ((jsondata.getAnnounce().contains("lg") || jsondata.getAnnounce().contains("lb")) && !jsondata.getAnnounce().contains("Free Hit")) {
                                // Plays the leg-bye sound for lowercase "lg" or "lb" anywhere in
                                // the text, even inside a word, unless "Free Hit" is present;
                                // contains is a plain substring test.
                                speakerImage.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                                        R.anim.speaker_animation));
                                MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.legbye);
                                mp.start();
                            } else if (jsondata.getAnnounce().contains("4 Runs") ||
                                    jsondata.getAnnounce().contains("Now 4 Runs") ||
                                    jsondata.getAnnounce().contains("No ball, 5 Runs")
                            ) {
                                // Plays the four sound for "4 Runs", which also matches "14 Runs"
                                // or "No ball, 4 Runs", and for "No ball, 5 Runs". This test runs
                                // before the no-ball block, so those no-ball texts never reach it.
                                speakerImage.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                                        R.anim.speaker_animation));
                                MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.four);
                                mp.start();

                            } else if (jsondata.getAnnounce().contains("No ball, Run") || jsondata.getAnnounce().contains("No Ball")) {

                                // Reached for "No ball, Run" when the flags blocked the first
                                // branch, or for "No Ball" with a capital B. "No Run" picks
                                // leg-bye when "LB" or "LG" is present and free-hit otherwise;
                                // then the 1, 2 and 3 run texts pick their own sounds, and
                                // anything else plays free-hit.
                                if (jsondata.getAnnounce().contains("No Run") && (jsondata.getAnnounce().contains("LB") || jsondata.getAnnounce().contains("LG"))) {
                                    speakerImage.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                                            R.anim.speaker_animation));
                                    MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.legbye);
                                    mp.start();
                                } else if ((jsondata.getAnnounce().contains("No Run") && (!jsondata.getAnnounce().contains("LB") && !jsondata.getAnnounce().contains("LG")))) {
                                    speakerImage.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                                            R.anim.speaker_animation));
                                    MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.freehit);
                                    mp.start();
                                } else if (jsondata.getAnnounce().contains("No ball, 1 Run")) {
                                    speakerImage.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                                            R.anim.speaker_animation));
                                    MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.freehit1);
                                    mp.start();
                                } else if (jsondata.getAnnounce().contains("No ball, 2 Run")) {
                                    speakerImage.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                                            R.anim.speaker_animation));
                                    MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.freehit2);
                                    mp.start();
                                } else if (jsondata.getAnnounce().contains("No ball, 3 Run")) {
                                    speakerImage.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                                            R.anim.speaker_animation));
                                    MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.freehit3);
                                    mp.start();
                                } else {
                                    speakerImage.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                                            R.anim.speaker_animation));
                                    MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.freehit);
                                    mp.start();
                                }
                            } else if (jsondata.getAnnounce().contains("6 Runs")) {
                                // Plays the six sound; the substring test also matches "16 Runs",
                                // or "No ball, 6 Runs" when it gets this far.
                                speakerImage.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                                        R.anim.speaker_animation));
                                MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.six);
                                mp.start();
                            } else if (jsondata.getAnnounce().contains("(WD)")) {
                                // Plays the wide sound only for the bracketed "(WD)"; an
                                // unbracketed "WD" goes on to the later tests.
                                speakerImage.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                                        R.anim.speaker_animation));
                                MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.wide);
                                mp.start();
                            } else if (jsondata.getAnnounce().contains("Wicket") || jsondata.getAnnounce().contains("is Out")) {
                                // Plays the wicket sound for "Wicket" or "is Out"; a text such as
                                // "Run Out, Wicket" stops here, so the run-out branch below only
                                // sees texts without these words.
                                speakerImage.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                                        R.anim.speaker_animation));
                                MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.wicket);
                                mp.start();
                            } else if (jsondata.getAnnounce().contains("Batsman") || jsondata.getAnnounce().contains("New Batsman")) {
                                // Plays the new-batsman sound for any text containing "Batsman",
                                // including "New Batsman".
                                speakerImage.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                                        R.anim.speaker_animation));
                                MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.newbatsman);
                                mp.start();
                            } else if (jsondata.getAnnounce().contains("Fifty") || jsondata.getAnnounce().contains("Half Century")) {
                                // Tested before "Century", so "Half Century" plays the fifty sound
                                // and the next branch handles only a full century.
                                speakerImage.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                                        R.anim.speaker_animation));
                                MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.fifty);
                                mp.start();
                            } else if (jsondata.getAnnounce().contains("Century")) {
                                speakerImage.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                                        R.anim.speaker_animation));
                                MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.hundred);
                                mp.start();
                            } else if (jsondata.getAnnounce().contains("Run Out")) {
                                // Plays the run-out sound when no earlier test matched, for
                                // example a plain "Run Out" without "Wicket" or "is Out".
                                speakerImage.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                                        R.anim.speaker_animation));
                                MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.runout);
                                mp.start();
                            } else if (jsondata.getAnnounce().contains("LB")) {
                                // Uppercase "LB" reaches this branch only when no earlier test
                                // matched; the lowercase form was handled near the top.
                                speakerImage.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                                        R.anim.speaker_animation));
                                MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.legbye);
                                mp.start();
                            } else if (jsondata.getAnnounce().length() > 0 && jsondata.getAnnounce().contains("Caught")) {
                                // The caught sound comes last, so "Caught" together with "Wicket"
                                // plays the wicket sound instead; text matching no test plays no
                                // sound and starts no animation.
                                speakerImage.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                                        R.anim.speaker_animation));
                                MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.caught);
                                mp.start();

                            }

                        }
                    });
                }}} else{
            // For a result entry, only the flags, the title and both team name views are filled;
            // scores, overs and the speaker handler stay as the layout left them.
            Glide.with(getActivity()).load("http://teamimages.example/ManagePlaying/TeamImages/" + matchResult.getTeamAImage()).centerCrop().into(teamAFlag);
            Glide.with(getActivity()).load("http://teamimages.example/ManagePlaying/TeamImages/" + matchResult.getTeamBImage()).centerCrop().into(teamBFlag);
            matchTitle.setText(matchResult.getTitle());
            teamAName.setText(matchResult.getTeamA());
            teamALabel.setText(matchResult.getTeamA());
            teamBName.setText(matchResult.getTeamB());
            teamBLabel.setText(matchResult.getTeamB());
            matchTitle.setText(matchResult.getTitle());
        }
    }
}
