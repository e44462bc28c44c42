/*
 * Loads the screen metrics and saved settings into static fields when the service starts, then
 * gives each wallpaper engine a draw loop on its handler. Each tick advances the shared
 * BubbleSelection state, draws it through a FishRenderer when a canvas is available, and reposts
 * itself 20 ms later while visible. Touches are not handled at once but recorded in static
 * BubbleSelection fields for the next tick to consume. Preferences are read only in onCreate, so a
 * later change reaches these fields only when a service is created again.
 */
package com.zalletor;

import android.graphics.Canvas;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.zalletor.prefs.PrefsManager;

/**
 * The live wallpaper. The sprite classes copy the screen size, scale and settings below when they
 * first load, so onCreate sets them before any engine builds one.
 */
public class FishScreenService extends WallpaperService {

    public static int screenWidth;
    public static int screenHeight;
    public static float scale;

    //Settings
    public static String displayMode = "both";
    public static boolean randomFishTypes = true;
    public static int fishType = 0;
    public static boolean randomBubbleTypes = true;
    public static int bubbleType = 0;
    public static boolean showWheel = true;
    public static int foregroundIndex = 0;

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        // density is the display's scale factor, for example 2.0 on a screen with twice the
        // baseline pixel density.
        scale = displayMetrics.density;

        PrefsManager prefs = PrefsManager.getInstance(this);
        displayMode = prefs.getString(PrefKeys.fishDirectionPref, "both");
        randomFishTypes = prefs.getBoolean(PrefKeys.fishRandomPref, true);
        fishType = prefs.getInt(PrefKeys.fishTypePref, 0);
        randomBubbleTypes = prefs.getBoolean(PrefKeys.bubbleRandomPref, true);
        bubbleType = prefs.getInt(PrefKeys.bubbleTypePref, 0);
        // The stored preference says whether to hide the wheel, so it is inverted: with nothing
        // saved, false gives showWheel true.
        showWheel = !prefs.getBoolean(PrefKeys.wheelHidePref, false);
        foregroundIndex = prefs.getInt(PrefKeys.foregroundPref, 0);
        // One saved speed, default 1, goes to both the large and the small fish.
        Fish.speedScale = SmallFish.speedFactor = prefs.getInt(PrefKeys.fishSpeedPref, 1);
        Bubble.speedScale = prefs.getInt(PrefKeys.bubbleSpeedPref, 1);
        // Spawn intervals in milliseconds: by default a fish every 3000 and a bubble every 1000;
        // smaller values spawn more often.
        BubbleSelection.fishSpawnInterval = prefs.getInt(PrefKeys.fishDensityPref, 3000);
        BubbleSelection.bubbleSpawnInterval = prefs.getInt(PrefKeys.bubbleDensityPref, 1000);
        // Delay between wheel frames in milliseconds, default 100.
        FishRenderer.frameDelay = prefs.getInt(PrefKeys.wheelSpeedPref, 100);
    }

    @Override // android.service.wallpaper.WallpaperService
    public Engine onCreateEngine() {
        return new FishEngine();
    }

    public class FishEngine extends Engine {
        /**
         * Created with no looper argument, so it posts to the looper of the thread that builds the
         * engine, and the draw loop runs there.
         */
        private final Handler handler = new Handler();
        private final Runnable drawRunner = new Runnable() {
            public void run() {
                draw();
            }
        };
        /**
         * Last visibility reported; draw reposts itself only while this is true, which is how the
         * loop stops.
         */
        private boolean visible;
        BubbleSelection bubbleSelection;
        FishRenderer renderer;

        @Override // android.service.wallpaper.WallpaperService.Engine
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            setTouchEventsEnabled(true);
            bubbleSelection = new BubbleSelection();
            // The renderer is handed the three static BubbleSelection lists that update fills, so
            // both work on the same sprites; the engine is passed too.
            renderer = new FishRenderer(FishScreenService.this, BubbleSelection.extraFishes, BubbleSelection.fishes, BubbleSelection.bubbles, this);
        }

        @Override // android.service.wallpaper.WallpaperService.Engine
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            // Removing any pending tick first keeps a single chain running even when visibility is
            // reported true twice in a row.
            handler.removeCallbacks(drawRunner);
            if (visible) {
                handler.post(drawRunner);
            }
        }

        @Override // android.service.wallpaper.WallpaperService.Engine
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Routed through onVisibilityChanged so the pending tick is cancelled and no later
            // draw tries to lock a destroyed surface.
            onVisibilityChanged(false);
        }

        @Override // android.service.wallpaper.WallpaperService.Engine
        public void onDestroy() {
            super.onDestroy();
            onVisibilityChanged(false);
        }

        /**
         * The touch is handed to the fish on the next update.
         */
        @Override // android.service.wallpaper.WallpaperService.Engine
        public void onTouchEvent(MotionEvent event) {
            // Only the latest position is kept; several touches before one tick collapse into the
            // last one.
            BubbleSelection.touchX = event.getX();
            BubbleSelection.touchY = event.getY();
            BubbleSelection.touchPending = true;
            super.onTouchEvent(event);
        }

        /**
         * One tick: the update runs even when the surface gives no canvas.
         */
        void draw() {
            bubbleSelection.update();
            SurfaceHolder holder = getSurfaceHolder();
            // lockCanvas returns null when no surface is ready; unlocking and posting happen only
            // for a canvas that was locked.
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                renderer.drawScene(canvas);
                holder.unlockCanvasAndPost(canvas);
            }
            if (visible) {
                // About 50 ticks a second at most; the delay counts from the end of this tick, so
                // slow drawing lowers the rate.
                handler.postDelayed(drawRunner, 20);
            }
        }
    }
}
