/*
 * Positive-button handler for HomeFragment's GPS prompt. It closes the dialog and opens the system
 * location settings from the host activity with request code 10004.
 */
package com.zalrador.aka.ui.view.home;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

final class GpsSettingsClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    GpsSettingsClickListener(HomeFragment tab) {
        this.fragment = tab;
    }

    @Override
    public final void onClick(View view) {
        fragment.dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        fragment.activityRef.get().startActivityForResult(intent, 10004);
    }
}
