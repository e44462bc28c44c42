/*
 * Checks that tapping a frame in ChooseFrame saves its zero-based index, sends the system request
 * to set FishScreenService as the live wallpaper, and then finishes.
 */
package com.zalletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

import com.zalletor.prefs.PrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChooseFrameTest {

    @Test
    public void tappingAFrameStoresItsIndexAndAsksToSetTheLiveWallpaper() {
        // ChooseFrame reads preferences through peekInstance, so the shared instance is built here
        // from the application before the activity runs.
        PrefsManager.getInstance(RuntimeEnvironment.getApplication());
        ChooseFrame activity = Robolectric.buildActivity(ChooseFrame.class).setup().get();

        activity.findViewById(R.id.fg5).performClick();

        // fg5 is the fifth frame, saved as 4.
        assertEquals(4, PrefsManager.peekInstance().getInt(PrefKeys.foregroundPref, -1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, next.getAction());
        ComponentName component = next.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(FishScreenService.class.getName(), component.getClassName());
        assertTrue(activity.isFinishing());
    }
}
