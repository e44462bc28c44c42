/*
 * Loads its native library when the class initializes; MitAdsService is implemented in that
 * library and returns a String.
 */
package com.zalletor.MitUtils;

import android.content.Context;

public class LoadMakSekure {
    Context appContext;

    static {
        System.loadLibrary("MakSekure");
    }

    public native String MitAdsService();
    public LoadMakSekure(Context _context) {
        appContext = _context;
    }



}
