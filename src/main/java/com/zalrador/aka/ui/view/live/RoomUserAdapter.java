/*
 * RecyclerView adapter that shows one row per RoomUserInfo, with a round face picture and, for a
 * positive VIP level, a VIP icon. onCreateViewHolder inflates the row and caches both image views
 * in the holder. onBindViewHolder fills them from the item at that position and, if a listener was
 * set through setOnItemClickListener, attaches a RoomUserClickListener that carries the holder and
 * position. The list passed in is kept by reference, so getItemCount follows changes made to it.
 */
package com.zalrador.aka.ui.view.live;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrador.aka.R;
import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.utils.MiscUtils;

import java.util.List;

/**
 * 用户列表
 */
public class RoomUserAdapter extends RecyclerView.Adapter {

	private LayoutInflater inflater;
	private DisplayImageOptions imageOptions = null;
	private List<RoomUserInfo> items;
	private Context context;

	public static class ViewHolder extends RecyclerView.ViewHolder {
		public ViewHolder(View itemView) {
			super(itemView);
		}

		ImageView photoView;
		ImageView vipIconView;

	}

	public RoomUserAdapter(Context context, List<RoomUserInfo> items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
		imageOptions = MiscUtils.buildRoundedImageOptions(R.drawable.default_newblogfaceico);
		this.context = context;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		ViewHolder holder = (ViewHolder) viewHolder;
		try {
			RoomUserInfo item = items.get(position);
			item.getMoney();
			item.getThumbs_num();
			int vipLevel = item.getVip_level();

			// The GONE branch is needed because holders are reused: without it, a non-VIP row
			// would keep the icon of an earlier VIP row.
			if (vipLevel > 0) {
				holder.vipIconView.setImageDrawable(MiscUtils.getVipDrawable(context, vipLevel));
				holder.vipIconView.setVisibility(View.VISIBLE);
			} else {
				holder.vipIconView.setVisibility(View.GONE);
			}

			final RoomUserInfo userInfo = items.get(position);
			final ImageView imageView = holder.photoView;
			final String faceUrl = userInfo.getAppface();
			// With a null or empty URL the options' default face is shown, not a recycled row's
			// earlier picture.
			ImageLoader.getInstance().displayImage(faceUrl, imageView, imageOptions);
			imageView.setTag(faceUrl);

			// The listener is checked at bind time, so rows bound before setOnItemClickListener
			// get no click handler until they are bound again.
			if (itemClickListener != null) {
				holder.itemView.setOnClickListener(new RoomUserClickListener(this, holder, position));
			}
		} catch (Exception e) {
		}


	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// The row is inflated with the parent for its layout params but not attached, because
		// RecyclerView adds the view itself.
		View view = inflater.inflate(R.layout.room_user_item, viewGroup, false);
		ViewHolder holder = new ViewHolder(view);
		holder.photoView = (ImageView) view.findViewById(R.id.room_user_photo);
		holder.vipIconView = (ImageView) view.findViewById(R.id.room_user_ico);
		return holder;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public interface OnItemClickListener {
		void onItemClick(int position);
	}


	OnItemClickListener itemClickListener;

	public final void setOnItemClickListener(OnItemClickListener listener) {
		itemClickListener = listener;
	}
}
