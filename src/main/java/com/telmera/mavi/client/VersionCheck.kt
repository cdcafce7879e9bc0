package com.telmera.mavi.client

import android.content.Context
import com.google.gson.GsonBuilder
import com.telmera.mavi.activity.VersioningDisplayController
import com.telmera.mavi.api.VersionCheckAPI
import com.telmera.mavi.api.VersioningResponse
import com.telmera.mavi.storage.VersionDataStore
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Entry point for using the Mavi Version Check
 */
class VersionCheck(builder: Builder) : Callback<VersioningResponse> {

    private val environment: Environment
    private val appId: String
    private var baseURL: String? = null
    private val context: Context
    private val appVersion: String
    private val testResponse: VersioningResponse?
    private var onChecked: (VersioningResponse) -> Unit = {}

    init {
        val environment = builder.environment
        val appId = builder.appIdentifier
        val context = builder.context
        val appVersion = builder.appVersion

        // Test response is optional; every other builder field is required, so build fails fast
        // instead of crashing later on a null.
        if (environment == null ||
                appId == null ||
                context == null ||
                appVersion == null) {
            throw RuntimeException("You have not initialised Version Check correctly")
        }

        this.environment = environment
        this.appId = appId
        this.context = context
        this.appVersion = appVersion
        this.testResponse = builder.testResponse
    }

    /**
     * Clears the stored run state and version information
     */
    fun reset() {
        // Reset marks the app as already run, so the next makeRequest goes to the network instead
        // of being skipped as a first run.
        VersionDataStore.setAppHasRun(context)
        // A default response is recorded as the shown message, replacing the stored one so an
        // earlier update message can be shown again.
        VersionDataStore.setMaviMessageShown(VersioningResponse(), context)
        VersionDataStore.clearVersionInfo(context)
    }

    /**
     * Run this to go ahead and make a check against Mavi; [onChecked] gets the answer once it is handled
     * (a default one when nothing was asked or nothing came back)
     */
    fun makeRequest(onChecked: (VersioningResponse) -> Unit = {}) {
        this.onChecked = onChecked
        // A stored answer belongs to one version: another version drops it.
        VersionDataStore.setCurrentVersion(context, appVersion)
        val saved = VersionDataStore.getVersionInfo(context)
        // A test response bypasses the network and the first-run check entirely, and is never
        // saved to storage.
        if (testResponse != null) {
            handleResponse(testResponse)
        } else if (saved.status == VERSION_EOL) {
            // An end-of-life version stays so: its saved answer is shown again without asking.
            handleResponse(saved)
        } else {
            /**
             * If this is the first time the app has ever been run
             * Don't request the versioning yet,
             * Store it and we will request on the next run
             */
            if (!VersionDataStore.isFirstRun(context)) {
                val builder = OkHttpClient.Builder()

                baseURL = environment.url

                // The request is queued asynchronously; results arrive through onResponse or
                // onFailure.
                baseURL?.let {

                    val retrofit = Retrofit.Builder()
                            .baseUrl(it)
                            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
                            .client(builder.build())
                            .build()

                    val versioningAPIClient = retrofit.create(VersionCheckAPI::class.java)

                    val versioningResponse = versioningAPIClient.getVersionInfo(appId, Platform.ANDROID.value.toString(), appVersion)

                    versioningResponse?.enqueue(this)
                }
            } else {
                // On first run nothing is requested; only the run flag is stored, so the check
                // happens on the next launch.
                VersionDataStore.setAppHasRun(context)
                onChecked(VersioningResponse())
            }
        }
    }

    /**
     * @param call Retrofit2 Call interface to allow retrofit to make a request
     * @param response Response generated from the request to Mavi
     */
    override fun onResponse(call: Call<VersioningResponse>, response: Response<VersioningResponse>) {
        val versioningResponse: VersioningResponse? = response.body()
        //if the response was valid and data came back
        if (response.code() == 200 && versioningResponse != null) {
            /**
             * If the current message has been show skip calling the event
             */
            if (versioningResponse.status == VERSION_UPDATE_AVAILABLE && !shouldShowMessage(versioningResponse, context)) {
                // A default response has status 1 (OK), which handleResponse ignores, so nothing
                // is displayed.
                handleResponse(VersioningResponse())
                return
            }

            VersionDataStore.saveVersionInfo(versioningResponse, context)
            handleResponse(versioningResponse)
        } else {
            // No status for this version: nothing is shown.
            handleResponse(VersioningResponse())
        }
    }

    /**
     *  Returns false when this response matches the message already shown
     */
    private fun shouldShowMessage(versioningResponse: VersioningResponse, context: Context): Boolean {
        // Identity is the data-class hash of message, status and link, so changing any of them
        // counts as a new message.
        return versioningResponse.hashCode() != VersionDataStore.getMaviMessageShownId(context)
    }

    /**
     * @param response Response to be worked on
     */
    private fun handleResponse(response: VersioningResponse) {
        // Status 1 (OK) and unknown values fall through with no action.
        when (response.status) {
            VERSION_UPDATE_AVAILABLE -> {
                VersioningDisplayController.showNewVersionActivity(context, response)
            }
            VERSION_NEAR_EOL -> {
                VersioningDisplayController.showNearEolActivity(context, response)
            }
            VERSION_EOL -> {
                VersioningDisplayController.showEolActivity(context, response)
            }

            VERSION_OFFLINE -> {
                VersioningDisplayController.showOfflineActivity(context, response)
            }
        }
        onChecked(response)
    }


    /**
     *  @param call original call
     *
     */
    override fun onFailure(call: Call<VersioningResponse>, t: Throwable) {
        // Network failures are treated as OK: the default status 1 shows nothing, so the app
        // continues without a prompt.
        handleResponse(VersioningResponse())
    }

    class Builder {
        var environment: Environment? = null
        var appIdentifier: String? = null
        var testResponse: VersioningResponse? = null
        var context: Context? = null
        var appVersion: String? = null

        fun withEnvironment(value: Environment?) = apply { this.environment = value }

        fun withAppIdentifier(value: String?) = apply { this.appIdentifier = value }

        /**
         * Unlike the other setters this takes a non-null value; leaving it unset means a real
         * request is made.
         */
        fun withTestResponse(value: VersioningResponse) = apply { this.testResponse = value }

        fun withContext(value: Context?) = apply { this.context = value }

        fun withAppVersion(value: String?) = apply { this.appVersion = value }

        fun build(): VersionCheck {
            return VersionCheck(this)
        }
    }

    companion object {

        const val VERSION_OK = 1
        const val VERSION_UPDATE_AVAILABLE = 2
        const val VERSION_NEAR_EOL = 3
        const val VERSION_EOL = 4
        const val VERSION_OFFLINE = 5

        const val VERSION_RESPONSE = "MAVI_RESPONSE"
        const val VERSION_RESPONSE_EXTRA = "MAVI_RESPONSE_EXTRA"

        const val WHATS_NEW_STRING = "WHATS_NEW_STRING"
    }
}
