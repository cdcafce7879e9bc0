/*
 * Shows alignment guidance for a KP2 camera as a bottom sheet dialog, driven by three fragment
 * arguments: camera direction, preview screen type and the identified Camera. Views are looked up
 * in onViewCreated and filled in onActivityCreated, so the lateinit fields must be bound before
 * any content method runs. In DEFAULT mode it shows an alignment image picked by direction, with
 * one fixed subtitle. In POPUP mode it hides the image and writes bulleted guidance, either across
 * three subtitles or as one spanned string in the first. Add-on cameras get alternative bullet
 * text and an extra clickable link after the bullets.
 */
package com.telmera.selfinstall.ui.kp2Flow.cameraPreview

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.BulletSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telmera.selfinstall.R
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.KP2CameraDirection
import com.telmera.selfinstall.model.PreviewScreenType
import com.telmera.selfinstall.ui.util.spannableExtensions.breakLineTwice
import com.telmera.selfinstall.ui.util.spannableExtensions.clickableLink
import com.telmera.selfinstall.util.setTextWithBulletPoint
import com.telmera.selfinstall.util.setTextWithLinkMovementMethod

class CameraPreviewKp2BottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "SelfInstall_CameraPreviewKp2BottomSheetFragment"
    }

    private lateinit var preview_bottomsheet_image: ImageView
    private lateinit var preview_bottomsheet_subtitle_1: TextView
    private lateinit var preview_bottomsheet_subtitle_2: TextView
    private lateinit var preview_bottomsheet_subtitle_3: TextView

    /**
     * The lazy delegates read the arguments only on first access, so a missing Bundle or key fails
     * at that moment: the non-null cast of a null value throws.
     */
    private val cameraDirection: KP2CameraDirection by lazy {
        arguments?.getSerializable("intent_extra_camera_direction") as KP2CameraDirection
    }

    private val previewScreenType: PreviewScreenType by lazy {
        arguments?.getSerializable("intent_extra_preview_screen_type") as PreviewScreenType
    }

    /**
     * Only read for DRIVER_FACING in DEFAULT mode and for the DRIVER_FACING and ROAD_FACING
     * popups. For example, DEFAULT with ROAD_FACING never touches it, so the sheet still works
     * without this argument.
     */
    private val camera: Camera by lazy {
        arguments?.getParcelable<Camera>("intent_extra_identified_camera") as Camera
    }

    override fun getTheme(): Int = R.style.CameraSelfInstallTheme_bottom_sheet_dialog_theme_kp2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.bottom_sheet_kp2_camera_alignment,
        container,
        false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These bindings must happen before onActivityCreated, which writes to all four views
        // without checks.
        preview_bottomsheet_image = view.findViewById(R.id.preview_bottomsheet_image)
        preview_bottomsheet_subtitle_1 = view.findViewById(R.id.preview_bottomsheet_subtitle_1)
        preview_bottomsheet_subtitle_2 = view.findViewById(R.id.preview_bottomsheet_subtitle_2)
        preview_bottomsheet_subtitle_3 = view.findViewById(R.id.preview_bottomsheet_subtitle_3)
        // dialog can be null when the fragment is not shown as a dialog, and then these calls are
        // skipped. Otherwise back press and taps outside the sheet both dismiss it.
        dialog?.apply {
            this.setCancelable(true)
            this.setCanceledOnTouchOutside(true)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only DEFAULT and POPUP are handled. Any other screen type leaves the inflated layout
        // untouched.
        if (previewScreenType == PreviewScreenType.DEFAULT) {
            preview_bottomsheet_image.visibility = View.VISIBLE
            preview_bottomsheet_subtitle_1.text = getString(R.string.camera_preview_bottomsheet_text)
            preview_bottomsheet_subtitle_2.visibility = View.GONE
            preview_bottomsheet_subtitle_3.visibility = View.GONE
            // In DEFAULT mode only DRIVER_FACING depends on the Camera argument. The two
            // road-facing directions share one image, and any other direction clears the image
            // while the view stays visible.
            when (cameraDirection) {
                KP2CameraDirection.DRIVER_FACING -> {
                    setupDfcCameraImageContent()
                    dfcAddonCameraSubtitleContent()
                }
                KP2CameraDirection.ROAD_FACING, KP2CameraDirection.ROAD_AND_DRIVER_FACING -> {
                    preview_bottomsheet_image.setImageResource(R.drawable.kp2_adjust_rfc)
                }
                else -> preview_bottomsheet_image.setImageDrawable(null)
            }
        } else if (previewScreenType == PreviewScreenType.POPUP) {
            preview_bottomsheet_image.visibility = View.GONE

            // ROAD_AND_DRIVER_FACING uses the three separate subtitles, one bullet each, built
            // from the RFC strings. The single-direction popups collapse everything into subtitle
            // 1. Any other direction leaves the subtitles as inflated.
            when {
                cameraDirection == KP2CameraDirection.ROAD_AND_DRIVER_FACING -> {
                    setTextWithBulletPoint(
                        preview_bottomsheet_subtitle_1,
                        getString(
                            R.string.camera_preview_rfc_popup_bottomsheet_text_1
                        )
                    )
                    setTextWithBulletPoint(
                        preview_bottomsheet_subtitle_2,
                        getString(
                            R.string.camera_preview_rfc_popup_bottomsheet_text_2
                        )
                    )
                    setTextWithBulletPoint(
                        preview_bottomsheet_subtitle_3,
                        getString(
                            R.string.camera_preview_rfc_popup_bottomsheet_text_3
                        )
                    )
                }
                cameraDirection == KP2CameraDirection.DRIVER_FACING -> {
                    dfcCameraSubtitleContent()
                }
                cameraDirection == KP2CameraDirection.ROAD_FACING -> {
                    rfcCameraSubtitleContent()
                }
            }
        }
    }

    /**
     * Used by the single-view popup builders so the two unused subtitles take no space.
     */
    private fun hideSubtitleTwoAndThree() {
        preview_bottomsheet_subtitle_2.visibility = View.GONE
        preview_bottomsheet_subtitle_3.visibility = View.GONE
    }

    /**
     * Writes the same string that onActivityCreated already set, wrapped as an immutable
     * SpannedString.
     */
    private fun dfcAddonCameraSubtitleContent() {
        val dfcRoadFacingCameraSpannable = SpannableStringBuilder().apply {
            append(getString(R.string.camera_preview_bottomsheet_text))
        }
        preview_bottomsheet_subtitle_1.text = SpannedString(dfcRoadFacingCameraSpannable)
    }
    /**
     * Add-on cameras get their own adjustment drawable; every other driver-facing camera uses the
     * standard one.
     */
    private fun setupDfcCameraImageContent() {
        if (camera.isKp2AddonCamera()) {
            preview_bottomsheet_image.setImageResource(R.drawable.kp2_dcf_addon_adjust)
        } else {
            preview_bottomsheet_image.setImageResource(R.drawable.kp2_adjust_dfc)
        }
    }
    private fun dfcCameraSubtitleContent() {
        hideSubtitleTwoAndThree()
        // Each setSpan call reads length as the start before append runs, because Kotlin evaluates
        // arguments left to right. append returns the builder, so the end is the new length and
        // the bullet covers exactly the appended text. For example, at length 12 appending 30
        // characters spans 12 to 42. INCLUSIVE_EXCLUSIVE means text inserted at the start joins
        // the span and text at the end does not.
        SpannableStringBuilder().apply {
            setSpan(
                BulletSpan(
                    resources.getDimension(R.dimen.bullet_point_margin_start).toInt(),
                    ContextCompat.getColor(requireContext(), R.color.black)
                ),
                length,
                append(
                    getString(R.string.camera_preview_dfc_popup_bottomsheet_text_1)
                ).length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Called between bullets so the next bullet span starts at the builder's new length,
            // after whatever breakLineTwice appended.
            breakLineTwice()
            setSpan(
                BulletSpan(
                    resources.getDimension(R.dimen.bullet_point_margin_start).toInt(),
                    ContextCompat.getColor(requireContext(), R.color.black)
                ),
                length,
                append(
                    getString(R.string.camera_preview_dfc_popup_bottomsheet_text_2)
                ).length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            breakLineTwice()
            // The third driver-facing bullet is the one that differs for add-on cameras; the first
            // two are shared.
            setSpan(
                BulletSpan(
                    resources.getDimension(R.dimen.bullet_point_margin_start).toInt(),
                    ContextCompat.getColor(requireContext(), R.color.black)
                ),
                length,
                if (camera.isKp2AddonCamera()) {
                    append(getString(R.string.camera_preview_dfc_popup_kp2_addon_bottomsheet_text_3))
                } else {
                    append(getString(R.string.camera_preview_dfc_popup_bottomsheet_text_3))
                }.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The link must be appended before the builder is copied into a SpannedString, since
            // later changes would not reach the view.
            addKp2AddonCameraLink(this)
            setTextWithLinkMovementMethod(
                preview_bottomsheet_subtitle_1,
                SpannedString(this)
            )
        }
    }

    /**
     * Mirrors dfcCameraSubtitleContent with the RFC strings, except that here the second bullet,
     * not the third, switches text for add-on cameras.
     */
    private fun rfcCameraSubtitleContent() {
        hideSubtitleTwoAndThree()
        SpannableStringBuilder().apply {
            setSpan(
                BulletSpan(
                    resources.getDimension(R.dimen.bullet_point_margin_start).toInt(),
                    ContextCompat.getColor(requireContext(), R.color.black)
                ),
                length,
                append(
                    getString(R.string.camera_preview_rfc_popup_bottomsheet_text_1)
                ).length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            breakLineTwice()
            setSpan(
                BulletSpan(
                    resources.getDimension(R.dimen.bullet_point_margin_start).toInt(),
                    ContextCompat.getColor(requireContext(), R.color.black)
                ),
                length,
                if (camera.isKp2AddonCamera()) {
                    append(getString(R.string.camera_preview_rfc_popup_kp2_addon_bottomsheet_text_2))
                } else {
                    append(getString(R.string.camera_preview_rfc_popup_bottomsheet_text_2))
                }.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            breakLineTwice()
            setSpan(
                BulletSpan(
                    resources.getDimension(R.dimen.bullet_point_margin_start).toInt(),
                    ContextCompat.getColor(requireContext(), R.color.black)
                ),
                length,
                append(
                    getString(R.string.camera_preview_rfc_popup_bottomsheet_text_3)
                ).length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            addKp2AddonCameraLink(this)
            setTextWithLinkMovementMethod(
                preview_bottomsheet_subtitle_1,
                SpannedString(this)
            )
        }
    }

    /**
     * Mutates the caller's builder in place and does nothing for non-add-on cameras. Callers
     * therefore always invoke it, and the builder ends with the last bullet when no link is added.
     */
    private fun addKp2AddonCameraLink(builder: SpannableStringBuilder) {
        if (camera.isKp2AddonCamera()) {
            builder.breakLineTwice()
            builder.clickableLink(
                requireActivity(),
                getString(R.string.adjust_addon_kp2_camera_link),
                getString(R.string.camera_preview_kp2_text_link)
            )
        }
    }
}
