package com.zalletor;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalletor.prefs.PrefsManager;

/**
 * Lets the user pick one of ten frames. The chosen index is stored under PrefKeys.foregroundPref,
 * then the system is asked to set this app's live wallpaper.
 */
public class ChooseFrame extends Activity {
    /**
     * The order sets the stored index: a tap on the view at position i stores i, so fg5 stores 4.
     */
    private static final int[] frameIds = {R.id.fg1, R.id.fg2, R.id.fg3, R.id.fg4, R.id.fg5,
            R.id.fg6, R.id.fg7, R.id.fg8, R.id.fg9, R.id.fg10};

    @Override // android.app.Activity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // No title bar and fullscreen, as in BackgroundSelActivity.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This must come after requestWindowFeature, because Android refuses window features
        // requested once content is set.
        setContentView(R.layout.activity_choose_frame);

        for (int i = 0; i < frameIds.length; i++) {
            // Indices 0 to 9 follow the order of fg1 to fg10, as in SpriteSheet.foregroundIds.
            final int index = i;
            findViewById(frameIds[i]).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // This reuses the instance an earlier getInstance call made; ChooseFrameTest
                    // makes one before starting this screen.
                    PrefsManager.peekInstance().putInt(PrefKeys.foregroundPref, index);
                    Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                            new ComponentName(ChooseFrame.this, FishScreenService.class));
                    ChooseFrame.this.startActivity(intent);
                    // Finishing removes this screen from the back stack, so leaving the system
                    // chooser does not come back here.
                    ChooseFrame.this.finish();
                }
            });
        }
    }
}
