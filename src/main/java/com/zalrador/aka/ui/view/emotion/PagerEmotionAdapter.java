/*
 * Pages emoji grids in a ViewPager, one page for each inner list of mListData. Each page is an
 * inflated emotion_grid GridView bound through a SimpleAdapter that maps the emotion_face key to
 * the emotion_face view. One view per page is inflated up front in the constructor, and
 * instantiateItem and destroyItem reuse it, so the set of page views is fixed at construction.
 * Every grid shares the caller's item click listener.
 */
package com.zalrador.aka.ui.view.emotion;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.zalrador.aka.R;
import com.zalrador.aka.utils.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;

public class PagerEmotionAdapter extends PagerAdapter {
    private Context context;
    /**
     * Never set true in this class, so instantiateItem always attaches a fresh SimpleAdapter.
     */
    private boolean skipAdapter = false;
    private ArrayList<View> pageViews = new ArrayList();
    private LayoutInflater inflater;
    private float scale;
    private AdapterView.OnItemClickListener mItemClickListener;
    private ArrayList<ArrayList<HashMap<String, Object>>> mListData;

    public PagerEmotionAdapter(ArrayList<ArrayList<HashMap<String, Object>>> arrayLists, Context context,
                               AdapterView.OnItemClickListener listener) {
        this.mListData = arrayLists;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        mItemClickListener = listener;
        this.skipAdapter = false;
        this.scale = 1f;
        // mListData must be non-null here even though getCount tolerates null. Pages are built
        // only once, so growing the list later leaves positions with no view.
        createPages(mListData.size(), inflater);
        AppLogger.getInstance().log("MyPagerEmotionAdapter");
    }

    private void createPages(int size, LayoutInflater inflater) {
        for (int i = 0; i < size; i++) {
            // Inflated with no parent; the ViewPager supplies layout params when it adds the view.
            // The root must be a GridView for the cast in instantiateItem to succeed.
            pageViews.add(inflater.inflate(R.layout.emotion_grid, null));
        }
    }

    @Override
    public int getCount() {
        return mListData != null ? mListData.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == (object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A failure such as a failed cast is only printed, and the view is still returned as the
        // page key.
        try {
            GridView pv = (GridView) pageViews.get(position);
            pv.setOnItemClickListener(mItemClickListener);
            if (!skipAdapter) {
                // A new adapter is built each time a page is instantiated, so a page recreated
                // after destroyItem binds its data again.
                pv.setAdapter(new SimpleAdapter(context, mListData.get(position),
                        R.layout.emotion_grid_item, new String[]{"emotion_face"},
                        new int[]{R.id.emotion_face}));
            }
            ((ViewPager) container).addView(pv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(pageViews.get(position));
    }
}
