/*
 * Management-center menu that opens three screens and reports a chosen number back to the activity
 * that started it. A pick made in the screen opened for result with request code 1 is stored in
 * numType and numId. Both exits, the top back area and the system back key, go through
 * returnResult, so the caller always receives RESULT_OK with those two extras.
 */
package com.zalrador.aka.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.utils.MiscUtils;

import java.util.Map;

public class MyKuLiveActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout backLayout;
    private TextView titleText;
    private RelativeLayout liveHonorLayout;
    private RelativeLayout invitationLayout;
    private RelativeLayout gradeLayout;
    /**
     * These stay null until a RESULT_OK reply to request code 1 arrives, and they are returned as
     * they are either way.
     */
    private String numType;
    private String numId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ku_live_layout);
        liveHonorLayout = (RelativeLayout)findViewById(R.id.rl_lh);
        gradeLayout = (RelativeLayout)findViewById(R.id.rl_zb_grade);
        backLayout = (RelativeLayout) findViewById(R.id.top_back);
        titleText = (TextView)findViewById(R.id.top_title);
        invitationLayout = (RelativeLayout)findViewById(R.id.rl_zb_invataion);
        invitationLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        liveHonorLayout.setOnClickListener(this);
        gradeLayout.setOnClickListener(this);
        titleText.setText("管理中心");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                returnResult();
                break;
            case R.id.rl_lh:
                MyKuLiveActivity.this.startActivityForResult(new Intent(MyKuLiveActivity.this, UserCenterLiangHaoActivity.class), 1);
                break;
            case R.id.rl_zb_invataion:
                MyKuLiveActivity.this.startActivity(new Intent(MyKuLiveActivity.this, InvationRewardActivity.class));
                break;
            case R.id.rl_zb_grade:


                // The level page is a web page. uid and token from the login parameters are
                // appended to the URL as query parameters without encoding, and the URL and a
                // title are passed to the web activity as extras.
                Intent intent = new Intent(MyKuLiveActivity.this, BannerWebViewActivity.class);
                Map<String, String> params = MiscUtils.getLoginParams();
                StringBuilder urlSb = new StringBuilder();
                urlSb.append(Urls.buildUrl("/h5/setting/master_level")).append("?");
                urlSb.append("uid=").append(params.get("uid")).append("&");
                urlSb.append("token=").append(params.get("token"));

                String url = urlSb.toString();
                intent.putExtra("url", url);
                intent.putExtra("title", "直播等级");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        returnResult();
    }

    /**
     * The result code is RESULT_OK even when nothing was picked, in which case both extras are
     * null.
     */
    private void returnResult() {
        Intent data = new Intent();
        data.putExtra("numType", numType);
        data.putExtra("numId", numId);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled replies keep the earlier values, and only request code 1 is read.
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                case 1:
                    numType = data.getStringExtra("numType");
                    numId = data.getStringExtra("numId");
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
