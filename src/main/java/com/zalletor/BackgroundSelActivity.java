/*
 * Lets the user pick one of ten backgrounds from image tiles, then moves on to ChooseFrame.
 * onCreate goes fullscreen, inflates the layout, starts the Audience Network SDK, adds a banner
 * and requests an interstitial, then wires each tile and the back image. A tile tap stores its
 * zero-based position under backgroundPref, which SpriteSheet later uses as an index into
 * backgroundIds, so the tile order must follow that array. PrefsManager.getInstance(this) runs at
 * the top of onCreate, ahead of every peekInstance call in the handlers, and onDestroy releases
 * both ad objects made in onCreate.
 */
package com.zalletor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.zalletor.prefs.PrefsManager;

public class BackgroundSelActivity extends Activity {
    /**
     * Tiles bg1 to bg10 map to the stored indices 0 to 9 in the click handlers set up in onCreate.
     */
    private ImageView bg1;

    private ImageView bg10;

    private ImageView bg2;

    private ImageView bg3;

    private ImageView bg4;

    private ImageView bg5;

    private ImageView bg6;

    private ImageView bg7;

    private ImageView bg8;

    private ImageView bg9;

    private Context context;
    int screenWidth;
    int screenHeight;
    ImageView backButton;
    Activity activity;
    /**
     * Created by showInterstitialAd during onCreate and destroyed in onDestroy.
     */
    private InterstitialAd interstitialAd;

    /**
     * Banner view created by showBanner and placed in banner_container; onDestroy destroys it.
     */
    public AdView adView;
    /**
     * Builds an interstitial for the placement id in R.string.inter and starts loading it. The
     * listener calls show from onAdLoaded, so the ad covers this screen as soon as the load
     * completes; every other callback is empty, so a failed load leaves the screen unchanged.
     */
    public void showInterstitialAd() {

        interstitialAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.inter));
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
               }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Show the ad
               interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();

    }


    public void showBanner()
    {
        // The placement id comes from R.string.banner, with the 50-high banner size.
        adView = new AdView(this, getResources().getString( R.string.banner ),AdSize.BANNER_HEIGHT_50);
        // findViewById searches the inflated layout, so this must run after setContentView;
        // onCreate keeps that order.
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);

        // All four callbacks are empty, so load results, clicks and impressions trigger no extra
        // work here.
        AdListener listener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // Request an ad
        adView.setAdListener(listener);
        adView.loadAd();

    }

    /**
     * Keeps the default behaviour, which finishes this screen; the on-screen back image is routed
     * here through BackButtonListener.
     */
    @Override // android.app.Activity
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        // Releases the ad objects that showBanner and showInterstitialAd created in onCreate
        // before the activity's own teardown.
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs first in onCreate, ahead of every PrefsManager.peekInstance call made by the
        // handlers below.
        PrefsManager.getInstance(this);
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Passing FLAG_FULLSCREEN as both the value and the mask sets only that flag and leaves
        // the other window flags untouched.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_background_sel);

        // The SDK is initialized before showBanner and showInterstitialAd create and load their
        // ads.
        AudienceNetworkAds.initialize(this);
        showBanner();
        showInterstitialAd();
        this.context = this;
        // Raw display size in pixels, kept in fields.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;

        activity = this;

        bg1 = findViewById(R.id.bg1);
        bg2 = findViewById(R.id.bg2);
        bg3 = findViewById(R.id.bg3);
        bg4 = findViewById(R.id.bg4);
        bg5 = findViewById(R.id.bg5);
        bg6 = findViewById(R.id.bg6);
        bg7 = findViewById(R.id.bg7);
        bg8 = findViewById(R.id.bg8);
        bg9 = findViewById(R.id.bg9);
        bg10 = findViewById(R.id.bg10);


        // Each tile writes its position, bg1 as 0 up to bg10 as 9, opens ChooseFrame and finishes,
        // so back from ChooseFrame does not return to this picker. Index 3, the bg4 tile, is also
        // what SpriteSheet falls back to when nothing was stored.
        bg1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PrefsManager.peekInstance().putInt(PrefKeys.backgroundPref, 0);
                BackgroundSelActivity.this.startActivity(new Intent(BackgroundSelActivity.this.getApplicationContext(), ChooseFrame.class));
                BackgroundSelActivity.this.finish();
            }
        });

        bg2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                PrefsManager.peekInstance().putInt(PrefKeys.backgroundPref, 1);
                BackgroundSelActivity.this.startActivity(new Intent(BackgroundSelActivity.this.getApplicationContext(), ChooseFrame.class));
                BackgroundSelActivity.this.finish();
            }
        });
        bg3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                PrefsManager.peekInstance().putInt(PrefKeys.backgroundPref, 2);
                BackgroundSelActivity.this.startActivity(new Intent(BackgroundSelActivity.this.getApplicationContext(), ChooseFrame.class));
                BackgroundSelActivity.this.finish();
            }
        });
        bg4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                PrefsManager.peekInstance().putInt(PrefKeys.backgroundPref, 3);
                BackgroundSelActivity.this.startActivity(new Intent(BackgroundSelActivity.this.getApplicationContext(), ChooseFrame.class));
                BackgroundSelActivity.this.finish();
            }
        });
        bg5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                PrefsManager.peekInstance().putInt(PrefKeys.backgroundPref, 4);
                BackgroundSelActivity.this.startActivity(new Intent(BackgroundSelActivity.this.getApplicationContext(), ChooseFrame.class));
                BackgroundSelActivity.this.finish();
            }
        });
        bg6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                PrefsManager.peekInstance().putInt(PrefKeys.backgroundPref, 5);
                BackgroundSelActivity.this.startActivity(new Intent(BackgroundSelActivity.this.getApplicationContext(), ChooseFrame.class));
                BackgroundSelActivity.this.finish();
            }
        });
        bg7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                PrefsManager.peekInstance().putInt(PrefKeys.backgroundPref, 6);
                BackgroundSelActivity.this.startActivity(new Intent(BackgroundSelActivity.this.getApplicationContext(), ChooseFrame.class));
                BackgroundSelActivity.this.finish();
            }
        });
        bg8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PrefsManager.peekInstance().putInt(PrefKeys.backgroundPref, 7);
                BackgroundSelActivity.this.startActivity(new Intent(BackgroundSelActivity.this.getApplicationContext(), ChooseFrame.class));
                BackgroundSelActivity.this.finish();
            }
        });
        bg9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                PrefsManager.peekInstance().putInt(PrefKeys.backgroundPref, 8);
                BackgroundSelActivity.this.startActivity(new Intent(BackgroundSelActivity.this.getApplicationContext(), ChooseFrame.class));
                BackgroundSelActivity.this.finish();
            }
        });
        bg10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                PrefsManager.peekInstance().putInt(PrefKeys.backgroundPref, 9);
                BackgroundSelActivity.this.startActivity(new Intent(BackgroundSelActivity.this.getApplicationContext(), ChooseFrame.class));
                BackgroundSelActivity.this.finish();
            }
        });

        backButton = findViewById(R.id.imgBack);
        backButton.setOnClickListener(new BackButtonListener(this));
    }


    /**
     * Forwards a click to the given activity's onBackPressed, making the back image act like the
     * system back key.
     */
    class BackButtonListener implements View.OnClickListener {
        final BackgroundSelActivity activity;

        BackButtonListener(BackgroundSelActivity backgroundSelActivity) {
            activity = backgroundSelActivity;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            activity.onBackPressed();
        }
    }

    /**
     * Stores the clicked adapter position under backgroundPref and opens ChooseFrame; unlike the
     * tile handlers it does not finish this activity, so back from ChooseFrame returns here. The
     * position must stay within 0 to 9, the range of SpriteSheet.backgroundIds.
     */
    class GridItemClickListener implements AdapterView.OnItemClickListener {
        final BackgroundSelActivity activity;

        GridItemClickListener(BackgroundSelActivity backgroundSelActivity) {
            activity = backgroundSelActivity;
        }


        @Override // android.widget.AdapterView.OnItemClickListener
        public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
            PrefsManager.peekInstance().putInt(PrefKeys.backgroundPref, p);
            activity.startActivity(new Intent(activity.getApplicationContext(), ChooseFrame.class));
        }
    }
}
