package com.telmera.ve;

public final class R {
  private R() {
  }

  public static final class color {
    public static final int black = 2131099682;

    public static final int colorPrimary = 2131099704;

    public static final int colorPrimaryDark = 2131099706;

    public static final int screen_background = 2131100431;

    public static final int video_exp_text_blue = 2131100450;

    private color() {
    }
  }

  public static final class drawable {
    public static final int bottom_bar_drivers = 2131230848;

    public static final int bottom_bar_events = 2131230849;

    public static final int change_camera = 2131230859;

    public static final int coaching_complete = 2131230862;

    public static final int coaching_needed = 2131230863;

    public static final int coaching_not_needed = 2131230864;

    public static final int coaching_review_pending = 2131230865;

    public static final int driver_profile_behaviors = 2131230908;

    public static final int driver_profile_behaviors_trend = 2131230909;

    public static final int driver_profile_classification_level = 2131230910;

    public static final int driver_profile_coached_graph = 2131230911;

    public static final int driver_profile_discretion_required = 2131230912;

    public static final int driver_profile_event_comments = 2131230913;

    public static final int driver_profile_info_menu = 2131230914;

    public static final int driver_profile_safety_score_menu = 2131230915;

    public static final int driver_profile_trend_declining = 2131230916;

    public static final int driver_profile_trend_improving = 2131230917;

    public static final int driver_profile_trend_slightly_declining = 2131230918;

    public static final int driver_profile_trend_slightly_improving = 2131230919;

    public static final int driver_profile_trend_stable = 2131230920;

    public static final int empty_vehicle_group_list = 2131230922;

    public static final int event_not_found_error = 2131230923;

    public static final int filter_off = 2131231005;

    public static final int filter_on = 2131231006;

    public static final int fleet_icon = 2131231011;

    public static final int flip_camera = 2131231012;

    public static final int ic_acceleration_gradient = 2131231015;

    public static final int ic_blank = 2131231019;

    public static final int ic_braking_gradient = 2131231020;

    public static final int ic_calendar = 2131231021;

    public static final int ic_cornering_gradient = 2131231039;

    public static final int ic_event_list_background_star = 2131231042;

    public static final int ic_hard_braking = 2131231046;

    public static final int ic_harsh_cornering = 2131231047;

    public static final int ic_idling_gradient = 2131231050;

    public static final int ic_illustration_wait = 2131231051;

    public static final int ic_location_white = 2131231062;

    public static final int ic_map_east = 2131231066;

    public static final int ic_map_indicator_transparent = 2131231067;

    public static final int ic_map_north = 2131231068;

    public static final int ic_map_north_east = 2131231069;

    public static final int ic_map_north_west = 2131231070;

    public static final int ic_map_south = 2131231071;

    public static final int ic_map_south_east = 2131231072;

    public static final int ic_map_south_west = 2131231073;

    public static final int ic_map_west = 2131231074;

    public static final int ic_moving_e_gradient = 2131231075;

    public static final int ic_moving_n_gradient = 2131231076;

    public static final int ic_moving_ne_gradient = 2131231077;

    public static final int ic_moving_nw_gradient = 2131231078;

    public static final int ic_moving_s_gradient = 2131231079;

    public static final int ic_moving_se_gradient = 2131231080;

    public static final int ic_moving_sw_gradient = 2131231081;

    public static final int ic_moving_w_gradient = 2131231082;

    public static final int ic_no_video_period = 2131231088;

    public static final int ic_play_button = 2131231095;

    public static final int ic_privacy = 2131231096;

    public static final int ic_privacy_white_border = 2131231097;

    public static final int ic_single_download_no_data = 2131231106;

    public static final int ic_single_download_with_data = 2131231107;

    public static final int ic_speeding_gradient = 2131231109;

    public static final int ic_stopped_gradient = 2131231111;

    public static final int ic_sudden_impact_icon = 2131231112;

    public static final int ic_sudden_impact_with_glowing = 2131231113;

    public static final int ic_timeline_hard_acceleration = 2131231115;

    public static final int ic_timeline_idling = 2131231116;

    public static final int ic_timeline_speeding = 2131231117;

    public static final int ic_timeline_stopped = 2131231118;

    public static final int icon_graph = 2131231125;

    public static final int inline_message_accepted = 2131231126;

    public static final int inline_message_error = 2131231127;

    public static final int inline_message_informative = 2131231128;

    public static final int inline_message_warning = 2131231129;

    public static final int no_driver_found = 2131231217;

    public static final int overlay = 2131231231;

    public static final int vod_success = 2131231265;

    private drawable() {
    }
  }

  public static final class layout {
    public static final int player_view = 2131558522;

    private layout() {
    }
  }

  public static final class string {
    public static final int add_comment = 2131951650;

    public static final int add_comment_button = 2131951651;

    public static final int added_to_starred_list_success = 2131951652;

    public static final int at_label = 2131951678;

    public static final int audio_enabled_informative_banner = 2131951679;

    public static final int audio_enabled_vod_snapshot = 2131951680;

    public static final int bullet_point = 2131951692;

    public static final int camera_covered_message = 2131951708;

    public static final int camera_covered_message_link = 2131951709;

    public static final int camera_covered_message_more = 2131951710;

    public static final int camera_offline = 2131951721;

    public static final int camera_offline_vod = 2131951722;

    public static final int camera_offline_vod_status_url_fleet = 2131951723;

    public static final int camera_offline_vod_status_url_reveal = 2131951724;

    public static final int camera_offline_vod_url_fleet = 2131951725;

    public static final int camera_offline_vod_url_reveal = 2131951726;

    public static final int camera_online = 2131951727;

    public static final int category_screen_drivers_text = 2131951748;

    public static final int category_screen_vehicles_text = 2131951749;

    public static final int coaching_complete = 2131951761;

    public static final int coaching_disabled_no_driver_assigned = 2131951762;

    public static final int coaching_dismissed_url_fleet = 2131951763;

    public static final int coaching_dismissed_url_reveal = 2131951764;

    public static final int coaching_general_error = 2131951765;

    public static final int coaching_learn_more = 2131951766;

    public static final int coaching_learn_more_url_fleet = 2131951767;

    public static final int coaching_learn_more_url_reveal = 2131951768;

    public static final int coaching_menu_open = 2131951769;

    public static final int coaching_needed = 2131951770;

    public static final int coaching_not_needed = 2131951771;

    public static final int coaching_review_pending = 2131951772;

    public static final int coaching_status_event_excluded_tooltip = 2131951773;

    public static final int coaching_updating_status = 2131951774;

    public static final int combined_videos_btn_header = 2131951795;

    public static final int combined_videos_btn_message = 2131951796;

    public static final int comment_added = 2131951797;

    public static final int date_day_ago = 2131951910;

    public static final int date_days_ago = 2131951911;

    public static final int date_hour_ago = 2131951912;

    public static final int date_hours_ago = 2131951913;

    public static final int date_minute_ago = 2131951914;

    public static final int date_minutes_ago = 2131951915;

    public static final int date_moment_ago = 2131951916;

    public static final int download_video = 2131951934;

    public static final int downloading_progress = 2131951935;

    public static final int driver_event_list_header_text = 2131951937;

    public static final int driver_profile_behaviours_footer_link_fleet = 2131951938;

    public static final int driver_profile_behaviours_footer_link_reveal = 2131951939;

    public static final int driver_profile_behaviours_footer_link_text = 2131951940;

    public static final int driver_profile_behaviours_footer_text = 2131951941;

    public static final int driver_profile_behaviours_trend_summary_weekly = 2131951942;

    public static final int driver_profile_call = 2131951943;

    public static final int driver_profile_details_no_score_available = 2131951944;

    public static final int driver_profile_discretion_required = 2131951945;

    public static final int driver_profile_discretion_required_link_fleet = 2131951946;

    public static final int driver_profile_discretion_required_link_reveal = 2131951947;

    public static final int driver_profile_driver_score_changed = 2131951948;

    public static final int driver_profile_driver_score_no_change = 2131951949;

    public static final int driver_profile_driver_score_null = 2131951950;

    public static final int driver_profile_driver_score_offset_null = 2131951951;

    public static final int driver_profile_driver_trend_header = 2131951952;

    public static final int driver_profile_drivers_sort = 2131951953;

    public static final int driver_profile_drivers_sort_high_score = 2131951954;

    public static final int driver_profile_drivers_sort_least_improved = 2131951955;

    public static final int driver_profile_drivers_sort_low_score = 2131951956;

    public static final int driver_profile_drivers_sort_most_improved = 2131951957;

    public static final int driver_profile_drivers_sort_name = 2131951958;

    public static final int driver_profile_empty_list = 2131951959;

    public static final int driver_profile_empty_list_link = 2131951960;

    public static final int driver_profile_empty_list_link_text = 2131951961;

    public static final int driver_profile_event_comments_empty_list_part_one = 2131951962;

    public static final int driver_profile_event_comments_empty_list_part_two = 2131951963;

    public static final int driver_profile_footer_link_text = 2131951964;

    public static final int driver_profile_footer_text = 2131951965;

    public static final int driver_profile_info = 2131951966;

    public static final int driver_profile_info_name = 2131951967;

    public static final int driver_profile_info_phone = 2131951968;

    public static final int driver_profile_learn_more_url_anchor = 2131951969;

    public static final int driver_profile_list_title = 2131951970;

    public static final int driver_profile_message = 2131951971;

    public static final int driver_profile_minor_events = 2131951972;

    public static final int driver_profile_normalized_events = 2131951973;

    public static final int driver_profile_normalized_kph = 2131951974;

    public static final int driver_profile_normalized_mph = 2131951975;

    public static final int driver_profile_not_accurate_message_kph = 2131951976;

    public static final int driver_profile_not_accurate_message_miles = 2131951977;

    public static final int driver_profile_safety_score = 2131951978;

    public static final int driver_profile_safety_score_coaching_opportunities_header = 2131951979;

    public static final int driver_profile_safety_score_description = 2131951980;

    public static final int driver_profile_safety_score_details_offset_null = 2131951981;

    public static final int driver_profile_safety_score_details_score = 2131951982;

    public static final int driver_profile_safety_score_footer_text = 2131951983;

    public static final int driver_profile_safety_score_header_fleet_url = 2131951984;

    public static final int driver_profile_safety_score_header_reveal_url = 2131951985;

    public static final int driver_profile_total = 2131951986;

    public static final int driver_profile_trend_declining = 2131951987;

    public static final int driver_profile_trend_improving = 2131951988;

    public static final int driver_profile_trend_not_enough_data = 2131951989;

    public static final int driver_profile_trend_slightly_declining = 2131951990;

    public static final int driver_profile_trend_slightly_improving = 2131951991;

    public static final int driver_profile_trend_stable = 2131951992;

    public static final int driver_profile_video_behaviors = 2131951993;

    public static final int driver_profile_video_behaviors_trend = 2131951994;

    public static final int driver_profile_video_behaviors_trend_banner = 2131951995;

    public static final int driver_profile_video_behaviors_trend_description = 2131951996;

    public static final int driver_profile_video_classifiction_levels = 2131951997;

    public static final int driver_profile_video_classifiction_levels_banner = 2131951998;

    public static final int driver_profile_video_classifiction_levels_description = 2131951999;

    public static final int driver_profile_video_event_comments = 2131952000;

    public static final int driver_profile_video_safety_section_title = 2131952001;

    public static final int driver_profile_video_summary = 2131952002;

    public static final int driver_profile_video_summary_requested = 2131952003;

    public static final int driver_profile_video_summary_starred = 2131952004;

    public static final int driver_profile_weeks = 2131952005;

    public static final int dvir_entry_point_description = 2131952008;

    public static final int dvir_entry_point_title = 2131952009;

    public static final int empty_search_adjust_search_text = 2131952010;

    public static final int empty_search_results_text = 2131952011;

    public static final int empty_string = 2131952012;

    public static final int error_device_offline_message = 2131952014;

    public static final int error_forbidden_access_to_video = 2131952017;

    public static final int error_missing_required_account_privileges = 2131952019;

    public static final int event_activity_downloaded = 2131952083;

    public static final int event_activity_event_excluded = 2131952084;

    public static final int event_activity_first_watched = 2131952085;

    public static final int event_activity_updated_classification = 2131952086;

    public static final int event_activity_updated_classification_to = 2131952087;

    public static final int event_activity_updated_status = 2131952088;

    public static final int event_character_text = 2131952089;

    public static final int event_classification_critical = 2131952090;

    public static final int event_classification_major = 2131952091;

    public static final int event_classification_minor = 2131952092;

    public static final int event_classification_moderate_driving = 2131952093;

    public static final int event_classification_requested = 2131952094;

    public static final int event_classification_requested_description = 2131952095;

    public static final int event_classification_unviewed = 2131952096;

    public static final int event_classification_viewed = 2131952097;

    public static final int event_comment_hint = 2131952098;

    public static final int event_detail_analysis_info_body = 2131952099;

    public static final int event_detail_download_enable_permission = 2131952100;

    public static final int event_detail_driver_unassigned_learn_more_fleet = 2131952101;

    public static final int event_detail_driver_unassigned_learn_more_reveal = 2131952102;

    public static final int event_detail_event_stop_sign_violation = 2131952103;

    public static final int event_detail_event_stop_sign_violation_description = 2131952104;

    public static final int event_detail_event_tailgating = 2131952105;

    public static final int event_detail_event_tailgating_description = 2131952106;

    public static final int event_detail_expiry_information = 2131952107;

    public static final int event_detail_expiry_multiple_days = 2131952108;

    public static final int event_detail_expiry_one_day = 2131952109;

    public static final int event_detail_heading_analysis = 2131952110;

    public static final int event_detail_heading_details = 2131952111;

    public static final int event_detail_heading_driver = 2131952112;

    public static final int event_detail_heading_event_activity = 2131952113;

    public static final int event_detail_heading_events = 2131952114;

    public static final int event_detail_heading_location = 2131952115;

    public static final int event_detail_heading_triggered_by = 2131952116;

    public static final int event_detail_phone_adverse_conditions_description = 2131952117;

    public static final int event_detail_phone_distraction_description = 2131952118;

    public static final int event_detail_trigger_hard_acceleration = 2131952119;

    public static final int event_detail_trigger_hard_acceleration_description = 2131952120;

    public static final int event_detail_trigger_hard_braking = 2131952121;

    public static final int event_detail_trigger_hard_braking_description = 2131952122;

    public static final int event_detail_trigger_harsh_cornering = 2131952123;

    public static final int event_detail_trigger_harsh_cornering_description = 2131952124;

    public static final int event_detail_trigger_sudden_force = 2131952125;

    public static final int event_detail_trigger_sudden_force_description = 2131952126;

    public static final int event_details_ai_event_detected = 2131952127;

    public static final int event_details_analysis_excluded_event_text = 2131952128;

    public static final int event_details_analysis_last_bulletpoint_text = 2131952129;

    public static final int event_details_analysis_severity_elevated = 2131952130;

    public static final int event_details_analysis_severity_high = 2131952131;

    public static final int event_details_analysis_severity_low = 2131952132;

    public static final int event_details_analysis_severity_very_high = 2131952133;

    public static final int event_details_analysis_tracker_detected_single_detection_adas_dms_text = 2131952134;

    public static final int event_details_analysis_tracker_detected_single_detection_text = 2131952135;

    public static final int event_details_analysis_updated_classification_text = 2131952136;

    public static final int event_details_analysis_updated_classification_user = 2131952137;

    public static final int event_details_assign_driver_message = 2131952138;

    public static final int event_details_bottom_sheet_webview_url_analysis_anchor = 2131952139;

    public static final int event_details_bottom_sheet_webview_url_trigger_anchor = 2131952140;

    public static final int event_details_classification_no = 2131952141;

    public static final int event_details_classification_yes = 2131952142;

    public static final int event_details_driver_unassigned_after = 2131952143;

    public static final int event_details_driver_unassigned_before = 2131952144;

    public static final int event_details_event_not_found_fleet_url = 2131952145;

    public static final int event_details_event_not_found_header = 2131952146;

    public static final int event_details_event_not_found_message = 2131952147;

    public static final int event_details_event_not_found_reveal_url = 2131952148;

    public static final int event_details_how_accurate_is_the_classification = 2131952149;

    public static final int event_details_info_event_by_body = 2131952150;

    public static final int event_details_info_event_by_body_header = 2131952151;

    public static final int event_details_info_trigger_by_body = 2131952152;

    public static final int event_details_info_trigger_by_body_header = 2131952153;

    public static final int event_details_video_player_label_all = 2131952154;

    public static final int event_details_video_player_label_cargo = 2131952155;

    public static final int event_details_video_player_label_driver = 2131952156;

    public static final int event_details_video_player_label_driver_side = 2131952157;

    public static final int event_details_video_player_label_other = 2131952158;

    public static final int event_details_video_player_label_passenger_side = 2131952159;

    public static final int event_details_video_player_label_rear = 2131952160;

    public static final int event_details_video_player_label_road = 2131952161;

    public static final int event_how_do_you_classify_video = 2131952162;

    public static final int event_info_analysis_header = 2131952163;

    public static final int event_list_empty_message_all = 2131952164;

    public static final int event_list_empty_message_starred_line_1 = 2131952165;

    public static final int event_list_empty_message_starred_line_2_end = 2131952166;

    public static final int event_list_empty_message_starred_line_2_start = 2131952167;

    public static final int event_list_header_text = 2131952168;

    public static final int event_list_toolbar_all = 2131952169;

    public static final int event_list_toolbar_starred = 2131952170;

    public static final int event_list_vod_get_video = 2131952171;

    public static final int event_list_vod_text = 2131952172;

    public static final int event_location_unknown = 2131952173;

    public static final int event_no_driver_assigned = 2131952174;

    public static final int event_thanks_for_feedback = 2131952175;

    public static final int event_trigger_animal = 2131952176;

    public static final int event_trigger_animal_description = 2131952177;

    public static final int event_trigger_collision = 2131952178;

    public static final int event_trigger_collision_description = 2131952179;

    public static final int event_trigger_distracted = 2131952180;

    public static final int event_trigger_distracted_description = 2131952181;

    public static final int event_trigger_driver_camera_covered = 2131952182;

    public static final int event_trigger_driver_camera_covered_description = 2131952183;

    public static final int event_trigger_external_cause = 2131952184;

    public static final int event_trigger_external_cause_description = 2131952185;

    public static final int event_trigger_filter_list_disabled_subtitle = 2131952186;

    public static final int event_trigger_filter_list_disabled_title = 2131952187;

    public static final int event_trigger_filter_list_driver_facing_subtitle = 2131952188;

    public static final int event_trigger_filter_list_driver_facing_title = 2131952189;

    public static final int event_trigger_filter_list_harsh_driving_subtitle = 2131952190;

    public static final int event_trigger_filter_list_harsh_driving_title = 2131952191;

    public static final int event_trigger_filter_list_road_facing_subtitle = 2131952192;

    public static final int event_trigger_filter_list_road_facing_title = 2131952193;

    public static final int event_trigger_food_in_hand = 2131952194;

    public static final int event_trigger_food_in_hand_description = 2131952195;

    public static final int event_trigger_lane_departure = 2131952196;

    public static final int event_trigger_lane_departure_description = 2131952197;

    public static final int event_trigger_near_miss = 2131952198;

    public static final int event_trigger_near_miss_description = 2131952199;

    public static final int event_trigger_other_vehicle_cutoff = 2131952200;

    public static final int event_trigger_other_vehicle_cutoff_description = 2131952201;

    public static final int event_trigger_overspeeding = 2131952202;

    public static final int event_trigger_overspeeding_description = 2131952203;

    public static final int event_trigger_pedestrian_collision_warning = 2131952204;

    public static final int event_trigger_pedestrian_collision_warning_description = 2131952205;

    public static final int event_trigger_phone_adverse_conditions = 2131952206;

    public static final int event_trigger_phone_call_detection = 2131952207;

    public static final int event_trigger_phone_call_detection_description = 2131952208;

    public static final int event_trigger_phone_distraction = 2131952209;

    public static final int event_trigger_road_camera_covered = 2131952210;

    public static final int event_trigger_road_camera_covered_description = 2131952211;

    public static final int event_trigger_seatbelt = 2131952212;

    public static final int event_trigger_seatbelt_description = 2131952213;

    public static final int event_trigger_smoking = 2131952214;

    public static final int event_trigger_smoking_description = 2131952215;

    public static final int event_trigger_tiredness = 2131952216;

    public static final int event_trigger_tiredness_description = 2131952217;

    public static final int event_trigger_traffic_light_violation = 2131952218;

    public static final int event_trigger_traffic_light_violation_description = 2131952219;

    public static final int event_what_would_you_say_happened_video = 2131952220;

    public static final int expired_message = 2131952274;

    public static final int filter_apply_button_text = 2131952283;

    public static final int filter_classification_section_text = 2131952284;

    public static final int filter_classification_section_title = 2131952285;

    public static final int filter_coaching_section_text = 2131952286;

    public static final int filter_coaching_section_title = 2131952287;

    public static final int filter_reset_button_text = 2131952288;

    public static final int filter_screen_category = 2131952289;

    public static final int filter_screen_category_hint_driver = 2131952290;

    public static final int filter_screen_category_hint_vehicle = 2131952291;

    public static final int filter_screen_from = 2131952292;

    public static final int filter_screen_groups = 2131952293;

    public static final int filter_screen_groups_hint = 2131952294;

    public static final int filter_screen_select_date = 2131952295;

    public static final int filter_screen_tags_hint_driver = 2131952296;

    public static final int filter_screen_title = 2131952297;

    public static final int filter_screen_to = 2131952298;

    public static final int filter_screen_trigger_event = 2131952299;

    public static final int filter_screen_trigger_event_hint = 2131952300;

    public static final int filter_status = 2131952301;

    public static final int filter_status_viewed_unviewed_text = 2131952302;

    public static final int fleet_driver_profile_empty_list_link = 2131952313;

    public static final int fleet_driver_profile_learn_more_url_anchor = 2131952314;

    public static final int fleet_event_details_bottom_sheet_webview_url_analysis_anchor = 2131952315;

    public static final int fleet_event_details_bottom_sheet_webview_url_trigger_anchor = 2131952316;

    public static final int fleet_filter_screen_category_hint = 2131952317;

    public static final int fleet_filter_screen_groups_hint = 2131952318;

    public static final int fleet_settings_contact_us_url = 2131952320;

    public static final int fleet_settings_help_center_url = 2131952321;

    public static final int fleet_vod_privacy_url = 2131952322;

    public static final int forbidden_access_dialog_title = 2131952323;

    public static final int general_error = 2131952330;

    public static final int generic_dialog_button_ok = 2131952331;

    public static final int generic_dialog_button_try_again = 2131952332;

    public static final int generic_error_dialog_title = 2131952333;

    public static final int generic_error_downloading_video = 2131952334;

    public static final int generic_error_string_category_list_view = 2131952337;

    public static final int generic_next_button = 2131952339;

    public static final int generic_submit_button = 2131952340;

    public static final int go_to_driver_profile = 2131952341;

    public static final int google_maps_key = 2131952345;

    public static final int groups_list_screen_title = 2131952347;

    public static final int info_sheet_link_text = 2131952356;

    public static final int label_back_event_tab = 2131952416;

    public static final int label_data_plan_help_center = 2131952417;

    public static final int label_device_offline = 2131952418;

    public static final int label_download_video = 2131952419;

    public static final int label_headway = 2131952420;

    public static final int label_na = 2131952421;

    public static final int label_no_travel_activity = 2131952422;

    public static final int label_ok = 2131952423;

    public static final int label_prepare_video = 2131952424;

    public static final int label_preview_video = 2131952425;

    public static final int label_reload_snapshots = 2131952426;

    public static final int label_request_another_video = 2131952427;

    public static final int label_request_sent_offline_device = 2131952428;

    public static final int label_request_video_body_offline_device = 2131952429;

    public static final int label_request_video_button = 2131952430;

    public static final int label_request_video_camera_status = 2131952431;

    public static final int label_retry = 2131952432;

    public static final int label_snapshots_sub_header = 2131952433;

    public static final int label_timeline = 2131952434;

    public static final int label_timeline_hard_acceleration = 2131952435;

    public static final int label_timeline_hard_braking = 2131952436;

    public static final int label_timeline_hard_cornering = 2131952437;

    public static final int label_timeline_idling = 2131952438;

    public static final int label_timeline_impact_detection = 2131952439;

    public static final int label_timeline_moving = 2131952440;

    public static final int label_timeline_speeding = 2131952441;

    public static final int label_timeline_stopped = 2131952442;

    public static final int label_video_is_on_the_way = 2131952443;

    public static final int label_video_not_available = 2131952444;

    public static final int label_video_not_available_body = 2131952445;

    public static final int label_video_preview = 2131952446;

    public static final int label_video_request_in_queue = 2131952447;

    public static final int limit_label = 2131952449;

    public static final int no_drivers_found = 2131952639;

    public static final int no_vehicles_found = 2131952641;

    public static final int open_map_button = 2131952645;

    public static final int prepare_video_download_header = 2131952698;

    public static final int prepare_video_download_message = 2131952699;

    public static final int prepare_video_download_message_note = 2131952700;

    public static final int preparing_download_header = 2131952701;

    public static final int preparing_download_message = 2131952702;

    public static final int removed_from_starred_list_success = 2131952725;

    public static final int reset_filters_message = 2131952726;

    public static final int safety_score_detail_no_value_message_km = 2131952729;

    public static final int safety_score_detail_no_value_message_miles = 2131952730;

    public static final int select_the_vehicle = 2131952742;

    public static final int separate_videos_btn_header = 2131952744;

    public static final int separate_videos_btn_message = 2131952745;

    public static final int settings_activate_dashcams_button_text = 2131952748;

    public static final int settings_cameras_title = 2131952749;

    public static final int settings_cancel_logout = 2131952750;

    public static final int settings_contact_us_button_text = 2131952751;

    public static final int settings_contact_us_url = 2131952752;

    public static final int settings_customer_assistance_title = 2131952753;

    public static final int settings_help_center_button_text = 2131952754;

    public static final int settings_help_center_url = 2131952755;

    public static final int settings_logout = 2131952756;

    public static final int settings_logout_dialog_message = 2131952757;

    public static final int settings_privacy_policy_button_text = 2131952758;

    public static final int settings_privacy_policy_url = 2131952759;

    public static final int settings_purchase_camera_url = 2131952760;

    public static final int settings_purchase_cameras_button_text = 2131952761;

    public static final int settings_screen_account_subtitle = 2131952762;

    public static final int settings_screen_header_text = 2131952763;

    public static final int trigger_events_list_screen_title = 2131952842;

    public static final int vehicle_list_deselect_button_text = 2131952857;

    public static final int vehicle_list_select_button_text = 2131952866;

    public static final int video_app_name = 2131952871;

    public static final int video_download_notification_description = 2131952872;

    public static final int video_player_mirrored_snackbar_message = 2131952873;

    public static final int video_removed_message = 2131952874;

    public static final int videos_saved = 2131952875;

    public static final int vod_earliest_date_string = 2131952877;

    public static final int vod_get_video = 2131952878;

    public static final int vod_interaction_screen_title = 2131952879;

    public static final int vod_map_type_default = 2131952880;

    public static final int vod_map_type_satellite = 2131952881;

    public static final int vod_privacy_mode_label = 2131952882;

    public static final int vod_privacy_url = 2131952883;

    public static final int vod_select_the_date_of_the_event = 2131952884;

    public static final int vod_select_time_abbreviation_hour = 2131952885;

    public static final int vod_select_time_subheader = 2131952886;

    public static final int vod_time_label_privacy = 2131952887;

    public static final int vod_time_label_privacy_link = 2131952888;

    public static final int white_space = 2131952889;

    public static final int word_and = 2131952894;

    private string() {
    }
  }

  public static final class style {
    public static final int DetailTheme = 2132017446;

    private style() {
    }
  }

  public static final class xml {
    public static final int network_security_config = 2132148225;

    private xml() {
    }
  }
}
