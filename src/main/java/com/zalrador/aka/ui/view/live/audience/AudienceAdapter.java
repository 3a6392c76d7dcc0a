/*
 * Holds the audience list and builds item rows for a horizontal strip. getCount reads the list
 * passed to the constructor, so later changes to that list show through.
 */
package com.zalrador.aka.ui.view.live.audience;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalrador.aka.R;

import java.util.List;

public final class AudienceAdapter
{
    private LayoutInflater inflater;
    private List<Integer> items;

    public AudienceAdapter(Context context, List<Integer> items)
    {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public final int getCount()
    {
        return this.items.size();
    }

    public final View newView(ViewGroup parent)
    {
        ViewHolder holder = new ViewHolder();
        // attachToRoot is false, so parent only supplies layout params and the caller adds the row
        // itself.
        View view = this.inflater.inflate(R.layout.live_audience_item_layout, parent, false);
        holder.photo = (ImageView)view.findViewById(R.id.live_audience_item_photo);
        holder.grade = (ImageView)view.findViewById(R.id.live_audience_item_grade);
        // The tag keeps the photo and grade views so they need no second lookup.
        view.setTag(holder);

        return view;
    }

    private final class ViewHolder
    {
        ImageView grade;
        ImageView photo;
    }
}
