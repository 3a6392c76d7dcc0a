/*
 * Shows the advanced settings screen. It reads six boolean flags from the "file_settings"
 * preference store, and uses them to draw the initial push choice and the five toggle rows. Each
 * clickable part gets its own listener object, built with this activity. The two public methods
 * post a changed setting to the server along with the login parameters: one sends an advanced
 * setting and one sends the share state, and each has its own response callback class.
 */
package com.zalrador.aka.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.ui.view.usercenter.settings.UserCenterSeniorSettingItemLayout;
import com.zalrador.aka.utils.MiscUtils;
import com.zalrador.aka.utils.PreferenceHelper;

import java.util.HashMap;

public class UserCenterSeniorSettingActivity extends BaseActivity implements View.OnClickListener {
	/**返回按钮**/
	private RelativeLayout backLayout;
	/**所有后台消息**/
	private LinearLayout pushAllLayout;
	/**所有关注消息**/
	private LinearLayout pushFollowLayout;
	/**所有后台消息勾选点**/
	ImageView pushAllImg;
	/**所有关注消息勾选点**/
	ImageView pushFollowImg;
	/**允许陌生人联系**/
	UserCenterSeniorSettingItemLayout notConcernedItem;
	/**消息声音提醒**/
	UserCenterSeniorSettingItemLayout messageItem;
	/**发布动态不同步好友**/
	UserCenterSeniorSettingItemLayout notUserDynamicItem;
	/**发布动态同步好友**/
	UserCenterSeniorSettingItemLayout userDynamicItem;
	/**允许好友查看当前位置**/
	UserCenterSeniorSettingItemLayout currentPositionItem;
	/**允许陌生人联系开关**/
	ToggleButton notConcernedToggle;
	/**消息声音提醒开关**/
	ToggleButton messageToggle;
	/**发布动态不同步好友开关**/
	ToggleButton notUserDynamicToggle;
	/**发布动态同步好友开关**/
	ToggleButton userDynamicToggle;
	/**允许好友查看当前位置开关**/
	ToggleButton currentPositionToggle;
	/**设置项**/
	PreferenceHelper prefs;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seniorsetting);
		
		// The store is opened before any view is wired because the flags read below come from it.
		// Any key absent from the store reads as false, so a fresh store shows every switch off
		// and the follow option selected.
		prefs=PreferenceHelper.getInstance(this, "file_settings");
		
		backLayout=(RelativeLayout)findViewById(R.id.userseniorsetting_back);
		backLayout.setOnClickListener(this);
		
		pushAllLayout=(LinearLayout)findViewById(R.id.settings_push_all);
		pushFollowLayout=(LinearLayout)findViewById(R.id.settings_push_follow); 
		pushAllImg=(ImageView) findViewById(R.id.settings_push_all_img); 
		pushFollowImg=(ImageView) findViewById(R.id.settings_push_follow_img); 
		
		notConcernedItem=(UserCenterSeniorSettingItemLayout)findViewById(R.id.usercenter_notconcerned); 
		messageItem=(UserCenterSeniorSettingItemLayout)findViewById(R.id.usercenter_message); 
		notUserDynamicItem=(UserCenterSeniorSettingItemLayout)findViewById(R.id.usercenter_notuserdynamic); 
		userDynamicItem=(UserCenterSeniorSettingItemLayout)findViewById(R.id.usercenter_userdynamic); 
		currentPositionItem=(UserCenterSeniorSettingItemLayout)findViewById(R.id.usercenter_currentposition); 
		
		// Every row reuses the same toggle id, so each lookup searches only inside its own row. A
		// lookup on the whole activity would return just one of the five buttons.
		notConcernedToggle=(ToggleButton)notConcernedItem.findViewById(R.id.usersetting_item_btn);
		messageToggle=(ToggleButton)messageItem.findViewById(R.id.usersetting_item_btn);
		notUserDynamicToggle=(ToggleButton)notUserDynamicItem.findViewById(R.id.usersetting_item_btn);
		userDynamicToggle=(ToggleButton)userDynamicItem.findViewById(R.id.usersetting_item_btn);
		currentPositionToggle=(ToggleButton)currentPositionItem.findViewById(R.id.usersetting_item_btn);
		
		// None of these clicks reach onClick below. Only the back layout uses this activity as its
		// listener.
		pushAllLayout.setOnClickListener(new PushAllClickListener(this));
		pushFollowLayout.setOnClickListener(new PushAllOffClickListener(this));
		notConcernedToggle.setOnClickListener(new PushUnfollowClickListener(this));
		messageToggle.setOnClickListener(new PushTipsClickListener(this));
		notUserDynamicToggle.setOnClickListener(new PushUnfollowLiveClickListener(this));
		userDynamicToggle.setOnClickListener(new PushFollowLiveClickListener(this));
		currentPositionToggle.setOnClickListener(new PushPosShareClickListener(this));
		// Each stored value is cast to Boolean and unboxed, so a key saved under another type
		// throws here instead of falling back to false.
		boolean allflag=(Boolean)prefs.get("push_all", false);
		boolean notconcernflag=(Boolean)prefs.get("push_unfollow", false);
		boolean messageflag=(Boolean)prefs.get("push_tips", false);
		boolean notuserdynamicflag=(Boolean)prefs.get("push_unfollow_live", false);
		boolean userdynamicflag=(Boolean)prefs.get("push_follow_live", false);
		boolean currentposiflag=(Boolean)prefs.get("push_pos_share", false);
		// The two dots show a single choice. When push_all is true the all-messages dot is
		// selected and the follow dot is cleared; when it is false the reverse holds, so exactly
		// one dot is ever selected.
		if(allflag){
			pushAllImg.setImageDrawable(getResources().getDrawable(R.drawable.point_sel));
			pushFollowImg.setImageDrawable(getResources().getDrawable(R.drawable.point_unsel));
		}else{
			pushAllImg.setImageDrawable(getResources().getDrawable(R.drawable.point_unsel));
			pushFollowImg.setImageDrawable(getResources().getDrawable(R.drawable.point_sel));
		}
		
		// Each toggle and its row are set from the same flag, so the switch and the row agree on
		// first display. The second setContent argument is true for the first two rows and false
		// for the last three.
		notConcernedToggle.setChecked(notconcernflag);
		notConcernedItem.setContent(notconcernflag, true);
		//消息提醒
		messageToggle.setChecked(messageflag);
		messageItem.setContent(messageflag, true);
		//不同步
		notUserDynamicToggle.setChecked(notuserdynamicflag);
		notUserDynamicItem.setContent(notuserdynamicflag, false);
		//同步
		userDynamicToggle.setChecked(userdynamicflag);
		userDynamicItem.setContent(userdynamicflag, false);
		//允许好友查看实时位置
		currentPositionToggle.setChecked(currentposiflag);
		currentPositionItem.setContent(currentposiflag, false);
	}
	
	/**
	 * Takes the login parameter map and adds the setting's type and new state as strings. It then
	 * posts them to the advanced-setting endpoint, where the reply is parsed as an
	 * HttpBaseResponse and handled by SettingSaveCallback.
	 */
	public final void setAdvancedState(String type, String state) {
		HashMap<String, String> params = MiscUtils.getLoginParams();
		params.put("type", type);
		params.put("state", state);
		HttpHelper.sendRequest(Urls.buildUrl("/account/set_advanced"), new RequestParams(params), new  SettingSaveCallback(this, HttpBaseResponse.class));
	}
	
	/**
	 * Follows the same request pattern as setAdvancedState, but sends a single share_state value
	 * to the share endpoint and handles the reply with SettingUpdateCallback.
	 */
	public final void setShareState(String state) {
		HashMap<String, String> params = MiscUtils.getLoginParams();
		params.put("share_state", state);
		HttpHelper.sendRequest(Urls.buildUrl("/account/set_share"), new RequestParams(params), new SettingUpdateCallback(this, HttpBaseResponse.class));
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.userseniorsetting_back:
			finish();
			break;
		}
	}
}
