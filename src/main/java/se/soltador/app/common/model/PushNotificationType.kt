/*
 * Maps the recognized push type strings to enum constants.
 */
package se.soltador.app.common.model

enum class PushNotificationType(val identifier: String) {
    WEB_URL_CAMPAIGN("web_url_campaign"),
    CIO_DEEPLINK("cio_deeplink"),
    WAITLIST_NOTIFICATION("waitlist_notification");

    companion object {
        fun fromIdentifier(value: String): PushNotificationType? {
            // Uses an exact, case-sensitive match, so any unrecognized string yields null.
            return entries.find { it.identifier == value }
        }
    }
}
