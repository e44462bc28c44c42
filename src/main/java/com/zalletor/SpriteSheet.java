/*
 * Decodes drawable resources into static bitmap fields that other classes read, scaling each to a
 * size derived from the screen and keeping a horizontally mirrored copy of the fish and blue frame
 * sets. The constructor runs every loader, so each new instance re-decodes everything and replaces
 * the shared bitmaps. The background comes from a Base64 image saved in prefs or else the
 * backgroundPref index, and the foreground from FishScreenService.foregroundIndex. Screen
 * dimensions are copied at class initialization, so FishScreenService must have set them first.
 */
package com.zalletor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Base64;

import com.zalletor.prefs.PrefsManager;

public class SpriteSheet {

    public static Bitmap background = null;
    /**
     * Each static array length matches its id array below, because the loaders index the static
     * array up to the id array's length; a longer id array would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static Bitmap[] blueFrames = new Bitmap[8];
    public static Bitmap[] bubbleFrames = new Bitmap[5];
    public static Bitmap[] fishRightFlippedFrames = new Bitmap[11];
    public static Bitmap[] fishAnimFrames = new Bitmap[8];
    public static Bitmap[] blueAnimFrames = new Bitmap[10];
    public static int screenHeight = FishScreenService.screenHeight;
    public static Bitmap[] blueFlippedFrames = new Bitmap[8];
    public static Bitmap[] fishRightFrames = new Bitmap[11];
    public static Bitmap[] fishAnimFlippedFrames = new Bitmap[8];
    public static Bitmap[] blueAnimFlippedFrames = new Bitmap[10];
    public static Bitmap[] fishFlippedFrames = new Bitmap[9];
    public static Bitmap[] fishFrames = new Bitmap[9];
    public static Bitmap foreground = null;
    public static int screenWidth = FishScreenService.screenWidth;
    public static Bitmap[] wheelFrames = new Bitmap[23];
    /**
     * Indexed by backgroundPref, whose values 0 to 9 come from the ten tiles in
     * BackgroundSelActivity; a stored value outside that range throws when the background is
     * loaded.
     */
    public static int[] backgroundIds = {R.drawable.bg1, R.drawable.bg2, R.drawable.bg3,
            R.drawable.bg4, R.drawable.bg5, R.drawable.bg6, R.drawable.bg7,
            R.drawable.bg8, R.drawable.bg9, R.drawable.bg10};
    /**
     * Indexed by FishScreenService.foregroundIndex in loadScreenBitmaps, so that index must stay
     * within 0 to 9.
     */
    public static int[] foregroundIds = {R.drawable.fg1, R.drawable.fg2, R.drawable.fg3,
            R.drawable.fg4, R.drawable.fg5, R.drawable.fg6, R.drawable.fg7,
            R.drawable.fg8, R.drawable.fg9, R.drawable.fg10};
    BitmapFactory.Options decodeOptions;
    Context context;
    /**
     * Nine frames cycle through four images, fish1 to fish4 and back to fish1; fishRightIds and
     * blueAnimIds repeat their images the same way to fill their arrays.
     */
    int[] fishIds = {R.drawable.fish1, R.drawable.fish2, R.drawable.fish3, R.drawable.fish4, R.drawable.fish1, R.drawable.fish2, R.drawable.fish3, R.drawable.fish4, R.drawable.fish1};

    int[] wheelIds = {R.drawable.wheel1, R.drawable.wheel2, R.drawable.wheel3, R.drawable.wheel4,
            R.drawable.wheel5, R.drawable.wheel6, R.drawable.wheel7, R.drawable.wheel8,
            R.drawable.wheel9, R.drawable.wheel10, R.drawable.wheel11, R.drawable.wheel12,
            R.drawable.wheel13, R.drawable.wheel14, R.drawable.wheel15, R.drawable.wheel16,
            R.drawable.wheel17, R.drawable.wheel18, R.drawable.wheel19, R.drawable.wheel20,
            R.drawable.wheel21, R.drawable.wheel22, R.drawable.wheel23};
    int[] fishRightIds = {R.drawable.fishr1, R.drawable.fishr2, R.drawable.fishr3, R.drawable.fishr4, R.drawable.fishr1, R.drawable.fishr2, R.drawable.fishr3, R.drawable.fishr4, R.drawable.fishr1, R.drawable.fishr2, R.drawable.fishr3};
    int[] fishAnimIds = {R.drawable.fishanim1, R.drawable.fishanim2, R.drawable.fishanim3, R.drawable.fishanim4,
            R.drawable.fishanim5, R.drawable.fishanim6, R.drawable.fishanim7, R.drawable.fishanim8};
    int[] blueIds = {R.drawable.blue1, R.drawable.blue2, R.drawable.blue3,
            R.drawable.blue4, R.drawable.blue5, R.drawable.blue6, R.drawable.blue7,
            R.drawable.blue8};
    int[] bubbleIds = {R.drawable.bubble1, R.drawable.bubble2, R.drawable.bubble3, R.drawable.bubble4, R.drawable.bubble5};

    int[] blueAnimIds  = {R.drawable.blue_anim1, R.drawable.blue_anim2, R.drawable.blue_anim3, R.drawable.blue_anim4
            , R.drawable.blue_anim5, R.drawable.blue_anim6, R.drawable.blue_anim7, R.drawable.blue_anim8
            , R.drawable.blue_anim1, R.drawable.blue_anim2};

    /**
     * Each of the four flip matrices is pre-scaled by -1 on x exactly once, by the private loader
     * that uses it during construction; a second preScale on the same matrix would cancel the
     * mirror.
     */
    Matrix fishFlipMatrix;
    Matrix fishAnimFlipMatrix;
    Matrix fishRightFlipMatrix;
    Matrix blueFlipMatrix;
    Matrix spareMatrix;

    public SpriteSheet(Context context) {
        this.context = context;
        this.decodeOptions = new BitmapFactory.Options();
        // A sample size of 1 decodes resources at full resolution before scaling.
        this.decodeOptions.inSampleSize = 1;
        this.fishFlipMatrix = new Matrix();
        this.fishAnimFlipMatrix = new Matrix();
        this.fishRightFlipMatrix = new Matrix();
        this.blueFlipMatrix = new Matrix();
        this.spareMatrix = new Matrix();
        loadFishAndBlueAnimFrames();
        loadScreenBitmaps();
        loadBubblesAndWheelFrames();
        loadFishRightAndBlueFrames();
        loadFishAnimFrames();
    }

    private void loadFishAnimFrames() {

        this.fishAnimFlipMatrix.preScale(-1.0f, 1.0f);
        for (int i = 0; i < this.fishAnimIds.length; i++) {

            // Frames are sized to a quarter of the screen width by a thirteenth of its height; on
            // 1080 by 1920 that is 270 by 147.
            fishAnimFrames[i] = Bitmap.createScaledBitmap(Bitmap.createBitmap(BitmapFactory.decodeResource(this.context.getResources(), this.fishAnimIds[i], this.decodeOptions)),
                    screenWidth / 4, screenHeight / 13, true);
            // Mirrored copy of the same size, built by applying the flip matrix to the already
            // scaled frame.
            fishAnimFlippedFrames[i] = Bitmap.createBitmap(fishAnimFrames[i], 0, 0, fishAnimFrames[i].getWidth(), fishAnimFrames[i].getHeight(), this.fishAnimFlipMatrix, true);

        }
    }
    private void loadFishRightAndBlueFrames() {

        this.fishRightFlipMatrix.preScale(-1.0f, 1.0f);
        for (int i = 0; i < this.fishRightIds.length; i++) {

            this.fishRightFrames[i] = Bitmap.createScaledBitmap(Bitmap.createBitmap(BitmapFactory.decodeResource(this.context.getResources(), this.fishRightIds[i], this.decodeOptions)),
                    screenWidth / 4, screenHeight / 13, true);
            this.fishRightFlippedFrames[i] = Bitmap.createBitmap(this.fishRightFrames[i], 0, 0, this.fishRightFrames[i].getWidth(), this.fishRightFrames[i].getHeight(), this.fishRightFlipMatrix, true);

        }
        this.blueFlipMatrix.preScale(-1.0f, 1.0f);
        for (int i = 0; i < this.blueIds.length; i++) {

            this.blueFrames[i] = Bitmap.createScaledBitmap(Bitmap.createBitmap(BitmapFactory.decodeResource(this.context.getResources(), this.blueIds[i], this.decodeOptions)),
                    screenWidth / 4, screenHeight / 13, true);
            this.blueFlippedFrames[i] = Bitmap.createBitmap(this.blueFrames[i], 0, 0, this.blueFrames[i].getWidth(), this.blueFrames[i].getHeight(), this.blueFlipMatrix, true);

        }
    }

    private void loadBubblesAndWheelFrames() {
        for (int i = 0; i < this.bubbleIds.length; i++) {

            // Bubbles are square, a twentieth of the screen height plus 50 pixels; height 1920
            // gives 146 by 146.
            this.bubbleFrames[i] = Bitmap.createScaledBitmap(Bitmap.createBitmap(BitmapFactory.decodeResource(this.context.getResources(), this.bubbleIds[i], this.decodeOptions)),
                    (screenHeight / 20) + 50, (screenHeight / 20) + 50, true);

        }
        for (int i = 0; i < wheelIds.length; i++) {

            // Wheel frames use a fixed 220 by 350 size whatever the screen size.
            wheelFrames[i] = Bitmap.createScaledBitmap(Bitmap.createBitmap(BitmapFactory.decodeResource(this.context.getResources(), this.wheelIds[i], this.decodeOptions)),
                    220, 350, true);

        }
    }

    /**
     * An empty saved string means no custom image, and the background picked under backgroundPref
     * is used (bg4 when none was picked). Otherwise the string must be
     * Base64 of an encoded image. Base64.decode throws on malformed input, and decodeByteArray
     * returns null for bytes it cannot decode.
     */
    private Bitmap loadSavedBackground() {
        Bitmap bitmap;
        String savedBgString = PrefsManager.peekInstance().getString(PrefKeys.bgDataPref, "");

        if (savedBgString.equalsIgnoreCase("")) {

            bitmap = BitmapFactory.decodeResource(this.context.getResources(), backgroundIds[PrefsManager.peekInstance().getInt(PrefKeys.backgroundPref, 3)]);
        } else {


            byte[] b = Base64.decode(savedBgString, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);

        }

        return bitmap;
    }

    private void loadFishAndBlueAnimFrames() {

        this.fishFlipMatrix.preScale(-1.0f, 1.0f);
        for (int i = 0; i < this.fishIds.length; i++) {

            this.fishFrames[i] = Bitmap.createScaledBitmap(Bitmap.createBitmap(BitmapFactory.decodeResource(this.context.getResources(), this.fishIds[i], this.decodeOptions)),
                    screenWidth / 4, screenHeight / 13, true);
            this.fishFlippedFrames[i] = Bitmap.createBitmap(this.fishFrames[i], 0, 0, this.fishFrames[i].getWidth(), this.fishFrames[i].getHeight(), this.fishFlipMatrix, true);

        }

        for (int i = 0; i < this.blueAnimIds.length; i++) {

            this.blueAnimFrames[i] = Bitmap.createScaledBitmap(Bitmap.createBitmap(BitmapFactory.decodeResource(this.context.getResources(), this.blueAnimIds[i], this.decodeOptions)),
                    screenWidth / 4, screenHeight / 13, true);
            // Mirrored with fishFlipMatrix, already pre-scaled at the top of this method, so the
            // blue animation frames need no matrix of their own.
            this.blueAnimFlippedFrames[i] = Bitmap.createBitmap(this.blueAnimFrames[i], 0, 0, this.blueAnimFrames[i].getWidth(), this.blueAnimFrames[i].getHeight(), this.fishFlipMatrix, true);

        }
    }

    /**
     * Public, so it can rebuild both full-screen layers after construction; it reads the saved
     * background and foregroundIndex on each call. Width comes from FishScreenService at call
     * time, while height is the static copy taken at class initialization.
     */
    public void loadScreenBitmaps() {
        this.foreground = Bitmap.createScaledBitmap(Bitmap.createBitmap(BitmapFactory.decodeResource(this.context.getResources(), this.foregroundIds[FishScreenService.foregroundIndex], this.decodeOptions)),
                FishScreenService.screenWidth, screenHeight, true);
        // loadSavedBackground returns the unscaled decoded image; it is stretched here to fill the
        // screen without keeping its aspect ratio.
        this.background = Bitmap.createScaledBitmap(loadSavedBackground(), FishScreenService.screenWidth, screenHeight, true);

    }
}
