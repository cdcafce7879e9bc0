/*
 * Declares the two sides of the login screen. The View shows loading and warnings, fills in
 * fields, opens the policy, terms and forgot-password pages and navigates to platform or region
 * selection. The Presenter takes the screen's events: creation, button clicks, username updates,
 * environment choice and the results of location and forgot-password pages. The View gets its
 * Presenter through setPresenter. startAuth0Login receives a username together with the chosen
 * VZCLocation, while the Presenter's location methods pass platform and region as Int ids.
 */
package com.telmera.vzcauth.login

import com.telmera.vzcauth.data.UserDiscoveryEnvironment
import com.telmera.vzcauth.data.VZCLocation

interface LoginContract {
    interface View {
        fun setPresenter(presenter: Presenter)
        fun showLoading()
        fun hideLoading()
        fun showEnvironmentSelector()
        fun initEnvironmentSpinner(environments: List<UserDiscoveryEnvironment>)
        fun openRevealPrivacyPolicyPage()
        fun openFleetPrivacyPolicyPage()
        fun openTermsAndConditions()
        fun openForgotPasswordPage()
        fun showLoginError()
        fun showConnectionError()
        fun showUsernameWarning()
        fun showPasswordWarning()
        fun setUsername(username: String)
        fun setPassword(password: String)
        fun showPasswordField()
        fun focusOnPasswordField()
        fun navigateToPlatformSelectionPage()
        fun navigateToRegionSelectionPage()
        fun startAuth0Login(username: String, location: VZCLocation)
        fun sendSuccessBroadcast()
    }

    interface Presenter {
        fun onCreate()
        fun loginButtonClicked(username: String, password: String)
        fun privacyPolicyClicked()
        fun termsAndConditionsClicked()
        fun forgotPasswordClicked()
        fun userDiscoveryEnvironmentSelected(environment: UserDiscoveryEnvironment)
        fun onStopCalled()
        fun hasCredentialError()
        fun onUserNameUpdate(username: String)
        fun showLoading()
        fun continueAuthentication(platformId: Int, regionId: Int)
        fun onLocationSelected(platformId: Int, regionId: Int)
        fun onForgotPasswordResult(username: String?)
        fun onContinueClicked(username: String)
        fun userDiscoveryService(username: String)
    }
}
