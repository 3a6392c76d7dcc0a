package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the GIF library's text view (its native decoder does not load under the tests):
 * a plain TextView; the app sets its text and spans like any TextView's.
 */
public class GifTextView extends TextView {

	public GifTextView(Context context) {
		super(context);
	}

	public GifTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GifTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
