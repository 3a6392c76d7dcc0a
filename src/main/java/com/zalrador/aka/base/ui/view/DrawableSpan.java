/*
 * ImageSpan built from a ready Drawable, using ImageSpan's default bottom alignment.
 */
package com.zalrador.aka.base.ui.view;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Shows an emoji or face drawable in place of its text in chat and danmu messages. The drawable
 * must have its bounds set.
 */
public final class DrawableSpan extends ImageSpan {

	public DrawableSpan(Drawable drawable) {
		super(drawable);
	}
}
