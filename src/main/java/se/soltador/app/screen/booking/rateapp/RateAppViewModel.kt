/*
 * Supplies events and settings for the rate-app sheet. The three LiveEvents are created lazily on
 * first access and are observed by the fragment. onRefresh pushes Unit into the singleton
 * RateAppDataHelper.refreshEvent, so every observer of that shared event is notified.
 * rateAppInsideApp is read from remote config once, when the view model is constructed.
 */
package se.soltador.app.screen.booking.rateapp

import com.hadilq.liveevent.LiveEvent
import se.soltador.app.BokaApplication
import se.soltador.app.DependencyProvider
import se.soltador.app.manager.firebase.FirebaseRemoteKey
import se.soltador.app.manager.preference.PreferenceManager
import se.soltador.app.screen.common.viewmodel.BaseViewModel

class RateAppViewModel(application: BokaApplication) : BaseViewModel(application) {

    public override fun onRefresh() {
        rateAppDataHelper.refreshEvent.value = Unit
    }

    val preferenceManager: PreferenceManager = DependencyProvider.providePreferenceManager()
    /**
     * Stores the singleton in DependencyProvider on first use; both branches yield the same
     * object, since an object has one instance.
     */
    val rateAppDataHelper: RateAppDataHelper =
        DependencyProvider.rateAppDataHelper ?: RateAppDataHelper.also { DependencyProvider.rateAppDataHelper = it }

    val showDialogEvent by lazy { LiveEvent<Unit>() }
    val dismissEvent by lazy { LiveEvent<Unit>() }
    val openStoreEvent by lazy { LiveEvent<Unit>() }

    val rateAppInsideApp = DependencyProvider.provideRemoteConfigManager()
        .getBoolean(FirebaseRemoteKey.RATE_APP_INSIDE_THE_APP)

    val analytics = RateAppAnalytics(analyticsManager)
}
