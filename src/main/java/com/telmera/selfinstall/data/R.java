package com.telmera.selfinstall.data;

public final class R {
  private R() {
  }
}
