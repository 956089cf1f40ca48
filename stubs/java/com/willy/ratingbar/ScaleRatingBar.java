// Stand-in for SimpleRatingBar's ScaleRatingBar (com.willy.ratingbar, not served): the star row of BaseRatingBar.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stars change with no scale animation in this stub, unlike the library's ScaleRatingBar.
 */
public class ScaleRatingBar extends BaseRatingBar {
    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
