package com.telmera.selfinstall.network;

public final class R {
  private R() {
  }
}
