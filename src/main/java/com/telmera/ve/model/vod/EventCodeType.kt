package com.telmera.ve.model.vod

/**
 *event code type to access the event code for a given trail point
 *enum items each contain the event code as an int
 *
 * */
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
     * Fallback for null or unrecognised codes; -1 is never matched by a real code, since the
     * lookup maps anything unlisted here via its else branch.
     */
    INVALID(-1)

}

/**
 * returns the [EventCodeType] for the given [ec]
 */
fun getEventCodeTypeForEc(ec: Int?): EventCodeType = when (ec) {
    // A null ec matches no branch and yields INVALID. A new enum entry must also be added here or
    // it will map to INVALID.
    EventCodeType.START_UP.ec -> EventCodeType.START_UP
    EventCodeType.POSITION.ec -> EventCodeType.POSITION
    EventCodeType.IDLING_START.ec -> EventCodeType.IDLING_START
    EventCodeType.IDLING_END.ec -> EventCodeType.IDLING_END
    EventCodeType.SHUT_DOWN.ec -> EventCodeType.SHUT_DOWN
    EventCodeType.HARD_ACCELERATION.ec -> EventCodeType.HARD_ACCELERATION
    EventCodeType.HARD_CORNERING.ec -> EventCodeType.HARD_CORNERING
    EventCodeType.HARD_BRAKING.ec -> EventCodeType.HARD_BRAKING
    EventCodeType.GPS_HARD_ACCELERATION.ec -> EventCodeType.GPS_HARD_ACCELERATION
    EventCodeType.GPS_HARD_DECELERATION.ec -> EventCodeType.GPS_HARD_DECELERATION
    EventCodeType.HIGH_SPEED_START.ec -> EventCodeType.HIGH_SPEED_START
    EventCodeType.HIGH_SPEED.ec -> EventCodeType.HIGH_SPEED
    EventCodeType.HIGH_SPEED_END.ec -> EventCodeType.HIGH_SPEED_END
    EventCodeType.IMPACT_DETECTION.ec -> EventCodeType.IMPACT_DETECTION
    // Below EventCodeType are used for same markers on screen
    EventCodeType.IMPACT_DETECTION_91.ec -> EventCodeType.IMPACT_DETECTION
    EventCodeType.IMPACT_DETECTION_92.ec -> EventCodeType.IMPACT_DETECTION
    EventCodeType.IMPACT_DETECTION_93.ec -> EventCodeType.IMPACT_DETECTION
    EventCodeType.IMPACT_DETECTION_94.ec -> EventCodeType.IMPACT_DETECTION
    else -> EventCodeType.INVALID
}
