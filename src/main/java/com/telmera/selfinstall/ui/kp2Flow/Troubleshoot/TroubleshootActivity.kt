/*
 * Builds the launch Intent for a troubleshooting screen and says how that screen reacts to its
 * buttons. The companion assembles a three-cell template model made only of string and drawable
 * resource IDs. It packs the optional camera, vehicle, vehicle info and installer type into extras
 * and hands both to the inherited initialise. On the screen, the primary button closes it, and the
 * debug-view and exit-flow hooks do nothing.
 */
package com.telmera.selfinstall.ui.kp2Flow.Troubleshoot

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.telmera.selfinstall.R
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.InstallerType
import com.telmera.selfinstall.model.Vehicle
import com.telmera.selfinstall.model.VehicleInfo
import com.telmera.selfinstall.ui.templates.KP2TroubleshootTemplate.KP2TroubleshootTemplateActivity
import com.telmera.selfinstall.ui.templates.builder.TroubleshootTemplateDataBuilder
import com.telmera.selfinstall.ui.templates.model.TroubleshootTemplateDataModel

class TroubleshootActivity : KP2TroubleshootTemplateActivity() {

    companion object {
        /**
         * All model arguments are optional; a null camera, vehicle or vehicleInfo is still put
         * under its key as null, and the installer type falls back to PRO_INSTALL, so readers of
         * these extras must tolerate nulls.
         */
        fun newIntent(
            context: Context,
            camera: Camera? = null,
            vehicle: Vehicle? = null,
            vehicleInfo: VehicleInfo? = null,
            installerType: InstallerType = InstallerType.PRO_INSTALL
        ): Intent {

            // The model is rebuilt on every call but depends on no argument, so every Intent from
            // here shows identical content.
            val data = buildDataModel()

            // The receiving side must read these extras with exactly these key strings; renaming
            // one here silently breaks lookup there.
            val extras = Bundle().apply {
                putParcelable("intent_extra_identified_camera", camera)
                putParcelable("intent_extra_identified_vehicle", vehicle)
                putParcelable("intent_extra_vehicle_info", vehicleInfo)
                putSerializable("intent_extra_installer_type", installerType)
            }

            return initialise(
                context,
                data,
                TroubleshootActivity::class.java,
                extras
            )
        }

        /**
         * In every cell the action text reuses the heading resource, and cells one and three share
         * the same tip resource, so editing that string changes both cells.
         */
        private fun buildDataModel(): TroubleshootTemplateDataModel {
            return TroubleshootTemplateDataBuilder()
                .setTitle(R.string.troubleshoot_title)
                .setContainerHeaderText(R.string.unable_to_identify)
                .setCellOne(
                    iconSrc = R.drawable.ic_try_again,
                    heading = R.string.try_again,
                    helpDescription = R.string.something_went_wrong,
                    tipDescription = R.string.connect_to_power_link_one,
                    actionText = R.string.try_again
                )
                .setCellTwo(
                    iconSrc = R.drawable.ic_phone,
                    heading = R.string.contact_support_label,
                    helpDescription = R.string.contact_support_kp2,
                    tipDescription = R.string.troubleshooting_contact_support_link,
                    actionText = R.string.contact_support_label
                )
                .setCellThree(
                    iconSrc = R.drawable.ic_clock_troubleshoot,
                    heading = R.string.install_device_later_kp2,
                    helpDescription = R.string.install_device_later_desc_kp2,
                    tipDescription = R.string.connect_to_power_link_one,
                    actionText = R.string.install_device_later_kp2
                )
                .build()
        }
    }

    override fun openDebugView(view: View) {
        // no implementation
    }

    /**
     * Finishing returns the user to whatever activity lies beneath on the back stack; no result is
     * set.
     */
    override fun onPrimaryButtonClicked() {
        finish()
    }

    override fun onExitFlow() {
        // no implementation
    }
}
