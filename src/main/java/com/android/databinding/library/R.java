package com.android.databinding.library;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int font = 2130903310;

        public static final int fontProviderAuthority = 2130903312;

        public static final int fontProviderCerts = 2130903313;

        public static final int fontProviderFetchStrategy = 2130903314;

        public static final int fontProviderFetchTimeout = 2130903315;

        public static final int fontProviderPackage = 2130903316;

        public static final int fontProviderQuery = 2130903317;

        public static final int fontStyle = 2130903318;

        public static final int fontWeight = 2130903320;
    }

    public static final class bool {
        private bool() {
        }

        public static final int abc_action_bar_embed_tabs = 2130968576;
    }

    public static final class color {
        private color() {
        }

        public static final int notification_action_color_filter = 2131034303;

        public static final int notification_icon_bg_color = 2131034304;

        public static final int ripple_material_light = 2131034316;

        public static final int secondary_text_default_material_light = 2131034318;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 2131099742;

        public static final int compat_button_inset_vertical_material = 2131099743;

        public static final int compat_button_padding_horizontal_material = 2131099744;

        public static final int compat_button_padding_vertical_material = 2131099745;

        public static final int compat_control_corner_material = 2131099746;

        public static final int notification_action_icon_size = 2131099884;

        public static final int notification_action_text_size = 2131099885;

        public static final int notification_big_circle_margin = 2131099886;

        public static final int notification_content_margin_start = 2131099887;

        public static final int notification_large_icon_height = 2131099888;

        public static final int notification_large_icon_width = 2131099889;

        public static final int notification_main_column_padding_top = 2131099890;

        public static final int notification_media_narrow_margin = 2131099891;

        public static final int notification_right_icon_size = 2131099892;

        public static final int notification_right_side_padding_top = 2131099893;

        public static final int notification_small_icon_background_padding = 2131099894;

        public static final int notification_small_icon_size_as_large = 2131099895;

        public static final int notification_subtext_size = 2131099896;

        public static final int notification_top_pad = 2131099897;

        public static final int notification_top_pad_large_text = 2131099898;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int notification_action_background = 2131165607;

        public static final int notification_bg = 2131165608;

        public static final int notification_bg_low = 2131165609;

        public static final int notification_bg_low_normal = 2131165610;

        public static final int notification_bg_low_pressed = 2131165611;

        public static final int notification_bg_normal = 2131165612;

        public static final int notification_bg_normal_pressed = 2131165613;

        public static final int notification_icon_background = 2131165614;

        public static final int notification_template_icon_bg = 2131165615;

        public static final int notification_template_icon_low_bg = 2131165616;

        public static final int notification_tile_bg = 2131165617;

        public static final int notify_panel_notification_icon_bg = 2131165618;
    }

    public static final class id {
        private id() {
        }

        public static final int action_container = 2131230756;

        public static final int action_divider = 2131230758;

        public static final int action_image = 2131230759;

        public static final int action_text = 2131230766;

        public static final int actions = 2131230767;

        public static final int async = 2131230780;

        public static final int blocking = 2131230809;

        public static final int chronometer = 2131230849;

        public static final int forever = 2131230970;

        public static final int icon = 2131230999;

        public static final int icon_group = 2131231001;

        public static final int info = 2131231015;

        public static final int italic = 2131231021;

        public static final int line1 = 2131231048;

        public static final int line3 = 2131231049;

        public static final int normal = 2131231118;

        public static final int notification_background = 2131231119;

        public static final int notification_main_column = 2131231123;

        public static final int notification_main_column_container = 2131231124;

        public static final int right_icon = 2131231219;

        public static final int right_side = 2131231220;

        public static final int text = 2131231316;

        public static final int text2 = 2131231317;

        public static final int time = 2131231336;

        public static final int title = 2131231340;

        public static final int dataBinding = 2131230903;
    }

    public static final class integer {
        private integer() {
        }

        public static final int status_bar_notification_info_maxnum = 2131296270;
    }

    public static final class layout {
        private layout() {
        }

        public static final int notification_action = 2131427562;

        public static final int notification_action_tombstone = 2131427563;

        public static final int notification_template_custom_big = 2131427570;

        public static final int notification_template_icon_group = 2131427571;

        public static final int notification_template_part_chronometer = 2131427575;

        public static final int notification_template_part_time = 2131427576;
    }

    public static final class string {
        private string() {
        }

        public static final int status_bar_notification_info_overflow = 2131689707;
    }

    public static final class style {
        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 2131755353;

        public static final int TextAppearance_Compat_Notification_Info = 2131755354;

        public static final int TextAppearance_Compat_Notification_Line2 = 2131755356;

        public static final int TextAppearance_Compat_Notification_Time = 2131755359;

        public static final int TextAppearance_Compat_Notification_Title = 2131755361;

        public static final int Widget_Compat_NotificationActionContainer = 2131755528;

        public static final int Widget_Compat_NotificationActionText = 2131755529;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int FontFamilyFont_android_font = 0;

        public static final int FontFamilyFont_android_fontStyle = 2;

        public static final int FontFamilyFont_android_fontVariationSettings = 4;

        public static final int FontFamilyFont_android_fontWeight = 1;

        public static final int FontFamilyFont_android_ttcIndex = 3;

        public static final int FontFamilyFont_font = 5;

        public static final int FontFamilyFont_fontStyle = 6;

        public static final int FontFamilyFont_fontVariationSettings = 7;

        public static final int FontFamilyFont_fontWeight = 8;

        public static final int FontFamilyFont_ttcIndex = 9;

        public static final int[] FontFamilyFont = {
                0x1010532, 0x1010533, 0x101053f, 0x101056f, 0x1010570, 0x7f03010e,
                0x7f030116, 0x7f030117, 0x7f030118, 0x7f030308
        };

        public static final int FontFamily_fontProviderAuthority = 0;

        public static final int FontFamily_fontProviderCerts = 1;

        public static final int FontFamily_fontProviderFetchStrategy = 2;

        public static final int FontFamily_fontProviderFetchTimeout = 3;

        public static final int FontFamily_fontProviderPackage = 4;

        public static final int FontFamily_fontProviderQuery = 5;

        public static final int[] FontFamily = {
                0x7f030110, 0x7f030111, 0x7f030112, 0x7f030113,
                0x7f030114, 0x7f030115
        };
    }
}
