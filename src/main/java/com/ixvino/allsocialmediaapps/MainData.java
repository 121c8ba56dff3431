/*
 * Base address for app pictures; AppAdapter appends each entry's file name.
 */
package com.ixvino.allsocialmediaapps;

public class MainData {

    public static String GET_IMG = "http://images.example/AppFiles/AllSocialMediaApps/pictures/";
}
