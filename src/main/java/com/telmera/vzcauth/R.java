package com.telmera.vzcauth;

public final class R {
  private R() {
  }

  public static final class color {
    public static final int blue = 2131099683;

    public static final int colorAccentAuth = 2131099703;

    public static final int colorPrimaryAuth = 2131099705;

    public static final int colorPrimaryDarkAuth = 2131099707;

    public static final int color_error_background = 2131099708;

    public static final int color_error_text = 2131099709;

    public static final int cool_gray_1 = 2131099721;

    public static final int cool_gray_10 = 2131099722;

    public static final int cool_gray_3 = 2131099723;

    public static final int cool_gray_6 = 2131099724;

    public static final int orange = 2131100411;

    public static final int purple = 2131100424;

    public static final int red = 2131100428;

    public static final int yellow = 2131100452;

    private color() {
    }
  }

  public static final class dimen {
    public static final int activity_horizontal_margin = 2131165265;

    public static final int activity_horizontal_margin_big = 2131165266;

    public static final int activity_horizontal_margin_big_bottom = 2131165267;

    public static final int activity_vertical_greater_margin = 2131165268;

    public static final int activity_vertical_half_margin = 2131165269;

    public static final int activity_vertical_margin = 2131165270;

    public static final int activity_vertical_small_margin = 2131165271;

    public static final int error_text_margin_horizontal = 2131165337;

    public static final int error_text_margin_vertical = 2131165338;

    public static final int fab_margin = 2131165374;

    public static final int forgotPassword_desc_top_padding = 2131165379;

    public static final int forgotPassword_start_padding = 2131165380;

    public static final int forgotPassword_top_padding = 2131165381;

    public static final int forgot_password_desc_text_size = 2131165382;

    public static final int forgot_password_margin = 2131165383;

    public static final int forgot_password_title_text_size = 2131165384;

    public static final int google_padding = 2131165385;

    public static final int hint_text_size = 2131165393;

    public static final int input_box_text_size = 2131165394;

    public static final int margin_15dp = 2131165760;

    public static final int margin_19dp = 2131165761;

    public static final int margin_20dp = 2131165762;

    public static final int margin_6dp = 2131165763;

    public static final int medium_padding = 2131165801;

    public static final int platform_help_text_top_margin = 2131166013;

    public static final int platform_help_title_top_margin = 2131166014;

    public static final int platform_selection_title_size = 2131166015;

    public static final int platform_selection_title_top_margin = 2131166016;

    public static final int privacy_margin = 2131166027;

    public static final int progress_height = 2131166028;

    public static final int regular_text_size = 2131166029;

    public static final int small_padding = 2131166030;

    public static final int splash_title_text_size = 2131166031;

    public static final int title_text_size = 2131166039;

    public static final int vehicle_item_margin = 2131166048;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int black_button_ripple = 2131230846;

    public static final int black_button_shape = 2131230847;

    public static final int flat_button_ripple = 2131231009;

    public static final int flat_button_shape = 2131231010;

    public static final int ic_back_arrow = 2131231018;

    public static final int ic_error_icon = 2131231041;

    public static final int ic_launcher = 2131231056;

    public static final int logo_black = 2131231156;

    public static final int logo_white = 2131231157;

    public static final int primary_button_ripple = 2131231251;

    public static final int primary_button_shape = 2131231252;

    public static final int round_error = 2131231253;

    public static final int sample_page_fleet = 2131231254;

    public static final int sample_page_reveal = 2131231255;

    public static final int select_menu_item = 2131231256;

    public static final int splash_screen_drawable = 2131231257;

    public static final int telmera_solidwordmark_blk_rgb = 2131231263;

    public static final int telmera_solidwordmark_wht_rgb = 2131231264;

    public static final int vzc_external_link = 2131231266;

    public static final int vzc_logo_png = 2131231267;

    public static final int vzc_logo_updated = 2131231268;

    private drawable() {
    }
  }

  public static final class id {
    public static final int barrier = 2131361885;

    public static final int buttonLogin = 2131361904;

    public static final int buttonNext = 2131361905;

    public static final int buttonResetBack = 2131361907;

    public static final int buttonResetLink = 2131361908;

    public static final int configProgress = 2131361938;

    public static final int content = 2131361944;

    public static final int containerLayout = 2131361943;

    public static final int editTextPassword = 2131361993;

    public static final int editTextUsername = 2131361994;

    public static final int errorIcon = 2131362003;

    public static final int errorTextLayout = 2131362004;

    public static final int groupContent = 2131362093;

    public static final int imageViewFleet = 2131362117;

    public static final int imageViewLogo = 2131362118;

    public static final int imageViewLogoLoginUpdated = 2131362119;

    public static final int imageViewReveal = 2131362120;

    public static final int inputLayoutPassword = 2131362126;

    public static final int inputLayoutUsername = 2131362127;

    public static final int loginScreenHeader = 2131362153;

    public static final int privacyPolicy = 2131362276;

    public static final int privacyPolicyInternational = 2131362277;

    public static final int privacyPolicyUsa = 2131362278;

    public static final int progressBarLoading = 2131362279;

    public static final int rootView = 2131362294;

    public static final int scrollViewForgotPasswordForm = 2131362310;

    public static final int scrollViewLoginForm = 2131362311;

    public static final int spinnerAccountType = 2131362363;

    public static final int spinnerEnv = 2131362364;

    public static final int spinnerEnvironment = 2131362365;

    public static final int spinnerRegion = 2131362366;

    public static final int spinnerRegionConfig = 2131362367;

    public static final int textView = 2131362416;

    public static final int textViewAccountType = 2131362417;

    public static final int textViewDemoMessage = 2131362418;

    public static final int textViewDescription = 2131362419;

    public static final int textViewEnvironment = 2131362420;

    public static final int textViewErrorMessage = 2131362421;

    public static final int textViewForgotPassword = 2131362423;

    public static final int textViewForgotPasswordDesc = 2131362424;

    public static final int textViewNotSure = 2131362425;

    public static final int textViewPassword = 2131362426;

    public static final int textViewPlatformHelpTitle = 2131362427;

    public static final int textViewPlatformSelectionTitle = 2131362428;

    public static final int textViewRegion = 2131362429;

    public static final int textViewRegionSelectionTitle = 2131362430;

    public static final int textViewTitle = 2131362431;

    public static final int textViewTitleFleet = 2131362432;

    public static final int textViewTitleReveal = 2131362433;

    public static final int textViewTryDemo = 2131362434;

    public static final int toolbar = 2131362451;

    public static final int videoView = 2131362470;

    public static final int view = 2131362472;

    public static final int webView = 2131362482;

    private id() {
    }
  }

  public static final class layout {
    public static final int activity_forgot_password = 2131558428;

    public static final int activity_forgot_password_sent = 2131558429;

    public static final int config_manager_debug_screen = 2131558433;

    public static final int privacy_policy_activity = 2131558550;

    public static final int vzc_activity_initial = 2131558556;

    public static final int vzc_activity_login = 2131558557;

    public static final int vzc_activity_platform_help = 2131558558;

    public static final int vzc_activity_platform_selection = 2131558559;

    public static final int vzc_activity_region_selection = 2131558560;

    private layout() {
    }
  }

  public static final class menu {
    public static final int privacy_policy_menu = 2131689472;

    private menu() {
    }
  }

  public static final class mipmap {
    public static final int ic_launcher_round = 2131755009;

    private mipmap() {
    }
  }

  public static final class raw {
    public static final int vzc_background_video = 2131886082;

    private raw() {
    }
  }

  public static final class string {
    public static final int account_type = 2131951644;

    public static final int action_login = 2131951645;

    public static final int action_login_continue = 2131951646;

    public static final int action_logout = 2131951647;

    public static final int action_reset_link = 2131951648;

    public static final int action_return_login = 2131951649;

    public static final int close = 2131951758;

    public static final int com_auth0_audience = 2131951778;

    public static final int com_auth0_client_id = 2131951779;

    public static final int com_auth0_domain_dev = 2131951780;

    public static final int com_auth0_domain_perf_eu = 2131951781;

    public static final int com_auth0_domain_perf_us = 2131951782;

    public static final int com_auth0_domain_prod_eu = 2131951783;

    public static final int com_auth0_domain_prod_us = 2131951784;

    public static final int com_auth0_domain_stag_eu = 2131951785;

    public static final int com_auth0_domain_stag_us = 2131951786;

    public static final int com_auth0_domain_test_eu = 2131951787;

    public static final int com_auth0_domain_test_us = 2131951788;

    public static final int com_auth0_hint = 2131951789;

    public static final int com_auth0_redirect_url = 2131951790;

    public static final int com_auth0_scheme = 2131951791;

    public static final int com_auth0_scope = 2131951792;

    public static final int config_manager_environment = 2131951817;

    public static final int debug_environment = 2131951917;

    public static final int demo_message = 2131951923;

    public static final int error_email_format = 2131952015;

    public static final int error_field_required = 2131952016;

    public static final int error_no_network_connection = 2131952020;

    public static final int find_out_more = 2131952303;

    public static final int fleet_privacy_policy_url = 2131952319;

    public static final int forgot_password = 2131952324;

    public static final int forgot_password_Desc = 2131952325;

    public static final int forgot_password_msg_sent = 2131952326;

    public static final int forgot_password_title = 2131952327;

    public static final int help_loggin_in = 2131952348;

    public static final int initial_description = 2131952357;

    public static final int initial_title = 2131952358;

    public static final int invalid_login = 2131952368;

    public static final int next = 2131952636;

    public static final int platform_help_fleet = 2131952659;

    public static final int platform_help_reveal = 2131952660;

    public static final int platform_help_title = 2131952661;

    public static final int platform_selection_title = 2131952662;

    public static final int privacy_policy_international = 2131952703;

    public static final int privacy_policy_international_url = 2131952704;

    public static final int privacy_policy_usa = 2131952705;

    public static final int privacy_policy_usa_url = 2131952706;

    public static final int prompt_email = 2131952708;

    public static final int prompt_email_username = 2131952709;

    public static final int prompt_password = 2131952710;

    public static final int prompt_region = 2131952711;

    public static final int read_privacy_policy = 2131952719;

    public static final int region_australia = 2131952720;

    public static final int region_europe = 2131952721;

    public static final int region_from_config_manager_response = 2131952722;

    public static final int region_north_america = 2131952723;

    public static final int region_selection_title = 2131952724;

    public static final int terms_and_conditions_url = 2131952828;

    public static final int try_demo = 2131952847;

    private string() {
    }
  }

  public static final class style {
    public static final int VZCAuthMaterialTheme = 2132017969;

    public static final int VZCAuthMaterialTheme_ActionBarStyle = 2132017970;

    public static final int VZCAuthMaterialTheme_ActionBarTheme = 2132017971;

    public static final int VZCAuthMaterialTheme_BlackButton = 2132017972;

    public static final int VZCAuthTheme = 2132017973;

    public static final int VZCAuthTheme_ActionBarStyle = 2132017974;

    public static final int VZCAuthTheme_ActionBarTheme = 2132017975;

    public static final int VZCAuthTheme_ActionButtonStyle = 2132017976;

    public static final int VZCAuthTheme_HintTextDefault = 2132017977;

    public static final int VZCAuthTheme_PrimaryButton = 2132017978;

    public static final int VZCAuthTheme_PrivacyPolicyToolbar = 2132017979;

    public static final int VZCAuthTheme_Spinner = 2132017980;

    public static final int VZCAuthTheme_TextView_InputLabel = 2132017981;

    private style() {
    }
  }
}
