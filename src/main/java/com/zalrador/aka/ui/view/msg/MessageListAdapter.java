/*
 * Binds a list of IM users into conversation rows. getView inflates or reuses a row, picks the
 * system or private conversation type by user type, and hands the row's views to bindSendStatus,
 * which looks up the conversation through the IM client to choose between a sent badge and a read
 * or unread mark. Message text runs through showEmojiText, which first turns [/uXXXX] codes into
 * characters, then overlays emoji images from the table the constructor builds and face images
 * from the chat_face_index array. The adapter holds the caller's list itself, not a copy, so
 * changes to that list reach the rows on the next redraw.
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

public final class MessageListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Maps an emoji code point to its Emoji (code point plus drawable id); filled once in the
     * constructor and read by replaceEmojiSpans.
     */
    private Map<Integer, Emoji> emojiMap = new HashMap<>();
    /**
     * Display options for remote avatars, built around the default_newblogfaceico drawable.
     */
    private DisplayImageOptions defaultHead;
    private List<IMUserInfo> userList;
    
    public MessageListAdapter(Context context, List<IMUserInfo> userList) {
        super();
        this.context = context;
        this.userList = userList;
       this.defaultHead = MiscUtils.buildImageOptions(R.drawable.default_newblogfaceico);
        // The two arrays are parallel, with rc_emoji_code holding code points and rc_emoji_res the
        // drawables at the same indexes, so a length mismatch aborts construction.
        int[] emojiArray = context.getResources().getIntArray(R.array.rc_emoji_code);
        TypedArray emojiResourceArray = context.getResources().obtainTypedArray(R.array.rc_emoji_res);
        if(emojiArray.length != emojiResourceArray.length()) {
        	throw new RuntimeException("Emoji resource init fail.");
        }else {
            // Starting at -1 with a pre-increment visits indexes 0 through length-1; a duplicate
            // code point keeps the later entry, and an entry that is not a resource gets id -1.
            for(int i = -1;++i < emojiArray.length;) {
                Emoji emoji = new Emoji(emojiArray[i], emojiResourceArray.getResourceId(i, -1));
                emojiMap.put(emojiArray[i], emoji);
            }
            return;
        }    	
    }
    

    @Override
    public final int getCount() {
        return this.userList.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.userList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are just the row position, so they change when rows shift.
        return ((long)position);
    }
    
    /**
     * The branch depends on whether the conversation's last sender is the logged-in user, not on
     * the row. Without the IM client or a conversation, the row shows as received, from its own
     * content and unread mark.
     */
    private void bindSendStatus(Conversation.ConversationType type, ImageView sendIcon, IMUserInfo imuser, TextView readType, TextView contentText) {
        String uid = UserLoginInfo.getInstance().getUid();
        // A missing IM singleton or client yields a null conversation, which sends control to the
        // received branch below.
        Conversation conversation = RongIM.getInstance() == null || RongIM.getInstance().getRongIMClient() == null ? null
                : RongIM.getInstance().getRongIMClient().getConversation(type, imuser.getUid());
        if(conversation != null && conversation.getSenderUserId().equals(uid)) {
            sendIcon.setVisibility(View.VISIBLE);
            // Type 2 rows are gifts, shown as plain text after a fixed prefix with no emoji or
            // face images; other types get the emoji rendering.
            if(imuser.getType() != 2) {
                this.showEmojiText(imuser.getContent(), contentText);
            }else {
                MessageListAdapter.showText("\u9001\u51fa\u793c\u7269:" + imuser.getContent(), contentText);
            }
            
            Message.SentStatus status = conversation.getSentStatus();
            // Type -1 forces the undelivered badge whatever the conversation's sent status is.
            if(imuser.getType() == -1) {
                readType.setBackgroundResource(R.drawable.msg_unsent);
                readType.setText("\u672a\u9001\u8fbe");
            }else if(status != Message.SentStatus.SENT && status != Message.SentStatus.RECEIVED && status != Message.SentStatus.READ) {
                if(status == Message.SentStatus.SENDING) {
                    readType.setBackgroundResource(R.drawable.msg_unread);
                    readType.setText("\u53d1\u9001\u4e2d");
                }else {
                    readType.setBackgroundResource(R.drawable.msg_unsent);
                    readType.setText("\u672a\u9001\u8fbe");
                }
            }else {
                readType.setBackgroundResource(R.drawable.msg_read);
                readType.setText("\u5df2\u9001\u8fbe");
            }
           
        }else {
            sendIcon.setVisibility(View.GONE);
            // Type 3 content is split on underscores and only the first piece is shown after a
            // fixed prefix: "abc_123" shows "abc", and content with no underscore is shown whole.
            if(imuser.getType() == 3) {
                MessageListAdapter.showText("\u6536\u5230\u5bb6\u65cf\u9080\u8bf7:" + imuser.getContent().split("_")[0], contentText);
            }else {
                if(imuser.getType() == 2) {
                    MessageListAdapter.showText("\u6536\u5230\u793c\u7269:" + imuser.getContent(), contentText);
                }else {
                    this.showEmojiText(imuser.getContent(), contentText);
                }
            }
            
            // For received rows the mark comes from the user's own unread flag, not from the
            // conversation.
            if(imuser.isUnRead()) {
                readType.setBackgroundResource(R.drawable.msg_unread);
                readType.setText("\u672a\u8bfb");
            }else {
                readType.setBackgroundResource(R.drawable.msg_read);
                readType.setText("\u5df2\u8bfb");
            }
        }
       }
    
    /**
     * On null or empty text nothing is set, so a reused row keeps the text and visibility it had
     * before.
     */
    private static void showTextInfo(String text,TextView textshow) {
        if(!TextUtils.isEmpty(text)) {
            textshow.setText(text);
            textshow.setVisibility(View.VISIBLE);                 
        }
    }
    
    /**
     * Behaves exactly like showTextInfo, including leaving the view untouched on empty text.
     */
    private static void showText(String text,TextView textshow) {
        if(!TextUtils.isEmpty(text)) {
            textshow.setText(text);
            textshow.setVisibility(View.VISIBLE);                 
        }
    }
    
    // Turns [/uXXXX] codes into characters, then replaces emoji and face codes with images.
	private  void showEmojiText(String text,TextView contentText) {
        if(!TextUtils.isEmpty(text)) {
            CharSequence spannableString = null;
            // Group 1 captures the hex digits, in either case.
            Matcher matcher = Pattern.compile("\\[/u([0-9A-Fa-f]+)\\]").matcher(text);
            StringBuffer sb = new StringBuffer();
            while(matcher.find()) {
                String hex = matcher.group(1);
                String replacement = matcher.group(0);
                // Fifteen hex digits fit in 60 bits, so Long.parseLong cannot overflow; longer
                // codes and values above 0x10FFFF stay as the literal bracket text. For example
                // [/u1F600] becomes one code point written as a surrogate pair, while [/u110000]
                // is kept as typed.
                if(hex.length() <= 15) {
                    long codePoint = Long.parseLong(hex, 16);
                    if(codePoint <= Character.MAX_CODE_POINT && Character.isValidCodePoint((int)codePoint)) {
                        replacement = String.valueOf(Character.toChars((int)codePoint));
                    }
                }
                // quoteReplacement stops a resulting dollar sign or backslash from being read as a
                // group reference or escape.
                matcher.appendReplacement(sb, Matcher.quoteReplacement(replacement));
            }
            
            matcher.appendTail(sb);
            // Emoji spans are set first; wrapping the result in a new SpannableStringBuilder
            // copies those spans, so face spans are added alongside them.
            spannableString = this.replaceEmojiSpans(sb.toString());
            spannableString = this.replaceFaceCodes(new SpannableStringBuilder(spannableString));
            contentText.setText(spannableString);
            contentText.setVisibility(View.VISIBLE); 
        }
    }
    
    private CharSequence replaceEmojiSpans(String content) {
        CharSequence spannableString = content;
        if(content != null) {
            char[] characters = content.toCharArray();
            // Spans go on a builder copy while the scan reads the plain char array, so indexes in
            // both match.
            spannableString = new SpannableStringBuilder(content);
            int i = 0;
            while(i < characters.length) {
                // A high surrogate is skipped here and handled once its low surrogate is reached,
                // so a pair is looked up once as a full code point.
                if(Character.isHighSurrogate(characters[i])) {
                    ++i;
                    continue;
                }
                
                boolean isTwoChar = false;
                int codePoint = 0;
                if(Character.isLowSurrogate(characters[i])) {
                	
                    // A low surrogate without a valid high surrogate before it is ignored.
                    if(i <= 0 || !Character.isSurrogatePair(characters[i - 1], characters[i])) {
                        ++i;
                        continue;
                    }
                    
                    isTwoChar = true;
                    codePoint = Character.toCodePoint(characters[i - 1], characters[i]);
                }else {
                    // Outside surrogates the char value itself is the code point.
                    codePoint = characters[i];
                }
                
                if(this.emojiMap.containsKey(codePoint)) {
                    Emoji emoji = this.emojiMap.get(codePoint);
                    int emojiId = emoji.getRes();
                    Resources resources = this.context.getResources();
                    Drawable drawable = resources.getDrawable(emojiId);
                    // Each emoji image is drawn 4 px smaller than its intrinsic size in each
                    // dimension, floored at 0: a 48x48 drawable is bounded to 44x44.
                    int intrinsicWidth = drawable.getIntrinsicWidth() - 4;
                    int intrinsicHeight = drawable.getIntrinsicHeight() - 4;
                    if(intrinsicWidth <= 0) {
                        intrinsicWidth = 0;                        
                    }
                    
                    if(intrinsicHeight <= 0) {
                        intrinsicHeight = 0;
                    }
                    
                    drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                    // For a pair the span starts at the high surrogate so both chars are covered:
                    // with the pair at 5 and 6, i is 6 and the span is [5, 7).
                    int spanIndex = isTwoChar ? i - 1 : i;
                    ((SpannableStringBuilder)spannableString).setSpan(new DrawableSpan(drawable), spanIndex, i + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                
                ++i;
            }
        }
        
        // A null content comes back as null.
        return spannableString;
    }

    // Replaces [name] face codes listed in chat_face_index with the matching faceN drawable.
    private SpannableStringBuilder replaceFaceCodes(SpannableStringBuilder content) {
        // Indexes are found in this plain-text copy and applied to the builder; setting spans does
        // not change the text, so they stay aligned.
        String texts = content.toString();
    	int start = 0;
    	while(true) {
    		start = texts.indexOf("[", start);
    		if(start >= 0) {
    			int end = texts.indexOf("]", start + 1);
    			// An unclosed '[' ends the scan, keeping the spans already set.
    			if(end < 0) {
    				return content;
    			}
    			
    			// The candidate runs from '[' to the first ']' after it, brackets included, so
    			// "[smile]" is compared whole against each chat_face_index entry.
    			String codeText = texts.substring(start, end + "]".length());    			
    			// The face list is loaded again for each bracket found.
    			ArrayAdapter<CharSequence> faceCodes = ArrayAdapter.createFromResource(this.context, R.array.chat_face_index, android.R.layout.simple_spinner_item);
    			Drawable facedrawable = null;
    			int i = 0;
    			while(true) {
    				if(i >= faceCodes.getCount()) {
    					break;
    				}
    				
    				if(codeText.equals(faceCodes.getItem(i).toString())) {
    					// A match at index i uses drawable face(i+1), so the first entry maps to
    					// face1.
    					facedrawable = this.context.getResources().getDrawable(this.context.getResources().getIdentifier(new StringBuilder("face").append(i + 1).toString(), "drawable", this.context.getPackageName()));
    					break;
    				}
    				++i;
    			}
    			
				if(facedrawable != null) {
					// Face images are drawn at 70% of their size less 10 px: a 60 px drawable gets
					// (60-10)*0.7 = 35 px.
					facedrawable.setBounds(0, 0, (int)(((double)(facedrawable.getIntrinsicWidth() - 10)) * 0.7), (int)(((double)(facedrawable.getIntrinsicHeight() - 10)) * 0.7));
					content.setSpan(new DrawableSpan(facedrawable), start, end + "]".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				
				// The next search starts at this ']', so a '[' inside the pair just examined is
				// not tried again: in "[a[b]" only "[a[b]" is tested.
				start = end;
    		}else {
    			break;
    		}
    	}
    	
        return content;
    }
    
    @Override
    public final View getView(int position, View convertView,ViewGroup parent) {
        MessageListAdapter.ViewHolder holder = null;
        // New rows inflate the layout and keep their child views in a ViewHolder tag; reused rows
        // take the holder back, and any view not set below keeps its old value.
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.msg_list_item_layout, null);
            holder.faceImage = (ImageView)convertView.findViewById(R.id.msg_list_item_faceimg);
            holder.readTypeView = (TextView)convertView.findViewById(R.id.msg_list_item_readtype);
            holder.gradeIcon = (TextView)convertView.findViewById(R.id.msg_list_item_gradeico);
            holder.timeView = (TextView)convertView.findViewById(R.id.msg_list_item_time);
            holder.nicknameView = (TextView)convertView.findViewById(R.id.msg_list_item_nickname);
            holder.positionView = (TextView)convertView.findViewById(R.id.msg_list_item_position);
            holder.autographView = (TextView)convertView.findViewById(R.id.msg_list_item_autograph);
            holder.privateTipsView =(TextView)convertView.findViewById(R.id.msg_list_item_private_tips);
            holder.sendIcon = (ImageView)convertView.findViewById(R.id.msg_list_item_sendico);
            convertView.setTag(holder);        
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        
        IMUserInfo user = this.userList.get(position);
        
        // Type 1 rows are system conversations, with a fixed avatar and fixed location and badge
        // labels instead of the user's own.
        if(user.getType() == 1) {
            bindSendStatus(Conversation.ConversationType.SYSTEM, holder.sendIcon, user, holder.readTypeView, holder.autographView);
            holder.faceImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.login_head_photo_circle));
            MessageListAdapter.showTextInfo(user.getNickname(),holder.nicknameView);
            MessageListAdapter.showText(user.getTime(),holder.timeView);;
            MessageListAdapter.showText("\u4E0A\u6D77",holder.positionView);
            MessageListAdapter.showText("\u5B98\u65B9",holder.gradeIcon);
            
        }else {
            int tag = user.getType();
            bindSendStatus(Conversation.ConversationType.PRIVATE, holder.sendIcon, user, holder.readTypeView, holder.autographView);          
            ImageView imageView = holder.faceImage;
            String url = user.getAppface();
            if(!TextUtils.isEmpty(url)) {
                // The image view's id is appended as an id query parameter before loading; an
                // empty URL shows the local default face instead.
                url = new StringBuilder(String.valueOf(url)).append("?id=").append(imageView.getId()).toString();
                ImageLoader.getInstance().displayImage(url, imageView, this.defaultHead);
            }else {
                imageView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.default_face));
            }
            
            
            MessageListAdapter.showTextInfo(user.getNickname(),holder.nicknameView);
            MessageListAdapter.showText(user.getTime(),holder.timeView);
            MiscUtils.setGradeBadge(this.context, user.getLevel(), holder.gradeIcon);
            String positionText = "";
            // Distance is in metres: under 1000 it shows as metres, otherwise as kilometres to one
            // decimal. 999 shows "999 m"; 1234 gives 1.234, rounds 12.34 to 12 and shows "1.2 km".
            int distanceToMiLi = user.getDistance();
            if(distanceToMiLi < 1000) {
                positionText = distanceToMiLi + " m";
            }else {
                float disKm = 1f * distanceToMiLi / 1000f;
                disKm = ((float)(Math.round(disKm * 10f))) / 10f;
                positionText = disKm + " km";
            }
            
            holder.positionView.setText(positionText);            
        }
        
        // Both branches end with the grade view visible.
        holder.gradeIcon.setVisibility(View.VISIBLE);      

        return convertView;
    }
    
    /**
     * Child views of one row, found once at inflation and reused through the row's tag.
     */
    final class ViewHolder {
        ImageView faceImage;
        ImageView sendIcon;
        TextView gradeIcon;
        TextView readTypeView;
        TextView timeView;
        TextView nicknameView;
        TextView positionView;
        TextView autographView;
        TextView privateTipsView;
    }
}
