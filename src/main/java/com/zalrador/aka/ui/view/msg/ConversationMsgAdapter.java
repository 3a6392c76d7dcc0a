/*
 * Renders a chat conversation: each ConversationContent becomes a row with a failure tip, a
 * left-side bubble or a right-side bubble. Type -1 is a failure tip, 2 a gift and 3 an invitation;
 * gift and invitation bubbles get click listeners that call the GiftClickListener or
 * InvitationClickListener set on the adapter, and other types show plain text. Text passes through
 * renderMessageText, which decodes [/uXXXX] escapes, then swaps emoji code points and bracketed
 * face codes for images. For right-side rows the sent status decides whether the resend area
 * shows.
 */
package com.zalrador.aka.ui.view.msg;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.DrawableSpan;
import com.zalrador.aka.bean.ConversationContent;
import com.zalrador.aka.utils.MiscUtils;

import io.rong.imkit.model.Emoji;
import io.rong.imlib.model.Message;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ConversationMsgAdapter extends BaseAdapter {

	public interface GiftClickListener {
		void onGiftClick(String gift, int type);
	}

	public interface InvitationClickListener {
		void onInvitationClick(String invitation);
	}

	private DisplayImageOptions imageOptions;
	/**
	 * Maps an emoji code point to its Emoji entry; filled once in the constructor from two
	 * resource arrays matched by index.
	 */
	private Map<Integer, Emoji> emojiMap = new HashMap<Integer, Emoji>();
	Context context;
	List<ConversationContent> messages;
	/**
	 * Must be set before a gift bubble is tapped, because the gift click listeners call it without
	 * a null check.
	 */
	GiftClickListener giftListener;

	InvitationClickListener invitationListener;

	public ConversationMsgAdapter(Context context,
			List<ConversationContent> messages) {
		this.context = context;
		this.messages = messages;
	     imageOptions = MiscUtils.buildRoundedImageOptions(R.drawable.default_newblogfaceico);
		Resources res = context.getResources();
		int[] emojiCodes = res.getIntArray(R.array.rc_emoji_code);
		TypedArray emojiRes = res.obtainTypedArray(R.array.rc_emoji_res);
		// Codes and drawables are paired by index, so arrays of different lengths would pair codes
		// with the wrong images; construction fails instead.
		if (emojiCodes.length != emojiRes.length()) {
			throw new RuntimeException("Emoji resource init fail.");
		}
		// Starting at -1 and incrementing before the test makes i run from 0 to length - 1.
		for (int i = -1; ++i < emojiCodes.length;) {
			Emoji emoji = new Emoji(emojiCodes[i], emojiRes.getResourceId(i, -1));
			emojiMap.put(emojiCodes[i], emoji);
		}
	}

	public final void setGiftListener(GiftClickListener listener) {
		this.giftListener = listener;
	}

	public final void setInvitationListener(InvitationClickListener listener) {
		this.invitationListener = listener;
	}

	@Override
	public final int getCount() {
		return this.messages.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.messages.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Every row reports id 0, so ids do not tell items apart.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ConversationViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.conversation_msg_item, parent, false);
			holder = new ConversationViewHolder();
			holder.leftAvatar = (ImageView) convertView
					.findViewById(R.id.conversation_item_photo_left);
			holder.rightAvatar = (ImageView) convertView
					.findViewById(R.id.conversation_item_photo_right);
			holder.leftContentView = (TextView) convertView
					.findViewById(R.id.conversation_item_content_left);
			holder.rightContentView = (TextView) convertView
					.findViewById(R.id.conversation_item_content_right);
			holder.leftGiftView = (TextView) convertView
					.findViewById(R.id.conversation_item_gift_left);
			holder.rightGiftView = (TextView) convertView
					.findViewById(R.id.conversation_item_gift_right);
			holder.topTimeView = (TextView) convertView.findViewById(R.id.conversation_item_top_time);
			holder.leftLayout = (RelativeLayout) convertView
					.findViewById(R.id.conversation_item_left);
			holder.rightLayout = (RelativeLayout) convertView
					.findViewById(R.id.conversation_item_right);
			holder.leftTimeView = (TextView) convertView
					.findViewById(R.id.conversation_item_time_left);
			holder.rightTimeView = (TextView) convertView
					.findViewById(R.id.conversation_item_time_right);
			holder.failTipsView = (TextView) convertView
					.findViewById(R.id.conversation_item_fail_tips);
			holder.unsentStatusLayout = (RelativeLayout) convertView
					.findViewById(R.id.conversation_item_status_unsent_right);
			convertView.setTag(holder);
		} else {
			holder = (ConversationViewHolder) convertView.getTag();
		}
		ConversationContent message = this.messages.get(position);
		// Each branch also sets the visibility of the parts it does not use, because a recycled
		// row keeps the previous message's state.
		if (message.getMsgType() == -1) {
			holder.leftLayout.setVisibility(View.GONE);
			holder.rightLayout.setVisibility(View.GONE);
			holder.failTipsView.setVisibility(View.VISIBLE);
			setTextOrHide(message.getContent(), holder.failTipsView);
		} else if (message.isShowLeft()) {
			holder.leftLayout.setVisibility(View.VISIBLE);
			// A left-side type 1 message always shows the fixed circle head photo and ignores
			// appface.
			if (message.getMsgType() == 1) {
				holder.leftAvatar.setImageDrawable(context.getResources().getDrawable(R.drawable.login_head_photo_circle));
			} else {
				ImageView leftAvatar = holder.leftAvatar;
				String appface = message.getAppface();
				if (!TextUtils.isEmpty(appface)) {
					ImageLoader.getInstance().displayImage(appface, leftAvatar, imageOptions);
				} else {
					leftAvatar.setImageDrawable(context.getResources().getDrawable(R.drawable.default_face));
				}
				// Only type 0 avatars are given a click listener.
				if (message.getMsgType() == 0) {
					leftAvatar.setOnClickListener(new PlaceholderClickListener(this));
				}
			}
			if (message.getMsgType() == 2) {//礼物
				holder.leftContentView.setVisibility(View.GONE);
				holder.leftGiftView.setVisibility(View.VISIBLE);
				renderMessageText(message.getContent(), holder.leftGiftView);
				// A read gift shows the received background, otherwise the unopened one;
				// GiftReceiveClickListener sets READ when the bubble is tapped.
				if(message.getStatus() == Message.SentStatus.READ){//已查看
					holder.leftGiftView.setBackgroundResource(R.drawable.giftreceived);
				}else{
					holder.leftGiftView.setBackgroundResource(R.drawable.chat_gift_left);
				}
				holder.leftGiftView.setOnClickListener(new GiftReceiveClickListener(this, message));
			}else if(message.getMsgType() == 3){//邀请
				holder.leftContentView.setVisibility(View.GONE);
				holder.leftGiftView.setVisibility(View.VISIBLE);
				// Only the text before the first '_' is shown, while the invitation listener later
				// gets the full content. Example: content party_42 displays party.
				renderMessageText(message.getContent().split("_")[0],holder.leftGiftView);
				holder.leftGiftView.setBackgroundResource(R.drawable.invitation_message_bg);
				holder.leftGiftView.setOnClickListener(new InvitationReceiveClickListener(this, message));
			} else {
				holder.leftContentView.setVisibility(View.VISIBLE);
				holder.leftGiftView.setVisibility(View.GONE);
				renderMessageText(message.getContent(), holder.leftContentView);
			}
			holder.unsentStatusLayout.setVisibility(View.GONE);
			holder.rightLayout.setVisibility(View.GONE);
			holder.failTipsView.setVisibility(View.GONE);
		} else {
			holder.leftLayout.setVisibility(View.GONE);
			ImageView rightAvatar = holder.rightAvatar;
			String appface = message.getAppface();
			if (!TextUtils.isEmpty(appface)) {
				ImageLoader.getInstance().displayImage(appface, rightAvatar, imageOptions);
			} else {
				rightAvatar.setImageDrawable(context.getResources().getDrawable(R.drawable.default_face));
			}
			if (message.getMsgType() == 0) {  
				rightAvatar.setOnClickListener(new RightAvatarClickListener(this));
			}
			if (message.getMsgType() == 2) {//礼物
				holder.rightContentView.setVisibility(View.GONE);
				holder.rightGiftView.setVisibility(View.VISIBLE);
				renderMessageText(message.getContent(), holder.rightGiftView);
				// Right-side gifts take their background from isReceived_Read rather than from the
				// sent status.
				if (message.isReceived_Read()) {//查看状态
					holder.rightGiftView.setBackgroundResource(R.drawable.giftreceivedisok);
				} else {
					holder.rightGiftView.setBackgroundResource(R.drawable.chat_gift_right);
				}
				holder.rightGiftView.setOnClickListener(new GiftDetailClickListener(this, message));
			} else {//其他
				holder.rightContentView.setVisibility(View.VISIBLE);
				holder.rightGiftView.setVisibility(View.GONE);
				renderMessageText(message.getContent(), holder.rightContentView);
			}
			// READ, SENT, RECEIVED and SENDING hide the resend area; any other status shows it,
			// and tapping it sends the text again.
			if (message.getStatus() == Message.SentStatus.READ
					|| message.getStatus() == Message.SentStatus.SENT
					|| message.getStatus() == Message.SentStatus.RECEIVED) {
				holder.unsentStatusLayout.setVisibility(View.GONE);
			} else if (message.getStatus() == Message.SentStatus.SENDING) {
				holder.unsentStatusLayout.setVisibility(View.GONE);
			} else {
				holder.unsentStatusLayout.setVisibility(View.VISIBLE);
				holder.unsentStatusLayout.setOnClickListener(new TextResendClickListener(this, message, position));
			}
			holder.rightLayout.setVisibility(View.VISIBLE);
			holder.failTipsView.setVisibility(View.GONE);
		}
		// setTextOrHide only acts on non-empty text, so the empty case is hidden here; otherwise a
		// recycled row would keep an old time.
		if (TextUtils.isEmpty(message.getTopTime())) {
			holder.topTimeView.setVisibility(View.GONE);
		} else {
			setTextOrHide(message.getTopTime(), holder.topTimeView);
		}
		return convertView;
	}

	final class ConversationViewHolder {
		RelativeLayout leftLayout;
		RelativeLayout rightLayout;
		TextView failTipsView;
		ImageView leftAvatar;
		ImageView rightAvatar;
		TextView leftGiftView;
		TextView rightGiftView;
		TextView leftContentView;
		TextView rightContentView;
		TextView topTimeView;
		TextView leftTimeView;
		TextView rightTimeView;
		RelativeLayout unsentStatusLayout;
	}

	/**
	 * With null or empty content it changes nothing, leaving the view's previous text and
	 * visibility; callers hide the view themselves when needed.
	 */
	private static void setTextOrHide(String content, TextView textView) {
		if (!TextUtils.isEmpty(content)) {
			textView.setText(content);
			textView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Escapes are decoded first so their characters can then be matched as emoji, and face codes
	 * are spanned last on the same builder. Null or empty text shows a fixed placeholder line.
	 */
	private void renderMessageText(String originText, TextView textView) {
		if (!TextUtils.isEmpty(originText)) {
			// A hex that is not a valid code point (at most 10FFFF) leaves the escape as
			// written.
			Pattern pattern = Pattern.compile("\\[/u([0-9A-Fa-f]+)\\]");
			// Example: [/u41] becomes A. A hex too long for an int makes parseInt throw
			// NumberFormatException, which is an IllegalArgumentException, so that escape also
			// stays as written.
			Matcher matcher = pattern.matcher(originText);
			StringBuffer sb = new StringBuffer();
			while (matcher.find()) {
				String replacement;
				try {
					replacement = String.valueOf(Character
							.toChars(Integer.parseInt(matcher.group(1), 16)));
				} catch (IllegalArgumentException e) {
					replacement = matcher.group();
				}
				// quoteReplacement keeps a decoded '$' or '\' from being read as a group
				// reference; for example [/u24] decodes to '$'.
				matcher.appendReplacement(sb, Matcher.quoteReplacement(replacement));
			}
			matcher.appendTail(sb);
			CharSequence _output = this.applyEmojiSpans(sb.toString());
			SpannableStringBuilder str = new SpannableStringBuilder(_output);
			str = this.applyFaceSpans(str);
			textView.setText(str);
			textView.setVisibility(View.VISIBLE);
		} else {
			textView.setText("他很懒什么也没说");
			textView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Forms a code point from each BMP char, or from a surrogate pair when its low half is
	 * reached, and spans one or two chars with the emoji image when the code point is in emojiMap.
	 * A lone low surrogate is skipped.
	 */
	private CharSequence applyEmojiSpans(String string) {
		if (string != null) {
			char[] chars = string.toCharArray();
			SpannableStringBuilder builder = new SpannableStringBuilder(string);
			for (int i = -1; ++i < chars.length;) {
				// High surrogates are passed over here and handled with their low half, so a pair
				// is looked up once.
				if (Character.isHighSurrogate(chars[i])) {
					continue;
				}
				int codePoint;
				boolean isSurrogatePair = false;
				if (Character.isLowSurrogate(chars[i])) {
					if (i > 0 && Character.isSurrogatePair(chars[i - 1], chars[i])) {
						codePoint = Character.toCodePoint(chars[i - 1], chars[i]);
						isSurrogatePair = true;
					} else {
						continue;
					}
				} else {
					codePoint = chars[i];
				}
				if (this.emojiMap.containsKey(codePoint)) {
					Drawable drawable = context.getResources().getDrawable(
							emojiMap.get(codePoint).getRes());

					// Each image is drawn 4 px smaller than its intrinsic size, clamped at 0.
					// Example: a 48 x 48 drawable gets bounds 44 x 44.
					int wPadding = 4;
					int hPadding = 4;
					int width = drawable.getIntrinsicWidth() - wPadding;
					int height = drawable.getIntrinsicHeight() - hPadding;
					if (width <= 0) {
						width = 0;
					}
					if (height <= 0) {
						height = 0;
					}

					drawable.setBounds(0, 0, width, height);
					// For a pair the span starts at the high surrogate (i - 1) so both chars are
					// covered.
					builder.setSpan(new DrawableSpan(drawable),
							isSurrogatePair ? i - 1 : i, i + 1,
							Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				}
			}
			return builder;
		}
		// Reached only for null, which is returned unchanged.
		return string;
	}

	/**
	 * For each '[' and the next ']', the bracketed text, brackets included, is compared with every
	 * entry of chat_face_index; a match at index i is spanned with the drawable named face(i + 1).
	 * Example: a match at index 0 uses face1.
	 */
	private SpannableStringBuilder applyFaceSpans(SpannableStringBuilder string) {
		String _string = string.toString();
		int start = 0;
		int end = 0;
		int pos = 0;
		while ((pos = _string.indexOf("[", pos)) >= 0) {
			start = pos;
			pos = _string.indexOf("]", pos + 1);
			// An unclosed '[' ends the scan.
			if (pos < 0) {
				break;
			} else {
				end = pos + "]".length();
			}
			String _temp = _string.substring(start, end);
			Drawable drawable = null;
			ArrayAdapter<CharSequence> adapter = ArrayAdapter
					.createFromResource(context, R.array.chat_face_index,
							android.R.layout.simple_spinner_item);
			for (int i = 0; i < adapter.getCount(); i++) {
				CharSequence _face = adapter.getItem(i);
				if (_temp.equals(_face.toString())) {
					drawable = context.getResources().getDrawable(
							context.getResources().getIdentifier(
									"face" + (i + 1), "drawable",
											context.getPackageName()));
					break;
				}
			}
			if (drawable != null) {
				int w = drawable.getIntrinsicWidth();
				int h = drawable.getIntrinsicHeight();
				// Faces are shrunk to 70 percent of their size less 10 px. Example: a 60 px side
				// gives (60 - 10) * 0.7 = 35.
				drawable.setBounds(0, 0, (int) ((w - 10) * 0.7),
						(int) ((h - 10) * 0.7));
				string.setSpan(new DrawableSpan(drawable), start, end,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return string;
	}
}
