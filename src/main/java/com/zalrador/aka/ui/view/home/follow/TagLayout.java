/*
 * Compound view for one tag: a RingView animation and a text label, inflated from tag_layout into
 * this layout itself.
 */
package com.zalrador.aka.ui.view.home.follow;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.RingView;

public class TagLayout extends RelativeLayout {

    private RingView ringView;
    private TextView contentView;

    public TagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagLayout(Context context) {
        this(context, null, 0);
    }

    /**
     * Every constructor ends here, and the inflated children are attached directly to this view.
     */
    public TagLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // inflate the layout
        LayoutInflater.from(context).inflate(R.layout.tag_layout, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ringView = (RingView) findViewById(R.id.tag_circle);
        contentView = (TextView) findViewById(R.id.tag_content);
    }

    public final void stopRing() {
        ringView.stop();
    }

    public final void startRing() {
        ringView.start();
    }

    /**
     * Null or empty data clears the label; if contentView was not found nothing happens.
     */
    public void setContent(String data) {
        if (contentView != null && !TextUtils.isEmpty(data)) {
            contentView.setText(data);
        } else if (contentView != null) {
            contentView.setText("");
        }
    }

}
