/*
 * Shows queued danmu on two lines that take turns. addDanmu only queues a bean. A background
 * worker wakes every 500 ms, checks whether the last item has moved far enough, and copies the
 * next bean with an alternating line index. It sends the copy through a Handler built from this
 * view, and showDanmu adds and starts the item. Item callbacks keep activeCount and remove
 * finished views. onFinishInflate must find both line containers before the worker starts.
 */
package com.zalrador.aka.ui.view.live.danmu;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.DanmuBean;
import com.zalrador.aka.utils.ScreenUtils;

import java.util.concurrent.LinkedBlockingQueue;

public class DanmuMasterView extends RelativeLayout
        implements DanmuItemView.DanmuItemListener
{
    /**
     * A 10 dp gap in pixels; at density 3 that is 30 px between items.
     */
    public static final int DIVIDER = (int)(10.0F * ScreenUtils.density);
    /**
     * Kept between 0 and 2 by the item callbacks.
     */
    private int activeCount;
    DanmuItemView lastItem;
    int lastIndex = -1;
    RelativeLayout[] lines = new RelativeLayout[2];

    /**
     * A blocking queue lets callers add from any thread while the worker takes.
     */
    private LinkedBlockingQueue<DanmuBean> pending = new LinkedBlockingQueue();
    private final int messageWhat = 100;

    private Handler handler = new DanmuMasterHandler(this);

    private DanmuWorker worker;

    Context context;

    public DanmuMasterView(Context context)
    {
        this(context, null, 0);

    }

    public DanmuMasterView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public DanmuMasterView(Context context, AttributeSet attributeSet, int defStyle)
    {
        super(context, attributeSet, defStyle);
        setWillNotDraw(false);
        this.context = context;
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        this.lines[0] = ((RelativeLayout)findViewById(R.id.danmu_line1));
        this.lines[1] = ((RelativeLayout)findViewById(R.id.danmu_line2));

        startWorker();
    }

    public final void startWorker()
    {
        this.worker = new DanmuWorker();
        new Thread(this.worker).start();
    }

    public final void stopWorker()
    {
        if (this.worker != null)
        {
            // stop only clears the flag, so the thread ends after its current sleep.
            this.worker.stop();
            this.worker = null;
        }
    }

    // Adds a new item view for the danmu on its line and starts its animation
    static void showDanmu(DanmuMasterView view, DanmuBean bean)
    {
        // The bean's index picks the line container and must be 0 or 1.
        view.lastIndex = bean.getIndex();
        DanmuItemView item = new DanmuItemView(view.context);
        item.setListener(view);
        view.lines[view.lastIndex].addView(item, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // The item is added before setDm, so it already has a parent when it measures and starts
        // animating.
        item.setDm(bean, view.lastIndex);
        view.lastItem = item;
    }

    public final void addDanmu(DanmuBean danmu)
    {
        this.pending.add(danmu);
    }

    @Override
    public final void onItemStart()
    {
        this.activeCount = (1 + this.activeCount);
        if (this.activeCount >= 2)
            this.activeCount = 2;
    }

    @Override
    public final void onItemEnd(int index, DanmuItemView view)
    {
        this.activeCount = (-1 + this.activeCount);
        if (this.activeCount <= 0)
            this.activeCount = 0;
        // Removing the finished view frees the line container of it.
        this.lines[index].removeView(view);
    }

    private final class DanmuWorker
            implements Runnable
    {
        private boolean running = true;

        public final void stop()
        {
            this.running = false;
        }

        @Override
        public final void run()
        {
            try
            {
                while (this.running)
                {
                    Thread.sleep(500L);
                    // Nothing pending means no work this round.
                    if ((DanmuMasterView.this.activeCount > 2) || (DanmuMasterView.this.pending.size() <= 0))
                        continue;

                    boolean flag = false;
                    // With no active item the next bean goes out at once, with no spacing check.
                    if (DanmuMasterView.this.activeCount <= 0)
                    {
                        flag = true;
                    }
                    else
                    {
                        int i = (int)ScreenUtils.pixelWidth;
                        if (DanmuMasterView.this.lastIndex >= 0)
                        {
                            i = (int) DanmuMasterView.this.lastItem.getPositionX();
                        }

                        // The last item's x plus its width plus DIVIDER must be within the screen
                        // width. With x 600, width 400, DIVIDER 30 and width 1080, 1030 fits, so
                        // the next item is sent.
                        if (i + DanmuMasterView.this.lastItem.getDanmu().getWidth() + DIVIDER <= ScreenUtils.pixelWidth)
                        {
                            flag = true;
                        }
                        else
                        {
                            flag = false;
                        }
                        Log.d("DanmuMasterView", "GetItemDataRunable(),last_index_x:" + i + ",last_danmuview.getDm().getWidth():" + DanmuMasterView.this.lastItem.getDanmu().getWidth() + ",ScreenUtils.pixelWidth:" + ScreenUtils.pixelWidth + ",DIVER:" + DIVIDER);
                    }

                    if (!flag)
                        continue;

                    // Lines alternate: -1 or 1 gives 0, and 0 gives 1.
                    int index = DanmuMasterView.this.lastIndex + 1;
                    if (index >= 2)
                        index = 0;
                    // The size check above means take finds an item and returns at once.
                    DanmuBean pendingBean = DanmuMasterView.this.pending.take();
                    // A fresh bean carries the line index, so the queued bean is never changed.
                    DanmuBean danmuBean = new DanmuBean();
                    danmuBean.setTitle(pendingBean.getTitle());
                    danmuBean.setMsg(pendingBean.getMsg());
                    danmuBean.setPhotoUrl(pendingBean.getPhotoUrl());
                    danmuBean.setVip(pendingBean.getVip());
                    danmuBean.setIndex(index);
                    Message message = DanmuMasterView.this.handler.obtainMessage();
                    message.obj = danmuBean;
                    message.what = messageWhat;

                    DanmuMasterView.this.handler.sendMessage(message);
                }
            }
            catch (InterruptedException e)
            {
            }
        }
    }
}
