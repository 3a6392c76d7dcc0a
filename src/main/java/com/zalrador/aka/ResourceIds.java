/*
 * Holds styleable attribute tables for custom views: each int array lists attribute resource ids,
 * and the int constants after it are positions in that array. A view passes the array to
 * obtainStyledAttributes and reads each value with the matching index, so the indices must follow
 * the array order. Values are plain constants with no behaviour.
 */
package com.zalrador.aka;

/**
 * 描述:资源类
 */
public final class ResourceIds {

    /**
     * Every group here pairs one id array with indices starting at 0 in array order.
     */
    public static final class AttrIds {

        /**
         * Constants for styleable
         */
        public static final int[] AsyncImageView = {
                2130771968, 2130771969,
                2130771970, 2130771971
        };
        /**
         * AsyncImageView_RCShape = 2 selects the third id, 2130771970, from the array above.
         */
        public static final int AsyncImageView_RCMinShortSideSize = 0;
        public static final int AsyncImageView_RCCornerRadius = 1;
        public static final int AsyncImageView_RCShape = 2;
        public static final int AsyncImageView_RCDefDrawable = 3;
        /**
         * A one-element table, so its only index is 0.
         */
        public static final int[] CircularRing = {
                2130771983
        };
        public static final int CircularRing_needPlay = 0;
        /**
         * Two ids, read with index 0 for width and 1 for height.
         */
        public static final int[] RoundAngleImageView = {
                2130772003, 2130772004,
        };
        public static final int RoundAngleImageView_roundWidth = 0;
        public static final int RoundAngleImageView_roundHeight = 1;
        /**
         * Four ids in ascending order, indexed 0 to 3 as the constants below follow.
         */
        public static final int[] CircleImageView = {
                2130772005, 2130772006,
                2130772007, 2130772008,
        };
        public static final int CircleImageView_civ_border_width = 0;
        public static final int CircleImageView_civ_border_color = 1;
        public static final int CircleImageView_civ_border_overlay = 2;
        public static final int CircleImageView_civ_fill_color = 3;
        /**
         * Single id read with index 0.
         */
        public static final int[] RCViewFlow = {
                2130771973
        };
        public static final int RCViewFlow_RCSideBuffer = 0;
        /**
         * Single id read with index 0.
         */
        public static final int[] InputView = {
                2130771972
        };
        public static final int InputView_RCStyle = 0;
        /**
         * Nine consecutive ids, so the valid indices run from 0 to 8.
         */
        public static final int[] RCCircleFlowIndicator = {
                2130771974, 2130771975,
                2130771976, 2130771977,
                2130771978, 2130771979,
                2130771980, 2130771981,
                2130771982
        };
        public static final int RCCircleFlowIndicator_RCActiveColor = 0;
        public static final int RCCircleFlowIndicator_RCInactiveColor = 1;
        public static final int RCCircleFlowIndicator_RCRadius = 2;
        public static final int RCCircleFlowIndicator_RCSpacing = 3;
        public static final int RCCircleFlowIndicator_RCCentered = 4;
        public static final int RCCircleFlowIndicator_RCFadeOut = 5;
        public static final int RCCircleFlowIndicator_RCInactiveType = 6;
        public static final int RCCircleFlowIndicator_RCActiveType = 7;
        /**
         * Index 8 is the last position in the nine-id array.
         */
        public static final int RCCircleFlowIndicator_RCSnap = 8;
        /**
         * Twenty-one consecutive ids, indexed 0 to 20 by the constants that follow.
         */
        public static final int[] CircularSeekBar = {
                2130772009, 2130772010,
                2130772011,
                2130772012, 2130772013,
                2130772014, 2130772015,
                2130772016, 2130772017,
                2130772018, 2130772019,
                2130772020, 2130772021,
                2130772022, 2130772023,
                2130772024, 2130772025,
                2130772026, 2130772027,
                2130772028, 2130772029
        };
        /**
         * Reading index 0 from a TypedArray built with this table returns the value for id
         * 2130772009.
         */
        public static final int CircularSeekBar_progress = 0;
        public static final int CircularSeekBar_max = 1;
        public static final int CircularSeekBar_move_outside_circle = 2;
        public static final int CircularSeekBar_maintain_equal_circle = 3;
        public static final int CircularSeekBar_use_custom_radii = 4;
        public static final int CircularSeekBar_lock_enabled = 5;
        public static final int CircularSeekBar_circle_x_radius = 6;
        public static final int CircularSeekBar_circle_y_radius = 7;
        public static final int CircularSeekBar_circle_stroke_width = 8;
        public static final int CircularSeekBar_pointer_radius = 9;
        public static final int CircularSeekBar_pointer_halo_width = 10;
        public static final int CircularSeekBar_pointer_halo_border_width = 11;
        public static final int CircularSeekBar_circle_color = 12;
        public static final int CircularSeekBar_circle_progress_color = 13;
        public static final int CircularSeekBar_pointer_color = 14;
        public static final int CircularSeekBar_pointer_halo_color = 15;
        public static final int CircularSeekBar_pointer_halo_color_ontouch = 16;
        public static final int CircularSeekBar_pointer_alpha_ontouch = 17;
        public static final int CircularSeekBar_start_angle = 18;
        public static final int CircularSeekBar_end_angle = 19;
        /**
         * Index 20 is the final id, 2130772029.
         */
        public static final int CircularSeekBar_circle_fill = 20;
        /**
         * Four consecutive ids indexed 0 to 3.
         */
        public static final int[] SwipeLayout = {
                2130771984, 2130771985,
                2130771986, 2130771987
        };
        public static final int SwipeLayout_drag_edge = 0;
        public static final int SwipeLayout_show_mode = 1;
        public static final int SwipeLayout_press_bg = 2;
        public static final int SwipeLayout_normal_bg = 3;
        /**
         * Five ids, so indices stop at 4.
         */
        public static final int[] usercenter_item = {
                2130771988, 2130771989, 2130771990, 2130771991, 2130771992
        };

        /**
         * In this group the icon comes first, at index 0.
         */
        public static final int usercenter_item_usercenterIco = 0;
        public static final int usercenter_item_usercenterTitle = 1;
        public static final int usercenter_item_usercenterContent = 2;
        public static final int usercenter_item_usercenterRightImg = 3;
        public static final int usercenter_item_usercenterImages = 4;
        /**
         * Same shape as the group above, minus the images entry.
         */
        public static final int[] usersetting_item = {
                2130771993, 2130771994, 2130771995, 2130771996
        };
        public static final int usersetting_item_usersettingIco = 0;
        public static final int usersetting_item_usersettingTitle = 1;
        public static final int usersetting_item_usersettingContent = 2;
        public static final int usersetting_item_usersettingRightImg = 3;

        public static final int[] useseniossetting_item = {2130771997, 2130771998, 2130771999};
        /**
         * Here the title is at 0 and the icon at 1, the reverse of usersetting_item, so indices
         * cannot be copied between these groups.
         */
        public static final int useseniossetting_item_useseniossettingTitle = 0;
        public static final int useseniossetting_item_useseniossettingIco = 1;
        public static final int useseniossetting_item_useseniossettingContent = 2;

        /**
         * Three ids indexed 0 to 2 in the order given.
         */
        public static final int[] recharge_item = {2130772000, 2130772001, 2130772002};
        public static final int recharge_item_rechargeleftIco = 0;
        public static final int recharge_item_rechargerightIco = 1;
        public static final int recharge_item_rechargename = 2;
        public static final int[] RoundProgressBar = {
                2130772031,//圆点颜色属性
                2130772032,// 圆环颜色属性
                2130772033,//圆环宽度属性
                2130772034,// 进度条上的数字颜色
                2130772035,// 进度条上的数字大小
                2130772036,// 进度的最大值
                2130772037,// 进度条上的数字是否显示
                2130772038         // 关于样式的属性
        };
        /**
         * Indices 0 to 7 follow the eight ids above one to one.
         */
        public static final int RoundProgressBar_roundColor = 0;
        public static final int RoundProgressBar_roundProgressColor = 1;
        public static final int RoundProgressBar_roundProgressWidth = 2;
        /**
         * 字体颜色
         */
        public static final int RoundProgressBar_textColor = 3;
        /**
         * Index 4 selects 2130772035.
         */
        public static final int RoundProgressBar_textSize = 4;
        /**
         * 进度的最大的值
         */
        public static final int RoundProgressBar_roundMax = 5;
        /**
         * Index 6 selects 2130772037.
         */
        public static final int RoundProgressBar_textIsDisplayable = 6;
        public static final int RoundProgressBar_style = 7;
        /**
         * Single id read with index 0.
         */
        public static final int[] PanningView = {
                2130772030
        };
        public static final int PanningView_panningDurationInMs = 0;
        /**
         * Single id read with index 0.
         */
        public static final int[] AbsSpinner = {
                2130772039
        };
        public static final int AbsSpinner_entries = 0;

        /**
         * The ids skip one value between the first and second entries, yet the indices stay
         * consecutive because they count array positions, not ids.
         */
        public static final int[] Gallery = {
                2130772040,
                2130772042,
                2130772043,
                2130772044
        };
        public static final int Gallery_gravity = 0;
        public static final int Gallery_animationDuration = 1;
        /**
         * Gallery_spacing = 2 selects the third entry, 2130772043, not 2130772042.
         */
        public static final int Gallery_spacing = 2;
        /**
         * Index 3 is the last of the four positions.
         */
        public static final int Gallery_unselectedAlpha = 3;
    }
}
