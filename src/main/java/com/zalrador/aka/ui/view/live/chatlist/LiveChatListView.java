/*
 * Chat list view that creates its ChatAdapter once inflation is done. The adapter gets this view's
 * UserIdLinkListener, so tapped name links write userId back into this view.
 */
package com.zalrador.aka.ui.view.live.chatlist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.zalrador.aka.base.ui.view.ClickableUrlSpan;

public class LiveChatListView extends ListView
{
    private ChatAdapter adapter;
    Context context;
    /**
     * The field initializer passes this before the constructors run, so the listener must not
     * touch context until later.
     */
    private ClickableUrlSpan.LinkClickListener linkListener = new UserIdLinkListener(this);
    String userId;

    public LiveChatListView(Context context)
    {
        this(context, null);
    }

    public LiveChatListView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public LiveChatListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // Mode 2 is TRANSCRIPT_MODE_ALWAYS_SCROLL, so the list jumps to the newest message
        // whenever data changes.
        setTranscriptMode(2);
        this.adapter = new ChatAdapter(this.context, this.linkListener);
        setAdapter(this.adapter);
    }
}
