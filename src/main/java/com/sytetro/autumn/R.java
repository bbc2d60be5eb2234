package com.sytetro.autumn;

public final class R {
    private R() {}

    public static final class attr {
        public static int entryImages = 2130969030;
        public static int entryImages1 = 2130969031;
        public static int entryImages2 = 2130969032;

        private attr() {}
    }

    public static final class styleable {
        public static int[] IconPreferenceScreen = {R.attr.entryImages1};
        public static int[] ImageListPreference = {R.attr.entryImages};
        public static int[] SeekBarPreference = {R.attr.entryImages2};
        public static int IconPreferenceScreen_entryImages1 = 0;
        public static int ImageListPreference_entryImages = 0;
        public static int SeekBarPreference_entryImages2 = 0;

        private styleable() {}
    }

    public static final class drawable {
        public static int aquarium = 2131230843;
        public static int autumn1 = 2131230844;
        public static int autumn1_360 = 2131230845;
        public static int autumn1_small = 2131230846;
        public static int autumn2 = 2131230847;
        public static int autumn2_360 = 2131230848;
        public static int autumn2_small = 2131230849;
        public static int autumn3 = 2131230850;
        public static int autumn3_360 = 2131230851;
        public static int autumn3_small = 2131230852;
        public static int autumn4 = 2131230853;
        public static int autumn4_360 = 2131230854;
        public static int autumn4_small = 2131230855;
        public static int autumn5 = 2131230856;
        public static int autumn5_360 = 2131230857;
        public static int autumn5_small = 2131230858;
        public static int autumn6 = 2131230859;
        public static int autumn6_360 = 2131230860;
        public static int autumn6_small = 2131230861;
        public static int autumn7 = 2131230862;
        public static int autumn7_360 = 2131230863;
        public static int autumn7_small = 2131230864;
        public static int autumn8 = 2131230865;
        public static int autumn8_360 = 2131230866;
        public static int autumn8_small = 2131230867;
        public static int bg1 = 2131230870;
        public static int bg2 = 2131230871;
        public static int bg3 = 2131230872;
        public static int bg4 = 2131230873;
        public static int bg5 = 2131230874;
        public static int bg6 = 2131230875;
        public static int bg7 = 2131230876;
        public static int bg8 = 2131230877;
        public static int bubble_60_1 = 2131230886;
        public static int bubble_60_2 = 2131230887;
        public static int bubble_60_3 = 2131230888;
        public static int bubble_60_4 = 2131230889;
        public static int bubble_80_1 = 2131230890;
        public static int bubble_80_2 = 2131230891;
        public static int bubble_80_3 = 2131230892;
        public static int bubble_80_4 = 2131230893;
        public static int bubble_broken_60_1 = 2131230894;
        public static int bubble_broken_60_2 = 2131230895;
        public static int bubble_broken_80_1 = 2131230896;
        public static int bubble_broken_80_2 = 2131230897;
        public static int garden = 2131230927;
        public static int ic_launcher_foreground = 2131230977;
        public static int lan_rate = 2131231131;
        public static int lan_settings = 2131231132;
        public static int lan_setwallpaper = 2131231133;
        public static int lan_share = 2131231134;
        public static int leaves_1 = 2131231135;
        public static int leaves_2 = 2131231136;
        public static int leaves_3 = 2131231137;
        public static int leaves_4 = 2131231138;
        public static int leaves_5 = 2131231139;
        public static int leaves_6 = 2131231140;
        public static int line_top2x = 2131231141;
        public static int more = 2131231163;
        public static int thumbnail = 2131231246;
        public static int transparent = 2131231249;

        private drawable() {}
    }

    public static final class string {
        public static int action_settings = 2131951643;
        public static int app_id_ads = 2131951645;
        public static int app_minato_title_label = 2131951646;
        public static int app_name = 2131951647;
        public static int app_name_free = 2131951648;
        public static int aquarium = 2131951650;
        public static int banner_id = 2131951651;
        public static int bubble_image_desc = 2131951658;
        public static int button4 = 2131951659;
        public static int category_bubble = 2131951672;
        public static int category_more = 2131951673;
        public static int category_recommended = 2131951674;
        public static int category_setting = 2131951675;
        public static int close = 2131951680;
        public static int couple = 2131951700;
        public static int description = 2131951701;
        public static int dialog_bubble_message = 2131951703;
        public static int first_fragment_label = 2131951712;
        public static int icon = 2131951714;
        public static int interstitial_id = 2131951716;
        public static int leaves_setting = 2131951718;
        public static int links_my_apps = 2131951719;
        public static int lwp_settings = 2131951720;
        public static int next = 2131951851;
        public static int open_app = 2131951863;
        public static int photo = 2131951869;
        public static int previous = 2131951870;
        public static int rate_app_title_label = 2131951871;
        public static int re_bubble = 2131951872;
        public static int second_fragment_label = 2131951884;
        public static int set_wallpaper = 2131951885;
        public static int set_wallpaper_title_label = 2131951886;
        public static int setting_title_label = 2131951887;
        public static int share_app_title_label = 2131951888;
        public static int text_show_free = 2131951892;
        public static int title_app = 2131951893;
        public static int title_background = 2131951894;
        public static int title_background_slide = 2131951895;
        public static int title_background_time = 2131951896;
        public static int title_bubble = 2131951897;
        public static int title_bubble_image = 2131951898;
        public static int title_bubble_number = 2131951899;
        public static int title_bubble_point = 2131951900;
        public static int title_bubble_reset = 2131951901;
        public static int title_bubble_sound = 2131951902;
        public static int title_leaves1 = 2131951903;
        public static int title_leaves2 = 2131951904;
        public static int title_leaves3 = 2131951905;
        public static int title_leaves4 = 2131951906;
        public static int title_leaves5 = 2131951907;
        public static int title_leaves6 = 2131951908;
        public static int title_minato = 2131951909;
        public static int title_rate_app = 2131951910;
        public static int title_share_app = 2131951911;

        private string() {}
    }

    public static final class raw {
        public static int bubble = 2131886080;
        public static int bubble2 = 2131886081;

        private raw() {}
    }

    public static final class navigation {
        public static int nav_graph = 2131755008;

        private navigation() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_round = 2131689473;

        private mipmap() {}
    }

    public static final class menu {
        public static int main = 2131623936;

        private menu() {}
    }

    public static final class layout {
        public static int activity_main = 2131492892;
        public static int activity_main_start = 2131492893;
        public static int dialog_slider = 2131492913;
        public static int listitem = 2131492916;
        public static int main = 2131492922;
        public static int preference_icon = 2131493000;
        public static int setting = 2131493004;

        private layout() {}
    }

    public static final class id {
        public static int FirstFragment = 2131296261;
        public static int SecondFragment = 2131296269;
        public static int action_FirstFragment_to_SecondFragment = 2131296310;
        public static int action_SecondFragment_to_FirstFragment = 2131296311;
        public static int action_settings = 2131296328;
        public static int adModView = 2131296332;
        public static int adView = 2131296333;
        public static int btSetLive = 2131296370;
        public static int button2 = 2131296371;
        public static int button3 = 2131296372;
        public static int button4 = 2131296373;
        public static int button5 = 2131296374;
        public static int cardView = 2131296380;
        public static int check = 2131296391;
        public static int current_value = 2131296415;
        public static int icon = 2131296501;
        public static int im_image_link = 2131296507;
        public static int imageAutumn = 2131296509;
        public static int image_0 = 2131296510;
        public static int image_1 = 2131296511;
        public static int image_2 = 2131296512;
        public static int image_3 = 2131296513;
        public static int imageview = 2131296514;
        public static int max_value = 2131296564;
        public static int min_value = 2131296569;
        public static int nav_graph = 2131296656;
        public static int progressBar = 2131296714;
        public static int relativeLaayout_1 = 2131296720;
        public static int relativeLayout_2 = 2131296721;
        public static int relativeLayout_3 = 2131296722;
        public static int relativeLayout_4 = 2131296723;
        public static int relativeLayout_5 = 2131296724;
        public static int rlParent = 2131296731;
        public static int seek_bar = 2131296756;
        public static int tvTitle = 2131296851;

        private id() {}
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;
        public static int fab_margin = 2131165332;

        private dimen() {}
    }

    public static final class color {
        public static int black = 2131099681;
        public static int color_buton_on = 2131099700;
        public static int color_butonoff_beg = 2131099701;
        public static int color_butonoff_end = 2131099702;
        public static int gray_color = 2131099760;
        public static int white = 2131100459;
        public static int white_color = 2131100460;

        private color() {}
    }

    public static final class array {
        public static int background_array = 2130903040;
        public static int background_array_free = 2130903041;
        public static int background_image = 2130903042;
        public static int background_time = 2130903043;
        public static int background_time_values = 2130903044;
        public static int background_values = 2130903045;
        public static int bubble_image_array = 2130903046;
        public static int bubble_image_image = 2130903047;
        public static int bubble_image_values = 2130903048;
        public static int bubble_number_array = 2130903049;
        public static int bubble_number_values = 2130903050;

        private array() {}
    }

    public static final class xml {
        public static int backup_rules = 2132148224;
        public static int button_minato = 2132148225;
        public static int data_extraction_rules = 2132148226;
        public static int setting = 2132148229;
        public static int settingdata = 2132148230;

        private xml() {}
    }

    public static final class style {
        public static int AppBaseTheme = 2132017163;
        public static int AppTheme = 2132017164;
        public static int Base_Theme_AutumnLiveWallaper2023 = 2132017243;
        public static int Theme_AutumnLiveWallaper2023 = 2132017714;

        private style() {}
    }
}
