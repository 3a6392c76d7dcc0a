/*
 * Shows a pull-to-refresh list of exchange cost records. onViewCreated builds a CouponAdapter over
 * the presents list and requests the first page from the exchange cost endpoint, with
 * CouponCallback handling the response. updatePresents refills presents in place and notifies the
 * adapter. A pull clears the list, resets page and requests again.
 */
package com.zalrador.aka.ui.view.usercenter.coin;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.BaseFragment;
import com.zalrador.aka.base.ui.view.PullToRefreshView;
import com.zalrador.aka.bean.http.usercenter.PresentDetailBean;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.utils.MiscUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class CouponFragment extends BaseFragment implements
		PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnTipsTouchListener {
	private PullToRefreshView refreshView;
	private ListView listView;
	private WeakReference<Activity> activityRef;
	CouponAdapter adapter;
	/**
	 * The adapter is built over this list object, so the list is only cleared and refilled, never
	 * reassigned.
	 */
	ArrayList<PresentDetailBean.Present> presents = new ArrayList<PresentDetailBean.Present>();
	/**
	 * Page is zero-based and the request sends page + 1. Nothing in this class advances it, so
	 * every request asks for page 1.
	 */
	private int page = 0;

	public static CouponFragment newInstance() {
		Bundle args = new Bundle();
		CouponFragment fragment = new CouponFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_conpon_note, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The activity is held weakly so the fragment does not keep a finished activity alive;
		// onRefresh reads it back to get a string.
		this.activityRef = new WeakReference<Activity>(getActivity());
		this.listView = (ListView) view.findViewById(R.id.listview_conpon);
		this.refreshView = (PullToRefreshView) view
				.findViewById(R.id.hall_followrefresh_conpon);
		this.refreshView.setOnHeaderRefreshListener(this);
		this.refreshView.setOnSetTipsTextListener(this);
		adapter = new CouponAdapter(activityRef, presents);
		listView.setAdapter(adapter);
		listView.setFocusable(false);
		loadPage();
	}

	private void loadPage() {
		HashMap<String, String> params = MiscUtils.getLoginParams();
		params.put("page", String.valueOf(page + 1));
		HttpHelper.sendRequest(Urls.buildUrl("/account/exchange_cost_list"),
				new RequestParams(params), new CouponCallback(this,
						PresentDetailBean.class));
	}

	/**
	 * This method is static and package-visible and takes the fragment explicitly, so a callback
	 * can pass results in. The old rows are dropped before the new ones are added.
	 */
	static void updatePresents(CouponFragment fragment,
			ArrayList<PresentDetailBean.Present> list) {
		fragment.presents.clear();
		if (fragment.presents != null) {
			fragment.presents.addAll(list);
		}
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public final void onUserVisible() {

	}

	@Override
	public final void onTouchDown() {
		// On touch-down the header shows the pull label together with the last refresh text.
		this.refreshView.setHeaderTipsText(
				getString(R.string.pull_to_refresh_pull_label),
				MiscUtils.getLastRefreshText());
	}

	@Override
	public final void onRefresh() {
		presents.clear();
		adapter.notifyDataSetChanged();
		page = 0;
		loadPage();
		// The refresh header is closed right after the request is issued, not when its response
		// arrives.
		this.refreshView.finishRefreshing(activityRef.get().getString(
				R.string.pull_to_refresh_success));
	}
}
