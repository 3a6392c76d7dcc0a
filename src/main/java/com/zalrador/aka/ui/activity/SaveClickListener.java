/*
 * On save, hands the bitmap clipped in CustomtailoringActivtiy to three static holders:
 * EditUserInfoActivity.avatarBitmap, WantToLiveActivity.pickedImage and
 * ChangeLiveBgImg.pendingBitmap. It then finishes with RESULT_OK, so whichever screen started the
 * crop can read the image.
 */
package com.zalrador.aka.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class SaveClickListener implements android.view.View.OnClickListener {
	final CustomtailoringActivtiy activity;

	SaveClickListener(CustomtailoringActivtiy tailoringActivity)
	{
		super();
		activity = tailoringActivity;
	}

	public final void onClick(View view)
	{
		// The old avatar and picked image are released before their static fields are overwritten.
		EditUserInfoActivity.recycleAvatar();
		EditUserInfoActivity.avatarBitmap = activity.clipImageLayout.getClippedBitmap();
        WantToLiveActivity.releaseImage();
        WantToLiveActivity.pickedImage = activity.clipImageLayout.getClippedBitmap();
        ChangeLiveBgImg.pendingBitmap = activity.clipImageLayout.getClippedBitmap();
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
	}
}
