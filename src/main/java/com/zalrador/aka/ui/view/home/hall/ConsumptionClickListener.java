/*
 * Click handler for the other ranking header row: opens the consumption list screen, built from
 * the fragment's held activity and started through the fragment itself.
 */
package com.zalrador.aka.ui.view.home.hall;

import android.content.Intent;
import android.view.View;

import com.zalrador.aka.ui.activity.UserConsumPtionActivity;

final class ConsumptionClickListener implements View.OnClickListener {
	final HallFragment	fragment;

	ConsumptionClickListener(HallFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(fragment.activityRef.get(),
				UserConsumPtionActivity.class);
		fragment.startActivity(intent);
	}
}
