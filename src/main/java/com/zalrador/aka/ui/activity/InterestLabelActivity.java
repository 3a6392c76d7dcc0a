/*
 * Lets the user edit interest tags: all available tags show in one grid and the chosen ones in
 * another, seeded from the comma-separated id string in the TagsBean extra. selectedTagMap records
 * the starting selection, so checkChanged can enable the save button only when the choice differs.
 * Saving posts the ids to the account settings endpoint. Leaving with unsaved changes asks for
 * confirmation, and finishWithTags returns the selection under "tags".
 */
package com.zalrador.aka.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.base.ui.view.ConfirmDialog;
import com.zalrador.aka.bean.InterestInfo;
import com.zalrador.aka.bean.TagsBean;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.ui.view.usercenter.tag.InterestAdapter;
import com.zalrador.aka.ui.view.usercenter.tag.TitleAdapter;
import com.zalrador.aka.utils.MiscUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InterestLabelActivity extends BaseActivity implements View.OnClickListener{
	private TextView titleView;
	private RelativeLayout backLayout;
	private GridView titleGrid;
	private GridView contentGrid;
	private TagsBean tagsBean;
	TextView saveButton;
	ArrayList<InterestInfo> allInterests = new ArrayList<InterestInfo>();
	ArrayList<InterestInfo> selectedInterests = new ArrayList<InterestInfo>();
    /**
     * Keys are the initially selected tag ids; the values are only tested for presence.
     */
    Map<Integer,String> selectedTagMap = new HashMap<Integer,String>();
	TitleAdapter selectedAdapter;
	InterestAdapter allAdapter;
	ConfirmDialog confirmDialog;
	/**
	 * True while the selection differs from the initial one; it decides whether leaving shows the
	 * give-up dialog.
	 */
	boolean changed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_interest_label_layout);
		titleView = (TextView) this.findViewById(R.id.top_title);
		saveButton = (TextView) this.findViewById(R.id.gold_details);
		contentGrid = (GridView)findViewById(R.id.gv_usercenter_interest_label_content_label);
		titleGrid = (GridView)this.findViewById(R.id.gv_usercenter_interest_label_title);
		backLayout = (RelativeLayout) this.findViewById(R.id.top_back);
		
		backLayout.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		
		Intent intent = getIntent();
		tagsBean = (TagsBean) intent.getSerializableExtra("tagsBean");
		titleView.setText("兴趣标签");
		saveButton.setText("保存");
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setTextColor(getResources().getColor(R.color.userinfo_tab_title_color));
		// Save starts grey and unclickable until checkChanged sees a difference.
		saveButton.setClickable(false);
		InterestInfo[] interestInfos = tagsBean.getInterestInfo();
		List<String> result_list = Arrays.asList(tagsBean.getTag().split(","));
        int length = interestInfos.length;
		// A tag is selected when its id's string form equals an entry of the comma list. For
		// example, tag "3,7" with ids 3, 5 and 7 selects 3 and 7 and maps {3: "3s", 7: "7s"}.
		// parseInt runs only after that match, so it always receives a valid integer string.
		for (int j = 0; j < result_list.size(); j++) {
        	for (int k = 0; k < length; k++) {
        		if(result_list.get(j).equals(String.valueOf(interestInfos[k].getId()))){
        			selectedInterests.add(interestInfos[k]);
        			selectedTagMap.put(Integer.parseInt(result_list.get(j)), result_list.get(j) +"s");
        			interestInfos[k].setSelect(true);
        		}
        	}
        }
		// allInterests holds the same objects whose select flag was just set, so both grids share
		// their state.
		allInterests.addAll(Arrays.asList(interestInfos));
		
		selectedAdapter = new TitleAdapter(this,selectedInterests);
		allAdapter = new InterestAdapter(this,allInterests);
		
		titleGrid.setAdapter(selectedAdapter);
		contentGrid.setAdapter(allAdapter);
		
		selectedAdapter.setListener(new InterestRemoveListener(this));
		allAdapter.setListener(new InterestToggleListener(this));
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.top_back:
			// 标示已经修改
			if (changed) {
				showGiveUpDialog();
			}else {
				finish();
			}
			break;
		case R.id.gold_details:
			// An empty selection never reaches the server. Ids are joined with commas in selection
			// order, e.g. [3, 7] gives "3,7".
			if(selectedInterests != null && selectedInterests.size() > 0 ){
				Map<String, String> paramsMap = MiscUtils.getLoginParams();
				String id = "";
				for (int i = 0; i < selectedInterests.size(); i++) {
					id += selectedInterests.get(i).getId();
					if (i < selectedInterests.size() - 1) {
						id += ",";
					}
				}
				loading();
				paramsMap.put("tag", id);
				// 网络请求 提交数据
				HttpHelper.sendRequest(
						Urls.buildUrl("/account/settings"), new RequestParams(
								paramsMap), new SaveInterestCallback(
								InterestLabelActivity.this, HttpBaseResponse.class));
					
			}else {
				com.zalrador.aka.utils.MiscUtils.showToast(this, "标签不能为空哦");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 比较当前选中的标签与初始标签，更新修改状态和保存按钮
	 */
	void checkChanged(ArrayList<InterestInfo> list, Map<Integer, String> map) {
		boolean isChanged;
		// Unchanged means the same count with every current id among the initial ones. From {3,
		// 7}, the list [7, 3] is unchanged, [3, 5] is changed, and [3] is changed by size alone.
		// The loop bound map.size() equals list.size() in this branch.
		if (list.size() == map.size()) {
			isChanged = false;
			for (int i = 0; i < map.size(); i++) {
				if (map.get(list.get(i).getId()) == null) {
					isChanged = true;
					break;
				}
			}
		} else {
			isChanged = true;
		}
		if (isChanged) {
			changed = true;
			saveButton.setTextColor(getResources().getColor(R.color.main_text_color));
			saveButton.setClickable(true);
		} else {
			changed = false;
			saveButton.setTextColor(getResources().getColor(R.color.userinfo_tab_title_color));
			saveButton.setClickable(false);
		}
	}
	
	/** 重写 onBackPressed 方法 */
	@Override
	public void onBackPressed() {
		if (changed) {
			showGiveUpDialog();
		} else {
			finish();
		}
	}

	/**
	 * 返回选中的标签并关闭页面
	 */
	void finishWithTags() {
		Intent intent = new Intent();
		// The current selection is returned under "tags" with RESULT_OK.
		intent.putExtra("tags", selectedInterests);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	// 执行放弃修改 操作
		private void showGiveUpDialog() {
			confirmDialog = new ConfirmDialog(
					InterestLabelActivity.this);
			// Touching outside cannot dismiss the dialog, so the user must pick yes, which goes to
			// DismissAndFinishClickListener, or no, which goes to InterestGiveUpCancelListener.
			confirmDialog.setCanceledOnTouchOutside(false);
			confirmDialog.setMessage("是否放弃本次修改");
			confirmDialog.setPositiveButton(getResources().getString(R.string.yes),
					new DismissAndFinishClickListener(InterestLabelActivity.this));
			confirmDialog.setNegativeButton(getResources().getString(R.string.no),
					new InterestGiveUpCancelListener(InterestLabelActivity.this));
			confirmDialog.show();
		}
}
