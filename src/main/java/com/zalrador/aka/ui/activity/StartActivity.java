/*
 * Splash screen: onCreate shows the start layout and starts a SplashThread with this activity, and
 * startHomeActivity opens HomeActivity and closes the splash. The back key ends the whole process
 * instead of just leaving this screen.
 */
package com.zalrador.aka.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;

public class StartActivity extends BaseActivity {

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);

		new SplashThread(this).start();
	}

	/**
	 * Opens the home screen and closes the splash screen.
	 */
	final void startHomeActivity() {
		startActivity(new Intent(this, HomeActivity.class));
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press counts, not auto-repeats; System.exit(0) then ends the process
		// rather than only this activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			System.exit(0);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
