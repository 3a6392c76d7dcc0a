/*
 * Screen with two swipeable pages of gold coupon rankings, a weekly list and an all-time list,
 * plus a bottom bar for the viewer. onCreate wires the tabs, the sliding tab underline, both
 * pull-to-refresh lists and their scroll listeners, then requests the ranking for the room id from
 * the intent. The request callback receives the reply, and showWeekList and showAllList fill the
 * pages, switching each between its list and its empty layout. Dragging the all-time list hides
 * the bottom bar and stopping shows it again, through two static animation helpers that share the
 * show and hide animator fields.
 */
package com.zalrador.aka.ui.view.usercenter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.ui.view.userinfo.UserInfoContentPagerAdapter;
import com.zalrador.aka.utils.MiscUtils;
import com.zalrador.aka.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("deprecation")
public class UserGoldCouponActivtiy extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnTipsTouchListener{
	private LayoutInflater inflater;
	private Resources resources;
	private RelativeLayout topBackLayout;
	private TextView titleView;
	
	private ViewPager viewPager;
	
	private LinearLayout weekTab, allTab;
	/**
	 * Index 0 is the week tab text and index 1 the all-time tab text, matching the pager pages.
	 */
	private TextView[] tabTextViews = new TextView[2];
	private TextView tabLine;
	/**
	 * Width of the tab underline, a sixth of the screen width, set in onCreate.
	 */
	private int tabWidth;
	/**
	 * Pager page whose tab text is highlighted; 0 is the week page.
	 */
	int currentTab = 0; 
	
	private ListView weekListView;
	private RelativeLayout weekEmptyLayout;
	PullToRefreshView weekRefreshView;
	
	private ListView allListView;
	private RelativeLayout allEmptyLayout;
	PullToRefreshView allRefreshView;
	
	private List<CouponBean.CouponClass> weekList = new ArrayList<CouponBean.CouponClass>();
	private List<CouponBean.CouponClass> allList = new ArrayList<CouponBean.CouponClass>();
	
	private GoldCouponAdapter weekAdapter;
	private GoldCouponRankAdapter allAdapter;
	
	RelativeLayout myCouponBottom;
	
    ImageView myUserImage;
    TextView myCouponNumberView;
    TextView myCouponView;
    
	DisplayImageOptions imageOptions;
	
	/**
	 * Taken from the "roomid" intent extra, 0 when absent.
	 */
	private int roomId;
	CouponBean.MyCoupon myCoupon;
	
	@SuppressLint("InflateParams")
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goldcoupon_layout);
		
		inflater = LayoutInflater.from(this);
		
	    resources = getResources();
	    
	    Intent intent = getIntent();
        roomId = intent.getIntExtra("roomid", 0);
		
		topBackLayout = (RelativeLayout) findViewById(R.id.top_back);
		titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText(getString(R.string.usercenter_goldcoupon));
		topBackLayout.setOnClickListener(this);
		
		viewPager = (ViewPager)findViewById(R.id.usercentercoupon_viewpager);
		tabLine = (TextView) findViewById(R.id.usercenter_tab_line);
		
		tabTextViews[0] = (TextView) findViewById(R.id.weekcoupon_text);
		tabTextViews[1] = (TextView) findViewById(R.id.totalcoupon_text);
	
		weekTab = (LinearLayout) findViewById(R.id.weekcoupon);
		allTab = (LinearLayout) findViewById(R.id.totalcoupon);
		
        weekTab.setOnClickListener(this);
        allTab.setOnClickListener(this);
        
        myUserImage = (ImageView) findViewById(R.id.myuserimg);
        myCouponNumberView = (TextView) findViewById(R.id.myusercouponnumber);
        myCouponView = (TextView) findViewById(R.id.myusercoupon);
        
        myCouponBottom = (RelativeLayout) findViewById(R.id.mycouponbottom);

        // When the room belongs to the logged-in user the bottom bar stays hidden; the uid string
        // is parsed as an int for the comparison.
        if (roomId == Integer.parseInt(UserLoginInfo.getInstance().getUid())) {
        	myCouponBottom.setVisibility(View.GONE);
        } else {
        	myCouponBottom.setVisibility(View.VISIBLE);
        }
        
        imageOptions = MiscUtils.buildRoundedImageOptions(R.drawable.default_newblogfaceico);
        
		RelativeLayout.LayoutParams lp= (RelativeLayout.LayoutParams)tabLine.getLayoutParams();
		// If ScreenUtils.screenWidth is 720, this gives a 120 pixel underline.
		lp.width = (int) (ScreenUtils.screenWidth / 6.0f);
		tabWidth = lp.width;
		
        ArrayList<View> views = new ArrayList<View>();
        LinearLayout weekLayout = (LinearLayout) inflater.inflate(R.layout.weekcoupon_layout, null);
        views.add(weekLayout);
        weekListView = (ListView) weekLayout.findViewById(R.id.weekcouponlist);
        // The two lists use different scroll listener types, both built in field initializers
        // before onCreate runs.
        weekListView.setOnScrollListener(weekScrollListener);
        weekEmptyLayout = (RelativeLayout) weekLayout.findViewById(R.id.weeknotcontentinfo);
        weekRefreshView = (PullToRefreshView) weekLayout.findViewById(R.id.weekhall_refresh_view);
        // Both refresh views report to this activity; onTouchDown picks the view to update by
        // currentTab.
        weekRefreshView.setOnHeaderRefreshListener(this);
        weekRefreshView.setOnSetTipsTextListener(this);
        
        LinearLayout allLayout = (LinearLayout) inflater.inflate(R.layout.allcoupon_layout, null);
        views.add(allLayout);
        allListView = (ListView) allLayout.findViewById(R.id.allcouponlist);
        allListView.setOnScrollListener(allScrollListener);
        allEmptyLayout = (RelativeLayout) allLayout.findViewById(R.id.allnotcontentinfo);
        allRefreshView = (PullToRefreshView) allLayout.findViewById(R.id.allhall_refresh_view);
        allRefreshView.setOnHeaderRefreshListener(this);
        allRefreshView.setOnSetTipsTextListener(this);
        
        // Page order in this list sets the pager indices: 0 week, 1 all-time.
        UserInfoContentPagerAdapter adapter = new UserInfoContentPagerAdapter(views);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        viewPager.setCurrentItem(0);
        // The first load runs without the loading indicator; pull-to-refresh loads pass true.
        loadCoupons(false, roomId);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.weekcoupon:
			viewPager.setCurrentItem(0);
			break;
		case R.id.totalcoupon:
			viewPager.setCurrentItem(1);
			break;
		case R.id.top_back:
			finish();
			break;

		default:
			break;
		}
	}
	
	AbsListView.OnScrollListener allScrollListener = new CouponScrollListener(this);
	AbsListView.OnScrollListener weekScrollListener = new GoldCouponScrollListener(this);
	
	/**
	 * The most recently built show and hide sets; each helper cancels the other's running set
	 * before starting its own.
	 */
	AnimatorSet hideAnimator,showAnimator;
	
    private void loadCoupons(boolean showLoading, int roomId) {
        if (showLoading) {
            loading();
        }
        
        // Login params come first, then the room id is added under "roomid".
        HashMap<String, String> params = MiscUtils.getLoginParams();
        params.put("roomid", String.valueOf(roomId));
        
        // The reply goes to GoldCouponRequestCallback, built with this activity and the
        // showLoading flag.
        HttpHelper.sendRequest(Urls.buildUrl("/rank/histroy_rank"), 
                new RequestParams(params), 
                new GoldCouponRequestCallback(this, CouponBean.class, showLoading));
    }
    
    private final class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public final void onPageScrollStateChanged(int state) {}

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tabLine.getLayoutParams();
            // leftMargin = tabWidth × (1 + 3 × (position + offset)). With a 120 pixel tab width,
            // page 0 puts the line at 120, centred in the left half of a 720 pixel screen, and
            // page 1 puts it at 480, centred in the right half; a half swipe gives 300.
            lp.leftMargin = (int) (tabWidth + tabWidth * position * 3 + tabWidth * 3 * positionOffset);
            tabLine.setLayoutParams(lp);
        }

        @Override
        public final void onPageSelected(int pageIndex) {
            // Reselecting the current page does nothing; otherwise the old tab text is greyed, the
            // new one set black, and the rankings reloaded for either page.
            if (pageIndex != currentTab) {
                tabTextViews[currentTab].setTextColor(resources.getColor(R.color.gray_999999));
                currentTab = pageIndex;
                tabTextViews[currentTab].setTextColor(resources.getColor(R.color.black));
                if (pageIndex == 0) {
                    loadCoupons(false, roomId);
                } else if (pageIndex == 1){
                    loadCoupons(false, roomId);
                }
            }
        }
    }
    
    public final void showWeekList(CouponBean.Coupon coupons) {
        this.weekList = coupons.getWeek_list();
        // A null list leaves both the list and the empty layout as they were.
        if (weekList != null) {
            if (weekList.size() > 0) {
                weekEmptyLayout.setVisibility(View.GONE);
                weekListView.setVisibility(View.VISIBLE);
                // Each result gets a new adapter, as the field now holds a new list.
                weekAdapter = new GoldCouponAdapter(weekList, this);
                weekListView.setAdapter(weekAdapter);
            } else {
                weekListView.setVisibility(View.GONE);
                weekEmptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }
    
    public final void showAllList(CouponBean.Coupon coupons) {
        this.allList = coupons.getAll_list();
        // Same handling as the week page, using the rank adapter.
        if (allList != null) {
            if (allList.size() > 0) {
                allEmptyLayout.setVisibility(View.GONE);
                allListView.setVisibility(View.VISIBLE);
                allAdapter = new GoldCouponRankAdapter(allList, this);
                allListView.setAdapter(allAdapter);
            } else {
                allListView.setVisibility(View.GONE);
                allEmptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }
    
    @Override
    public final void onTouchDown() {
        // Only the refresh view of the current page gets the pull tips text and the last refresh
        // time.
        if (currentTab == 0) {
            weekRefreshView.setHeaderTipsText(
                    getString(R.string.pull_to_refresh_pull_label), 
                    MiscUtils.getLastRefreshText());
        } else {
            allRefreshView.setHeaderTipsText(
                    getString(R.string.pull_to_refresh_pull_label), 
                    MiscUtils.getLastRefreshText());
        }
    }
    
    @Override
    public final void onRefresh() {
        // Shows the loading indicator, unlike the first load.
        loadCoupons(true, roomId);
    }

    // Slides the bottom coupon bar down out of view.
    static void hideCouponBottom(UserGoldCouponActivtiy activity) {
        // Cancelling stops the show set where it is, so the hide starts from the bar's current
        // offset instead of jumping.
        if (activity.showAnimator != null && activity.showAnimator.isRunning()) {
            activity.showAnimator.cancel();
        }

        // Once cancelled, the show set is not running, so a new hide set is built on every call;
        // if the bar is already hidden it animates from its height to its height, with no visible
        // move.
        if (activity.showAnimator == null || !activity.showAnimator.isRunning()) {
            activity.hideAnimator = new AnimatorSet();
            ArrayList<Animator> animators = new ArrayList<Animator>();
            if (activity.myCouponBottom != null) {
                // The target offset is the bar's own height, so it ends just below its resting
                // place.
                animators.add(ObjectAnimator.ofFloat(activity.myCouponBottom, "translationY",
                        activity.myCouponBottom.getTranslationY(), activity.myCouponBottom.getHeight()));
            }

            activity.hideAnimator.setDuration(300);
            activity.hideAnimator.playTogether(animators);
            activity.hideAnimator.start();
        }
    }

    // Slides the bottom coupon bar back into view.
    static void showCouponBottom(UserGoldCouponActivtiy activity) {
        // Same cancel step as hiding, so a bar stopped half way slides back from that point.
        if (activity.hideAnimator != null && activity.hideAnimator.isRunning()) {
            activity.hideAnimator.cancel();
        }

        if (activity.hideAnimator == null || !activity.hideAnimator.isRunning()) {
            activity.showAnimator = new AnimatorSet();
            ArrayList<Animator> animators = new ArrayList<Animator>();
            if (activity.myCouponBottom != null) {
                animators.add(ObjectAnimator.ofFloat(activity.myCouponBottom, "translationY",
                        activity.myCouponBottom.getTranslationY(), 0));
            }

            // Showing takes 500 ms, longer than the 300 ms hide.
            activity.showAnimator.setDuration(500);
            activity.showAnimator.playTogether(animators);
            activity.showAnimator.start();
        }
    }
}
