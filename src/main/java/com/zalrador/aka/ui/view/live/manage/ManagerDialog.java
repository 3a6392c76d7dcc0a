/*
 * Full-height dialog with two swipeable pages, the room's managers and its black list, whose tab
 * styling follows the pager through PageChangeListener. loadLists stores the room id and sends
 * both list requests. ManageListCallback fills the managers field and setBlackList fills
 * blackList, and each adapter is created on first fill over that same list. Long presses on either
 * list open a confirmation held in confirmDialog, and removeManager and removeBlackUser drop one
 * row by uid.
 */
package com.zalrador.aka.ui.view.live.manage;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.ConfirmDialog;
import com.zalrador.aka.base.ui.view.HorizontalViewPager;
import com.zalrador.aka.bean.http.live.ManageListResponse;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.ui.view.userinfo.UserInfoContentPagerAdapter;
import com.zalrador.aka.utils.MiscUtils;
import com.zalrador.aka.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ManagerDialog extends Dialog implements View.OnClickListener {
	private Window window;
	private RelativeLayout manageLayout;
	private TextView manageTab;
	private TextView manageTabLine;

	private RelativeLayout blackListLayout;
	private TextView blackListTab;
	private TextView blackListTabLine;

	private LinearLayout bottomLayout;
	ListView manageListView;
	ListView blackListView;
	private HorizontalViewPager viewPager;

	Context context;
	private LayoutInflater inflater;

	private TextView manageTitle;
	private TextView blackListTitle;

	/**
	 * The adapters are built over these very lists, so rows change by mutating these lists and
	 * calling notifyDataSetChanged, never by replacing them.
	 */
	List<ManageListResponse.ManagerInfo> managers = new ArrayList<ManageListResponse.ManagerInfo>();
	List<ManageListResponse.ManagerInfo> blackList = new ArrayList<ManageListResponse.ManagerInfo>();

	/**
	 * Null until the first fill of the matching list creates them.
	 */
	ManagerListAdapter manageAdapter;
	ManagerListAdapter blackAdapter;

	/**
	 * Holds the confirmation opened by the latest long press; each long press replaces it, and the
	 * button listeners dismiss whatever it holds when clicked.
	 */
	ConfirmDialog confirmDialog;

	String roomId;

	public ManagerDialog(Context context) {
		super(context, R.style.DialogStyleUP);
		this.context = context;
		window = getWindow();
		window.setContentView(R.layout.dialog_manager);

		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = (int) ScreenUtils.screenWidth;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);

		inflater = LayoutInflater.from(this.context);

		manageLayout = (RelativeLayout) findViewById(R.id.manager_list_layout);
		manageTab = (TextView) findViewById(R.id.manager_list);
		manageTabLine = (TextView) findViewById(R.id.manager_list_line);

		blackListLayout = (RelativeLayout) findViewById(R.id.manager_black_list_layout);
		blackListTab = (TextView) findViewById(R.id.manager_black_list);
		blackListTabLine = (TextView) findViewById(R.id.manager_black_list_line);

		bottomLayout = (LinearLayout) findViewById(R.id.manager_bottom_layout);

		// Pages are added in this order, so index 0 is the manager list and 1 the black list,
		// matching onClick and updateTabs.
		LinearLayout manageViewContent = (LinearLayout) inflater.inflate(
				R.layout.manager_list, null);

		manageTitle = (TextView) manageViewContent
				.findViewById(R.id.manager_list_title);
		manageListView = (ListView) manageViewContent
				.findViewById(R.id.manager_listview);

		LinearLayout blackViewContent = (LinearLayout) inflater.inflate(
				R.layout.manager_black_list, null);

		blackListTitle = (TextView) blackViewContent
				.findViewById(R.id.manager_black_list_title);
		blackListView = (ListView) blackViewContent
				.findViewById(R.id.manager_black_listview);

		ArrayList<View> pages = new ArrayList<View>();
		pages.add(manageViewContent);
		pages.add(blackViewContent);
		viewPager = (HorizontalViewPager) findViewById(R.id.manager_viewpager);
		viewPager.setAdapter(new UserInfoContentPagerAdapter(pages));
		viewPager.setOnPageChangeListener(new PageChangeListener());
		viewPager.setCurrentItem(0);

		manageLayout.setOnClickListener(this);
		blackListLayout.setOnClickListener(this);
		bottomLayout.setOnClickListener(this);

		manageListView
				.setOnItemLongClickListener(new ManagerItemLongClickListener(
						this));

		blackListView
				.setOnItemLongClickListener(new BlackItemLongClickListener(this));
		// Titles start at zero counts, and updateTabs is called directly so the first tab is
		// styled before any page change is reported.
		setManageTitle(0, 0);
		setBlackListTitle(0);

		updateTabs(0);

	}

	/**
	 * Both requests start together with no ordering between their replies. Each carries the login
	 * parameters plus roomid, and calling again replaces the stored room id and re-sends both.
	 */
	public void loadLists(String roomId) {

		this.roomId = roomId;

		// 管理员
		HashMap<String, String> params = MiscUtils.getLoginParams();
		params.put("roomid", this.roomId + "");
		HttpHelper.sendRequest(Urls.buildUrl("/subroom/manage/manage_list"),
				new RequestParams(params), new ManageListCallback(this, ManageListResponse.class));

		// 黑名单
		HashMap<String, String> setParams = MiscUtils.getLoginParams();
		setParams.put("roomid", this.roomId + "");

		HttpHelper.sendRequest(Urls.buildUrl("/room/kick_list"),
				new RequestParams(setParams), new ManagerListCallback(this, ManageListResponse.class));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.manager_list_layout:
			viewPager.setCurrentItem(0);
			break;

		case R.id.manager_black_list_layout:
			viewPager.setCurrentItem(1);
			break;

		case R.id.manager_bottom_layout:
			dismiss();
			break;
		}
	}

	/**
	 * Index 0 highlights the manager tab in black with its underline, and any other index
	 * highlights the black list tab. The other tab turns gray4 and its underline goes INVISIBLE,
	 * so the tab keeps its size.
	 */
	private void updateTabs(int index) {
		if (index == 0) {
			manageTab.setTextColor(context.getResources().getColor(R.color.black));
			manageTabLine.setVisibility(View.VISIBLE);

			blackListTab
					.setTextColor(context.getResources().getColor(R.color.gray4));
			blackListTabLine.setVisibility(View.INVISIBLE);

		} else {
			manageTab
					.setTextColor(context.getResources().getColor(R.color.gray4));
			manageTabLine.setVisibility(View.INVISIBLE);

			blackListTab.setTextColor(context.getResources().getColor(R.color.black));
			blackListTabLine.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Removes the first entry whose uid equals the argument, and an unknown uid changes nothing.
	 * The loop breaks right after the removal, so the for-each iterator is never advanced over the
	 * changed list.
	 */
	void removeManager(String uid) {
		for (ManageListResponse.ManagerInfo info : managers) {
			if (info.getUid().equals(uid)) {
				managers.remove(info);
				manageAdapter.notifyDataSetChanged();
				break;
			}
		}
	}

	/**
	 * Same single-match removal as removeManager, applied to blackList and its adapter.
	 */
	void removeBlackUser(String uid) {
		for (ManageListResponse.ManagerInfo info : blackList) {
			if (info.getUid().equals(uid)) {
				blackList.remove(info);
				blackAdapter.notifyDataSetChanged();
				break;
			}
		}
	}

	/**
	 * Copies the given entries into blackList instead of keeping the argument, so the adapter's
	 * list stays the same object. For example, a list of 3 entries sets the title count to 3.
	 */
	void setBlackList(List<ManageListResponse.ManagerInfo> list) {
		if (null == blackAdapter) {
			blackAdapter = new ManagerListAdapter(blackList, context);
			blackListView.setAdapter(blackAdapter);
		}
		blackList.clear();
		blackList.addAll(list);
		blackAdapter.notifyDataSetChanged();
		setBlackListTitle(list.size());
	}

	/** index 0: manager list page; 1: black list page */
	class PageChangeListener implements ViewPager.OnPageChangeListener {
		public void onPageScrollStateChanged(int state) {
		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		public void onPageSelected(int index) {
			updateTabs(index);
		}
	}

	/**
	 * The manager_list_set format receives count and then maxNum, for example 2 and 5 from a reply
	 * with two managers and a maximum of 5.
	 */
	final void setManageTitle(int count, int maxNum) {
		String title = String.format(context.getResources()
				.getString(R.string.manager_list_set), count, maxNum);
		manageTitle.setText(title);

	}

	final void setBlackListTitle(int count) {
		String title = String.format(context.getResources()
				.getString(R.string.manager_black_list_set), count);
		blackListTitle.setText(title);
	}

}
