/*
 * A bottom sheet dialog that lets the user pick an environment config and a region from two
 * spinners. Each spinner opens on the value stored in LocalPreferenceProvider. Picking an item
 * hands the choice to AuthHelper's schedule calls rather than applying it here. Both dependencies
 * come lazily from the Koin container held by VzcAuth. On dismissal it posts an empty fragment
 * result under TAG to the activity's fragment manager, so a listener there learns the sheet
 * closed.
 */
package com.telmera.vzcauth.initial

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telmera.module.vzcconfigmanager.definitions.EnvironmentConfig
import com.telmera.vzcauth.AuthHelper
import com.telmera.vzcauth.R
import com.telmera.vzcauth.data.VZCRegion
import com.telmera.vzcauth.di.VzcAuth
import com.telmera.vzcauth.preferences.LocalPreferenceProvider

class ConfigManagerDebugDialog : BottomSheetDialogFragment() {

    /**
     * Resolved from VzcAuth's Koin app only on first access; the !! throws if koinApp is null at
     * that moment.
     */
    internal val authHelper: AuthHelper by lazy {
        VzcAuth.koinApp?.koin?.get<AuthHelper>()!!
    }

    internal val localPreferences: LocalPreferenceProvider by lazy {
        VzcAuth.koinApp?.koin?.get<LocalPreferenceProvider>()!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter;
        // attachToRoot is false because the dialog attaches the returned view itself.
        return layoutInflater.inflate(
            R.layout.config_manager_debug_screen,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Options keep the declaration order of EnvironmentConfig.values(), so a spinner position
        // maps straight back to an enum entry.
        val options = EnvironmentConfig.values().map { it.name }

        val envSpinner = view.findViewById<AppCompatSpinner>(R.id.spinnerEnv)
        val environmentSpinnerAdapter = ArrayAdapter(
            view.context,
            android.R.layout.simple_spinner_dropdown_item,
            options
        ).also { adapter ->
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }

        envSpinner.also {
            it.isSelected = false
            it.adapter = environmentSpinnerAdapter
            // The stored environment is matched by name against options. The false argument sets
            // the position without animation.
            it.setSelection(options.indexOf(localPreferences.getSelectedConfigManagerEnvironment().name), false)
            it.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    itemView: View?,
                    position: Int,
                    id: Long
                ) {
                    // Works because options and values() share one order, e.g. position 2 is the
                    // third declared EnvironmentConfig.
                    val selectedEnvConfig = EnvironmentConfig.values()[position]
                    authHelper.scheduleEnvChange(selectedEnvConfig)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // Empty, no action
                }
            }
        }

        val regions = VZCRegion.values()
        val regionConfigSpinner = view.findViewById<AppCompatSpinner>(R.id.spinnerRegionConfig)
        // The adapter holds the VZCRegion entries directly and shows each one by its toString.
        val regionConfigSpinnerAdapter = ArrayAdapter(
            view.context,
            android.R.layout.simple_spinner_dropdown_item,
            regions
        )

        regionConfigSpinner.also {
            it.isSelected = false
            it.adapter = regionConfigSpinnerAdapter
            // The stored region is found by equality within regions, and the same array is indexed
            // when a pick comes in.
            it.setSelection(regions.indexOf(localPreferences.getSelectedRegion()), false)
            it.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
                    authHelper.scheduleRegionChange(regions[position])
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // Empty, no action
                }

            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The Bundle is empty, so listeners get only the fact of dismissal under TAG.
        // requireActivity throws if the fragment is not attached.
        requireActivity().supportFragmentManager.setFragmentResult(
            TAG,
            Bundle()
        )
    }

    companion object {
        const val TAG = "ModalBottomSheetDialog"
    }
}
