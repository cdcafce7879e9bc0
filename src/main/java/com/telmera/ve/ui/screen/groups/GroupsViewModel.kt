/*
 * Keeps the selection state for a tree of filter groups, loaded from a hierarchy data source, and
 * saves the chosen group ids together with their vehicle and driver ids to user preferences. The
 * screen sends GroupsEvent values to onEvent, which change three flows: the selected ids, the
 * search text and the base GroupsState; these are merged into the public state. Each selection
 * change is pushed down to descendants, then up to ancestors, and then the partially selected
 * ("indeterminate") parents are recomputed. On launch, a stored selection is reloaded only while
 * resetSelectedFromStorage is set, and closing or applying sets that flag again so the next launch
 * rereads preferences.
 */
package com.telmera.ve.ui.screen.groups

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telmera.ve.data.network.eventList.model.EventQueryRequest
import com.telmera.ve.data.network.filterCategory.IHierarchyNetworkDataSource
import com.telmera.ve.data.network.filterCategory.model.GroupItem
import com.telmera.ve.data.sharedPreferences.UserPreferencesHelper
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics
import com.telmera.ve.domain.dispatcher.DispatcherProvider
import com.telmera.ve.ui.model.UIStateForGenericScreen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class GroupsViewModel(
    private val hierarchyNetworkDataSource: IHierarchyNetworkDataSource,
    private val userPreferencesHelper: UserPreferencesHelper,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {
    private val _state: MutableStateFlow<GroupsState> = MutableStateFlow(GroupsState())

    private val _selectedFlow: MutableStateFlow<List<Int>> = MutableStateFlow(listOf())
    private val _searchedTextFlow: MutableStateFlow<String> = MutableStateFlow("")

    private var selectedFromPrefs: List<Int>? = null

    /**
     * buttonApplyEnabled is computed from _selectedFlow.value and selectedFromPrefs directly, not
     * from the combined values, so it only refreshes when one of the three flows emits; the shared
     * state stays active for five seconds after the last collector leaves.
     */
    val state: StateFlow<GroupsState> = combine(
        _state,
        _selectedFlow,
        _searchedTextFlow
    ) { state, selectedFlow, searchedText ->
        state.copy(
            buttonApplyEnabled = buttonApplyIsEnabled(),
            selected = selectedFlow.toMutableList(),
            searchedText = searchedText
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), GroupsState())

    fun onEvent(event: GroupsEvent) {
        when (event) {
            is GroupsEvent.OnScreenLaunch -> {
                viewModelScope.launch(dispatcherProvider.io) {
                    performOnScreenStart(
                        event.groupId,
                        event.eventQueryRequest,
                        event.searchScreen,
                        event.internalOnGroupUpdated
                    )
                }
            }

            is GroupsEvent.OnSelectAll -> {
                // Every id in the visible list is selected first, and then each item is refined,
                // so descendants and ancestors follow the new selection.
                val groupsId = _state.value.listForUi.map { it.groupId }
                selectAll(groupsId)
                _state.value.listForUi.forEach {
                    refineSelectedListAfterAdd(it)
                }
            }

            is GroupsEvent.OnDeselectAll -> {
                val groupsId = _state.value.listForUi.map { it.groupId }
                deSelectAll(groupsId)
                _state.value.listForUi.forEach {
                    refineSelectedListAfterRemove(it)
                }
            }

            is GroupsEvent.OnAddSelected -> {
                addSelectedGroup(event.group)
                refineSelectedListAfterAdd(event.group)
            }

            is GroupsEvent.OnRemoveSelected -> {
                removeSelectedGroup(event.group)
                refineSelectedListAfterRemove(event.group)
            }

            is GroupsEvent.OnApplyGroups -> {
                // The flag is set before saving so that the next OnScreenLaunch reloads the
                // selection that was just saved.
                onClosingSection()
                viewModelScope.launch(dispatcherProvider.io) {
                    _selectedFlow.value.let {
                        applyGroups(it, _state.value.listFromApi)
                    }
                }
            }

            is GroupsEvent.OnSearchTextChange -> {
                _searchedTextFlow.update { event.text }
                // The visible list is rebuilt from the full tree, not from the current listForUi,
                // so a shorter search text can bring back results that a longer one had dropped.
                viewModelScope.launch {
                    _state.update {
                        it.copy(
                            listForUi = onSearchTextChange(it.listFromApi)
                        )
                    }
                }
            }

            GroupsEvent.OnClosingSection -> onClosingSection()
        }
    }

    private suspend fun performOnScreenStart(
        groupId: Int?,
        eventQueryRequest: EventQueryRequest?,
        searchScreen: Boolean,
        internalOnGroupUpdated: () -> Unit
    ) {
        // Loading state is shown before the network call; a null eventQueryRequest keeps the
        // previous one.
        _state.update {
            it.copy(
                currentGroupId = groupId,
                eventQueryRequest = eventQueryRequest ?: it.eventQueryRequest,
                uiState = UIStateForGenericScreen.OnLoadingState,
                searchScreen = searchScreen
            )
        }
        val listHierarchyGroup = hierarchyNetworkDataSource.getHierarchyGroups()
        // A null result means the fetch failed: the screen shows a network error and the stored
        // selection is left unread.
        if (listHierarchyGroup == null) {
            _state.update {
                it.copy(
                    uiState = UIStateForGenericScreen.OnNetworkErrorState
                )
            }
            return
        }

        if (_state.value.resetSelectedFromStorage) {
            val selectedFromStorageLis = userPreferencesHelper.getGroupsSelected()?.toList()
            val selectedPurged = mutableListOf<Int>()

            // Stored ids that are no longer found anywhere in the tree are dropped; for example
            // stored [3, 9] with only 3 present gives [3].
            selectedFromStorageLis?.forEach {
                findGroupFromId(it, listHierarchyGroup)?.let { it1 ->
                    selectedPurged.add(it1.groupId)
                }
            }

            // If the sizes are different we need to re-apply the data
            if (selectedFromStorageLis != null && selectedFromStorageLis.size != selectedPurged.size) {
                applyGroups(selectedPurged, listHierarchyGroup)
                internalOnGroupUpdated()
            }

            // With nothing stored this becomes an empty list, so Apply is enabled only once the
            // selection differs from empty.
            selectedFromPrefs = selectedPurged
            _selectedFlow.update { selectedFromPrefs!! }
            // The search text is cleared, so a search screen reloaded here shows an empty result
            // list.
            _searchedTextFlow.update { "" }
        }

        // For the screens pass from groupId the list must be rebuild
        val groupFromId = if (groupId != null) {
            findGroupFromId(groupId, listHierarchyGroup)
        } else {
            null
        }

        // At top level the search screen shows only matches, and other screens show the root
        // groups; with a groupId the list is that group's children, or the roots if the group is
        // missing or has no children.
        val listForUi = if (groupId == null) {
            if (searchScreen) {
                onSearchTextChange(listHierarchyGroup.toMutableList())
            } else {
                listHierarchyGroup.toMutableList()
            }
        } else {
            val list = groupFromId?.groups ?: listHierarchyGroup.toMutableList()
            list.toMutableList()
        }

        val listFromApi = listHierarchyGroup.toMutableList()

        // the tree at first launch could be populated by some elements already, so I need to set
        // the father butties to indetermined mode
        val listForUiIndetermined = if (groupId == null) {
            val list = listHierarchyGroup.toMutableList()
            setIndeterminateStatusForList(list)
        } else {
            val list = groupFromId?.groups ?: listHierarchyGroup.toMutableList()
            setIndeterminateStatusForList(list.toMutableList())
        }

        _state.update {
            it.copy(
                uiState = UIStateForGenericScreen.WaitingState,
                currentGroup = groupFromId,
                listForUi = listForUi,
                listFromApi = listFromApi,
                indeterminateList = listForUiIndetermined,
                resetSelectedFromStorage = false
            )
        }
    }

    private fun addSelectedGroup(group: GroupItem) {
        _selectedFlow.update {
            // Removing before adding keeps each id at most once and moves it to the end.
            it.toMutableList().apply {
                remove(group.groupId)
                add(group.groupId)
            }
        }
    }

    private fun removeSelectedGroup(group: GroupItem) {
        _selectedFlow.update {
            it.toMutableList().apply {
                remove(group.groupId)
            }
        }
    }

    private fun refineSelectedListAfterAdd(group: GroupItem) {
        // Children are updated first, because the parent pass judges each parent by the selection
        // its children already have.
        setStatusToChildren(group)
        setStatusToFathers(true, _state.value.listFromApi)
        _state.update {
            it.copy(
                indeterminateList = setIndeterminateStatusForList(it.listForUi)
            )
        }
    }

    private fun refineSelectedListAfterRemove(group: GroupItem) {
        setStatusToChildren(group)
        setStatusToFathers(false, _state.value.listFromApi)
        _state.update {
            it.copy(
                indeterminateList = setIndeterminateStatusForList(it.listForUi)
            )
        }
    }

    private fun deSelectAll(elementsToRemove: List<Int>) {
        _selectedFlow.update {
            it.toMutableList().apply {
                removeAll(elementsToRemove)
            }
        }
    }

    private fun selectAll(elementsToAdd: List<Int>) {
        _selectedFlow.update {
            it.toMutableList().apply {
                // removeAll before addAll keeps the list free of repeats when some ids were
                // already selected.
                removeAll(elementsToAdd)
                addAll(elementsToAdd)
            }
        }
    }

    /**
     * Every time a change is made, we need to recheck the list of indeterminate status
     */
    private fun setIndeterminateStatusForList(groups: List<GroupItem>): List<Int> {
        val undeterminedList = mutableListOf<Int>()
        groups.forEach {
            setIndeterminateStatus(it, it.groups, undeterminedList)
        }
        return undeterminedList
    }

    private fun setIndeterminateStatus(
        mainGroup: GroupItem,
        groups: List<GroupItem>?,
        undeterminedList: MutableList<Int>
    ) {
        // The return stops checking this level once a selected child is found; deeper levels are
        // searched only through children that are not selected.
        groups?.forEach { group ->
            if (_selectedFlow.value.any { selectedId ->
                    selectedId == group.groupId
                }) {
                undeterminedList.add(mainGroup.groupId)
                return
            } else {
                setIndeterminateStatus(mainGroup, group.groups, undeterminedList)
            }
        }
    }

    private fun setStatusToChildren(mainGroup: GroupItem) {
        // The condition holds when the children list is null or empty, so leaves end the
        // recursion.
        if (mainGroup.groups?.isEmpty() != false) return

        // Select all children recursively
        if (_selectedFlow.value.contains(mainGroup.groupId)) {
            // The group's own selection is copied to every descendant, whatever state each
            // descendant had before.
            mainGroup.groups!!.forEach { group ->
                addSelectedGroup(group)
                setStatusToChildren(group)
            }
        } else {
            // De select all children recursively
            mainGroup.groups!!.forEach { group ->
                removeSelectedGroup(group)
                setStatusToChildren(group)
            }
        }
    }

    private fun setStatusToFathers(select: Boolean, groups: List<GroupItem>) {
        groups.forEach {
            if (select) {
                setSelectedStatusToFathers(it)
            } else {
                removeSelectedStatusToFathers(it)
            }
        }
    }

    /**
     * Returns true when the subtree is fully selected and, in that case, selects mainGroup too; a
     * leaf reports its own selection.
     */
    private fun setSelectedStatusToFathers(mainGroup: GroupItem): Boolean {
        if (mainGroup.groups?.isEmpty() != false) return _selectedFlow.value.contains(mainGroup.groupId)

        // All the children are selected: select the parent too.
        if (_selectedFlow.value.containsAll(mainGroup.groups!!.map { it.groupId })) {
            addSelectedGroup(mainGroup)
            return true
        }

        // Accumulative check
        val selected: BooleanArray = BooleanArray(mainGroup.groups!!.size) { false }
        // Otherwise each child is checked recursively, which may select intermediate parents. For
        // example, if A has a selected leaf B and a child C whose children D and E are selected, C
        // is selected first, then A.
        for (i in mainGroup.groups!!.indices) {
            selected[i] = setSelectedStatusToFathers(mainGroup.groups!![i])
        }
        return if (selected.all { it }) {
            addSelectedGroup(mainGroup)
            true
        } else {
            false
        }
    }

    /**
     * Mirror of setSelectedStatusToFathers: any subtree that is not fully selected deselects its
     * parent, so the parent drops out once one descendant is removed.
     */
    private fun removeSelectedStatusToFathers(mainGroup: GroupItem): Boolean {
        if (mainGroup.groups?.isEmpty() != false) return _selectedFlow.value.contains(mainGroup.groupId)

        // Accumulative check
        val selected: BooleanArray = BooleanArray(mainGroup.groups!!.size) { true }
        for (i in mainGroup.groups!!.indices) {
            selected[i] = removeSelectedStatusToFathers(mainGroup.groups!![i])
        }

        return if (selected.all { it }) {
            true
        } else {
            removeSelectedGroup(mainGroup)
            false
        }
    }

    /**
     * Depth-first search in tree order that returns the first group with a matching id, or null.
     */
    private fun findGroupFromId(groupId: Int, groups: List<GroupItem>): GroupItem? {
        groups.forEach {
            if (groupId == it.groupId) return it
            if (!it.groups.isNullOrEmpty()) {
                val result = findGroupFromId(groupId, it.groups!!)
                if (result != null) {
                    return result
                }
            }
        }
        return null
    }

    private fun onClosingSection() {
        _state.update {
            it.copy(
                resetSelectedFromStorage = true
            )
        }
    }

    /**
     * An empty selection is stored as null, not as an empty array; vehicle and driver ids come
     * from the full tree so that groups hidden by search or navigation still count.
     */
    private suspend fun applyGroups(selected: List<Int>, listFromApi: List<GroupItem>) {
        val vehicles = createVehicleIds(selected, listFromApi)
        val drivers = createDriversIds(selected, listFromApi)

        userPreferencesHelper.setGroupsSelected(
            if (selected.isEmpty()) {
                null
            } else {
                selected.toTypedArray()
            }
        )

        VideoAnalytics.logEvent(AppAnalyticsEvent.GroupsFiltersApply(selected.size))

        userPreferencesHelper.setVehiclesFromGroups(vehicles)
        userPreferencesHelper.setDriversFromGroups(drivers)
    }

    /**
     * Collects the driver ids of each selected group in selection order, with no merging, so an id
     * appears again for each selected group that lists it; returns null when nothing is selected.
     */
    private fun createDriversIds(
        selected: List<Int>,
        listFromApi: List<GroupItem>
    ): Array<Int>? {
        val drivers = mutableListOf<Int>()
        if (selected.isNotEmpty()) {
            selected.forEach {
                val groupItem = findGroupFromId(it, listFromApi)
                groupItem?.let {
                    drivers.addAll(groupItem.drivers?.map { it.id } ?: listOf())
                }
            }
            return drivers.toTypedArray()
        } else {
            return null
        }
    }

    /**
     * Same as createDriversIds, but for vehicle ids.
     */
    private fun createVehicleIds(
        selected: List<Int>,
        listFromApi: List<GroupItem>
    ): Array<Int>? {
        val vehicles = mutableListOf<Int>()
        if (selected.isNotEmpty()) {
            selected.forEach {
                val groupItem = findGroupFromId(it, listFromApi)
                groupItem?.let {
                    vehicles.addAll(groupItem.vehicles?.map { it.id } ?: listOf())
                }
            }
            return vehicles.toTypedArray()
        } else {
            return null
        }
    }

    private fun buttonApplyIsEnabled(): Boolean {
        // Enabled until a stored selection has been loaded, and afterwards only when the current
        // ids differ from it. For example, stored [1, 2] and current [2, 1] give equal sizes and
        // equal sets, so Apply is disabled; current [1, 2, 3] enables it.
        return selectedFromPrefs == null ||
                _selectedFlow.value.size != selectedFromPrefs!!.size ||
                _selectedFlow.value.toSet() != selectedFromPrefs!!.toSet()
    }

    private fun onSearchTextChange(listFromApi: List<GroupItem>): MutableList<GroupItem> {
        // An empty search text gives an empty result, not the whole tree.
        return if (_searchedTextFlow.value != "") {
            findGroups(listFromApi, _searchedTextFlow.value).toMutableList()
        } else {
            mutableListOf()
        }
    }

    /**
     * Flattens the tree into every group whose name contains the current search text, ignoring
     * case; a matching parent and a matching child both appear, with the parent first.
     */
    private fun findGroups(
        groups: List<GroupItem>,
        text: String
    ): List<GroupItem> {
        val filteredGroups = mutableListOf<GroupItem>()
        for (group in groups) {
            // A null name becomes empty, so it never matches, because this is only called with a
            // non-empty search text.
            val groupName = group.name ?: ""
            if (groupName.contains(_searchedTextFlow.value, ignoreCase = true)) {
                filteredGroups.add(group)
            }
            if (!group.groups.isNullOrEmpty()) {
                filteredGroups.addAll(findGroups(group.groups!!, text))
            }
        }
        return filteredGroups
    }
}
