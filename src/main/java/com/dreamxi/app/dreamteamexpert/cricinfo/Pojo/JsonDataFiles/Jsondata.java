/*
 * Gson holder for the object under the inner jsondata key of a list match's jsondata text. Every
 * value stays a raw String with only a getter, whether it is a score, overs, wickets, a rate or
 * ball history, and a key missing from the JSON leaves its field null. All parsing and null
 * handling therefore falls to the screens. Per the tests, last6Balls holds dash-separated ball
 * tokens, oversB can carry batsman figures as "runs|balls" with comma-separated pairs, and
 * announce may start with "$new$".
 */
package com.dreamxi.app.dreamteamexpert.cricinfo.Pojo.JsonDataFiles;

public class Jsondata {
    private String oversA;
    private String oversB;
    private String wicketA;
    private String wicketB;
    private String score;
    private String s4;
    private String ns4;
    private String s6;
    private String ns6;
    private String testTeamARate1;
    private String testTeamARate2;
    private String testTeamBRate1;
    private String testTeamBRate2;
    private String testdrawRate1;
    private String testdrawRate2;
    private String last6Balls;
    private String batsman;
    private String bowler;
    private String announce;

    public String getOversA() {
        return oversA;
    }

    public String getOversB() {
        return oversB;
    }

    public String getWicketA() {
        return wicketA;
    }

    public String getWicketB() {
        return wicketB;
    }

    public String getScore() {
        return score;
    }

    public String getS4() {
        return s4;
    }

    public String getNs4() {
        return ns4;
    }

    public String getS6() {
        return s6;
    }

    public String getNs6() {
        return ns6;
    }

    public String getTestTeamARate1() {
        return testTeamARate1;
    }

    public String getTestTeamARate2() {
        return testTeamARate2;
    }

    public String getTestTeamBRate1() {
        return testTeamBRate1;
    }

    public String getTestTeamBRate2() {
        return testTeamBRate2;
    }

    public String getTestdrawRate1() {
        return testdrawRate1;
    }

    public String getTestdrawRate2() {
        return testdrawRate2;
    }

    public String getLast6Balls() {
        return last6Balls;
    }

    public String getBatsman() {
        return batsman;
    }

    public String getBowler() {
        return bowler;
    }

    public String getAnnounce() {
        return announce;
    }
}
