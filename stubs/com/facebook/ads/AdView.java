// Stand-in for the Audience Network ads SDK (an ad service, not rebuilt here): only what the app calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** An empty view; loadAd reports a load at once, so the caller's listener runs; destroy drops it. */
public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onAdLoaded(this);
    }

    public void destroy() {
        listener = null;
    }
}
