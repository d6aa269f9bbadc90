/*
 * Parcelable destinations from the account screen, currently only punch cards.
 */
package se.soltador.app.screen.account.myaccount.v2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface MyAccountDestinations : Parcelable {
    @Parcelize
    data object PunchCards : MyAccountDestinations
}
