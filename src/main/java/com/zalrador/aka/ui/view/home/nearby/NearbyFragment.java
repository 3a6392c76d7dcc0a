/*
 * Shows the nearby-hosts page in a header grid with pull-to-refresh. A load starts either from a
 * delayed post on first visibility or from a pull-down refresh. Each load checks the network, then
 * sends the login parameters to /home/nearest with a NearbyInfoCallback. The callback writes into
 * this fragment's fields: it fills hallMasters, which NearbyListAdapter holds too, reveals the
 * header and sets loadFinished. onViewCreated must have run before a load, because loads use
 * refreshView and activityRef; isViewReady guards the visibility path for this.
 */
package com.zalrador.aka.ui.view.home.nearby;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.base.ui.view.BaseFragment;
import com.zalrador.aka.base.ui.view.HeaderGridView;
import com.zalrador.aka.base.ui.view.PullToRefreshView;
import com.zalrador.aka.bean.HallMasterData;
import com.zalrador.aka.bean.http.home.nearby.NearbyInfoDataResponse;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.ui.activity.HomeActivity;
import com.zalrador.aka.utils.MiscUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class NearbyFragment extends BaseFragment implements View.OnClickListener,
    PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnTipsTouchListener {
    WeakReference<Activity> activityRef;
    View headerView;
    ArrayList<HallMasterData> hallMasters = new ArrayList<>();
    private HeaderGridView gridView;
    NearbyListAdapter adapter;
    PullToRefreshView refreshView;
    View noDataView;
    boolean loadFinished;
    private boolean isViewReady;


    public static NearbyFragment newInstance() {
        Bundle arguments = new Bundle();
        NearbyFragment fragment = new NearbyFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MobclickAgent.onEvent(getActivity(), "FoundPageIn");
        return inflater.inflate(R.layout.fragment_nearby, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Held weakly and shared with the adapter and the callback; the callback checks it for
        // null before touching the page after a response.
        activityRef = new WeakReference<Activity>(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        headerView = inflater.inflate(R.layout.nearby_fragment_headerview_layout, null);
        // Stays hidden until a response with at least one room makes it visible in
        // NearbyInfoCallback.
        this.headerView.setVisibility(View.GONE);
        noDataView = headerView.findViewById(R.id.tv_nearby_headerview_nodata);
        gridView = (HeaderGridView) view.findViewById(R.id.nearby_user_list);
        gridView.addHeaderView(headerView);
        // With these flags, image loading pauses during flings but not during ordinary touch
        // scrolling.
        AbsListView.OnScrollListener scollListener = new PauseOnScrollListener(ImageLoader.getInstance(), false, true);
        gridView.setOnScrollListener(scollListener);
        refreshView = (PullToRefreshView) view.findViewById(R.id.hall_refresh_view);
        // The host activity must be a HomeActivity; any other host fails this cast.
        refreshView.setMenuLayout(((HomeActivity) activityRef.get()).getBottomLayout());
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnSetTipsTextListener(this);
        // The adapter keeps this same list object, so the callback updates the grid by changing
        // hallMasters and calling notifyDataSetChanged.
        adapter = new NearbyListAdapter(activityRef, hallMasters);
        gridView.setAdapter(adapter);
        isViewReady = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    final void loadNearbyData() {
        int type = MiscUtils.getNetworkType(getActivity());
        // A network type of -1 takes the offline path: a toast, a failed-refresh header and the
        // dialog dismissed. No request is sent, so loadFinished stays false and the next
        // visibility check can try again.
        if (type == -1) {
            MiscUtils.showToast(getActivity().getApplicationContext(), "没有网络连接,请检查你的网络环境");
            refreshView.finishRefreshing(getString(R.string.fail_to_net));
            ((BaseActivity) activityRef.get()).dismissProgerssDialog();
        } else {
            ((BaseActivity) activityRef.get()).loading();
            // The request body is only the login parameters that MiscUtils supplies.
            HashMap<String, String> requestMap = MiscUtils.getLoginParams();
            RequestParams params = new RequestParams(requestMap);
            HttpHelper.sendRequest(Urls.buildUrl("/home/nearest"), params, new NearbyInfoCallback(
                    this, NearbyInfoDataResponse.class));
        }
    }

    @Override
    public final void onTouchDown() {
        // Touching the pull area shows the pull label along with the last-refresh text.
        refreshView.setHeaderTipsText(getString(R.string.pull_to_refresh_pull_label), MiscUtils.getLastRefreshText());
    }

    @Override
    public final void onRefresh() {
        loadNearbyData();
    }

    @Override
    public final void onUserVisible() {
        // Load once, after the view is set up and the page is visible
        if (this.isViewReady && visibleToUser && !loadFinished) {
            // The 200 ms delay runs through a Handler bound to the calling thread's looper. The
            // callback sets loadFinished on every response and error, so after the first answer
            // only pull-to-refresh reloads the page.
            new Handler().postDelayed(new DelayedLoadTask(this), 200);
        }
    }
}
