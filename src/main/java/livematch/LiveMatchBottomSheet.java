/*
 * Shows one match's live score in a bottom sheet. onCreateView fills the team names, title, overs
 * and scores, and a row of up to six ball cards, from the match's JSON strings, which Gson parses.
 * A speaker card replays those same balls with a slide animation while touches on the root view
 * are blocked. A Lottie view alternates between resetting colours and opening a follow-up screen,
 * chosen by the match's active flag and team slug. A GET request started on every inflation fills
 * liveLineUrl, which the Lottie click later hands to LiveLineFragment, and matchData must be set,
 * by the constructor or the arguments bundle, before onCreateView runs.
 */
package livematch;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.dreamxi.app.dreamteamexpert.cricinfo.Activity.BaseActivity;
import com.dreamxi.app.dreamteamexpert.cricinfo.Pojo.JsonDataFiles.Jsondata;
import com.dreamxi.app.dreamteamexpert.cricinfo.Pojo.JsonDataFiles.MainJsonData;
import com.dreamxi.app.dreamteamexpert.cricinfo.Pojo.JsonDataFiles.MainJsonRuns;
import com.dreamxi.app.dreamteamexpert.cricinfo.Pojo.MultiMatch.MultimatchPojo;
import com.dreamxi.app.dreamteamexpert.cricinfo.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.AdManager;
import network.VolleySingleton;
import soup.neumorphism.NeumorphCardView;
import util.ViewHelper;

/**
 * Holds its view references, the two toggle flags and the loaded URL as public fields. All UI work
 * runs on the main thread, inside onCreateView and the listeners and callbacks it registers.
 */
public class LiveMatchBottomSheet extends BottomSheetDialogFragment {

    /**
     * All view fields stay null until onCreateView inflates the layout. Nothing in this class
     * reads them before that.
     */
    public TextView team1Name, team2Name, ballUpdate, team1Score, team2Score, team1Overs, team2Overs, matchTitle, over1Text, over2Text, over3Text, over4Text, over5Text, over6Text,scoreText,runRate;
    /**
     * Acts as a two-state button: its click listener reads and flips isActive on every tap.
     */
    public LottieAnimationView lottieAnimation;
    /**
     * Card i pairs with over text i and with part i of the split last-six-balls string, in string
     * order; speakerCard starts and stops the replay.
     */
    public NeumorphCardView over1Card, over2Card, over3Card, over4Card, over5Card, over6Card,speakerCard;

    /**
     * Set once in onCreateView to the same tree that is returned, and captured as view by the
     * replay listener.
     */
    public View rootView;
    /**
     * False only while a replay runs. The touch listener on the root view returns !isEnabled, so
     * touches are consumed while this is false. The delayed callback sets it back to true once the
     * final slide-up starts.
     */
    public boolean isEnabled = true;
    /**
     * Source of every displayed value and of every decision in the Lottie click.
     */
    public MultimatchPojo matchData;
    /**
     * Starts true, so the first Lottie click takes the reset branch and the second takes the
     * navigation branch. It flips after every click, whichever branch ran.
     */
    public boolean isActive = true;
    /**
     * Glide loads team A's logo into team1Image. speakerImage's visibility, GONE or not, decides
     * which branch a speaker tap runs.
     */
    public ImageView team1Image, speakerImage;
    /**
     * Null until the games request answers with a matching entry. A navigation click before that
     * passes null to LiveLineFragment.
     */
    public String liveLineUrl;


    /** For the sheet that the system re-creates: onCreate takes matchData from the arguments. */
    public LiveMatchBottomSheet() {}

    /**
     * matchData must not be null, because onCreateView reads its team names, title and JSON
     * strings without a check. The arguments keep it for a re-created sheet.
     */
    public LiveMatchBottomSheet(MultimatchPojo matchData) {
        // Stored directly so a sheet shown at once needs no bundle read; onCreate reads the bundle
        // only when this field is still null.
        this.matchData = matchData;
        Bundle arguments = new Bundle();
        // The "match" key must stay equal to the one onCreate reads, or a re-created sheet finds
        // no data.
        arguments.putSerializable("match", matchData);
        setArguments(arguments);
    }

    /**
     * Restores matchData on re-creation and sets the dialog theme before the dialog is built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null only when the sheet came through the no-argument constructor. requireArguments
        // throws IllegalStateException if no bundle was ever set.
        if (matchData == null) {
            matchData = (MultimatchPojo) requireArguments().getSerializable("match");
        }
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);

    }

    /**
     * Binds every view, fills the text and the ball row, attaches the speaker and Lottie listeners
     * and queues the games request, in that order, then returns the root view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        // attachToRoot is false because the dialog adds the returned view itself. The local view
        // and rootView name the same tree.
        View view = this.rootView = inflater.inflate(R.layout.fragment_livematch_bottom_sheet, container, false);
        // getActivity() is non-null here because onCreateView only runs while the fragment is
        // attached.
        AdManager.getInstance().loadBanner(getActivity(), view.findViewById(R.id.banner_countainer));
        // Each id must exist in fragment_livematch_bottom_sheet. A missing id leaves its field
        // null, and the later setText or listener call on it throws.
        team1Name = rootView.findViewById(R.id.tvTeam1Name);
        team2Name = rootView.findViewById(R.id.tvTeam2Name);
        speakerImage=rootView.findViewById(R.id.Speakerimg);
        ballUpdate = rootView.findViewById(R.id.ballUpdate);

        team1Score = rootView.findViewById(R.id.tvTeam1Score);
        team2Score = rootView.findViewById(R.id.tvTeam2Score);
        team1Overs = rootView.findViewById(R.id.tvTeam1Over);
        team2Overs = rootView.findViewById(R.id.tvTeam2Over);
        matchTitle = rootView.findViewById(R.id.tvMatchTitle);
        over1Text = rootView.findViewById(R.id.over_1);
        over2Text = rootView.findViewById(R.id.over_2);

        over3Text = rootView.findViewById(R.id.over_3);
        over4Text = rootView.findViewById(R.id.over_4);
        over5Text = rootView.findViewById(R.id.over_5);
        over6Text = rootView.findViewById(R.id.over_6);

        // The six cards are looked up in the same order as the six over texts; speakerCard and the
        // score views are bound in between.
        over1Card = rootView.findViewById(R.id.over_1c);
        over2Card = rootView.findViewById(R.id.over_2c);
        over3Card = rootView.findViewById(R.id.over_3c);
        over4Card = rootView.findViewById(R.id.over_4c);
        over5Card = rootView.findViewById(R.id.over_5c);
        speakerCard=rootView.findViewById(R.id.Speaker);
        over6Card = rootView.findViewById(R.id.over_6c);
        scoreText=rootView.findViewById(R.id.overstv);
        lottieAnimation = rootView.findViewById(R.id.lottie_animation_view_S);
        team1Image = rootView.findViewById(R.id.ivTeam1Image);
        runRate = rootView.findViewById(R.id.tvRR);

        SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        ViewHelper.today(inputFormat);


        // Names and title are set from matchData directly, so they show even when the JSON block
        // below is skipped.
        team1Name.setText(matchData.getTeama());
        team2Name.setText(matchData.getTeamb());

        matchTitle.setText(matchData.getTitle());
        // An empty jsondata string skips the score views, the ball row and the speaker listener,
        // so those keep the layout's defaults and a speaker tap does nothing. getJsondata() must
        // not return null, or length() throws.
        if (matchData.getJsondata().length() > 0) {
            // Gson returns null for input that holds only whitespace, hence the check below.
            // Malformed JSON throws JsonSyntaxException, which nothing in this method catches.
            MainJsonData match = new Gson().fromJson(matchData.getJsondata(), MainJsonData.class);
            if (match != null) {
                // jsondata is captured by the speaker listener, so every replay uses the balls read
                // at inflation time, not newer data.
                Jsondata jsondata = match.getJsondata();
                MainJsonRuns matchRuns = new Gson().fromJson(matchData.getJsonruns(), MainJsonRuns.class);
                // Empty runs JSON parses to null.
                if (matchRuns != null) {
                    matchRuns.getJsonruns();
                }
                // The inner Jsondata object must be present, because only the outer parse result
                // is null-checked; each getter's string goes straight into its TextView.
                team1Overs.setText(jsondata.getOversA());
                team2Overs.setText(jsondata.getOversB());
                // The score views show the wicket fields, A for team 1 and B for team 2.
                team1Score.setText(jsondata.getWicketA());
                team2Score.setText(jsondata.getWicketB());
                scoreText.setText(jsondata.getScore());
                runRate.setText(jsondata.getScore());

                // Registered only when the match JSON parsed. Taps alternate on speakerImage's
                // visibility: when GONE, a tap starts the replay, and otherwise it slides the
                // image away. Each replay reads the jsondata captured at inflation, not newer
                // data.
                speakerCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Replay sequence: show the image, colour the card green, slide up, block
                        // touch, fade out ballUpdate, rewrite the six cards, then after 800 ms
                        // slide down and fade in, and 800 ms after the slide-down ends, slide up
                        // again and unblock touch.
                        if (speakerImage.getVisibility() == View.GONE) {
                            // Show the ImageView
                            speakerImage.setVisibility(View.VISIBLE);
                            // Green marks the replay as on; only the hide branch sets
                            // cardView_color back.
                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_green, speakerCard);

                            // Start the animation
                            Animation slideUpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
                            // The slide-up starts at once, on the same tap that made the image
                            // visible.
                            speakerImage.startAnimation(slideUpAnimation);

                            // Set OnTouchListener to disable touch events
                            isEnabled = false;
                            // The listener goes on the root view, not on speakerCard, and stays
                            // there until the delayed callback below removes it with
                            // setOnTouchListener(null).
                            view.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    // Returning true marks the event consumed; with isEnabled true
                                    // it returns false and the event is handled as usual.
                                    return !isEnabled;  // Return true if disabled, false if enabled
                                }
                            });

                            // First, fade out the previous text
                            fadeTextOut(ballUpdate);

                            // Same null and empty guard as the initial fill. With no balls, only
                            // the animation, the colour change and the touch block happen.
                            if (jsondata.getLast6Balls() != null && !TextUtils.isEmpty(jsondata.getLast6Balls())) {
                                // Split the last six balls by hyphen
                                String[] parts = jsondata.getLast6Balls().split("-");

                                // split("-") drops trailing empty strings, so "1-4-" gives two
                                // parts, while "-4" gives an empty first part that falls to the
                                // default colour. Cards beyond parts.length keep their earlier
                                // text and colour, and parts past the sixth are never read.
                                if (parts.length > 0) {
                                    // ballUpdate is rewritten for every part present, so it ends
                                    // holding the last ball; for "1-0-4" it shows "4".
                                    ballUpdate.setText(parts[0].toLowerCase());
                                    over1Text.setText(parts[0].toLowerCase());
                                    // Colour per ball: w red; 0, 1 and 2 black; 4 green; 6 dark
                                    // green; lb orange; wd blue; anything else, such as "3" or
                                    // "nb", dark red. Matching is case-sensitive, hence the
                                    // lowercasing first, so "W" maps to red.
                                    switch (parts[0].toLowerCase()) {
                                        case "w":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_red, over1Card);
                                            break;
                                        case "0":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_black, over1Card);
                                            break;
                                        case "1":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_black, over1Card);
                                            break;
                                        case "2":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_black, over1Card);
                                            break;
                                        case "4":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_green, over1Card);
                                            break;
                                        case "6":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_dark_green, over1Card);
                                            break;
                                        case "lb":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_text_orange, over1Card);
                                            break;
                                        case "wd":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_blue, over1Card);
                                            break;
                                        default:
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_dark_red, over1Card);
                                            break;
                                    }

                                }
                                // Mapping logic for each part

                                if (parts.length > 1) {

                                    // Second part fills over2Text and over2Card with the same
                                    // colour table.
                                    ballUpdate.setText(parts[1].toLowerCase());
                                    over2Text.setText(parts[1].toLowerCase());

                                    switch (parts[1].toLowerCase()) {
                                        case "w":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_red, over2Card);
                                            break;
                                        case "0":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_black, over2Card);
                                            break;
                                        case "1":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_black, over2Card);
                                            break;
                                        case "2":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_black, over2Card);
                                            break;
                                        case "4":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_green, over2Card);
                                            break;
                                        case "6":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_dark_green, over2Card);
                                            break;
                                        case "lb":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_text_orange, over2Card);
                                            break;
                                        case "wd":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_blue, over2Card);
                                            break;
                                        default:
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_dark_red, over2Card);
                                            break;
                                    }
                                }
                                // Third part, for over3; it runs only when the string holds at
                                // least three balls.
                                if (parts.length > 2) {
                                    ballUpdate.setText(parts[2].toLowerCase());
                                    over3Text.setText(parts[2].toLowerCase());

                                    switch (parts[2].toLowerCase()) {
                                        case "w":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_red, over3Card);
                                            break;
                                        case "0":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_black, over3Card);
                                            break;
                                        case "1":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_black, over3Card);
                                            break;
                                        case "2":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_black, over3Card);
                                            break;
                                        case "4":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_green, over3Card);
                                            break;
                                        case "6":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_dark_green, over3Card);
                                            break;
                                        case "lb":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_text_orange, over3Card);
                                            break;
                                        case "wd":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_blue, over3Card);
                                            break;
                                        default:
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_dark_red, over3Card);
                                            break;
                                    }
                                }
                                // Fourth part; with "1-4-6", parts.length is 3, this block is
                                // skipped and over4 keeps its current state.
                                if (parts.length > 3) {
                                    ballUpdate.setText(parts[3].toLowerCase());
                                    over4Text.setText(parts[3].toLowerCase());
                                    switch (parts[3].toLowerCase()) {
                                        case "w":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_red, over4Card);
                                            break;
                                        case "0":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_black, over4Card);
                                            break;
                                        case "1":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_black, over4Card);
                                            break;
                                        case "2":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_black, over4Card);
                                            break;
                                        case "4":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_green, over4Card);
                                            break;
                                        case "6":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_dark_green, over4Card);
                                            break;
                                        case "lb":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_text_orange, over4Card);
                                            break;
                                        case "wd":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_blue, over4Card);
                                            break;
                                        default:
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_dark_red, over4Card);
                                            break;
                                    }
                                }
                                // Fifth part, for over5, with the same table.
                                if (parts.length > 4) {
                                    ballUpdate.setText(parts[4].toLowerCase());
                                    over5Text.setText(parts[4].toLowerCase());
                                    switch (parts[4].toLowerCase()) {
                                        case "w":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_red, over5Card);
                                            break;
                                        case "0":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_black, over5Card);
                                            break;
                                        case "1":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_black, over5Card);
                                            break;
                                        case "2":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_black, over5Card);
                                            break;
                                        case "4":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_green, over5Card);
                                            break;
                                        case "6":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_dark_green, over5Card);
                                            break;
                                        case "lb":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_text_orange, over5Card);
                                            break;
                                        case "wd":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_blue, over5Card);
                                            break;
                                        default:
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_dark_red, over5Card);
                                            break;
                                    }
                                }
                                // Sixth part goes to the last card; it is the final value written
                                // to ballUpdate whenever six or more parts exist.
                                if (parts.length > 5) {
                                    ballUpdate.setText(parts[5].toLowerCase());
                                    over6Text.setText(parts[5].toLowerCase());
                                    switch (parts[5].toLowerCase()) {
                                        case "w":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_red, over6Card);
                                            break;
                                        case "0":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_black, over6Card);
                                            break;
                                        case "1":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_black, over6Card);
                                            break;
                                        case "2":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_black, over6Card);
                                            break;
                                        case "4":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_green, over6Card);
                                            break;
                                        case "6":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_dark_green, over6Card);
                                            break;
                                        case "lb":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_text_orange, over6Card);
                                            break;
                                        case "wd":
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_blue, over6Card);
                                            break;
                                        default:
                                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_dark_red, over6Card);
                                            break;
                                    }
                                }




                            }

                            // Use Handler to handle animation timing
                            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                // Step 1: Slide-down animation
                                // The sheet may be closed by now, and getActivity() null; the
                                // view's context stays.
                                Animation slideDownAnimation = AnimationUtils.loadAnimation(speakerImage.getContext(), R.anim.slide_down);
                                // Only onAnimationEnd does work. It schedules the final slide-up
                                // and the touch unblock.
                                slideDownAnimation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        // Step 2: Start the slide-up animation
                                        Animation slideUpAnimation = AnimationUtils.loadAnimation(speakerImage.getContext(), R.anim.slide_up);
                                        // The second 800 ms delay. Touch stays blocked for about
                                        // 1600 ms plus the slide-down duration after the tap: 800
                                        // ms before the slide-down, then its run time, then 800 ms
                                        // more.
                                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                            speakerImage.startAnimation(slideUpAnimation);
                                            // Enable touch events during the slide-up animation
                                            view.setOnTouchListener(null);
                                            // speakerImage is still VISIBLE after this, so the
                                            // next speaker tap takes the hide branch rather than
                                            // replaying.
                                            isEnabled = true;
                                        },800);


                                    }
                                });

                                // Fade in new text and start sliding down animation
                                fadeTextIn(ballUpdate);
                                // The fade-out took 800 ms and started 800 ms before this
                                // callback, so the text sits at alpha 0 when the 400 ms fade-in
                                // begins; the new text was already written during the fade-out.
                                speakerImage.startAnimation(slideDownAnimation);
                            }, 800);
                        } else {
                            // Hide the ImageView if it's already visible
                            Animation slideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
                            // In this branch the image keeps its VISIBLE state while the
                            // slide-down plays; it becomes GONE in onAnimationEnd.
                            speakerImage.startAnimation(slideAnimation);

                            // Add an AnimationListener to detect when the animation ends
                            slideAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                    // Animation has started
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // Animation has ended, now hide the ImageView
                                    speakerImage.setVisibility(View.GONE);
                                    // Undoes the green set when the replay began, so the card and
                                    // image both return to their idle look together.
                                    ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.cardView_color, speakerCard);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                    // Animation has repeated
                                }
                            });
                        }

                    }
                });


                // Initial fill at inflation. It uses the same split, guards and colour table as
                // the replay, with this as the fragment for ViewHelper, and shows the balls
                // without animation before any tap.
                if (jsondata.getLast6Balls() != null && !TextUtils.isEmpty(jsondata.getLast6Balls())) {
                    // Split the last six balls by hyphen
                    String[] parts = jsondata.getLast6Balls().split("-");

                    if (parts.length > 0) {

                        // ballUpdate follows the same rule as in the replay and ends on the last
                        // ball present.
                        ballUpdate.setText(parts[0].toLowerCase());
                        over1Text.setText(parts[0].toLowerCase());

                        // The colour table here must stay the same as in the replay. A change to
                        // one mapping has to be made in all twelve switches for the two paths to
                        // agree.
                        switch (parts[0].toLowerCase()) {
                            case "w":
                                ViewHelper.setCardColor(this, R.color.color_red, over1Card);
                                break;
                            case "0":
                                ViewHelper.setCardColor(this, R.color.color_black, over1Card);
                                break;
                            case "1":
                                ViewHelper.setCardColor(this, R.color.color_black, over1Card);
                                break;
                            case "2":
                                ViewHelper.setCardColor(this, R.color.color_black, over1Card);
                                break;
                            case "4":
                                ViewHelper.setCardColor(this, R.color.color_green, over1Card);
                                break;
                            case "6":
                                ViewHelper.setCardColor(this, R.color.color_dark_green, over1Card);
                                break;
                            case "lb":
                                ViewHelper.setCardColor(this, R.color.color_text_orange, over1Card);
                                break;
                            case "wd":
                                ViewHelper.setCardColor(this, R.color.color_blue, over1Card);
                                break;
                            default:
                                ViewHelper.setCardColor(this, R.color.color_dark_red, over1Card);
                                break;
                        }


                    }
                    // Mapping logic for each part

                    if (parts.length > 1) {

                        // Second part, for over2.
                        ballUpdate.setText(parts[1].toLowerCase());
                        over2Text.setText(parts[1].toLowerCase());

                        switch (parts[1].toLowerCase()) {
                            case "w":
                                ViewHelper.setCardColor(this, R.color.color_red, over2Card);
                                break;
                            case "0":
                                ViewHelper.setCardColor(this, R.color.color_black, over2Card);
                                break;
                            case "1":
                                ViewHelper.setCardColor(this, R.color.color_black, over2Card);
                                break;
                            case "2":
                                ViewHelper.setCardColor(this, R.color.color_black, over2Card);
                                break;
                            case "4":
                                ViewHelper.setCardColor(this, R.color.color_green, over2Card);
                                break;
                            case "6":
                                ViewHelper.setCardColor(this, R.color.color_dark_green, over2Card);
                                break;
                            case "lb":
                                ViewHelper.setCardColor(this, R.color.color_text_orange, over2Card);
                                break;
                            case "wd":
                                ViewHelper.setCardColor(this, R.color.color_blue, over2Card);
                                break;
                            default:
                                ViewHelper.setCardColor(this, R.color.color_dark_red, over2Card);
                                break;
                        }
                    }
                    // Third part, for over3; it is skipped for strings with fewer than three
                    // balls.
                    if (parts.length > 2) {
                        ballUpdate.setText(parts[2].toLowerCase());
                        over3Text.setText(parts[2].toLowerCase());

                        switch (parts[2].toLowerCase()) {
                            case "w":
                                ViewHelper.setCardColor(this, R.color.color_red, over3Card);
                                break;
                            case "0":
                                ViewHelper.setCardColor(this, R.color.color_black, over3Card);
                                break;
                            case "1":
                                ViewHelper.setCardColor(this, R.color.color_black, over3Card);
                                break;
                            case "2":
                                ViewHelper.setCardColor(this, R.color.color_black, over3Card);
                                break;
                            case "4":
                                ViewHelper.setCardColor(this, R.color.color_green, over3Card);
                                break;
                            case "6":
                                ViewHelper.setCardColor(this, R.color.color_dark_green, over3Card);
                                break;
                            case "lb":
                                ViewHelper.setCardColor(this, R.color.color_text_orange, over3Card);
                                break;
                            case "wd":
                                ViewHelper.setCardColor(this, R.color.color_blue, over3Card);
                                break;
                            default:
                                ViewHelper.setCardColor(this, R.color.color_dark_red, over3Card);
                                break;
                        }
                    }
                    // Fourth part, for over4.
                    if (parts.length > 3) {
                        ballUpdate.setText(parts[3].toLowerCase());
                        over4Text.setText(parts[3].toLowerCase());

                        switch (parts[3].toLowerCase()) {
                            case "w":
                                ViewHelper.setCardColor(this, R.color.color_red, over4Card);
                                break;
                            case "0":
                                ViewHelper.setCardColor(this, R.color.color_black, over4Card);
                                break;
                            case "1":
                                ViewHelper.setCardColor(this, R.color.color_black, over4Card);
                                break;
                            case "2":
                                ViewHelper.setCardColor(this, R.color.color_black, over4Card);
                                break;
                            case "4":
                                ViewHelper.setCardColor(this, R.color.color_green, over4Card);
                                break;
                            case "6":
                                ViewHelper.setCardColor(this, R.color.color_dark_green, over4Card);
                                break;
                            case "lb":
                                ViewHelper.setCardColor(this, R.color.color_text_orange, over4Card);
                                break;
                            case "wd":
                                ViewHelper.setCardColor(this, R.color.color_blue, over4Card);
                                break;
                            default:
                                ViewHelper.setCardColor(this, R.color.color_dark_red, over4Card);
                                break;
                        }
                    }
                    // Fifth part, for over5.
                    if (parts.length > 4) {
                        ballUpdate.setText(parts[4].toLowerCase());
                        over5Text.setText(parts[4].toLowerCase());

                        switch (parts[4].toLowerCase()) {
                            case "w":
                                ViewHelper.setCardColor(this, R.color.color_red, over5Card);
                                break;
                            case "0":
                                ViewHelper.setCardColor(this, R.color.color_black, over5Card);
                                break;
                            case "1":
                                ViewHelper.setCardColor(this, R.color.color_black, over5Card);
                                break;
                            case "2":
                                ViewHelper.setCardColor(this, R.color.color_black, over5Card);
                                break;
                            case "4":
                                ViewHelper.setCardColor(this, R.color.color_green, over5Card);
                                break;
                            case "6":
                                ViewHelper.setCardColor(this, R.color.color_dark_green, over5Card);
                                break;
                            case "lb":
                                ViewHelper.setCardColor(this, R.color.color_text_orange, over5Card);
                                break;
                            case "wd":
                                ViewHelper.setCardColor(this, R.color.color_blue, over5Card);
                                break;
                            default:
                                ViewHelper.setCardColor(this, R.color.color_dark_red, over5Card);
                                break;
                        }
                    }
                    // Sixth part, for over6; any later parts are ignored here too.
                    if (parts.length > 5) {
                        ballUpdate.setText(parts[5].toLowerCase());
                        over6Text.setText(parts[5].toLowerCase());

                        switch (parts[5].toLowerCase()) {
                            case "w":
                                ViewHelper.setCardColor(this, R.color.color_red, over6Card);
                                break;
                            case "0":
                                ViewHelper.setCardColor(this, R.color.color_black, over6Card);
                                break;
                            case "1":
                                ViewHelper.setCardColor(this, R.color.color_black, over6Card);
                                break;
                            case "2":
                                ViewHelper.setCardColor(this, R.color.color_black, over6Card);
                                break;
                            case "4":
                                ViewHelper.setCardColor(this, R.color.color_green, over6Card);
                                break;
                            case "6":
                                ViewHelper.setCardColor(this, R.color.color_dark_green, over6Card);
                                break;
                            case "lb":
                                ViewHelper.setCardColor(this, R.color.color_text_orange, over6Card);
                                break;
                            case "wd":
                                ViewHelper.setCardColor(this, R.color.color_blue, over6Card);
                                break;
                            default:
                                ViewHelper.setCardColor(this, R.color.color_dark_red, over6Card);
                                break;
                        }
                    }

                }
            }


        }

        // Only team A's image is loaded, by adding getTeamaimage() to a fixed base path.
        // Glide.with(getActivity()) ties the load to the host activity's lifecycle, and centerCrop
        // fills the ImageView.
        Glide.with(getActivity()).load("http://images.example/ManagePlaying/TeamImages/" + matchData.getTeamaimage()).centerCrop().into(team1Image);

        // isActive is flipped at the end of every click, so clicks alternate. A true value stops
        // the animation, clears the image, resets over6Card and applies the match's colours; a
        // false value chooses the next screen.
        lottieAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isActive) {
                    lottieAnimation.cancelAnimation();

                    lottieAnimation.setImageResource(R.drawable.liveicon);
                    lottieAnimation.setImageDrawable(null); // This will remove any image
                    // over6Card also serves as the status card: the navigation branch paints it
                    // errorColor, and this branch sets it back to cardView_color.
                    ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.cardView_color, over6Card);
                    ((BaseActivity) getActivity()).setApplicationColor(matchData.getDarkcolor(),matchData.getLightcolor());
                } else {
                    try {
                        if (matchData!=null) {

                           // The match counts as active only when the flag equals "1" exactly. A
                           // null flag throws NullPointerException, and the catch below then runs
                           // the slug check as if the match were active.
                           if (matchData.getIsActive().equals("1")) {
                               // TextUtils.isEmpty covers both null and "". With no slug,
                               // matchData is posted on the default EventBus and this sheet
                               // closes; with a slug, LiveLineFragment opens with the current
                               // liveLineUrl.
                               if (TextUtils.isEmpty(matchData.getTeam_slug())) {
                                   EventBus.getDefault().post(matchData);
                                   dismiss();
                               }
                               else {
                                   LiveLineFragment fragment = new LiveLineFragment(liveLineUrl);
                                   fragment.show(getActivity().getSupportFragmentManager(), fragment.getTag());
                                   // The error colour on over6Card, the close icon and the
                                   // app-wide error colours mark the live-line state. The next
                                   // click takes the reset branch, which sets the card colour and
                                   // the match colours back.
                                   ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_errorColor, over6Card);
                                   lottieAnimation.setImageResource(R.drawable.closeicon);
                                   ((BaseActivity)getActivity()).setApplicationColor(R.color.color_errorColor,R.color.color_errorColor);
                               }
                           }
                           else {
                               // Inactive matches show ErrorSheet and leave this sheet open;
                               // isActive still flips, so the next click takes the reset branch.
                               ErrorSheet dialog =new ErrorSheet();
                               dialog.show(getActivity().getSupportFragmentManager(), dialog.getTag());

                           }
                        }

                    } catch (Exception exception) {
                        // Reached by any exception in the try, including a null active flag or a
                        // failure while showing a sheet. It repeats the slug choice without
                        // testing the active flag.
                        if (TextUtils.isEmpty(matchData.getTeam_slug())) {
                            EventBus.getDefault().post(matchData);
                            dismiss();
                        }
                        else {
                            LiveLineFragment fragment = new LiveLineFragment(liveLineUrl);
                            fragment.show(getActivity().getSupportFragmentManager(), fragment.getTag());
                            ViewHelper.setCardColor(LiveMatchBottomSheet.this, R.color.color_errorColor, over6Card);
                            lottieAnimation.setImageResource(R.drawable.closeicon);
                            ((BaseActivity)getActivity()).setApplicationColor(R.color.color_errorColor,R.color.color_errorColor);

                        }
                    }

                }

                // Runs after every branch, including after dismiss() and after ErrorSheet is
                // shown.
                isActive = !isActive;
                // Requests a redraw so the image change shows at once.
                lottieAnimation.invalidate();
                lottieAnimation.invalidateDrawable(lottieAnimation.getDrawable());
            }
        });

        // Volley delivers the response and error callbacks below on the main thread, so writing
        // liveLineUrl there needs no locking.
        VolleySingleton queue = VolleySingleton.getInstance(getActivity());
        // A new request is made on every onCreateView call. Its response only sets liveLineUrl.
        // Network errors are ignored, and a missing "games" array is caught and printed, so
        // liveLineUrl keeps its previous value in both cases.
        JsonObjectRequest gamesRequest = new JsonObjectRequest(Request.Method.GET, "https://api.example:5000/v1/getGames/", null, response -> {
            try {
                JSONArray games = response.getJSONArray("games");
                // Only the games array is passed on; any other fields of the response are not
                // read.
                readLiveLineUrl(games);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        // Queued last. The response can only arrive after onCreateView has returned, so
        // liveLineUrl is still at its previous value while this method runs.
        queue.getRequestQueue().add(gamesRequest);


        // Returns the same tree stored in rootView.
        return (rootView);

    }

    /**
     * Sets liveLineUrl from every entry whose name matches, so with duplicates the last match
     * wins. A JSONException in one entry, whether from a missing key or an item that is not an
     * object, is printed and skipped, and the loop goes on.
     */
    private void readLiveLineUrl(JSONArray dataArray) {
        // An empty array leaves liveLineUrl unchanged.
        if (dataArray.length() > 0) {
            for (int j = 0; j < dataArray.length(); j++) {
                JSONObject itemObj;
                try {
                    itemObj = dataArray.getJSONObject(j);

                    // equals is exact and case-sensitive, and a missing "name" key throws before
                    // this comparison.
                    if (itemObj.getString("name").equals("Liveline11")) {
                        Log.d("dataApi", itemObj.toString());
                        // The banner value is discarded, but the read still throws when the key is
                        // absent, so a matching entry without "banner" never sets liveLineUrl.
                        itemObj.getString("banner");
                        liveLineUrl = itemObj.getString("url");
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }
    }

    // Fade out the current text
    private void fadeTextOut(TextView textView) {
        // Fades to alpha 0 over 800 ms without hiding the view. Text written right after this call
        // is set at once and fades out along with it.
        textView.animate().alpha(0f).setDuration(800).start();
    }

    // Fade in new text
    private void fadeTextIn(TextView textView) {
        // Brings alpha back to 1 over 400 ms. It is called from the first delayed replay callback,
        // once the 800 ms fade-out has ended.
        textView.animate().alpha(1f).setDuration(400).start();
    }
}
