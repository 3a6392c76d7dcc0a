/*
 * Shows records from the charge_gift_list endpoint in a pull-to-refresh list. View setup binds a
 * GiftNoteAdapter to the gifts list and calls loadGifts, whose reply goes to GiftListCallback.
 * showList replaces the list's contents in place, so the adapter, which holds that same object,
 * sees the change. Pulling down resets the page, empties the list and reloads.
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
import com.zalrador.aka.base.ui.view.PullToRefreshView.OnHeaderRefreshListener;
import com.zalrador.aka.base.ui.view.PullToRefreshView.OnTipsTouchListener;
import com.zalrador.aka.bean.AcceptGifBean;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.utils.MiscUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GiftFragment extends BaseFragment implements OnHeaderRefreshListener, OnTipsTouchListener {

	private PullToRefreshView						refreshView;
	private ListView								listView;
	GiftNoteAdapter									adapter;
	private WeakReference<Activity>					activityRef;
	/**
	 * The adapter holds this same instance, so change it in place and never reassign it.
	 */
	ArrayList<AcceptGifBean.GifData>	gifts	= new ArrayList<AcceptGifBean.GifData>();
	/**
	 * Zero-based and sent as page + 1, so 0 asks for page 1; onRefresh sets it back to 0.
	 */
	private int										page	= 0;

	public static GiftFragment newInstance() {
		final Bundle args = new Bundle();
		final GiftFragment fragment = new GiftFragment();
		fragment.setArguments( args );

		return fragment;
	}

	@Override
	public View onCreateView( final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState ) {
		return inflater.inflate( R.layout.fragment_gift_note, container, false );
	}

	@Override
	public void onViewCreated( final View view, final Bundle savedInstanceState ) {
		super.onViewCreated( view, savedInstanceState );
		// Held weakly; onRefresh reads it to fetch the success string.
		activityRef = new WeakReference<Activity>( getActivity() );

		listView = (ListView) view.findViewById( R.id.listview_gift );
		refreshView = (PullToRefreshView) view.findViewById( R.id.hall_followrefresh_gift );
		refreshView.setOnHeaderRefreshListener( this );
		refreshView.setOnSetTipsTextListener( this );

		adapter = new GiftNoteAdapter( activityRef, gifts );
		listView.setAdapter( adapter );
		listView.setFocusable( false );

		loadGifts();
	}

	private void loadGifts() {
		final HashMap<String, String> params = MiscUtils.getLoginParams();

		params.put( "page", new StringBuilder().append( page + 1 ).toString() );

		HttpHelper.sendRequest( Urls.buildUrl( "/account/charge_gift_list" ), new RequestParams( params ),
				new GiftListCallback( this, AcceptGifBean.class ) );
	}

	// 用新数据替换列表内容
	void showList( final List list ) {
		// Replaces rather than appends, so each call shows only the latest data.
		gifts.clear();
		if ( gifts != null ) {
			gifts.addAll( list );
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
		gifts.clear();
		// Notifying before the request empties the list on screen at once, while the reply is
		// still pending.
		adapter.notifyDataSetChanged();
		loadGifts();
		// The refresh indicator is finished right after the request is sent, not when the reply
		// arrives.
		refreshView.finishRefreshing( activityRef.get().getString( R.string.pull_to_refresh_success ) );
	}
}
