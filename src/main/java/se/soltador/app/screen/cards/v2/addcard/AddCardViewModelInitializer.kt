/*
 * Builds an AddCardViewModel from stub repository, analytics, preference and string-provider
 * objects, a newly built Datadog logger and an AddCardModel tagged with the all-cards screen,
 * ignoring the CreationExtras.
 */
package se.soltador.app.screen.cards.v2.addcard

import androidx.lifecycle.viewmodel.CreationExtras
import com.datadog.android.log.Logger
import se.soltador.app.common.general.string.StubStringProvider
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.StubAnalyticsManager
import se.soltador.app.manager.preference.StubPreferenceManager
import se.soltador.app.repository.adyen.StubAdyenRepository
import se.soltador.app.screen.cards.addcard.AddCardModel

class AddCardViewModelInitializer : (CreationExtras) -> AddCardViewModel {
    override fun invoke(extras: CreationExtras): AddCardViewModel {
        // Each call constructs fresh instances, so view models created through it share none of
        // these dependencies.
        return AddCardViewModel(
            AddCardModel(
                Analytic.Screen.ALL_CARDS,
            ),
            StubAdyenRepository(),
            StubAnalyticsManager(),
            StubPreferenceManager(),
            Logger.Builder().build(),
            StubStringProvider()
        )
    }
}
