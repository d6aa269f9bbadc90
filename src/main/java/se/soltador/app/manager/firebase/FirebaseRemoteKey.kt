package se.soltador.app.manager.firebase

/**
 * Keys read from Firebase Remote Config, each with the name it has in the console and the default
 * used until a fetched value is active. Grace times are in months, thresholds are fractions of 1.
 */
enum class FirebaseRemoteKey(val keyName: String, val defaultValue: Any) {
    AD_ATTRIBUTION_WINDOW_HOURS("ad_attribution_window_hours", 24L),
    ENABLE_DATA_DOG_RUM_LOGGING("enable_data_dog_rum_logging", false),
    FORCE_UPDATE_MIN_APP_VERSION("force_update_min_app_version", ""),
    GRACE_TIME_APP_REVIEW_PROMPT("grace_time_app_review_prompt", 3L),
    GRACE_TIME_NPS_PROMPT("grace_time_nps_prompt", 3L),
    RATE_APP_INSIDE_THE_APP("rate_app_inside_the_app", false),
    SAVE_GIFT_CARD_WELLNESS_CARD("save_gift_card_wellness_card", false),
    SHOW_FORCE_UPDATE_ASK("show_force_update_ask", false),
    THRESHOLD_FOR_APP_REVIEW_PROMPT("threshold_for_app_review_prompt", 0.2),
    THRESHOLD_FOR_DATA_DOG_LOGGING("threshold_for_data_dog_logging", 0.0),
    THRESHOLD_FOR_NPS("threshold_for_nps", 0.2),
}
