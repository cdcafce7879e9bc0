/*
 * Maps tag id text to enum constants; find returns null when no constant's id matches.
 */
package com.telmera.ve.model

enum class Tags(val id: String) {
    StopSignViolation("stop_sign_violation"),
    PhoneDistraction("phone_distraction"),
    Tailgating("tailgating");

    companion object {
        fun find(id: String): Tags? {
            return values().find { it.id == id }
        }
    }
}
