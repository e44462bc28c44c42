/*
 * creditText is computed once at class load, so later changes to developerUrl never reach it.
 */
package com.zalletor.MitUtils;

public class DeveloperInfo {
    public static String developerUrl = "https://play.google.com/store/apps/developer?id=SampleStudio";
    public static String creditText = "Created via - " + developerUrl;
}
