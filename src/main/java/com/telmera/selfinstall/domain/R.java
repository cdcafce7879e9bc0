package com.telmera.selfinstall.domain;

public final class R {
  private R() {
  }
}
