package com.selviren.mobile.sdk.api.signin

/**
 * Where the sign-in button puts the brand: the logo on the left of the default text, or the badge
 * after the "continue with" text.
 */
enum class KlarnaSignInButtonLogoAlignment { LEFT, CENTER }
