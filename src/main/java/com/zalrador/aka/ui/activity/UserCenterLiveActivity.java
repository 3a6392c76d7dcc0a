/*
 * Shows the room's recorded videos in a grid, loaded page by page from /subroom/video/vlist, and
 * offers an edit mode for deleting chosen videos. LiveScrollListener and LiveItemClickListener are
 * built around this activity; loadMore fetches a further page silently. Chosen videos live in
 * checkedItems, keyed by list position. The delete button joins their file indexes into one
 * comma-separated string and posts it to /subroom/video/edit_record. openRecordVideo starts
 * RecordVideoActivity with one video's playback extras.
 */
package com.zalrador.aka.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.bean.PobLivingBean;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.ui.view.usercenter.LiveGridAdapter;
import com.zalrador.aka.utils.MiscUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 直播管理
 * 
 */
public class UserCenterLiveActivity extends BaseActivity implements
		View.OnClickListener {
	private RelativeLayout backLayout;
	/** 编辑按钮 **/
	TextView editText;
	/** 删除按钮 **/
	private TextView deleteText;
	/** 取消按钮 **/
	private TextView cancelText;
	private RelativeLayout emptyLayout;
	private String numId;
	String nickname;
	private int userLevel;
	String intro;
	String roomId;
	private GridView gridView;
	ArrayList<PobLivingBean.Living> livings = new ArrayList<PobLivingBean.Living>();
	/**
	 * loadVideos asks for page + 1, so with page 0 the first request is for page 1.
	 */
	int page = 0;
	/**
	 * editMode and selectionActive are changed together in every onClick branch, with one
	 * exception: a failed network check leaves both as they were.
	 */
	boolean editMode = false;
	private boolean hasMore = false;
	LiveGridAdapter adapter;
	/**
	 * Keyed by grid position; each value is the video to delete.
	 */
	Map<Integer, PobLivingBean.Living> checkedItems = new HashMap<Integer, PobLivingBean.Living>();
	/** 选择状态 **/
	boolean selectionActive;
	private String selectedIndexes = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usercenter_live);
		backLayout = (RelativeLayout) findViewById(R.id.usercenterlive_back);
		gridView = (GridView) findViewById(R.id.usercenter_live_grid);
		emptyLayout = (RelativeLayout) findViewById(R.id.notcontentinfo);
		// 编辑
		editText = (TextView) findViewById(R.id.usercenter_edite);
		deleteText = (TextView) findViewById(R.id.delect);
		cancelText = (TextView) findViewById(R.id.cancel);

		backLayout.setOnClickListener(this);
		editText.setOnClickListener(this);
		cancelText.setOnClickListener(this);
		deleteText.setOnClickListener(this);

		numId = getIntent().getStringExtra("numid");
		nickname = getIntent().getStringExtra("nickname");
		userLevel = getIntent().getIntExtra("user_level", 0);
		intro = getIntent().getStringExtra("intro");
		roomId = getIntent().getStringExtra("roomid");

		// scrollListener is a field initialiser, so it exists before onCreate attaches it.
		gridView.setOnScrollListener(scrollListener);
		// The grid shows emptyLayout whenever the adapter has no items.
		gridView.setEmptyView(emptyLayout);
		adapter = new LiveGridAdapter(this, livings);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new LiveItemClickListener(this));
		// The first load is not silenced; later pages come through loadMore with silenced set to
		// true.
		loadVideos(false);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.usercenterlive_back:
			setResult(RESULT_OK, new Intent());
			finish();
			break;
		// 编辑
		case R.id.usercenter_edite:
			// 编辑模式设置
			editMode = true;
			gridView.setFocusable(true);
			adapter.setEditMode(editMode);
			adapter.notifyDataSetChanged();
			editText.setVisibility(View.GONE);
			deleteText.setVisibility(View.VISIBLE);
			cancelText.setVisibility(View.VISIBLE);
			selectionActive = true;
			break;
		case R.id.delect:
			// 删除
			if (MiscUtils.getNetworkType(getApplicationContext()) == -1) {
				MiscUtils.showToast(getApplicationContext(), "请检查网络");
				return;
			}
			editMode = false;
			selectionActive = false;
			adapter.setEditMode(editMode);
			deleteText.setVisibility(View.GONE);
			cancelText.setVisibility(View.GONE);
			StringBuffer fileIndexes = new StringBuffer();
			if (checkedItems != null && checkedItems.size() >= 0) {
				Iterator<Integer> iterator = checkedItems.keySet().iterator();
				PobLivingBean.Living live;
				Object key;
				while (iterator.hasNext()) {
					key = iterator.next();
					live = checkedItems.get(key);
					// Every index gets a trailing comma: indexes 12 and 15 build "12,15,", which
					// the substring below trims to "12,15". The order follows HashMap iteration,
					// not grid order.
					fileIndexes.append(live.getFileindex()).append(",");
				}
			}
			selectedIndexes = fileIndexes.toString();
			// With nothing chosen, the buttons and edit mode are restored and a toast asks for a
			// selection, with no request sent.
			if (selectedIndexes.length() > 0
					&& !TextUtils.isEmpty(selectedIndexes)) {
				String fileIndexstring = selectedIndexes.substring(0,
						selectedIndexes.length() - 1);
				loading();
				HashMap<String, String> params = MiscUtils.getLoginParams();
				params.put("fileindex_string", fileIndexstring);
				// DeleteLiveCallback handles the server's reply to the joined index string.
				HttpHelper.sendRequest(Urls.buildUrl("/subroom/video/edit_record"), new RequestParams(params),
						new DeleteLiveCallback(
								UserCenterLiveActivity.this,HttpBaseResponse.class));
			} else {
				editMode = true;
				gridView.setFocusable(true);
				adapter.setEditMode(editMode);
				editText.setVisibility(View.GONE);
				deleteText.setVisibility(View.VISIBLE);
				cancelText.setVisibility(View.VISIBLE);
				MiscUtils.showToast(getApplicationContext(), "请选中要删除的视频");
				selectionActive = true;
				return;
			}
			break;
		case R.id.cancel:
			// 取消
			editMode = false;
			// Leaves edit mode and unticks every stored item's ischeck flag.
			selectionActive = false;
			adapter.setEditMode(editMode);
			editText.setVisibility(View.VISIBLE);
			deleteText.setVisibility(View.GONE);
			cancelText.setVisibility(View.GONE);
			if (checkedItems != null && checkedItems.size() >= 0) {
				for (int position : checkedItems.keySet()) {
					// Keys are list positions, as LiveItemClickListener stores them.
					livings.get(position).setIscheck(false);
				}
			}
			break;
		default:
			break;
		}

	}

	AbsListView.OnScrollListener scrollListener = new LiveScrollListener(this);
	/**
	 * Sits with scrollListener; no code in this class reads or writes it.
	 */
	boolean scrollFlag = false;/** 滑动标志 **/

	static void loadMore(UserCenterLiveActivity activity) {
		// The silenced flag is passed to LiveListCallback, but loading() is still called first in
		// loadVideos.
		activity.loadVideos(true);
	}

	final void loadVideos(final boolean silenced) {
		loading();
		HashMap<String,String> params = MiscUtils.getLoginParams();
		params.put("numid", numId);
		params.put("page", page + 1 + "");
		HttpHelper.sendRequest(Urls.buildUrl("/subroom/video/vlist"),
				new RequestParams(params), 
				new LiveListCallback(UserCenterLiveActivity.this,PobLivingBean.class,silenced));

	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_OK, new Intent());
		finish();
	}

	/**
	 * The room's nickname serves as both nickname and roomname, and the cover image url serves as
	 * both video_bg and appface. roomtype is fixed at 3 and is_follow at 1.
	 */
	static void openRecordVideo(UserCenterLiveActivity activity, PobLivingBean.Living living) {
		Intent intent = new Intent(activity, RecordVideoActivity.class);
		intent.putExtra("roomid", activity.roomId);
		intent.putExtra("roomtype", 3);
		intent.putExtra("fileindex", living.getFileindex());
		intent.putExtra("video_bg", living.getImg_url());
		intent.putExtra("intro", activity.intro);
		intent.putExtra("appface", living.getImg_url());
		intent.putExtra("nickname", activity.nickname);
		intent.putExtra("roomname", activity.nickname);
		intent.putExtra("video_url", living.getVideo_url());
		intent.putExtra("video_length", living.getLive_time());
		intent.putExtra("video_num", living.getView_num());
		intent.putExtra("is_follow", 1);
		intent.putExtra("user_level", living.getLevel());
		activity.startActivity(intent);
	}

}
