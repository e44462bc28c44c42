package com.zalletor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Base64;

import com.zalletor.prefs.PrefsManager;

/**
 * Decodes and scales every sprite frame once, in the constructor, into static arrays shared by all
 * instances. Building another instance overwrites them.
 */
public class SpriteSheet {

    public static Bitmap background = null;
    public static Bitmap[] blueFrames = new Bitmap[8];
    public static Bitmap[] bubbleFrames = new Bitmap[5];
    public static Bitmap[] fishRightFlippedFrames = new Bitmap[11];
    public static Bitmap[] fishAnimFrames = new Bitmap[8];
    public static Bitmap[] blueAnimFrames = new Bitmap[10];
    /**
     * Copied from FishScreenService when this class is first loaded. Later changes there are not
     * seen here.
     */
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
    public static Integer[] backgroundIds = {Integer.valueOf(R.drawable.bg1), Integer.valueOf(R.drawable.bg2), Integer.valueOf(R.drawable.bg3),
            Integer.valueOf(R.drawable.bg4), Integer.valueOf(R.drawable.bg5), Integer.valueOf(R.drawable.bg6), Integer.valueOf(R.drawable.bg7),
            Integer.valueOf(R.drawable.bg8), Integer.valueOf(R.drawable.bg9), Integer.valueOf(R.drawable.bg10)};
    public static Integer[] foregroundIds = {Integer.valueOf(R.drawable.fg1), Integer.valueOf(R.drawable.fg2), Integer.valueOf(R.drawable.fg3),
            Integer.valueOf(R.drawable.fg4), Integer.valueOf(R.drawable.fg5), Integer.valueOf(R.drawable.fg6), Integer.valueOf(R.drawable.fg7),
            Integer.valueOf(R.drawable.fg8), Integer.valueOf(R.drawable.fg9), Integer.valueOf(R.drawable.fg10)};
    /**
     * inSampleSize 1 decodes at full resolution before any scaling.
     */
    BitmapFactory.Options decodeOptions;
    Context context;
    /**
     * Nine entries cycling through four drawables. Each id array must be no longer than its target
     * frame array, or its load loop overflows.
     */
    Integer[] fishIds = {Integer.valueOf(R.drawable.fish1), Integer.valueOf(R.drawable.fish2), Integer.valueOf(R.drawable.fish3), Integer.valueOf(R.drawable.fish4), Integer.valueOf(R.drawable.fish1), Integer.valueOf(R.drawable.fish2), Integer.valueOf(R.drawable.fish3), Integer.valueOf(R.drawable.fish4), Integer.valueOf(R.drawable.fish1)};

    Integer[] wheelIds = {Integer.valueOf(R.drawable.wheel1), Integer.valueOf(R.drawable.wheel2), Integer.valueOf(R.drawable.wheel3), Integer.valueOf(R.drawable.wheel4),
            Integer.valueOf(R.drawable.wheel5), Integer.valueOf(R.drawable.wheel6), Integer.valueOf(R.drawable.wheel7), Integer.valueOf(R.drawable.wheel8),
            Integer.valueOf(R.drawable.wheel9), Integer.valueOf(R.drawable.wheel10), Integer.valueOf(R.drawable.wheel11), Integer.valueOf(R.drawable.wheel12),
            Integer.valueOf(R.drawable.wheel13), Integer.valueOf(R.drawable.wheel14), Integer.valueOf(R.drawable.wheel15), Integer.valueOf(R.drawable.wheel16),
            Integer.valueOf(R.drawable.wheel17), Integer.valueOf(R.drawable.wheel18), Integer.valueOf(R.drawable.wheel19), Integer.valueOf(R.drawable.wheel20),
            Integer.valueOf(R.drawable.wheel21), Integer.valueOf(R.drawable.wheel22), Integer.valueOf(R.drawable.wheel23)};
    /**
     * Eleven entries cycling fishr1 to fishr4, matching the eleven-slot frame arrays.
     */
    Integer[] fishRightIds = {Integer.valueOf(R.drawable.fishr1), Integer.valueOf(R.drawable.fishr2), Integer.valueOf(R.drawable.fishr3), Integer.valueOf(R.drawable.fishr4), Integer.valueOf(R.drawable.fishr1), Integer.valueOf(R.drawable.fishr2), Integer.valueOf(R.drawable.fishr3), Integer.valueOf(R.drawable.fishr4), Integer.valueOf(R.drawable.fishr1), Integer.valueOf(R.drawable.fishr2), Integer.valueOf(R.drawable.fishr3)};
    Integer[] fishAnimIds = {Integer.valueOf(R.drawable.fishanim1), Integer.valueOf(R.drawable.fishanim2), Integer.valueOf(R.drawable.fishanim3), Integer.valueOf(R.drawable.fishanim4),
            Integer.valueOf(R.drawable.fishanim5), Integer.valueOf(R.drawable.fishanim6), Integer.valueOf(R.drawable.fishanim7), Integer.valueOf(R.drawable.fishanim8)};
    Integer[] blueIds = {Integer.valueOf(R.drawable.blue1), Integer.valueOf(R.drawable.blue2), Integer.valueOf(R.drawable.blue3),
            Integer.valueOf(R.drawable.blue4), Integer.valueOf(R.drawable.blue5), Integer.valueOf(R.drawable.blue6), Integer.valueOf(R.drawable.blue7),
            Integer.valueOf(R.drawable.blue8)};
    Integer[] bubbleIds = {Integer.valueOf(R.drawable.bubble1), Integer.valueOf(R.drawable.bubble2), Integer.valueOf(R.drawable.bubble3), Integer.valueOf(R.drawable.bubble4), Integer.valueOf(R.drawable.bubble5)};

    /**
     * Ten entries; the last two repeat blue_anim1 and blue_anim2.
     */
    Integer[] blueAnimIds  = {Integer.valueOf(R.drawable.blue_anim1), Integer.valueOf(R.drawable.blue_anim2), Integer.valueOf(R.drawable.blue_anim3), Integer.valueOf(R.drawable.blue_anim4)
            , Integer.valueOf(R.drawable.blue_anim5), Integer.valueOf(R.drawable.blue_anim6), Integer.valueOf(R.drawable.blue_anim7), Integer.valueOf(R.drawable.blue_anim8)
            , Integer.valueOf(R.drawable.blue_anim1), Integer.valueOf(R.drawable.blue_anim2)};

    Matrix fishFlipMatrix;
    Matrix fishAnimFlipMatrix;
    Matrix fishRightFlipMatrix;
    Matrix blueFlipMatrix;
    Matrix spareMatrix;

    /**
     * Order matters. loadFishAndBlueAnimFrames sets up fishFlipMatrix, which its blue loop also
     * uses. loadScreenBitmaps indexes foregroundIds with FishScreenService.foregroundIndex, which
     * must be 0 to 9 at this point.
     */
    public SpriteSheet(Context context2) {
        this.context = context2;
        this.decodeOptions = new BitmapFactory.Options();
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

        // preScale(-1, 1) mirrors horizontally, giving frames that face the other way. Running a
        // loader twice on the same instance applies -1 again and cancels the flip.
        this.fishAnimFlipMatrix.preScale(-1.0f, 1.0f);
        for (int i = 0; i < this.fishAnimIds.length; i++) {

            // Frames are a quarter of the screen wide and a thirteenth high. On 1080 x 1920 that
            // is 270 x 147 after integer division.
            fishAnimFrames[i] = Bitmap.createScaledBitmap(Bitmap.createBitmap(BitmapFactory.decodeResource(this.context.getResources(), this.fishAnimIds[i].intValue(), this.decodeOptions)),
                    screenWidth / 4, screenHeight / 13, true);
            fishAnimFlippedFrames[i] = Bitmap.createBitmap(fishAnimFrames[i], 0, 0, fishAnimFrames[i].getWidth(), fishAnimFrames[i].getHeight(), this.fishAnimFlipMatrix, true);

        }
    }
    private void loadFishRightAndBlueFrames() {

        this.fishRightFlipMatrix.preScale(-1.0f, 1.0f);
        for (int i = 0; i < this.fishRightIds.length; i++) {

            this.fishRightFrames[i] = Bitmap.createScaledBitmap(Bitmap.createBitmap(BitmapFactory.decodeResource(this.context.getResources(), this.fishRightIds[i].intValue(), this.decodeOptions)),
                    screenWidth / 4, screenHeight / 13, true);
            this.fishRightFlippedFrames[i] = Bitmap.createBitmap(this.fishRightFrames[i], 0, 0, this.fishRightFrames[i].getWidth(), this.fishRightFrames[i].getHeight(), this.fishRightFlipMatrix, true);

        }
        this.blueFlipMatrix.preScale(-1.0f, 1.0f);
        for (int i2 = 0; i2 < this.blueIds.length; i2++) {

            this.blueFrames[i2] = Bitmap.createScaledBitmap(Bitmap.createBitmap(BitmapFactory.decodeResource(this.context.getResources(), this.blueIds[i2].intValue(), this.decodeOptions)),
                    screenWidth / 4, screenHeight / 13, true);
            this.blueFlippedFrames[i2] = Bitmap.createBitmap(this.blueFrames[i2], 0, 0, this.blueFrames[i2].getWidth(), this.blueFrames[i2].getHeight(), this.blueFlipMatrix, true);

        }
    }

    private void loadBubblesAndWheelFrames() {
        for (int i = 0; i < this.bubbleIds.length; i++) {

            // Bubbles are square and sized from the height only: 1920 / 20 + 50 = 146 px on a
            // 1920-high screen.
            this.bubbleFrames[i] = Bitmap.createScaledBitmap(Bitmap.createBitmap(BitmapFactory.decodeResource(this.context.getResources(), this.bubbleIds[i].intValue(), this.decodeOptions)),
                    (screenHeight / 20) + 50, (screenHeight / 20) + 50, true);

        }
        for (int i2 = 0; i2 < wheelIds.length; i2++) {

            // Wheel frames have a fixed 220 x 350 size on every screen.
            wheelFrames[i2] = Bitmap.createScaledBitmap(Bitmap.createBitmap(BitmapFactory.decodeResource(this.context.getResources(), this.wheelIds[i2].intValue(), this.decodeOptions)),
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

            bitmap = BitmapFactory.decodeResource(this.context.getResources(), backgroundIds[PrefsManager.peekInstance().getInt(PrefKeys.backgroundPref, 3)].intValue());
        } else {


            byte[] b = Base64.decode(savedBgString, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);

        }

        return bitmap;
    }

    private void loadFishAndBlueAnimFrames() {

        this.fishFlipMatrix.preScale(-1.0f, 1.0f);
        for (int i = 0; i < this.fishIds.length; i++) {

            this.fishFrames[i] = Bitmap.createScaledBitmap(Bitmap.createBitmap(BitmapFactory.decodeResource(this.context.getResources(), this.fishIds[i].intValue(), this.decodeOptions)),
                    screenWidth / 4, screenHeight / 13, true);
            this.fishFlippedFrames[i] = Bitmap.createBitmap(this.fishFrames[i], 0, 0, this.fishFrames[i].getWidth(), this.fishFrames[i].getHeight(), this.fishFlipMatrix, true);

        }

        for (int i2 = 0; i2 < this.blueAnimIds.length; i2++) {

            this.blueAnimFrames[i2] = Bitmap.createScaledBitmap(Bitmap.createBitmap(BitmapFactory.decodeResource(this.context.getResources(), this.blueAnimIds[i2].intValue(), this.decodeOptions)),
                    screenWidth / 4, screenHeight / 13, true);
            // Uses fishFlipMatrix, which holds the same horizontal mirror.
            this.blueAnimFlippedFrames[i2] = Bitmap.createBitmap(this.blueAnimFrames[i2], 0, 0, this.blueAnimFrames[i2].getWidth(), this.blueAnimFrames[i2].getHeight(), this.fishFlipMatrix, true);

        }
    }

    public void loadScreenBitmaps() {
        // Foreground and background are stretched to the full screen. Width comes from
        // FishScreenService directly, height from this class's copy.
        this.foreground = Bitmap.createScaledBitmap(Bitmap.createBitmap(BitmapFactory.decodeResource(this.context.getResources(), this.foregroundIds[FishScreenService.foregroundIndex].intValue(), this.decodeOptions)),
                FishScreenService.screenWidth, screenHeight, true);
        this.background = Bitmap.createScaledBitmap(loadSavedBackground(), FishScreenService.screenWidth, screenHeight, true);

    }
}
