/*
 * Turns a message code string into an AddCardMessageCode, with GENERIC as the fallback.
 */
package se.soltador.app.screen.common.util

object AddCardMessageUtil {

    fun parseMessageCode(messageCode: String?): AddCardMessageCode {
        // Matching is exact and case-sensitive, so null, unknown or differently cased codes such
        // as "Expired" all give GENERIC.
        return when (messageCode) {
            "expired" -> AddCardMessageCode.EXPIRED
            "already_saved" -> AddCardMessageCode.ALREADY_SAVED
            "not_supported" -> AddCardMessageCode.NOT_SUPPORTED
            "empty" -> AddCardMessageCode.EMPTY
            "invalid_type" -> AddCardMessageCode.INVALID_TYPE
            "already_saved_another_account" -> AddCardMessageCode.ALREADY_SAVED_ANOTHER_ACCOUNT
            "not_found" -> AddCardMessageCode.NOT_FOUND
            else -> AddCardMessageCode.GENERIC
        }
    }
}
