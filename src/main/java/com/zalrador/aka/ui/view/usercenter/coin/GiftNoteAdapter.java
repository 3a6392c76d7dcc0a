/*
 * List adapter for received-gift records built on the list passed in at construction. Each row
 * shows a record's date, a line naming the gift received and the coin amount it added. Row views
 * are recycled through a holder stored in the view tag.
 */
package com.zalrador.aka.ui.view.usercenter.coin;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.AcceptGifBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 收礼记录
 */
public final class GiftNoteAdapter extends BaseAdapter {

	private ArrayList<AcceptGifBean.GifData> gifts;
	/**
	 * Held weakly so the adapter does not keep the activity alive; getView inflates rows through
	 * it.
	 */
	private WeakReference<Activity> activityRef;

	public GiftNoteAdapter(WeakReference<Activity> activityRef,ArrayList<AcceptGifBean.GifData> gifts) {
		this.activityRef = activityRef;
		this.gifts = gifts;
	}

	@Override
	public int getCount() {
		return gifts.size();
	}

	@Override
	public Object getItem(int position) {
		return gifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position, so ids follow the list order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GiftNoteViewHolder holder;

		// A new row is inflated and its three text views cached in a holder only when no recycled
		// convertView is supplied; otherwise the cached holder is reused.
		if (convertView == null) {
			holder = new GiftNoteViewHolder();
			convertView = LayoutInflater.from(activityRef.get()).inflate(
					R.layout.fragment_gift_note_adapter, null);
			holder.dateText = (TextView) convertView.findViewById(R.id.gift_data);
			holder.flowersText = (TextView) convertView.findViewById(R.id.gift_flowers);
			holder.goldText = (TextView) convertView.findViewById(R.id.gift_gold);
			convertView.setTag(holder);
		} else {
			holder = (GiftNoteViewHolder) convertView.getTag();
		}
		String date = gifts.get(position).getTimeline();
		// Only the first 10 characters of the timeline are shown; for example a 16-character value
		// is cut to its leading 10. At 10 characters or fewer the date text is left unchanged.
		if(date.length() > 10){
			String s = date.substring(0,10);
			holder.dateText.setText(s);
		}
		holder.flowersText.setText("收到1个" + gifts.get(position).getGift_name());
		holder.goldText.setText("+" + gifts.get(position).getCoin() + "金券");
		return convertView;
	}
	
	final class GiftNoteViewHolder {
		private TextView dateText;
		private TextView flowersText;
		private TextView goldText;
	}

}
