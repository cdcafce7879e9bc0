/*
 * Builds data binding objects for this module's layouts. getDataBinder turns an R.layout id into a
 * small local constant through a sparse table. A switch then checks the root view's tag against
 * the expected tag string and constructs the matching binding class. getLayoutId runs the mapping
 * backwards, from a tag string to an R.layout id, and convertBrIdToString turns a numeric binding
 * id into its property name. All tables are filled in static initializers and only read
 * afterwards, so the methods can be called in any order.
 */
package com.telmera.selfinstall;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telmera.selfinstall.databinding.ActivityBeforeYouBeginKp2BindingImpl;
import com.telmera.selfinstall.databinding.ActivityBeforeYouBeginKp2DfcBindingImpl;
import com.telmera.selfinstall.databinding.ActivityCameraAlignmentBindingImpl;
import com.telmera.selfinstall.databinding.ActivityCameraIdentifiedBindingImpl;
import com.telmera.selfinstall.databinding.ActivityCameraPreviewKp2BindingImpl;
import com.telmera.selfinstall.databinding.ActivityCameraPreviewKp2DfcBindingImpl;
import com.telmera.selfinstall.databinding.ActivityConfirmationBindingImpl;
import com.telmera.selfinstall.databinding.ActivityConnectToPowerTemplateBindingImpl;
import com.telmera.selfinstall.databinding.ActivityDeviceSetupTemplateBindingImpl;
import com.telmera.selfinstall.databinding.ActivityDfcInstallGuideBindingImpl;
import com.telmera.selfinstall.databinding.ActivityDfcSetupBindingImpl;
import com.telmera.selfinstall.databinding.ActivityEsnCheckKp2BindingImpl;
import com.telmera.selfinstall.databinding.ActivityInstallGuideBindingImpl;
import com.telmera.selfinstall.databinding.ActivityLockDriverFacingCameraTemplateBindingImpl;
import com.telmera.selfinstall.databinding.ActivityLteAlignmentBindingImpl;
import com.telmera.selfinstall.databinding.ActivityLtePlacementBindingImpl;
import com.telmera.selfinstall.databinding.ActivityLteTidyWiresAcitvityBindingImpl;
import com.telmera.selfinstall.databinding.ActivityManualInputBindingImpl;
import com.telmera.selfinstall.databinding.ActivityPlacementBindingImpl;
import com.telmera.selfinstall.databinding.ActivityScanCameraBindingImpl;
import com.telmera.selfinstall.databinding.ActivitySerialNumberInfoBindingImpl;
import com.telmera.selfinstall.databinding.ActivitySettingsBindingImpl;
import com.telmera.selfinstall.databinding.ActivitySidePanelTemplateBindingImpl;
import com.telmera.selfinstall.databinding.ActivityTroubleshootTemplateBindingImpl;
import com.telmera.selfinstall.databinding.ActivityVehicleListSearchKp2BindingImpl;
import com.telmera.selfinstall.databinding.ActivityVehicleListSelfInstallBindingImpl;
import com.telmera.selfinstall.databinding.ActivityWelcomeTemplateBindingImpl;
import com.telmera.selfinstall.databinding.ActivityWindshieldBindingImpl;
import com.telmera.selfinstall.databinding.CameraAssignmentKp2ActivityBindingImpl;
import com.telmera.selfinstall.databinding.FragmentAlignmentSliderBindingImpl;
import com.telmera.selfinstall.databinding.FragmentDfcInstallGuideStep1BindingImpl;
import com.telmera.selfinstall.databinding.FragmentDfcInstallGuideStep1CameraABindingImpl;
import com.telmera.selfinstall.databinding.FragmentDfcInstallGuideStep1CameraBBindingImpl;
import com.telmera.selfinstall.databinding.FragmentDfcInstallGuideStep2BindingImpl;
import com.telmera.selfinstall.databinding.FragmentDfcInstallGuideStep3BindingImpl;
import com.telmera.selfinstall.databinding.FragmentDfcInstallGuideStep4BindingImpl;
import com.telmera.selfinstall.databinding.FragmentDfcInstallGuideStep5BindingImpl;
import com.telmera.selfinstall.databinding.FragmentPlacementSliderBindingImpl;
import com.telmera.selfinstall.databinding.FragmentWindshieldSliderBindingImpl;
import com.telmera.selfinstall.databinding.LayoutConfirmVehicleBindingImpl;
import com.telmera.selfinstall.databinding.LayoutConfirmationDfcCameraBindingImpl;
import com.telmera.selfinstall.databinding.SnapshotFailedBindingImpl;
import com.telmera.selfinstall.databinding.SwipeInstructionsTemplateActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each of the 43 layouts appears in four places that must agree: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. A layout added or renamed in only some of them ends up either unmapped
 * (null binder, layout id 0) or failing the tag check.
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 43 with no gaps or repeats. They start at 1 because SparseIntArray.get
   * returns 0 for a missing key, so 0 is left free to mean that the layout does not belong to this
   * mapper. The values only have to be distinct and positive for the switch, and they are never
   * exposed outside the class.
   */
  private static final int LAYOUT_ACTIVITYBEFOREYOUBEGINKP2 = 1;

  private static final int LAYOUT_ACTIVITYBEFOREYOUBEGINKP2DFC = 2;

  private static final int LAYOUT_ACTIVITYCAMERAALIGNMENT = 3;

  private static final int LAYOUT_ACTIVITYCAMERAIDENTIFIED = 4;

  private static final int LAYOUT_ACTIVITYCAMERAPREVIEWKP2 = 5;

  private static final int LAYOUT_ACTIVITYCAMERAPREVIEWKP2DFC = 6;

  private static final int LAYOUT_ACTIVITYCONFIRMATION = 7;

  private static final int LAYOUT_ACTIVITYCONNECTTOPOWERTEMPLATE = 8;

  private static final int LAYOUT_ACTIVITYDEVICESETUPTEMPLATE = 9;

  private static final int LAYOUT_ACTIVITYDFCINSTALLGUIDE = 10;

  private static final int LAYOUT_ACTIVITYDFCSETUP = 11;

  private static final int LAYOUT_ACTIVITYESNCHECKKP2 = 12;

  private static final int LAYOUT_ACTIVITYINSTALLGUIDE = 13;

  private static final int LAYOUT_ACTIVITYLOCKDRIVERFACINGCAMERATEMPLATE = 14;

  private static final int LAYOUT_ACTIVITYLTEALIGNMENT = 15;

  private static final int LAYOUT_ACTIVITYLTEPLACEMENT = 16;

  private static final int LAYOUT_ACTIVITYLTETIDYWIRESACITVITY = 17;

  private static final int LAYOUT_ACTIVITYMANUALINPUT = 18;

  private static final int LAYOUT_ACTIVITYPLACEMENT = 19;

  private static final int LAYOUT_ACTIVITYSCANCAMERA = 20;

  private static final int LAYOUT_ACTIVITYSERIALNUMBERINFO = 21;

  private static final int LAYOUT_ACTIVITYSETTINGS = 22;

  private static final int LAYOUT_ACTIVITYSIDEPANELTEMPLATE = 23;

  private static final int LAYOUT_ACTIVITYTROUBLESHOOTTEMPLATE = 24;

  private static final int LAYOUT_ACTIVITYVEHICLELISTSEARCHKP2 = 25;

  private static final int LAYOUT_ACTIVITYVEHICLELISTSELFINSTALL = 26;

  private static final int LAYOUT_ACTIVITYWELCOMETEMPLATE = 27;

  private static final int LAYOUT_ACTIVITYWINDSHIELD = 28;

  private static final int LAYOUT_CAMERAASSIGNMENTKP2ACTIVITY = 29;

  /**
   * Fragment layouts continue the same numbering from 30 and go through exactly the same binding
   * path as activity layouts; the mapper makes no distinction between them.
   */
  private static final int LAYOUT_FRAGMENTALIGNMENTSLIDER = 30;

  private static final int LAYOUT_FRAGMENTDFCINSTALLGUIDESTEP1 = 31;

  private static final int LAYOUT_FRAGMENTDFCINSTALLGUIDESTEP1CAMERAA = 32;

  private static final int LAYOUT_FRAGMENTDFCINSTALLGUIDESTEP1CAMERAB = 33;

  private static final int LAYOUT_FRAGMENTDFCINSTALLGUIDESTEP2 = 34;

  private static final int LAYOUT_FRAGMENTDFCINSTALLGUIDESTEP3 = 35;

  private static final int LAYOUT_FRAGMENTDFCINSTALLGUIDESTEP4 = 36;

  private static final int LAYOUT_FRAGMENTDFCINSTALLGUIDESTEP5 = 37;

  private static final int LAYOUT_FRAGMENTPLACEMENTSLIDER = 38;

  private static final int LAYOUT_FRAGMENTWINDSHIELDSLIDER = 39;

  private static final int LAYOUT_LAYOUTCONFIRMVEHICLE = 40;

  private static final int LAYOUT_LAYOUTCONFIRMATIONDFCCAMERA = 41;

  private static final int LAYOUT_SNAPSHOTFAILED = 42;

  /**
   * 43 is the highest local id, which equals the number of entries in INTERNAL_LAYOUT_ID_LOOKUP
   * and in the tag map further down.
   */
  private static final int LAYOUT_SWIPEINSTRUCTIONSTEMPLATEACTIVITY = 43;

  /**
   * Keys are R.layout resource ids and values are the local constants above. The capacity of 43
   * matches the number of puts, so the array does not need to grow while the static block runs. A
   * lookup for any other id, including ids from other modules, yields the default 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(43);

  static {
    // Each put pairs one resource id with one constant. Since layout resource ids within the app
    // are distinct, no put replaces another, and the order of the puts has no effect on lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_before_you_begin_kp2, LAYOUT_ACTIVITYBEFOREYOUBEGINKP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_before_you_begin_kp2_dfc, LAYOUT_ACTIVITYBEFOREYOUBEGINKP2DFC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_alignment, LAYOUT_ACTIVITYCAMERAALIGNMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_identified, LAYOUT_ACTIVITYCAMERAIDENTIFIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_preview_kp2, LAYOUT_ACTIVITYCAMERAPREVIEWKP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_preview_kp2_dfc, LAYOUT_ACTIVITYCAMERAPREVIEWKP2DFC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirmation, LAYOUT_ACTIVITYCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connect_to_power_template, LAYOUT_ACTIVITYCONNECTTOPOWERTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_setup_template, LAYOUT_ACTIVITYDEVICESETUPTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dfc_install_guide, LAYOUT_ACTIVITYDFCINSTALLGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dfc_setup, LAYOUT_ACTIVITYDFCSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_esn_check_kp2, LAYOUT_ACTIVITYESNCHECKKP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_install_guide, LAYOUT_ACTIVITYINSTALLGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_driver_facing_camera_template, LAYOUT_ACTIVITYLOCKDRIVERFACINGCAMERATEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lte_alignment, LAYOUT_ACTIVITYLTEALIGNMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lte_placement, LAYOUT_ACTIVITYLTEPLACEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lte_tidy_wires_acitvity, LAYOUT_ACTIVITYLTETIDYWIRESACITVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manual_input, LAYOUT_ACTIVITYMANUALINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_placement, LAYOUT_ACTIVITYPLACEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_camera, LAYOUT_ACTIVITYSCANCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_serial_number_info, LAYOUT_ACTIVITYSERIALNUMBERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_side_panel_template, LAYOUT_ACTIVITYSIDEPANELTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_troubleshoot_template, LAYOUT_ACTIVITYTROUBLESHOOTTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vehicle_list_search_kp2, LAYOUT_ACTIVITYVEHICLELISTSEARCHKP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vehicle_list_self_install, LAYOUT_ACTIVITYVEHICLELISTSELFINSTALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome_template, LAYOUT_ACTIVITYWELCOMETEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_windshield, LAYOUT_ACTIVITYWINDSHIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.camera_assignment_kp2_activity, LAYOUT_CAMERAASSIGNMENTKP2ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alignment_slider, LAYOUT_FRAGMENTALIGNMENTSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dfc_install_guide_step_1, LAYOUT_FRAGMENTDFCINSTALLGUIDESTEP1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dfc_install_guide_step_1_camera_a, LAYOUT_FRAGMENTDFCINSTALLGUIDESTEP1CAMERAA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dfc_install_guide_step_1_camera_b, LAYOUT_FRAGMENTDFCINSTALLGUIDESTEP1CAMERAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dfc_install_guide_step_2, LAYOUT_FRAGMENTDFCINSTALLGUIDESTEP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dfc_install_guide_step_3, LAYOUT_FRAGMENTDFCINSTALLGUIDESTEP3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dfc_install_guide_step_4, LAYOUT_FRAGMENTDFCINSTALLGUIDESTEP4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dfc_install_guide_step_5, LAYOUT_FRAGMENTDFCINSTALLGUIDESTEP5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_placement_slider, LAYOUT_FRAGMENTPLACEMENTSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_windshield_slider, LAYOUT_FRAGMENTWINDSHIELDSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_confirm_vehicle, LAYOUT_LAYOUTCONFIRMVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_confirmation_dfc_camera, LAYOUT_LAYOUTCONFIRMATIONDFCCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snapshot_failed, LAYOUT_SNAPSHOTFAILED);
    // This last put brings the table to 43 entries, one for each LAYOUT_ constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.swipe_instructions_template_activity, LAYOUT_SWIPEINSTRUCTIONSTEMPLATEACTIVITY);
  }

  /**
   * Builds the binding for a layout with a single root view in two stages: resource id to local
   * id, then local id to a case that verifies the root's tag before constructing the binding.
   * Example: layoutId R.layout.activity_settings gives local id 22, the tag must equal the String
   * "layout/activity_settings_0", and the result is a new ActivitySettingsBindingImpl built from
   * component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that is not in the table returns 0. That skips the whole block and falls
    // through to return null without the view ever being read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts this mapper owns. A root without a tag fails here with a
      // RuntimeException before any case is entered, so the per-case messages below only ever
      // report a non-null tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape. The expected literal calls equals, so a tag of any type can
      // be compared and only an equal String passes; otherwise the case throws
      // IllegalArgumentException naming the layout. No case falls through, because each one either
      // returns or throws.
      switch(localizedLayoutId) {
        // Local id 1. A view carrying some other layout's tag, for instance the one for
        // activity_before_you_begin_kp2_dfc, is rejected here rather than bound to the wrong
        // class.
        case  LAYOUT_ACTIVITYBEFOREYOUBEGINKP2: {
          if ("layout/activity_before_you_begin_kp2_0".equals(tag)) {
            return new ActivityBeforeYouBeginKp2BindingImpl(component, view);
          }
          // The received tag is joined into the message by string concatenation, so a tag that is
          // not a String appears through its toString.
          throw new IllegalArgumentException("The tag for activity_before_you_begin_kp2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBEFOREYOUBEGINKP2DFC: {
          if ("layout/activity_before_you_begin_kp2_dfc_0".equals(tag)) {
            return new ActivityBeforeYouBeginKp2DfcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_before_you_begin_kp2_dfc is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMERAALIGNMENT: {
          if ("layout/activity_camera_alignment_0".equals(tag)) {
            return new ActivityCameraAlignmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera_alignment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMERAIDENTIFIED: {
          if ("layout/activity_camera_identified_0".equals(tag)) {
            return new ActivityCameraIdentifiedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera_identified is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMERAPREVIEWKP2: {
          if ("layout/activity_camera_preview_kp2_0".equals(tag)) {
            return new ActivityCameraPreviewKp2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera_preview_kp2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMERAPREVIEWKP2DFC: {
          if ("layout/activity_camera_preview_kp2_dfc_0".equals(tag)) {
            return new ActivityCameraPreviewKp2DfcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera_preview_kp2_dfc is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIRMATION: {
          if ("layout/activity_confirmation_0".equals(tag)) {
            return new ActivityConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONNECTTOPOWERTEMPLATE: {
          if ("layout/activity_connect_to_power_template_0".equals(tag)) {
            return new ActivityConnectToPowerTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_connect_to_power_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICESETUPTEMPLATE: {
          if ("layout/activity_device_setup_template_0".equals(tag)) {
            return new ActivityDeviceSetupTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_setup_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDFCINSTALLGUIDE: {
          if ("layout/activity_dfc_install_guide_0".equals(tag)) {
            return new ActivityDfcInstallGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dfc_install_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDFCSETUP: {
          if ("layout/activity_dfc_setup_0".equals(tag)) {
            return new ActivityDfcSetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dfc_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYESNCHECKKP2: {
          if ("layout/activity_esn_check_kp2_0".equals(tag)) {
            return new ActivityEsnCheckKp2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_esn_check_kp2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSTALLGUIDE: {
          if ("layout/activity_install_guide_0".equals(tag)) {
            return new ActivityInstallGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_install_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCKDRIVERFACINGCAMERATEMPLATE: {
          if ("layout/activity_lock_driver_facing_camera_template_0".equals(tag)) {
            return new ActivityLockDriverFacingCameraTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lock_driver_facing_camera_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLTEALIGNMENT: {
          if ("layout/activity_lte_alignment_0".equals(tag)) {
            return new ActivityLteAlignmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lte_alignment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLTEPLACEMENT: {
          if ("layout/activity_lte_placement_0".equals(tag)) {
            return new ActivityLtePlacementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lte_placement is invalid. Received: " + tag);
        }
        // The tag literal, the message text and the resource name all use the layout file's
        // spelling exactly, and the check passes only if the view's tag matches that spelling
        // character for character.
        case  LAYOUT_ACTIVITYLTETIDYWIRESACITVITY: {
          if ("layout/activity_lte_tidy_wires_acitvity_0".equals(tag)) {
            return new ActivityLteTidyWiresAcitvityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lte_tidy_wires_acitvity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANUALINPUT: {
          if ("layout/activity_manual_input_0".equals(tag)) {
            return new ActivityManualInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manual_input is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLACEMENT: {
          if ("layout/activity_placement_0".equals(tag)) {
            return new ActivityPlacementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_placement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANCAMERA: {
          if ("layout/activity_scan_camera_0".equals(tag)) {
            return new ActivityScanCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERIALNUMBERINFO: {
          if ("layout/activity_serial_number_info_0".equals(tag)) {
            return new ActivitySerialNumberInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_serial_number_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIDEPANELTEMPLATE: {
          if ("layout/activity_side_panel_template_0".equals(tag)) {
            return new ActivitySidePanelTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_side_panel_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTROUBLESHOOTTEMPLATE: {
          if ("layout/activity_troubleshoot_template_0".equals(tag)) {
            return new ActivityTroubleshootTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_troubleshoot_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVEHICLELISTSEARCHKP2: {
          if ("layout/activity_vehicle_list_search_kp2_0".equals(tag)) {
            return new ActivityVehicleListSearchKp2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vehicle_list_search_kp2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVEHICLELISTSELFINSTALL: {
          if ("layout/activity_vehicle_list_self_install_0".equals(tag)) {
            return new ActivityVehicleListSelfInstallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vehicle_list_self_install is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOMETEMPLATE: {
          if ("layout/activity_welcome_template_0".equals(tag)) {
            return new ActivityWelcomeTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWINDSHIELD: {
          if ("layout/activity_windshield_0".equals(tag)) {
            return new ActivityWindshieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_windshield is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMERAASSIGNMENTKP2ACTIVITY: {
          if ("layout/camera_assignment_kp2_activity_0".equals(tag)) {
            return new CameraAssignmentKp2ActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for camera_assignment_kp2_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALIGNMENTSLIDER: {
          if ("layout/fragment_alignment_slider_0".equals(tag)) {
            return new FragmentAlignmentSliderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alignment_slider is invalid. Received: " + tag);
        }
        // Cases 31 to 37 cover the step fragments. The two step 1 camera variants have their own
        // layouts, tags and binding classes, so each view has to come from its own layout to pass
        // its check.
        case  LAYOUT_FRAGMENTDFCINSTALLGUIDESTEP1: {
          if ("layout/fragment_dfc_install_guide_step_1_0".equals(tag)) {
            return new FragmentDfcInstallGuideStep1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dfc_install_guide_step_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDFCINSTALLGUIDESTEP1CAMERAA: {
          if ("layout/fragment_dfc_install_guide_step_1_camera_a_0".equals(tag)) {
            return new FragmentDfcInstallGuideStep1CameraABindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dfc_install_guide_step_1_camera_a is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDFCINSTALLGUIDESTEP1CAMERAB: {
          if ("layout/fragment_dfc_install_guide_step_1_camera_b_0".equals(tag)) {
            return new FragmentDfcInstallGuideStep1CameraBBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dfc_install_guide_step_1_camera_b is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDFCINSTALLGUIDESTEP2: {
          if ("layout/fragment_dfc_install_guide_step_2_0".equals(tag)) {
            return new FragmentDfcInstallGuideStep2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dfc_install_guide_step_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDFCINSTALLGUIDESTEP3: {
          if ("layout/fragment_dfc_install_guide_step_3_0".equals(tag)) {
            return new FragmentDfcInstallGuideStep3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dfc_install_guide_step_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDFCINSTALLGUIDESTEP4: {
          if ("layout/fragment_dfc_install_guide_step_4_0".equals(tag)) {
            return new FragmentDfcInstallGuideStep4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dfc_install_guide_step_4 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDFCINSTALLGUIDESTEP5: {
          if ("layout/fragment_dfc_install_guide_step_5_0".equals(tag)) {
            return new FragmentDfcInstallGuideStep5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dfc_install_guide_step_5 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLACEMENTSLIDER: {
          if ("layout/fragment_placement_slider_0".equals(tag)) {
            return new FragmentPlacementSliderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_placement_slider is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWINDSHIELDSLIDER: {
          if ("layout/fragment_windshield_slider_0".equals(tag)) {
            return new FragmentWindshieldSliderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_windshield_slider is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCONFIRMVEHICLE: {
          if ("layout/layout_confirm_vehicle_0".equals(tag)) {
            return new LayoutConfirmVehicleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_confirm_vehicle is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCONFIRMATIONDFCCAMERA: {
          if ("layout/layout_confirmation_dfc_camera_0".equals(tag)) {
            return new LayoutConfirmationDfcCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_confirmation_dfc_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_SNAPSHOTFAILED: {
          if ("layout/snapshot_failed_0".equals(tag)) {
            return new SnapshotFailedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for snapshot_failed is invalid. Received: " + tag);
        }
        // Local id 43 is the last case. Because the table stores only these constants, no local id
        // outside 1 to 43 can reach the switch, so it needs no default.
        case  LAYOUT_SWIPEINSTRUCTIONSTEMPLATEACTIVITY: {
          if ("layout/swipe_instructions_template_activity_0".equals(tag)) {
            return new SwipeInstructionsTemplateActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for swipe_instructions_template_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is unknown to this mapper. Returning null lets a caller
    // that consults several mappers move on to the next one.
    return null;
  }

  /**
   * Variant for layouts inflated into several root views. It returns null for a null or empty
   * array; for a known layout it first requires the first view to carry a tag, and every path then
   * ends in either null or the tag exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that reading views[0] below cannot fail on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unknown layouts and for known layouts whose first view has a tag.
    return null;
  }

  /**
   * Reverses the tag check, mapping a tag string to its R.layout id and returning 0 for null or
   * unknown tags. Example: "layout/snapshot_failed_0" yields R.layout.snapshot_failed, while
   * "layout/snapshot_failed" without the suffix yields 0 because matching is exact.
   */
  @Override
  public int getLayoutId(String tag) {
    // Handled before the lookup so that a null tag gives 0 directly. HashMap would accept a null
    // key, but no entry uses one.
    if (tag == null) {
      return 0;
    }
    // The first access here initializes InnerLayoutIdLookup, which fills its map once; later calls
    // only read it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check has to come before unboxing: returning tmpVal directly for a missing tag
    // would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding id into its property name: 0 gives "_all", 1 gives "viewModel", and any other
   * id gives null because SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with getLayoutId, the first call here is the first use of the holder class, so the
    // two-entry array is built at that point.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of libraries this module builds on; the single entry is the base adapters
   * mapper from androidx data binding, where ids outside these tables can be looked up.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added. Each call creates a new list and a new
    // mapper instance.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the binding-id names. As a nested static class it is initialized only when
   * convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 2 matches the two puts below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Ids must stay unique, since a second put with the same key would replace the earlier name.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-layout map read by getLayoutId. It is initialized on the first call to
   * that method, not when the mapper is loaded.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A requested capacity of 43 rounds up to a table of 64 slots with a resize threshold of 48 at
     * the default load factor, so the 43 entries fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(43);

    static {
      // The keys repeat the literals compared in getDataBinder, so a tag accepted there maps back
      // to the resource id that selected its case.
      sKeys.put("layout/activity_before_you_begin_kp2_0", R.layout.activity_before_you_begin_kp2);
      sKeys.put("layout/activity_before_you_begin_kp2_dfc_0", R.layout.activity_before_you_begin_kp2_dfc);
      sKeys.put("layout/activity_camera_alignment_0", R.layout.activity_camera_alignment);
      sKeys.put("layout/activity_camera_identified_0", R.layout.activity_camera_identified);
      sKeys.put("layout/activity_camera_preview_kp2_0", R.layout.activity_camera_preview_kp2);
      sKeys.put("layout/activity_camera_preview_kp2_dfc_0", R.layout.activity_camera_preview_kp2_dfc);
      sKeys.put("layout/activity_confirmation_0", R.layout.activity_confirmation);
      sKeys.put("layout/activity_connect_to_power_template_0", R.layout.activity_connect_to_power_template);
      sKeys.put("layout/activity_device_setup_template_0", R.layout.activity_device_setup_template);
      sKeys.put("layout/activity_dfc_install_guide_0", R.layout.activity_dfc_install_guide);
      sKeys.put("layout/activity_dfc_setup_0", R.layout.activity_dfc_setup);
      sKeys.put("layout/activity_esn_check_kp2_0", R.layout.activity_esn_check_kp2);
      sKeys.put("layout/activity_install_guide_0", R.layout.activity_install_guide);
      sKeys.put("layout/activity_lock_driver_facing_camera_template_0", R.layout.activity_lock_driver_facing_camera_template);
      sKeys.put("layout/activity_lte_alignment_0", R.layout.activity_lte_alignment);
      sKeys.put("layout/activity_lte_placement_0", R.layout.activity_lte_placement);
      sKeys.put("layout/activity_lte_tidy_wires_acitvity_0", R.layout.activity_lte_tidy_wires_acitvity);
      sKeys.put("layout/activity_manual_input_0", R.layout.activity_manual_input);
      sKeys.put("layout/activity_placement_0", R.layout.activity_placement);
      sKeys.put("layout/activity_scan_camera_0", R.layout.activity_scan_camera);
      sKeys.put("layout/activity_serial_number_info_0", R.layout.activity_serial_number_info);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_side_panel_template_0", R.layout.activity_side_panel_template);
      sKeys.put("layout/activity_troubleshoot_template_0", R.layout.activity_troubleshoot_template);
      sKeys.put("layout/activity_vehicle_list_search_kp2_0", R.layout.activity_vehicle_list_search_kp2);
      sKeys.put("layout/activity_vehicle_list_self_install_0", R.layout.activity_vehicle_list_self_install);
      sKeys.put("layout/activity_welcome_template_0", R.layout.activity_welcome_template);
      sKeys.put("layout/activity_windshield_0", R.layout.activity_windshield);
      sKeys.put("layout/camera_assignment_kp2_activity_0", R.layout.camera_assignment_kp2_activity);
      sKeys.put("layout/fragment_alignment_slider_0", R.layout.fragment_alignment_slider);
      sKeys.put("layout/fragment_dfc_install_guide_step_1_0", R.layout.fragment_dfc_install_guide_step_1);
      sKeys.put("layout/fragment_dfc_install_guide_step_1_camera_a_0", R.layout.fragment_dfc_install_guide_step_1_camera_a);
      sKeys.put("layout/fragment_dfc_install_guide_step_1_camera_b_0", R.layout.fragment_dfc_install_guide_step_1_camera_b);
      sKeys.put("layout/fragment_dfc_install_guide_step_2_0", R.layout.fragment_dfc_install_guide_step_2);
      sKeys.put("layout/fragment_dfc_install_guide_step_3_0", R.layout.fragment_dfc_install_guide_step_3);
      sKeys.put("layout/fragment_dfc_install_guide_step_4_0", R.layout.fragment_dfc_install_guide_step_4);
      sKeys.put("layout/fragment_dfc_install_guide_step_5_0", R.layout.fragment_dfc_install_guide_step_5);
      sKeys.put("layout/fragment_placement_slider_0", R.layout.fragment_placement_slider);
      sKeys.put("layout/fragment_windshield_slider_0", R.layout.fragment_windshield_slider);
      sKeys.put("layout/layout_confirm_vehicle_0", R.layout.layout_confirm_vehicle);
      sKeys.put("layout/layout_confirmation_dfc_camera_0", R.layout.layout_confirmation_dfc_camera);
      sKeys.put("layout/snapshot_failed_0", R.layout.snapshot_failed);
      // This is the last of the 43 entries, giving one key for each layout constant.
      sKeys.put("layout/swipe_instructions_template_activity_0", R.layout.swipe_instructions_template_activity);
    }
  }
}
