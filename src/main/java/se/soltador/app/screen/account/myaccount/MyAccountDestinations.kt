/*
 * Parcelable set of screens the account area can be told to open: punch cards, or adding a gift
 * card by its code.
 */
package se.soltador.app.screen.account.myaccount

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface MyAccountDestinations : Parcelable {
    @Parcelize
    data object PunchCards : MyAccountDestinations

    @Parcelize
    data class AddGiftCard(
        val code: String
    ) : MyAccountDestinations
}
