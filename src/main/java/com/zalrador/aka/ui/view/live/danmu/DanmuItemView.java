/*
 * One scrolling danmu row with photo, VIP ring and badge, title and content. setDm fills the views
 * from a DanmuBean, turns face tags into images and measures its natural width. It stores that
 * width on the bean and then animates itself right to left across the screen. DanmuItemListener
 * lets the owner track start and end. Only the one-argument constructor caches context and the
 * child views; the others leave them null.
 */
package com.zalrador.aka.ui.view.live.danmu;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.DrawableSpan;
import com.zalrador.aka.bean.DanmuBean;
import com.zalrador.aka.utils.MiscUtils;
import com.zalrador.aka.utils.ScreenUtils;

public class DanmuItemView extends LinearLayout
{
    private Context context;
    private DanmuBean danmu;

    private ImageView photoView;
    private ImageView vipView;
    private ImageView photoBgView;

    private TextView titleView;
    private TextView contentView;
    /**
     * Set by setListener; the owner receives onItemStart and onItemEnd through it.
     */
    DanmuItemListener listener;
    /**
     * Read by the owner through getPositionX; nothing in this class assigns it.
     */
    float positionX;
    /**
     * One options object serves both photo loads in this class.
     */
    private DisplayImageOptions displayOptions = MiscUtils.buildRoundedImageOptions(R.drawable.default_newblogfaceico);

    public DanmuItemView(Context context)
    {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.danmu_item, this);

        this.titleView = ((TextView)findViewById(R.id.danmu_item_title));
        this.contentView = ((TextView)findViewById(R.id.danmu_item_content));
        this.photoView = ((ImageView)findViewById(R.id.danmu_item_photo));
        this.vipView = ((ImageView)findViewById(R.id.danmu_vip_ico));
        this.photoBgView = ((ImageView)findViewById(R.id.danmu_photo_bg));
    }

    public DanmuItemView(Context context, AttributeSet attrs)
    {
        // This constructor inflates nothing and caches no views.
        super(context, attrs, 0);
    }

    public DanmuItemView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // Inflates the layout but leaves context and the view fields null.
        LayoutInflater.from(context).inflate(R.layout.danmu_item, this);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
    }

    /**
     * Only non-empty values are applied, so a null or empty argument leaves the previous text or
     * image in place.
     */
    public void setTitleContentPhoto(String title, String content, String photoUrl)
    {
        if ((this.titleView != null) && (!TextUtils.isEmpty(title)))
            this.titleView.setText(title);
        if ((this.contentView != null) && (!TextUtils.isEmpty(content)))
            this.contentView.setText(content);
        if ((this.photoView != null) && (!TextUtils.isEmpty(photoUrl)))
            ImageLoader.getInstance().displayImage(photoUrl, this.photoView, this.displayOptions);
    }

    /**
     * Level 0 hides the badge with INVISIBLE, which keeps its space, and sets the plain ring and
     * colours. Levels 1 to 6 each set their badge, ring, title colour and content background.
     * Level 1 also gives the content its own colour; levels 2 to 6 keep it white. Any other value
     * changes nothing.
     */
    public void setVip(int vip)
    {
        switch (vip)
        {
        case 0:
            this.vipView.setVisibility(View.INVISIBLE);
            this.photoBgView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.headbg_vip_none));
            this.titleView.setTextColor(this.context.getResources().getColor(R.color.vip_none_nick_color));
            this.contentView.setTextColor(this.context.getResources().getColor(R.color.white));
            break;
        case 1:
            this.vipView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.danmu_vip1));
            this.photoBgView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.headbg_vip1));
            this.vipView.setVisibility(View.VISIBLE);
            this.titleView.setTextColor(this.context.getResources().getColor(R.color.vip1_color));
            this.contentView.setTextColor(this.context.getResources().getColor(R.color.vip1_color));
            this.contentView.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.vip1_conent_bg));
            break;
        case 2:
            this.vipView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.danmu_vip2));
            this.photoBgView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.headbg_vip2));
            this.vipView.setVisibility(View.VISIBLE);
            this.titleView.setTextColor(this.context.getResources().getColor(R.color.vip2_color));
            this.contentView.setTextColor(this.context.getResources().getColor(R.color.white));
            this.contentView.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.vip2_conent_bg));
            break;
        case 3:
            this.vipView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.danmu_vip3));
            this.photoBgView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.headbg_vip3));
            this.vipView.setVisibility(View.VISIBLE);
            this.titleView.setTextColor(this.context.getResources().getColor(R.color.vip3_color));
            this.contentView.setTextColor(this.context.getResources().getColor(R.color.white));
            this.contentView.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.vip3_conent_bg));
            break;
        case 4:
            this.vipView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.danmu_vip4));
            this.photoBgView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.headbg_vip4));
            this.vipView.setVisibility(View.VISIBLE);
            this.titleView.setTextColor(this.context.getResources().getColor(R.color.vip4_color));
            this.contentView.setTextColor(this.context.getResources().getColor(R.color.white));
            this.contentView.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.vip4_conent_bg));
            break;
        case 5:
            this.vipView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.danmu_vip5));
            this.photoBgView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.headbg_vip5));
            this.vipView.setVisibility(View.VISIBLE);
            this.titleView.setTextColor(this.context.getResources().getColor(R.color.vip5_color));
            this.contentView.setTextColor(this.context.getResources().getColor(R.color.white));
            this.contentView.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.vip5_conent_bg));
            break;
        case 6:
            this.vipView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.danmu_vip6));
            this.photoBgView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.headbg_vip6));
            this.vipView.setVisibility(View.VISIBLE);
            this.titleView.setTextColor(this.context.getResources().getColor(R.color.vip6_color));
            this.contentView.setTextColor(this.context.getResources().getColor(R.color.white));
            this.contentView.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.vip6_conent_bg));
        }
    }

    public final DanmuBean getDanmu()
    {
        return this.danmu;
    }

    /**
     * index is the line number and is passed on to the animator listener.
     */
    public void setDm(DanmuBean danmu, int index)
    {
        this.danmu = danmu;
        String title = danmu.getTitle();
        String content = danmu.getMsg();
        String phtoUrl = danmu.getPhotoUrl();

        if ((titleView != null) && (!TextUtils.isEmpty(title)))
        {
            titleView.setText(title);
            // VIP styling is applied only when the title is non-empty.
            setVip(danmu.getVip());
        }

        if ((contentView != null) && (!TextUtils.isEmpty(content)))
        {
            // Html.fromHtml renders the markup first; replaceFaces then finds face tags in the
            // plain text that results.
            contentView.setText(Html.fromHtml(content));
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            CharSequence cs = contentView.getText();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(cs);
            spannableStringBuilder = replaceFaces(spannableStringBuilder);
            contentView.setText(spannableStringBuilder);
        }

        if ((photoView != null) && (!TextUtils.isEmpty(phtoUrl)))
        {
            ImageLoader.getInstance().displayImage(phtoUrl, this.photoView, this.displayOptions);
        }

        // Measuring with UNSPECIFIED gives the natural width with no parent limit; the owner reads
        // it from the bean to space the next item.
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = getMeasuredWidth();
        this.danmu.setWidth(width);

        // A fixed width keeps the row from being squeezed as it slides past the screen edges.
        setLayoutParams(new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT));

        // x runs from ScreenUtils.pixelWidth to -width, so the row starts past the right edge and
        // ends fully past the left. With 1080 and 300 it travels 1380 px in 10 s.
        ObjectAnimator xAnim = ObjectAnimator.ofFloat(this, "x", new float[] { ScreenUtils.pixelWidth, -width });
        // Linear timing keeps the speed constant, which the owner's spacing check assumes.
        xAnim.setInterpolator(new LinearInterpolator());
        xAnim.addUpdateListener(new DanmuItemPositionListener(this));
        xAnim.setTarget(this);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setTarget(this);
        animatorSet.play(xAnim);
        animatorSet.setDuration(10000L);
        animatorSet.addListener(new DanmuItemAnimatorListener(this, index));
        animatorSet.start();
    }

    public final float getPositionX()
    {
        return this.positionX;
    }

    public void setListener(DanmuItemListener listener)
    {
        this.listener = listener;
    }

    // Replaces face tags in the text with the matching face drawables
    private SpannableStringBuilder replaceFaces(SpannableStringBuilder spannableStringBuilder)
    {
        // Each pass finds the next start tag from i and its end tag after it, then takes the whole
        // tag as faceStr. It looks faceStr up in R.array.chat_face_room_index, and a match at
        // entry k selects drawable "face" + (k + 1); entry 0 gives face1. Unmatched tags stay as
        // text. The loop ends when no start tag or no end tag is left.
        String content = spannableStringBuilder.toString();
        String imgFlag = "[image=";
        String imgEndFlag = "scale=0.8 offsety=-8][/image]";
        int faceIndex = 0;
        int i = 0;

        while (true)
        {
            faceIndex = content.indexOf(imgFlag, i);
            if (faceIndex < 0)
                break;
            // i now points at the end tag, so the next search starts after this tag's start.
            i = content.indexOf(imgEndFlag, faceIndex + 1);
            if (i < 0)
                break;

            String faceStr = content.substring(faceIndex, imgEndFlag.length() + i);
            // The face array is loaded again for every tag found.
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this.context, R.array.chat_face_room_index, android.R.layout.simple_spinner_item);

            Drawable drawable = null;
            for (int k = 0; k < adapter.getCount(); k++)
            {
                CharSequence value = adapter.getItem(k);
                if (!faceStr.equals(value.toString()))
                    continue;

                drawable = context.getResources().getDrawable(context.getResources().getIdentifier("face" + (k + 1), "drawable", context.getPackageName()));
                break;
            }

            if (drawable != null)
            {
                // Bounds are half of each intrinsic size less 5, so a 45 by 45 face draws at 20 by
                // 20.
                double x = (drawable.getIntrinsicWidth() - 5) * 0.5D;
                double y = (drawable.getIntrinsicHeight() - 5) * 0.5D;

                drawable.setBounds(0, 0, (int)x, (int)y);
                // The span covers the whole tag text, so the image is drawn in its place.
                spannableStringBuilder.setSpan(new DrawableSpan(drawable), faceIndex, imgEndFlag.length() + i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
        return spannableStringBuilder;
    }

    /**
     * onItemEnd gets the line index given to setDm and the item, so the owner can remove it from
     * that line.
     */
    public abstract interface DanmuItemListener
    {
        public abstract void onItemStart();

        public abstract void onItemEnd(int index, DanmuItemView item);
    }
}
