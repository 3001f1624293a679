/*
 * Gives every instance one shared Typeface loaded from the app's assets, whichever constructor
 * built it.
 */
package com.dallazo.baoxianwang.weight;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView drawn with the icon font from assets/fonts/iconfont.ttf.
 */
public class FontTextView extends TextView {

    /**
     * Shared by all instances for the life of the process, so the font file is read only once.
     */
    private static Typeface sTypeface;

    public FontTextView(Context context) {
        super(context);
        init(context);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (sTypeface == null) {
            sTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/iconfont.ttf");
        }
        // Runs after the super constructor, so it overrides any typeface set through XML
        // attributes.
        setTypeface(sTypeface);
    }
}
