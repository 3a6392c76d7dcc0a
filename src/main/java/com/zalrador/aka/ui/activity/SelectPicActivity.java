/*
 * Picture picker that returns an image to its caller, taken either from the camera or from the
 * gallery, with a crop step in both cases. Request codes chain the flow: camera capture (101) and
 * gallery pick (102) each open CustomtailoringActivtiy with the image URI under request 103. A
 * successful 103 finishes this screen with RESULT_OK if EditUserInfoActivity.avatarBitmap is set.
 * photoUri carries the image location between these steps and survives in the saved instance
 * state.
 */
package com.zalrador.aka.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zalrador.aka.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SelectPicActivity extends Activity implements View.OnClickListener {
	private RelativeLayout layout;
	private Button takePhotoButton, pickPhotoButton, cancelButton;
	private Uri photoUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity can be recreated while the camera is in front; restoring photoUri keeps the
		// file location that request 101 needs.
		if (savedInstanceState != null) {
			photoUri = savedInstanceState.getParcelable("photoUri");
		}
		setContentView(R.layout.activity_select_pic);
		layout = (RelativeLayout) findViewById(R.id.sel_pic_layout);
		layout.setOnClickListener(this);
		
		takePhotoButton = (Button) findViewById(R.id.sel_pic_take_photo);
		takePhotoButton.setOnClickListener(this);
		pickPhotoButton = (Button) findViewById(R.id.sel_pic_pick_photo);
		pickPhotoButton.setOnClickListener(this);
		cancelButton = (Button) findViewById(R.id.sel_pic_cancel);
		cancelButton.setOnClickListener(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("photoUri", photoUri);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sel_pic_take_photo:
			// take a photo
			if (!com.zalrador.aka.utils.MiscUtils.isExternalStorageMounted()) {
				Toast.makeText(this, "\u5185\u5b58\u5361\u4e0d\u5b58\u5728", Toast.LENGTH_LONG)
						.show();
				break;
			}
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// Photos go into the imageDir folder under external storage; mkdirs creates any
			// missing parent folders.
			File photoDir = new File(Environment.getExternalStorageDirectory() + com.zalrador.aka.config.StoragePaths.imageDir);
			if (!photoDir.exists()) {
				photoDir.mkdirs();
			}
			// The file is named by the time to the second, so two shots within the same second
			// share one path.
			SimpleDateFormat sDateFormat = new SimpleDateFormat(
					"yyyyMMdd_HHmmss");
			photoUri = Uri.fromFile(new File(photoDir, sDateFormat
					.format(new Date()) + ".png"));
			// EXTRA_OUTPUT makes the camera write the image to photoUri; the result intent is not
			// read for case 101.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			startActivityForResult(intent, 101);
			break;

		case R.id.sel_pic_pick_photo:
			// pick photo
			Intent innerIntent = new Intent(); // "android.intent.action.GET_CONTENT"
			innerIntent.setType("image/*");
			innerIntent.setAction(Intent.ACTION_GET_CONTENT);
			innerIntent.addCategory(Intent.CATEGORY_OPENABLE);
			startActivityForResult(innerIntent, 102);
			break;

		// These cases fall through to default, so tapping the background or cancel just closes the
		// screen.
		case R.id.sel_pic_layout:
		case R.id.sel_pic_cancel:

		default:
			finish();
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that reaches the activity itself, not consumed by a child view, closes it.
		finish();
		return super.onTouchEvent(event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("sym", "onActivityResult-->" + requestCode);
		if (resultCode == SelectPicActivity.RESULT_OK) {
			switch (requestCode) {
				case 103:// cropped image ready
					// The crop screen's success is judged by the static avatarBitmap, not only the
					// result code; if it is null a toast is shown and this screen stays open.
					if (com.zalrador.aka.ui.activity.EditUserInfoActivity.avatarBitmap != null) {
						setResult(RESULT_OK, data);
						finish();
					} else {
						Toast.makeText(this, "\u9009\u62e9\u56fe\u7247\u6587\u4ef6\u51fa\u9519", Toast.LENGTH_LONG).show();
					}
					break;
				case 101:// take a photo ok
					Intent innerInt = new Intent(SelectPicActivity.this, CustomtailoringActivtiy.class);
					innerInt.putExtra("photoUri", photoUri);
					startActivityForResult(innerInt, 103);
					break;
				case 102:// pick a photo
					if (data != null) {
						photoUri = data.getData();
						// Content URIs are turned into a file path through the DATA column, and
						// other schemes pass through unchanged. If no cursor, column or row is
						// found, photoUri becomes null and the error toast below is shown.
						if (photoUri != null && photoUri.toString().startsWith("content://")) {
							String[] columns = { MediaStore.Images.Media.DATA };
							Cursor cursor = managedQuery(photoUri, columns, null, null, null);
							int columnIndex = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
							String path = (columnIndex >= 0 && cursor.moveToFirst()) ? cursor.getString(columnIndex) : null;
							photoUri = path != null ? Uri.parse(path) : null;
						}
					}
					
					if (data != null && photoUri != null) {
						Intent tailorIntent = new Intent(SelectPicActivity.this, CustomtailoringActivtiy.class);
						tailorIntent.putExtra("photoUri", photoUri);
						startActivityForResult(tailorIntent, 103);
					} else {
						Toast.makeText(this, "\u9009\u62e9\u56fe\u7247\u6587\u4ef6\u51fa\u9519", Toast.LENGTH_LONG).show();
					}
					break;
				default:
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void finish() {
		super.finish();
		// Applies the bottom slide-out animation on every close, including those from onTouchEvent
		// and from results.
		overridePendingTransition(R.anim.push_bottom_out, 0);
	}

}
