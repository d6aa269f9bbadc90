package com.selviren.mobile.sdk.api

/**
 * Which of the configured alternative URL sets the SDK loads its resources from.
 */
enum class KlarnaResourceEndpoint(val alternative: String) {
    ALTERNATIVE_1("alternative1"),
    ALTERNATIVE_2("alternative2");

    companion object {
        val default: KlarnaResourceEndpoint = ALTERNATIVE_1
    }
}
