/*
 * Handles the result of a star toggle for the event held by the activity's view model, doing
 * nothing while none is held. On failure it flips the starred flag back, resyncs the star button
 * and shows an indefinite snackbar whose action calls selectStarred again; on success a short
 * snackbar reports added or removed from the flag as it now stands.
 */
package com.telmera.ve.ui.eventDetail

import androidx.lifecycle.Observer

import com.google.android.material.snackbar.Snackbar
import com.telmera.ve.R
import com.telmera.ve.model.Event

internal class StarredStatusObserver(
    private val activity: MultipleVideoEventDetailActivity
) : Observer<Boolean> {
    override fun onChanged(successful: Boolean) {
        activity.eventDetailViewModel.getEventRetrievedSuccessfully().value?.let { event ->
            event as Event
            // For example, a failure while starred is true sets it to false and deselects the
            // button.
            if (!successful) {
                // Revert the current state, to show the "previous" state
                event.starred = !event.starred
                activity.starredButton.isSelected = event.starred
                Snackbar.make(
                    activity.findViewById(android.R.id.content),
                    R.string.added_to_starred_list_error,
                    Snackbar.LENGTH_INDEFINITE
                ).setAction(R.string.generic_dialog_button_try_again) {
                    activity.selectStarred()
                }.show()
            } else {
                activity.eventDetailViewModel.getEventRetrievedSuccessfully().value
                Snackbar.make(
                    activity.findViewById(android.R.id.content),
                    if (event.starred) R.string.added_to_starred_list_success else R.string.removed_from_starred_list_success,
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
    }
}
