/*
 * View model for the payment force-update screen. It turns the toolbar back click and the
 * change-payment click into Unit signals on separate LiveData objects, and builds the screen's
 * analytics from the shared analyticsManager.
 */
package se.soltador.app.screen.booking.paymentforceupdate

import androidx.lifecycle.MutableLiveData
import se.soltador.app.BokaApplication
import se.soltador.app.DependencyProvider
import se.soltador.app.manager.preference.PreferenceManager
import se.soltador.app.screen.common.viewmodel.BaseViewModel

class PaymentForceUpdateViewModel(
    application: BokaApplication,
    val model: PaymentForceUpdateModel
) :
    BaseViewModel(application) {

    val preferenceManager: PreferenceManager = DependencyProvider.providePreferenceManager()

    /**
     * Each LiveData is created lazily on first access; setting value, as the click handlers do,
     * must happen on the main thread.
     */
    val openPlayStoreLiveData by lazy { MutableLiveData<Unit>() }

    val closeScreenLiveData by lazy { MutableLiveData<Unit>() }

    val showLoadingLiveData by lazy { MutableLiveData<Boolean>() }

    /**
     * The data source is an empty anonymous object, so this view model supplies no extra data to
     * PaymentForceUpdateAnalytics.
     */
    val analytics = PaymentForceUpdateAnalytics(analyticsManager,
        object : PaymentForceUpdateAnalyticsDataSource {
        })

    fun onToolbarBackClicked() {
        closeScreenLiveData.value = Unit
    }

    /**
     * The change-payment click does no payment work here; it only signals openPlayStoreLiveData.
     */
    fun onChangePaymentMethodClicked() {
        openPlayStoreLiveData.value = Unit
    }
}
