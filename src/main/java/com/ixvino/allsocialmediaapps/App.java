/*
 * Carries one grid entry into the browser; BrowserActivityTest serializes one with Gson into the
 * "response" extra to start BrowserActivity.
 */
package com.ixvino.allsocialmediaapps;

/**
 * One grid entry: the shown title, the picture's file name under MainData.GET_IMG and the link
 * that BrowserActivity opens. Gson writes and reads these fields.
 */
public class App {

    String title;
    String picture;
    String link;

    public App(String title, String picture, String link) {
        this.title = title;
        this.picture = picture;
        this.link = link;
    }
}
