/*
 * Shows a banner ViewPager with a page indicator. setSource copies the banners, refreshes the
 * adapter and indicator, and on the first call jumps to the middle of the page range so both
 * directions can be swiped. AutoScrollTask advances one page every 3 s on the main handler; a drag
 * stops it, returning to idle restarts it, and detaching from the window stops it. Each page
 * position maps to a banner by position modulo the banner count, for both the image and the
 * indicator.
 */
package com.zalrador.aka.base.ui.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrador.aka.R;
import com.zalrador.aka.bean.BannerBean;
import com.zalrador.aka.utils.MiscUtils;
import com.zalrador.aka.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A nearly endless banner carousel made by reporting 1000 pages per banner and mapping each page
 * to a banner by modulo.
 */
public class RollHeaderView extends FrameLayout implements ViewPager.OnPageChangeListener {

    public static interface OnBannerClickListener {
        void onBannerClick(BannerBean banner);
    }

    private final String tag = RollHeaderView.class.getSimpleName();

    private ViewPager viewPager;
    private RelativeLayout container;
    private PagePoint pointView;
    private Context context;

    private BannerPagerAdapter pagerAdapter = null;
    private Handler handler = null;
    private AutoScrollTask autoScroller = null;
    private DisplayImageOptions displayOptions = MiscUtils.buildImageOptions(R.drawable.default_hall_banner);
    private boolean firstLoad = true;

    /**
     * Owned copy filled by setSource, so later changes to the caller's list have no effect until
     * setSource is called again.
     */
    List<BannerBean> banners;

    OnBannerClickListener onHeaderClickListener;

    public RollHeaderView(Context context) {
        this(context, null);
    }

    public RollHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        View.inflate(this.context, R.layout.banner_layout, this);
        viewPager = (ViewPager)this.findViewById(R.id.banner_viewpager);
        pointView = (PagePoint)this.findViewById(R.id.banner_point);
        container = (RelativeLayout) findViewById(R.id.rl_cn);
        // The banner height keeps a 1242:291 shape against the screen width, so 1080 px wide gives
        // 253 px.
        viewPager.getLayoutParams().height = (int)(ScreenUtils.screenWidth * 291.0f / 1242.0f);
        autoScroller = new AutoScrollTask();
        handler = new Handler();
        pagerAdapter = new BannerPagerAdapter();
        banners = new ArrayList<BannerBean>();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    public void setSource(List<BannerBean> list) {
        banners.clear();
        banners.addAll(list);
        pagerAdapter.notifyDataSetChanged();
        pointView.initPoints(list.size());
        pointView.setPointSelected(0);
        // Only the first list jumps to the middle. With 4 banners the pager goes to page 2000 of
        // 4000, and 2000 % 4 = 0 shows the first banner. Later calls keep the current page.
        if (firstLoad) {
            firstLoad = false;
            viewPager.setCurrentItem(list.size() * 500);
        }
        // Has no effect when already running or with fewer than two banners.
        autoScroller.start();
    }

    public void setDisPlay(boolean show) {
        if (show) {
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
        }
    }

    public void setOnHeaderViewClickListener(OnBannerClickListener onHeaderClickListener) {
        this.onHeaderClickListener = onHeaderClickListener;
    }

    public final void start() {
        autoScroller.start();
    }

    public final void stop() {
        autoScroller.stop();
    }

    final class BannerPagerAdapter extends PagerAdapter {
        final RollHeaderView rollHeaderView = RollHeaderView.this;

        @Override
        public final int getCount() {
            // 0 banners give no pages and 1 banner gives a single fixed page. More than one gives
            // 1000 pages per banner for swiping both ways (the ViewPager's page offsets overflow
            // near Integer.MAX_VALUE pages).
            return banners != null && banners.size() > 0 ? banners.size() > 1 ? banners.size() * 1000 : banners.size() : 0;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(context);
            ImageLoader.getInstance().displayImage(banners.get(position % banners.size()).getImg_url(), imageView, displayOptions);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            imageView.setOnClickListener(new BannerClickListener(this, position));
            ((ViewPager) container).addView(imageView);
            return imageView;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            if (object != null) {
                if (object instanceof ImageView) {
                    ImageView iv = (ImageView) object;
                    ((ViewPager) container).removeView(iv);

                }
            }
        }
    }

    /**
     * The running flag keeps at most one pending post: start and stop remove any queued copy, and
     * run re-posts itself only while running.
     */
    private final class AutoScrollTask implements Runnable {

        boolean running = false;

        public final void start() {
            // A single banner never auto-scrolls, matching its single fixed page.
            if (!running && banners != null && banners.size() > 1) {
                running = true;
                handler.removeCallbacks(this);
                handler.postDelayed(this, 3000);
            }
        }

        public final void stop() {
            if (running) {
                handler.removeCallbacks(this);
                running = false;
            }
        }

        public final void run() {
            if (running) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, 3000);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                // start auto scroll
                autoScroller.start();
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                // stop auto scroll
                autoScroller.stop();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        pointView.setPointSelected(position % banners.size());

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        autoScroller.stop();
    }
}
