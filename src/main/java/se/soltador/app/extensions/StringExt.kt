package se.soltador.app.extensions

import androidx.compose.ui.graphics.Color
import androidx.core.graphics.toColorInt

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

import java.net.URLDecoder
import java.util.Base64

import se.soltador.app.utils.FormatUtils

fun CharSequence.isLettersOnly(): Boolean = this.matches(lettersRegex)

fun CharSequence.isValidPhoneNumber(): Boolean {
    val util = PhoneNumberUtil.getInstance()
    // numbers without a country code are read as Swedish ones
    val number = try {
        // With a null region, only numbers written with a leading '+' country code parse.
        util.parse(this, null)
    } catch (e: NumberParseException) {
        try {
            util.parse(this, "SE")
        } catch (e: NumberParseException) {
            null
        }
    }
    return number != null && util.isValidNumber(number)
}

/**
 * Example: "sTOCKHOLM" becomes "Stockholm"; one character is only uppercased, and empty stays
 * empty.
 */
fun String.capitalize(): String =
    if (this.length > 1) {
        this.substring(0, 1).uppercase(FormatUtils.LOCALE_SWEDISH) +
            this.substring(1).lowercase(FormatUtils.LOCALE_SWEDISH)
    } else {
        this.uppercase(FormatUtils.LOCALE_SWEDISH)
    }

fun String.decodeFromBase64(): String {
    // Invalid Base64 input makes the decoder throw IllegalArgumentException.
    val decodedBytes = Base64.getDecoder().decode(this.toByteArray())
    return String(decodedBytes)
}

fun String.encodeToBase64(): String {
    // Example: "hej" encodes to "aGVq".
    val encodedBytes = Base64.getEncoder().encode(this.toByteArray())
    return String(encodedBytes)
}

fun CharSequence.isLongText(): Boolean {
    // Exactly 100 characters still counts as short.
    return this.count() > 100
}

fun String?.toComposeColor(): Color? = try {
    // A null receiver or an unparsable colour string yields null instead of throwing.
    Color(this!!.toColorInt())
} catch (e: Exception) {
    null
}

val lettersRegex = Regex("[A-Za-zÀ-ž., '-]+")
val alphanumericRegex = Regex("[A-Za-z0-9À-ž., '-]+")
/**
 * Five digits with no space, the first not zero, such as "11122".
 */
val postalCodeRegex = Regex("^[1-9][0-9]{4}$")
val emailRegex = Regex("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}")
private val htmlTagRegex = Regex("<.+?>")
private val htmlEntityRegex = Regex("[&][A-Za-z]{1,5}[;]")

/** True when the text holds an HTML tag or an HTML entity such as "&amp;". */
fun CharSequence.containsInvalidSequence(): Boolean =
    htmlTagRegex.containsMatchIn(this) || htmlEntityRegex.containsMatchIn(this)

fun String.capitalizeFirstLetter(): String =
    replaceFirstChar { it.titlecase(FormatUtils.LOCALE_SWEDISH) }

fun String.urlDecode(): String = URLDecoder.decode(this, "UTF-8")

/** Lower case in Swedish, for a word placed mid-sentence. */
fun String.lower(): String = lowercase(FormatUtils.LOCALE_SWEDISH)

/** True when this char is one of the one-char [strings]; longer strings never match. */
fun Char.isAnyOf(strings: Array<String>): Boolean = strings.any { it.length == 1 && it[0] == this }

/** The first character in lower case (Swedish rules), the rest unchanged: "Giltiga" gives "giltiga". */
fun String.lowercaseFirst(): String = replaceFirstChar { it.lowercase(FormatUtils.LOCALE_SWEDISH) }
