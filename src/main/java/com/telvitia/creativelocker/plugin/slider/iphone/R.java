package com.telvitia.creativelocker.plugin.slider.iphone;

public final class R {
    public static final class attr {
    }
    public static final class id {
        public static final int iphone_slider=0x7f030006;
        public static final int iphone_slider_bg=0x7f030002;
        public static final int iphone_slider_bg_outer=0x7f030001;
        public static final int iphone_slider_outer=0x7f030003;
        public static final int iphone_slider_root=0x7f030000;
        public static final int iv_slider_tip=0x7f030004;
        public static final int tv_slider_tip=0x7f030005;
    }
    public static final class layout {
        public static final int slider_iphone=0x7f020000;
    }
}
