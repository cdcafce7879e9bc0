/*
 * Drives the forgot-password screen. A reset click validates the username, then user discovery
 * decides whether the user's location is known or whether the user must pick a platform or region.
 * Once one location is settled, it is saved to local preferences and the controller sends the
 * request, with this presenter as the listener so that each result becomes a view call. A platform
 * or region choice comes back through onLocationSelected, which reads the username saved in the
 * session on the click, so resetButtonClicked must run first.
 */
package com.telmera.vzcauth.forgotPassword

import android.util.Patterns
import com.telmera.vzcauth.data.VZCLocation
import com.telmera.vzcauth.data.VZCPlatform
import com.telmera.vzcauth.navigation.NavigationHelper
import com.telmera.vzcauth.network.forgotPassword.ForgotPasswordErrorType
import com.telmera.vzcauth.preferences.LocalPreferenceProvider
import com.telmera.vzcauth.preferences.SessionPreferenceProvider
import com.telmera.vzcauth.userDiscovery.IUserDiscoveryCallback
import com.telmera.vzcauth.userDiscovery.UserDiscoveryController

internal class ForgotPasswordPresenter(
    private val view: ForgotPasswordContract.View,
    private val forgotPasswordController: ForgotPasswordController,
    private val localPreferenceProvider: LocalPreferenceProvider,
    private val sessionSharedPreferences: SessionPreferenceProvider,
    private val userDiscoveryController: UserDiscoveryController
) : ForgotPasswordContract.Presenter, ForgotPasswordListener {

    init {
        // The presenter registers itself with the view on construction so the view can forward
        // clicks and selection results to it.
        view.presenter = this
    }

    override fun resetButtonClicked(username: String) {
        view.showLoading()
        // Loading is shown before validation. In the blank case, onFailure hides it again and
        // shows the username warning.
        if (username.isBlank()) {
            onFailure(ForgotPasswordErrorType.USERNAME_REQUIRED)
        } else {
            sessionSharedPreferences.setUsername(username)
            discoverUserLocation(username)
        }
    }

    private fun discoverUserLocation(username: String) {
        userDiscoveryController.discovery(
            username,
            forgotPasswordController.getInitializedLocationList(),
            localPreferenceProvider.getSelectedEnvironment(),
            object : IUserDiscoveryCallback {
                override fun onSingleLocation(location: VZCLocation) {
                    // Discovery found exactly one location. It is saved before the request because
                    // the controller reads the platform and endpoint from preferences.
                    saveLocationSelected(location)
                    forgotPasswordController.forgotPassword(username, this@ForgotPasswordPresenter)
                }

                override fun onMultiplePlatforms() {
                    view.navigateToPlatformSelectionPage()
                }

                override fun onMultipleRegions() {
                    view.navigateToRegionSelectionPage()
                }

                // When no location is available, and also when discovery fails, the user is sent
                // to choose one if the known locations allow it.
                override fun onNotAvailableLocation() {
                    invokeSelfSelection()
                }

                override fun onFailure() {
                    invokeSelfSelection()
                }
            }
        )
    }

    override fun onLocationSelectionError() {
        view.hideLoading()
        view.showForgotPasswordError()
        val username = sessionSharedPreferences.getUsername()
        // The field is refilled only when a non-blank username was saved earlier.
        if (username.isNotBlank()) {
            view.setUsername(username)
        }
    }

    override fun onLocationSelected(platformId: Int, regionId: Int) {
        // If no location matches, the generic error is shown and nothing is sent.
        val selectedLocation: VZCLocation = getSelectedLocation(platformId, regionId) ?: run {
            view.showForgotPasswordError()
            view.hideLoading()
            return
        }
        // REVEAL needs the username to be an email address, checked with Android's email pattern.
        // For example, "jdoe" on REVEAL shows the invalid-email message and sends nothing, while
        // other platforms skip this check.
        if (platformId == VZCPlatform.REVEAL.id() && !isEmailValid(sessionSharedPreferences.getUsername())) {
            view.showInvalidEmailMessage()
            view.hideLoading()
        } else {
            saveLocationSelected(selectedLocation)
            forgotPasswordController.forgotPassword(sessionSharedPreferences.getUsername(), this)
        }
    }

    private fun getSelectedLocation(platformId: Int, regionId: Int): VZCLocation? {
        // The first location that matches the platform, the region and the currently selected
        // environment is returned, and any later duplicates are ignored.
        for (location in userDiscoveryController.locations) {
            if (location.platform.id() == platformId && location.region.id() == regionId &&
                location.environment == localPreferenceProvider.getSelectedEnvironment()
            ) {
                return location
            }
        }
        return null
    }

    private fun isEmailValid(username: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(username).matches()
    }

    private fun saveLocationSelected(location: VZCLocation) {
        localPreferenceProvider.setSelectedPlatform(location.platform)
        localPreferenceProvider.setSelectedRegion(location.region)
        // The stored endpoint is the region's API base URL, which the controller later passes to
        // the use case.
        localPreferenceProvider.setSelectedRegionEndpoint(location.regionConfig.apiBaseUrl())
    }

    override fun onSuccess() {
        // Loading is not hidden here; the view moves on to the sent page instead.
        view.openForgotPasswordSentPage()
    }

    override fun onFailure(forgotPasswordErrorType: ForgotPasswordErrorType) {
        view.hideLoading()
        // For any other error type, only the loading indicator is hidden.
        when (forgotPasswordErrorType) {
            ForgotPasswordErrorType.USERNAME_REQUIRED -> view.showUsernameWarning()
            ForgotPasswordErrorType.NO_CONNECTION -> view.showConnectionError()
            ForgotPasswordErrorType.UNSUCCESSFUL_RESPONSE -> view.showForgotPasswordError()
            else -> {
            }
        }
    }

    override fun onUnexpectedActivityResult() {
        view.hideLoading()
    }

    private fun invokeSelfSelection() {
        // The initial state worked out from the discovered locations picks the page. Any state
        // other than platform or region selection ends with the generic error.
        when (NavigationHelper.getInitialState(userDiscoveryController.locations)) {
            NavigationHelper.VZCAuthState.PLATFORM_SELECTION -> view.navigateToPlatformSelectionPage()
            NavigationHelper.VZCAuthState.REGION_SELECTION -> view.navigateToRegionSelectionPage()
            else -> {
                view.hideLoading()
                view.showForgotPasswordError()
            }
        }
    }
}
