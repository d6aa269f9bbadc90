/*
 * Scrolls the form to the field named by errorToScrollTo, then clears that key so the request is
 * handled once.
 */
package se.soltador.app.screen.account.myaccount.v2.edit

import androidx.compose.animation.core.tween

internal suspend fun scrollToErrorField(
    state: EditProfileUiState,
    scaffoldState: EditProfileScaffoldState,
    model: EditProfileViewModel
) {
    val errorField = state.errorToScrollTo ?: return
    // If the key has no recorded index, the function returns without clearing the request.
    val index = scaffoldState.fieldIndexes[errorField] ?: return
    scaffoldState.scrollState.animateScrollTo(index, tween(durationMillis = 600))
    model.uiState = model.uiState.copy(errorToScrollTo = null)
}
