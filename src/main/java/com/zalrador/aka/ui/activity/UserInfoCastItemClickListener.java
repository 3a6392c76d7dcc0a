/*
 * Starts video playback for the tapped row of the profile list by mapping each list position to an
 * entry of videoList.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class UserInfoCastItemClickListener implements OnItemClickListener {

	UserInfoCastItemClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	final UserInfoActivity activity;

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The first two list rows are headers
		if (position > 1 && activity.userInfoData.getUserinfo() != null) {
			// Position 2 maps to videoList index 0 and position 5 to index 3. Taps are ignored
			// until user info has loaded.
			UserInfoActivity.playVideo(activity, activity.videoList.get(position-2));
		}
	}
}
