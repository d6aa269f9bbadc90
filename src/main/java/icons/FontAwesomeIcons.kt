package icons

/** The survey form's icons, drawn with the FontAwesome font (res/font/font_awesome). */
object FontAwesomeIcons {

    /**
     * The glyph for an icon given by its code point ("f118", "\uf118", "&#xf118;" or "0xf118");
     * an icon given in no such form gives "", so the option shows its label alone.
     */
    fun getIconConstants(icon: String): String {
        val hex = icon.trim().removePrefix("&#x").removePrefix("\\u").removePrefix("0x").removeSuffix(";")
        val codePoint = hex.toIntOrNull(16) ?: return ""
        return String(Character.toChars(codePoint))
    }
}
