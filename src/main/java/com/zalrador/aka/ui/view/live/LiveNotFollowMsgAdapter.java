/*
 * Binds a list of IM user entries to the rows of a live-room message list, one row per entry,
 * using its own row layout. The constructor fills a map from code point to emoji drawable id out
 * of two paired resource arrays. getView reuses cached row views and calls updateSendStatus, which
 * chooses the status badge and routes content through setMessageText. There the text is decoded in
 * order: [/u hex] escapes to characters, emoji code points to images, then bracketed face names to
 * images. Type 1 entries become system rows with fixed avatar and labels; the rest become
 * private-chat rows with avatar, grade and distance.
 */
package com.zalrador.aka.ui.view.live;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.DrawableSpan;
import com.zalrador.aka.bean.http.msg.IMUserInfo;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.utils.MiscUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.Emoji;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 直播未关注msg列表
 */
public final class LiveNotFollowMsgAdapter extends BaseAdapter{
	
	
	private Context context;
	/**
	 * The caller's list is kept, not copied; getCount and getView read its current contents.
	 */
	private List<IMUserInfo> userInfos;//IM 数据模型
	private DisplayImageOptions faceOptions;//头像显示配置
	/**
	 * Maps a code point to its emoji; decodeEmoji looks up every character or surrogate pair here.
	 */
	private Map<Integer, Emoji> emojiMap = new HashMap<Integer, Emoji>();// 表情
	
	
	public LiveNotFollowMsgAdapter(Context context,List<IMUserInfo> chatRoomList){
		this.context=context;
		this.userInfos=chatRoomList;
		faceOptions = MiscUtils.buildRoundedImageOptions(R.drawable.default_newblogfaceico);
		//表情加载，初始化
		int[] rc_emoji_code = context.getResources().getIntArray(
				R.array.rc_emoji_code);
		TypedArray rc_emoji_res = context.getResources().obtainTypedArray(
				R.array.rc_emoji_res);
		// Codes and images are matched by index, so unequal lengths abort construction rather than
		// mispair them.
		if (rc_emoji_code.length != rc_emoji_res.length()){
			throw new RuntimeException("Emoji resource init fail.");
		}
		for(int i=0;i<rc_emoji_code.length;i++){
			// An entry that is not a resource reference yields -1 as its image id.
			Emoji emoji = new Emoji(rc_emoji_code[i], rc_emoji_res.getResourceId(i, -1));
			// A duplicate code keeps the last image put for it.
			emojiMap.put(rc_emoji_code[i], emoji);
		}
	}
	
	
	/**
	 * 获取数据的条数
	 */
	@Override
	public int getCount() {
		return userInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return userInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id, so an id does not stay with its entry when the list
		// changes.
		return position;
	}
	
	/**
	 * 更新发送状态
	 */
	private void updateSendStatus(Conversation.ConversationType type,ImageView sendIcon,IMUserInfo userInfo,TextView privateTipsText,TextView autographText){
		// Sets the content text and status badge from the IM conversation with this user. Without
		// the IM client or a conversation, the row shows as received, from its own content and
		// unread mark.
		String myUid = UserLoginInfo.getInstance().getUid();
		// If the IM singleton or its client is missing, the conversation is null and the row takes
		// the received branch.
		Conversation conversation = RongIM.getInstance() == null || RongIM.getInstance().getRongIMClient() == null ? null
				: RongIM.getInstance().getRongIMClient().getConversation(type, userInfo.getUid());
		// The message counts as ours only when the conversation's sender id equals the logged-in
		// uid.
		if(conversation != null && conversation.getSenderUserId().equals(myUid)){//我方发送
			// Shown for sent messages; received messages hide it below.
			sendIcon.setVisibility(View.VISIBLE);
			// Gift entries (type 2) show their content as plain prefixed text, bypassing emoji and
			// face decoding.
			if(userInfo.getType() != 2){
				setMessageText(userInfo.getContent(), autographText);
			}else{
				setGiftText("送出礼物:"+userInfo.getContent(), autographText);
			}
			Message.SentStatus status=conversation.getSentStatus();
				// Checked before the reported status, so type -1 shows as undelivered even when
				// the client reports SENT.
				if(userInfo.getType() == -1){//未送达
					privateTipsText.setBackgroundResource(R.drawable.msg_unsent);
					privateTipsText.setText("未送达");
				}else if(status == Message.SentStatus.SENT || status == Message.SentStatus.RECEIVED || status == Message.SentStatus.READ){//成功
					privateTipsText.setBackgroundResource(R.drawable.msg_read);
					privateTipsText.setText("已送达");
				}else if(status == Message.SentStatus.SENDING){//发送中
					privateTipsText.setBackgroundResource(R.drawable.msg_unread);
					privateTipsText.setText("发送中");
				}else{//失败
					privateTipsText.setBackgroundResource(R.drawable.msg_unsent);
					privateTipsText.setText("未送达");
				}
				
			}else{
				sendIcon.setVisibility(View.GONE);
				if(userInfo.getType() != 2){
					setMessageText(userInfo.getContent(), autographText);
				}else{
					setGiftText("收到礼物:"+userInfo.getContent(), autographText);
				}
				// Read state for received rows comes from the entry's flag, not from the
				// conversation.
				if(userInfo.isUnRead()){
					privateTipsText.setBackgroundResource(R.drawable.msg_unread);
					privateTipsText.setText("未读");
				}else{
					privateTipsText.setBackgroundResource(R.drawable.msg_read);
					privateTipsText.setText("已读");
				}
			}
		
	}
	
	/**
	 * 设值（如果有值就填充，显示）
	 */
	private static void setTextIfNotEmpty(String value, TextView textView) {
		// Null or empty input leaves the view's text and visibility unchanged.
		if (!TextUtils.isEmpty(value)) {
			textView.setText(value);
			textView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 设置礼物文字
	 */
	private static void setGiftText(String value, TextView textView) {
		// Same behaviour as setTextIfNotEmpty, and also used for times and fixed labels.
		if (!TextUtils.isEmpty(value)) {
			textView.setText(value);
			textView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 设置消息内容
	 */
	private void setMessageText(String value,TextView textView) {
		// Escapes are decoded first so decodeEmoji can find them as code points; face tags are
		// replaced last on what remains.
		if (!TextUtils.isEmpty(value)) {
			// 将[/uXXXX]形式的编码还原为字符
			String regex = "\\[/u([0-9A-Fa-f]+)\\]";  
			Pattern pattern = Pattern.compile(regex);  
			Matcher matcher = pattern.matcher(value);  
			StringBuffer sBuffer = new StringBuffer();  
			while (matcher.find()){  
				// For example, "[/u41]" becomes "A". Hex too large for an int, or above 10FFFF,
				// is kept as written.
				String replacement;
				try {
					replacement = String.valueOf(Character.toChars(Integer.parseInt(matcher.group(1),16)));
				} catch (IllegalArgumentException e) {
					replacement = matcher.group();
				}
				matcher.appendReplacement(sBuffer, Matcher.quoteReplacement(replacement));  
			}  
			matcher.appendTail(sBuffer);  
			// Emoji spans set here are copied into the new builder, and replaceFaceTags adds its
			// own spans alongside them.
			CharSequence decoded = decodeEmoji(sBuffer.toString());
			SpannableStringBuilder sb = new SpannableStringBuilder(decoded);
			sb = replaceFaceTags(sb);
			textView.setText(sb);
			textView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 表情加载
	 */
	private CharSequence decodeEmoji(String value) {
		if (value != null) {
			// Walks UTF-16 units. A high surrogate is deferred to its low half, a valid pair forms
			// one code point, and a stray low surrogate is skipped.
			char[] chars = value.toCharArray();
			int codePoint;
			int result = -1;
			boolean fromSup = false;// 是否是从高半区取的
			SpannableStringBuilder sb = new SpannableStringBuilder(value);
			for (int i = 0; i < chars.length; i++) {
				if (Character.isHighSurrogate(chars[i])) {
					continue;// 等待低位代理
				} else if (Character.isLowSurrogate(chars[i])) {
					if (i > 0 && Character.isSurrogatePair(chars[i - 1], chars[i])) {
						codePoint = Character.toCodePoint(chars[i - 1], chars[i]);
						result = codePoint;
						fromSup = true;
					} else {
						continue;
					}
				} else {
					codePoint = chars[i];
					result = codePoint;
					fromSup = false;
				}
				// 得到正确的码
				if (emojiMap.containsKey(result)) {//根据codePoint查找表情并设置图片Span
					Drawable d = context.getResources().getDrawable(emojiMap.get(result).getRes());
					// Example: a 40x40 emoji gets 36x36 bounds; any side of 4 or less is clamped
					// to 0.
					int width = d.getIntrinsicWidth() - 4 ;// 取 drawable 的长宽并缩小
					int height = d.getIntrinsicHeight() - 4;
					width = width > 0 ? width : 0;// 安全判断
					height = height > 0 ? height : 0;
					d.setBounds(0, 0, width, height);
					// A pair's span starts at its high half, so both units are covered; a single
					// char gets a one-unit span.
					sb.setSpan(new DrawableSpan(d), fromSup ? i - 1 : i, i + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				}
			}
			return sb;
		}
		return value;
		
	}
	
	/**
	 * 文字表情替换，如：[发嗲][晕]
	 */
	private SpannableStringBuilder  replaceFaceTags(SpannableStringBuilder text) {
		// Indices found in this string also fit the builder, since spans are added without
		// changing text.
		String texts = text.toString();
		int pos = 0;
		int i1, i2;
		while (true) {
			// Finds "[" from pos, then the next "]"; pos then moves to that "]". For example,
			// "x[a]y[b]" yields "[a]" and then "[b]".
			i1 = texts.indexOf("[", pos);
			if (i1 < 0)
				return text;
			i2 = texts.indexOf("]", i1 + 1);
			// An unclosed "[" stops the scan, and the text is returned as it stands.
			if (i2 < 0) {
				break;
			}
			pos = i2;
			
			String name = texts.substring(i1, i2 + "]".length());
			//加载文字表情：[微笑]，...匹配图片
			Drawable drawable = null;
			// The name list is loaded per tag. Index k in chat_face_index maps to drawable face
			// plus k+1, so the two must stay in the same order.
			ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context,
			        R.array.chat_face_index, android.R.layout.simple_spinner_item);
			for (int index = 0; index < adapter.getCount(); index++) {
				if(name.equals(adapter.getItem(index).toString())) {
					drawable = context.getResources().getDrawable(context.getResources().getIdentifier("face" + (index + 1),
		                "drawable", context.getPackageName()));
					break;
				}
			} 
			
			if (drawable != null) {
				// Example: a 50 px face becomes (50 - 10) * 0.7 = 28 px.
				int docw = (int)((drawable.getIntrinsicWidth() - 10) * 0.7);// 调整表情
				int doch = (int)((drawable.getIntrinsicHeight() - 10) * 0.7);
				drawable.setBounds(0, 0, docw, doch);
				int start = i1;
				int end = i2 + "]".length();
				// The span includes both brackets; a name with no match stays as plain text.
				text.setSpan(new DrawableSpan(drawable), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return text;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates and looks up child views only for a new row; a recycled row gives back its
		// cached holder through the tag.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.livenotfollow_msg_list_item_layout, null);
			holder.faceImage = (ImageView) convertView.findViewById(R.id.msg_list_item_faceimg);
			holder.readTypeText = (TextView) convertView.findViewById(R.id.msg_list_item_readtype);
			holder.gradeIcon = (TextView) convertView.findViewById(R.id.msg_list_item_gradeico);
			holder.timeText = (TextView) convertView.findViewById(R.id.msg_list_item_time);
			holder.nicknameText = (TextView) convertView.findViewById(R.id.msg_list_item_nickname);
			holder.positionText = (TextView) convertView.findViewById(R.id.msg_list_item_position);
			holder.autographText = (TextView) convertView.findViewById(R.id.msg_list_item_autograph);
			holder.privateTipsText = (TextView) convertView.findViewById(R.id.msg_list_item_private_tips);
			holder.sendIcon = (ImageView) convertView.findViewById(R.id.msg_list_item_sendico);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		IMUserInfo userInfo = userInfos.get(position);
		// Type 1 rows use the SYSTEM conversation and fixed avatar, location and grade text rather
		// than user fields.
		if(userInfo.getType()==1){//系统消息
			updateSendStatus(Conversation.ConversationType.SYSTEM,holder.sendIcon,userInfo,holder.readTypeText,holder.autographText);
			holder.faceImage.setImageDrawable(context.getResources().getDrawable(R.drawable.login_head_photo_circle));
			setTextIfNotEmpty(userInfo.getNickname(), holder.nicknameText);
			setGiftText(userInfo.getTime(), holder.timeText);
			setGiftText("上海", holder.positionText);
			setGiftText("官方", holder.gradeIcon);
		}else{
			// The holder's readTypeText view is where the status badge goes.
			updateSendStatus(Conversation.ConversationType.PRIVATE,holder.sendIcon,userInfo,holder.readTypeText,holder.autographText);
			ImageView faceImage = holder.faceImage;
			String faceUri = userInfo.getAppface();
			if (!TextUtils.isEmpty(faceUri)) {
				// The ImageView's id is added to the avatar URI as a query parameter before the
				// load.
				faceUri += "?id=" + faceImage.getId();
				ImageLoader.getInstance().displayImage(faceUri, faceImage, faceOptions);
			}else{
				faceImage.setImageDrawable(context.getResources().getDrawable(R.drawable.default_face));
			}
			setTextIfNotEmpty(userInfo.getNickname(), holder.nicknameText);
			setGiftText(userInfo.getTime(), holder.timeText);
			MiscUtils.setGradeBadge(context, userInfo.getLevel(), holder.gradeIcon);
			int distance = userInfo.getDistance();
			TextView textView = holder.positionText;
			// Example: 999 shows "999 m"; 2345 gives 2.345, then Math.round(23.45) = 23, shown as
			// "2.3 km".
			if (distance < 1000) {//不足1000m
				textView.setText(distance + " m");
			} else {//换算为公里，保留一位小数
				float num = 1.0f * distance / 1000;
				num = Math.round(num * 10) / 10f;
				textView.setText(num+" km");
			}
		}
		// Applied after either branch, so every row shows its grade view.
		holder.gradeIcon.setVisibility(View.VISIBLE);
		return convertView;
	}

	

	/**
	 * Cached child views of one row, kept as that row's tag.
	 */
	final class ViewHolder{
		ImageView faceImage;//头像
		TextView  readTypeText;//读取状态类型
		ImageView  sendIcon;//发送图标
		TextView  gradeIcon;//等级图标
		TextView  timeText;//时间
		TextView  nicknameText;//昵称
		TextView  positionText;//位置
		
		
		TextView  autographText;//内容
		TextView  privateTipsText;//私聊信息
	}
}
