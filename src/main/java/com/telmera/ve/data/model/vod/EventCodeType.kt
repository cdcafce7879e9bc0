/*
 * Gives each event type its integer code. getEventCodeTypeForEc turns a code back into its entry
 * by scanning the entries in declaration order.
 */
package com.telmera.ve.data.model.vod

enum class EventCodeType(val ec: Int) {
    START_UP(122),
    POSITION(1),
    IDLING_START(143),
    IDLING_END(145),
    SHUT_DOWN(123),
    HARD_ACCELERATION(153),
    HARD_CORNERING(154),
    HARD_BRAKING(155),
    GPS_HARD_ACCELERATION(55),
    GPS_HARD_DECELERATION(56),
    HIGH_SPEED_START(70),
    HIGH_SPEED(71),
    HIGH_SPEED_END(72),
    IMPACT_DETECTION(90),
    IMPACT_DETECTION_91(91),
    IMPACT_DETECTION_92(92),
    IMPACT_DETECTION_93(93),
    IMPACT_DETECTION_94(94),
    /**
     * Fallback entry that getEventCodeTypeForEc returns when the code is null or matches no other
     * entry.
     */
    INVALID(-1)
}
