/*
 * Turns a screen-action kind into its UI and wires the caller's one onClick into whatever is
 * drawn. Buttons are outlined buttons in three sizes or one small coloured button. Headers are app
 * headers with back or close navigation, except one plain toolbar, and three of them are followed
 * by a divider. Labels are read from string resources at composition time.
 */
package app.giftcard.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.giftcard.compose.ScreenActionKind
import se.soltador.app.prod.R
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.ColoredButton
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.components.toolbar.AppHeaderWithNavigation
import se.soltador.design.components.toolbar.Toolbar
import se.soltador.design.components.toolbar.ToolbarNavigationType
import se.soltador.design.theme.BokaTheme

/**
 * One small screen action: kind picks the button or header, and onClick is its only action
 * (a button's click or the header's navigation).
 */
@Composable
fun ScreenActionContent(kind: ScreenActionKind, onClick: () -> Unit) {
    when (kind) {
        // Padding from the theme's large spacing is applied before fillMaxWidth. The button
        // therefore stretches across the width left inside the side insets, with space kept below
        // it.
        ScreenActionKind.BookTime -> OutlinedButton(
            stringResource(R.string.checkout_book_time), ButtonSize.MEDIUM, onClick,
            Modifier.padding(start = BokaTheme.spacing.large, end = BokaTheme.spacing.large, bottom = BokaTheme.spacing.large)
                .fillMaxWidth(),
        )
        // With no modifier, this large button sizes to its label rather than to the available
        // width.
        ScreenActionKind.NavigateNext ->
            OutlinedButton(stringResource(R.string.my_bookings_empty_button), ButtonSize.LARGE, onClick)
        ScreenActionKind.Retry -> OutlinedButton(stringResource(R.string.try_again), ButtonSize.LARGE, onClick)
        // The title is a literal rather than a string resource, so it does not follow the app's
        // translations.
        ScreenActionKind.BannerHeader -> AppHeaderWithNavigation("Banner", ToolbarNavigationType.BACK, onClick)
        // This header uses CLOSE, unlike the BACK headers.
        ScreenActionKind.SearchHeader ->
            AppHeaderWithNavigation(stringResource(R.string.search_what_long), ToolbarNavigationType.CLOSE, onClick)
        ScreenActionKind.Ok -> OutlinedButton(stringResource(R.string.ok), ButtonSize.MEDIUM, onClick)
        // The braces emit two composables in turn, the header and then the divider; how they are
        // arranged depends on the layout the caller places this in.
        ScreenActionKind.BundleDetailsHeader -> {
            AppHeaderWithNavigation(stringResource(R.string.bundle_details_title), ToolbarNavigationType.BACK, onClick)
            BDHorizontalDivider()
        }
        ScreenActionKind.CloseHeader -> {
            // Passes an empty title and, unlike every other header here, an explicit fillMaxWidth
            // modifier.
            AppHeaderWithNavigation("", ToolbarNavigationType.CLOSE, onClick, Modifier.fillMaxWidth())
            BDHorizontalDivider()
        }
        ScreenActionKind.BookingDetailsHeader -> {
            AppHeaderWithNavigation(stringResource(R.string.booking_details_title), ToolbarNavigationType.BACK, onClick)
            BDHorizontalDivider()
        }
        // The only branch that draws a Toolbar instead of an app header; onClick still serves as
        // its back navigation.
        ScreenActionKind.WaitlistToolbar ->
            Toolbar(stringResource(R.string.waitlist), ToolbarNavigationType.BACK, onClick)
        ScreenActionKind.NewCardHeader ->
            AppHeaderWithNavigation(stringResource(R.string.cardonfile_new_card_title), ToolbarNavigationType.BACK, onClick)
        // This header and the next two differ only in their title resource; all use BACK and none
        // adds a divider.
        ScreenActionKind.FeatureFlagsHeader ->
            AppHeaderWithNavigation(stringResource(R.string.dev_menu_feature_flags_title), ToolbarNavigationType.BACK, onClick)
        ScreenActionKind.GeneralHeader ->
            AppHeaderWithNavigation(stringResource(R.string.dev_menu_general_title), ToolbarNavigationType.BACK, onClick)
        ScreenActionKind.ServerSettingsHeader ->
            AppHeaderWithNavigation(stringResource(R.string.dev_menu_server_settings_title), ToolbarNavigationType.BACK, onClick)
        // Same label as Buy, but large and stretched to the full width.
        ScreenActionKind.BuyLarge ->
            OutlinedButton(stringResource(R.string.buy), ButtonSize.LARGE, onClick, Modifier.fillMaxWidth())
        // The only coloured button and the only SMALL size in this function.
        ScreenActionKind.ViewMore -> ColoredButton(stringResource(R.string.view_more), ButtonSize.SMALL, onClick)
        // enabled is passed by name, so any parameters between onClick and enabled keep their
        // defaults.
        ScreenActionKind.Buy -> OutlinedButton(stringResource(R.string.buy), ButtonSize.MEDIUM, onClick, enabled = true)
    }
}
