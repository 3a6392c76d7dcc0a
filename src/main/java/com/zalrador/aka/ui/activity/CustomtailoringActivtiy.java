/*
 * Crop screen that loads the image at the "photoUri" extra into a ClipImageLayout. Cancel is wired
 * to CloseClickListener and OK to SaveClickListener, each given this activity, and the layout's
 * bitmap is recycled when the screen is destroyed.
 */
package com.zalrador.aka.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.ui.view.userinfo.customtailoring.ClipImageLayout;

/**
 * 裁剪图片
 */
public class CustomtailoringActivtiy extends BaseActivity{

	ClipImageLayout clipImageLayout;
	private TextView okButton;
	private TextView cancelButton;
	private Uri photoUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customimg);
		clipImageLayout = ((ClipImageLayout) findViewById(R.id.id_clipImageLayout));
		okButton = ((TextView) findViewById(R.id.ok));
		cancelButton = ((TextView) findViewById(R.id.cancle));
		// Reads the Uri as given; an absent extra yields null, which is passed straight to
		// setimgView.
		photoUri = ((Uri) getIntent().getParcelableExtra("photoUri"));
		clipImageLayout.setimgView(photoUri);
		cancelButton.setOnClickListener(new CloseClickListener(this));
		okButton.setOnClickListener(new SaveClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the crop bitmap only after the screen is torn down, once nothing can still draw
		// it.
		clipImageLayout.recycleBitmap();
	}

}
