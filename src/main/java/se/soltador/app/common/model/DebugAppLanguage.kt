/*
 * Lists the debug language choices, each with an integer value; the companion object declares no
 * members.
 */
package se.soltador.app.common.model

enum class DebugAppLanguage(
    val value: Int
) {
    SWEDISH(0),
    ENGLISH(1);

    companion object
}
