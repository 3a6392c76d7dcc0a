/*
 * ScrollView subclass that adds no behavior of its own; its shorter constructors chain to the
 * three-argument one, passing null attributes and a zero default style.
 */
package com.zalrador.aka.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ComputeScrollView extends ScrollView {

	public ComputeScrollView(Context context) {
		this(context, null);
	}

	public ComputeScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ComputeScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
