// Stand-in for the Adyen 5 API (com.adyen.checkout.components.core) that Maven here doesn't serve
// (it serves Adyen 4.8.0): the checkout settings that the payment method configurations (card { })
// are added to. It holds settings only; nothing here calls a network or produces a payment.
package com.adyen.checkout.components.core

import com.adyen.checkout.core.api.Environment
import java.util.Locale

class CheckoutConfiguration(
    val environment: Environment,
    val clientKey: String,
    val shopperLocale: Locale? = null,
    config: CheckoutConfiguration.() -> Unit = {},
) {
    private val configurations = HashMap<String, Any>()

    init {
        config()
    }

    fun addConfiguration(key: String, configuration: Any) {
        configurations[key] = configuration
    }

    fun getConfiguration(key: String): Any? = configurations[key]
}
