/*
 * Bottom popup for choosing a gift from a paged grid and sending it, paid from the coin balance
 * shown in goldNumView. The constructor builds the view and requests the gift list, and
 * setGiftList fills the pager from a loaded list. onClick checks that a gift is selected and
 * routes every send through sendGift. sendGift compares price times count with the shown balance,
 * reports the send to the LiveRoomView listener, lowers the balance and records the gift for
 * getSentGift and resendLastGift. When a gift whose getDoubleClick() is 1 is sent, two quick-send
 * buttons replace the send button until HideSendButtonsTask restores it.
 */
package com.zalrador.aka.ui.view.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.PagePoint;
import com.zalrador.aka.bean.http.GetCoinResponse;
import com.zalrador.aka.bean.http.GetGiftListResponse;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.ui.activity.UserCenterGoldDetailActivity;
import com.zalrador.aka.ui.view.live.gift.GiftPagerAdapter;
import com.zalrador.aka.utils.MiscUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class FlowerGiftDialog extends PopupWindow implements View.OnClickListener {

    Context context;
    /**
     * Pager position of the chosen gift, -1 for none; clearSelection passes it to the adapter's
     * resetSelection.
     */
    int selectedPosition = -1;
    int previousPosition = -1;
    int currentPage;
    /**
     * Gift item click listener
     */
    AdapterView.OnItemClickListener itemClickListener = new GiftItemClickListener(this);
    AdapterView.OnItemLongClickListener itemLongClickListener = new ItemLongClickListener(this);
    /**
     * One instance is reused so removeCallbacks can cancel a pending hide before the hide is
     * posted again.
     */
    HideSendButtonsTask hideTask;
    ViewPager pager;
    private View contentView;
    TextView tipsView;
    TextView sendView;
    private ImageView send100View;
    private ImageView sendConView;
    int sendCount = 0;
    /**
     * Currently selected gift
     */
    GetGiftListResponse.Gift selectedGift;

    private TextView rechargeView;
    PagePoint pagePoint;
    GiftPagerAdapter pagerAdapter;
    int[] sendCounts;
    TextView goldNumView;
    private String roomId;
    private LiveRoomView sendListener;
    /**
     * sentGift and sentCount keep the last successful send for resendLastGift; sendPending stays
     * true until clearSendPending or clearSelection resets it.
     */
    private GetGiftListResponse.Gift sentGift;
    private int sentCount = 0;
    private boolean sendPending;

    public FlowerGiftDialog(Context context) {
        super(context);
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.dialog_flower, null);

        tipsView = (TextView) contentView.findViewById(R.id.live_gift_select_tips);
        pager = (ViewPager) contentView.findViewById(R.id.live_gift_pager);
        pagePoint = (PagePoint) contentView.findViewById(R.id.live_gift_point);
        pager.setOnPageChangeListener(new BannerPageChangeListener(this));
        hideTask = new HideSendButtonsTask();

        goldNumView = (TextView) contentView.findViewById(R.id.live_gold_num);
        rechargeView = (TextView) contentView.findViewById(R.id.live_flower_recharge);
        sendView = (TextView) contentView.findViewById(R.id.live_flower_send);
        send100View = (ImageView) contentView.findViewById(R.id.live_gift_send_100);
        sendConView = (ImageView) contentView.findViewById(R.id.live_gift_send_con);

        send100View.setOnClickListener(this);
        sendConView.setOnClickListener(this);
        rechargeView.setOnClickListener(this);
        sendView.setOnClickListener(this);

        // The gift list is requested once, here, with the login parameters; GiftListCallback
        // receives the response and holds this dialog.
        HashMap<String, String> params = MiscUtils.getLoginParams();
        String url = Urls.buildUrl("/gift/gift_list7_14");
        HttpHelper.sendRequest(url, new RequestParams(params), new GiftListCallback(this, GetGiftListResponse.class));


        this.setContentView(contentView);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xB0000000));
        this.setAnimationStyle(R.style.FlowerAnimBottom);

    }

    @Override
    public final void onClick(View v) {
        int vid = v.getId();
        switch (vid) {
            case R.id.live_flower_recharge: {
                // The recharge screen gets the room id and the balance parsed from goldNumView, so
                // that text must hold a plain integer; the popup is then dismissed.
                Intent intent = new Intent(context, UserCenterGoldDetailActivity.class);
                intent.putExtra("roomid", roomId);
                intent.putExtra("coin", Integer.parseInt(goldNumView.getText().toString()));
                context.startActivity(intent);
                dismiss();
                break;
            }
            case R.id.live_flower_send: {
                if (selectedGift == null) {
                    MiscUtils.showToast(context, "请选择礼物");
                } else {
                    // Only a successful send of a gift whose getDoubleClick() is 1 swaps the send
                    // button for the two quick buttons, with the hide posted 3000 ms later on
                    // sendView's queue.
                    boolean success = sendGift(sendCount);
                    if (success && selectedGift.getDoubleClick() == 1) {
                        send100View.setVisibility(View.VISIBLE);
                        sendConView.setVisibility(View.VISIBLE);
                        sendView.setVisibility(View.GONE);
                        sendView.postDelayed(hideTask, 3000);
                    }
                }

                break;
            }
            case R.id.live_gift_send_con: {
                if (selectedGift == null) {
                    MiscUtils.showToast(context, "请选择礼物");
                } else {
                    // Removing and then re-posting restarts the timer, so the quick buttons stay
                    // visible as long as each tap comes within 3 s of the one before.
                    sendView.removeCallbacks(hideTask);
                    sendView.postDelayed(hideTask, 3000);
                    sendGift(1);
                }
                break;
            }
            case R.id.live_gift_send_100: {
                if (selectedGift == null) {
                    MiscUtils.showToast(context, "请选择礼物");
                } else {
                    sendView.removeCallbacks(hideTask);
                    sendView.postDelayed(hideTask, 3000);
                    sendGift(100);
                }
                break;
            }
        }
    }

    public final void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    private void setGoldNum(int goldNum) {
        goldNumView.setText(String.valueOf(goldNum));
    }

    public final void setSendListener(LiveRoomView listener) {
        this.sendListener = listener;
    }

    /**
     * The selection is cleared only once an adapter exists; before the gift list loads,
     * selectedGift is left as it is. sendPending is cleared in both cases, so getSentGift then
     * returns null.
     */
    public final void clearSelection() {
        GiftPagerAdapter pagerAdapter = (GiftPagerAdapter) pager.getAdapter();
        if (pagerAdapter != null) {
            pagerAdapter.resetSelection(selectedPosition);
            selectedGift = null;
        }

        sendPending = false;

    }

    /**
     * Check the balance and send the selected gift the given number of times
     *
     * @param giftCount value to send
     * @return true if the gift was sent
     */
    private boolean sendGift(final int giftCount) {
        // The balance is read back from the displayed text, so goldNumView is the only balance
        // kept here. Example: a gift costing 10 sent 100 times costs 1000; with 800 shown, a toast
        // appears and nothing changes; with 1200 shown, the text becomes 200.
        int goldNum = Integer.valueOf(goldNumView.getText().toString());
        int effectiveCoin = selectedGift.getCoin() * giftCount;
        if (goldNum < effectiveCoin) {
            MiscUtils.showToast(context, "钻石不足请充值");
            return false;
        } else {

            // setSendListener must be called before any send. The send is reported before the
            // shown balance is lowered.
            sendListener.showRoomStats(selectedGift.getGiftid(), effectiveCoin, giftCount);

            setGoldNum(goldNum - effectiveCoin);

            // These are recorded only on success, so a failed send leaves the previous gift in
            // place for resendLastGift.
            sendPending = true;
            sentGift = selectedGift;
            sentCount = giftCount;

        }

        return true;
    }

    /**
     * Repeats the last successful send with the same count and the same balance check, without
     * touching sendPending, sentGift or sentCount. If nothing has been sent yet, it does nothing
     * and still returns true.
     */
    public final boolean resendLastGift() {
        if (sentGift != null) {
            int goldNum = Integer.valueOf(goldNumView.getText().toString());
            int effectiveCoin = sentGift.getCoin() * sentCount;
            if (goldNum < effectiveCoin) {
                MiscUtils.showToast(context, "钻石不足请充值");
                return false;
            } else {
                sendListener.showRoomStats(sentGift.getGiftid(), effectiveCoin, sentCount);
                setGoldNum(goldNum - effectiveCoin);
            }
        }
        return true;
    }

    /**
     * Returns a gift only between a successful sendGift and the next clearSendPending or
     * clearSelection.
     */
    public final GetGiftListResponse.Gift getSentGift() {
        return sendPending ? sentGift : null;
    }

    public final int getSentCount() {
        return sentCount;
    }

    public final void clearSendPending() {
        sendPending = false;
    }

    public final void refreshGold() {
        HashMap<String, String> params = MiscUtils.getLoginParams();
        String url = Urls.buildUrl("/account/get_coin");
        HttpHelper.sendRequest(url, new RequestParams(params), new CoinCallback(this, GetCoinResponse.class));
    }

    /**
     * Fill the gift pager with the loaded gifts
     */
    static void setGiftList(FlowerGiftDialog dialog, ArrayList list) {
        // Copies the elements into a new list for the adapter, which also gets the dialog's click
        // and long-click listeners.
        ArrayList gifts = new ArrayList<>();
        gifts.addAll(list);
        dialog.pagerAdapter = new GiftPagerAdapter(dialog.context, gifts, dialog.itemClickListener, dialog.itemLongClickListener);
        // eight gifts per page
        dialog.pagePoint.initPoints((gifts.size() + 8 - 1) / 8);
        dialog.pager.setAdapter(dialog.pagerAdapter);
    }

    /**
     * Task to hide all extra buttons
     */
    final class HideSendButtonsTask implements Runnable {
        /**
         * Returns to the normal state, with both quick buttons gone and the main send button
         * shown.
         */
        @Override
        public final void run() {
            send100View.setVisibility(View.GONE);
            sendConView.setVisibility(View.GONE);
            sendView.setVisibility(View.VISIBLE);
        }
    }
}
