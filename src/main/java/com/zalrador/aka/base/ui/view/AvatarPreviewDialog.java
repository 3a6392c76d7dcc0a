/*
 * Dialog filling the whole window with one image that Universal Image Loader fetches from a url;
 * the image view itself closes the dialog when tapped.
 */
package com.zalrador.aka.base.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrador.aka.R;

/**
 * Full-screen view of a profile's avatar; a tap closes it.
 */
public final class AvatarPreviewDialog extends Dialog implements View.OnClickListener {

	private ImageView imageView;

	public AvatarPreviewDialog(Context context) {
		super(context, R.style.WidgetsDialog);
		setContentView(R.layout.dialog_avatar_preview);
		// Both dimensions match the parent so the preview covers the screen rather than wrapping
		// the image.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(lp);
		imageView = (ImageView) findViewById(R.id.avatar_preview_image);
		imageView.setOnClickListener(this);
	}

	public final void setImageUrl(String url) {
		// The image loader fetches and decodes in the background, so the picture may appear after
		// the dialog is already showing.
		ImageLoader.getInstance().displayImage(url, imageView);
	}

	@Override
	public final void onClick(View v) {
		dismiss();
	}
}
