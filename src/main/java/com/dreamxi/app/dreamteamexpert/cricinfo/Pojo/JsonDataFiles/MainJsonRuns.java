/*
 * Outer object of a list match's jsonruns text, holding the Jsonruns values under a key of the
 * same name.
 */
package com.dreamxi.app.dreamteamexpert.cricinfo.Pojo.JsonDataFiles;

public class MainJsonRuns {
    private Jsonruns jsonruns;

    public Jsonruns getJsonruns() {
        return jsonruns;
    }
}
