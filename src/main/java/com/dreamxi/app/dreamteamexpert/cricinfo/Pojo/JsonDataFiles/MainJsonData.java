/*
 * Outer object of a list match's jsondata text; its single key, also named jsondata, holds the
 * Jsondata values.
 */
package com.dreamxi.app.dreamteamexpert.cricinfo.Pojo.JsonDataFiles;

public class MainJsonData {
    private Jsondata jsondata;

    public Jsondata getJsondata() {
        return jsondata;
    }
}
