package com.a26c.android.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView drawn with a fake-bold paint, which also bolds text whose font has no bold face.
 */
public class FakeBoldTextView extends TextView {

    public FakeBoldTextView(Context context) {
        this(context, null);
    }

    public FakeBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set on the paint rather than through a typeface, so text is bolded even when the font
        // has no bold face.
        getPaint().setFakeBoldText(true);
    }

    public void setBoldText(CharSequence text) {
        // Set again before the text, in case the paint's fake-bold flag was cleared after
        // construction.
        getPaint().setFakeBoldText(true);
        setText(text);
    }
}
