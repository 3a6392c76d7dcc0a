/*
 * Hosts the hall list screen, a pull-to-refresh list headed by a rolling banner and a ranking row.
 * The list is fed by three separate requests for live rooms, videos and banners. All three run
 * from onUserVisible once the view exists and the fragment is visible, on pull-to-refresh, and
 * when the fragment is shown again. The live and video callbacks edit masterList, which the
 * adapter shows directly: live entries go at the front and videos at the end, each batch tracked
 * in its own list so the next reply can replace it.
 */
package com.zalrador.aka.ui.view.home.hall;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.base.ui.view.BaseFragment;
import com.zalrador.aka.base.ui.view.PullToRefreshView;
import com.zalrador.aka.base.ui.view.RollHeaderView;
import com.zalrador.aka.bean.HallMasterData;
import com.zalrador.aka.bean.http.home.hall.BannerResponse;
import com.zalrador.aka.bean.http.home.hall.HallResponse;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.ui.activity.HomeActivity;
import com.zalrador.aka.utils.MiscUtils;
import com.zalrador.aka.utils.PreferenceHelper;
import com.zalrador.aka.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 大厅fragment
 */
public class HallFragment extends BaseFragment implements
        PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnTipsTouchListener {
	private ListView listView;
	PullToRefreshView refreshView;
	RollHeaderView bannerView;
	HallAdapter adapter;
	/**
	 * Weak reference to the host activity, taken in onViewCreated; the live callback checks it for
	 * null before touching the UI.
	 */
	WeakReference<Activity> activityRef;
	private RelativeLayout redListLayout;// 消费明星列表
	private RelativeLayout regListLayout;// 消费list
	/**
	 * Preference file "file_hall_list"; the live callback stores its last non-empty reply data
	 * there as JSON.
	 */
	PreferenceHelper cache;
	/**
	 * The adapter's backing list; it is changed in place and never reassigned here, so the adapter
	 * keeps seeing it.
	 */
	List<HallMasterData> masterList = new ArrayList<HallMasterData>();
	/**
	 * The live entries currently inside masterList, kept so the next live reply can remove exactly
	 * these before inserting its own.
	 */
	List<HallMasterData> refreshedList = new ArrayList<HallMasterData>();
	/**
	 * The video entries currently at the end of masterList, tracked the same way for the video
	 * reply.
	 */
	List<HallMasterData> loadedList = new ArrayList<HallMasterData>();

	// 无数据标题栏
	private View noHallTitleLayout;
	/**
	 * Set only at the end of onViewCreated, so onUserVisible starts no load before the list,
	 * adapter and refresh view exist.
	 */
	private boolean viewCreated;

	private boolean liveLoading = false;

	public static HallFragment newInstance() {
		Bundle data = new Bundle();
		HallFragment fragment = new HallFragment();
		fragment.setArguments(data);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		MobclickAgent.onEvent(getActivity(), "HotPageIn");
		return inflater.inflate(R.layout.fragment_hall, container, false);
	}

	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Taken before every step below that needs the activity, including the preference store
		// and the casts to the host activity types.
		activityRef = new WeakReference<Activity>(getActivity());
		cache = PreferenceHelper.getInstance(activityRef.get(), "file_hall_list");

		listView = (ListView) view.findViewById(R.id.hall_list);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) listView.getLayoutParams();
		// The list is as tall as the screen minus the top bar dimension; a screen height of 1920
		// with a 144 top bar gives 1776.
		lp.height = (int) (ScreenUtils.screenHeight
				- getResources().getDimension(R.dimen.top_height));

		listView.setLayoutParams(lp);
		listView.setOnScrollListener(new HallScrollListener(this, ImageLoader
				.getInstance()));
		refreshView = (PullToRefreshView) view
				.findViewById(R.id.hall_refresh_view);
		// The host must be a HomeActivity; the refresh view is handed its bottom layout.
		refreshView.setMenuLayout(((HomeActivity) activityRef.get())
				.getBottomLayout());
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnSetTipsTextListener(this);

		noHallTitleLayout = view.findViewById(R.id.nohall_live_title_layout);

		bannerView = new RollHeaderView(getActivity());
		// The banner becomes the first header only if the list has none yet, so it always sits
		// above the ranking header added below.
		if (listView.getHeaderViewsCount() <= 0 && bannerView != null) {
			listView.addHeaderView(bannerView);
		}

		View rankingHeaderView = activityRef.get().getLayoutInflater()
				.inflate(R.layout.ranking_header_layout, null);
		redListLayout = (RelativeLayout) rankingHeaderView
				.findViewById(R.id.redlist);
		regListLayout = (RelativeLayout) rankingHeaderView
				.findViewById(R.id.regallist);

		redListLayout.setOnClickListener(new ConsumStarClickListener(this));
		regListLayout.setOnClickListener(new ConsumptionClickListener(this));
		listView.addHeaderView(rankingHeaderView);

		// Both headers are added before setAdapter, which older Android versions require.
		adapter = new HallAdapter(activityRef.get(), masterList);
		listView.setAdapter(adapter);

		bannerView.setOnHeaderViewClickListener(new BannerClickListener(this));

		viewCreated = true;
		// Runs the first load straight away if the fragment is already visible.
		onUserVisible();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	private void loadVideoList() {
		HashMap<String, String> params = MiscUtils.getLoginParams();
		// The video request shows no progress and checks no network; its callback does nothing on
		// error.
		HttpHelper.sendRequest(Urls.buildUrl("/home/video_list"), new RequestParams(params), new VideoListCallback(this, HallResponse.class));
	}

	/**
	 * isRefresh is true for a pull-to-refresh: a loading indicator is shown, and the callback
	 * later closes the refresh header with a success or failure text.
	 */
	private void loadLiveList(boolean isRefresh) {
		// -1: no network connection
		if (MiscUtils.getNetworkType(getActivity()) == -1) {
			MiscUtils.showToast(getActivity().getApplicationContext(), "没有网络连接,请检查你的网络环境");
			refreshView.finishRefreshing(getString(R.string.fail_to_net));
			((BaseActivity) activityRef.get()).dismissProgerssDialog();
		} else {
			if (isRefresh) {
				((BaseActivity) activityRef.get()).loading();
			}
			liveLoading = true;
			HashMap<String, String> params = MiscUtils.getLoginParams();
			HttpHelper.sendRequest(Urls.buildUrl("/home/livelist"),
					new RequestParams(params), new LiveListCallback(this,
							HallResponse.class, isRefresh));
		}

	}

	private void loadBanner() {
		HashMap<String, String> params = MiscUtils.getLoginParams();
		HttpHelper.sendRequest(Urls.buildUrl("/home/banner"), new RequestParams(params),
				new BannerCallback(this, BannerResponse.class));

	}

	/**
	 * A pull reloads all three sources, but only the live request is marked as a refresh, so only
	 * its reply closes the refresh header.
	 */
	@Override
	public final void onRefresh() {
		MobclickAgent.onEvent(getActivity(), "HotPageRefresh");
		loadLiveList(true);
		loadVideoList();

		loadBanner();
	}

	@Override
	public final void onTouchDown() {
		// On touch down the header shows the pull label together with the last refresh time text.
		refreshView.setHeaderTipsText(
				getString(R.string.pull_to_refresh_pull_label), MiscUtils.getLastRefreshText());
	}

	@Override
	public final void onUserVisible() {
		// Both flags must hold; visibleToUser is inherited and is also updated in onHiddenChanged
		// before it calls here.
		if (viewCreated && visibleToUser) {
			loadLiveList(false);
			loadVideoList();
			loadBanner();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// bannerView is created in onViewCreated, which runs before onResume, so it exists here.
		bannerView.start();
	}

	@Override
	public void onPause() {
		super.onPause();

		bannerView.stop();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		// Hiding stops the banner's rolling; showing again reloads all three sources and restarts
		// it. The null checks cover a hide or show before the view is created.
		if (hidden) {
			visibleToUser = false;
			if (bannerView != null)
				bannerView.stop();
		} else {
			visibleToUser = true;
			onUserVisible();
			if (bannerView != null)
				bannerView.start();
		}
	}
}
