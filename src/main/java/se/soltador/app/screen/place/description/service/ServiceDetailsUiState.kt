/*
 * Immutable state that the details screen renders. Changes are made by copying it, and a null
 * snackbarMessage means no snackbar is waiting to be shown.
 */
package se.soltador.app.screen.place.description.service

import androidx.annotation.StringRes
import se.soltador.app.common.core.UiState
import se.soltador.app.common.ui.composeui.Tag
import se.soltador.design.mp.components.util.LoadingState

data class ServiceDetailsUiState(
    val toolbarTitle: String,
    val showFooter: Boolean,
    val content: ServiceDescriptionModel,
    @StringRes val buttonText: Int,
    val tags: List<Tag>,
    val snackbarMessage: String?,
    override val loadingState: LoadingState,
) : UiState
