/*
 * Parcelable launch options for the account screen: where it was opened from (default OTHER), an
 * optional destination to open automatically, and an optional transition animation.
 */
package se.soltador.app.screen.account.myaccount

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.soltador.app.extensions.ReplaceFragmentAnimation

@Parcelize
data class MyAccountModel(
    val startFrom: MyAccountStartFrom = MyAccountStartFrom.OTHER,
    val autoNavigateTo: MyAccountDestinations? = null,
    val animation: ReplaceFragmentAnimation? = null
) : Parcelable
