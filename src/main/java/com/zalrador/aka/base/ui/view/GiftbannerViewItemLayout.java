/*
 * Shows one animated gift banner in a live room: the sender's avatar and name, a gift icon, count
 * and multiplier, and a combo total drawn as digit images. A caller fills the fields through the
 * setters, queues RoomUserInfo updates with setUserInfo, then calls showWithDelay, which fades the
 * banner in and starts GiftQueue polling on the shared Handler every resetDelay ms. Each poll
 * takes one queued update and redraws the total with a pulse, or replays a squash animation when
 * the last shown total changed. Each poll also reposts a DelayedHideRunnable, so the banner slides
 * out a set delay after the last update. When the slide-out ends, reset clears the queue and state
 * and marks the banner idle for reuse.
 */
package com.zalrador.aka.base.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrador.aka.R;
import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.ui.view.live.NumberWheelView;
import com.zalrador.aka.utils.MiscUtils;
import com.zalrador.aka.utils.ScreenUtils;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Call order matters: setGift_id before setGift_num, because the prompt text uses the promptSuffix
 * that setGift_id sets; and setGift_num before showWithDelay, because showWithDelay does nothing
 * while giftNum is 0.
 */
public class GiftbannerViewItemLayout extends RelativeLayout {

    private ImageView userImage;
    /**
     * Gift icon; setGift_id swaps its drawable for known ids and leaves it unchanged for any other
     * id.
     */
    ImageView flowerImage;
    private TextView userNameText;
    private TextView userPromptText;
    private TextView winMulText;

    /**
     * 礼物数字张数面板
     */
    LinearLayout numberLayout;
    private LinearLayout flowerLayout;

    Context context;
    NumberWheelView numberWheelView;
    /**
     * Last update passed to setTotalNum; startNewGiftLoop compares its total with giftTotalNum,
     * and reset clears it so no replay can start after a hide.
     */
    RoomUserInfo currentUserInfo;
    /**
     * One shared view kept at index 0 of numberLayout, ahead of the digits; a view that already
     * has a parent cannot be added again, so numberLayout must drop it with removeAllViews before
     * each redraw.
     */
    ImageView placeholderImage;
    /**
     * 队列轮询间隔
     */
    private int resetDelay = 10;

    private String appFace;
    private String nickname;
    private int giftNum;
    private int giftId;
    private int startX;
    private int leftMargin;
    private int uid;
    private String packageName;
    private String promptSuffix;
    private DisplayImageOptions defaultOptions = MiscUtils.buildRoundedImageOptions(R.drawable.default_newblogfaceico);

    /**
     * view间隔
     */
    private int slideDistance;
    /**
     * idle 空闲状态/闲置忙
     */
    private boolean idle = true;
    /**
     * Length in milliseconds of the entrance animations in showWithDelay.
     */
    private int animDuration = 350;
    /**
     * 花蜜基点
     */
    private int flowerBaseX = 0;

    /**
     * Bound to the thread that builds the view; the queue poll, the delayed hide and the combo
     * replay all run through it one after another.
     */
    Handler handler = new Handler();
    private PendingState pendingState = new PendingState();
    /**
     * Handed to animateOut by DelayedHideRunnable so that the banner resets once the slide-out
     * ends.
     */
    private HideEndListener hideListener = new HideEndListener();
    /**
     * 是否连送
     */
    private boolean forceDisplay;
    /**
     * 礼物张数
     */
    private int giftTotalNum;
    /**
     * 是否隐藏
     */
    private boolean hiding;
    /**
     * 未知礼物
     */
    private boolean unknownGift;

    public GiftbannerViewItemLayout(Context context) {
        this(context, null);
    }

    public GiftbannerViewItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftbannerViewItemLayout(Context context, AttributeSet attrs, int defStyle) {
        // slideDistance is 30dp in pixels, for example 90 at density 3. The placeholder and
        // hideRunnable are built before inflation, so they exist before any setter or show call;
        // inflating with attachToRoot true makes the layout's views children of this banner.
        super(context, attrs, defStyle);
        this.context = context;
        packageName = context.getPackageName();
        setWillNotDraw(false);
        slideDistance = (int) (ScreenUtils.density * 30);
        hideRunnable = new DelayedHideRunnable();
        placeholderImage = new ImageView(this.context);
        placeholderImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        placeholderImage.setImageDrawable(context.getResources().getDrawable(R.drawable.x));
        LayoutInflater.from(context).inflate(R.layout.live_gift_banner, this, true);
    }

    /**
     * Child views are looked up here, after inflation, and not in the constructor; the setters
     * check them for null in case the lookup has not run.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        userImage = (ImageView) findViewById(R.id.gift_img);
        flowerImage = (ImageView) findViewById(R.id.live_bottom_flower_img);
        userNameText = (TextView) findViewById(R.id.usergiftname);
        userPromptText = (TextView) findViewById(R.id.usergiftnum);
        numberLayout = (LinearLayout) findViewById(R.id.giftnum);
        flowerLayout = (LinearLayout) findViewById(R.id.liveflower);
        winMulText = (TextView) findViewById(R.id.gift_win_mul);
    }

    /**
     * 送礼用户头像
     */
    public void setUserImg(String img) {
        // An empty URL is ignored, so the previous avatar stays; a loaded URL is also kept as the
        // view's tag.
        if (userImage != null && !TextUtils.isEmpty(img)) {
            ImageLoader.getInstance().displayImage(img, userImage, defaultOptions);
            userImage.setTag(img);
        }
    }

    /**
     * 送礼用户名称
     */
    public void setUserName(String name) {
        // An empty name leaves the previous text in place.
        if (userNameText != null) {
            if (!TextUtils.isEmpty(name)) {
                userNameText.setText(name);
            }
        }
    }

    public void setWinMulContent(int mul) {
        if (winMulText != null) {
            // A zero multiplier hides the text with INVISIBLE, which keeps its space in the layout
            // so neighbouring views do not move.
            if (mul == 0) {
                winMulText.setVisibility(View.INVISIBLE);
            } else {
                winMulText.setVisibility(View.VISIBLE);
                winMulText.setText(mul + "");
            }
        }
    }

    /**
     * 礼物数量
     */
    public void setUserPrompt(int giftAnother) {
        // Text is the count followed by promptSuffix; each known gift id sets that suffix to
        // empty.
        if (userPromptText != null) {
            StringBuilder stringBuilder = new StringBuilder("");
            stringBuilder.append(giftAnother);
            stringBuilder.append(promptSuffix);
            userPromptText.setText(stringBuilder.toString());
        }

    }

    /**
     * 连击数字计数
     *
     * @param userInfo
     */
    public void setTotalNum(RoomUserInfo userInfo) {
        currentUserInfo = userInfo;
        if (numberLayout != null) {
            // Only a positive total is handled; zero or less leaves the banner untouched. userInfo
            // must not be null.
            if (userInfo.getGift_total_num() > 0) {
                // Combo value shown is the total minus this send's count plus one: a total of 12
                // with gift_num 3 shows 10.
                int totalNum = userInfo.getGift_total_num() - userInfo.getGift_num() + 1;
                // The digits are redrawn when the value is positive or forceDisplay is set;
                // otherwise the code falls through and schedules a hide.
                if (totalNum > 0 || forceDisplay) {
                    numberLayout.removeAllViews();
                    releaseWheel();
                    // The panel is hidden while its digits are rebuilt and shown again once they
                    // are all in place.
                    numberLayout.setVisibility(INVISIBLE);
                    numberLayout.addView(placeholderImage);
                    // Digits are taken from the low end, and each one is inserted at index 1,
                    // right after the placeholder, so they end up in reading order: for 123 the
                    // code adds 3, then puts 2 before it, then 1, giving placeholder, 1, 2, 3.
                    while (totalNum != 0) {
                        int result = totalNum % 10;
                        ImageView imgNumber = new ImageView(context);
                        imgNumber.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        setNum_Bg(result, imgNumber);
                        numberLayout.addView(imgNumber, 1);
                        totalNum = totalNum / 10;
                    }
                    numberLayout.setVisibility(VISIBLE);
                    // 样式放大缩小
                    ObjectAnimator imageAnim = ObjectAnimator.ofFloat(this, "scaleY", 1.800f,0.600f);
                    imageAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            numberLayout.setScaleX((Float) animation.getAnimatedValue());
                        }
                    });
                    imageAnim.setDuration(100);
                    ObjectAnimator imageAnim2 = ObjectAnimator.ofFloat(this, "scaleY", 0.600f, 1.400f);
                    imageAnim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            numberLayout.setScaleY((Float) animation.getAnimatedValue());
                        }
                    });
                    imageAnim2.setDuration(100);
                    ObjectAnimator imageAnim3 = ObjectAnimator.ofFloat(this, "scaleY", 1.400f, 1.000f);
                    imageAnim3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            numberLayout.setScaleX((Float) animation.getAnimatedValue());
                        }
                    });
                    imageAnim3.setDuration(100);

                    // 样式放大缩小 目标群体
                    imageAnim.setTarget(numberLayout);
                    imageAnim2.setTarget(numberLayout);
                    imageAnim3.setTarget(numberLayout);

                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.setTarget(numberLayout);
                    animatorSet.play(imageAnim2).after(imageAnim);
                    animatorSet.play(imageAnim3).after(imageAnim2);
                    animatorSet.start();
                    // Returning here skips the hide below, so a drawn update keeps the banner on
                    // screen.
                    return;
                }
                // Reached when the combo value is not positive and forceDisplay is off;
                // hideRunnable's delay is 0 until showWithDelay sets it.
                handler.postDelayed(hideRunnable, hideRunnable.getDelay());
            }
        }
    }

    /**
     * 设置数字资源
     *
     * @param number
     * @param numberIm setNum_Bg
     */
    public void setNum_Bg(int number, ImageView numberIm) {
        // Looks up a drawable named num followed by the digit in the app's own package. If none
        // exists, the lookup throws and the catch leaves the image empty, so each digit 0 to 9
        // needs its own resource.
        try {
            Drawable drawable = getResources().getDrawable(getResources().getIdentifier("num" + number, "drawable", packageName));
            numberIm.setImageDrawable(drawable);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void releaseWheel() {
        // Stops any wheel's scrolling and drops the reference; a second call finds null and does
        // nothing.
        if (this.numberWheelView != null) {
            this.numberWheelView.stopScrolling();
            this.numberWheelView = null;
        }
    }

    public void setAppface(String face) {
        this.appFace = face;
        setUserImg(face);
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        setUserName(nickname);
    }

    public void setGift_num(int giftNum) {
        // Besides setting the prompt text, a nonzero giftNum is what lets showWithDelay run; reset
        // sets it back to 0.
        this.giftNum = giftNum;
        setUserPrompt(giftNum);
    }

    public void setGiftWinMul(int winMul) {
        setWinMulContent(winMul);
    }

    public final int getUid() {
        return this.uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setGift_total_num(int giftTotalNum) {
        // Baseline total: startNewGiftLoop replays only when an update's total differs from it,
        // and animateOut sets it to 0.
        this.giftTotalNum = giftTotalNum;
    }

    public final int getGiftId() {
        return this.giftId;
    }

    private GiftQueue userInfoQueue = new GiftQueue();

    public void setUserInfo(RoomUserInfo userInfo) {
        // Only queues the update; it is shown on a later GiftQueue poll, and polling starts only
        // with showWithDelay.
        userInfoQueue.enqueue(userInfo);
    }

    public void setGift_id(int giftId) {
        // Ids 1 to 22 pick a gift icon and clear the prompt suffix. Any other id marks the gift
        // unknown and keeps the previous icon and suffix; an unknown gift fades in to alpha 0,
        // slides out from alpha 0, and returns to alpha 0 after a combo replay.
        this.giftId = giftId;
        unknownGift = false;
        if (giftId == 1) {
            promptSuffix = "";
            flowerImage.setImageDrawable(context.getResources().getDrawable(R.drawable.chat_flower));
        } else if (giftId==2){
            promptSuffix = "";
            flowerImage.setImageDrawable(context.getResources().getDrawable(R.drawable.chat_laosiji));
        } else if (giftId==3){
            promptSuffix = "";
            flowerImage.setImageDrawable(context.getResources().getDrawable(R.drawable.chat_ring));
        } else if (giftId==4){
            promptSuffix = "";
            flowerImage.setImageDrawable(context.getResources().getDrawable(R.drawable.chat_car));
        } else if (giftId==5){
            promptSuffix = "";
            flowerImage.setImageDrawable(context.getResources().getDrawable(R.drawable.chat_666));
        } else if (giftId==6){
            promptSuffix = "";
            flowerImage.setImageDrawable(context.getResources().getDrawable(R.drawable.chat_huanggua));
        } else if (giftId==7){
            promptSuffix = "";
            flowerImage.setImageDrawable(context.getResources().getDrawable(R.drawable.chat_kiss));
        } else if (giftId==8){
            promptSuffix = "";
            flowerImage.setImageDrawable(context.getResources().getDrawable(R.drawable.chat_hug));
        } else if (giftId==9){
            promptSuffix = "";
            flowerImage.setImageDrawable(context.getResources().getDrawable(R.drawable.chat_banana));
        } else if (giftId==10){
            promptSuffix = "";
            flowerImage.setImageDrawable(context.getResources().getDrawable(R.drawable.chat_wu));
        } else if (giftId==11){
            promptSuffix = "";
            flowerImage.setImageDrawable(context.getResources().getDrawable(R.drawable.chat_qiubaoyang));
        } else if (giftId==12){
            promptSuffix = "";
            flowerImage.setImageDrawable(context.getResources().getDrawable(R.drawable.chat_qiaokeli));
        } else if (giftId==13){
            promptSuffix = "";
            flowerImage.setImageDrawable(context.getResources().getDrawable(R.drawable.chat_xiongzhao));
        } else if (giftId==14){
            promptSuffix = "";
            flowerImage.setImageDrawable(context.getResources().getDrawable(R.drawable.chat_zhaocaimao));
        } else if (giftId==15){
            promptSuffix = "";
            flowerImage.setImageDrawable(context.getResources().getDrawable(R.drawable.chat_mangguo));
        } else if (giftId==16){
            promptSuffix = "";
            flowerImage.setImageDrawable(context.getResources().getDrawable(R.drawable.chat_yuebing));
        } else if (giftId==17){
            promptSuffix = "";
            flowerImage.setImageDrawable(context.getResources().getDrawable(R.drawable.chat_baige));
        } else if (giftId==18){
            promptSuffix = "";
            flowerImage.setImageDrawable(context.getResources().getDrawable(R.drawable.chat_guoqi));
        } else if (giftId==19){
            promptSuffix = "";
            flowerImage.setImageDrawable(context.getResources().getDrawable(R.drawable.chat_lizhi));
        } else if (giftId==20){
            promptSuffix = "";
            flowerImage.setImageDrawable(context.getResources().getDrawable(R.drawable.chat_liulian));
        } else if (giftId==21){
            promptSuffix = "";
            flowerImage.setImageDrawable(context.getResources().getDrawable(R.drawable.chat_yanhua));
        } else if (giftId==22){
            promptSuffix = "";
            flowerImage.setImageDrawable(context.getResources().getDrawable(R.drawable.chat_rocket));
        }else{
            unknownGift = true;
        }
    }

    public void setStart_x(int startX) {
        this.startX = startX;
    }

    public void setLeft_margin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    private DelayedHideRunnable hideRunnable;

    /**
     * 闲置
     *
     * @return
     */
    public final boolean isIdle() {
        return this.idle;
    }

    /**
     * 退出
     *
     * @param listener
     */
    public final void animateOut(Animator.AnimatorListener listener) {
        // The hiding flag turns later calls into no-ops until reset clears it. Several hide posts
        // can be pending, because each GiftQueue poll posts another one.
        if (!this.hiding) {
            this.hiding = true;
            // Stops the queue polling so that no update redraws the banner while it leaves.
            handler.removeCallbacks(userInfoQueue);
            // Zeroing the baseline makes startNewGiftLoop treat any later nonzero total as new.
            setGift_total_num(0);
            // 向上翻页
            float alpha = 1.0f;
            if (unknownGift){
                alpha = 0.0f;
            }
            // Slides up by slideDistance from the current offset while fading to 0 over 500 ms; an
            // unknown gift starts at alpha 0, so it only slides.
            ObjectAnimator animTranslate = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), getTranslationY() - slideDistance);
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", alpha, 0f);
            AnimatorSet animSet = new AnimatorSet();
            animSet.play(animTranslate).with(alphaAnimator);
            animSet.setDuration(500L);
            // With hideListener attached, the end of this animation calls reset.
            if (listener != null) {
                animSet.addListener(listener);
            }
            animSet.start();
        }
    }

    public final void showWithDelay(int delay) {
        // Marks the banner busy first; with giftNum 0, nothing is shown or scheduled.
        this.idle = false;
        if (giftNum != 0) {
            // Starts the polling loop, which then reposts itself every resetDelay ms until
            // animateOut or reset removes it.
            handler.postDelayed(userInfoQueue, resetDelay);
            // The delay is stored before any hide is posted; removing pending hides drops any left
            // from a previous run.
            hideRunnable.setDelay(delay);
            handler.removeCallbacks(hideRunnable);
            float alpha = 1;
            if (unknownGift){
                alpha = 0;
            }
            // 列表头像 翻页	动画集合
            ObjectAnimator animatorInitStart = ObjectAnimator.ofFloat(this, "",  (float) startX, (float) this.leftMargin);
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, alpha);
            // Animating translationY to 0 clears the upward offset that an earlier slide-out left.
            ObjectAnimator animTrans = ObjectAnimator.ofFloat(this, "translationY", 0f, 0f);
            AnimatorSet firstSet = new AnimatorSet();
            firstSet.play(animatorInitStart).with(alphaAnimator).with(animTrans);
            firstSet.setDuration(animDuration);
            firstSet.start();
            // 花蜜动画
            LinearLayout flowerAnimTarget = flowerLayout;
            // The flower panel's resting x is read on the first show where it is nonzero and
            // reused after that; a zero reading is tried again on the next show.
            if (flowerBaseX == 0) {
                flowerBaseX = (int) flowerLayout.getX();
            }
            ObjectAnimator flowerAnimatorInitStart = ObjectAnimator.ofFloat(this, "", flowerBaseX - getWidth(), (float) flowerBaseX);
            flowerAnimatorInitStart.setTarget(flowerAnimTarget);

            AnimatorSet flowerSet = new AnimatorSet();
            flowerSet.play(flowerAnimatorInitStart);
            flowerSet.setDuration(600L);
            flowerSet.setTarget(flowerAnimTarget);
            flowerSet.start();
        }
    }

    /**
     * 队列
     */
    private final class GiftQueue implements Runnable {
        private LinkedBlockingQueue<RoomUserInfo> queue;

        private GiftQueue() {
            this.queue = new LinkedBlockingQueue<>();
        }

        public final void enqueue(RoomUserInfo item) {
            this.queue.add(item);
        }

        /**
         * 清除队列
         */
        public final void clearQueue() {
            // Also stops the polling, so after reset nothing is left scheduled by the queue.
            handler.removeCallbacks(userInfoQueue);
            this.queue.clear();
        }

        public final void run() {
            try {
                if (this.queue.size() > 0) {
                    // A new update cancels every pending hide, and the hide reposted at the end of
                    // this run counts from this update. The banner therefore hides one delay after
                    // the last update: with a delay of 3000 and updates at 0 and 500 ms, it hides
                    // at about 3500.
                    handler.removeCallbacks(hideRunnable);
                    // The size check on this thread means take returns at once instead of waiting.
                    RoomUserInfo userInfo = this.queue.take();
                    Log.e("","userInfo.getGift_total_num()-->"+userInfo.getGift_total_num());
                    queue.remove(0);
                    // -1结束
                    if (userInfo.getGift_total_num() > 0) {
                        setTotalNum(userInfo);
                    } else if (!startNewGiftLoop(GiftbannerViewItemLayout.this) && !GiftbannerViewItemLayout.this.forceDisplay) {
                        GiftbannerViewItemLayout.this.handler.postDelayed(GiftbannerViewItemLayout.this.hideRunnable, GiftbannerViewItemLayout.this.hideRunnable.getDelay());
                    }
                } else if (!startNewGiftLoop(GiftbannerViewItemLayout.this) && !GiftbannerViewItemLayout.this.forceDisplay) {
                    GiftbannerViewItemLayout.this.handler.postDelayed(GiftbannerViewItemLayout.this.hideRunnable, GiftbannerViewItemLayout.this.hideRunnable.getDelay());
                }
            } catch (InterruptedException ignored) {
            }
            // Always reposted, so polling goes on until animateOut or clearQueue removes it.
            // hideRunnable is reposted as well, without removing earlier posts.
            handler.postDelayed(userInfoQueue, resetDelay);
            handler.postDelayed(hideRunnable, hideRunnable.getDelay());
        }
    }

    /**
     * 有新的连击数时刷新显示，返回是否已处理. The fade runs once for each total that differs from
     * giftTotalNum (the total last set or shown) and ends with the banner at full size and alpha.
     */
    private boolean startNewGiftLoop(final GiftbannerViewItemLayout giftBanner) {
        // Returns true only when it schedules the replay. For example, with a total of 8 and
        // gift_num 3, 8 - 3 + 1 = 6 is positive, so if giftTotalNum is 0 the banner squashes and
        // fades over 100 ms and then redraws 6. The baseline is updated before the post, so the
        // next poll sees no change and returns false.
        if (giftBanner.currentUserInfo != null) {
            final int newTotalNum = giftBanner.currentUserInfo.getGift_total_num() - giftBanner.currentUserInfo.getGift_num() + 1;
            if (newTotalNum > 0 && giftBanner.giftTotalNum != giftBanner.currentUserInfo.getGift_total_num()) {
                final int totalNum = giftBanner.currentUserInfo.getGift_total_num();
                giftBanner.giftTotalNum = totalNum;
                // Posting defers the animation to a later handler turn instead of starting it
                // inside the poll.
                giftBanner.handler.post(new Runnable() {
                    public void run() {
                        ObjectAnimator hideAnim = ObjectAnimator.ofFloat(GiftbannerViewItemLayout.this, "scaleY", 1.000f, 0.300f);
                        hideAnim.setDuration(100L);

                        ObjectAnimator imageAnim1 = ObjectAnimator.ofFloat(GiftbannerViewItemLayout.this, "scaleX", 1.000f, 1.200f);
                        imageAnim1.setDuration(100L);
                        ObjectAnimator hideAnim3 = ObjectAnimator.ofFloat(GiftbannerViewItemLayout.this, "alpha", 1.000f, 0.000f);
                        hideAnim3.setDuration(100L);
                        AnimatorSet hideSet = new AnimatorSet();
                        hideSet.play(hideAnim3).with(hideAnim).with(imageAnim1);
                        hideSet.addListener(new Animator.AnimatorListener() {
                            public void onAnimationEnd(Animator animation) {
                                // Undoes the squash's scale and alpha changes, keeping unknown
                                // gifts at alpha 0, then redraws the digits from currentUserInfo.
                                setScaleX(1f);
                                setScaleY(1f);
                                setAlpha(unknownGift ? 0f : 1f);
                                setTotalNum(currentUserInfo);
                            }

                            public void onAnimationStart(Animator animation) {
                            }

                            public void onAnimationCancel(Animator animation) {
                            }

                            public void onAnimationRepeat(Animator animation) {
                            }
                        });
                        hideSet.start();
                    }
                });
            } else {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 隐藏
     */
    public final void markIdle() {
        // reset also sets idle, so this acts the same as calling reset.
        this.idle = true;
        reset();
    }

    public final void reset() {
        // Leaves the banner hidden but in place, with no offset, no pending hide or poll, no
        // queued updates, and giftNum 0, so showWithDelay waits for a new setGift_num. Clearing
        // hiding lets animateOut run again; giftTotalNum, unknownGift and the icon are kept.
        setAlpha(0f);
        handler.removeCallbacks(hideRunnable);
        setTranslationY(0);
        userInfoQueue.clearQueue();
        this.idle = true;
        this.uid = 0;
        this.giftNum = 0;
        this.hiding = false;
        currentUserInfo = null;
        releaseWheel();
        // numberLayout must already have been found by onFinishInflate; removing its views also
        // frees the placeholder for the next redraw.
        numberLayout.removeAllViews();
    }

    /**
     * Only onAnimationEnd acts; it resets the banner once the slide-out finishes.
     */
    private final class HideEndListener implements android.animation.Animator.AnimatorListener {
        public final void onAnimationStart(Animator animation) {
        }

        public final void onAnimationEnd(Animator animation) {
            reset();
        }

        public final void onAnimationCancel(Animator animation) {
        }

        public final void onAnimationRepeat(Animator animation) {
        }
    }

    /**
     * Holds the hide delay set by showWithDelay, which is 0 until then. When run, it starts
     * animateOut with hideListener, so a fired hide ends in reset.
     */
    final class DelayedHideRunnable implements Runnable {
        private int delay;

        private DelayedHideRunnable() {
        }

        public final void setDelay(int delay) {
            this.delay = delay;
        }

        public final int getDelay() {
            return this.delay;
        }

        public final void run() {
            GiftbannerViewItemLayout.this.animateOut(GiftbannerViewItemLayout.this.hideListener);
        }
    }

    final class PendingState {
        int[] ids;
        int count;
        Runnable task;

        private PendingState() {
            this.ids = new int[0];
            this.count = 0;
            this.task = new Runnable() {
                public final void run() {
                    if (PendingState.this.count > 0 && PendingState.this.ids != null && PendingState.this.ids.length > 0) {
                        GiftbannerViewItemLayout.this.giftTotalNum = PendingState.this.ids[0];
                    }
                    PendingState.this.ids = null;
                    PendingState.this.count = 0;
                }
            };
        }
    }
}
