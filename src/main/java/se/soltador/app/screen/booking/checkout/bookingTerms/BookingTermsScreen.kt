/*
 * Shows a terms text under a close toolbar in a full-screen column, and logs one analytics event
 * when the screen enters composition. The caller supplies the text, the title and the back action.
 * The analytics manager defaults to the one DependencyProvider returns, and a caller can pass
 * another in its place.
 */
package se.soltador.app.screen.booking.checkout.bookingTerms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import se.soltador.app.DependencyProvider
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.design.components.toolbar.Toolbar
import se.soltador.design.components.toolbar.ToolbarNavigationType
import se.soltador.design.theme.BokaTheme

/**
 * The close icon of the toolbar calls navigateBack. The only state the screen keeps is the
 * remembered scroll position.
 */
@Composable
fun BookingTermsScreen(
    text: String,
    toolbarTitle: String,
    navigateBack: () -> Unit,
    analyticsManager: AnalyticsManager = DependencyProvider.provideAnalyticsManager()
) {
    // With RectangleShape, the screen background colour fills the whole column.
    Column(modifier = Modifier
        .fillMaxSize()
        .background(
            color = BokaTheme.colors.background.screen,
            shape = RectangleShape
        )) {
        Toolbar(
            title = toolbarTitle,
            navigationType = ToolbarNavigationType.CLOSE,
            onNavigationIconClick = navigateBack
        )
        // weight(1f) gives the text all the height left under the toolbar, and verticalScroll lets
        // long terms scroll inside that area. Because padding comes after verticalScroll, it
        // applies inside the scrolled content and moves with the text.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(BokaTheme.spacing.contentPadding),
            text = text,
            style = BokaTheme.typography.body.paragraph
        )
    }
    // The Unit key makes the effect run once each time the screen enters composition and not again
    // on recomposition. The trigger source is always checkout_booking_summary, whoever shows the
    // screen.
    LaunchedEffect(key1 = Unit) {
        analyticsManager.logCustomEvent(
            "screen_view_practitioner_terms",
            AnalyticEntity(
                property = Analytic.Property.TRIGGER_SOURCE,
                value = "checkout_booking_summary"
            )
        )
    }
}
