// Stand-in for the Audience Network ads SDK (an ad service, not rebuilt here): only what the app calls.
package com.facebook.ads;

import android.content.Context;

/** loadAd reports a load at once, so the caller's listener runs; show displays nothing; destroy drops it. */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onAdLoaded(this);
    }

    public void show() {
    }

    public void destroy() {
        listener = null;
    }
}
