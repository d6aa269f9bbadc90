package se.soltador.app.common.ui.composeui.banner

/**
 * Load state of a banner image: INITIAL while it loads, SHOW once loaded, HIDE when it failed.
 */
enum class BannerImageVisibility {
    INITIAL,
    SHOW,
    HIDE
}
