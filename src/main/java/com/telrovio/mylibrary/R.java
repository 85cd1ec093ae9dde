package com.telrovio.mylibrary;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int dialog_enter = 0x7f010018;
        public static int dialog_exit = 0x7f010019;

        private anim() {
        }
    }

    public static final class attr {
        public static int fontPath = 0x7f030094;
        public static int magnet_height = 0x7f0300f7;
        public static int magnet_height_equal_width_screen = 0x7f0300f8;
        public static int magnet_width = 0x7f0300f9;
        public static int random_button_color = 0x7f030117;
        public static int show_close_button = 0x7f030127;
        public static int tapsell_banner_type_id = 0x7f03013c;
        public static int tapsell_layout_id = 0x7f03013d;

        private attr() {
        }
    }

    public static final class color {
        public static int t = 0x7f05006f;

        private color() {
        }
    }

    public static final class drawable {
        public static int button_background = 0x7f070067;
        public static int dialog_background = 0x7f07007d;
        public static int my_apps = 0x7f070089;
        public static int my_bg = 0x7f07008a;
        public static int my_cancel_button = 0x7f07008b;
        public static int my_default_bg_button = 0x7f07008c;
        public static int my_exit = 0x7f07008d;
        public static int my_exit_button = 0x7f07008e;
        public static int my_green_button = 0x7f07008f;
        public static int my_login = 0x7f070090;
        public static int my_other_app_button = 0x7f070091;
        public static int my_rate_button = 0x7f070092;
        public static int my_star = 0x7f070093;
        public static int my_support = 0x7f070094;
        public static int my_white_button = 0x7f070095;

        private drawable() {
        }
    }

    public static final class id {
        public static int activity_other = 0x7f08003a;
        public static int adContainer = 0x7f08003b;
        public static int ad_clickable_view = 0x7f08003c;
        public static int adivery_call_to_action = 0x7f080042;
        public static int adivery_headline = 0x7f080047;
        public static int adivery_image = 0x7f080049;
        public static int adivery_wrapper = 0x7f080055;
        public static int adsClose = 0x7f080058;
        public static int ads_adivery = 0x7f080059;
        public static int ads_adivery_native = 0x7f08005a;
        public static int ads_admob = 0x7f08005b;
        public static int ads_btn = 0x7f08005c;
        public static int ads_image = 0x7f08005d;
        public static int ads_img = 0x7f08005e;
        public static int ads_magnet = 0x7f08005f;
        public static int ads_rayan = 0x7f080060;
        public static int ads_tapsell = 0x7f080061;
        public static int ads_tapsellPlus = 0x7f080062;
        public static int alertBody = 0x7f080063;
        public static int alertExitCancel = 0x7f080064;
        public static int alertExitOk = 0x7f080065;
        public static int alertExitText = 0x7f080066;
        public static int alertOtherApp = 0x7f080067;
        public static int alertRateApp = 0x7f080068;
        public static int alertShare = 0x7f080069;
        public static int btnStartDownload = 0x7f080077;
        public static int contact_us = 0x7f080082;
        public static int exit = 0x7f080092;
        public static int exit_app = 0x7f080093;
        public static int exit_tv = 0x7f080094;
        public static int header = 0x7f08009f;
        public static int icon = 0x7f0800a2;
        public static int img1 = 0x7f0800a7;
        public static int img2 = 0x7f0800a8;
        public static int img3 = 0x7f0800a9;
        public static int img4 = 0x7f0800aa;
        public static int img5 = 0x7f0800ab;
        public static int ivDownloadIcon = 0x7f0800af;
        public static int matn = 0x7f0800b9;
        public static int matn_bala = 0x7f0800ba;
        public static int mmm = 0x7f0800be;
        public static int myAds = 0x7f0800c0;
        public static int myAdsImageView = 0x7f0800c1;
        public static int myAdsLinearLayout = 0x7f0800c2;
        public static int my_ads = 0x7f0800c3;
        public static int other_app = 0x7f0800cd;
        public static int other_app_tv = 0x7f0800ce;
        public static int p = 0x7f0800cf;
        public static int progressBar = 0x7f0800d4;
        public static int rate_app = 0x7f0800d8;
        public static int rate_tv = 0x7f0800d9;
        public static int rvHeader = 0x7f0800df;
        public static int start_app = 0x7f080100;
        public static int start_tv = 0x7f080101;
        public static int support_tv = 0x7f080104;
        public static int tapsell_nativead_description = 0x7f080116;
        public static int title = 0x7f080125;
        public static int tvDescription = 0x7f08012a;
        public static int tvFileSize = 0x7f08012b;
        public static int tvTitle = 0x7f08012c;
        public static int view_root = 0x7f080131;
        public static int webview = 0x7f080139;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_download = 0x7f0b001c;
        public static int activity_webview = 0x7f0b001e;
        public static int dialog_download = 0x7f0b0024;
        public static int multi_banner = 0x7f0b0026;
        public static int multi_interstitial = 0x7f0b0027;
        public static int multi_native_express = 0x7f0b0028;
        public static int my_activity_ap = 0x7f0b0029;
        public static int my_activity_loading = 0x7f0b002a;
        public static int my_activity_main = 0x7f0b002b;
        public static int my_adivery_content_banner_ad_template1 = 0x7f0b002c;
        public static int my_adivery_content_banner_ad_template2 = 0x7f0b002d;
        public static int my_exit_dialog = 0x7f0b002e;
        public static int my_other = 0x7f0b002f;
        public static int my_tapsell_app_installation_banner_ad_template = 0x7f0b0030;
        public static int my_tapsell_content_banner_ad_template = 0x7f0b0031;
        public static int my_tapsell_content_banner_ad_template1 = 0x7f0b0032;
        public static int my_tapsell_content_banner_ad_template2 = 0x7f0b0033;
        public static int my_tapsell_content_banner_ad_template3 = 0x7f0b0034;

        private layout() {
        }
    }

    public static final class string {
        public static int app_name = 0x7f0d001d;
        public static int default_web_client_id = 0x7f0d0031;
        public static int firebase_database_url = 0x7f0d0033;
        public static int ga_trackingId = 0x7f0d0034;
        public static int gcm_defaultSenderId = 0x7f0d0035;
        public static int google_api_key = 0x7f0d0036;
        public static int google_app_id = 0x7f0d0037;
        public static int google_crash_reporting_api_key = 0x7f0d0038;
        public static int project_id = 0x7f0d003b;
        public static int rt_contact_us = 0x7f0d003c;
        public static int rt_exit = 0x7f0d003d;
        public static int rt_exit2 = 0x7f0d003e;
        public static int rt_more_apps = 0x7f0d003f;
        public static int rt_no = 0x7f0d0040;
        public static int rt_rate_us = 0x7f0d0041;
        public static int rt_send_to_friends = 0x7f0d0042;
        public static int rt_share_message = 0x7f0d0043;
        public static int rt_start = 0x7f0d0044;
        public static int rt_support_us = 0x7f0d0045;
        public static int rt_yes = 0x7f0d0046;

        private string() {
        }
    }

    public static final class style {
        public static int DialogAnimation = 0x7f0e00a9;
        public static int Theme_Transparent = 0x7f0e011a;
        public static int Theme_Transparent2 = 0x7f0e011b;

        private style() {
        }
    }

    public static final class styleable {
        public static int my_ad_attr_magnet_height = 0;
        public static int my_ad_attr_magnet_height_equal_width_screen = 1;
        public static int my_ad_attr_magnet_width = 2;
        public static int my_ad_attr_random_button_color = 3;
        public static int my_ad_attr_show_close_button = 4;
        public static int my_ad_attr_tapsell_banner_type_id = 5;
        public static int my_ad_attr_tapsell_layout_id = 6;
        public static int[] my_ad_attr = {com.telrovio.mylibrary.R.attr.magnet_height, com.telrovio.mylibrary.R.attr.magnet_height_equal_width_screen, com.telrovio.mylibrary.R.attr.magnet_width, com.telrovio.mylibrary.R.attr.random_button_color, com.telrovio.mylibrary.R.attr.show_close_button, com.telrovio.mylibrary.R.attr.tapsell_banner_type_id, com.telrovio.mylibrary.R.attr.tapsell_layout_id};

        private styleable() {
        }
    }
}
