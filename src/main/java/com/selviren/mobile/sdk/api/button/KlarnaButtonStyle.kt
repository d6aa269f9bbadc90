package com.selviren.mobile.sdk.api.button

/** Fill of a Klarna button: a solid background, or an outline only. */
enum class KlarnaButtonStyle { FILLED, OUTLINED }
