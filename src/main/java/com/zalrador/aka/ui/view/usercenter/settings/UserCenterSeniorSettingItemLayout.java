/*
 * Shows one settings row. The constructor reads the row title from XML attributes and inflates the
 * item layout into this view, and onFinishInflate then finds the title and content views and
 * applies the stored title. Those references stay null until onFinishInflate runs, so each setter
 * checks for null and does nothing when called earlier.
 */
package com.zalrador.aka.ui.view.usercenter.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.ResourceIds;

public class UserCenterSeniorSettingItemLayout extends RelativeLayout {

	private TextView titleView;// 标题
	private TextView contentView;// 预留的信息
	private ImageView iconView;
	private Drawable icon;// 图片
	private String titleText;// 标题信息

	public UserCenterSeniorSettingItemLayout(Context context) {
		this(context, null, 0);
	}

	public UserCenterSeniorSettingItemLayout(Context context,
			AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UserCenterSeniorSettingItemLayout(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
		// The title is read and the TypedArray recycled before inflating, because recycle hands
		// the array back to a shared pool and it must not be read afterwards.
		TypedArray typedArray = context.obtainStyledAttributes(
				attrs, ResourceIds.AttrIds.useseniossetting_item,
				defStyle, 0);
		this.titleText = typedArray.getString(ResourceIds.AttrIds.useseniossetting_item_useseniossettingTitle);
		typedArray.recycle();
		LayoutInflater.from(context).inflate(
				R.layout.userseniodsetting_item, this, true);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		titleView = (TextView) findViewById(R.id.usersetting_item_title);
		contentView = (TextView) findViewById(R.id.usersetting_item_right);
		setName();
		setImg();
	}

	public void setImg() {
		if (iconView != null) {
			iconView.setImageDrawable(icon);
		}
	}

	/**
	 * yesNoStyle picks the word pair and enabled picks the word within it. For example, enabled
	 * true with yesNoStyle false shows 开, and enabled false with yesNoStyle true shows 否.
	 */
	public void setContent(boolean enabled, boolean yesNoStyle) {

		if (contentView != null) {
			if (yesNoStyle) {
				if (enabled) {
					contentView.setText("是");
				} else {
					contentView.setText("否");
				}
			} else {
				if (enabled) {
					contentView.setText("开");
				} else {
					contentView.setText("关");
				}
			}
		}

	}

	public void setName() {
		if (titleView != null) {
			titleView.setText(titleText);
		}
	}
}
