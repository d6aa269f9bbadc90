/*
 * Renders the profile screen from the view model's current uiState: a Scaffold with the shared
 * title and the form content. An error dialog is added while hasGeneralError is true. When
 * hasCreatedProfile becomes true, a LaunchedEffect keyed on Unit calls navigateToEditProfile once
 * while it stays in composition.
 */
package se.soltador.app.screen.account.login.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import se.soltador.design.mp.components.scaffold.Scaffold
import se.soltador.design.mp.components.scaffold.ScaffoldDefaults

@Composable
fun CreateProfileScreen(
  viewModel: CreateProfileViewModel,
  navigateToEditProfile: () -> Unit,
  navigateBack: () -> Unit
) {
  val uiState = viewModel.uiState.value
  Scaffold(
      header = ComposableSingletonsCreateProfileScreen.screenTitle,
      contentPadding = ScaffoldDefaults.defaultPadding,
      content = { CreateProfileContent(uiState, viewModel, navigateBack) }
  )
  if (uiState.hasGeneralError) {
    // remember keyed on viewModel keeps the same dismissError reference across recompositions.
    val onDismiss = remember(viewModel) { viewModel::dismissError }
    showErrorDialog(onDismiss = onDismiss)
  }
  if (uiState.hasCreatedProfile) {
    LaunchedEffect(key1 = Unit) {
      navigateToEditProfile()
    }
  }
}
