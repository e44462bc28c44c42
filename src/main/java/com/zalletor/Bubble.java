/*
 * Models one bubble that starts at the bottom edge, in a horizontal band chosen by the static
 * mode, and rises on each update until it leaves the extended screen bounds and is marked DEAD.
 */
package com.zalletor;

import java.util.Random;

public class Bubble {
    static int mode = 0;
    /**
     * These statics copy FishScreenService values once, when Bubble is first initialized, so those
     * values must be set before any Bubble is touched.
     */
    static float baseSpeed = FishScreenService.scale;
    static int screenHeight = FishScreenService.screenHeight;
    public static float speedScale = 1.0f;
    static float defaultScale = 1.0f;
    static int screenWidth = FishScreenService.screenWidth;
    public float verticalStep;
    public float y;
    public float x;
    Random random = new Random();
    public int index;
    public float speed;
    public int variant;
    public int state;

    public Bubble(int index) {
        this.index = index;
        initPosition();
        this.speed = FishScreenService.scale * speedScale;
        this.variant = random.nextInt(3);
        initSpeed();
        this.state = FishState.ALIVE;
    }

    /**
     * Mode 0 uses the left third, 1 the middle third and 2 the right fifth; for example width 1080
     * in mode 2 gives x from 865 to 1080. Other modes leave x and y at 0. nextInt throws unless
     * the width is at least 3, or 5 in mode 2.
     */
    private void initPosition() {
        switch (mode) {
            case 0:
                this.x = random.nextInt(screenWidth / 3);
                this.y = screenHeight;
                return;
            case 1:
                this.x = (screenWidth / 3) + random.nextInt(screenWidth / 3);
                this.y = screenHeight;
                return;
            case 2:
                this.x = screenWidth - random.nextInt(screenWidth / 5);
                this.y = screenHeight;
                return;
            default:
                return;
        }
    }

    /**
     * Variants 0, 1 and 2 add speed, speed/2 or speed/3 on top of speed in update, so with speed 3
     * a bubble rises 6, 4.5 or 4 per update.
     */
    private void initSpeed() {
        switch (this.variant) {
            case 0:
                this.verticalStep = this.speed;
                return;
            case 1:
                this.verticalStep = this.speed / 2.0f;
                return;
            case 2:
                this.verticalStep = this.speed / 3.0f;
                return;
            default:
                return;
        }
    }

    public void update() {
        this.y = this.y - this.speed - this.verticalStep;
        if (x < (-screenWidth / 4) || this.x > screenWidth + 100 || this.y < (-screenHeight / 4) || this.y > FishScreenService.screenHeight + 100) {
            this.state = FishState.DEAD;
        }
    }
}
