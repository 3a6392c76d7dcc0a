/*
 * Shows records from the weixin_tixian_list_7_11 endpoint in a pull-to-refresh list. View setup
 * binds a WithdrawNoteAdapter to the withdrawals list and calls loadWithdrawals, whose reply goes
 * to WithdrawListCallback. showList swaps the list contents in place, so the adapter, which holds
 * that same object, sees them. Pulling down resets the page, empties the list and reloads.
 */
package com.zalrador.aka.ui.view.usercenter.coin;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.BaseFragment;
import com.zalrador.aka.base.ui.view.PullToRefreshView;
import com.zalrador.aka.base.ui.view.PullToRefreshView.OnHeaderRefreshListener;
import com.zalrador.aka.base.ui.view.PullToRefreshView.OnTipsTouchListener;
import com.zalrador.aka.bean.WeiXinTiXianBean;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.utils.MiscUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WithdrawFragment extends BaseFragment implements OnHeaderRefreshListener, OnTipsTouchListener {

	WithdrawNoteAdapter													adapter;
	private PullToRefreshView											refreshView;
	private ListView													listView;
	private WeakReference<Activity>										activityRef;
	/**
	 * Shared with the adapter by reference; modify it in place rather than assigning a new list.
	 */
	ArrayList<com.zalrador.aka.bean.WeiXinTiXianBean.TiXianBean>			withdrawals	= new ArrayList<com.zalrador.aka.bean.WeiXinTiXianBean.TiXianBean>();
	private RelativeLayout	emptyLayout;
	/**
	 * Zero-based and sent as page + 1, so the initial 0 requests page 1; onRefresh sets it back to
	 * 0.
	 */
	private int												page			= 0;

	public static WithdrawFragment newInstance() {
		final Bundle args = new Bundle();
		final WithdrawFragment fragment = new WithdrawFragment();
		fragment.setArguments( args );

		return fragment;
	}

	@Override
	public View onCreateView( final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState ) {
		return inflater.inflate( R.layout.fragment_withdraw_note, container, false );
	}

	@Override
	public void onViewCreated( final View view, final Bundle savedInstanceState ) {
		super.onViewCreated( view, savedInstanceState );
		// Held weakly and read in onRefresh to fetch the success string.
		activityRef = new WeakReference<Activity>( getActivity() );

		listView = (ListView) view.findViewById( R.id.listview_withdraw );
		refreshView = (PullToRefreshView) view.findViewById( R.id.hall_followrefresh_withdraw );
		emptyLayout = (RelativeLayout) view.findViewById( R.id.notfollowcontentinfo );

		refreshView.setOnHeaderRefreshListener( this );
		refreshView.setOnSetTipsTextListener( this );

		adapter = new WithdrawNoteAdapter( getActivity(), withdrawals );
		listView.setAdapter( adapter );
		listView.setFocusable( false );

		loadWithdrawals();
	}

	private void loadWithdrawals() {
		final HashMap<String, String> params = MiscUtils.getLoginParams();

		params.put( "page", new StringBuilder().append( page + 1 ).toString() );

		HttpHelper.sendRequest( Urls.buildUrl( "/account/weixin_tixian_list_7_11" ), new RequestParams( params ),
				new WithdrawListCallback( this, WeiXinTiXianBean.class ) );
	}

	// 用新数据替换列表内容
	void showList( final List list ) {
		withdrawals.clear();
		// A null reply leaves the list empty, because it was cleared first.
		if ( list != null ) {
			withdrawals.addAll( list );
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onUserVisible() {

	}

	@Override
	public final void onTouchDown() {
		// Sets the header's pull hint and the last-refresh text.
		refreshView.setHeaderTipsText( getString( R.string.pull_to_refresh_pull_label ), MiscUtils.getLastRefreshText() );
	}

	@Override
	public final void onRefresh() {
		page = 0;
		withdrawals.clear();
		// Notifying now empties the visible list before the new request is sent.
		adapter.notifyDataSetChanged();
		loadWithdrawals();
		// Finishes the refresh indicator right after sending, without waiting for the reply.
		refreshView.finishRefreshing( activityRef.get().getString( R.string.pull_to_refresh_success ) );
	}
}
