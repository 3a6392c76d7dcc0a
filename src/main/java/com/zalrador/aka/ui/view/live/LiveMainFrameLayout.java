/*
 * Hosts a live-room screen inside a vertical DirectionalViewPager whose pages come from pageViews:
 * either the master layout alone, or the master layout between full-size cover images for the
 * previous and next rooms. The constructor inflates these three page views, and the
 * setLast/NextHallMasterData methods load room backgrounds into the covers. setDisplayType picks
 * which page set the pager shows. The pager and its adapter are only created in onFinishInflate,
 * so setDisplayType must not be called before inflation finishes.
 */
package com.zalrador.aka.ui.view.live;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.DirectionalViewPager;
import com.zalrador.aka.bean.HallMasterData;
import com.zalrador.aka.utils.MiscUtils;
import com.zalrador.aka.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class LiveMainFrameLayout extends FrameLayout {
    private Context context;

    private LayoutInflater inflater;
    private LiveMasterLayout masterLayout;
    private FrameLayout prevFrame;
    private ImageView prevImage;
    private FrameLayout nextFrame;
    private ImageView nextImage;

    public LiveMainFrameLayout(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Inflated with a null parent so each view can later be added to the pager as a page.
        this.masterLayout = (LiveMasterLayout) this.inflater.inflate(R.layout.activity_live, null);
        this.prevFrame = (FrameLayout) this.inflater.inflate(R.layout.imageview_match, null);
        this.prevImage = (ImageView) this.prevFrame.findViewById(R.id.imageview);
        this.nextFrame = (FrameLayout) this.inflater.inflate(R.layout.imageview_match, null);
        this.nextImage = (ImageView) this.nextFrame.findViewById(R.id.imageview);
    }

    public LiveMainFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveMainFrameLayout(Context context) {
        this(context, null, 0);
    }

    public final LiveMasterLayout getMasterLayout() {
        return masterLayout;
    }

    /**
     * Built from the default_dynamic_bg drawable by MiscUtils.buildImageOptions and used for both
     * cover images.
     */
    private DisplayImageOptions defaultOptions = MiscUtils.buildImageOptions(R.drawable.default_dynamic_bg);

    HallMasterData lastData;
    HallMasterData nextData;
    private List<View> pageViews = new ArrayList<View>();

    /**
     * 直播间切换监听器
     */
    OnSwitchLiveListener switchListener;

    public interface OnSwitchLiveListener {
        void onLiveSwitched(HallMasterData masterData);
    }

    public void setSwitchLiveListener(OnSwitchLiveListener switchListener) {
        this.switchListener = switchListener;
    }

    public void setLastHallMasterData(HallMasterData lastData) {
        this.lastData = lastData;
        String cover = lastData.getRoombg();
        // An empty cover URL leaves the image view unchanged.
        if (!TextUtils.isEmpty(cover) && this.prevImage != null) {
            ImageLoader.getInstance().displayImage(cover, this.prevImage, defaultOptions);
        }
    }

    public void setNextHallMasterData(HallMasterData nextData) {
        this.nextData = nextData;
        String cover = nextData.getRoombg();
        if (!TextUtils.isEmpty(cover) && this.nextImage != null) {
            ImageLoader.getInstance().displayImage(cover, this.nextImage, defaultOptions);
        }
    }

    public void setDisplayType(boolean areMaster) {
        if (areMaster) {
            this.pageViews.clear();
            this.pageViews.add(this.masterLayout);
            pagerAdapter.notifyDataSetChanged();
            // With a single page the pager rests on index 0; with three pages it rests on index 1,
            // the master layout, with a cover on either side. Passing false skips the scroll
            // animation.
            viewPager.setCurrentItem(0, false);
        } else {
            this.pageViews.clear();
            this.pageViews.add(this.prevFrame);
            this.pageViews.add(this.masterLayout);
            this.pageViews.add(this.nextFrame);
            pagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(1, false);
        }
        this.currentPosition = -1;
    }

    PreferenceHelper liveConfig;
    private boolean guideShown;
    RelativeLayout guideLayout;
    private TextView guideButton;
    private DirectionalViewPager viewPager;
    private PagesAdapter pagerAdapter;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        guideLayout = (RelativeLayout) this.findViewById(R.id.live_guide_layout);
        guideButton = (TextView) this.findViewById(R.id.live_guide_btn);
        liveConfig = PreferenceHelper.getInstance(this.context, "file_live_constant");
        // guideShown is the negation of the stored live_guide value (default false), so the guide
        // overlay stays visible until that value is true.
        this.guideShown = !(Boolean) liveConfig.get("live_guide", false);
        if (!this.guideShown) {
            this.guideLayout.setVisibility(View.GONE);
        } else {
            this.guideLayout.setVisibility(View.VISIBLE);
            this.guideButton.setOnClickListener(new GuideClickListener(this));
        }

        // ViewPager
        this.viewPager = (DirectionalViewPager) this.findViewById(R.id.live_main_viewpager);
        // Vertical orientation stacks the previous cover, the master page and the next cover from
        // top to bottom.
        this.viewPager.setOrientation(DirectionalViewPager.VERTICAL);
        this.pagerAdapter = new PagesAdapter();
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setOnPageChangeListener(new MainFramePageChangeListener(this));
    }

    private final class PagesAdapter extends PagerAdapter {
        @Override
        public final int getCount() {
            return LiveMainFrameLayout.this.pageViews.size();
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // Errors from removing the page view are printed and ignored.
            try {
                ((ViewPager) container).removeView((View) object);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * The same View instances are added each time a page is created, and isViewFromObject
         * compares by identity, so each view should appear in pageViews only once.
         */
        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(LiveMainFrameLayout.this.pageViews.get(position));
            return LiveMainFrameLayout.this.pageViews.get(position);
        }

        @Override
        public final int getItemPosition(Object object) {
            // Views still in pageViews report their new index, and all others return
            // POSITION_NONE, so notifyDataSetChanged in setDisplayType removes them. For example,
            // switching from three pages to the master alone moves the master from 1 to 0 and
            // drops both covers.
            int index = LiveMainFrameLayout.this.pageViews.indexOf(object);
            return index >= 0 ? index : POSITION_NONE;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    int currentPosition = -1;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptHoverEvent(ev);
    }
}
