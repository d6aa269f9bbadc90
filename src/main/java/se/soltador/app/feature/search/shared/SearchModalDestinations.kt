/*
 * Closed, parcelable set of modal targets that search can open, so a chosen modal can be saved in
 * a Bundle. Only the login dialog carries data, a nullable origin.
 */
package se.soltador.app.feature.search.shared

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.soltador.app.screen.account.login.LoginScreenStarter

internal sealed interface SearchModalDestinations : Parcelable {
    @Parcelize
    data object SortModeSheet : SearchModalDestinations

    @Parcelize
    data object FilterSheet : SearchModalDestinations

    @Parcelize
    data class AskToLoginDialog(val loginFlowOrigin: LoginScreenStarter.LoginFlowOrigin?) : SearchModalDestinations
}
