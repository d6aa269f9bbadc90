/*
 * Resolves a terms link to its page address, always for the production server environment, and
 * hands the address to a callback.
 */
package se.soltador.app.screen.booking.checkout

import se.soltador.app.common.model.AppServerEnvironment
import se.soltador.app.utils.RequestUtils

suspend fun loadTermsUrl(termsUrl: TermsUrl, url: (String) -> Unit) {
    // The when is exhaustive over the enum, so a new TermsUrl constant needs its own branch here.
    url(when (termsUrl) {
        TermsUrl.BUY_SERVICE -> RequestUtils.getOnlinePaymentTermsUrl(AppServerEnvironment.PRODUCTION)
        TermsUrl.USAGE -> RequestUtils.getGiftCardTermsUrl(AppServerEnvironment.PRODUCTION)
        TermsUrl.BUNDLE -> RequestUtils.getBookingTermsUrl(AppServerEnvironment.PRODUCTION)
    })
}

/**
 * Which terms page a link opens; loadTermsUrl resolves each to its address.
 */
enum class TermsUrl {
    BUY_SERVICE,
    USAGE,
    BUNDLE
}
