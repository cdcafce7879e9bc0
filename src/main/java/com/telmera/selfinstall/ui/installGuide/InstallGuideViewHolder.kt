/*
 * Binds one install guide row: the adapter hands in a guide through setInstallGuide, and a tap
 * anywhere on the row opens HelpCentreActivity with that guide's link. setInstallGuide must be
 * called before the first tap, because the guide field has no default.
 */
package com.telmera.selfinstall.ui.installGuide

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telmera.selfinstall.R
import com.telmera.selfinstall.model.InstallGuide
import com.telmera.selfinstall.ui.helpcentre.HelpCentreActivity

/**
 * ViewHolder for an install guide row within the recyclerview.
 */
class InstallGuideViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

    /**
     * Each lookup runs once, on first access, and the lazy delegate then caches the view.
     */
    val installGuideTitle: TextView by lazy { view.findViewById(R.id.install_guide_id) }
    val installGuideSubTitle: TextView by lazy {
        view.findViewById(R.id.install_guide_subtext)
    }
    val installGuideReadDuration: TextView by lazy {
        view.findViewById(R.id.install_guide_read_length)
    }

    init {
        view.setOnClickListener(this)
    }

    /**
     * Unset until setInstallGuide runs, so onClick before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var installGuide: InstallGuide

    fun setInstallGuide(guide: InstallGuide) {
        installGuide = guide
    }

    override fun onClick(v: View) {
        val context = v.context
        context.startActivity(HelpCentreActivity.newIntent(context, installGuide.link))
    }
}
