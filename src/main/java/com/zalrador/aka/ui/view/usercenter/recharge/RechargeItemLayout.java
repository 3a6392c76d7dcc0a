/*
 * Compound row view that inflates its own icon, title and right-hand text layout and fills them
 * from XML attributes read once at construction. The values are kept in fields, and each setter
 * copies one value into its child view only when that child has been found. The children are
 * looked up only in onFinishInflate, which the framework calls after inflating this view from XML.
 */
package com.zalrador.aka.ui.view.usercenter.recharge;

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

public class RechargeItemLayout extends RelativeLayout {

    private ImageView icon;

    private TextView titleView;

    private TextView rightView;

    private Drawable leftDrawable;

    private String rightText;

    private String titleText;

    public RechargeItemLayout(Context context) {
        this(context, null, 0);
    }

    public RechargeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RechargeItemLayout(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);

        // Lets onDraw run for this layout, which a ViewGroup otherwise skips by default.
        setWillNotDraw(false);
        // Reads the three custom attributes; any that the XML leaves out come back as null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                ResourceIds.AttrIds.recharge_item, defStyle, 0);
        leftDrawable = typedArray.getDrawable(ResourceIds.AttrIds.recharge_item_rechargeleftIco);
        rightText = typedArray.getString(ResourceIds.AttrIds.recharge_item_rechargerightIco);
        titleText = typedArray.getString(ResourceIds.AttrIds.recharge_item_rechargename);
        // The typed array is released once all three values are copied out and is not touched
        // afterwards.
        typedArray.recycle();

        // Attaches the item layout as children of this view.
        LayoutInflater.from(context).inflate(R.layout.recharge_item, this, true);
        // The child fields are still null at this point, so these three calls leave the children
        // unchanged.
        setLeftImg();
        setRightImg();
        setText();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        icon = (ImageView) this.findViewById(R.id.recharge_item_ico);
        rightView = (TextView) this.findViewById(R.id.recharge_item_right);
        titleView = (TextView) this.findViewById(R.id.recharge_item_title);
        // With the children now found, the stored attribute values are applied to them.
        setLeftImg();
        setRightImg();
        setText();
    }

    public void setLeftImg() {
        if (icon != null) {
            icon.setImageDrawable(leftDrawable);
        }
    }

    public void setRightImg() {
        // Puts the stored rightText string into the right-hand TextView.
        if (rightView != null) {
            rightView.setText(rightText);
        }
    }

    public void setText() {
        if (titleView != null) {
            titleView.setText(titleText);
        }
    }

}
