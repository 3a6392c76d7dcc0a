/*
 * Shows two star-ranking lists, a day list on page 0 and a week list on page 1, in a two-page
 * ViewPager with tab headers and an underline that slides with the pages. loadRank sends one
 * request to the week_star_rank endpoint and hands the reply to a callback built with
 * CouponBean.class. showDayRank and showWeekRank each fill one list from a CouponBean.Coupon or
 * show that page's empty view. Page switches and pull-to-refresh on either page call loadRank
 * again. Scroll listeners built with this activity can slide the bottom coupon bar through
 * hideCouponBottom and showCouponBottom, whose animator sets cancel each other.
 */
package com.zalrador.aka.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.base.ui.view.PullToRefreshView;
import com.zalrador.aka.bean.CouponBean;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.ui.view.usercenter.StarRankAdapter;
import com.zalrador.aka.ui.view.usercenter.WeekStarRankAdapter;
import com.zalrador.aka.ui.view.userinfo.UserInfoContentPagerAdapter;
import com.zalrador.aka.utils.MiscUtils;
import com.zalrador.aka.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserConsumStarActivity extends BaseActivity implements
		View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnTipsTouchListener {
	private RelativeLayout backButton;
	private TextView titleView;
	private LayoutInflater inflater;
	private ViewPager viewPager;
	private Resources resources;
	/**
	 * 底部展示当前我的星票页的toolbar
	 */
	RelativeLayout couponBottomView;
	/**
	 * 总榜
	 */
	private LinearLayout totalListTab;
	/**
	 * 感动榜
	 */
	private LinearLayout sensationTab;
	AnimatorSet showAnimator;
	AnimatorSet hideAnimator;
	DisplayImageOptions defaultImage;
	CouponBean.MyCoupon myCoupon;
	private TextView tabLine;
	private int tabLineWidth;
	ImageView userImage;
	TextView starNumberText;
	TextView starText;
	/**
	 * Index of the selected page and of its entry in tabViews: 0 is the day or total tab, 1 the
	 * week or sensation tab. onTouchDown also reads it to pick which refresh view gets the header
	 * tips.
	 */
	int currentTab = 0;
	/**
	 * Holds the two tab labels in page order, so onPageSelected can recolour them by page index.
	 */
	private TextView[] tabViews = new TextView[2];
	PullToRefreshView weekRefreshView, dayRefreshView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_star_layout);
		inflater = LayoutInflater.from(this);
		resources = getResources();
		backButton = (RelativeLayout) findViewById(R.id.top_back);
		titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText(R.string.usercenter_star);
		backButton.setOnClickListener(this);
		viewPager = (ViewPager) findViewById(R.id.usercenterstar_viewpager);
		tabLine = (TextView) findViewById(R.id.usercenter_tab_line);
		tabViews[0] = (TextView) findViewById(R.id.totallist_text);
		tabViews[1] = (TextView) findViewById(R.id.sensation3_text);
		totalListTab = (LinearLayout) findViewById(R.id.totallist);
		sensationTab = (LinearLayout) findViewById(R.id.sensation3);
		totalListTab.setOnClickListener(this);
		sensationTab.setOnClickListener(this);
		userImage = (ImageView) findViewById(R.id.myuserimg);
		starNumberText = (TextView) findViewById(R.id.myuserstarnumber);
		starText = (TextView) findViewById(R.id.myuserstar);
		defaultImage = MiscUtils
				.buildRoundedImageOptions(R.drawable.default_newblogfaceico);
		couponBottomView = (RelativeLayout) findViewById(R.id.mycouponbottom);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabLine
				.getLayoutParams();
		// The underline is one sixth of the screen wide, and each tab is half the screen, which is
		// three underline widths. The params object is changed in place, and the width is cached
		// for onPageScrolled.
		params.width = (int) (ScreenUtils.screenWidth / 6.0F);
		tabLineWidth = params.width;
		ArrayList<View> viewList = new ArrayList<View>();
		// Both pages inflate the same layout with no parent. Each page's list, empty view and
		// refresh view are looked up inside its own inflated view, so the shared ids don't clash.
		LinearLayout dayView = (LinearLayout) inflater.inflate(
				R.layout.startranking_layout, null);
		viewList.add(dayView);
		dayRankList = (ListView) dayView.findViewById(R.id.startlist);
		dayEmptyView = (RelativeLayout) dayView
				.findViewById(R.id.startnotcontentinfo);
		// The scroll listeners are field initializers, which run when the activity is constructed,
		// so they are already set when onCreate reaches this line.
		dayRankList.setOnScrollListener(dayScrollListener);
		dayRefreshView = (PullToRefreshView) dayView.findViewById(R.id.start_refresh_view);
		dayRefreshView.setOnHeaderRefreshListener(this);
		dayRefreshView.setOnSetTipsTextListener(this);
		LinearLayout sensationView = (LinearLayout) inflater.inflate(
				R.layout.startranking_layout, null);
		viewList.add(sensationView);
		weekRankList = (ListView) sensationView.findViewById(R.id.startlist);
		weekEmptyView = (RelativeLayout) sensationView
				.findViewById(R.id.startnotcontentinfo);
		weekRankList.setOnScrollListener(weekScrollListener);
		weekRefreshView = (PullToRefreshView) sensationView.findViewById(R.id.start_refresh_view);
		weekRefreshView.setOnHeaderRefreshListener(this);
		weekRefreshView.setOnSetTipsTextListener(this);
		UserInfoContentPagerAdapter contentPagerAdapter = new UserInfoContentPagerAdapter(
				viewList);
		viewPager.setAdapter(contentPagerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener());
		// currentTab also starts at 0, so the page listener's change check would not reload for
		// this page. loadRank is called directly for the first fetch.
		viewPager.setCurrentItem(0);
		loadRank();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		// Tab clicks only move the pager. Recolouring the labels and reloading are left to
		// PageChangeListener.onPageSelected.
		case R.id.totallist:
			viewPager.setCurrentItem(0);
			break;
		case R.id.sensation3:
			viewPager.setCurrentItem(1);
			break;
		}
	}

	/**
	 * page change listener
	 */
	private final class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tabLine.getLayoutParams();
			// The margin puts the underline in the middle of the current tab and moves it by one
			// tab width as the swipe offset goes from 0 to 1. With a screen width of 720, w is
			// 120: page 0 gives margin 120 (the line spans 120–240, inside the 0–360 tab), page 1
			// gives 480, and page 0 halfway through a swipe gives 120 + 180 = 300.
			lp.leftMargin = (int) (tabLineWidth + (tabLineWidth * position * 3) + tabLineWidth * 3 * positionOffset);
			tabLine.setLayoutParams(lp);
		}

		@Override
		public void onPageSelected(int position) {
			// Acts only when the page really changes. The old label turns gray before currentTab
			// moves, then the new label turns black. Both branches call the same loadRank, so
			// every switch fetches both lists again.
			if (position != currentTab) {
				tabViews[currentTab].setTextColor(resources
						.getColor(R.color.gray_999999));
				currentTab = position;
				tabViews[currentTab].setTextColor(resources
						.getColor(R.color.black));
				if(position == 0){
					loadRank();
				} else if(position == 1){
					loadRank();
				}
			}
		}
	}
	
	private void loadRank() {
		loading();
		// The request carries only the login parameters. The one endpoint returns data for both
		// pages.
		HashMap<String, String> params = MiscUtils.getLoginParams();
		RequestParams requestParams = new RequestParams(params);
		String url = Urls.buildUrl("/rank/week_star_rank");
		HttpHelper.sendRequest(url, requestParams,
				new UserConsumStarCouponCallback(this, CouponBean.class));
	}

	private ListView dayRankList;
	private RelativeLayout dayEmptyView;
	private StarRankAdapter dayRankAdapter;// 星榜列表的adapter

	/**
	 * 
	 * 显示星榜
	 * 
	 * @param coupon
	 */
	public final void showDayRank(CouponBean.Coupon coupon) {
		// The field is replaced with the response's list, not filled in place. A null list and an
		// empty list both hide the ListView and show the empty view.
		dayRanks = coupon.getDay_rank();
		if (dayRanks != null) {
			// 有数据,显示
			if (dayRanks.size() > 0) {
				dayRankList.setVisibility(View.VISIBLE);
				dayEmptyView.setVisibility(View.GONE);
				// Each result gets a new adapter, as the field now holds a new list.
				dayRankAdapter = new StarRankAdapter(dayRanks, this);
				dayRankList.setAdapter(dayRankAdapter);
			} else {
				// 无数据
				dayRankList.setVisibility(View.GONE);
				dayEmptyView.setVisibility(View.VISIBLE);
			}
		} else {
			// 无数据
			dayRankList.setVisibility(View.GONE);
			dayEmptyView.setVisibility(View.VISIBLE);
		}
	}

	private ListView weekRankList;
	private RelativeLayout weekEmptyView;
	private WeekStarRankAdapter weekRankAdapter;// 星榜列表的adapter

	/**
	 * 
	 * 显示星榜
	 * 
	 * @param coupon
	 */
	public final void showWeekRank(CouponBean.Coupon coupon) {
		// Like showDayRank, but only a non-null list changes visibility. When the list is null,
		// the list and empty view keep whatever state they had before.
		weekRanks = coupon.getWeek_rank();
		if (weekRanks != null) {
			// 有数据,显示
			if (weekRanks.size() > 0) {
				weekRankList.setVisibility(View.VISIBLE);
				weekEmptyView.setVisibility(View.GONE);
				weekRankAdapter = new WeekStarRankAdapter(weekRanks, this);
				weekRankList.setAdapter(weekRankAdapter);
			} else {
				// 无数据
				weekRankList.setVisibility(View.GONE);
				weekEmptyView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Both start as empty lists so they are never null before the first response. The show methods
	 * then assign them whatever the response holds, null included.
	 */
	private List<CouponBean.CouponClass> dayRanks = new ArrayList<CouponBean.CouponClass>();
	private List<CouponBean.CouponClass> weekRanks = new ArrayList<CouponBean.CouponClass>();

	AbsListView.OnScrollListener dayScrollListener = new UserConsumStarScrollHandler(this);
	AbsListView.OnScrollListener weekScrollListener = new UserConsumStarScrollListener(this);

	/**
	 * 隐藏底部栏(向下移出)
	 */
	void hideCouponBottom() {
		// Cancelling first stops a running show animation where it is. The new hide animation then
		// starts from the bar's current translationY, so reversing mid-slide doesn't jump.
		if (showAnimator != null && showAnimator.isRunning()) {
			showAnimator.cancel();
		}
		if (showAnimator == null || !showAnimator.isRunning()) {
			hideAnimator = new AnimatorSet();
			ArrayList<Animator> animators = new ArrayList<Animator>();
			if (couponBottomView != null) {
				// Slides the bar down by its own height, out of view. If it is 120 px tall and has
				// stopped at 40, it animates from 40 to 120 over 300 ms. Without the bar, the set
				// has no animators and plays nothing.
				animators.add(ObjectAnimator.ofFloat(couponBottomView, "translationY",
						new float[] { couponBottomView.getTranslationY(), couponBottomView.getHeight() }));
			}
			hideAnimator.setDuration(300L);
			hideAnimator.playTogether(animators);
			hideAnimator.start();
		}
	}

	/**
	 * 显示底部栏(移回原位)
	 */
	void showCouponBottom() {
		// Mirrors hideCouponBottom: it cancels a running hide and animates from the current offset
		// back to 0 over 500 ms.
		if (hideAnimator != null && hideAnimator.isRunning()) {
			hideAnimator.cancel();
		}
		if (hideAnimator == null || !hideAnimator.isRunning()) {
			showAnimator = new AnimatorSet();
			ArrayList<Animator> animators = new ArrayList<Animator>();
			if (couponBottomView != null) {
				animators.add(ObjectAnimator.ofFloat(couponBottomView, "translationY",
						new float[] { couponBottomView.getTranslationY(), 0.0F }));
			}
			showAnimator.setDuration(500L);
			showAnimator.playTogether(animators);
			showAnimator.start();
		}
	}
	
	@Override
	public final void onTouchDown() {
		// Sets the pull label and the last-refresh text on the refresh view of the page currently
		// shown.
		if (currentTab == 0) {
			dayRefreshView.setHeaderTipsText(
					getString(R.string.pull_to_refresh_pull_label),
					MiscUtils.getLastRefreshText());
		} else {
			weekRefreshView.setHeaderTipsText(
					getString(R.string.pull_to_refresh_pull_label),
					MiscUtils.getLastRefreshText());
		}
	}

	@Override
	public final void onRefresh() {
	    // A pull on either page reloads both lists, since loadRank makes a single request for the
	    // day and week data.
	    loadRank();
	}
}
