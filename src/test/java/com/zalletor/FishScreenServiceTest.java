/*
 * Runs FishScreenService and its engine under Robolectric with native graphics, so drawn bitmaps
 * hold real pixels that can be compared with the known colours of the drawables. Each test stores
 * preferences first and then starts a service, because the service copies them into static fields
 * only on creation. The main looper's clock is advanced by hand to run the 20 ms draw ticks. Tests
 * cover spawning and removal, the loop stopping when hidden, background and frame choice, a saved
 * background image, touch reactions, fish leaving the screen, the direction setting and the wheel
 * toggle.
 */
package com.zalletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.Base64;
import android.view.MotionEvent;

import com.zalletor.prefs.PrefsManager;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FishScreenServiceTest {
    // Colours of the placeholder drawables bg4, bg7, fg5 and wheel1..23.
    private static final int BG4 = 0xFF7C2D12;
    private static final int BG7 = 0xFF854D0E;
    private static final int FG5 = 0xFFEC4899;
    private static final int WHEEL = 0xFFD4D4D8;

    private PrefsManager prefs;

    @Before
    public void freshSettings() throws Exception {
        // The PrefsManager singleton is held in a static field; clearing it by reflection makes
        // getInstance build a new one from this test's application instead of returning the
        // previous test's.
        Field instance = PrefsManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        prefs = PrefsManager.getInstance(RuntimeEnvironment.getApplication());
    }

    private static FishScreenService.FishEngine startEngine() {
        // create() runs the service's onCreate, which reads the preferences, so any setting must
        // be stored before this call.
        FishScreenService service = Robolectric.buildService(FishScreenService.class).create().get();
        FishScreenService.FishEngine engine = (FishScreenService.FishEngine) service.onCreateEngine();
        // onCreateEngine only constructs the engine; its onCreate is called by hand to build the
        // BubbleSelection and the renderer.
        engine.onCreate(engine.getSurfaceHolder());
        return engine;
    }

    private static Bitmap draw(FishScreenService.FishEngine engine) {
        // Uses the screen size the service stored, so a service must be started before drawing.
        Bitmap bitmap = Bitmap.createBitmap(FishScreenService.screenWidth, FishScreenService.screenHeight, Bitmap.Config.ARGB_8888);
        engine.renderer.drawScene(new Canvas(bitmap));
        return bitmap;
    }

    private static void runLoop(long millis) {
        // Advances the paused main looper clock, running each draw tick that falls due; 200 ms
        // covers the first tick and about ten reposts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void theLoopSpawnsAtTheSetIntervalsDropsTheDeadAndStopsWhenHidden() {
        // A fish interval of 0 lets fish spawn without waiting, while 60000 ms is far longer than
        // the 200 ms run, so no bubble can appear.
        prefs.putInt(PrefKeys.fishDensityPref, 0);
        prefs.putInt(PrefKeys.bubbleDensityPref, 60000);
        FishScreenService.FishEngine engine = startEngine();
        engine.onVisibilityChanged(true);
        runLoop(200);

        assertTrue(BubbleSelection.extraFishes.size() > 1);
        // Both lists grow together, one small fish for each fish.
        assertEquals(BubbleSelection.extraFishes.size(), BubbleSelection.fishes.size());
        assertEquals(0, BubbleSelection.bubbles.size());

        Fish fish = BubbleSelection.extraFishes.get(0);
        // Moving a fish, a small fish and a bubble far off screen should have the next tick, 20 ms
        // later, drop all three.
        fish.x = -1000;
        SmallFish smallFish = BubbleSelection.fishes.get(0);
        smallFish.x = -1000;
        Bubble bubble = new Bubble(0);
        bubble.y = -1000;
        BubbleSelection.bubbles.add(bubble);
        runLoop(20);
        assertFalse(BubbleSelection.extraFishes.contains(fish));
        assertFalse(BubbleSelection.fishes.contains(smallFish));
        assertFalse(BubbleSelection.bubbles.contains(bubble));

        // Once hidden no tick is reposted, so 200 ms more leaves the fish count unchanged.
        engine.onVisibilityChanged(false);
        int count = BubbleSelection.extraFishes.size();
        runLoop(200);
        assertEquals(count, BubbleSelection.extraFishes.size());
    }

    @Test
    public void drawSceneDrawsTheChosenBackgroundAndFrameAndEveryFishType() {
        // Indexes are zero-based: 6 selects bg7 and 4 selects fg5, checked at the centre and near
        // the corner where the frame is drawn.
        prefs.putInt(PrefKeys.backgroundPref, 6);
        prefs.putInt(PrefKeys.foregroundPref, 4);
        FishScreenService.FishEngine engine = startEngine();
        Bitmap scene = draw(engine);
        assertEquals(BG7, scene.getPixel(FishScreenService.screenWidth / 2, FishScreenService.screenHeight / 2));
        assertEquals(FG5, scene.getPixel(2, 2));

        // Five types in both directions give ten fish and ten small fish to draw.
        for (int type = 0; type < 5; type++) {
            for (int direction = 0; direction < 2; direction++) {
                Fish fish = new Fish(type, true);
                fish.direction = direction;
                BubbleSelection.extraFishes.add(fish);
                SmallFish smallFish = new SmallFish(type, true);
                smallFish.direction = direction;
                BubbleSelection.fishes.add(smallFish);
            }
        }
        // Eleven draws, each advancing every fish a frame, pass every frame of the longest set.
        for (int i = 0; i < 11; i++) {
            for (Fish fish : BubbleSelection.extraFishes) {
                fish.lastUpdateTime = 0;
            }
            for (SmallFish smallFish : BubbleSelection.fishes) {
                smallFish.lastUpdateTime = 0;
            }
            // Nothing is asserted about these draws; they pass as long as none of them throws.
            draw(engine);
        }
    }

    @Test
    public void aSavedImageReplacesTheChosenBackground() {
        // A 4 by 4 image of one colour, stored as Base64 PNG text under bgDataPref alongside
        // background index 6.
        Bitmap custom = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        custom.eraseColor(0xFF123456);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        custom.compress(Bitmap.CompressFormat.PNG, 100, png);
        prefs.putInt(PrefKeys.backgroundPref, 6);
        prefs.putString(PrefKeys.bgDataPref, Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));

        Bitmap scene = draw(startEngine());

        // The centre shows the saved image's colour rather than BG7, so the saved data takes
        // precedence over the chosen index.
        assertEquals(0xFF123456, scene.getPixel(FishScreenService.screenWidth / 2, FishScreenService.screenHeight / 2));
    }

    @Test
    public void aTouchBesideAFishTurnsItAwayAndLeavesFarFishAlone() {
        FishScreenService.FishEngine engine = startEngine();
        Fish near = new Fish(0, true);
        Fish far = new Fish(0, true);
        SmallFish nearSmall = new SmallFish(0, true);
        SmallFish farSmall = new SmallFish(0, true);
        // The near pair sits at (100, 100), about 7 pixels from the touch at (95, 105); the far
        // pair at (250, 400) is over 300 pixels away.
        near.x = nearSmall.x = 100;
        near.y = nearSmall.y = 100;
        far.x = farSmall.x = 250;
        far.y = farSmall.y = 400;
        near.direction = far.direction = nearSmall.direction = farSmall.direction = 0;
        BubbleSelection.extraFishes.add(near);
        BubbleSelection.extraFishes.add(far);
        BubbleSelection.fishes.add(nearSmall);
        BubbleSelection.fishes.add(farSmall);

        // The touch is recorded before the loop starts, so the very first tick must consume it.
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 95, 105, 0));
        engine.onVisibilityChanged(true);
        // idle() runs only what is due now, that is the first tick, not the ticks reposted 20 ms
        // later.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(near.turning);
        assertTrue(nearSmall.fleeing);
        assertFalse(far.turning);
        assertFalse(farSmall.fleeing);
        // The flag is cleared once the tick has handled the touch.
        assertFalse(BubbleSelection.touchPending);
    }

    @Test
    public void aRisingFishPastTheRightEdgeSwimsOnUntilItIsDropped() {
        // The engine is unused; starting it sets the screen size before the sprite classes read
        // it.
        startEngine();
        Fish fish = new Fish(0, true);
        SmallFish smallFish = new SmallFish(0, true);
        fish.direction = smallFish.direction = 0;
        // Pattern 3 with direction 0, placed one pixel past each class's own right edge and at
        // mid-height.
        fish.pattern = smallFish.pattern = 3;
        fish.x = Fish.screenWidth + 1;
        smallFish.x = SmallFish.screenWidth + 1;
        fish.y = smallFish.y = FishScreenService.screenHeight / 2;
        // update is called directly with no draw loop; each sprite must reach DEAD within these
        // 10000 steps.
        for (int i = 0; i < 10000; i++) {
            fish.update();
            smallFish.update();
        }
        assertEquals(FishState.DEAD, fish.state);
        assertEquals(FishState.DEAD, smallFish.state);
    }

    @Test
    public void theLeftDirectionStartsEveryFishOnTheLeft() {
        // With "left", every fish and small fish must have direction 0; density 0 makes sure
        // several exist to check.
        prefs.putString(PrefKeys.fishDirectionPref, "left");
        prefs.putInt(PrefKeys.fishDensityPref, 0);
        startEngine().onVisibilityChanged(true);
        runLoop(200);

        // Guards against passing on empty lists.
        assertTrue(BubbleSelection.extraFishes.size() > 1);
        for (Fish fish : BubbleSelection.extraFishes) {
            assertEquals(0, fish.direction);
        }
        for (SmallFish smallFish : BubbleSelection.fishes) {
            assertEquals(0, smallFish.direction);
        }
    }

    @Test
    public void theWheelIsDrawnOnlyWhileNotHidden() {
        FishScreenService.FishEngine shown = startEngine();
        // A point inside the wheel, which is anchored at 70% of the width and 60% of the height.
        int x = (int) (FishScreenService.screenWidth * 0.7f) + 46;
        int y = (int) (FishScreenService.screenHeight * 0.6f) + 138;
        // With nothing saved the wheel is shown, so this pixel takes the wheel colour.
        assertEquals(WHEEL, draw(shown).getPixel(x, y));

        // A new service is needed for the hide setting to take effect, since settings are read
        // only at creation; the same pixel then shows the background.
        prefs.putBoolean(PrefKeys.wheelHidePref, true);
        assertEquals(BG4, draw(startEngine()).getPixel(x, y));
    }
}
