/*
 * Drives the main screen's bottom bar and outside requests. onCreate stores the tab views in a
 * HomeTabHolder and shows tab 0. It then sends the chat server list and resource config requests,
 * and for a logged-in user the advanced-settings and live-status requests, each callback receiving
 * this activity. State those callbacks and helpers share sits in package-private fields: handler,
 * liveDialog, anchorState and the strings that startDownload passes to DownloadTask.
 * onActivityResult routes results to the fragment that owns each request code.
 */
package com.zalrador.aka.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.base.ui.view.ConfirmDialog;
import com.zalrador.aka.bean.AdvancedBean;
import com.zalrador.aka.bean.anchorStateBean;
import com.zalrador.aka.bean.http.CfgResourceResponse;
import com.zalrador.aka.bean.http.ServerConfigResponse;
import com.zalrador.aka.bean.http.live.LiveStatusResponse;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.download.DownloadTask;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.ui.view.home.HomeFragment;
import com.zalrador.aka.ui.view.home.HomeTabHolder;
import com.zalrador.aka.ui.view.usercenter.UserCenterFragment;
import com.zalrador.aka.utils.MiscUtils;
import com.zalrador.aka.utils.PreferenceHelper;

import io.rong.imkit.RongIM;

/**
 * 主页: 首页 (HomeFragment) 和 我的 (UserCenterFragment) 两个底部标签, 切换时 hide/show; 中间的直播按钮开播
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Loaded from the file_settings store in onCreate, so it is null before then.
	 */
	PreferenceHelper settings;
	/**
	 * Created in onCreate as a HomeMessageHandler bound to this activity, so messages sent to it
	 * reach this instance.
	 */
	Handler handler;
	/** Failed level-archive downloads so far. */
	int selectedIndex;
	/** Level-archive URL. */
	String imToken;
	/** Directory the level archive unzips into. */
	String imAppKey;
	/** Level version saved once the archive is unzipped. */
	int pendingIndex;
	/**
	 * Built on the first showContinueLiveDialog call and reused afterwards, so its message and
	 * buttons are set only once.
	 */
	ConfirmDialog liveDialog;
	LiveStatusResponse.LiveStatus anchorState;

	private HomeTabHolder tabHolder;
	private LinearLayout bottomLayout;
	/**
	 * Slot 0 holds the home fragment and slot 1 the user-center fragment. Each stays null until
	 * its tab is first selected, and after that it is kept and only hidden or shown.
	 */
	private Fragment[] fragments = new Fragment[2];
	/**
	 * -1 means no tab is shown yet, which makes the first selectTab skip the hide step.
	 */
	private int currentTab = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		settings = PreferenceHelper.getInstance(this, "file_settings");
		handler = new HomeMessageHandler(this);

		// The fragments look the bottom bar up in onViewCreated, so it is found before any is added.
		bottomLayout = (LinearLayout) findViewById(R.id.home_bottom_layout);
		tabHolder = new HomeTabHolder();
		tabHolder.tabContainers[0] = (LinearLayout) findViewById(R.id.home_tab_home);
		tabHolder.tabContainers[1] = (LinearLayout) findViewById(R.id.home_tab_usercenter);
		tabHolder.tabIcons[0] = (ImageView) findViewById(R.id.home_tab_home_ico);
		tabHolder.tabIcons[1] = (ImageView) findViewById(R.id.home_tab_usercenter_ico);
		tabHolder.tabLabels[0] = (TextView) findViewById(R.id.home_tab_home_text);
		tabHolder.tabLabels[1] = (TextView) findViewById(R.id.home_tab_usercenter_text);
		// tabCount bounds this loop and the styling loop in selectTab, so it must be at most 2,
		// the number of slots filled above.
		for (int i = 0; i < tabHolder.tabCount; i++) {
			tabHolder.tabContainers[i].setOnClickListener(this);
		}
		findViewById(R.id.home_tab_live).setOnClickListener(this);
		// Runs only after the tab views are stored, because selectTab styles every tab's icon and
		// label.
		selectTab(0);

		// Both config requests go out for every user, logged in or not, with the login params as
		// request parameters.
		HttpHelper.sendRequest(Urls.buildUrl("/apis/chat/iplist"), new RequestParams(MiscUtils.getLoginParams()),
				new ChatServerConfigCallback(this, ServerConfigResponse.class));
		HttpHelper.sendRequest(Urls.buildUrl("/apis/cfg_resource"), new RequestParams(MiscUtils.getLoginParams()),
				new MasterLevelCallback(this, CfgResourceResponse.class));
		if (UserLoginInfo.getInstance().isLogin()) {
			HttpHelper.sendRequest(Urls.buildUrl("/account/get_advanced"), new RequestParams(MiscUtils.getLoginParams()),
					new PushSettingsCallback(this, AdvancedBean.class));
			HttpHelper.sendRequest(Urls.buildUrl("/anchor/live_status"), new RequestParams(MiscUtils.getLoginParams()),
					new AnchorStateCallback(this, anchorStateBean.class));
			// The IM token request is skipped when RongIM already reports a client.
			if (RongIM.getInstance().getRongIMClient() == null) {
				getIMToken();
			}
		}
	}

	/**
	 * Downloads the anchor-level archive named by imToken into imAppKey.
	 */
	static void startDownload(HomeActivity activity) {
		// Each call starts a new DownloadTask that reads imToken and imAppKey at that moment, so
		// both must be set before the call. HomeDownloadListener is given this activity.
		new DownloadTask(activity, new HomeDownloadListener(activity), activity.imToken, activity.imAppKey).start();
	}

	/**
	 * The anchor's room is still live: offer to go back to it.
	 */
	void showContinueLiveDialog() {
		if (liveDialog == null) {
			liveDialog = new ConfirmDialog(this);
			liveDialog.setCanceledOnTouchOutside(false);
			liveDialog.setMessage(getString(R.string.home_continue_live));
			liveDialog.setPositiveButton(getString(R.string.ok), new HomeDialogConfirmListener(this));
			liveDialog.setNegativeButton(getString(R.string.cancel), new HomeDialogDismissListener(this));
		}
		// Because the dialog is reused, calling show() again reopens it after an earlier cancel.
		liveDialog.show();
	}

	/**
	 * Opens the going-live screen.
	 */
	void startLiveRoom() {
		Intent intent = new Intent(this, WantToLiveActivity.class);
		startActivity(intent);
	}

	public View getBottomLayout() {
		return bottomLayout;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.home_tab_home:
				selectTab(0);
				break;
			case R.id.home_tab_usercenter:
				selectTab(1);
				break;
			case R.id.home_tab_live:
				startLiveRoom();
				break;
			default:
				break;
		}
	}

	/**
	 * Hides the current fragment and adds or shows the target in one transaction, then restyles
	 * the bar. Example: going from tab 0 to tab 1 when tab 1 has never been opened hides
	 * fragments[0], adds a new UserCenterFragment, commits, marks icon 1 selected, sets label 1
	 * black, and sets currentTab to 1.
	 */
	private void selectTab(int position) {
		// Reselecting the tab already shown does nothing, so its fragment is not hidden and shown
		// again.
		if (currentTab == position) {
			return;
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (currentTab >= 0) {
			transaction.hide(fragments[currentTab]);
		}
		if (fragments[position] == null) {
			if (position == 0) {
				fragments[position] = new HomeFragment();
			} else {
				fragments[position] = new UserCenterFragment();
			}
			// Each added fragment is tagged with the string form of its tab's layoutIds entry.
			transaction.add(R.id.home_content, fragments[position], String.valueOf(tabHolder.layoutIds[position]));
		} else {
			transaction.show(fragments[position]);
		}
		transaction.commit();
		for (int i = 0; i < tabHolder.tabCount; i++) {
			tabHolder.tabIcons[i].setSelected(i == position);
			// 0xff000000 is opaque black for the chosen label. The other labels get
			// main_text_color.
			tabHolder.tabLabels[i].setTextColor(i == position ? 0xff000000
					: getResources().getColor(R.color.main_text_color));
		}
		currentTab = position;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Requests the fragments start through this activity come back here.
		switch (requestCode) {
			// fragments[0] needs no null check, because onCreate always creates it through
			// selectTab(0).
			case 10003:
				fragments[0].onActivityResult(requestCode, resultCode, data);
				break;
			case 10000:
			// Codes 10000 and 1 reach the user-center fragment only if that tab has been opened.
			// Otherwise they are dropped.
			case 1:
				if (fragments[1] != null) {
					fragments[1].onActivityResult(requestCode, resultCode, data);
				}
				break;
			default:
				break;
		}
	}
}
