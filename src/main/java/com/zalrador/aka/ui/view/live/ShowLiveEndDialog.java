/*
 * Summary dialog shown when a live broadcast ends, sized to the screen width and full height. The
 * caller fills it through the setters, which each return this so they can be chained, and must
 * call setLiveEndListener before the back button is tapped. Each of the four share buttons calls
 * ShareHelper.share with the stored ShareBean and its own channel number, then dismisses. The back
 * button dismisses first and then asks the listener to show the gift panel.
 */
package com.zalrador.aka.ui.view.live;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.tool.ShareHelper;
import com.zalrador.aka.bean.ShareBean;
import com.zalrador.aka.utils.ScreenUtils;

public final class ShowLiveEndDialog extends Dialog implements View.OnClickListener {

    private Window window;

    /**
     * Built with the dialog's context. All four share buttons use this one instance.
     */
    private ShareHelper shareHelper;
    private ShareBean shareBean;
    private ImageView shareWechatButton;
    private ImageView shareQzoneButton;
    private ImageView shareQqButton;
    private ImageView shareFriendsButton;
    /**
     * This is null until setLiveEndListener is called, and only the back button reads it.
     */
    private LiveRoomView listener;
    private TextView liveTimeText;
    private TextView jqText;
    private TextView fansText;
    private TextView lightText;
    private TextView readText;
    private TextView backButton;

    public ShowLiveEndDialog(Context context, ShareBean shareBean) {
        super(context, R.style.FlowerDialogStyleBottom);
        this.shareBean = shareBean;
        window = getWindow();
        window.setContentView(R.layout.dialog_showlive_end);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) ScreenUtils.screenWidth;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        shareHelper = new ShareHelper(context);

        shareWechatButton = (ImageView) findViewById(R.id.live_share_wechat);
        shareQzoneButton = (ImageView) findViewById(R.id.live_share_qzone);
        shareQqButton = (ImageView) findViewById(R.id.live_share_qq);
        shareFriendsButton = (ImageView) findViewById(R.id.live_share_friends);

        liveTimeText = (TextView) findViewById(R.id.showlivetime);
        jqText = (TextView) findViewById(R.id.showlivejq);
        fansText = (TextView) findViewById(R.id.showlivefans);
        lightText = (TextView) findViewById(R.id.showlivelight);
        readText = (TextView) findViewById(R.id.showliveread);

        shareWechatButton.setOnClickListener(this);
        shareQzoneButton.setOnClickListener(this);
        shareQqButton.setOnClickListener(this);
        shareFriendsButton.setOnClickListener(this);
        // The back button and the four share buttons all send their taps to this class's onClick.
        backButton = (TextView) findViewById(R.id.live_end_back);
        backButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The dialog is dismissed before showGiftPanel runs, so the panel is not opened behind
            // this dialog.
            case R.id.live_end_back:
                this.dismiss();
                listener.showGiftPanel();
                break;
            case R.id.live_share_wechat:
                // Channel numbers by button: WeChat 0, friends 1, QQ 2, Qzone 3. Each button
                // always sends its own number.
                shareHelper.share(this.shareBean, 0);
                this.dismiss();
                break;
            case R.id.live_share_qzone:
                shareHelper.share(this.shareBean, 3);
                this.dismiss();
                break;
            case R.id.live_share_friends:
                shareHelper.share(this.shareBean, 1);
                this.dismiss();
                break;
            case R.id.live_share_qq:
                shareHelper.share(this.shareBean, 2);
                this.dismiss();
                break;
        }
    }

    public void setLiveEndListener(LiveRoomView listener) {
        this.listener = listener;
    }

    /**
     * Adds a fixed prefix to the value given and returns this, for chains such as
     * setLiveDuration(t).setCoinText(c).
     */
    public ShowLiveEndDialog setLiveDuration(CharSequence liveTime) {
        liveTimeText.setText("本次直播时长" + liveTime);
        return this;
    }

    public ShowLiveEndDialog setCoinText(CharSequence jq) {
        // Html.fromHtml draws the value in colour #ffda15 between fixed text. The same pattern is
        // used by the fan, light and view count setters.
        jqText.setText(Html.fromHtml("获得 <font color='#ffda15'>" + jq + "</font> 金券"));
        return this;
    }

    public ShowLiveEndDialog setFansText(CharSequence fansCount) {
        // This prefix is followed by two spaces, where the other setters have one.
        fansText.setText(Html.fromHtml("新增  <font color='#ffda15'>" + fansCount + "</font> 个粉丝"));
        return this;
    }

    public ShowLiveEndDialog setLightText(CharSequence lightCount) {
        lightText.setText(Html.fromHtml("获得 <font color='#ffda15'>" + lightCount + "</font> 点亮"));
        return this;
    }

    public ShowLiveEndDialog setReadText(CharSequence readCount) {
        readText.setText(Html.fromHtml("累计 <font color='#ffda15'>" + readCount + "</font> 人看过"));
        return this;
    }

}
