/*
 * Pairs each tag constant with a fixed string id.
 */
package com.telmera.ve.network.eventDetail

enum class HdeTags(val id: String) {
    HDE("hde_detection"),
    STOP_SIGN("stop_sign_violation"),
    TAILGATING("tailgating"),
    PHONE_DISTRACTION("phone_distraction")
}
