/*
 * Hands every extra-info input field of the form to the view model's
 * clearErrorOnChangeInExtraField, in the scope that the caller passes in.
 */
package se.soltador.app.screen.booking.checkout

import kotlinx.coroutines.CoroutineScope
import se.soltador.app.screen.booking.checkout.common.model.ExtraInfoData
import se.soltador.app.screen.booking.checkout.common.model.FormFields
import se.soltador.app.screen.booking.checkout.common.ui.CheckoutViewModel

internal class LoadSummaryFieldsAction(
    private val fields: FormFields,
    private val model: BookingCheckoutViewModel,
) {
    suspend fun run(scope: CoroutineScope) {
        // Other field kinds are skipped. Each input field gets two callbacks: one removes that
        // field's own error by id, and one refreshes the available payment methods.
        fields.fields.filterIsInstance<ExtraInfoData.ExtraInfoInputData>().forEach { field ->
            model.clearErrorOnChangeInExtraField(
                scope,
                field,
                {
                    model.uiState = model.uiState.clearError(field.id)
                },
                {
                    model.refreshAvailablePaymentMethods()
                },
            )
        }
    }
}
