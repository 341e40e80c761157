package com.rennovia.demo;

public final class R {

    private R() {
    }

    public static final class anim {
        public static final int fade_in = 2130771996;
        public static final int fade_out = 2130771997;
        public static final int fadein = 2130771998;
        public static final int fadeout = 2130771999;

        private anim() {
        }
    }

    public static final class array {
        public static final int array_dot_active = 2130903040;
        public static final int array_dot_inactive = 2130903041;

        private array() {
        }
    }

    public static final class color {
        public static final int black = 2131099681;
        public static final int colorAccent = 2131099694;
        public static final int colorDivider = 2131099695;
        public static final int colorLight = 2131099696;
        public static final int colorLightPrimary = 2131099697;
        public static final int colorPrimary = 2131099698;
        public static final int colorPrimaryDark = 2131099699;
        public static final int colorPrimaryText = 2131099700;
        public static final int colorSecondaryText = 2131099701;
        public static final int purple_200 = 2131100411;
        public static final int purple_500 = 2131100412;
        public static final int purple_700 = 2131100413;
        public static final int teal_200 = 2131100426;
        public static final int teal_700 = 2131100427;
        public static final int white = 2131100430;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165265;
        public static final int activity_margin = 2131165266;
        public static final int activity_vertical_margin = 2131165267;
        public static final int default_elevation = 2131165281;
        public static final int default_margin = 2131165282;
        public static final int desc_padding = 2131165283;
        public static final int dimen10 = 2131165332;
        public static final int dimen10font = 2131165333;
        public static final int dimen11font = 2131165334;
        public static final int dimen12font = 2131165335;
        public static final int dimen13font = 2131165336;
        public static final int dimen14font = 2131165337;
        public static final int dimen24font = 2131165338;
        public static final int dimen_10 = 2131165339;
        public static final int dimen_15 = 2131165340;
        public static final int dimen_160 = 2131165341;
        public static final int dimen_20 = 2131165342;
        public static final int dimen_25 = 2131165343;
        public static final int dimen_30 = 2131165344;
        public static final int dimen_40 = 2131165345;
        public static final int dimen_45 = 2131165346;
        public static final int dimen_5 = 2131165347;
        public static final int dimen_50 = 2131165348;
        public static final int dot_height = 2131165351;
        public static final int dot_margin_right = 2131165352;
        public static final int dot_text_size = 2131165353;
        public static final int dots_height = 2131165354;
        public static final int dots_margin_bottom = 2131165355;
        public static final int drawable_padding = 2131165356;
        public static final int elevation_fab = 2131165357;
        public static final int elevation_header = 2131165358;
        public static final int fab_margina = 2131165359;
        public static final int font_22 = 2131165363;
        public static final int font_30 = 2131165364;
        public static final int font_88 = 2131165365;
        public static final int global_menu_avatar_size = 2131165366;
        public static final int img_width_height = 2131165374;
        public static final int input_new_note = 2131165375;
        public static final int lbl_new_note_title = 2131165379;
        public static final int lbl_new_note_title22 = 2131165380;
        public static final int lbl_new_note_title_all = 2131165381;
        public static final int margin_top_no_notes = 2131165764;
        public static final int msg_no_notes = 2131165802;
        public static final int normal_padding = 2131166000;
        public static final int note_list_text = 2131166001;
        public static final int size_icon_toolbar = 2131166017;
        public static final int slide_desc = 2131166018;
        public static final int slide_title = 2131166019;
        public static final int spacing_double = 2131166020;
        public static final int spacing_huge = 2131166021;
        public static final int spacing_micro = 2131166022;
        public static final int spacing_normal = 2131166023;
        public static final int text_size = 2131166024;
        public static final int timestamp = 2131166025;
        public static final int timestampnormal = 2131166026;
        public static final int user_profile_avatar_size = 2131166035;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bgg = 2131230842;
        public static final int bggg = 2131230843;
        public static final int bgone = 2131230844;
        public static final int bgthree = 2131230845;
        public static final int bgtwo = 2131230846;
        public static final int clock = 2131230855;
        public static final int fav = 2131230861;
        public static final int fulllogo = 2131230862;
        public static final int home = 2131230863;
        public static final int ic_baseline_arrow_back_ios_24 = 2131230865;
        public static final int ic_baseline_arrow_forward_24 = 2131230866;
        public static final int ic_baseline_play_arrow_24 = 2131230867;
        public static final int ic_cart = 2131230868;
        public static final int ic_help = 2131230871;
        public static final int ic_launcher_background = 2131230873;
        public static final int ic_launcher_foreground = 2131230874;
        public static final int ic_logout = 2131230875;
        public static final int ic_notofication = 2131230883;
        public static final int ic_reads = 2131230884;
        public static final int ic_setting = 2131230886;
        public static final int loader = 2131230887;
        public static final int logo = 2131230888;
        public static final int profile = 2131230960;
        public static final int round_right = 2131230961;
        public static final int search = 2131230962;
        public static final int spin_language = 2131230963;
        public static final int spin_white = 2131230964;
        public static final int users = 2131230968;

        private drawable() {
        }
    }

    public static final class font {
        public static final int flight = 2131296256;
        public static final int fmedium = 2131296257;
        public static final int fsl = 2131296258;
        public static final int fsm = 2131296259;
        public static final int segoeui = 2131296260;
        public static final int sgui = 2131296261;
        public static final int slight = 2131296262;
        public static final int ss = 2131296263;

        private font() {
        }
    }

    public static final class id {
        public static final int active_notofication_btn = 2131361867;
        public static final int active_plan = 2131361868;
        public static final int all_recyclerview = 2131361875;
        public static final int bottomNavigationView = 2131361896;
        public static final int changeTxt = 2131361914;
        public static final int collection_recyclerview = 2131361925;
        public static final int endDateTxt = 2131361980;
        public static final int enter_btn = 2131361984;
        public static final int entry_chip_group = 2131361985;
        public static final int favourite = 2131361990;
        public static final int flFragment = 2131362001;
        public static final int get_stared_btn = 2131362008;
        public static final int help_ll = 2131362018;
        public static final int home = 2131362020;
        public static final int horizontal_ll = 2131362023;
        public static final int imageViewMain = 2131362031;
        public static final int imgBanner = 2131362032;
        public static final int latest_recyclerview = 2131362044;
        public static final int layoutDots = 2131362046;
        public static final int llPlay = 2131362055;
        public static final int ll_SubscribePlan = 2131362056;
        public static final int ll_tlbr_top = 2131362057;
        public static final int login_email = 2131362058;
        public static final int login_password = 2131362059;
        public static final int logo = 2131362060;
        public static final int logout_ll = 2131362061;
        public static final int movieDescription = 2131362100;
        public static final int movieDuration = 2131362101;
        public static final int movieName = 2131362102;
        public static final int movie_duration = 2131362103;
        public static final int movie_name = 2131362104;
        public static final int myprofile_ll = 2131362129;
        public static final int no_data_ll = 2131362142;
        public static final int notification_img = 2131362147;
        public static final int notification_ll = 2131362148;
        public static final int package_ll = 2131362171;
        public static final int package_recyclerview = 2131362172;
        public static final int planAmount = 2131362185;
        public static final int planDuration = 2131362186;
        public static final int planDurationTxt = 2131362187;
        public static final int planName = 2131362188;
        public static final int planNameTxt = 2131362189;
        public static final int planPriceTxt = 2131362190;
        public static final int planSubscribePlan = 2131362191;
        public static final int popular_recyclerview = 2131362192;
        public static final int profile = 2131362196;
        public static final int profile_image_nav = 2131362197;
        public static final int recent_search_recyclerview = 2131362202;
        public static final int recent_search_txt = 2131362203;
        public static final int recom_recyclerview = 2131362204;
        public static final int register_email = 2131362206;
        public static final int register_fullName = 2131362207;
        public static final int register_password = 2131362208;
        public static final int register_phone = 2131362209;
        public static final int renewBtn = 2131362210;
        public static final int screen_name = 2131362225;
        public static final int search = 2131362231;
        public static final int searchButton = 2131362232;
        public static final int searchEdittext = 2131362233;
        public static final int see_one = 2131362244;
        public static final int setting_ll = 2131362249;
        public static final int sign_up_btn = 2131362256;
        public static final int startDateTxt = 2131362279;
        public static final int subs_ll = 2131362289;
        public static final int subscription_status = 2131362290;
        public static final int toolbar = 2131362327;
        public static final int toolbar_nav_back = 2131362328;
        public static final int trending_recyclerview = 2131362339;
        public static final int ttl_book = 2131362341;
        public static final int userNameTxt = 2131362347;
        public static final int user_email_txt = 2131362348;
        public static final int user_name_txt = 2131362349;
        public static final int viewAllTxt = 2131362351;
        public static final int viewPagerMain = 2131362352;
        public static final int view_pager = 2131362354;

        private id() {
        }
    }

    public static final class integer {
        public static final int anim_duration_long = 2131427330;
        public static final int anim_duration_medium = 2131427331;
        public static final int anim_duration_very_long = 2131427332;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_huhelp = 2131558428;
        public static final int activity_humovie_detail = 2131558429;
        public static final int activity_humy_profile = 2131558430;
        public static final int activity_hunotification = 2131558431;
        public static final int activity_hupurchase_confirm = 2131558432;
        public static final int activity_husetting = 2131558433;
        public static final int activity_husubscription = 2131558434;
        public static final int activity_huview_all_movie = 2131558435;
        public static final int activity_main = 2131558436;
        public static final int activity_sfdashboard = 2131558437;
        public static final int activity_sflogin = 2131558438;
        public static final int activity_sfregister = 2131558439;
        public static final int activity_sfsplash_screen = 2131558440;
        public static final int backviewheader = 2131558442;
        public static final int fragment_fav = 2131558459;
        public static final int fragment_home = 2131558460;
        public static final int fragment_profile = 2131558461;
        public static final int fragment_search = 2131558462;
        public static final int intro_screen1 = 2131558464;
        public static final int intro_screen2 = 2131558465;
        public static final int intro_screen3 = 2131558466;
        public static final int item_hor = 2131558467;
        public static final int item_image = 2131558468;
        public static final int item_movie = 2131558469;
        public static final int item_package = 2131558470;
        public static final int item_recent_search = 2131558471;

        private layout() {
        }
    }

    public static final class menu {
        public static final int bottom_nav_menu = 2131689472;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755008;
        public static final int ic_launcher_round = 2131755009;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886108;

        private string() {
        }
    }

    public static final class style {
        public static final int SpecialTheme = 2131952019;
        public static final int Theme_ShortFilm = 2131952242;
        public static final int chipText = 2131952734;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132082688;
        public static final int data_extraction_rules = 2132082689;

        private xml() {
        }
    }
}
