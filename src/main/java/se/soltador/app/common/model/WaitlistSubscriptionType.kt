package se.soltador.app.common.model

/** A waitlist subscription's kind, with the value the backend uses for it. */
enum class WaitlistSubscriptionType(val type: String) {
    WEEKLY("weekly"),
    SLOT("slot"),
    FIRST_AVAILABLE_TIME("firstAvailableTime")
}
