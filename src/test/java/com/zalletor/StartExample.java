/*
 * Walks the path a user takes: the launcher's background screen, then the frame screen, then the
 * live wallpaper service named in the request the frame screen sends. After three seconds of draw
 * ticks and a touch at the centre, it renders one scene to a PNG under target and prints the saved
 * indexes and sprite counts. The background and frame numbers come from system properties and are
 * turned into view ids by name.
 */
package com.zalletor;

import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.zalletor.prefs.PrefsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs the app the way a person uses it, in Robolectric as its host. Only runs when named:
 * mvn -q test -Dtest=StartExample -Dbackground=4 -Dframe=7 (both 1 to 10).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        // Integer.getInteger reads a system property, falling back to 4 and 1; the 1-based number
        // is matched to a view id such as bg4.
        int background = Integer.getInteger("background", 4);
        int frame = Integer.getInteger("frame", 1);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        BackgroundSelActivity launcher = Robolectric.buildActivity(BackgroundSelActivity.class, launch).setup().get();
        // getIdentifier gives 0 for a name that does not exist, so a number outside 1 to 10 finds
        // no view and the run stops with an exception here.
        launcher.findViewById(launcher.getResources().getIdentifier("bg" + background, "id", launcher.getPackageName())).performClick();

        // The intent the launcher started is used to build ChooseFrame, as the system would from
        // that request.
        ChooseFrame chooser = Robolectric.buildActivity(ChooseFrame.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        chooser.findViewById(chooser.getResources().getIdentifier("fg" + frame, "id", chooser.getPackageName())).performClick();

        // The system's live-wallpaper chooser starts the named service and its engine.
        Intent setWallpaper = shadowOf(chooser).getNextStartedActivity();
        ComponentName component = setWallpaper.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        // The class comes from the component in the request rather than being named here, and
        // asSubclass fails if it is not a FishScreenService.
        FishScreenService service = (FishScreenService) Robolectric.buildService(
                Class.forName(component.getClassName()).asSubclass(FishScreenService.class)).create().get();
        FishScreenService.FishEngine engine = (FishScreenService.FishEngine) service.onCreateEngine();
        // Same order as the system uses: engine created, surface created, then shown, which posts
        // the first draw tick.
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        engine.onVisibilityChanged(true);
        // Three seconds of 20 ms ticks, roughly 150, let fish and bubbles spawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // uptimeMillis follows the looper clock that idleFor advanced, so the touch is stamped
        // with the current time.
        long now = SystemClock.uptimeMillis();
        engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                FishScreenService.screenWidth / 2f, FishScreenService.screenHeight / 2f, 0));
        // Half a second for the touch to be consumed and the reaction to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // A Canvas on a Bitmap stands in for the device's surface.
        Bitmap surface = Bitmap.createBitmap(FishScreenService.screenWidth, FishScreenService.screenHeight, Bitmap.Config.ARGB_8888);
        engine.renderer.drawScene(new Canvas(surface));
        // A relative path, resolved against the working directory of the test run.
        File png = new File("target/wallpaper.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            surface.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // foregroundIndex is zero-based, so -Dframe=7 prints 6.
        System.out.println("background index " + PrefsManager.peekInstance().getInt(PrefKeys.backgroundPref, -1)
                + ", frame index " + FishScreenService.foregroundIndex);
        System.out.println("fish " + BubbleSelection.extraFishes.size() + ", small fish " + BubbleSelection.fishes.size()
                + ", bubbles " + BubbleSelection.bubbles.size());
        System.out.println("wallpaper " + png.getAbsolutePath());
    }
}
