/*
 * Stores per-user settings and on-device selections in a Preferences DataStore taken from
 * SharedPreferencesHelper, with each setting under its own typed key. The suspend getters read one
 * snapshot with data.first(). The Flow getters map every later emission and apply the same
 * defaults. Lists and arrays are saved as JSON strings through the injected Json instance and
 * decoded on read. Every private setter is called only from setUserPreferences, which copies one
 * server UserPreferences object into many keys; clearCache wipes the whole store.
 */
package com.telmera.ve.data.sharedPreferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.telmera.ve.data.model.Permission
import com.telmera.ve.data.model.UserPreferences
import com.telmera.ve.data.model.videoDetail.EventGenerationTypeEnum
import com.telmera.ve.data.network.eventList.EventQueryRequestHelper
import com.telmera.ve.data.sharedPreferences.model.DriverProfileDriversSortEnum
import com.telmera.ve.data.sharedPreferences.model.PermissionType
import com.telmera.ve.domain.permissionsUtils.PermissionsUtils
import com.telmera.ve.domain.utils.DateTimeStringUtils
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class UserPreferencesHelper(
    sharedPreferencesHelper: SharedPreferencesHelper,
    private val jsonParser: Json
) {
    /**
     * All keys below live in this one store, so clear() in clearCache removes every key in it, not
     * only the ones declared here.
     */
    private val dataStore: DataStore<Preferences> = sharedPreferencesHelper.dataStore

    private val audioRecordingEnabled = booleanPreferencesKey("prefs_audio_recording_enabled")
    /**
     * Holds a JSON-encoded list of Int ids, not a single value.
     */
    private val eventGenerationType = stringPreferencesKey("prefs_events_generation_types")
    private val preferredClassifications = stringPreferencesKey("prefs_preferred_classifications")

    private val speedUnit = stringPreferencesKey("prefs_speed_unit")
    private val hasVodPermission = booleanPreferencesKey("prefs_events_vod_has_permission")
    private val coachingLevel = stringPreferencesKey("prefs_user_coaching_level")
    /**
     * Number of days, used by getEarliestDateForAccountDataPlan as a lookback window.
     */
    private val accountDataPlan = intPreferencesKey("prefs_account_data_plan")
    private val dataPlanDateUTCString = stringPreferencesKey("prefs_account_data_plan_date_utc")
    private val isRevealAccount = booleanPreferencesKey("prefs_is_reveal_user")
    private val preferredGenerationType = stringPreferencesKey("prefs_events_preferred_generation_types")
    private val permissions = stringPreferencesKey("prefs_permissions")
    private val fullName = stringPreferencesKey("prefs_account_full_name")
    private val userName = stringPreferencesKey("prefs_account_username")

    /**
     * The LOCAL keys hold on-device selections that setUserPreferences never writes. Each holds a
     * JSON Int array, and the key is removed when its setter gets null.
     */
    private val groupsSelected = stringPreferencesKey("LOCAL_GROUPS_SELECTED")
    private val vehiclesFromGroups = stringPreferencesKey("LOCAL_VEHICLES_SELECTED_FROM_GROUPS")
    private val driversFromGroups = stringPreferencesKey("LOCAL_DRIVERS_SELECTED_FROM_GROUPS")
    private val vehiclesSelected = stringPreferencesKey("LOCAL_VEHICLES_SELECTED")
    private val driversSelected = stringPreferencesKey("LOCAL_DRIVERS_SELECTED")
    private val minorEventBehaviourCounters = booleanPreferencesKey("LOCAL_MINOR_EVENT_BEHAVIOUR_COUNTERS_ENABLED")
    private val minorEventBehavioursTrend = booleanPreferencesKey("LOCAL_MINOR_EVENT_BEHAVIOURS_TREND_ENABLED")
    private val minorEventVideoClass = booleanPreferencesKey("LOCAL_MINOR_EVENT_VIDEO_CLASS_ENABLED")

    private val driverProfileDriversSort = stringPreferencesKey("DRIVER_PROFILE_DRIVERS_SORT")

    /**
     * Returns null when nothing is stored. A stored string that is not a valid JSON Int array
     * makes decodeFromString throw here, because this getter has no catch as getDriversSelected
     * does.
     */
    suspend fun getPreferredClassifications(): Array<Int>? {
        val prefs: Preferences = dataStore.data.first()
        return prefs[preferredClassifications]?.let {
            jsonParser.decodeFromString<Array<Int>>(it)
        }
    }

    /**
     * Also written by setUserPreferences on every server sync, which overwrites any earlier value.
     */
    suspend fun setPreferredClassifications(value: Array<Int>) {
        dataStore.edit { prefs ->
            prefs[preferredClassifications] = jsonParser.encodeToString(value)
        }
    }

    /**
     * An empty string counts as unset, and setUserPreferences writes "" when the server sends no
     * unit, so the locale fallback still applies. For example, a default locale with country "GB"
     * gives "mph" and "DE" gives "kph".
     */
    suspend fun getSpeedUnits(): String {
        val prefs: Preferences = dataStore.data.first()
        val speedUnits = prefs[speedUnit]
        return if (speedUnits.isNullOrEmpty()) {
            val country = Locale.getDefault().country
            when {
                country.equals("US", ignoreCase = true) || country.equals("GB", ignoreCase = true) -> "mph"
                else -> "kph"
            }
        } else {
            speedUnits
        }
    }

    private suspend fun setSpeedUnits(value: String) {
        dataStore.edit { prefs ->
            prefs[speedUnit] = value
        }
    }

    suspend fun getHasVodPermission(): Boolean {
        val prefs: Preferences = dataStore.data.first()
        // A missing key means no video-on-demand permission.
        return prefs[hasVodPermission] ?: false
    }

    private suspend fun setHasVodPermission(value: Boolean) {
        dataStore.edit { prefs ->
            prefs[hasVodPermission] = value
        }
    }

    suspend fun getAudioRecordingEnabled(): Boolean {
        val prefs: Preferences = dataStore.data.first()
        return prefs[audioRecordingEnabled] ?: false
    }

    private suspend fun setAudioRecordingEnabled(isAudioEnabled: Boolean) {
        dataStore.edit { prefs ->
            prefs[audioRecordingEnabled] = isAudioEnabled
        }
    }

    /**
     * Null removes the key so getCoachingLevel returns null instead of a stale level; otherwise
     * the numeric id is saved as a string.
     */
    private suspend fun setCoachingLevel(permissionType: PermissionType?) {
        if (permissionType != null) {
            dataStore.edit { prefs ->
                prefs[coachingLevel] = permissionType.id.toString()
            }
        } else {
            dataStore.edit { prefs ->
                prefs.remove(coachingLevel)
            }
        }
    }

    /**
     * Turns the stored id string back into a PermissionType through valueOf(Int); a non-numeric
     * stored value would make toInt throw.
     */
    suspend fun getCoachingLevel(): PermissionType? {
        val prefs: Preferences = dataStore.data.first()
        val prefValue = prefs[coachingLevel]

        if (!prefValue.isNullOrEmpty()) {
            return PermissionType.valueOf(prefValue.toInt())
        }
        return null
    }

    /**
     * Uses the same id-to-type mapping as getCoachingLevel, emitting null while the key is absent
     * and a new value after each store change.
     */
    fun getCoachingLevelFlow(): Flow<PermissionType?> = dataStore.data
        .map { prefs ->
            prefs[coachingLevel]?.let { PermissionType.valueOf(it.toInt()) }
        }

    suspend fun getEarliestDateForAccountDataPlan(): Date {
        val prefs: Preferences = dataStore.data.first()
        // Falls back to a 7-day data plan when none is stored
        val daysToSubtract = prefs[accountDataPlan] ?: 7
        return DateTimeStringUtils.todayDateMinusXDays(daysToSubtract)
    }

    private suspend fun setAccountDataPlan(numOfDays: Int) {
        dataStore.edit { prefs ->
            prefs[accountDataPlan] = numOfDays
        }
    }

    /**
     * Null skips the write, so the date saved earlier stays in place rather than being cleared.
     */
    private suspend fun setDataPlanDateUTCString(dateString: String?) {
        dateString?.let {
            dataStore.edit { prefs ->
                prefs[dataPlanDateUTCString] = dateString
            }
        }
    }

    suspend fun getDataPlanDateUTCString(): String {
        val prefs: Preferences = dataStore.data.first()
        // When no date was ever saved, a generated past timestamp is returned, so callers always
        // get a non-null string.
        return prefs[dataPlanDateUTCString] ?: DateTimeStringUtils.generateTimeStampForThePast()
    }

    suspend fun isRevealAccount(): Boolean {
        val prefs: Preferences = dataStore.data.first()
        // Defaults to true when unset, unlike the other boolean flags here, which default to
        // false.
        return prefs[isRevealAccount] ?: true
    }

    fun isRevealAccountFlow(): Flow<Boolean> = dataStore.data
        .map { prefs ->
            prefs[isRevealAccount] ?: true
        }

    suspend fun setIsRevealAccount(isReveal: Boolean) {
        dataStore.edit { prefs ->
            prefs[isRevealAccount] = isReveal
        }
    }

    /**
     * After this, getters fall back to their defaults: for example, isRevealAccount becomes true,
     * speed units follow the locale and the sort becomes Name.
     */
    suspend fun clearCache() {
        dataStore.edit {
            it.clear()
        }
    }

    /**
     * An absent key yields a one-element list holding the HDE id; a stored empty list stays empty
     * and gets no default.
     */
    suspend fun getGenerationTypes(): List<Int> {
        val prefs: Preferences = dataStore.data.first()
        return prefs[eventGenerationType]?.let {
            jsonParser.decodeFromString<List<Int>>(it)
        } ?: listOf(EventGenerationTypeEnum.HDE.id)
    }

    suspend fun setGenerationTypes(eventGenerationTypes: List<Int>) {
        dataStore.edit { prefs ->
            prefs[eventGenerationType] = jsonParser.encodeToString(eventGenerationTypes)
        }
    }

    /**
     * Returns null when never set, so callers can tell "no preference" apart from the HDE default
     * that getGenerationTypes applies.
     */
    suspend fun getPreferredGenerationTypes(): List<Int>? {
        val prefs: Preferences = dataStore.data.first()
        return prefs[preferredGenerationType]?.let {
            jsonParser.decodeFromString<List<Int>>(it)
        }
    }

    suspend fun setPreferredGenerationTypes(eventGenerationTypes: List<Int>) {
        dataStore.edit { prefs ->
            prefs[preferredGenerationType] = jsonParser.encodeToString(eventGenerationTypes)
        }
    }

    /**
     * Returns an empty list when absent; a malformed stored string makes the decode throw.
     */
    suspend fun getPermissions(): List<Permission> {
        val prefs: Preferences = dataStore.data.first()
        return prefs[permissions]?.let { value ->
            jsonParser.decodeFromString<List<Permission>>(value)
        } ?: emptyList()
    }

    private suspend fun setPermissions(value: List<Permission>) {
        dataStore.edit { prefs ->
            prefs[permissions] = jsonParser.encodeToString(value)
        }
    }

    /**
     * Each setter below runs its own edit transaction, so the writes are not atomic as a group,
     * and a Flow collector can see a state where only some fields are updated.
     */
    suspend fun setUserPreferences(userPreferences: UserPreferences) {
        (userPreferences.featureToggles["audioRecordingEnabled"] as Boolean?)?.let {
            // Written only when the toggle map holds a non-null value for this key; otherwise the
            // stored flag keeps its earlier value.
            setAudioRecordingEnabled(it)
        }
        // A null unit becomes "", which getSpeedUnits treats as unset and resolves from the
        // locale.
        val speedUnits = userPreferences.speedUnits ?: ""
        setSpeedUnits(speedUnits)
        setHasVodPermission(userPreferences.isVideoOnDemandEnabled)
        setAccountDataPlan(userPreferences.dataPlanDays)
        // If the conversion yields null, setDataPlanDateUTCString skips the write and the previous
        // date is kept.
        setDataPlanDateUTCString(DateTimeStringUtils.convertPreferenceUtcToUtcAPIString(userPreferences.dataPlanDateUTC))
        setPermissions(userPreferences.permissions)
        setFullName(userPreferences.fullName ?: "")
        setUsername(userPreferences.userName ?: "")
        // The stored classifications come from both the VOD flag and the server list, as combined
        // by EventQueryRequestHelper.
        setPreferredClassifications(
            EventQueryRequestHelper.fromPreferredClassificationsToArray(
                userPreferences.isVideoOnDemandEnabled,
                userPreferences.preferredClassifications))

        val permissionTypes = PermissionsUtils.getCoachingType(userPreferences.permissions)
        // The coaching level is cleared unless coaching is enabled and the permissions give a
        // type. For example, if coaching is enabled but getCoachingType returns null, the key is
        // removed.
        if (!userPreferences.isCoachingExperienceEnabled || permissionTypes == null) {
            setCoachingLevel(null)
        } else {
            setCoachingLevel(permissionTypes)
        }
    }

    /**
     * Emits "" while no name is stored, including after clearCache.
     */
    fun getFullNameFlow(): Flow<String> =
        dataStore.data
            .map { prefs ->
                prefs[fullName] ?: ""
            }

    private suspend fun setFullName(name: String) {
        dataStore.edit { prefs ->
            prefs[fullName] = name
        }
    }

    fun getUsernameFlow(): Flow<String> =
        dataStore.data
            .map { prefs ->
                prefs[userName] ?: ""
            }

    private suspend fun setUsername(name: String) {
        dataStore.edit { prefs ->
            prefs[userName] = name
        }
    }

    /**
     * Returns null when nothing is selected; a malformed stored value throws on decode.
     */
    suspend fun getGroupsSelected(): Array<Int>? {
        val prefs: Preferences = dataStore.data.first()
        return prefs[groupsSelected]?.let {
            jsonParser.decodeFromString<Array<Int>>(it)
        }
    }

    /**
     * Null removes the key so the getter returns null rather than an old array. The four setters
     * below follow the same pattern.
     */
    suspend fun setGroupsSelected(value: Array<Int>?) {
        value?.let {
            dataStore.edit { prefs ->
                prefs[groupsSelected] = jsonParser.encodeToString(value)
            }
        } ?: run {
            dataStore.edit { prefs ->
                prefs.remove(groupsSelected)
            }
        }
    }

    suspend fun getVehiclesFromGroups(): Array<Int>? {
        val prefs: Preferences = dataStore.data.first()
        return prefs[vehiclesFromGroups]?.let {
            jsonParser.decodeFromString<Array<Int>>(it)
        }
    }

    suspend fun setVehiclesFromGroups(value: Array<Int>?) {
        value?.let {
            dataStore.edit { prefs ->
                prefs[vehiclesFromGroups] = jsonParser.encodeToString(value)
            }
        } ?: run {
            dataStore.edit { prefs ->
                prefs.remove(vehiclesFromGroups)
            }
        }
    }

    suspend fun getDriversFromGroups(): Array<Int>? {
        val prefs: Preferences = dataStore.data.first()
        return prefs[driversFromGroups]?.let {
            jsonParser.decodeFromString<Array<Int>>(it)
        }
    }

    suspend fun setDriversFromGroups(value: Array<Int>?) {
        value?.let {
            dataStore.edit { prefs ->
                prefs[driversFromGroups] = jsonParser.encodeToString(value)
            }
        } ?: run {
            dataStore.edit { prefs ->
                prefs.remove(driversFromGroups)
            }
        }
    }

    suspend fun getVehiclesSelected(): Array<Int>? {
        val prefs: Preferences = dataStore.data.first()
        return prefs[vehiclesSelected]?.let {
            jsonParser.decodeFromString<Array<Int>>(it)
        }
    }

    suspend fun setVehiclesSelected(value: Array<Int>?) {
        value?.let {
            dataStore.edit { prefs ->
                prefs[vehiclesSelected] = jsonParser.encodeToString(value)
            }
        } ?: run {
            dataStore.edit { prefs ->
                prefs.remove(vehiclesSelected)
            }
        }
    }

    /**
     * Unlike the other array getters, a decode failure here is caught and printed, and the method
     * returns null as if nothing were selected.
     */
    suspend fun getDriversSelected(): Array<Int>? {
        val prefs: Preferences = dataStore.data.first()
        return prefs[driversSelected]?.let {
            try {
                jsonParser.decodeFromString<Array<Int>>(it)
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
        }
    }

    suspend fun setDriversSelected(value: Array<Int>?) {
        value?.let {
            dataStore.edit { prefs ->
                prefs[driversSelected] = jsonParser.encodeToString(value)
            }
        } ?: run {
            dataStore.edit { prefs ->
                prefs.remove(driversSelected)
            }
        }
    }

    /**
     * This flag and the two below all default to false when unset.
     */
    suspend fun getMinorEventBehaviourCounters(): Boolean {
        val prefs: Preferences = dataStore.data.first()
        val isEnabled = prefs[minorEventBehaviourCounters]
        return isEnabled ?: false
    }

    suspend fun setMinorEventBehaviourCounters(isEnabled: Boolean) {
        dataStore.edit { prefs ->
            prefs[minorEventBehaviourCounters] = isEnabled
        }
    }

    suspend fun getMinorEventBehavioursTrend(): Boolean {
        val prefs: Preferences = dataStore.data.first()
        return prefs[minorEventBehavioursTrend] ?: false
    }

    suspend fun setMinorEventBehavioursTrend(isEnabled: Boolean) {
        dataStore.edit { prefs ->
            prefs[minorEventBehavioursTrend] = isEnabled
        }
    }

    suspend fun getMinorEventVideoClass(): Boolean {
        val prefs: Preferences = dataStore.data.first()
        return prefs[minorEventVideoClass] ?: false
    }

    suspend fun setMinorEventVideoClass(isEnabled: Boolean) {
        dataStore.edit { prefs ->
            prefs[minorEventVideoClass] = isEnabled
        }
    }

    /**
     * Saves the constant's name, so renaming or removing an enum constant makes a stored value
     * throw in valueOf when read back.
     */
    suspend fun setDriverProfileDriversSort(sort: DriverProfileDriversSortEnum) {
        dataStore.edit { prefs ->
            prefs[driverProfileDriversSort] = sort.name
        }
    }

    /**
     * Emits Name while the key is absent or empty, and otherwise maps it the same way as
     * getDriverProfileDriversSort.
     */
    fun getDriverProfileDriversSortFlow(): Flow<DriverProfileDriversSortEnum> =
        dataStore.data.map {
            val sort = it[driverProfileDriversSort]

            if (!sort.isNullOrEmpty()) {
                DriverProfileDriversSortEnum.valueOf(sort)
            } else {
                DriverProfileDriversSortEnum.Name
            }
        }

    /**
     * A stored name with no matching constant makes valueOf throw IllegalArgumentException instead
     * of falling back to Name.
     */
    suspend fun getDriverProfileDriversSort(): DriverProfileDriversSortEnum {
        val prefs: Preferences = dataStore.data.first()
        val sort = prefs[driverProfileDriversSort]

        return if (!sort.isNullOrEmpty()) {
            DriverProfileDriversSortEnum.valueOf(sort)
        } else {
            DriverProfileDriversSortEnum.Name
        }
    }
}
