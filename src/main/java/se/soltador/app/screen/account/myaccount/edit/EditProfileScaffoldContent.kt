/*
 * Lays out the edit-profile column: a weighted box with the scrolling form, then the submit and
 * back buttons. The shared scaffold scroll state drives the form and decides whether a bar covers
 * the form's lower edge. The buttons are left out while the keyboard is showing.
 */
package se.soltador.app.screen.account.myaccount.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import se.soltador.design.mp.components.theme.BDTheme

/**
 * Returns a lambda for the caller to run inside its own ColumnScope, which weight(1f) needs.
 */
@OptIn(ExperimentalLayoutApi::class)
internal fun EditProfileScaffoldContent(
  uiState: EditProfileUiState,
  viewModel: EditProfileViewModel,
  scaffoldState: EditProfileScaffoldState,
  onBackClick: () -> Unit,
): @Composable ColumnScope.() -> Unit = {
  Box(
    modifier = Modifier
      .weight(1f),
  ) {
    // Bottom padding equals the navigation bar inset, so the form's last content can scroll clear
    // of that bar.
    CompleteForm(
      state = uiState,
      viewModel = viewModel,
      modifier = Modifier
        .verticalScroll(scaffoldState.scrollState)
        .padding(bottom = with(LocalDensity.current) {
          WindowInsets.navigationBars.getBottom(this).toDp()
        }),
    )
    // Bar along the bottom edge while the form can still scroll further.
    if (scaffoldState.scrollState.canScrollForward) {
      Spacer(
        modifier = Modifier
          .fillMaxWidth()
          .height(BDTheme.size.spacing)
          .align(Alignment.BottomCenter)
          .background(color = BDTheme.colors.background),
      )
    }
  }
  if (!WindowInsets.isImeVisible) {
    CompleteProfileButtons(
      isLoading = uiState.isLoading,
      onSubmit = remember { viewModel::editProfile },
      onBackPressed = remember { onBackClick },
    )
  }
}
