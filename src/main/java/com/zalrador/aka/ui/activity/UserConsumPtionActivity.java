/*
 * Shows a consumption ranking screen with two pages, today and this week, in a ViewPager whose tab
 * texts and underline move with the pages. A single request to the consume-rank endpoint carries
 * data for both pages. showTodayRank and showWeekRank each take a CouponBean.Coupon and switch
 * their page between a list adapter and an empty view. selectedTab records the current page and
 * decides which pull-to-refresh header gets its tips text, and any refresh or page change reloads
 * both lists. hideBottomBar and showBottomBar slide the bottom summary bar out and back with
 * cancellable animations.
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
import com.zalrador.aka.ui.view.usercenter.ConsumeRankAdapter;
import com.zalrador.aka.ui.view.usercenter.TodayConsumeRankAdapter;
import com.zalrador.aka.ui.view.userinfo.UserInfoContentPagerAdapter;
import com.zalrador.aka.utils.MiscUtils;
import com.zalrador.aka.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用户中心消费
 * */
public class UserConsumPtionActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnTipsTouchListener, View.OnClickListener{
	/**上拉刷新容器**/
	PullToRefreshView todayRefreshView;
	RelativeLayout couponBottom;
	private RelativeLayout todayEmptyView;
	private RelativeLayout weekEmptyView;
	/**
	 * At most one of these two sets runs at a time, because each show or hide cancels the other
	 * before starting.
	 */
	AnimatorSet hideAnimator;
	AnimatorSet showAnimator;
	/**顶部标题**/
    private TextView titleView;
	/**返回按钮**/
    private RelativeLayout backLayout;
    /**装载今日和本周排行的容器**/
	private ViewPager viewPager;
	/**顶部tab标签竖线**/
	private TextView tabLine;
	/**tab容器的宽度**/
	private int tabWidth; 
	/**装载viewpager内容的LayoutInflater**/
	private LayoutInflater inflater; 
	/** 应用资源resources **/
	private Resources resources;
	/**显示今日和本周tab的容器**/
	private LinearLayout todayTab;
	private LinearLayout weekTab;
	/**当前用户头像**/
	ImageView myUserImg;
	/**当前用户总共星数**/
	TextView myStarNumber;
	/**当前用户已消费的星数**/
	TextView myStar;
	/**当前用户今日消费的星数**/
	TextView myStarTitle;
	/**头像图片设置**/
	DisplayImageOptions avatarOptions;
	/**当前选中的是哪个**/
	int selectedTab=0;
	/**两个tab文字**/
	private TextView[] tabTexts=new TextView[2];
	/**今日排行Adapter**/
	private ConsumeRankAdapter todayRankAdapter;
	/**今日排行ListView**/
	private ListView todayList;
	/**本周排行Adapter**/
	private TodayConsumeRankAdapter weekRankAdapter;
	/**本周排行ListView**/
	private ListView weekList;
	CouponBean.MyCoupon myCoupon;
	/**今日排行数据集**/
	private List<CouponBean.CouponClass> todayRanks = new ArrayList<CouponBean.CouponClass>();
	/**本周排行数据集**/
	private List<CouponBean.CouponClass> weekRanks = new ArrayList<CouponBean.CouponClass>();
	/**上拉刷新容器**/
	PullToRefreshView weekRefreshView;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consumption_layout);
		inflater = LayoutInflater.from(this);
		resources=getResources();
		backLayout=(RelativeLayout)findViewById(R.id.top_back);
		titleView=(TextView)findViewById(R.id.top_title);
		titleView.setText(R.string.usercenter_couson);
		backLayout.setOnClickListener(this);
		viewPager=(ViewPager)findViewById(R.id.usercenterstar_viewpager);
		tabLine=(TextView)findViewById(R.id.usercenter_tab_line);
		//0-今日，1-本周
		tabTexts[0]=(TextView) findViewById(R.id.todaycoupon_text);
		tabTexts[1]=(TextView) findViewById(R.id.week_text);
		todayTab=(LinearLayout) findViewById(R.id.today);
		weekTab = (LinearLayout) findViewById(R.id.week);
		todayTab.setOnClickListener(this);
		weekTab.setOnClickListener(this);
		myUserImg=(ImageView) findViewById(R.id.myuserimg);
		myStarNumber=(TextView) findViewById(R.id.myuserstarnumber);
		myStar=(TextView) findViewById(R.id.myuserstar);
		avatarOptions = MiscUtils.buildRoundedImageOptions(R.drawable.default_newblogfaceico);
		couponBottom=(RelativeLayout) findViewById(R.id.mycouponbottom);
		myStarTitle=(TextView)findViewById(R.id.myuserstartitle);
		myStarTitle.setText("我今日消费");
		/**设置最上面的tab**/
		android.widget.RelativeLayout.LayoutParams tabLineParams = (RelativeLayout.LayoutParams)tabLine.getLayoutParams();
		// 设置具体的数值（单位：px）
		tabLineParams.width = (int)(ScreenUtils.screenWidth/6.0F);
		tabWidth = tabLineParams.width;
		
		/**设置中间的排行榜viewpager部分**/
		/**初始化今日和本周排行榜页面**/
		ArrayList<View> pageViews=new ArrayList<View>();
		// Both pages inflate the same layout, so their lists, empty views and refresh views share
		// ids and must be looked up within each page view.
		LinearLayout todayPage = (LinearLayout) inflater.inflate(R.layout.todayranking_layout, null);
		pageViews.add(todayPage);
		/**初始化今日排行榜**/
		this.todayList = (ListView) todayPage.findViewById(R.id.todaylist);
		this.todayEmptyView = (RelativeLayout) todayPage.findViewById(R.id.todaynotcontentinfo);
		// Both scroll listeners are field initializers, so they already exist when onCreate
		// attaches them, even though they are declared at the end of the class.
		this.todayList.setOnScrollListener(this.todayScrollListener);
		//上拉刷新控件
		todayRefreshView = (PullToRefreshView) todayPage.findViewById(R.id.today_refresh_view);
		// Both refresh views report to this activity, so onRefresh and onTouchDown serve both
		// pages.
		todayRefreshView.setOnHeaderRefreshListener(this);
		todayRefreshView.setOnSetTipsTextListener(this);
		//本周
		LinearLayout dubPage = (LinearLayout) inflater.inflate(R.layout.todayranking_layout, null);
		pageViews.add(dubPage);
		/**初始化本周排行榜**/
		this.weekList = (ListView) dubPage.findViewById(R.id.todaylist);
		this.weekEmptyView = (RelativeLayout) dubPage.findViewById(R.id.todaynotcontentinfo);
		this.weekList.setOnScrollListener(this.weekScrollListener);
		//上拉刷新
		weekRefreshView = (PullToRefreshView) dubPage.findViewById(R.id.today_refresh_view);
		weekRefreshView.setOnHeaderRefreshListener(this);
		weekRefreshView.setOnSetTipsTextListener(this);
		viewPager.setAdapter(new UserInfoContentPagerAdapter(pageViews));
		viewPager.setOnPageChangeListener(new PageChangeListener());
		// Even if this reports page 0, that equals selectedTab's starting value, so onPageSelected
		// loads nothing. The loadRanks call that follows does the first load.
		viewPager.setCurrentItem(0);
		//加载排行榜
		loadRanks();
	}
	
	public void onClick(View v) {
		switch (v.getId()){
		// Tab taps only move the pager. Recolouring and reloading happen in onPageSelected.
		case R.id.week:
			//切换到本周
			viewPager.setCurrentItem(1);
			break;
		case R.id.top_back:
			//返回
			finish();
			break;
		case R.id.today:
			//切换到今日
			viewPager.setCurrentItem(0);
			break;
		}
	}
	
	/**
	 * 加载本周和今日排行榜
	 * */
	private void loadRanks(){
		// loading() comes from the base activity and runs before the request. The one response
		// holds both the today and week rankings.
		loading();
		HashMap<String, String> params = MiscUtils.getLoginParams();
		HttpHelper.sendRequest(Urls.buildUrl("/rank/consume_rank"), new RequestParams(params), new UserConsumPtionCouponCallback(this, CouponBean.class));
	}
	
	
	/**
	 * 今日排行加载完成
	 * @param coupon 今日赠送或消费排行
	 * */
	public final void showTodayRank(CouponBean.Coupon coupon){
		// The field is replaced by the coupon's list, so a null coupon throws. A null list leaves
		// the page as it was, and an empty list hides the list and shows the empty view.
		todayRanks=coupon.getToday_rank();
		if(todayRanks!=null){
			if (todayRanks.size() > 0) {
				todayList.setVisibility(View.VISIBLE);
				todayEmptyView.setVisibility(View.GONE);
				// Each result gets a new adapter, as the field now holds a new list.
				todayRankAdapter = new ConsumeRankAdapter(todayRanks,this);
				todayList.setAdapter(todayRankAdapter);

			} else {
				todayList.setVisibility(View.GONE);
				todayEmptyView.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * 本周排行加载完成
	 * @param coupon 本周赠送或消费排行
	 * */
	public final void showWeekRank(CouponBean.Coupon coupon){
		// Follows the same flow as showTodayRank for the week page, but uses
		// TodayConsumeRankAdapter.
		weekRanks=coupon.getWeek_rank();
		if(weekRanks!=null){
			if (weekRanks.size() > 0) {
				weekList.setVisibility(View.VISIBLE);
				weekEmptyView.setVisibility(View.GONE);
				weekRankAdapter = new TodayConsumeRankAdapter(weekRanks,this);
				weekList.setAdapter(weekRankAdapter);
	
			} else {
				weekList.setVisibility(View.GONE);
				weekEmptyView.setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	public final void onTouchDown() {
		// Both pages share this listener, so selectedTab is the only way to tell which page's
		// refresh view gets the tips text.
		if(selectedTab==0){
			this.todayRefreshView.setHeaderTipsText(getString(R.string.pull_to_refresh_pull_label), MiscUtils.getLastRefreshText());
		}else{
			this.weekRefreshView.setHeaderTipsText(getString(R.string.pull_to_refresh_pull_label), MiscUtils.getLastRefreshText());
		}
		
	}

	@Override
	public final void onRefresh() {
		// Reloads both lists, whichever page was pulled.
		loadRanks();
	}
	
	/**
	 * 隐藏底部我的消费栏
	 * */
	void hideBottomBar(){
		// Cancelling a running show first keeps the two animations from pulling the bar in
		// opposite directions. The new animation starts from the bar's current translationY, so an
		// interrupted show turns around from where it stopped. The bar then slides down by its own
		// height over 300 ms. If couponBottom is null, the set starts with no animations.
		if(showAnimator!=null&&showAnimator.isRunning()){
			showAnimator.cancel();
		}
		if(showAnimator==null||!showAnimator.isRunning()){
			hideAnimator=new AnimatorSet();
			ArrayList<Animator> animators=new ArrayList<Animator>();
			if(couponBottom!=null){
				animators.add(ObjectAnimator.ofFloat(couponBottom, "translationY", couponBottom.getTranslationY(), couponBottom.getHeight()));
			}
			hideAnimator.setDuration(300L);
			hideAnimator.playTogether(animators);
			hideAnimator.start();
		}
	}
	
	/**
	 * 显示底部我的消费栏
	 * */
	void showBottomBar(){
		// Mirrors hideBottomBar: it cancels a running hide and brings the bar back to translationY
		// 0 over 500 ms.
		if(hideAnimator!=null&&hideAnimator.isRunning()){
			hideAnimator.cancel();
		}
		if(hideAnimator==null||!hideAnimator.isRunning()){
			showAnimator=new AnimatorSet();
			ArrayList<Animator> animators=new ArrayList<Animator>();
			if(couponBottom!=null){
				animators.add(ObjectAnimator.ofFloat(couponBottom, "translationY", couponBottom.getTranslationY(), 0.0F));
			}
			showAnimator.setDuration(500L);
			showAnimator.playTogether(animators);
			showAnimator.start();
		}
	}
	
	private final class PageChangeListener implements ViewPager.OnPageChangeListener {
		private PageChangeListener() {
		}

		@Override
		public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			RelativeLayout.LayoutParams lineParams = (RelativeLayout.LayoutParams)tabLine.getLayoutParams();
			// The margin is tabWidth + 3 * tabWidth * (position + offset), which centres the
			// one-sixth-wide line under its half-screen tab. With tabWidth 180, page 0 gives 180,
			// page 1 gives 720, and halfway between them gives 450.
			lineParams.leftMargin = (int)(tabWidth + tabWidth * position * 3 + tabWidth * 3 * positionOffset);
			tabLine.setLayoutParams(lineParams);
		}

		@Override
		public final void onPageSelected(int position) {
			// 当viewpager翻页时，对于的按钮样式也要改变
			if(position!=selectedTab){
				tabTexts[selectedTab].setTextColor(resources.getColor(R.color.gray_999999));
				selectedTab=position;
				tabTexts[selectedTab].setTextColor(resources.getColor(R.color.black));
				if(position==0){
					//获取今日排行
					loadRanks();
				}else if(position==1){
					//获取本周排行
					loadRanks();
				}
			}
		}

		@Override
		public final void onPageScrollStateChanged(int state) {
		}
	}
	
	/**排行榜滚动监听**/
	AbsListView.OnScrollListener todayScrollListener=new ConsumptionScrollListener(this);
	
	
	/**本周滚动监听**/
	AbsListView.OnScrollListener weekScrollListener=new ConsumptionPageScrollListener(this);
}
