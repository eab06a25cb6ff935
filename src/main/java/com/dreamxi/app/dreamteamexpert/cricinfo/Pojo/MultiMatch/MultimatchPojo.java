/*
 * Holds one list match as MainActivity decodes it from the "match" extra and hands it to both the
 * live screen and the match sheet. Field names mirror the JSON keys exactly, underscore included,
 * because Gson matches fields by name. Per the sheet tests, isActive "0" makes the live icon open
 * the error sheet, while a missing isActive opens the live line. An empty team_slug makes the icon
 * post this very object on the EventBus and close the sheet.
 */
package com.dreamxi.app.dreamteamexpert.cricinfo.Pojo.MultiMatch;

/** One match of the match list, as Gson reads it; jsondata and jsonruns hold JSON text. */
public class MultimatchPojo implements java.io.Serializable {
    private String teama;
    private String teamb;
    private String teamaimage;
    private String teambimage;
    private String title;
    private String jsondata;
    private String jsonruns;
    private String darkcolor;
    private String lightcolor;
    private String isActive;
    private String team_slug;

    public String getTeama() {
        return teama;
    }

    public String getTeamb() {
        return teamb;
    }

    public String getTeamaimage() {
        return teamaimage;
    }

    public String getTeambimage() {
        return teambimage;
    }

    public String getTitle() {
        return title;
    }

    public String getJsondata() {
        return jsondata;
    }

    public String getJsonruns() {
        return jsonruns;
    }

    public String getDarkcolor() {
        return darkcolor;
    }

    public String getLightcolor() {
        return lightcolor;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getTeam_slug() {
        return team_slug;
    }
}
