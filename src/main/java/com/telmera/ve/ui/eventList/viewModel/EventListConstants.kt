/*
 * Constants for the event list: the paging page size and a default GUID string.
 */
package com.telmera.ve.ui.eventList.viewModel

const val PAGE_SIZE = 30
const val DEFAULT_GUID = "00000000-0000-0000-0000-000000000000"
