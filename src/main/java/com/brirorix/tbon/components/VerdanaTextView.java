/*
 * Gives every instance the Verdana typeface from the assets folder, applied at the end of each of
 * the three constructors so views built in code and inflated from layouts look the same.
 */
package com.brirorix.tbon.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that shows its text in the Verdana typeface from the app's assets.
 */
public class VerdanaTextView extends TextView {

	public VerdanaTextView(Context context) {
		super(context);
		setVerdana(context);
	}

	public VerdanaTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVerdana(context);
	}

	public VerdanaTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setVerdana(context);
	}

	/**
	 * Loads the font file on every call, so each view creates its own Typeface from assets/fonts.
	 */
	private void setVerdana(Context context) {
		setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Verdana.ttf"));
	}
}
