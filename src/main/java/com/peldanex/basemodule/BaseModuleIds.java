package com.peldanex.basemodule;

/** The basemodule's resource ids under the names its classes use (values from R). */
public final class BaseModuleIds {
    public static final class LayoutIds {
        public static final int connect = R.layout.activity_connect;
        public static final int progress = R.layout.base_dialog_loading_fragment;
        public static final int deviceItem = R.layout.cell_empty_binding;
        public static final int device_item = R.layout.cell_empty_binding;
        public static final int listItem = R.layout.cell_error_binding;
        public static final int list_item = R.layout.cell_error_binding;
        public static final int text_loading = R.layout.cell_footer_binding;
        public static final int circle_loading = R.layout.cell_horizonal_footer;
        public static final int image_loading = R.layout.cell_loading_binding;
        public static final int relative_layout = R.layout.cell_magic_header;
        public static final int recycler = R.layout.connect_ble_dialog;
        public static final int constraint = R.layout.dialog_audio_permission;
        public static final int first_layout = R.layout.dialog_bluetooth_permission;
        public static final int second_layout = R.layout.dialog_photo_permission;
        public static final int single_text = R.layout.util_toast_layout;
        public static final int toast_view = R.layout.util_toast_layout;
    }

    public static final class ViewIds {
        public static final int action_text = R.id.action_text;
        public static final int connectSubtitle = R.id.connectSubtitle;
        public static final int connectTitle = R.id.connectTitle;
        public static final int content_layout = R.id.content_layout;
        public static final int deviceIcon = R.id.deviceIcon;
        public static final int deviceStatus = R.id.deviceStatus;
        public static final int deviceSubtitle = R.id.deviceSubtitle;
        public static final int deviceTitle = R.id.deviceTitle;
        public static final int footerView = R.id.footerView;
        public static final int headerView = R.id.headerView;
        public static final int image_view = R.id.image_view;
        public static final int item_image = R.id.item_image;
        public static final int item_sub_text = R.id.item_sub_text;
        public static final int item_text = R.id.item_text;
        public static final int layout_bottom = R.id.layout_bottom;
        public static final int layout_top = R.id.layout_top;
        public static final int loading_ring = R.id.loading_ring;
        public static final int loading_text = R.id.loading_text;
        public static final int progressBar = R.id.progressBar;
        public static final int progressMessage = R.id.progressMessage;
        public static final int recycler_text = R.id.recycler_text;
        public static final int recycler_view = R.id.recycler_view;
        public static final int singleText = R.id.singleText;
        public static final int subtitle_text = R.id.subtitle_text;
        public static final int text_view = R.id.text_view;
        public static final int title_text = R.id.title_text;
        public static final int toast_message = R.id.toast_message;
    }

    public static final class ColorIds {
        public static final int KEY_NONE = R.color.key_none;
        public static final int KEY_LOW = R.color.key_low;
        public static final int KEY_NORMAL = R.color.key_normal;
        public static final int KEY_HIGH = R.color.key_high;
        public static final int SECTION_NORMAL = R.color.section_normal;
        public static final int SECTION_ACCENT = R.color.section_accent;
    }

    public static final class Colors {
        public static final int ACTIVE = R.color.theme_main_color_ff6c98;
        public static final int INACTIVE = R.color.theme_main_color_b6b6b6;
    }

    public static final class ColorStyle {
        public static final int b1 = R.color.theme_main_color_ff6c98;
    }

    public static final class Defaults {
        public static final int actionMarginStart = R.color.theme_main_color_b6b6b6; // the loading footer's text colour
    }

    public static final class Drawables {
        public static final int dialogBackground = R.drawable.bg_dialog;
    }

    public static final class drawable {
        public static final int bg_toast = R.drawable.bg_toast;
    }
}
