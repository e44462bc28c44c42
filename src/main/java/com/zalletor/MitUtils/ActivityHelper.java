/*
 * Provides a static entry point that takes an activity and a URL.
 */
package com.zalletor.MitUtils;

import android.app.Activity;

public class ActivityHelper {
    // Intentionally does nothing.
    public static void openUrl(Activity activity, String url) {
    }
}
