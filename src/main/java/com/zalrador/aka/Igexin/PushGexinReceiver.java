/*
 * Handles broadcasts from the Getui push SDK, branching on the integer "action" extra. For
 * passthrough payloads (10001) it appends the text to a static log, parses it as JSON into a
 * LivePushBean and, for type "1" messages, posts a notification that opens LiveActivity with the
 * room fields packed into a HallMasterData. For a client id (10002) it binds the logged-in user's
 * uid as the push alias. Online-state broadcasts (10007) are only logged.
 */
package com.zalrador.aka.Igexin;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.zalrador.aka.R;
import com.zalrador.aka.bean.HallMasterData;
import com.zalrador.aka.bean.LivePushBean;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.ui.activity.LiveActivity;

public class PushGexinReceiver extends BroadcastReceiver {

	/**
	 * Static, so it keeps every passthrough message received while the process lives, each
	 * followed by a newline; nothing in this class reads or clears it.
	 */
	public static  StringBuilder messageLog = new StringBuilder();
	/**
	 * Seeded randomly in 0..9999 for each receiver instance and used both as notification id and
	 * PendingIntent request code; the post-increment after each notify gives later notifications
	 * from the same instance distinct ids.
	 */
	private int notifyId=(int)(Math.random()*10000);//每条消息的id;


	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));

		switch (bundle.getInt("action")) {
		case 10001:// 获取透传数据

			// new String(byte[]) decodes the payload with the platform default charset.
			byte[] payload = bundle.getByteArray("payload");
			if (payload.length > 0) {
				String message = new String(payload);
				messageLog.append(message);
				messageLog.append("\n");
				if (messageLog != null) {
					Intent intent_gx = new Intent(context, LiveActivity.class);
					// Gson returns null for an empty document, for example a whitespace-only
					// payload, which is why the bean is null-checked before use.
					LivePushBean livePushBean = new Gson().fromJson(message,
							LivePushBean.class);
					// The notification is built only for type "1" messages, which fill the
					// room data; other types are not shown.
					if (livePushBean!=null && "1".equals(livePushBean.getType())) {
						Bundle bundle_bean=new Bundle();
						// Copies the push fields the live room screen needs, and sets isclick_push
						// to 1, which the list-click path in LiveEnterClickListener does not set.
						HallMasterData hallMasterData = new HallMasterData();
						if (livePushBean.getType().equals("1")) {
							hallMasterData.setRoomid(livePushBean.getRoomID());
							hallMasterData.setSlot(livePushBean.getSlot());
							hallMasterData.setNumid(livePushBean.getNumID());
							hallMasterData
									.setAppface(livePushBean.getAppFace());
							hallMasterData.setNickname(livePushBean
									.getNickName());
							hallMasterData.setPull_stream(livePushBean
									.getPullStream());

							hallMasterData
									.setShare_addr(livePushBean.getShare_addr());
							hallMasterData.setIsclick_push(1);
						}
						// The same "hall_master_data" key inside the "hall_master_bundle" extra is
						// used by LiveEnterClickListener, so LiveActivity receives room data the
						// same way from both paths.
						bundle_bean.putSerializable("hall_master_data",
								hallMasterData);
						intent_gx.putExtra("hall_master_bundle", bundle_bean);
						NotificationManager nm = (NotificationManager) context
								.getSystemService(Context.NOTIFICATION_SERVICE);
						//通知栏构建器
						NotificationCompat.Builder ncb = new NotificationCompat.Builder(context);
						ncb.setLargeIcon(((BitmapDrawable)context.getResources().getDrawable(R.drawable.logo)).getBitmap())
								.setSmallIcon(R.drawable.logo)
								.setContentTitle("酷直播")
								.setContentText("您关注的主播"+livePushBean.getNickName()+"开始直播了")
								.setTicker("您关注的主播"+livePushBean.getNickName()+"开始直播了") ;
//点击之后跳转到进入直播间界面;
						ncb.setContentIntent(PendingIntent.getActivity(context, notifyId,intent_gx, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
						Notification notification =ncb.getNotification();
						notification.flags=Notification.FLAG_AUTO_CANCEL;//系统将会在通知被点击后自动清除该通知
						notification.defaults=Notification.DEFAULT_SOUND;//调用系统默认声音
						// The notification is posted under the current id, and the next one gets
						// id + 1.
						nm.notify(notifyId++, notification);
						if (notifyId==10){
							nm.cancel(notifyId-10);
						}
					}


				}
			}
			break;

		case 10002://获取ClientID(CID)
			// Alias binding runs only for a non-null, non-empty client id.
			String cid = bundle.getString("clientid");

//----------------------掉服务器绑定用户id和cid------------------
			if (cid!=null&&!cid.equals("")) {
				// A null uid skips binding; a true result from bindAlias is only logged, and a
				// false one is ignored.
				String uid = UserLoginInfo.getInstance().getUid();
				if (uid!=null) {
					if(PushManager.getInstance().bindAlias(context, uid)){
						Log.d("mrs","--------------绑定成功----------------");
					}
				}
				
			}
			break;

		case 10007:
			// The online state is read only for the log.
			boolean online = bundle.getBoolean("onlineState");
			Log.d("GetuiSdkDemo", "online = " + online);
			break;

		default:
			break;
		}
	}

}
