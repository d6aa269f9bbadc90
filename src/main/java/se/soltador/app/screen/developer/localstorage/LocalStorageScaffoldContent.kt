/*
 * Stacks five DebugSection blocks with identical horizontal padding and inner spacing. Only the
 * first title comes from string resources; the rest are literal text. Each body is built from
 * LocalStorageContent with the shared view model and an index from 0 to 4 in section order. The
 * returned value is then invoked directly with the current composer.
 */
package se.soltador.app.screen.developer.localstorage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.app.screen.developer.DeveloperSettingsViewModel
import se.soltador.app.screen.developer.shared.DebugSection
import se.soltador.design.theme.BokaTheme

/**
 * Sections are emitted in the order written, so their position on screen follows this sequence.
 */
@Composable
fun ColumnScope.LocalStorageScaffoldContent(
    viewModel: DeveloperSettingsViewModel
) {

    // This section passes index 0. Each later section passes the next index, so keep a title and
    // its index together when reordering.
    DebugSection(
        title = stringResource(R.string.dev_menu_local_storage_api_tokens),
        values = PaddingValues(horizontal = BokaTheme.spacing.contentPadding),
        vertical = Arrangement.spacedBy(space = BokaTheme.spacing.contentPadding),
        content = {
            LocalStorageContent(0, viewModel).invoke(currentComposer, 1)
        }
    )

    // Index 1. The title is a literal string rather than a resource, so it is not localised.
    DebugSection(
        title = "Permissions",
        values = PaddingValues(horizontal = BokaTheme.spacing.contentPadding),
        vertical = Arrangement.spacedBy(space = BokaTheme.spacing.contentPadding),
        content = {
            LocalStorageContent(1, viewModel).invoke(currentComposer, 1)
        }
    )

    // Index 2, with the same padding and spacing as every other section.
    DebugSection(
        title = "Onboarding",
        values = PaddingValues(horizontal = BokaTheme.spacing.contentPadding),
        vertical = Arrangement.spacedBy(space = BokaTheme.spacing.contentPadding),
        content = {
            LocalStorageContent(2, viewModel).invoke(currentComposer, 1)
        }
    )

    // Index 3.
    DebugSection(
        title = "Feature promo",
        values = PaddingValues(horizontal = BokaTheme.spacing.contentPadding),
        vertical = Arrangement.spacedBy(space = BokaTheme.spacing.contentPadding),
        content = {
            LocalStorageContent(3, viewModel).invoke(currentComposer, 1)
        }
    )

    // Index 4, the last section.
    DebugSection(
        title = "Miscellaneous",
        values = PaddingValues(horizontal = BokaTheme.spacing.contentPadding),
        vertical = Arrangement.spacedBy(space = BokaTheme.spacing.contentPadding),
        content = {
            LocalStorageContent(4, viewModel).invoke(currentComposer, 1)
        }
    )
}
