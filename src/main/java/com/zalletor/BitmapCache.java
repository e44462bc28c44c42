/*
 * Two static bitmap lists, cached and recycled, shared process-wide and initially empty.
 */
package com.zalletor;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class BitmapCache {
    static ArrayList<Bitmap> cachedBitmaps = new ArrayList<>();
    static ArrayList<Bitmap> recycledBitmaps = new ArrayList<>();
}
