/*
 * A TextView that switches to the ROCK.TTF asset font when it is constructed with an attribute
 * set.
 */
package com.zalletor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextMediumFont extends TextView {

    public TextMediumFont(Context context) {
        super(context);
        applyFont(null);
    }

    public TextMediumFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(attrs);
    }

    public TextMediumFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(attrs);
    }

    private void applyFont(AttributeSet attrs) {
        // Creating the view in code without an AttributeSet skips this block and leaves the
        // default typeface.
        if (null != attrs) {
            TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.MyMainTextView);
            // Each instance reads the asset file again, and a missing ROCK.TTF makes construction
            // throw.
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "ROCK.TTF"));
            styledAttrs.recycle();
        }
    }
}
