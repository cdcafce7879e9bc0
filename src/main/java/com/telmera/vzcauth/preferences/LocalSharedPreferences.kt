/*
 * Persists non-secret app settings in one private SharedPreferences file: version, platform,
 * region and its endpoint and index, environments, demo flag, initial-screen logo and texts, debug
 * mode and logout policy. Each setting has a getter/setter pair that works directly on the file,
 * with no cached copy in the class. Enums are stored by constant name and rebuilt with valueOf,
 * except the logout policy, which is stored as an int. Getters fall back to fixed defaults when a
 * key is absent. The two environment getters choose their default from the debug flag, so calling
 * setDebugMode before their first read changes what they return.
 */
package com.telmera.vzcauth.preferences

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap

import com.telmera.module.vzcconfigmanager.definitions.EnvironmentConfig
import com.telmera.vzcauth.LogoutOnErrorBehaviour
import com.telmera.vzcauth.data.UserDiscoveryEnvironment
import com.telmera.vzcauth.data.VZCPlatform
import com.telmera.vzcauth.data.VZCRegion
import com.telmera.vzcauth.data.VZCVersion
import com.telmera.vzcauth.utils.CommonUtils

/**
 * Every access goes to the SharedPreferences object the context returns for this file name, so
 * instances built on the same process see each other's writes.
 */
class LocalSharedPreferences constructor(context: Context) : LocalPreferenceProvider {
    private val localSharedPreferences: SharedPreferences =
        context.getSharedPreferences(KEY_LOCAL_PREFERENCES, Context.MODE_PRIVATE)

    /**
     * The elvis fallback only covers a null from getString. A stored string that matches no
     * VZCVersion constant makes valueOf throw IllegalArgumentException.
     */
    override fun getVersion(): VZCVersion {
        return VZCVersion.valueOf(
            localSharedPreferences.getString(KEY_VZC_VERSION, VZCVersion.UNDEFINED.name)
                ?: VZCVersion.UNDEFINED.name
        )
    }

    override fun setVersion(value: VZCVersion) {
        // apply() updates the in-memory map at once, so the next getter sees the value. The disk
        // write happens asynchronously afterwards.
        localSharedPreferences.edit().apply {
            putString(KEY_VZC_VERSION, value.name)
            apply()
        }
    }

    /**
     * An empty file yields REVEAL.
     */
    override fun getSelectedPlatform(): VZCPlatform {
        return VZCPlatform.valueOf(
            localSharedPreferences.getString(
                KEY_SELECTED_PLATFORM,
                VZCPlatform.REVEAL.name,
            ) ?: VZCPlatform.REVEAL.name,
        )
    }

    override fun setSelectedPlatform(value: VZCPlatform) {
        localSharedPreferences.edit().apply {
            putString(KEY_SELECTED_PLATFORM, value.name)
            apply()
        }
    }

    /**
     * An empty file yields NorthAmerica.
     */
    override fun getSelectedRegion(): VZCRegion {
        return VZCRegion.valueOf(
            localSharedPreferences.getString(
                KEY_SELECTED_REGION,
                VZCRegion.NorthAmerica.name,
            ) ?: VZCRegion.NorthAmerica.name,
        )
    }

    override fun setSelectedRegion(value: VZCRegion) {
        localSharedPreferences.edit().apply {
            putString(KEY_SELECTED_REGION, value.name)
            apply()
        }
    }

    /**
     * Returns "" when unset, so an unset endpoint and a stored empty endpoint read the same.
     */
    override fun getSelectedRegionEndpoint(): String {
        return localSharedPreferences.getString(
            KEY_SELECTED_REGION_ENDPOINT,
            "",
        ) ?: ""
    }

    override fun setSelectedRegionEndpoint(value: String) {
        localSharedPreferences.edit().apply {
            putString(KEY_SELECTED_REGION_ENDPOINT, value)
            apply()
        }
    }

    /**
     * Stored separately from the region name, with no check that the two agree. It defaults to 0.
     */
    override fun getSelectedRegionIndex(): Int {
        return localSharedPreferences.getInt(KEY_SELECTED_REGION_INDEX, 0)
    }

    override fun setSelectedRegionIndex(value: Int) {
        localSharedPreferences.edit().apply {
            putInt(KEY_SELECTED_REGION_INDEX, value)
            apply()
        }
    }

    /**
     * With nothing stored and the debug flag true, the result is Development; with the flag false,
     * it is Production. Once setSelectedEnvironment has written a value, the flag no longer
     * affects the result.
     */
    override fun getSelectedEnvironment(): UserDiscoveryEnvironment {
        val defaultValue: String = if (getDebugMode()) {
            UserDiscoveryEnvironment.Development.name
        } else {
            UserDiscoveryEnvironment.Production.name
        }
        return UserDiscoveryEnvironment.valueOf(
            localSharedPreferences.getString(KEY_SELECTED_ENVIRONMENT, defaultValue)
                ?: defaultValue,
        )
    }

    override fun setSelectedEnvironment(value: UserDiscoveryEnvironment) {
        localSharedPreferences.edit().apply {
            putString(KEY_SELECTED_ENVIRONMENT, value.name)
            apply()
        }
    }

    /**
     * Same default rule as getSelectedEnvironment. With nothing stored, debug on gives DEV and
     * debug off gives PROD_US.
     */
    override fun getSelectedConfigManagerEnvironment(): EnvironmentConfig {
        return if (getDebugMode()) {
            EnvironmentConfig.valueOf(
                localSharedPreferences.getString(
                    KEY_SELECTED_ENVIRONMENT_CONFIG_MANAGER,
                    EnvironmentConfig.DEV.name,
                ) ?: EnvironmentConfig.DEV.name,
            )
        } else {
            EnvironmentConfig.valueOf(
                localSharedPreferences.getString(
                    KEY_SELECTED_ENVIRONMENT_CONFIG_MANAGER,
                    EnvironmentConfig.PROD_US.name,
                ) ?: EnvironmentConfig.PROD_US.name,
            )
        }
    }

    override fun setSelectedConfigManagerEnvironment(value: EnvironmentConfig) {
        localSharedPreferences.edit().apply {
            putString(KEY_SELECTED_ENVIRONMENT_CONFIG_MANAGER, value.name)
            apply()
        }
    }

    override fun getShowTryDemo(): Boolean {
        return localSharedPreferences.getBoolean(KEY_TRY_DEMO, false)
    }

    override fun setShowTryDemo(value: Boolean) {
        localSharedPreferences.edit().apply {
            putBoolean(KEY_TRY_DEMO, value)
            apply()
        }
    }

    /**
     * The logo is kept as a Base64 string, because SharedPreferences cannot hold a Bitmap. It
     * returns null only when the key was never written.
     */
    override fun getInitialScreenLogo(): Bitmap? {
        val base64String = localSharedPreferences.getString(KEY_INITIAL_SCREEN_LOGO, null)
        return if (base64String != null) {
            // decode base64 to bitmap
            CommonUtils.decodeBase64(base64String)
        } else {
            null
        }
    }

    override fun setInitialScreenLogo(value: Bitmap?) {
        // A null argument writes nothing, so any logo stored earlier remains in place.
        if (value == null) return
        localSharedPreferences.edit().apply {
            putString(KEY_INITIAL_SCREEN_LOGO, CommonUtils.encodeToBase64(value))
            apply()
        }
    }

    /**
     * Returns the stored int, or 0 when unset.
     */
    override fun getInitialScreenTitle(): Int? {
        return localSharedPreferences.getInt(KEY_INITIAL_SCREEN_TITLE, 0)
    }

    override fun setInitialScreenTitle(value: Int?) {
        localSharedPreferences.edit().apply {
            // A null argument is stored as 0, which the getter returns unchanged.
            putInt(KEY_INITIAL_SCREEN_TITLE, value ?: 0)
            apply()
        }
    }

    override fun getInitialScreenDescription(): Int? {
        return localSharedPreferences.getInt(KEY_INITIAL_SCREEN_DESCRIPTION, 0)
    }

    override fun setInitialScreenDescription(value: Int?) {
        localSharedPreferences.edit().apply {
            putInt(KEY_INITIAL_SCREEN_DESCRIPTION, value!!)
            apply()
        }
    }
    /**
     * Defaults to false. It decides the fallback values of both environment getters.
     */
    override fun getDebugMode(): Boolean {
        return localSharedPreferences.getBoolean(KEY_DEBUG_MODE, false)
    }

    override fun setDebugMode(value: Boolean) {
        localSharedPreferences.edit().apply {
            putBoolean(KEY_DEBUG_MODE, value)
            apply()
        }
    }

    /**
     * Reads the int code and maps it back through LogoutOnErrorBehaviour.fromInt. When unset, the
     * code of LOGOUT_BEHAVIOUR_AT_ANY_POSSIBLE_ERROR is used.
     */
    override fun getLogoutOnErrorBehaviour(): LogoutOnErrorBehaviour {
        return LogoutOnErrorBehaviour.fromInt(
            localSharedPreferences.getInt(
                KEY_LOGOUT_BEHAVIOUR,
                LogoutOnErrorBehaviour.LOGOUT_BEHAVIOUR_AT_ANY_POSSIBLE_ERROR.value,
            ),
        )
    }

    override fun setLogoutOnErrorBehaviour(value: LogoutOnErrorBehaviour) {
        localSharedPreferences.edit().apply {
            putInt(KEY_LOGOUT_BEHAVIOUR, value.value)
            apply()
        }
    }

    /**
     * KEY_LOCAL_PREFERENCES names the file itself, and the rest are entry keys. Changing any of
     * these strings leaves data written under the old name unreachable.
     */
    companion object {
        private const val KEY_LOCAL_PREFERENCES = "keyLocalPreferences"
        private const val KEY_VZC_VERSION = "keyVersion"
        private const val KEY_SELECTED_PLATFORM = "keySelectedPlatform"
        private const val KEY_SELECTED_REGION = "keySelectedRegion"
        private const val KEY_SELECTED_REGION_ENDPOINT = "keySelectedRegionEndpoint"
        private const val KEY_SELECTED_REGION_INDEX = "keySelectedRegionIndex"
        private const val KEY_SELECTED_ENVIRONMENT = "keySelectedEnvironment"
        private const val KEY_SELECTED_ENVIRONMENT_CONFIG_MANAGER = "keySelectedEnvironmentConfigManager"
        private const val KEY_TRY_DEMO = "keyTryDemo"
        private const val KEY_INITIAL_SCREEN_LOGO = "keyInitialScreenLogo"
        private const val KEY_INITIAL_SCREEN_TITLE = "keyInitialScreenTitle"
        private const val KEY_INITIAL_SCREEN_DESCRIPTION = "keyInitialScreenDescription"
        private const val KEY_DEBUG_MODE = "keyDebugMode"
        private const val KEY_LOGOUT_BEHAVIOUR = "KeyLogoutOnErrorBehaviour"
    }
}
