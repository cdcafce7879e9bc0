/*
 * Pairs each trigger kind with a string resource id for its label and a mutable selection flag, as
 * a closed set of subclasses that the list adapter binds and toggles.
 */
package com.telmera.ve.ui.eventDetail.triggerAdapter

import com.telmera.ve.R

/**
 * Every subclass passes false, so each new instance starts unselected. The adapter flips selected
 * in place on each tap, and title is a string resource id that it resolves with Context.getString.
 */
sealed class EventTrigger private constructor(
    val eventTriggerEnum: EventTriggerEnum,
    val title: Int,
    var selected: Boolean
) {
    class HarshBreaking : EventTrigger(EventTriggerEnum.HarshBreaking, R.string.event_detail_trigger_hard_braking, false)
    class HardAcceleration : EventTrigger(EventTriggerEnum.HardAcceleration, R.string.event_detail_trigger_hard_acceleration, false)
    class HardCornering : EventTrigger(EventTriggerEnum.HardCornering, R.string.event_detail_trigger_harsh_cornering, false)
    class SuddenForce : EventTrigger(EventTriggerEnum.SuddenForce, R.string.event_detail_trigger_sudden_force, false)
    class PhoneDistraction : EventTrigger(EventTriggerEnum.PhoneDistraction, R.string.event_trigger_phone_distraction, false)
    class StopSignViolation : EventTrigger(EventTriggerEnum.StopSignViolation, R.string.event_detail_event_stop_sign_violation, false)
    class Tailgating : EventTrigger(EventTriggerEnum.Tailgating, R.string.event_detail_event_tailgating, false)
    class Other : EventTrigger(EventTriggerEnum.Other, R.string.event_classification_other, false)
}
