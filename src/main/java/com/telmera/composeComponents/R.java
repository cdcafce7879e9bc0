package com.telmera.composeComponents;

public final class R {
  private R() {
  }
}
