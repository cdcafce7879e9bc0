/*
 * Every setting is a get/set pair over one value type. The boxed Integer and object types such as
 * Bitmap may hold null in Java, while the boolean and int settings always have a value.
 */
package com.telmera.vzcauth.preferences;

import android.graphics.Bitmap;

import com.telmera.module.vzcconfigmanager.definitions.EnvironmentConfig;
import com.telmera.vzcauth.LogoutOnErrorBehaviour;
import com.telmera.vzcauth.data.UserDiscoveryEnvironment;
import com.telmera.vzcauth.data.VZCPlatform;
import com.telmera.vzcauth.data.VZCRegion;
import com.telmera.vzcauth.data.VZCVersion;

/**
 * The settings that are no secret: selected platform, region, endpoint and environments, debug mode and the
 * initial screen's content. Declared in Java so that Kotlin callers may write debugMode as a property.
 */
public interface LocalPreferenceProvider {
    VZCVersion getVersion();
    void setVersion(VZCVersion value);
    VZCPlatform getSelectedPlatform();
    void setSelectedPlatform(VZCPlatform value);
    VZCRegion getSelectedRegion();
    void setSelectedRegion(VZCRegion value);
    String getSelectedRegionEndpoint();
    void setSelectedRegionEndpoint(String value);
    /**
     * This is a plain int with no null case, and the interface sets no range for it.
     */
    int getSelectedRegionIndex();
    void setSelectedRegionIndex(int value);
    UserDiscoveryEnvironment getSelectedEnvironment();
    void setSelectedEnvironment(UserDiscoveryEnvironment value);
    EnvironmentConfig getSelectedConfigManagerEnvironment();
    void setSelectedConfigManagerEnvironment(EnvironmentConfig value);
    /**
     * The boolean getter uses the get prefix rather than is, so Kotlin reads it as the showTryDemo
     * property.
     */
    boolean getShowTryDemo();
    void setShowTryDemo(boolean value);
    Bitmap getInitialScreenLogo();
    void setInitialScreenLogo(Bitmap value);
    /**
     * Integer rather than int, so the title may be null; the description is the same.
     */
    Integer getInitialScreenTitle();
    void setInitialScreenTitle(Integer value);
    Integer getInitialScreenDescription();
    void setInitialScreenDescription(Integer value);
    boolean getDebugMode();
    void setDebugMode(boolean value);
    LogoutOnErrorBehaviour getLogoutOnErrorBehaviour();
    void setLogoutOnErrorBehaviour(LogoutOnErrorBehaviour value);
}
