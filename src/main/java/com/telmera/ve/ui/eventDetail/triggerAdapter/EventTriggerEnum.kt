/*
 * Gives each trigger kind a fixed string id in a category:subtype form. The adapter's
 * getSelectedTriggers returns these enum values for the selected triggers.
 */
package com.telmera.ve.ui.eventDetail.triggerAdapter

enum class EventTriggerEnum(val id: String) {
    HarshBreaking("hde_detection:HardBraking"),
    HardAcceleration("hde_detection:QuickStart"),
    HardCornering("hde_detection:HardCornering"),
    SuddenForce("hde_detection:Shock"),
    StopSignViolation("stop_sign_violation:*"),
    PhoneDistraction("phone_distraction:*"),
    Tailgating("tailgating:*"),
    Other("other:*")
}
