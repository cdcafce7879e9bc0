/*
 * Shows themed AlertDialogs and one fragment-based no-connection dialog. Most helpers build the
 * dialog and show it at once, attaching caller callbacks to buttons or to dismissal. Several error
 * dialogs share one private builder that takes string resource ids, has one neutral button that
 * dismisses, and takes an optional dismiss listener.
 */
package com.telmera.selfinstall.ui.util

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.telmera.selfinstall.R
import com.telmera.selfinstall.ui.alert.NoConnectionDialog

/**
 * A button is added only when its text is non-null, so passing null for both texts leaves a dialog
 * with no buttons. The neutral handler just dismisses unless the caller supplies one.
 */
internal fun displayComplexDialog(
    context: Context,
    title: String,
    message: String,
    positiveButtonText: String?,
    onPositiveClickHandler: (dialog: DialogInterface) -> Unit,
    neutralButtonText: String? = null,
    onNeutralClickHandler: (dialog: DialogInterface) -> Unit = { dialog -> dialog.dismiss() }
) {
    val dialogBuilder =
        AlertDialog.Builder(context, R.style.CameraSelfInstallTheme_CustomAlertDialogTheme).apply {
            setTitle(title)
            setMessage(message)
        }

    if (positiveButtonText != null) {
        dialogBuilder.setPositiveButton(positiveButtonText) { dialog, _ ->
            onPositiveClickHandler(dialog)
        }
    }

    if (neutralButtonText != null) {
        dialogBuilder.setNeutralButton(neutralButtonText) { dialog, _ ->
            onNeutralClickHandler(dialog)
        }
    }

    dialogBuilder.show()
}

internal fun displayExitSetupAlertDialog(
    context: Context,
    onExitClickHandler: (dialog: DialogInterface) -> Unit
) {
    // Buttons are set on the created AlertDialog, not on the builder, so their click handlers can
    // call the dialog's own dismiss().
    AlertDialog.Builder(context, R.style.CameraSelfInstallTheme_CustomAlertDialogTheme)
        .create()
        .apply {
            setTitle(context.getString(R.string.exit_setup_alert_title))
            setMessage(context.getString(R.string.exit_setup_alert_message))
            setButton(
                AlertDialog.BUTTON_POSITIVE,
                context.getString(R.string.exit_setup_alert_exit)
            ) { dialog, _ ->
                onExitClickHandler(dialog)
            }
            setButton(
                AlertDialog.BUTTON_NEGATIVE,
                context.getString(R.string.exit_setup_alert_resume)
            ) { _, _ ->
                dismiss()
            }
        }
        .show()
}

internal fun displayGenericErrorDialog(
    context: Context,
    errorCode: Int,
    onDismissListener: DialogInterface.OnDismissListener? = null
) {
    AlertDialog.Builder(context, R.style.CameraSelfInstallTheme_CustomAlertDialogTheme).apply {
        setTitle(context.getString(R.string.error_title))
        // The error code is formatted into the message string resource as its argument.
        setMessage(context.getString(R.string.error_message, errorCode))
        setPositiveButton(context.getString(R.string.close)) { dialog, _ -> dialog.dismiss() }

        // The listener runs however the dialog closes, including through the Close button.
        onDismissListener?.let {
            setOnDismissListener(onDismissListener)
        }

        show()
    }
}

internal fun displayComingSoonDialog(context: Context) {
    AlertDialog.Builder(context, R.style.CameraSelfInstallTheme_CustomAlertDialogTheme)
        .create()
        .apply {
            setTitle(context.getString(R.string.coming_soon_title))
            setMessage(context.getString(R.string.coming_soon_message))
            setButton(
                AlertDialog.BUTTON_NEUTRAL,
                context.getString(R.string.generic_dialog_button_ok)
            ) { _, _ ->
                dismiss()
            }
        }
        .show()
}

/**
 * The positive Logout button runs the caller's listener as it is given. The listener is
 * responsible for any follow-up, and Cancel only dismisses.
 */
internal fun displayLogoutDialog(
    context: Context,
    onYesClicked: DialogInterface.OnClickListener,
) {
    AlertDialog.Builder(context, R.style.CameraSelfInstallTheme_CustomAlertDialogTheme)
        .create()
        .apply {
            setTitle(context.getString(R.string.self_install_settings_logout))
            setMessage(context.getString(R.string.self_install_home_logout_dialog_message))
            setButton(
                AlertDialog.BUTTON_POSITIVE,
                context.getString(R.string.self_install_settings_logout),
                onYesClicked
            )

            setButton(
                AlertDialog.BUTTON_NEGATIVE,
                context.getString(R.string.self_install_home_logout_cancel)
            ) { dialog, _ ->
                dialog.dismiss()
            }

            // Tapping outside does not close the dialog, so the user must choose a button or press
            // back.
            setCanceledOnTouchOutside(false)
            show()
            // getButton returns the buttons only after show() has built the dialog's views, so the
            // colours must be set after show().
            getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                context.getColor(R.color.csi_logout_button_positive)
            )
            getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                context.getColor(R.color.csi_logout_button_negative)
            )
        }
}

/**
 * Shows the NoConnectionDialog fragment under a fixed tag, passing the dismiss listener to it.
 */
internal fun displayNoConnectionDialog(
    fragmentManager: FragmentManager,
    onDismissListener: DialogInterface.OnDismissListener? = null,
) {
    NoConnectionDialog
        .newInstance()
        .also {
            it.setOnDismissListener(onDismissListener)
            it.show(
                fragmentManager, "SelfInstall_NoConnectionDialog"
            )
        }
    // Runs the show transaction at once, so the dialog fragment is added before this function
    // returns, not on a later frame.
    fragmentManager.executePendingTransactions()
}

/**
 * Shows a dialog with only a Try again button, which runs the caller's handler.
 */
internal fun displayTryAgainAlertDialog(
    context: Context,
    title: String,
    message: String,
    onOkClickHandler: (dialog: DialogInterface) -> Unit
) {
    displayComplexDialog(
        context = context,
        title = title,
        message = message,
        positiveButtonText = context.getString(R.string.try_again),
        onPositiveClickHandler = onOkClickHandler
    )
}

internal fun displayCameraAlreadyAssignedDialog(
    context: Context,
    onDismissListener: DialogInterface.OnDismissListener? = null
) {
    // Leaves the button label at its default OK text and names the listener argument to skip that
    // parameter.
    displayArgosErrorAlertDialog(
        context,
        R.string.camera_already_assigned_dialog_title,
        R.string.camera_already_assigned_dialog_message,
        onDismissListener = onDismissListener
    )
}

internal fun displayVddCredentialsFailureDialog(
    context: Context,
    onDismissListener: DialogInterface.OnDismissListener? = null
) {
    displayArgosErrorAlertDialog(
        context,
        R.string.vdd_credentials_failure_dialog_title,
        R.string.vdd_credentials_failure_dialog_message,
        R.string.vdd_credentials_failure_dialog_dismiss,
        onDismissListener
    )
}

internal fun displayOtherNoConnectionDialog(
    context: Context,
    onDismissListener: DialogInterface.OnDismissListener? = null
) {
    displayArgosErrorAlertDialog(
        context,
        R.string.no_connection_argos_flow_title,
        R.string.argos_no_internet_connection_error_dialog,
        R.string.generic_dialog_button_ok,
        onDismissListener
    )
}

/**
 * Shared builder for the error dialogs above. The title, message and button label are string
 * resource ids resolved here, and the single neutral button dismisses the dialog, which fires the
 * listener.
 */
private fun displayArgosErrorAlertDialog(
    context: Context,
    title: Int,
    message: Int,
    dismiss: Int = R.string.generic_dialog_button_ok,
    onDismissListener: DialogInterface.OnDismissListener? = null
) {
    AlertDialog.Builder(context, R.style.CameraSelfInstallTheme_CustomAlertDialogTheme)
        .create()
        .apply {
            setTitle(context.getString(title))
            setMessage(context.getString(message))
            setButton(
                AlertDialog.BUTTON_NEUTRAL,
                context.getString(dismiss)
            ) { _, _ ->
                dismiss()
            }
            setOnDismissListener(onDismissListener)
        }
        .show()
}
