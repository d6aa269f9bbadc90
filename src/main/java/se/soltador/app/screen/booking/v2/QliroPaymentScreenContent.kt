/*
 * Renders the Qliro payment screen from paymentId and snippet route arguments, both URL-decoded.
 * If either is missing, nothing is shown. The snippet seeds the view model through
 * QliroPaymentInitializer. The paymentId is kept out of the screen and is supplied to
 * qliroCallback only through the onPaymentFinished closure.
 */
package se.soltador.app.screen.booking.v2

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import com.microsoft.clarity.B6.j
import com.microsoft.clarity.n5.k
import com.microsoft.clarity.n5.l
import se.soltador.app.extensions.decodeURLPart
import se.soltador.app.screen.booking.v2.qliro.QliroPaymentScreen
import se.soltador.app.screen.booking.v2.qliro.QliroPaymentViewModel

internal class QliroPaymentScreenContent(
    private val qliroListener: k,
    private val openUrl: (Uri) -> Unit,
    private val qliroSender: j,
    private val qliroCallback: l,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navEntry: NavBackStackEntry,
    ) {
        val paymentId = navEntry.arguments?.getString("paymentId")?.decodeURLPart()
        val snippet = navEntry.arguments?.getString("snippet")?.decodeURLPart()
        if (paymentId == null || snippet == null) return

        // The closure captures the decoded paymentId, so finishing a payment always reports the id
        // from this entry's route.
        val onPaymentFinished: () -> Unit = { qliroCallback(paymentId) }

        // The snippet is used only when the view model is first created. A later composition with
        // a different snippet keeps the existing view model.
        val viewModel: QliroPaymentViewModel =
            viewModel(initializer = QliroPaymentInitializer(snippet))

        QliroPaymentScreen(qliroListener, openUrl, qliroSender, onPaymentFinished, viewModel)
    }
}
