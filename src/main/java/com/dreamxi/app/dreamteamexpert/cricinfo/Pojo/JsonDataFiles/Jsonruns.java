/*
 * Gson holder for the inner jsonruns object of a list match: six raw String values with only
 * getters, each null when its key is missing.
 */
package com.dreamxi.app.dreamteamexpert.cricinfo.Pojo.JsonDataFiles;

public class Jsonruns {
    private String rateA;
    private String rateB;
    private String sessionA;
    private String sessionB;
    private String runxa;
    private String runxb;

    public String getRateA() {
        return rateA;
    }

    public String getRateB() {
        return rateB;
    }

    public String getSessionA() {
        return sessionA;
    }

    public String getSessionB() {
        return sessionB;
    }

    public String getRunxa() {
        return runxa;
    }

    public String getRunxb() {
        return runxb;
    }
}
