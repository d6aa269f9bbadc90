package com.selviren.mobile.sdk.api.button

/** Colours of a Klarna button; AUTO follows the host's night mode. */
enum class KlarnaButtonTheme { KLARNA, LIGHT, DARK, AUTO }
