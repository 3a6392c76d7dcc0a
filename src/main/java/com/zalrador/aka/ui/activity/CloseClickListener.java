/*
 * Click handler that finishes the CustomtailoringActivtiy it was built with, so any view it is
 * attached to acts as a close control.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class CloseClickListener implements android.view.View.OnClickListener {
	final CustomtailoringActivtiy activity;

	CloseClickListener(CustomtailoringActivtiy tailoringActivity)
	{
		super();
		activity = tailoringActivity;
	}

	public final void onClick(View view)
	{
		activity.finish();
	}
}
