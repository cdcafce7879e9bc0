/*
 * Builds paging DataSources that load Event items with String page keys.
 */
package com.telmera.ve.network.eventList

import androidx.paging.DataSource
import com.telmera.ve.model.Event

interface IEventListDataSourceFactory {
  fun create(): DataSource<String, Event>
}
