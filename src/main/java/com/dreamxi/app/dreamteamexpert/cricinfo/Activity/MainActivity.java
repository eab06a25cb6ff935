/*
 * Entry activity that decodes the launching intent's JSON with Gson and mounts the live-match
 * screen in the content area. It tries the list-match extra first and falls back to the result
 * extra only when that yields null. The match sheet is added only for a list match.
 */
package com.dreamxi.app.dreamteamexpert.cricinfo.Activity;

import android.os.Bundle;

import app.livematch.LiveMatchFragment;
import com.dreamxi.app.dreamteamexpert.cricinfo.Pojo.JsonDataFiles.MatchResultModel;
import com.dreamxi.app.dreamteamexpert.cricinfo.Pojo.MultiMatch.MultimatchPojo;
import com.google.gson.Gson;

import livematch.LiveMatchBottomSheet;

/**
 * The start: with a list match as JSON in the extra "match" it shows the live screen for it and the
 * match sheet over it; with a result match as JSON in "result" it shows the live screen for that.
 */
public class MainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation the fragment manager restores the screen and the sheet itself, so adding
        // them again here would stack duplicates.
        if (savedInstanceState != null) {
            return;
        }
        Gson gson = new Gson();
        MultimatchPojo match = gson.fromJson(getIntent().getStringExtra("match"), MultimatchPojo.class);
        LiveMatchFragment screen = match != null ? new LiveMatchFragment(match)
                : new LiveMatchFragment(gson.fromJson(getIntent().getStringExtra("result"), MatchResultModel.AllMatch.class));
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, screen).commit();
        if (match != null) {
            // The "match" tag is how the sheet is found again later with findFragmentByTag.
            new LiveMatchBottomSheet(match).show(getSupportFragmentManager(), "match");
        }
    }
}
