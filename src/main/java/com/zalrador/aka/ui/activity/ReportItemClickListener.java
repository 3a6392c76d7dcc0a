/*
 * Handles a tap in the report reason list by copying that row's text and tag into editRadio and
 * hiding spinnerLayout.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalrador.aka.R;

final class ReportItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ReportConfigCallback parent;

  ReportItemClickListener(ReportConfigCallback parent)
  {
    this.parent = parent;
  }

  @Override
  public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
  {
    TextView reportView = (TextView)view.findViewById(R.id.report);
    this.parent.activity.editRadio.setText("\u3000" + reportView.getText());
    // The tag is copied with the text so editRadio carries the chosen row's tag.
    this.parent.activity.editRadio.setTag(reportView.getTag());
    this.parent.activity.spinnerLayout.setVisibility(View.GONE);
  }
}
