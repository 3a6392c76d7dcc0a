/*
 * Shows one settings row with a title, a right-hand text, a right-hand image and a hidden
 * notification dot. The constructor copies image, title and text from XML attributes into fields
 * and inflates the item layout into this view. onFinishInflate then looks up the children and
 * pushes the fields into them. Child references are null until that point, so every setter ignores
 * calls made before it.
 */
package com.zalrador.aka.ui.view.usercenter.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.ResourceIds;

public class UserCenterSettingItemLayout extends RelativeLayout {

	private ImageView rightImageView;// 图片
	private ImageView pointView;// 红点
	private TextView titleView;// 标题
	private TextView contentView;// 预留的信息
	private Drawable rightImage;// 右边的图片
	private String titleText;// 标题信息
	private String contentText;// 预留的信息

	public UserCenterSettingItemLayout(Context context) {
		this(context, null, 0);
	}

	public UserCenterSettingItemLayout(Context context,
			AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UserCenterSettingItemLayout(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
		TypedArray typedArray = context.obtainStyledAttributes(
				attrs, ResourceIds.AttrIds.usersetting_item,
				defStyle, 0);
		this.rightImage = typedArray.getDrawable(ResourceIds.AttrIds.usersetting_item_usersettingRightImg);
		this.titleText = typedArray.getString(ResourceIds.AttrIds.usersetting_item_usersettingTitle);
		// Any of the three attributes may be absent, which leaves its field null; the setters pass
		// that null on, and the matching child is left empty.
		this.contentText = typedArray.getString(ResourceIds.AttrIds.usersetting_item_usersettingContent);
		typedArray.recycle();
		LayoutInflater.from(context).inflate(R.layout.usersetting_item,
				this, true);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		rightImageView = (ImageView) findViewById(R.id.user_item_rightimg);
		titleView = (TextView) findViewById(R.id.user_item_title);
		contentView = (TextView) findViewById(R.id.user_item_textcontent);
		pointView = (ImageView) findViewById(R.id.user_item_point);
		setRightImg();
		setMtext();
		setMContent();
	}

	public void setRightImg() {
		if (rightImageView != null) {
			rightImageView.setImageDrawable(rightImage);
		}
	}

	public void setMtext() {
		if (titleView != null) {
			titleView.setText(titleText);
		}
	}

	public void setMContent() {
		if (contentView != null) {
			contentView.setText(contentText);
		}
	}

	/**
	 * Changes only the shown text and leaves contentText alone, so a later call to setMContent()
	 * brings back the value from XML.
	 */
	public void setMContent(String content) {
		if (contentView != null) {
			contentView.setText(content);
		}
	}

	/**
	 * 显示消息的点
	 */
	public final void showPoint() {
		// Nothing in this class hides the dot again once it is shown.
		if (pointView != null) {
			pointView.setVisibility(View.VISIBLE);
		}
	}
}
