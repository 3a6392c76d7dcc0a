/*
 * Adapter for the live chat list that renders each message as one rich text line. getView reuses
 * recycled rows through a ViewHolder. It parses the sender and optional receiver name as HTML,
 * then replaces every link in it with a ClickableUrlSpan that reports to the listener given at
 * construction. The message text is appended after the names and coloured.
 */
package com.zalrador.aka.ui.view.live.chatlist;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.ClickableUrlSpan;
import com.zalrador.aka.bean.ChatUserInfo;
import com.zalrador.aka.bean.ChatUserInfoDetail;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifTextView;

public final class ChatAdapter extends SimpleAdapter
{
    public Context context;
    public ArrayList<ChatUserInfo> messages = new ArrayList();
    private ClickableUrlSpan.LinkClickListener linkListener = null;

    public ChatAdapter(Context context, ClickableUrlSpan.LinkClickListener listener)
    {
        // SimpleAdapter gets no data or mapping here, so getCount and getView are overridden to
        // read messages instead.
        super(context, null, 0, null, null);
        this.context = context;
        this.linkListener = listener;
    }

    @Override
    public final int getCount()
    {
        return this.messages.size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewholder;
        if (convertView == null)
        {
            viewholder = new ViewHolder();
            // Inflating with a null root drops the item layout's own layout params; the ListView
            // applies defaults.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.live_chatmsg_list_item, null);
            viewholder.content = (GifTextView)convertView.findViewById(R.id.live_chatmsg_item_content);
            convertView.setTag(viewholder);
        }
        else
        {
            viewholder = (ViewHolder)convertView.getTag();
        }
        // Only rows whose msgFlag is 1 are filled; any other row keeps whatever text its recycled
        // view last showed.
        if (position < this.messages.size() && this.messages.get(position).getMsgFlag() == 1)
        {
            ChatUserInfoDetail detail = this.messages.get(position).getUserinfofrom();
            String userinfo;
            // With no receiver the line is just the sender name; otherwise it is the sender name,
            // R.string.to, then the receiver name.
            if (this.messages.get(position).getUserinfoto() == null)
            {
                userinfo = this.messages.get(position).getNameFrom();
            }
            else
            {
                userinfo = this.messages.get(position).getNameFrom() + this.context.getResources().getString(R.string.to) + this.messages.get(position).getNameTo();
            }

            viewholder.content.setText(Html.fromHtml(userinfo));
            // setMovementMethod makes the TextView keep its text as a Spannable, which the cast
            // below relies on, and lets link spans take taps.
            viewholder.content.setMovementMethod(LinkMovementMethod.getInstance());
            CharSequence text = viewholder.content.getText();
            int length = text.toString().length();
            Spannable spannable = (Spannable)viewholder.content.getText();
            URLSpan[] spans = spannable.getSpans(0, length, URLSpan.class);
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            // The copy starts with no spans, so the loop puts back only ClickableUrlSpan objects
            // at the old link ranges.
            builder.clearSpans();
            int i1 = spans.length;

            // Swap plain URL spans for clickable ones that report the link to the listener
            for (int i = 0; i < i1; i++)
            {
                URLSpan span = spans[i];
                ClickableUrlSpan urlspan = new ClickableUrlSpan(span.getURL(), this.context);
                urlspan.setLinkClickListener(this.linkListener);
                builder.setSpan(urlspan, spannable.getSpanStart(span), spannable.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // len marks where the message starts, after the rendered names; names "Ann" and
            // message "hi" give len 3 and colour spans over 3 to 5.
            int len = android.text.Html.fromHtml(userinfo).length() + 0;
            if (this.messages.get(position) != null)
            {
                if ((this.messages.get(position).getMsg() != null) && (!this.messages.get(position).getMsg().equals("")))
                    builder.append(this.messages.get(position).getMsg());
                else
                    builder.append("");
            }

            // Every branch colours the message part white, from len to the end, and leaves the
            // names as they are.
            if (detail.isbEmcee())
            {
                builder.setSpan(new ForegroundColorSpan(Color.WHITE), len, builder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(1, len, builder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            else if ((detail.isbEmcee()) || (detail.getVip() <= 0))
            {
                builder.setSpan(new ForegroundColorSpan(Color.WHITE), len, builder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            else
            {
                builder.setSpan(new ForegroundColorSpan(Color.WHITE), len, builder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(1, len, builder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // This replaces the HTML text set earlier with the rebuilt spans and the message.
            viewholder.content.setText(builder);
        }

        return convertView;
    }

    public final class ViewHolder
    {
        private GifTextView content;
    }
}
