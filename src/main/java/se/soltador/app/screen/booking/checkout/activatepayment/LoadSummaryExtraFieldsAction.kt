/*
 * Wires each extra info input field of the form to the view model so that editing it clears its
 * error. The given scope is passed on as viewScope; errors are routed to onError for that same
 * field, and changes to onExtraFieldChanged.
 */
package se.soltador.app.screen.booking.checkout.activatepayment

import kotlinx.coroutines.CoroutineScope
import se.soltador.app.screen.booking.checkout.common.model.ExtraInfoData
import se.soltador.app.screen.booking.checkout.common.model.FormFields

internal class LoadSummaryExtraFieldsAction(
    private val fields: FormFields,
    private val model: ActivatePaymentViewModel,
) {
    suspend fun run(scope: CoroutineScope) {
        // Only free-text extra info fields get their errors cleared on change
        fields.values.filterIsInstance<ExtraInfoData.ExtraInfoInputData>()
            .forEach { data ->
                model.clearErrorOnChangeInExtraField(
                    viewScope = scope,
                    data = data,
                    setError = { model.onError(data, it) },
                    onChanged = model::onExtraFieldChanged,
                )
            }
    }
}
