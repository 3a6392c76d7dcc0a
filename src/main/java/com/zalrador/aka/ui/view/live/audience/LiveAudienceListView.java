/*
 * Horizontal audience strip. The constructor fills items with the integers 1 to 9. After inflation
 * the strip sizes itself to five item widths, registers its listeners and hands items to an
 * AudienceAdapter, in that order.
 */
package com.zalrador.aka.ui.view.live.audience;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.BaseHorizontalScrollView;

import java.util.ArrayList;
import java.util.Arrays;

public class LiveAudienceListView extends BaseHorizontalScrollView
{
    private Context context;
    ArrayList<Integer> items = new ArrayList();

    public LiveAudienceListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        this.items.addAll(Arrays.asList(new Integer[] { Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(3), Integer.valueOf(4), Integer.valueOf(5), Integer.valueOf(6), Integer.valueOf(7), Integer.valueOf(8), Integer.valueOf(9) }));
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // getDimension returns pixels as a float and the cast truncates, so a 60.7 px dimension
        // gives 60 and a 300 px wide strip.
        int i = (int)this.context.getResources().getDimension(R.dimen.live_top_audience_width);
        setWidth(5 * i);
        // RelativeLayout params mean this view must sit in a RelativeLayout; height fills the
        // parent.
        setLayoutParams(new RelativeLayout.LayoutParams(5 * i, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The adapter shares the same items list rather than a copy of it.
        AudienceAdapter adapter = new AudienceAdapter(this.context, this.items);
        setCurrentImageChangeListener(new ImageChangeListener(this));
        setOnItemClickListener(new ItemClickListener(this));
        setAdapter(adapter);
    }
}
