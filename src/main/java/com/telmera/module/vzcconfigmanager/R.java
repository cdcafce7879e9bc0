package com.telmera.module.vzcconfigmanager;

public final class R {
  private R() {
  }

  public static final class color {
    public static final int black = 2131099682;

    public static final int purple_200 = 2131100425;

    public static final int purple_500 = 2131100426;

    public static final int purple_700 = 2131100427;

    public static final int teal_200 = 2131100444;

    public static final int teal_700 = 2131100445;

    public static final int white = 2131100451;

    private color() {
    }
  }

  public static final class drawable {
    public static final int ic_launcher_background = 2131231057;

    public static final int ic_launcher_foreground = 2131231058;

    private drawable() {
    }
  }

  public static final class mipmap {
    public static final int ic_sample_launcher = 2131755012;

    public static final int ic_sample_launcher_round = 2131755013;

    private mipmap() {
    }
  }

  public static final class string {
    public static final int app_name = 2131951676;

    public static final int title_activity_update_information = 2131952839;

    private string() {
    }
  }

  public static final class style {
    public static final int Theme_VzcConfigurationManager = 2132017857;

    private style() {
    }
  }
}
