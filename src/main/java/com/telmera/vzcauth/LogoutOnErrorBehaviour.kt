package com.telmera.vzcauth

/**
 * When a failed token renewal ends the session. [value] is what local preferences store.
 */
enum class LogoutOnErrorBehaviour(val value: Int) {
    LOGOUT_BEHAVIOUR_AT_ANY_POSSIBLE_ERROR(0),
    LOGOUT_BEHAVIOUR_ONLY_ON_PASSWORD_MISMATCH(1);

    companion object {
        /**
         * Any unknown stored value falls back to logging out at any error. For example, 5 gives
         * LOGOUT_BEHAVIOUR_AT_ANY_POSSIBLE_ERROR.
         */
        fun fromInt(value: Int): LogoutOnErrorBehaviour =
            values().firstOrNull { it.value == value } ?: LOGOUT_BEHAVIOUR_AT_ANY_POSSIBLE_ERROR
    }
}
