// Stand-in for the Adyen 5 API (com.adyen.checkout.card) that Maven here doesn't serve (it serves
// Adyen 4.8.0, whose CardComponentState, AddressConfiguration and SocialSecurityNumberVisibility are
// used as they are): the card { } configuration on CheckoutConfiguration and the card component.
// Adyen 5's CardComponent bears the name of 4.8.0's and takes its place here: 4.8.0's fetches its
// encryption key from Adyen when it is created, and nothing here reaches Adyen or checks the client
// key. The component shows plain fields (card number, expiry MM/YY, security code, and the holder
// name when the configuration asks for it), checks them plainly (Luhn, an expiry not past, a 3-4
// digit code, a holder name) and on submit() hands the callback's onSubmit a CardComponentState
// with a 4.8.0 CardPaymentMethod of type "scheme". Without Adyen's key nothing can be encrypted: each
// encrypted field holds the marker STAND_IN_NOT_ENCRYPTED, so no card number, expiry or code leaves
// the form; only the typed holder name does.
package com.adyen.checkout.card

import android.app.Application
import android.content.Context
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.adyen.checkout.components.core.CheckoutConfiguration
import com.adyen.checkout.components.core.ComponentCallback
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.request.CardPaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentComponentData
import com.adyen.checkout.components.util.PaymentMethodTypes
import com.adyen.checkout.ui.core.internal.ui.ViewableComponent
import java.time.YearMonth

const val STAND_IN_NOT_ENCRYPTED = "stand-in:not-encrypted"

/** The settings card { } keeps (Adyen 5's CardConfiguration.Builder); the component reads them. */
class CardSettings {
    var holderNameRequired = false
        private set
    var showStorePaymentField = false
        private set
    var socialSecurityNumberVisibility: SocialSecurityNumberVisibility? = null
        private set
    var addressConfiguration: AddressConfiguration? = null
        private set

    fun setHolderNameRequired(required: Boolean) = apply { holderNameRequired = required }

    fun setShowStorePaymentField(show: Boolean) = apply { showStorePaymentField = show }

    fun setSocialSecurityNumberVisibility(visibility: SocialSecurityNumberVisibility) =
        apply { socialSecurityNumberVisibility = visibility }

    fun setAddressConfiguration(configuration: AddressConfiguration) = apply { addressConfiguration = configuration }
}

/** Adds the card settings, as the given block sets them, under the card payment method type. */
fun CheckoutConfiguration.card(configuration: CardSettings.() -> Unit = {}): CheckoutConfiguration {
    addConfiguration(PaymentMethodTypes.SCHEME, CardSettings().apply(configuration))
    return this
}

/** Kept in the caller's ViewModelStore under the key, so the typed fields outlive recomposition. */
class CardComponent internal constructor(
    private val settings: CardSettings,
    private val callback: ComponentCallback<CardComponentState>,
) : ViewModel(), ViewableComponent {
    private var number = ""
    private var expiry = ""
    private var securityCode = ""
    private var holderName = ""
    private var fields = emptyList<EditText>()
    private var interactionBlocked = false

    override fun createView(context: Context): View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        fields = listOfNotNull(
            field(context, "Card number", number, InputType.TYPE_CLASS_NUMBER) { number = it },
            field(context, "Expiry date (MM/YY)", expiry, InputType.TYPE_CLASS_DATETIME) { expiry = it },
            field(context, "Security code", securityCode, InputType.TYPE_CLASS_NUMBER) { securityCode = it },
            if (settings.holderNameRequired) field(context, "Name on card", holderName, InputType.TYPE_CLASS_TEXT) { holderName = it } else null,
        )
        fields.forEach { it.isEnabled = !interactionBlocked; addView(it) }
    }

    private fun field(context: Context, hint: String, text: String, type: Int, onChange: (String) -> Unit) =
        EditText(context).apply {
            this.hint = hint
            inputType = type
            setText(text)
            doAfterTextChanged { onChange(it.toString()) }
        }

    internal fun blockInteraction(blocked: Boolean) {
        interactionBlocked = blocked
        fields.forEach { it.isEnabled = !blocked }
    }

    internal fun submitFields() {
        val digits = number.filter(Char::isDigit)
        val (month, year) = Regex("(\\d{2})/(\\d{2})").matchEntire(expiry.trim())?.destructured
            ?.let { (m, y) -> m.toInt() to 2000 + y.toInt() } ?: (0 to 0)
        val valid = digits.length in 12..19 && luhn(digits) &&
            month in 1..12 && !YearMonth.of(year, month).isBefore(YearMonth.now()) &&
            securityCode.matches(Regex("\\d{3,4}")) &&
            (!settings.holderNameRequired || holderName.isNotBlank())
        val paymentMethod = CardPaymentMethod().apply {
            type = CardPaymentMethod.PAYMENT_METHOD_TYPE
            if (valid) {
                encryptedCardNumber = STAND_IN_NOT_ENCRYPTED
                encryptedExpiryMonth = STAND_IN_NOT_ENCRYPTED
                encryptedExpiryYear = STAND_IN_NOT_ENCRYPTED
                encryptedSecurityCode = STAND_IN_NOT_ENCRYPTED
            }
            holderName = this@CardComponent.holderName.takeIf { it.isNotBlank() }
        }
        val data = PaymentComponentData<CardPaymentMethod>().apply { this.paymentMethod = paymentMethod }
        callback.onSubmit(CardComponentState(data, valid, true, null, "", null))
    }

    private fun luhn(digits: String) = digits.reversed().mapIndexed { i, c ->
        val d = (c - '0') * (if (i % 2 == 1) 2 else 1)
        if (d > 9) d - 9 else d
    }.sum() % 10 == 0

    class Provider internal constructor()

    companion object {
        @JvmField
        val PROVIDER = Provider()
    }
}

@Suppress("UNUSED_PARAMETER", "LongParameterList")
fun CardComponent.Provider.get(
    savedStateRegistryOwner: SavedStateRegistryOwner,
    viewModelStoreOwner: ViewModelStoreOwner,
    lifecycleOwner: LifecycleOwner,
    paymentMethod: PaymentMethod,
    checkoutConfiguration: CheckoutConfiguration,
    application: Application,
    componentCallback: ComponentCallback<CardComponentState>,
    key: String? = null,
): CardComponent = ViewModelProvider(viewModelStoreOwner, object : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CardComponent(
        checkoutConfiguration.getConfiguration(PaymentMethodTypes.SCHEME) as? CardSettings ?: CardSettings(),
        componentCallback,
    ) as T
})[key ?: CardComponent::class.java.name, CardComponent::class.java]

fun CardComponent.submit() = submitFields()

fun CardComponent.setInteractionBlocked(isInteractionBlocked: Boolean) = blockInteraction(isInteractionBlocked)
