/*
 * Namespace for finished-match data. Its nested Serializable AllMatch is what MainActivity decodes
 * from the "result" extra. It carries only a title, two team names and two image strings, which is
 * enough for the live screen's header but holds no score data.
 */
package com.dreamxi.app.dreamteamexpert.cricinfo.Pojo.JsonDataFiles;

/** A finished match of the results list. */
public class MatchResultModel {
    public static class AllMatch implements java.io.Serializable {
        private String title;
        private String teamA;
        private String teamB;
        private String teamAImage;
        private String teamBImage;

        public String getTitle() {
            return title;
        }

        public String getTeamA() {
            return teamA;
        }

        public String getTeamB() {
            return teamB;
        }

        public String getTeamAImage() {
            return teamAImage;
        }

        public String getTeamBImage() {
            return teamBImage;
        }
    }
}
