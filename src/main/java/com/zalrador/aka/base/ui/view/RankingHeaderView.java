/*
 * Inflates the ranking header layout into this frame, looks up its four list rows and the menu
 * container, and sizes that container from the screen width; the click listener is only stored.
 */
package com.zalrador.aka.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalrador.aka.R;
import com.zalrador.aka.utils.ScreenUtils;

public class RankingHeaderView extends FrameLayout {
	
	private Context context;
	private RelativeLayout redListView;
	private RelativeLayout regalListView;
	private RelativeLayout familyListView;
	private RelativeLayout weekStarListView;
	private LinearLayout menuList;
	private OnRankingViewClickListener rankingClickListener;
	
	public RankingHeaderView(Context context) {
		this(context, null);
	}

	public RankingHeaderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public RankingHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		View.inflate(this.context, R.layout.ranking_header_layout, this);
		redListView = (RelativeLayout)this.findViewById(R.id.redlist);
		regalListView = (RelativeLayout)this.findViewById(R.id.regallist);
		familyListView = (RelativeLayout)this.findViewById(R.id.familylist);
		weekStarListView = (RelativeLayout)this.findViewById(R.id.weekstarlist);
		menuList = (LinearLayout)this.findViewById(R.id.listmenu);
		ViewGroup.LayoutParams vp = menuList.getLayoutParams();
		// The menu is screen width / 3.75 tall, so 1080 px gives 288 px. ScreenUtils.screenWidth
		// is read at construction, so a 0 there gives a zero-height menu.
		vp.height = (int) (ScreenUtils.screenWidth / 3.75);
		menuList.setLayoutParams(vp);
	}
	
	public void setOnRankingViewClickListener(OnRankingViewClickListener listener) {
		rankingClickListener = listener;
	}

	public static interface OnRankingViewClickListener {
		
	}
}
