package com.selviren.mobile.sdk.api

import com.selviren.mobile.sdk.core.io.configuration.model.ConfigConstants

/**
 * Which of the configured alternative URL sets the SDK loads its resources from.
 */
enum class KlarnaResourceEndpoint(val alternative: ConfigConstants.Alternative) {
    ALTERNATIVE_1(ConfigConstants.Alternative.ALTERNATIVE_1),
    ALTERNATIVE_2(ConfigConstants.Alternative.ALTERNATIVE_2);

    companion object {
        val default: KlarnaResourceEndpoint = ALTERNATIVE_1
    }
}
