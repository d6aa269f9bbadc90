/*
 * Names the three type families whose strings CustomTypefaceSpan passes to TypefaceSpan.
 */
package se.soltador.app.common.ui

enum class CustomTypefaceFamily(val type: String) {
    MEDIUM("medium"),
    REGULAR("regular"),
    SEMI_BOLD("semibold");
}
