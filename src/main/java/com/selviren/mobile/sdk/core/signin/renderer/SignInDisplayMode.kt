package com.selviren.mobile.sdk.core.signin.renderer

/**
 * What the sign-in button shows: the logo or the badge, each alone or with the label text.
 */
enum class SignInDisplayMode {
    SHOW_LOGO_ONLY,
    SHOW_LOGO_WITH_TEXT,
    SHOW_BADGE_ONLY,
    SHOW_BADGE_WITH_TEXT
}
