/*
 * Builds the user settings screen from the phone number and phone state passed by the caller, plus
 * the stored login flag. A single onClick switch routes every row tap: it can open another screen,
 * start an update check, ask before clearing the cache, or log the user out. Cache sizing and
 * cache clearing run as TimerTasks on the activity's single Timer thread rather than the UI
 * thread. The size task posts its formatted total as a message to cacheSizeHandler, and the clear
 * task ends by queuing a new size task so the reported size follows the clear.
 */
package com.zalrador.aka.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.tencent.tauth.Tencent;
import com.zalrador.aka.ActivityStack;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.base.ui.view.ConfirmDialog;
import com.zalrador.aka.bean.login.ThirdLoginHelper;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.config.AppState;
import com.zalrador.aka.ui.view.usercenter.settings.UserCenterSettingItemLayout;
import com.zalrador.aka.utils.CacheUtils;
import com.zalrador.aka.utils.DeviceUtils;
import com.zalrador.aka.utils.PrefsUtils;

import io.rong.imkit.RongIM;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

public class UserCenterSettingActivity extends BaseActivity implements View.OnClickListener {
	/**返回按钮**/
	private RelativeLayout topBackLayout;
	/**标题内容**/
	private TextView titleView;
	/**高级设置**/
	private UserCenterSettingItemLayout seniorItem;
	/**清除缓存**/
	UserCenterSettingItemLayout cleanCacheItem;
	/**黑名单**/
	private UserCenterSettingItemLayout blacklistItem;
	/**修改密码**/
	private UserCenterSettingItemLayout updatePwdItem;
	/**检查更新**/
	private UserCenterSettingItemLayout checkUpdateItem;
	/**关于**/
	private UserCenterSettingItemLayout aboutItem;
	
	private UserCenterSettingItemLayout phoneItem;
	/**修改密码上面的空隙**/
	private View line;
	/**退出按钮**/
	private Button exitButton;
	
	/**
	 * One Timer thread runs every cache task in turn, so a clear and the size count it queues
	 * never overlap.
	 */
	Timer timer = new Timer();
	

	private String phoneNumber;
	private int phoneState;
	
	/**
	 * 绑定手机号按钮
	 * */
	private TextView updatePhoneButton;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usersetting);
		Intent intent = getIntent();
		phoneNumber = intent.getStringExtra("phone");
		// phoneState is 0 when the extra is absent, and phoneNumber is then null, which
		// TextUtils.isEmpty treats as empty.
		phoneState = intent.getIntExtra("phoneState",0);
		//返回
		topBackLayout=(RelativeLayout)findViewById(R.id.top_back);
		//标题
		titleView=(TextView)findViewById(R.id.top_title);
		titleView.setText(getString(R.string.usercenter_usersetting));
		
		topBackLayout.setOnClickListener(this);
		
		seniorItem=(UserCenterSettingItemLayout)findViewById(R.id.settings_senior); 
		seniorItem.setOnClickListener(this);
		
		cleanCacheItem=(UserCenterSettingItemLayout)findViewById(R.id.settings_clean_cache); 
		cleanCacheItem.setOnClickListener(this);
		
		blacklistItem=(UserCenterSettingItemLayout)findViewById(R.id.settings_blacklist); 
		blacklistItem.setOnClickListener(this);
		
		updatePwdItem=(UserCenterSettingItemLayout)findViewById(R.id.settings_update_pwd); 
		line=findViewById(R.id.uppwdbottom);
		updatePwdItem.setOnClickListener(this);
		checkUpdateItem=(UserCenterSettingItemLayout)findViewById(R.id.settings_check_update); 
		checkUpdateItem.setOnClickListener(this);
		aboutItem=(UserCenterSettingItemLayout)findViewById(R.id.about_kzb); 
		aboutItem.setOnClickListener(this);
		
		phoneItem =(UserCenterSettingItemLayout)findViewById(R.id.usercenter_phone);
		
		exitButton=(Button)findViewById(R.id.usercenter_exit); 
		exitButton.setOnClickListener(this);
		
		
		/**绑定号码**/
		updatePhoneButton = (TextView) findViewById(R.id.usercenter_update_phone_btn);
		updatePhoneButton.setOnClickListener(this);

		String loginFlag = PrefsUtils.getString(UserCenterSettingActivity.this, "userLoginFlag", "");
		// The password row and the gap above it show only when the stored userLoginFlag equals
		// "1". A missing key reads as "" and hides both.
		if(loginFlag!=null&&!TextUtils.isEmpty(PrefsUtils.getString(UserCenterSettingActivity.this, "userLoginFlag", ""))&&"1".equals(PrefsUtils.getString(UserCenterSettingActivity.this, "userLoginFlag", ""))){
			updatePwdItem.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
		}else{
			updatePwdItem.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
			
		}
		// Starts the size count in the background at once; its formatted result arrives later as a
		// message to cacheSizeHandler.
		scheduleCacheSize();
		checkUpdateItem.setMContent("当前版本"+DeviceUtils.getVersionName(this));
		
		// With state 0, the button reads "绑定" when no number was passed and shows the number
		// itself when one was. Any other state leaves the button as the layout defines it.
		if(TextUtils.isEmpty(phoneNumber) && phoneState == 0){
			updatePhoneButton.setVisibility(View.VISIBLE);
			updatePhoneButton.setText("绑定");
		}else if(phoneState == 0 && !TextUtils.isEmpty(phoneNumber)){
			updatePhoneButton.setVisibility(View.VISIBLE);
			updatePhoneButton.setText(phoneNumber);
			LoginActivity.loginVisible = false;
			
		}
		// This runs after the branch above, so whenever a number is present loginVisible ends up
		// true, replacing the false set there. The mask keeps the first three characters and
		// everything from index 7 on, so "12345678901" shows as "123****8901". A number shorter
		// than seven characters makes substring throw.
		if(!TextUtils.isEmpty(phoneNumber)){
			String bindphoneNum = phoneNumber.substring(0, 3)+"****"+phoneNumber.substring(7,phoneNumber.length());
			phoneItem.setMContent(bindphoneNum);
			LoginActivity.loginVisible = true;
		}
	}
	
	/**
	 * 格式化缓存
	 * */
	private String formatCacheSize(){
		String ret="";
		try {
	        // Adds the internal cache and, when external storage is mounted, the external cache.
	        // It then picks the largest unit in which the size is at least 1, rounding to two
	        // places half-up. For example, 1,572,864 bytes is 1536 KB and 1.5 MB but under 1 GB,
	        // so it gives "1.50MB". Anything under 1024 bytes gives "0K", and any exception gives
	        // an empty string.
	        long cacheSize=0;
	        
	            cacheSize=CacheUtils.getDirSize(getCacheDir());
	            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//外部SD卡的访问权限 
	            	cacheSize+=CacheUtils.getDirSize(getExternalCacheDir());
	            }
	        double kbSize=cacheSize/1024.0;
	        if(kbSize<1){
	        	ret="0K";
	        }else{
	        	double mbSize=kbSize/1024.0;
	        	if(mbSize<1){
	 	        	BigDecimal b=new BigDecimal(Double.toString(kbSize));
	 	        	ret=b.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()+"KB";
	 	        }else{
	 	        	double gbSize=mbSize/1024.0;
	 	        	if(gbSize<1){
	 	 	        	BigDecimal b=new BigDecimal(Double.toString(mbSize));
	 	 	        	ret=b.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()+"MB";
	 	 	        }else{
	 	 	        	double tbSize=gbSize/1024.0;
	 	 	        	if(tbSize<1){
	 	 	     	        BigDecimal b=new BigDecimal(Double.toString(gbSize));
	 	 	     	        ret=b.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()+"GB";
	 	 	     	    }else{
	 	 	     	    	BigDecimal b=new BigDecimal(tbSize);
	 	 	     	        ret=b.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()+"TB";
	 	 	     	    }
	 	 	        }
	 	        }
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	        ret="";
	    }
	    return ret;
	}
	
	/**
	 * 安排缓存大小获取任务
	 * */
	private void scheduleCacheSize(){
		// TimerTask.cancel drops a queued task that has not started yet. A task that is already
		// running still finishes and posts its own result.
		if(cacheSizeTask!=null){
			cacheSizeTask.cancel();
		}
		cacheSizeTask=new CacheSizeTask();
		timer.schedule(cacheSizeTask, 0);
	}
	
	/**
	 * 安排清除缓存任务
	 * */
	void scheduleCacheClear(){
		// Uses the same cancel-and-replace pattern as scheduleCacheSize, but with its own field,
		// so a clear and a size count can both be pending at once.
		if(cacheClearTask!=null){
			cacheClearTask.cancel();
		}
		cacheClearTask=new CacheClearTask();
		timer.schedule(cacheClearTask, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.top_back:
			finish();
			break;
		case R.id.settings_senior:
			startActivity(new Intent(this,UserCenterSeniorSettingActivity.class));
			break;
		case R.id.settings_clean_cache:
			// A new dialog is built on every tap and kept in clearCacheDialog. Tapping outside the
			// dialog dismisses it, and both buttons get listener objects built with this activity.
			clearCacheDialog=new ConfirmDialog(this);
			clearCacheDialog.setCanceledOnTouchOutside(true);
			clearCacheDialog.setMessage("是否确认清除");
			clearCacheDialog.setPositiveButton(getResources().getString(R.string.ok), new ConfirmClearClickListener(this));
			clearCacheDialog.setNegativeButton(getResources().getString(R.string.cancel), new ClearCacheCancelListener(this));
			clearCacheDialog.show();
			break;
		case R.id.settings_blacklist:
			startActivity(new Intent(this,UserCenterBlacklistActivity.class));
			break;
		case R.id.settings_update_pwd:
			startActivity(new Intent(this,UpdatePasswordActivity.class));
			break;
		case R.id.settings_check_update:
			detectUpdate(true);
			break;
		case R.id.about_kzb:
			startActivity(new Intent(this,UserCenterAboutActivity.class));
			break;
		case R.id.usercenter_exit:
			//清理第三方登录信息
			ThirdLoginHelper loginHelper=ThirdLoginHelper.getInstance();
			// A phone login saves no third-party info (as LogoutClickListener allows for).
			if(loginHelper.getThirdInfo(loginHelper.getOpenId()) != null && loginHelper.getThirdInfo(loginHelper.getOpenId()).getType()==2){
				Tencent.createInstance("YOUR_QQ_APP_ID", this).logout(this);
			}
			loginHelper.clearLogin();
			//清理登录信息
			UserLoginInfo.getInstance().clearData();
			// Logout clears state in a fixed order: third-party data, user info, the login flag,
			// the IM connection with its cached token, and the push service. Only then does it
			// finish every activity and open the login screen with from_start_to_login set.
			SharedPreferences infoSp = getSharedPreferences("aka_shareperfrence", Context.MODE_PRIVATE);
			if (null != infoSp) {
				infoSp.edit().remove("userLoginFlag").commit();
			}
			if(null!=RongIM.getInstance()){
				AppState.imConnected = false;
				AppState.imToken = null;
				RongIM.getInstance().disconnect(false);
				RongIM.getInstance().logout();
			}
			if(null!=PushManager.getInstance()){
				PushManager.getInstance().stopService(this);
			}
			ActivityStack.finishAll();
			Intent intent = new Intent(this, AvtivityLogin.class);
			intent.putExtra("from_start_to_login", true);
			startActivity(intent);
			break;
		case R.id.usercenter_update_phone_btn:
			//绑定手机界面
			Intent bindphone = new Intent(UserCenterSettingActivity.this, UpdatePhoneActivity.class);
			bindphone.putExtra("bindphone", true);
			// Request code 10000 marks the result of the bind-phone screen, which is opened with
			// bindphone set to true.
			startActivityForResult(bindphone, 10000);
			break;
		}
	}
	
	/**
	 * Runs on the Timer thread and touches no views. It hands the size string to cacheSizeHandler
	 * in a message with what set to 1.
	 */
	final class CacheSizeTask extends TimerTask{

		@Override
		public final void run() {
			String s=formatCacheSize();
			Message msg=new Message();
			msg.what=1;
			msg.obj=s;
			cacheSizeHandler.sendMessage(msg);
		}
		
	}
	
	/**
	 * 清除缓存任务
	 * */
	final class CacheClearTask extends TimerTask
	{
		@Override
		public final void run()
		{
			// Clears both cache directories, using the same mount check as formatCacheSize, then
			// queues a fresh size task on the same Timer so the new total is reported.
			Context context = UserCenterSettingActivity.this;
			CacheUtils.clearDir(context.getCacheDir());
			if (Environment.getExternalStorageState().equals("mounted")) {
				CacheUtils.clearDir(context.getExternalCacheDir());
			}
			UserCenterSettingActivity.this.scheduleCacheSize();
		}
	}
	
	ConfirmDialog clearCacheDialog;
	TimerTask cacheClearTask;
	private TimerTask cacheSizeTask;
	/**
	 * Created by the field initializer before onCreate runs, so the handler already exists when
	 * the first size task posts to it.
	 */
	private Handler cacheSizeHandler = new PayResultHandler(this);
	
	/**
	 * Overrides the base activity's version-check hook; here it only shows the point marker on the
	 * check-update row.
	 */
	@Override
	public void onCheckVersionResult() {
		checkUpdateItem.showPoint();
		
	}
}
