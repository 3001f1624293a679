package me.zhouzhuo.zzletterssidebar;

public final class R {
    public static final class attr {
        public static final int layoutManager=0x7f0300c1;
        public static final int reverseLayout=0x7f030129;
        public static final int spanCount=0x7f03013c;
        public static final int stackFromEnd=0x7f030142;
    }
    public static final class color {
        public static final int colorDialogBg=0x7f05002e;
        public static final int colorMsgText=0x7f05002f;
        public static final int colorSideBarBg=0x7f050032;
    }
    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f06007c;
        public static final int item_touch_helper_swipe_escape_max_velocity=0x7f06007d;
        public static final int item_touch_helper_swipe_escape_velocity=0x7f06007e;
    }
    public static final class drawable {
        public static final int side_bar_bg=0x7f0700ec;
        public static final int tv_dialog_bg=0x7f070108;
    }
    public static final class id {
        public static final int item_touch_helper_previous_elevation=0x7f080125;
        public static final int tv_letter=0x7f0802e7;
    }
    public static final class string {
        public static final int app_name=0x7f0d002a;
    }
    public static final class styleable {
        public static final int[] RecyclerView={
            0x010100c4, 0x010100f1, 0x7f0300c1, 0x7f030129,
            0x7f03013c, 0x7f030142
        };
        public static final int RecyclerView_android_descendantFocusability=1;
        public static final int RecyclerView_android_orientation=0;
        public static final int RecyclerView_layoutManager=2;
        public static final int RecyclerView_reverseLayout=3;
        public static final int RecyclerView_spanCount=4;
        public static final int RecyclerView_stackFromEnd=5;
    }
}
