/*
 * Shows the screen for an empty vehicle list and turns its support message into a tappable link.
 * onViewCreated builds a spanned string in which the whole support message carries a ClickableSpan
 * drawn blue and underlined. Tapping the link opens the contact-support address from resources
 * with an ACTION_VIEW intent. The text is set through setTextWithLinkMovementMethod, so the span
 * can receive taps.
 */
package com.telmera.selfinstall.ui.vehicleList

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.fragment.app.Fragment
import com.telmera.selfinstall.R
import com.telmera.selfinstall.util.setTextWithLinkMovementMethod

internal class VehicleListEmptyStateFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance() = VehicleListEmptyStateFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_vehicle_list_empty_state, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val emptyStateCallSupport = view.findViewById<TextView>(R.id.vehicleEmptyStateCallSupport)

        emptyStateCallSupport.setTextWithLinkMovementMethod(buildSpannedString {
            // The colour is resolved once, while the fragment is attached, and captured by
            // updateDrawState, so each redraw of the span reuses it instead of looking it up
            // again.
            val blue = ContextCompat.getColor(requireContext(), R.color.blue)

            val callSupportSpan: ClickableSpan = object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = blue
                    ds.isUnderlineText = true
                }

                override fun onClick(view: View) {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.troubleshooting_contact_support_link))
                    )
                    // requireActivity throws if the fragment is no longer attached when the tap
                    // arrives.
                    requireActivity().startActivity(intent)
                }
            }

            // Reading length before appending makes the span cover exactly the appended message;
            // in this fresh builder that range starts at 0. SPAN_INCLUSIVE_EXCLUSIVE lets text
            // inserted at the start join the span but not text appended after it.
            val start = length
            append(getString(R.string.vehicle_list_empty_state_call_support))
            setSpan(
                callSupportSpan,
                start,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        })
    }
}
