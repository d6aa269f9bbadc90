package com.selviren.mobile.sdk.api.button

/** Text of a Klarna button: the brand alone, or the brand with the product's name. */
enum class KlarnaButtonLabel { KLARNA, KLARNA_PRODUCT }
