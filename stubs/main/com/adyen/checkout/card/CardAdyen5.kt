// Stand-in for the Adyen 5 API (com.adyen.checkout.card) that Maven here doesn't serve (it serves
// Adyen 4.8.0, whose CardConfiguration and CardComponent stand in this package and are used as
// they are): the card { } configuration on CheckoutConfiguration and the Adyen 5 members of the
// card component. No card component is served: 4.8.0's fetches its encryption key from Adyen when
// it is created, and nothing here calls a network, so getting one reports a ComponentException and
// no card payment is ever produced.
package com.adyen.checkout.card

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.adyen.checkout.components.StoredPaymentComponentProvider
import com.adyen.checkout.components.core.CheckoutConfiguration
import com.adyen.checkout.components.core.ComponentCallback
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.util.PaymentMethodTypes
import com.adyen.checkout.core.exception.ComponentException
import java.util.Locale

private const val NOT_SERVED = "The Adyen 5 card component is not served here."

/**
 * Adds the card configuration, built with the checkout's environment, client key and locale and
 * then the given settings, under the card payment method type.
 */
fun CheckoutConfiguration.card(configuration: CardConfiguration.Builder.() -> Unit = {}): CheckoutConfiguration {
    val cardConfiguration = CardConfiguration.Builder(shopperLocale ?: Locale.getDefault(), environment, clientKey)
        .apply(configuration)
        .build()
    addConfiguration(PaymentMethodTypes.SCHEME, cardConfiguration)
    return this
}

@Suppress("UNUSED_PARAMETER", "LongParameterList")
fun StoredPaymentComponentProvider<CardComponent, CardConfiguration>.get(
    savedStateRegistryOwner: SavedStateRegistryOwner,
    viewModelStoreOwner: ViewModelStoreOwner,
    lifecycleOwner: LifecycleOwner,
    paymentMethod: PaymentMethod,
    checkoutConfiguration: CheckoutConfiguration,
    application: Application,
    componentCallback: ComponentCallback<CardComponentState>,
    key: String? = null,
): CardComponent = throw ComponentException(NOT_SERVED)

fun CardComponent.submit(): Unit = throw ComponentException(NOT_SERVED)

@Suppress("UNUSED_PARAMETER")
fun CardComponent.setInteractionBlocked(isInteractionBlocked: Boolean) = Unit
