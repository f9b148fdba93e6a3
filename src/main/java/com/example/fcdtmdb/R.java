package com.example.fcdtmdb;

public final class R {

    public static final class anim {
        public static int slide_in_left = 2130772012;
        public static int slide_out_left = 2130772013;

        private anim() {
        }
    }

    public static final class array {
        public static int media_types = 2130903041;

        private array() {
        }
    }

    public static final class color {
        public static int genre_background_color = 2131099750;
        public static int google_tv_background = 2131099751;
        public static int live_category_background = 2131099754;
        public static int live_category_selected_background = 2131099755;
        public static int live_category_text_selected = 2131099756;
        public static int live_category_text_selector = 2131099757;
        public static int live_category_text_unselected = 2131099758;
        public static int live_channel_background = 2131099759;
        public static int live_channel_focused_background = 2131099760;
        public static int selector_frame_color = 2131100432;
        public static int settings_dialog_background = 2131100433;
        public static int settings_pill_background = 2131100434;
        public static int stream_pill_background = 2131100435;
        public static int tab_chip_text_selector = 2131100442;
        public static int tab_selected_text = 2131100443;
        public static int tab_text_selector = 2131100444;
        public static int tab_unselected_text = 2131100445;
        public static int transparent_black = 2131100448;

        private color() {
        }
    }

    public static final class drawable {
        public static int app_banner = 2131230840;
        public static int certification_background = 2131230851;
        public static int dialog_account_info_background = 2131230857;
        public static int dialog_settings_background = 2131230858;
        public static int genre_pill_background = 2131230938;
        public static int ic_app_drawer = 2131230939;
        public static int ic_launcher_background = 2131230950;
        public static int ic_launcher_foreground = 2131230951;
        public static int ic_search = 2131230959;
        public static int ic_settings = 2131230961;
        public static int icon_focus_background_selector = 2131230962;
        public static int icon_focused_background = 2131230963;
        public static int item_background_selector = 2131230965;
        public static int item_focused_background = 2131230966;
        public static int item_selected_background = 2131230967;
        public static int live_channel_background_selector = 2131230968;
        public static int live_channel_focused_background = 2131230969;
        public static int live_channel_playing_background = 2131230970;
        public static int osd_background = 2131231043;
        public static int search_edit_text_background = 2131231044;
        public static int settings_pill_background = 2131231045;
        public static int settings_pill_text_color = 2131231046;
        public static int stream_item_background_selector = 2131231047;
        public static int stream_item_focused_background = 2131231048;
        public static int stream_pill_background = 2131231049;
        public static int tab_background_selector = 2131231050;
        public static int tab_chip_selector = 2131231051;
        public static int tab_indicator_default = 2131231052;
        public static int tab_indicator_selected = 2131231053;
        public static int tab_indicator_selector = 2131231054;
        public static int tab_selected_background = 2131231055;
        public static int top_scrim_gradient = 2131231059;

        private drawable() {
        }
    }

    public static final class id {
        public static int account_layout = 2131361840;
        public static int account_logo = 2131361841;
        public static int account_username = 2131361842;
        public static int appLogo = 2131361876;
        public static int app_banners_recycler_view = 2131361877;
        public static int app_description = 2131361878;
        public static int app_drawer_icon = 2131361879;
        public static int app_icon = 2131361880;
        public static int app_image = 2131361881;
        public static int app_name = 2131361882;
        public static int app_settings_button = 2131361883;
        public static int app_version = 2131361884;
        public static int apps_recycler_view = 2131361885;
        public static int apps_results_recycler_view = 2131361886;
        public static int apps_results_title = 2131361887;
        public static int background_image_view = 2131361895;
        public static int banner_image_view = 2131361896;
        public static int buttons_grid_layout = 2131361909;
        public static int categories_progress_bar = 2131361915;
        public static int category_name_text_view = 2131361916;
        public static int channel_icon_image_view = 2131361925;
        public static int channel_logo = 2131361926;
        public static int channel_name = 2131361927;
        public static int channel_name_text_view = 2131361928;
        public static int channels_progress_bar = 2131361929;
        public static int clearlogo_image_view = 2131361935;
        public static int coming_soon_text_view = 2131361944;
        public static int current_program_description = 2131361958;
        public static int current_program_time = 2131361959;
        public static int current_program_title = 2131361960;
        public static int customerNameEditText = 2131361963;
        public static int customerNameGroup = 2131361964;
        public static int customerNameInputLayout = 2131361965;
        public static int date_text = 2131361968;
        public static int dnsSpinner = 2131361988;
        public static int download_button = 2131361989;
        public static int empty_view = 2131362008;
        public static int epg_group = 2131362014;
        public static int epg_recycler_view = 2131362015;
        public static int epg_time = 2131362016;
        public static int epg_title = 2131362017;
        public static int episode_fanart_image_view = 2131362018;
        public static int episode_overview_text_view = 2131362019;
        public static int episode_title_text_view = 2131362020;
        public static int episodes_recycler_view = 2131362021;
        public static int exoPlayerView = 2131362024;
        public static int fanart_image_view = 2131362077;
        public static int fetchConfigButton = 2131362078;
        public static int fullscreen_categories_recycler_view = 2131362099;
        public static int fullscreen_channels_recycler_view = 2131362100;
        public static int genre_name_text_view = 2131362102;
        public static int genres_recycler_view = 2131362103;
        public static int gradient_overlay = 2131362107;
        public static int guideline = 2131362113;
        public static int guideline_left_pill = 2131362114;
        public static int guideline_right_pill = 2131362115;
        public static int guideline_vertical = 2131362116;
        public static int install_button = 2131362134;
        public static int live_categories_recycler_view = 2131362152;
        public static int live_channels_recycler_view = 2131362153;
        public static int live_results_recycler_view = 2131362154;
        public static int live_results_title = 2131362155;
        public static int loginButton = 2131362156;
        public static int loginFormGroup = 2131362157;
        public static int media_overview_text_view = 2131362186;
        public static int media_poster_image_view = 2131362187;
        public static int media_recycler_view = 2131362188;
        public static int media_title_text_view = 2131362189;
        public static int movie_certification_text_view = 2131362200;
        public static int movie_details_layout = 2131362201;
        public static int movie_details_separator_1 = 2131362202;
        public static int movie_details_separator_2 = 2131362203;
        public static int movie_details_separator_3 = 2131362204;
        public static int movie_rating_text_view = 2131362205;
        public static int movie_release_date_text_view = 2131362206;
        public static int movie_runtime_text_view = 2131362207;
        public static int multiscreen_button = 2131362232;
        public static int osd_channel_logo = 2131362270;
        public static int osd_overlay = 2131362271;
        public static int osd_program_description = 2131362272;
        public static int osd_program_progress = 2131362273;
        public static int osd_program_time = 2131362274;
        public static int osd_program_title = 2131362275;
        public static int osd_time_text = 2131362276;
        public static int overview_scrollview = 2131362280;
        public static int overview_text_view = 2131362281;
        public static int overview_title_text_view = 2131362282;
        public static int passwordEditText = 2131362289;
        public static int passwordInputLayout = 2131362290;
        public static int player_view = 2131362298;
        public static int poster_image_view = 2131362302;
        public static int program_name_text_view = 2131362304;
        public static int program_progress = 2131362305;
        public static int program_progress_bar = 2131362306;
        public static int program_time = 2131362307;
        public static int program_title = 2131362308;
        public static int progressBar = 2131362309;
        public static int progress_bar = 2131362310;
        public static int refresh_button = 2131362316;
        public static int root_layout = 2131362326;
        public static int rss_feed_text_view = 2131362331;
        public static int search_activity_container = 2131362342;
        public static int search_edit_text = 2131362348;
        public static int search_icon = 2131362350;
        public static int search_icon_view = 2131362351;
        public static int season_title_text_view = 2131362356;
        public static int seasons_recycler_view = 2131362357;
        public static int seasons_title_text_view = 2131362358;
        public static int series_overview_text_view = 2131362362;
        public static int series_title_text_view = 2131362363;
        public static int settings_icon = 2131362364;
        public static int sliding_banner_image_view = 2131362375;
        public static int sliding_banners_indicator = 2131362376;
        public static int sliding_banners_view_pager = 2131362377;
        public static int store_apps_recycler_view = 2131362407;
        public static int stream_title_text_view = 2131362408;
        public static int streams_recycler_view = 2131362409;
        public static int system_settings_button = 2131362419;
        public static int tab_layout = 2131362421;
        public static int tab_text = 2131362422;
        public static int time_text = 2131362456;
        public static int titleTextView = 2131362459;
        public static int title_text_view = 2131362461;
        public static int tmdb_movies_results_recycler_view = 2131362462;
        public static int tmdb_movies_results_title = 2131362463;
        public static int tmdb_series_results_recycler_view = 2131362464;
        public static int tmdb_series_results_title = 2131362465;
        public static int top_bar_group = 2131362469;
        public static int top_scrim = 2131362470;
        public static int up_next_title = 2131362487;
        public static int url_downloader_layout = 2131362488;
        public static int url_edit_text = 2131362489;
        public static int usernameEditText = 2131362491;
        public static int usernameInputLayout = 2131362492;
        public static int view_pager = 2131362496;
        public static int vlcSurface = 2131362504;
        public static int xtream_movies_results_recycler_view = 2131362516;
        public static int xtream_movies_results_title = 2131362517;
        public static int xtream_series_results_recycler_view = 2131362518;
        public static int xtream_series_results_title = 2131362519;

        private id() {
        }
    }

    public static final class integer {
        public static int media_grid_columns = 2131427375;

        private integer() {
        }
    }

    public static final class layout {
        public static int activity_app_drawer = 2131558428;
        public static int activity_episode_selection = 2131558429;
        public static int activity_login = 2131558430;
        public static int activity_main = 2131558431;
        public static int activity_player = 2131558432;
        public static int activity_search = 2131558433;
        public static int activity_series_detail = 2131558434;
        public static int activity_splash = 2131558435;
        public static int activity_stream_selection = 2131558436;
        public static int activity_xtream = 2131558437;
        public static int activity_xtream_series_detail = 2131558438;
        public static int content_main = 2131558439;
        public static int dialog_settings = 2131558456;
        public static int fragment_discover = 2131558467;
        public static int fragment_home = 2131558468;
        public static int fragment_live = 2131558469;
        public static int fragment_movies = 2131558470;
        public static int fragment_search = 2131558471;
        public static int fragment_series = 2131558472;
        public static int list_item_app = 2131558475;
        public static int list_item_epg = 2131558476;
        public static int list_item_episode = 2131558477;
        public static int list_item_genre = 2131558478;
        public static int list_item_home_banner = 2131558479;
        public static int list_item_live_category = 2131558480;
        public static int list_item_live_channel = 2131558481;
        public static int list_item_media = 2131558482;
        public static int list_item_recent_channel = 2131558483;
        public static int list_item_season = 2131558484;
        public static int list_item_sliding_banner = 2131558485;
        public static int list_item_store_app = 2131558486;
        public static int list_item_stream = 2131558487;
        public static int list_item_xtream_category = 2131558488;
        public static int list_item_xtream_media = 2131558489;
        public static int list_item_xtream_search = 2131558490;
        public static int tab_item = 2131558563;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_round = 2131689473;

        private mipmap() {
        }
    }

    public static final class string {
        public static int account = 2131820571;
        public static int account_connections = 2131820572;
        public static int account_expiration = 2131820573;
        public static int account_message = 2131820574;
        public static int added_to_favorites = 2131820575;
        public static int all_channels = 2131820576;
        public static int api_key_hint = 2131820578;
        public static int app_drawer_icon_desc = 2131820579;
        public static int app_name = 2131820580;
        public static int app_settings = 2131820581;
        public static int cancel_button = 2131820597;
        public static int channel_icon_description = 2131820598;
        public static int code_not_found = 2131820603;
        public static int coming_soon = 2131820604;
        public static int continue_watching = 2131820605;
        public static int customer_name_hint = 2131820606;
        public static int discover = 2131820607;
        public static int download_apk_or_code_hint = 2131820608;
        public static int download_button = 2131820609;
        public static int downloading_app = 2131820610;
        public static int downloading_update = 2131820611;
        public static int enter_credentials = 2131820612;
        public static int episode_selection_coming_soon = 2131820613;
        public static int error_fetching_config = 2131820615;
        public static int exit_confirmation_message = 2131820617;
        public static int exit_confirmation_title = 2131820618;
        public static int fanart_content_description = 2131820676;
        public static int favorites = 2131820677;
        public static int for_you = 2131820678;
        public static int genres = 2131820679;
        public static int install_button = 2131820682;
        public static int invalid_url = 2131820683;
        public static int live = 2131820685;
        public static int live_categories_title = 2131820686;
        public static int live_channels_title = 2131820687;
        public static int live_player_error_message = 2131820688;
        public static int logged_in_successfully = 2131820689;
        public static int login = 2131820690;
        public static int media_poster_content_description = 2131820729;
        public static int movies = 2131820730;
        public static int multiscreen = 2131820793;
        public static int no = 2131820794;
        public static int no_epg_data = 2131820795;
        public static int no_episodes_found = 2131820796;
        public static int no_live_categories_found = 2131820797;
        public static int no_live_channels_found = 2131820798;
        public static int no_live_content_found = 2131820799;
        public static int no_seasons_found = 2131820800;
        public static int no_store_apps_found = 2131820801;
        public static int no_streams_found = 2131820802;
        public static int now_playing = 2131820803;
        public static int open_button = 2131820804;
        public static int password = 2131820805;
        public static int permission_storage_toast = 2131820811;
        public static int permission_toast = 2131820812;
        public static int premiumize_api_key_hint = 2131820813;
        public static int recently_played = 2131820814;
        public static int recently_used_apps = 2131820815;
        public static int refresh = 2131820816;
        public static int refreshing_epg = 2131820817;
        public static int removed_from_favorites = 2131820818;
        public static int search_hint = 2131820819;
        public static int search_icon_desc = 2131820820;
        public static int search_live_movies_series = 2131820821;
        public static int seasons = 2131820826;
        public static int select_dns = 2131820827;
        public static int series = 2131820828;
        public static int settings_icon_desc = 2131820829;
        public static int submit_button_text = 2131820833;
        public static int system_settings = 2131820834;
        public static int title_activity_app_drawer = 2131820835;
        public static int title_activity_episode_selection = 2131820836;
        public static int title_activity_series_detail = 2131820837;
        public static int title_activity_stream_selection = 2131820838;
        public static int title_activity_xtream = 2131820839;
        public static int title_activity_xtream_series_detail = 2131820840;
        public static int trending_movies_title = 2131820841;
        public static int trending_series_title = 2131820842;
        public static int tv_guide = 2131820843;
        public static int up_next = 2131820844;
        public static int update_available_message = 2131820845;
        public static int update_available_title = 2131820846;
        public static int update_button = 2131820847;
        public static int update_button_discover = 2131820848;
        public static int username = 2131820849;
        public static int yes = 2131820850;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131886091;
        public static int Base_AppTheme = 2131886097;
        public static int CustomTabTextAppearance = 2131886372;
        public static int PlayerTheme = 2131886439;
        public static int RoundedAlertDialog = 2131886440;
        public static int SettingsDialogAnimation = 2131886458;
        public static int SettingsDialogTheme = 2131886459;
        public static int SettingsPillButton = 2131886460;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;
        public static int provider_paths = 2132017154;

        private xml() {
        }
    }

    private R() {
    }
}
