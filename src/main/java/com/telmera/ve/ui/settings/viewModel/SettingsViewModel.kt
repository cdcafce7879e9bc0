/*
 * Backs a settings screen where each button handler fires a one-shot event that the view observes
 * through a read-only LiveData getter. retrieveUserPreferences loads the user's profile over the
 * network and posts the full name, user name and avatar initials for display. Both the success and
 * the error callbacks hide the progress bar. The purchase-camera button starts hidden and is shown
 * only after a successful load when the stored preferences report a reveal account.
 * logoutConfirmed ends the authorization session and clears cached preferences from the same
 * preferences file that the visibility check reads.
 */
package com.telmera.ve.ui.settings.viewModel

import android.app.Application
import android.content.SharedPreferences
import android.view.View
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telmera.ve.access.ProvidesVideoAuthorization
import com.telmera.ve.network.userPreference.IUserPreferencesNetworkDataSource
import com.telmera.ve.sharedPreferences.PreferenceHelper
import com.telmera.ve.sharedPreferences.UserPreferencesHelper
import com.telmera.ve.ui.lifecycle.SingleLiveEvent
import com.telmera.ve.ui.utils.generateAvatarInitials
import org.koin.core.KoinComponent
import org.koin.core.inject

class SettingsViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    private val authorizationProvider: ProvidesVideoAuthorization by inject()

    /**
     * One named file serves both the reveal-account check and the cache clear on logout, so the
     * two always act on the same store.
     */
    private val prefs: SharedPreferences =
        PreferenceHelper.customPrefs(application.applicationContext, "com.telmera.ve.filter_user_preferences_file")

    val avatarText = MutableLiveData<String>()
    val fullName = MutableLiveData<String>()
    val userName = MutableLiveData<String>()
    /**
     * Each event is private and exposed below only as LiveData, so observers can react to it but
     * cannot fire it.
     */
    private val logoutButtonLiveEvent = SingleLiveEvent<Any>()
    private val changeVersionLiveEvent = SingleLiveEvent<Any>()
    private val activateDashcamsEvent = SingleLiveEvent<Any>()
    private val purchaseCameraButtonEvent = SingleLiveEvent<Any>()
    private val helpCenterButtonEvent = SingleLiveEvent<Any>()
    private val contactUsButtonEvent = SingleLiveEvent<Any>()
    private val privacyPolicyButtonEvent = SingleLiveEvent<Any>()
    private val doneButtonLiveEvent = SingleLiveEvent<Any>()
    private val userPreferencesAPIError = SingleLiveEvent<Any>()
    private val showHidePurchaseCameraButtonEvent = SingleLiveEvent<Int>()
    val logoutButtonPressed: LiveData<Any>
        get() {
            return this.logoutButtonLiveEvent
        }
    val activateDashcamsButtonPressed: LiveData<Any>
        get() {
            return this.activateDashcamsEvent
        }
    val changeVersionPressed: LiveData<Any>
        get() = this.changeVersionLiveEvent
    val purchaseCamerasButtonPressed: LiveData<Any>
        get() {
            return this.purchaseCameraButtonEvent
        }
    val helpCenterButtonPressed: LiveData<Any>
        get() {
            return this.helpCenterButtonEvent
        }
    val contactUsButtonPressed: LiveData<Any>
        get() {
            return this.contactUsButtonEvent
        }
    val privacyPolicyButtonPressed: LiveData<Any>
        get() {
            return this.privacyPolicyButtonEvent
        }
    val doneButtonPressed: LiveData<Any>
        get() {
            return this.doneButtonLiveEvent
        }
    val userPreferencesAPIErrorOccurred: LiveData<Any>
        get() {
            return this.userPreferencesAPIError
        }
    val showHidePurchaseCameraButton: LiveData<Int>
        get() {
            return this.showHidePurchaseCameraButtonEvent
        }

    /**
     * Starts visible and stays so until the network request in retrieveUserPreferences calls back
     * on either path.
     */
    val progressBarVisibility = ObservableInt(View.VISIBLE)
    /**
     * Starts as GONE, and no method in this class changes it.
     */
    val changeVersionButtonVisibility = ObservableInt(View.GONE)

    private val userPreferencesNetworkDataSource: IUserPreferencesNetworkDataSource by inject()

    init {
        // postValue makes observers first see GONE, so the purchase button stays hidden until a
        // successful load confirms a reveal account.
        showHidePurchaseCameraButtonEvent.postValue(View.GONE)
    }

    fun logout() {
        logoutButtonLiveEvent.call()
    }

    fun changeVersion() {
        changeVersionLiveEvent.call()
    }

    fun activateDashcams() {
        activateDashcamsEvent.call()
    }

    fun purchaseCamerasButton() {
        purchaseCameraButtonEvent.call()
    }

    fun helpCenterButton() {
        helpCenterButtonEvent.call()
    }

    fun contactUsButton() {
        contactUsButtonEvent.call()
    }

    fun privacyPolicyButton() {
        privacyPolicyButtonEvent.call()
    }

    fun done() {
        doneButtonLiveEvent.call()
    }

    /**
     * Unlike logout(), which only fires an event, this performs the sign-out and then clears the
     * cached preferences.
     */
    fun logoutConfirmed() {
        authorizationProvider.onLogout()
        UserPreferencesHelper(prefs).clearCache()
    }

    fun retrieveUserPreferences() {
        userPreferencesNetworkDataSource.getUserPreferences({
            progressBarVisibility.set(View.GONE)

            // A null response or a null or empty name becomes "", so the !! never throws. For
            // example, a null response posts "" here and passes "" to generateAvatarInitials.
            val fullName: String = if (it?.fullName.isNullOrEmpty()) {
                ""
            } else {
                it?.fullName
            }!!
            this.fullName.postValue(fullName)
            // Posts null when the response itself is null.
            this.userName.postValue(it?.userName)
            val initials = generateAvatarInitials(fullName, 2)
            avatarText.postValue(initials)
            if (UserPreferencesHelper(prefs).isRevealAccount()) {
                showHidePurchaseCameraButtonEvent.postValue(View.VISIBLE)
            } else {
                showHidePurchaseCameraButtonEvent.postValue(View.GONE)
            }
        })
        {
            // setValue, unlike the postValue calls on the success path, must run on the main
            // thread, so this callback is expected to arrive there.
            progressBarVisibility.set(View.GONE)
            userPreferencesAPIError.setValue(true)
        }
    }
}
