/*
 * Click handler for one ranking header row: opens the consumption-star list, with the fragment's
 * held activity as the intent's context and the fragment starting it.
 */
package com.zalrador.aka.ui.view.home.hall;

import android.content.Intent;
import android.view.View;

import com.zalrador.aka.ui.activity.UserConsumStarActivity;

final class ConsumStarClickListener implements View.OnClickListener {
	final HallFragment	fragment;

	ConsumStarClickListener(HallFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(fragment.activityRef.get(),
				UserConsumStarActivity.class);
		fragment.startActivity(intent);
	}
}
