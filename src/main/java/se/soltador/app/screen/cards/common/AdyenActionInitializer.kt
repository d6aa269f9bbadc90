/*
 * Bundles an Adyen action JSON object with the client key, environment and locale as one value.
 */
package se.soltador.app.screen.cards.common

import com.adyen.checkout.core.api.Environment
import java.util.Locale

internal data class AdyenActionInitializer(
    val action: org.json.JSONObject,
    val clientKey: String,
    val environment: Environment,
    val locale: Locale,
)
