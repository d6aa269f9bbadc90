package com.selviren.mobile.sdk.core.expresscheckout.renderer

/** How the express checkout button shows the provider's mark: logo or badge, with or without text. */
internal enum class ExpressCheckoutDisplayMode {
    SHOW_LOGO_ONLY,
    SHOW_LOGO_WITH_TEXT,
    SHOW_BADGE_ONLY,
    SHOW_BADGE_WITH_TEXT
}
