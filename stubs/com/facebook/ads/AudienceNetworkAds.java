// Stand-in for the Audience Network ads SDK (an ad service, not rebuilt here): only what the app calls.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /** Nothing to set up in the stand-in. */
    public static void initialize(Context context) {
    }
}
