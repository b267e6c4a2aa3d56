package com.renbetia.customer;

public final class R {
    private R() {
    }

    public static final class color {
        public static int ic_launcher_background = 0x7f04000f;

        private color() {}
    }

    public static final class drawable {
        public static int ic_launcher_foreground = 0x7f06001e;
        public static int ic_launcher_foreground_png = 0x7f06001f;
        public static int ic_launcher_logo = 0x7f060020;

        private drawable() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0a0000;
        public static int ic_launcher_round = 0x7f0a0001;

        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 0x7f0c0001;
        public static int company_address = 0x7f0c001d;
        public static int company_email = 0x7f0c001e;
        public static int company_name = 0x7f0c001f;
        public static int company_website = 0x7f0c0020;
        public static int gcm_defaultSenderId = 0x7f0c0025;
        public static int google_api_key = 0x7f0c0026;
        public static int google_app_id = 0x7f0c0027;
        public static int google_crash_reporting_api_key = 0x7f0c0028;
        public static int google_storage_bucket = 0x7f0c0029;
        public static int privacy_policy_url = 0x7f0c0067;
        public static int project_id = 0x7f0c0068;
        public static int support_email = 0x7f0c006f;

        private string() {}
    }

    public static final class style {
        public static int Theme_Lila = 0x7f0d0011;
        public static int Theme_Lila_Main = 0x7f0d0012;

        private style() {}
    }
}
