package com.telmera.module.vzcconfigmanager.models;

public final class R {
  private R() {
  }
}
