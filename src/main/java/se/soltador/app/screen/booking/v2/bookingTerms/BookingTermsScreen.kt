package se.soltador.app.screen.booking.v2.bookingTerms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import com.microsoft.clarity.C5.d
import se.soltador.app.DependencyProvider
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.design.components.AppBar
import se.soltador.design.components.scaffold.HeaderScaffold
import se.soltador.design.theme.BDTheme

/**
 * The screen displaying the booking terms
 *
 * @param text The text of the booking terms to display on the screen
 * @param title The title of the booking terms screen
 * @param appBarState The state of the app bar
 * @param analyticsManager The manager used to track the screen view
 */
@Composable
fun BookingTermsScreen(text: String, title: String, appBarState: d, analyticsManager: AnalyticsManager = DependencyProvider.provideAnalyticsManager()) {
    HeaderScaffold(
        header = {
            AppBar(
                title = title,
                appBarState = appBarState
            )
        },
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The terms text is shown as passed in, with no formatting or trimming.
                Text(
                    text = text,
                    style = BDTheme.typography.body
                )
            }
        }
    )

    // Keyed on Unit, so the event fires once each time the screen enters composition, not on every
    // recomposition; re-entering the screen tracks it again.
    LaunchedEffect(Unit) {
        // The trigger source is always reported as the checkout booking summary, whichever caller
        // opens this screen.
        analyticsManager.trackEvent("screen_view_practitioner_terms", AnalyticEntity(Analytic.Property.TRIGGER_SOURCE, "checkout_booking_summary"))
    }
}
