package se.soltador.app.screen.developer.localstorage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.app.screen.developer.DeveloperSettingsViewModel
import se.soltador.app.screen.developer.shared.DebugSection
import se.soltador.design.theme.BokaTheme

/**
 * There are five sections in a fixed order with sectionIndex 0 to 4. Each passes the same padding,
 * spacing and view model. Index 5 belongs to the screen header.
 */
@Composable
fun ColumnScope.LocalStorageScaffoldContent(
    viewModel: DeveloperSettingsViewModel
) {

    // Only this title is read from string resources. The other titles are literal strings.
    DebugSection(
        title = stringResource(R.string.dev_menu_local_storage_api_tokens),
        contentPadding = PaddingValues(horizontal = BokaTheme.spacing.contentSpacing),
        verticalArrangement = Arrangement.spacedBy(space = BokaTheme.spacing.contentSpacing)
    ) {
        LocalStorageContent(sectionIndex = 0, viewModel = viewModel)
    }

    // When adding or reordering sections, keep every sectionIndex unique and matched to its title,
    // and leave 5 free for the header.
    DebugSection(
        title = "Permissions",
        contentPadding = PaddingValues(horizontal = BokaTheme.spacing.contentSpacing),
        verticalArrangement = Arrangement.spacedBy(space = BokaTheme.spacing.contentSpacing)
    ) {
        LocalStorageContent(sectionIndex = 1, viewModel = viewModel)
    }

    DebugSection(
        title = "Onboarding",
        contentPadding = PaddingValues(horizontal = BokaTheme.spacing.contentSpacing),
        verticalArrangement = Arrangement.spacedBy(space = BokaTheme.spacing.contentSpacing)
    ) {
        LocalStorageContent(sectionIndex = 2, viewModel = viewModel)
    }

    DebugSection(
        title = "Feature promo",
        contentPadding = PaddingValues(horizontal = BokaTheme.spacing.contentSpacing),
        verticalArrangement = Arrangement.spacedBy(space = BokaTheme.spacing.contentSpacing)
    ) {
        LocalStorageContent(sectionIndex = 3, viewModel = viewModel)
    }

    DebugSection(
        title = "Miscellaneous",
        contentPadding = PaddingValues(horizontal = BokaTheme.spacing.contentSpacing),
        verticalArrangement = Arrangement.spacedBy(space = BokaTheme.spacing.contentSpacing)
    ) {
        LocalStorageContent(sectionIndex = 4, viewModel = viewModel)
    }
}
