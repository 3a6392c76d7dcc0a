/*
 * Feeds a ListView with exchange records, one row per PresentDetailBean.Present, and reuses rows
 * through a ViewHolder stored as the view tag. The adapter keeps the caller's list object itself,
 * so changes the caller makes appear after notifyDataSetChanged. The activity is held through a
 * WeakReference and is used only to get a LayoutInflater when a new row is built.
 */
package com.zalrador.aka.ui.view.usercenter.coin;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.usercenter.PresentDetailBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 金券兑换记录列表的adapter
 */
public final class CouponAdapter extends BaseAdapter {

	/**
	 * Caches the three TextViews of one row so that recycled rows skip findViewById.
	 */
	final class ViewHolder {

		private TextView	dateText;		// 时间
		private TextView	goldText;		// 金券
		private TextView	diamondText;	// 钻石
	}

	private WeakReference<Activity>					activityRef;
	private ArrayList<PresentDetailBean.Present>	presents;

	public CouponAdapter( final WeakReference<Activity> activityRef, final ArrayList<PresentDetailBean.Present> presents ) {
		this.activityRef = activityRef;
		this.presents = presents;
	}

	@Override
	public final int getCount() {
		return presents.size();
	}

	@Override
	public final Object getItem( final int position ) {
		return presents.get( position );
	}

	@Override
	public final long getItemId( final int position ) {
		return position;
	}

	@Override
	public final View getView( final int position, View convertView, final ViewGroup parent ) {
		ViewHolder viewHolder;

		// A null convertView means there is no row to recycle, so a new one is inflated and its
		// holder is stored as the tag; otherwise the stored holder is reused.
		if ( convertView == null ) {
			viewHolder = new ViewHolder();

			final LayoutInflater inflater = LayoutInflater.from( activityRef.get() );
			convertView = inflater.inflate( R.layout.fragment_coupon_note_adapter, null );

			viewHolder.dateText = (TextView) convertView.findViewById( R.id.coupon_data );
			viewHolder.goldText = (TextView) convertView.findViewById( R.id.coupon_gold );
			viewHolder.diamondText = (TextView) convertView.findViewById( R.id.coupon_diamond );
			convertView.setTag( viewHolder );
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final String timeStamp = presents.get( position ).getTimeline();

		// Keeps only the first ten characters of the timeline, and does so only when the timeline
		// is longer than ten.
		if ( timeStamp.length() > 10 ) {
			final String date = timeStamp.substring( 0, 10 );
			viewHolder.dateText.setText( date );
		}

		viewHolder.goldText.setText( "-" + presents.get( position ).getCoin() + "金券" );
		viewHolder.diamondText.setText( "兑换" + presents.get( position ).getCoin() + "钻石" );

		return convertView;
	}

}
