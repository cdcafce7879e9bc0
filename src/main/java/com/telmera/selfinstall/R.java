package com.telmera.selfinstall;

public final class R {
  private R() {
  }

  public static final class mipmap {
    public static final int ic_launcher = 2131755008;

    public static final int ic_launcher_round = 2131755009;

    private mipmap() {
    }
  }

  public static final class string {
    public static final int app_name = 2131951676;

    private string() {
    }
  }

  public static final class xml {
    public static final int network_security_config = 2132148225;

    private xml() {
    }
  }
}
