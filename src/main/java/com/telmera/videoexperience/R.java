package com.telmera.videoexperience;

public final class R {
  private R() {
  }

  public static final class color {
    public static final int colorPrimary = 2131099704;

    public static final int colorPrimaryDark = 2131099706;

    public static final int ic_launcher_background = 2131099781;

    public static final int screen_background = 2131100431;

    public static final int video_exp_text_blue = 2131100450;

    private color() {
    }
  }

  public static final class drawable {
    public static final int ic_launcher_ve_foreground = 2131231059;

    public static final int ic_notification_icon = 2131231089;

    public static final int ic_splash_image = 2131231110;

    private drawable() {
    }
  }

  public static final class id {
    public static final int progress_bar = 2131362280;

    private id() {
    }
  }

  public static final class layout {
    public static final int activity_main = 2131558430;

    private layout() {
    }
  }

  public static final class mipmap {
    public static final int ic_launcher_ve = 2131755010;

    public static final int ic_launcher_ve_round = 2131755011;

    private mipmap() {
    }
  }

  public static final class string {
    public static final int PND_APPLICATION_ID = 2131951616;

    public static final int com_auth0_scheme = 2131951791;

    public static final int com_google_firebase_crashlytics_mapping_file_id = 2131951776;

    public static final int com_google_firebase_crashlytics_version_control_info = 2131951777;

    public static final int default_notification_channel_id = 2131951920;

    public static final int default_web_client_id = 2131951922;

    public static final int fcm_message = 2131952282;

    public static final int firebase_database_url = 2131952312;

    public static final int gcm_defaultSenderId = 2131952329;

    public static final int google_api_key = 2131952342;

    public static final int google_app_id = 2131952343;

    public static final int google_crash_reporting_api_key = 2131952344;

    public static final int google_storage_bucket = 2131952346;

    public static final int project_id = 2131952707;

    public static final int push_notification_body = 2131952712;

    public static final int push_notification_event_id = 2131952713;

    public static final int push_notification_group = 2131952714;

    public static final int push_notification_title = 2131952715;

    public static final int push_notification_video_url = 2131952716;

    private string() {
    }
  }

  public static final class style {
    public static final int AppTheme = 2132017161;

    public static final int NoActionBar = 2132017504;

    public static final int Theme_App_Starting = 2132017750;

    private style() {
    }
  }
}
