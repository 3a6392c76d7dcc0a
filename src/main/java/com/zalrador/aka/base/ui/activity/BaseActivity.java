/*
 * Base activity for the app's screens. onCreate hides the title bar, keeps the screen on and
 * registers with ActivityStack, and onDestroy hands that reference back and recycles screenBit.
 * Resume and pause are forwarded to MobclickAgent. It also runs the IM token fetch and connect,
 * the update check, a loading dialog and a discard-confirm dialog. Their helper callbacks call
 * back into showUpdateDialog and the empty hooks jumpPage and onCheckVersionResult, which
 * subclasses can override.
 */
package com.zalrador.aka.base.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.zalrador.aka.ActivityStack;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.ConfirmDialog;
import com.zalrador.aka.base.ui.view.LoadingDialog;
import com.zalrador.aka.bean.http.CheckUpdateResponse;
import com.zalrador.aka.bean.http.msg.GetIMTokenResponse;
import com.zalrador.aka.config.AppState;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.utils.AppLogger;
import com.zalrador.aka.utils.MiscUtils;

import io.rong.imkit.RongIM;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class BaseActivity extends FragmentActivity {
	
	public AppLogger logger = AppLogger.getInstance();
	public Bitmap screenBit;
    private LoadingDialog loadingDialog;
    private WeakReference<Activity> stackReference;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so this runs ahead of
		// super.onCreate and any setContentView in a subclass.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		// The weak reference returned here is the one passed to ActivityStack.finishActivity in
		// onDestroy.
		stackReference = ActivityStack.addActivity(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause below, so the analytics library sees each resume and
		// pause of this activity.
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.finishActivity(stackReference);
        // The isRecycled check skips a bitmap that was already released; nulling the field makes
        // screenShot return null afterwards.
        if (screenBit != null && !screenBit.isRecycled()) {
            screenBit.recycle();
            screenBit = null;
        }
    }
	
	// Returns the stored screen bitmap
	public Bitmap screenShot() {
		return screenBit;
	}
	
	public void getIMToken() {
		// A token cached in AppState.imToken is reused. Otherwise it is requested from the server,
		// and GetIMTokenCallback stores it and connects.
		if (!TextUtils.isEmpty(AppState.imToken)) {
			connect(AppState.imToken);
		} else {
			HashMap<String, String> get_token = MiscUtils.getLoginParams();
			HttpHelper.sendRequest(Urls.buildUrl("/apis/rongcloud/get_token"), new RequestParams(get_token), new GetIMTokenCallback(this, GetIMTokenResponse.class));
		}
	}
	
	// Connects to RongIM only from the main process
	public void connect(String token) {
		// Only the process whose name equals the package name connects, so every other process of
		// the app skips RongIM.connect.
		if (getApplicationInfo().packageName.equals(MiscUtils.getProcessName(getApplicationContext()))) {
			RongIM.connect(token, new RongConnectCallback(this));
		}
	}
	
	/**
	 * Empty hook that RongConnectCallback calls after a successful IM connection.
	 */
	public void jumpPage() {}

    /**
     * The dialog is created once and reused until dismissProgerssDialog clears it; any exception
     * from show is printed, not rethrown.
     */
    public void loading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
        }
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);
        try {
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



	/**.
     * 检测版本信息
     * @param isManualClick 是否手动点击
     */
    public void detectUpdate(boolean isManualClick) {
        HashMap<String, String> map = MiscUtils.getLoginParams();
        // AppState.channelCode is sent as the channel_code string.
        map.put("channel_code", String.valueOf(AppState.channelCode));
        HttpHelper.sendRequest(Urls.buildUrl("/check/update"), new RequestParams(map), new CheckUpdateCallback(this, CheckUpdateResponse.class, isManualClick));
    }

    /**
     * Shows a toast rather than a dialog; CheckUpdateCallback calls it for update types 2 and 3.
     */
    public void showUpdateDialog() {
        MiscUtils.showToast(this, getString(R.string.update_tips));
    }

    /**.
     * 退出此页面
     */
    public void pressBack() {
        // Outside touches cannot close the dialog: yes dismisses it and finishes with RESULT_OK,
        // and no only dismisses it.
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("是否放弃本次修改");
        dialog.setPositiveButton(getResources().getString(R.string.yes), new DiscardClickListener(this, dialog));
        dialog.setNegativeButton(getResources().getString(R.string.no), new CancelClickListener(this, dialog));
        dialog.show();
    }

    public void dismissProgerssDialog() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadingDialog = null;
        }
    }

    /**
     * Empty hook called right after showUpdateDialog for update types 2 and 3.
     */
    public void onCheckVersionResult() {}
}
