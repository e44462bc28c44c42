/*
 * A TextView that switches to the ROCKB.TTF asset font when it is constructed with an attribute
 * set.
 */
package com.zalletor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextBoldFont extends TextView {

    public TextBoldFont(Context context) {
        super(context);
        applyFont(null);
    }

    public TextBoldFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(attrs);
    }

    public TextBoldFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(attrs);
    }

    private void applyFont(AttributeSet attrs) {
        // The context-only constructor passes null here, so views created that way keep the
        // inherited typeface.
        if (null != attrs) {
            TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.MyMainTextView);
            // Every view loads a fresh Typeface from assets, and createFromAsset throws if the
            // file is missing.
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "ROCKB.TTF"));
            styledAttrs.recycle();
        }
    }
}
