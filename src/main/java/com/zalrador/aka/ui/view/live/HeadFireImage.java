/*
 * Plays a frame-by-frame animation on an ImageView by posting FrameRunnable to a Handler; each run
 * sets the image for frameIndex and reposts itself every interval milliseconds while running is
 * true. setResIds must be called before start, because run indexes resIds directly. With a
 * listener the animation plays once and stops on its last frame; without one it loops. Hiding the
 * view stops it, and showing it rewinds to the first frame.
 */
package com.zalrador.aka.ui.view.live;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class HeadFireImage extends ImageView {
    /**
     * 默认的播放时间间隔
     */
    private int interval = 150;
    private int[] resIds;
    protected boolean running = false;
    private Handler handler = new Handler();

    public interface AnimationEndListener {
        void onAnimationEnd();
    }

    public HeadFireImage(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
    }

    public HeadFireImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadFireImage(Context context) {
        this(context, null, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    // 逐帧切换图片的任务
    private final class FrameRunnable implements Runnable {
        @Override
        public final void run() {
            // With four frames and the 150 ms interval, frames 0 to 3 show at about 0, 150, 300
            // and 450 ms, and the listener fires when frame 3 is set.
            HeadFireImage.this.setImageResource(resIds[HeadFireImage.this.frameIndex]);
            if (HeadFireImage.this.frameIndex == HeadFireImage.this.resIds.length - 1) {
                if (HeadFireImage.this.listener != null) {
                    HeadFireImage.this.listener.onAnimationEnd();
                    HeadFireImage.this.stop();
                }
            }
            // Wraps to 0 after the last frame, so after a listener-triggered stop the index is
            // already rewound for the next start.
            HeadFireImage.this.frameIndex = (HeadFireImage.this.frameIndex + 1) % HeadFireImage.this.resIds.length;
            // 如果动画还继续播放，则再次设置时钟
            if (HeadFireImage.this.running) {
                HeadFireImage.this.handler.postDelayed(HeadFireImage.this.frameRunnable, HeadFireImage.this.interval);
            }
        }
    }

    /**
     * 动画结束监听器
     */
    private AnimationEndListener listener = null;

    /**
     * 帧切换任务
     */
    private FrameRunnable frameRunnable = new FrameRunnable();

    /**
     * 下一帧的序号
     */
    private int frameIndex = 0;

    public void setResIds(int[] resIds) {
        this.resIds = resIds;
    }

    public final void stop() {
        if (running) {
            this.handler.removeCallbacks(this.frameRunnable);
            running = false;
        }
    }

    public final void start(AnimationEndListener listener) {
        if (!running) {
            running = true;
            // Clears any pending frame before posting, so only one chain of frames is scheduled.
            handler.removeCallbacks(frameRunnable);
            handler.post(frameRunnable);
            this.listener = listener;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        switch (visibility) {
            case View.VISIBLE:
                this.frameIndex = 0;
                this.listener = null;
                break;
            case View.INVISIBLE:
            case View.GONE:
                this.stop();
                break;
        }
    }
}
