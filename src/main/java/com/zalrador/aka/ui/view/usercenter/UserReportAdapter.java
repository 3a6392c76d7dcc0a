/*
 * Shows report reasons in a ListView, displaying the text part of each entry and keeping its id
 * part as the text view's tag.
 */
package com.zalrador.aka.ui.view.usercenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.ui.activity.UserreportActivity;

import java.util.ArrayList;

public final class UserReportAdapter extends BaseAdapter {

    private UserreportActivity activity;

    /**
     * Held by reference; each entry needs at least one '|', because getView reads index 1 of the
     * split.
     */
    private ArrayList<String> reports;

    public UserReportAdapter(final UserreportActivity activity, final ArrayList<String> reports) {
        this.activity = activity;
        this.reports = reports;
    }

    @Override
    public final int getCount() {
        return reports.size();

    }

    @Override
    public final Object getItem(final int position) {
        return reports.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        ReportViewHolder holder = null;
        // Only null is checked, unlike the rank adapters: there is a single row layout, so any
        // recycled view already carries a ReportViewHolder tag.
        if (convertView == null) {
            holder = new ReportViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.userreport_list_item_lyout, null);
            holder.reportText = (TextView) convertView.findViewById(R.id.report);
            holder.reportNum = (TextView) convertView.findViewById(R.id.reportnum);
            convertView.setTag(holder);
        } else {
            holder = (ReportViewHolder) convertView.getTag();
        }
        // Items have the form "id|text"
        final String reportItem = reports.get(position);
        // split takes a regex, so the pipe is escaped: "12|Spam" gives ["12", "Spam"], so the tag
        // becomes "12" and the text "Spam".
        final String data[] = reportItem.split("\\|");
        for (int i = 0; i < data.length; i++) {
            holder.reportText.setText(data[1]);
            holder.reportText.setTag(data[0]);
        }

        return convertView;

    }

    final class ReportViewHolder {

        TextView reportText;

        TextView reportNum;
    }

}
