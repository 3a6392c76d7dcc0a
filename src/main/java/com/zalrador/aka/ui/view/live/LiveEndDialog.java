/*
 * Full-width dialog with share buttons, back and user-info buttons, and a grid of other live
 * rooms. The constructor requests "/home/livelist" with the login params. LiveListCallback stores
 * the result in hallMasters and calls showHallList, which builds the adapter and wires
 * HallItemClickListener so grid taps reach listener.showHallMaster. setListener must be called
 * before any button or grid tap, because those paths call listener without a null check.
 */
package com.zalrador.aka.ui.view.live;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.tool.ShareHelper;
import com.zalrador.aka.bean.HallMasterData;
import com.zalrador.aka.bean.ShareBean;
import com.zalrador.aka.bean.http.home.hall.HallResponse;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.ui.activity.HallMasterAdapter;
import com.zalrador.aka.utils.MiscUtils;
import com.zalrador.aka.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class LiveEndDialog extends Dialog implements View.OnClickListener {
	
	/**
	 * Starts empty and is replaced by the list from LiveListCallback; showHallList removes entries
	 * from it in place.
	 */
	List<HallMasterData> hallMasters = new ArrayList<HallMasterData>();
	private Context context;
	private Window window = null;
	private String roomId;
	
	private TextView backButton, userInfoButton;
	private ShareBean shareBean;
	private ImageView friendsButton, wechatButton, sinaButton, qqButton, qzoneButton;
	private LinearLayout changeLayout;
	private GridView hallGrid;
	private HallMasterAdapter adapter;
	private ShareHelper shareHelper;
	
	LiveRoomView listener;
	
	public LiveEndDialog(Context context, int roomId, ShareBean shareBean) {
		super(context, R.style.FlowerDialogStyleBottom);
		
		this.context = context;
		this.shareBean = shareBean;
		// Stored as a String so it can be compared with HallMasterData.getRoomid() in
		// showHallList.
		this.roomId = String.valueOf(roomId);
		window = getWindow();
		// The content view must be set before the findViewById calls below, or those calls find no
		// views.
		window.setContentView(R.layout.dialog_live_end);
		shareHelper = new ShareHelper(context);
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = (int)ScreenUtils.screenWidth;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(params);

		wechatButton = (ImageView) this.findViewById(R.id.live_share_wechat);
		qzoneButton = (ImageView) this.findViewById(R.id.live_share_qzone);
		qqButton = (ImageView) this.findViewById(R.id.live_share_qq);
		friendsButton = (ImageView) this.findViewById(R.id.live_share_friends);
		sinaButton = (ImageView) this.findViewById(R.id.live_share_sina);
		hallGrid = (GridView) this.findViewById(R.id.change_liveimg);
		changeLayout = (LinearLayout) this.findViewById(R.id.rightchange);
		changeLayout.setOnClickListener(this);
		wechatButton.setOnClickListener(this);
		qzoneButton.setOnClickListener(this);
		qqButton.setOnClickListener(this);
		friendsButton.setOnClickListener(this);
		sinaButton.setOnClickListener(this);
		
		backButton = (TextView) this.findViewById(R.id.live_end_back);
		userInfoButton = (TextView) this.findViewById(R.id.live_end_into_userinfo);
		backButton.setOnClickListener(this);
		userInfoButton.setOnClickListener(this);
		
		HashMap<String, String> params1 = MiscUtils.getLoginParams();
		HttpHelper.sendRequest(Urls.buildUrl("/home/livelist"), new RequestParams(params1), new LiveListCallback(this, HallResponse.class));
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.live_share_wechat:
			
			// The second argument selects the share channel for ShareHelper. After sharing, this
			// dialog is dismissed and listener.dismissDialog() is called.
			shareHelper.share(shareBean, 0);
			dismiss();
			this.listener.dismissDialog();
			break;
			
		case R.id.live_share_qzone:
			
			shareHelper.share(shareBean, 3);
			dismiss();
			this.listener.dismissDialog();
			break;
			
			
		case R.id.live_share_qq:
			
			shareHelper.share(shareBean, 2);
			dismiss();
			this.listener.dismissDialog();
			break;
			
			
		case R.id.live_share_friends:
			
			shareHelper.share(shareBean, 1);
			dismiss();
			this.listener.dismissDialog();
			break;
			
		case R.id.live_share_sina:
			dismiss();
			this.listener.dismissDialog();
			break;
			
		case R.id.live_end_into_userinfo:
			dismiss();
			this.listener.dismissDialog();
			// This is the only button that also calls refreshList, and it does so after both
			// dismiss calls.
			this.listener.refreshList();
			break;
			
		case R.id.live_end_back:
			dismiss();
			this.listener.dismissDialog();
			break;
			
		case R.id.rightchange:
			
			// Rebuilding the grid from hallMasters also creates adapter, so notifyDataSetChanged
			// below never sees a null adapter.
			showHallList(hallMasters);
			adapter.notifyDataSetChanged();
			break;
			
			
		default:
			break;
		}
	}
	

	public void setListener(LiveRoomView listener)
	{
		this.listener = listener;
	}
	
	/**
	 * Removes entries whose room id equals this dialog's roomId, changing the given list itself.
	 * Then it installs a new HallMasterAdapter and a new item listener over that same list.
	 */
	public void showHallList(List<HallMasterData> list)
	{
		// leave the current room out of the list
		for(int i = 0; i < list.size(); i++)
		{
			HallMasterData data = list.get(i);
			String id = data.getRoomid();
			if(this.roomId.equals(id))
				list.remove(i);
		}
		adapter = new HallMasterAdapter(list, this.context);
		hallGrid.setAdapter(adapter);
		hallGrid.setOnItemClickListener(new HallItemClickListener(this, list));
	}
}
