/*
 * Wraps the Tencent SDK for QQ sign-in in a lazily created singleton that builds its Tencent
 * object from StoragePaths.appContext. Callers pass an Activity through setActivity, where it is
 * held only weakly, and a QQListener through setQQListener, then call onLogin, which starts the
 * SDK login only when no valid session exists. BaseUiListener.onComplete turns a null or empty
 * reply into a failure toast and a log line, and hands any other JSON to doComplete, which
 * loginListener overrides to forward it to the QQListener.
 */
package com.zalrador.aka.bean.login.tencent;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.zalrador.aka.config.StoragePaths;
import com.zalrador.aka.utils.AppLogger;
import com.zalrador.aka.utils.MiscUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class QQLogin {

	/**腾讯对象**/
	private Tencent mTencent;

	/**用来保存上下文的的引用**/
	private WeakReference<Activity> weak_activity;
	/**QQ登录的回调**/
	IUiListener loginListener =new BaseUiListener(){
		
		@Override
		protected void doComplete(JSONObject values) {
			Log.d(TAG,"login-->"+SystemClock.elapsedRealtime());
			listener.doComplete(values);
		}
		
	};
	
	private static final String TAG = "QQLogin";
	private Context context;
	private static QQLogin qqLogin;
	
	/**
	 * QQ登录的回调接口
	 */
	public interface QQListener{
		
		void doComplete(JSONObject values);
	}

	/**
	 * Double-checked: the outer test skips the lock once the instance exists, and the inner test
	 * stops two threads that both saw null from each building one.
	 */
	public static QQLogin getInstence(){
		
		if(qqLogin==null)
		 synchronized(QQLogin.class){
			if(qqLogin==null){
				
				qqLogin=new QQLogin();
			}
		}
		return qqLogin;
	}
	
	private QQLogin(){
		
		context=StoragePaths.appContext;
		 mTencent=Tencent.createInstance("YOUR_QQ_APP_ID",context);
	}
	
	/**
	 * 设置Activity中的引用
	 * @param weak_activity 传入该对象的引用主要提供用来获取Activity弱引用
	 */
	public void setActivity(Activity weak_activity) {
		this.weak_activity = new WeakReference<Activity>(weak_activity);
	}
	public  void onLogin() {
		// setActivity must run first, or weak_activity is null and get() throws; the Activity
		// itself may also have been collected, which gives null here.
		Activity activity=weak_activity.get();
		//不允许执行到这里 設出異常
		if (activity==null){
			try {
				throw new Exception("activity is null");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (!mTencent.isSessionValid()) {
			mTencent.login(activity, "all", loginListener);
		}
	}

	public void initOpenidAndToken(String openId, String accessToken, String expires_in) {
		mTencent.setAccessToken(openId, accessToken);
		mTencent.setOpenId(expires_in);
	}

	public boolean checkLoginStatus(){
		if(mTencent.isSessionValid()&&mTencent.getOpenId()!=null)
			return true;
		else
			return false;
	}
	public IUiListener getLoginListener() {
		return loginListener;
	}
	QQListener listener;
	public void setQQListener(QQListener listener){
		
		  this.listener=listener;
		  
	}
	public class BaseUiListener implements IUiListener {
		
		@Override
		public void onComplete(Object response) {
			if (null == response) {
				MiscUtils.showToast(context, "登录失败");
				AppLogger.getInstance().log("登录失败-->返回为空");
			} else {
				// A non-null reply that is not a JSONObject makes this cast throw
				// ClassCastException.
				JSONObject jsonResponse = (JSONObject) response;
				if (null != jsonResponse && jsonResponse.length() == 0) {
					MiscUtils.showToast(context, "登录失败");
					AppLogger.getInstance().log("登录失败-->返回为空");
				} else {
					doComplete(((JSONObject) response));
				}
			}
		}

		protected void doComplete(JSONObject values) {
		}

		@Override
		public void onError(UiError error) {
			AppLogger.getInstance().log("onError:-->" + "code:" + error.errorCode + ", msg:" + error.errorMessage + ", detail:"+ error.errorDetail);
		}

		@Override
		public void onCancel() {
			AppLogger.getInstance().log("onCancel-->");
		}
	}
}
