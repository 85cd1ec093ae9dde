package taldetor.team.motorborzorg;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    private R() {
    }

    public static final class color {
        public static int cdv_splashscreen_background = 0x7f05002c;
        public static int colorAccent = 0x7f05002d;
        public static int colorPrimary = 0x7f05002e;
        public static int colorPrimaryDark = 0x7f05002f;
        public static int custom_1 = 0x7f05003b;
        public static int custom_2 = 0x7f05003c;
        public static int exit_bg_end = 0x7f050043;
        public static int exit_bg_start = 0x7f050044;
        public static int exit_border = 0x7f050045;
        public static int exit_border_btn = 0x7f050046;
        public static int exit_btn = 0x7f050047;
        public static int more_name = 0x7f050058;

        private color() {
        }
    }

    public static final class drawable {
        public static int icon = 0x7f070087;

        private drawable() {
        }
    }

    public static final class id {
        public static int btvorood = 0x7f080078;
        public static int linearLayout = 0x7f0800b6;
        public static int nazar = 0x7f0800c4;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_first = 0x7f0b001d;

        private layout() {
        }
    }

    public static final class string {
        public static int activity_name = 0x7f0d001b;
        public static int app_name = 0x7f0d001d;
        public static int launcher_name = 0x7f0d0039;
        public static int title_activity_test = 0x7f0d004b;

        private string() {
        }
    }

    public static final class style {
        public static int AppBarOverlay = 0x7f0e0005;
        public static int NoActionBar = 0x7f0e00aa;
        public static int PopupOverlay = 0x7f0e00b5;
        public static int Theme_App_SplashScreen = 0x7f0e00ff;
        public static int Theme_Transparent = 0x7f0e011a;

        private style() {
        }
    }

    public static final class xml {
        public static int cdv_core_file_provider_paths = 0x7f100000;
        public static int config = 0x7f100001;

        private xml() {
        }
    }
}
