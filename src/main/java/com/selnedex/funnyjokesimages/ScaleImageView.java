/*
 * An ImageView with only the two-argument constructor, which layout inflation calls, and no
 * behaviour of its own.
 */
package com.selnedex.funnyjokesimages;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The pager's image view.
 */
public class ScaleImageView extends ImageView {
	public ScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
