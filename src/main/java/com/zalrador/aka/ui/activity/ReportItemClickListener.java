package com.zalrador.aka.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrador.aka.R;

final class ReportItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ReportConfigCallback parent;

  ReportItemClickListener(ReportConfigCallback paramReportConfigCallback)
  {
    this.parent = paramReportConfigCallback;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    TextView localTextView = (TextView)paramView.findViewById(R.id.report);
    TextView localEditText1 = this.parent.activity.editRadio;
    String str1 = "\u3000" + localTextView.getText();
    localEditText1.setText(str1);
    TextView localEditText2 = this.parent.activity.editRadio;
    Object localObject = localTextView.getTag();
    localEditText2.setTag(localObject);
    LinearLayout localLinearLayout = this.parent.activity.spinnerLayout;
    localLinearLayout.setVisibility(View.GONE);
  }
}
