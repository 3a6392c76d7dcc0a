/*
 * Splits the gift list into pages of pageSize gifts and shows each page as a GridView in a
 * ViewPager. The constructor computes the page count, slices the list, and inflates one grid per
 * page up front. instantiateItem attaches the listeners and a new GiftGridAdapter for that page's
 * slice. destroyItem only detaches the view, so the same inflated grids are reused.
 */
package com.zalrador.aka.ui.view.live.gift;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.GetGiftListResponse;
import com.zalrador.aka.utils.MiscUtils;

import java.util.ArrayList;

public class GiftPagerAdapter extends PagerAdapter {

    /**
     * Static and shared by every instance; a change affects only adapters constructed afterwards.
     */
    public static int               pageSize  = 8;                                       // 每个grid实例显示礼物个数
    private int                     pageCount = 0;                                       // 共有多少页grid实例
    private ArrayList<View>         pageViews = new ArrayList<View>();                   // 每页的grid实例列表
    private ArrayList<ArrayList<GetGiftListResponse.Gift>> pageGifts = new ArrayList<ArrayList<GetGiftListResponse.Gift>>();  // 每页的数据
    private ArrayList<GetGiftListResponse.Gift>            gifts;                                                              // 全部的数据
    private Context                 context;

    private DisplayImageOptions displayOptions;
    private AdapterView.OnItemClickListener     itemClickListener;
    private AdapterView.OnItemLongClickListener itemLongClickListener;

    public GiftPagerAdapter(Context context, ArrayList<GetGiftListResponse.Gift> gifts, AdapterView.OnItemClickListener itemClickListener,
            AdapterView.OnItemLongClickListener itemLongClickListener) {
        this.context = context;
        this.gifts             = gifts;
        this.itemClickListener = itemClickListener;
        this.itemLongClickListener = itemLongClickListener;

        if (gifts != null) {
            // Ceiling division: 17 gifts with a page size of 8 give (17 + 7) / 8 = 3 pages; an
            // empty list gives 0.
            pageCount = (gifts.size() + pageSize - 1) / pageSize;
            splitIntoPages(this.gifts);
        }

        // With a null list pageCount stays 0, so no pages are inflated and getCount returns 0.
        createPageViews(pageCount);

        displayOptions = MiscUtils.buildImageOptions(R.drawable.face1);
    }

    /**
     * Each slice ends at the smaller of position + pageSize and count. For 17 gifts the slices are
     * 0–7, 8–15 and 16, matching pageCount.
     */
    private void splitIntoPages(ArrayList<GetGiftListResponse.Gift> gifts) {
        int count = gifts.size();
        int position = 0;
        while (position < count) {
            int limit = (position + pageSize) > count ? count
                    : (position + pageSize);
            ArrayList<GetGiftListResponse.Gift> temp = new ArrayList<GetGiftListResponse.Gift>();
            // 构造每页的数据
            for (int i = position; i < limit; i++) {
                temp.add(gifts.get(i));
            }
            pageGifts.add(temp);
            position = limit;
        }
    }

    /**
     * 给每页grid建立实例
     * 
     * @param emoCount 需要显示的分页数
     */
    private void createPageViews(int emoCount) {
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < emoCount; i++) {
            // instantiateItem casts these views to GridView, so the layout's root must be one.
            pageViews.add(inflater.inflate(R.layout.gift_page_layout, null));
        }
    }

    @Override
    public int getCount() {
        // Equals pageCount, since exactly one view is inflated per page.
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageViews.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        
        // Each instantiation builds a fresh GiftGridAdapter, so a recreated page loses its
        // selection and send count.
        GridView gridView = (GridView) pageViews.get(position);      	
		gridView.setOnItemClickListener(itemClickListener);
		gridView.setOnItemLongClickListener(itemLongClickListener);
		GiftGridAdapter adapter = new GiftGridAdapter(context, pageGifts.get(position),
				displayOptions);
		gridView.setAdapter(adapter);
        container.addView(gridView);

        // The page view itself is the key, matching the identity check in isViewFromObject.
        return pageViews.get(position);
    }
    
    /**
     * Acts only on the page at position. With a cell selected, toggleSelection(-1) resets the
     * count to 0 and clears the selection. With nothing selected it increments the count instead.
     * A page never instantiated has no adapter and is skipped.
     */
    public final void resetSelection(int position) {
    	int count = this.getCount();
    	for(int i = 0; i < count; i++) {
    		if(position == i) {
    			GridView gridView = (GridView) pageViews.get(i);
    			GiftGridAdapter giftGridAdapter = (GiftGridAdapter) gridView.getAdapter();
    			if(giftGridAdapter != null) {
    				giftGridAdapter.toggleSelection(-1);
    				giftGridAdapter.notifyDataSetChanged();
    			}
    		}
    	}
    	
    }

}
