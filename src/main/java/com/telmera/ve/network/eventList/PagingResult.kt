/*
 * Outcome of a paging load: results found, no results, or an error.
 */
package com.telmera.ve.network.eventList

enum class PagingResult {
  COMPLETE_WITH_RESULT,
  COMPLETE_EMPTY,
  ERROR
}
