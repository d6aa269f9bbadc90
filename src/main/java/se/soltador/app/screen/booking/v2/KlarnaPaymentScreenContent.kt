/*
 * Renders the Klarna payment screen from clientToken and sessionId route arguments, both
 * URL-decoded. If either is missing, nothing is shown. The screen receives only the client token.
 * The callback it gets adds the session id, so klarnaSender is called with the sessionId and the
 * authorization token the screen produces.
 */
package se.soltador.app.screen.booking.v2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.microsoft.clarity.n5.j
import com.microsoft.clarity.n5.k
import se.soltador.app.extensions.decodeURLPart
import se.soltador.app.screen.booking.v2.klarna.KlarnaPaymentScreen

internal class KlarnaPaymentScreenContent(
    private val klarnaListener: k,
    private val klarnaSender: j,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navEntry: NavBackStackEntry,
    ) {
        val clientToken = navEntry.arguments?.getString("clientToken")?.decodeURLPart()
        val sessionId = navEntry.arguments?.getString("sessionId")?.decodeURLPart()
        if (clientToken == null || sessionId == null) return
        KlarnaPaymentScreen(
            clientToken,
            klarnaListener,
            { authorizationToken -> klarnaSender(sessionId, authorizationToken) },
        )
    }
}
