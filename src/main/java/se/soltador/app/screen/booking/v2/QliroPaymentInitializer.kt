/*
 * Factory for viewModel(initializer = ...) that creates a QliroPaymentViewModel from the snippet
 * given at construction, ignoring the CreationExtras.
 */
package se.soltador.app.screen.booking.v2

import androidx.lifecycle.viewmodel.CreationExtras
import se.soltador.app.screen.booking.v2.qliro.QliroPaymentViewModel

class QliroPaymentInitializer(private val snippet: String) :
    (CreationExtras) -> QliroPaymentViewModel {
    override fun invoke(extras: CreationExtras): QliroPaymentViewModel = QliroPaymentViewModel(snippet)
}
