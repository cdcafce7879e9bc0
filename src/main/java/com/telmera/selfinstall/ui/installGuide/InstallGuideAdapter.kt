/*
 * Shows install guides as RecyclerView rows. At construction the adapter reads the view model's
 * guide list once and submits it, with InstallGuideUtilCallback diffing the items. Each row is
 * inflated from one layout and filled with the title and subtitle resolved from string resources,
 * plus the read duration. The bound guide is then handed to the holder.
 */
package com.telmera.selfinstall.ui.installGuide

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.telmera.selfinstall.R
import com.telmera.selfinstall.model.InstallGuide

class InstallGuideAdapter(
    private var context: Context,
    installGuideViewModel: InstallGuideViewModel
) : ListAdapter<InstallGuide, InstallGuideViewHolder>(InstallGuideUtilCallback()) {

    private var installGuides: List<InstallGuide>

    init {
        // The view model's list is read only here, and the adapter does not observe it afterward.
        installGuides = installGuideViewModel.installGuides
        submitList(installGuides)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): InstallGuideViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passing false leaves attaching the row to RecyclerView, which adds item views itself.
        val view = inflater.inflate(R.layout.list_item_install_guide, parent, false)
        return InstallGuideViewHolder(view)
    }

    override fun getItemCount(): Int {
        return installGuides.size
    }

    override fun onBindViewHolder(
        holder: InstallGuideViewHolder,
        position: Int
    ) {
        val model = getItem(position)
        // The model holds string resource ids, so they are resolved with the adapter's context.
        holder.installGuideSubTitle.text = context.getString(model.subTitleResource)
        holder.installGuideTitle.text = context.getString(model.titleResource)
        holder.installGuideReadDuration.text = model.readDuration
        // The holder keeps the bound guide, so a rebind replaces it.
        holder.setInstallGuide(model)
    }
}
