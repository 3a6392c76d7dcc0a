/*
 * Fills the follow list: each row shows one HallMasterData entry as a square room image with the
 * host's avatar, nickname, level, room name, view count and up to six ringed tags placed over the
 * image. Rows are recycled through a ViewHolder stored as the row's tag, so child lookups and tag
 * placement happen once per inflated row, while every getView call rebinds all data. The row size
 * and the six tag offsets are computed once in the constructor from the screen width. Click
 * listeners on the avatar and the room image open the user page or the live room for the row's
 * entry.
 */
package com.zalrador.aka.ui.view.home.follow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrador.aka.R;
import com.zalrador.aka.bean.FollowDataTag;
import com.zalrador.aka.bean.HallMasterData;
import com.zalrador.aka.utils.MiscUtils;
import com.zalrador.aka.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public final class FollowAdapter extends BaseAdapter {

    /**
     * Caches a row's child views so a recycled row skips findViewById; getView stores it on the
     * row with setTag and reads it back with getTag.
     */
    private static final class ViewHolder {
        ImageView faceImage;
        TextView nicknameText;
        ImageView levelImage;

        TextView introText;
        TextView viewingText;
        ImageView livingIcon;

        ImageView roomImage;
        TextView viewNumText;
        RelativeLayout imageLayout;

        /**
         * Slot i holds the row view follow_list_item_tag(i+1); bindTags addresses slots by each
         * tag's position, so positions must fall in 0 to 5.
         */
        private TagLayout[] tagLayouts = new TagLayout[6];

    }

    /**
     * Null or empty data clears the view's text.
     */
    private static void bindText(String data, TextView nicknameText) {
        nicknameText.setText(data);
    }

    Context context;
    /**
     * Held by reference, not copied: the owner edits this list and calls notifyDataSetChanged, and
     * getCount and getView read it directly.
     */
    private ArrayList<HallMasterData> masters;
    private DisplayImageOptions backgroundOptions;
    private int itemWidth;
    private int itemHeight;
    /**
     * Six left/top offsets, one per tag slot in slot order, applied to each newly inflated row.
     */
    private List<ItemMargins> tagMargins;
    private DisplayImageOptions faceOptions;

    /**
     * Resets every slot first, hiding it and stopping its ring, because a recycled row still shows
     * the previous entry's tags; then each tag turns on the slot at its position. A null list
     * leaves all slots hidden, a position outside 0 to 5 throws ArrayIndexOutOfBoundsException,
     * and two tags with the same position share one slot, the later name winning.
     */
    private static void bindTags(ViewHolder viewHolder, List<FollowDataTag> tags) {
        for (int i = 0; i < viewHolder.tagLayouts.length; i++) {
            viewHolder.tagLayouts[i].setVisibility(View.GONE);
            viewHolder.tagLayouts[i].stopRing();
        }
        if (tags != null) {
            for (FollowDataTag tag : tags) {
                viewHolder.tagLayouts[tag.getTagPos()].setVisibility(View.VISIBLE);
                viewHolder.tagLayouts[tag.getTagPos()].setContent(tag.getTagName());
                viewHolder.tagLayouts[tag.getTagPos()].startRing();
            }
        }
    }

    @Override
    public final int getCount() {
        return masters.size();
    }

    @Override
    public final Object getItem(int position) {
        return masters.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are just positions, so they shift whenever the list changes.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.follow_live_list_item_layout,
                    null);
            holder.faceImage = (ImageView) convertView.findViewById(R.id.follow_list_item_faceimg);
            holder.nicknameText = (TextView) convertView.findViewById(R.id.follow_list_item_nickname);
            holder.levelImage = (ImageView) convertView.findViewById(R.id.follow_list_item_mlevel);
            holder.introText = (TextView) convertView.findViewById(R.id.follow_list_item_intro);
            holder.viewingText = (TextView) convertView.findViewById(R.id.follow_list_item_viewing);
            holder.livingIcon = (ImageView) convertView.findViewById(R.id.follow_list_item_living_ico);
            holder.roomImage = (ImageView) convertView.findViewById(R.id.follow_list_item_image);
            holder.viewNumText = (TextView) convertView.findViewById(R.id.follow_list_item_viewnum);
            holder.imageLayout = (RelativeLayout) convertView.findViewById(R.id.follow_list_item_image_layout);

            holder.tagLayouts[0] = (TagLayout) convertView.findViewById(R.id.follow_list_item_tag1);
            holder.tagLayouts[1] = (TagLayout) convertView.findViewById(R.id.follow_list_item_tag2);
            holder.tagLayouts[2] = (TagLayout) convertView.findViewById(R.id.follow_list_item_tag3);
            holder.tagLayouts[3] = (TagLayout) convertView.findViewById(R.id.follow_list_item_tag4);
            holder.tagLayouts[4] = (TagLayout) convertView.findViewById(R.id.follow_list_item_tag5);
            holder.tagLayouts[5] = (TagLayout) convertView.findViewById(R.id.follow_list_item_tag6);

            // Margins are set only on inflation because they depend on the screen width alone and
            // a recycled row keeps them; the loop relies on tagMargins having no more entries than
            // tagLayouts.
            for (int i = 0; i < tagMargins.size(); i++) {
                ItemMargins temp = tagMargins.get(i);
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) holder.tagLayouts[i].getLayoutParams();
                layoutParams.leftMargin = temp.leftMargin;
                layoutParams.topMargin = temp.topMargin;
                holder.tagLayouts[i].setLayoutParams(layoutParams);
            }

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        HallMasterData master = masters.get(position);
        ImageView faceImage = holder.faceImage;
        String avatarUrl = master.getAppface();
        // For a null avatar URL the loader shows the options' default face and drops a load still
        // running for a recycled view.
        ImageLoader.getInstance().displayImage(avatarUrl, faceImage, backgroundOptions);

        // A new listener is set on every bind so a recycled row's click goes to the entry it now
        // shows, not the one it held before.
        faceImage
                .setOnClickListener(new UserInfoClickListener(this, master));

        TextView nicknameText = holder.nicknameText;
        String nicknameData = master.getNickname();
        bindText(nicknameData, nicknameText);

        TextView introText = holder.introText;
        String introData = master.getRoomname();
        // Room names over 16 characters are cut: a 20-character name becomes its first 16
        // characters plus "...", 19 in all; one of exactly 16 is kept whole.
        if (!TextUtils.isEmpty(introData) && introData.length() > 16) {
            introData = introData.substring(0, 16) + "...";
        }
        bindText(introData, introText);

        // The view count is turned into text by concatenation with an empty string.
        holder.viewNumText.setText(master.getView_num() + "");

        ImageView levelImage = holder.levelImage;
        int levelData = master.getMlevel();

        MiscUtils.setMasterLevelImage(context, levelData, levelImage);

        ImageView roomImage = holder.roomImage;

        // The room image is forced square, screen width by screen width, on every bind.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) roomImage.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        roomImage.setLayoutParams(layoutParams);

        String imageUrl = master.getRoombg();
        // An empty or null background URL skips the loader and sets the default background
        // drawable directly.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().displayImage(imageUrl, roomImage,
                    faceOptions);
        } else {
            roomImage.setImageDrawable(context.getResources().getDrawable(
                    R.drawable.default_dynamic_bg));
        }

        roomImage.setOnClickListener(new LiveRoomClickListener(this, master));

        bindTags(holder, master.getTags());

        return convertView;
    }

    /**
     * The avatar loads with the rounded options whose placeholder is the default face drawable,
     * while the room image uses the plain options whose placeholder is the default background
     * drawable.
     */
    public FollowAdapter(Context context, ArrayList<HallMasterData> masters) {
        super();
        this.masters = masters;
        this.context = context;
        this.faceOptions = MiscUtils.buildImageOptions(R.drawable.default_dynamic_bg);
        this.backgroundOptions = MiscUtils
                .buildRoundedImageOptions(R.drawable.default_newblogfaceico);
        itemWidth = (int) ScreenUtils.screenWidth;
        itemHeight = (int) ScreenUtils.screenWidth;

        // fixed positions of the six tags, relative to the item width
        tagMargins = new ArrayList<ItemMargins>();

        // Offsets are fractions of the item width computed with integer division: for a 1080-pixel
        // width tag 1 sits 36 across and 108 down, and tag 4, at width/5*2 and width/5*3, sits 432
        // across and 648 down; dividing before multiplying rounds down first, so a 1081 width also
        // gives 432.
        ItemMargins tag1 = new ItemMargins();
        tag1.leftMargin = itemWidth / 30;
        tag1.topMargin = itemWidth / 10;
        tagMargins.add(tag1);

        ItemMargins tag2 = new ItemMargins();
        tag2.leftMargin = itemWidth / 4;
        tag2.topMargin = itemWidth / 2;
        tagMargins.add(tag2);

        ItemMargins tag3 = new ItemMargins();
        tag3.leftMargin = itemWidth / 2;
        tag3.topMargin = itemWidth / 3;
        tagMargins.add(tag3);

        ItemMargins tag4 = new ItemMargins();
        tag4.leftMargin = itemWidth / 5 * 2;
        tag4.topMargin = itemWidth / 5 * 3;
        tagMargins.add(tag4);

        ItemMargins tag5 = new ItemMargins();
        tag5.leftMargin = itemWidth / 8;
        tag5.topMargin = itemWidth / 5 * 4;
        tagMargins.add(tag5);

        ItemMargins tag6 = new ItemMargins();
        tag6.leftMargin = itemWidth / 3 * 2;
        tag6.topMargin = itemWidth / 6 * 5;
        tagMargins.add(tag6);
    }

    /**
     * Holder for one tag's pixel offsets within the row; the outer class reads its private fields
     * directly.
     */
    final class ItemMargins {
        private int leftMargin;
        private int topMargin;
    }

}
