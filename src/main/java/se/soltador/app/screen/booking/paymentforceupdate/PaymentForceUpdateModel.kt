/*
 * Parcelable holder for company analytics info, handed to the payment force-update screen through
 * fragment arguments.
 */
package se.soltador.app.screen.booking.paymentforceupdate

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.soltador.app.common.model.CompanyInfoAnalytics

@Parcelize
data class PaymentForceUpdateModel(
    val companyInfoAnalytics: CompanyInfoAnalytics
) :
    Parcelable
