/*
 * The forgot-password page is split into a View and a Presenter. The view passes reset clicks and
 * the results of the platform and region selection pages to the presenter. The presenter drives
 * loading, error messages and navigation back through the View.
 */
package com.telmera.vzcauth.forgotPassword

interface ForgotPasswordContract {
    interface View {
        var presenter: Presenter
        fun showLoading()
        fun hideLoading()
        fun showConnectionError()
        fun showForgotPasswordError()
        fun showInvalidEmailMessage()
        fun setUsername(username: String)
        fun openForgotPasswordSentPage()
        fun showUsernameWarning()
        fun navigateToPlatformSelectionPage()
        fun navigateToRegionSelectionPage()
    }

    interface Presenter {
        fun resetButtonClicked(username: String)
        fun onLocationSelected(platformId: Int, regionId: Int)
        fun onLocationSelectionError()
        fun onUnexpectedActivityResult()
    }
}
