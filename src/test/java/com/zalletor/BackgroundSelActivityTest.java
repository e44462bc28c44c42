/*
 * Drives BackgroundSelActivity under Robolectric: a background tap must save its zero-based index,
 * start ChooseFrame and finish, and the back image must finish the screen.
 */
package com.zalletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import com.zalletor.prefs.PrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackgroundSelActivityTest {

    @Test
    public void tappingABackgroundStoresItsIndexAndMovesOnToChooseFrame() {
        BackgroundSelActivity activity = Robolectric.buildActivity(BackgroundSelActivity.class).setup().get();
        LinearLayout bannerContainer = activity.findViewById(R.id.banner_container);
        // The ad banner view must be the first child of its container once the activity is set up.
        assertSame(activity.adView, bannerContainer.getChildAt(0));

        activity.findViewById(R.id.bg3).performClick();

        // bg3 is the third choice, stored as index 2; -1 as the default makes a missing write fail
        // the check.
        assertEquals(2, PrefsManager.peekInstance().getInt(PrefKeys.backgroundPref, -1));
        // Robolectric records started intents instead of launching them, so the next one can be
        // read back.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseFrame.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theBackImageFinishesTheScreen() {
        BackgroundSelActivity activity = Robolectric.buildActivity(BackgroundSelActivity.class).setup().get();

        activity.findViewById(R.id.imgBack).performClick();

        assertTrue(activity.isFinishing());
    }
}
