/*
 * An item row view that reads its icon, right image, title and an honour-area flag from XML
 * attributes, inflates its own child layout into itself, and applies those values once the
 * children are found. The constructor only stores attributes; onFinishInflate looks up the
 * children, shows either the honour area or the content text, then fills icon, right image and
 * title. setRightImg, setTextTitle, setTextContent and setRightImgClickListener do nothing while
 * their child view is still null.
 */
package com.zalrador.aka.ui.view.usercenter;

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

public class UserCenterItemLayout extends RelativeLayout {
    private ImageView icoImage;
    private ImageView rightImage;
    private ImageView vipOneImage;
    private ImageView vipTwoImage;
    private ImageView vipThreeImage;
    private TextView titleView;
    private TextView contentView;
    private RelativeLayout hornorLayout;
    
    /**
     * Attribute values copied out in the constructor, because the child views they apply to are
     * found only later in onFinishInflate.
     */
    private Drawable icoDrawable, rightDrawable;
    private String titleText;
    private boolean showHornor = false;

    public UserCenterItemLayout(Context context) {
        this(context, null);
    }

    public UserCenterItemLayout(Context context, AttributeSet attrs) {
    	this(context, attrs, 0);
    }
	
	public UserCenterItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// ViewGroups skip their own drawing by default; clearing this flag lets this layout draw.
		this.setWillNotDraw(false);
		// Styled attributes are read with defStyleAttr as the fallback style; recycle returns the
		// array to the system pool, so it must come after the last read.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.AttrIds.usercenter_item, defStyleAttr, 0);
        icoDrawable = typedArray.getDrawable(ResourceIds.AttrIds.usercenter_item_usercenterIco);
        rightDrawable = typedArray.getDrawable(ResourceIds.AttrIds.usercenter_item_usercenterRightImg);
        titleText = typedArray.getString(ResourceIds.AttrIds.usercenter_item_usercenterTitle);
        showHornor = typedArray.getBoolean(ResourceIds.AttrIds.usercenter_item_usercenterImages, false);
        typedArray.recycle();
		
		LayoutInflater inflater = LayoutInflater.from(context);
		// Attached to this view, so the inflated children sit directly inside the row.
		inflater.inflate(R.layout.usercenter_item, this, true);
	}
	
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        icoImage = (ImageView) findViewById(R.id.user_item_ico);
        titleView = (TextView) findViewById(R.id.user_item_title);
        contentView = (TextView) findViewById(R.id.user_item_textcontent);
        vipOneImage = (ImageView) findViewById(R.id.iv_user_item_vip_one);
        vipTwoImage = (ImageView) findViewById(R.id.iv_user_item_vip_two);
        vipThreeImage = (ImageView) findViewById(R.id.iv_user_item_vip_three);
        rightImage = (ImageView) findViewById(R.id.user_item_rightimg);
        hornorLayout = (RelativeLayout) findViewById(R.id.rl_hornor_item_layout);
        
        if (showHornor) {
        	hornorLayout.setVisibility(View.VISIBLE);
        	contentView.setVisibility(View.GONE);
        } else {
        	hornorLayout.setVisibility(View.GONE);
        	contentView.setVisibility(View.VISIBLE);
        }
        
        setIcoImg();
        setRightImg();
        setTextTitle();
    }

    
    public void setIcoImg() {
    	// A missing attribute drawable hides the icon instead of leaving an empty slot.
    	if (icoImage != null && icoDrawable != null) {
    		icoImage.setVisibility(View.VISIBLE);
    		icoImage.setImageDrawable(icoDrawable);
    	} else {
    		icoImage.setVisibility(View.GONE);
    	}
    }
    
    public void setRightImg() {
        if (rightImage != null) {
            rightImage.setImageDrawable(rightDrawable);
        }
    }
    
    public void setRightImg(boolean isVisible) {
        if (rightImage != null) {
            if (isVisible) {
                rightImage.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the image's space in the layout, so the row's other views do not
                // shift.
                rightImage.setVisibility(View.INVISIBLE);
            }
        }
    }
    
    public void setContentTextColor(int color) {
    	contentView.setTextColor(color);
    }

    public void setTextTitle() {
        if (titleView != null) {
            titleView.setText(titleText);
        }
    }

    public void setTextTitle(String strTitle) {
        if (titleView != null) {
            titleView.setText(strTitle);
        }
    }

    public void setTextContent(String strContent) {
        if (contentView != null) {
            // Makes the content visible even when the honour area took its place.
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(strContent);
        }
    }
    
    public void setRightImgClickListener(View.OnClickListener onClickListener) {
        if (rightImage != null) {
            rightImage.setOnClickListener(onClickListener);
        }
    }
}
