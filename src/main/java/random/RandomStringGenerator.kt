package random

import java.security.SecureRandom

/**
 * Random alphanumeric strings (the survey SDK's form tokens and screenshot names).
 */
object RandomStringGenerator {
    private const val CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    private val random = SecureRandom()

    @JvmStatic
    fun generate(length: Int): String =
        buildString(length) { repeat(length) { append(CHARS[random.nextInt(CHARS.length)]) } }
}
