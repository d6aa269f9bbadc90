/*
 * Defines two reusable composable lambdas for the favorites screen: one renders FavoritesSkeleton
 * inside a column, and one draws a right-chevron icon. It also holds design-time previews of the
 * whole screen and of several favorite list items.
 */
package se.soltador.app.screen.favorites.v2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import se.soltador.app.prod.R
import se.soltador.design.theme.BDTheme

@JvmField
val listSkeletonContent: @Composable ColumnScope.() -> Unit = {
    FavoritesSkeleton()
}

/**
 * With a null contentDescription, the icon carries no accessibility label.
 */
@JvmField
val chevronRightIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_chevron_s_right),
        contentDescription = null,
    )
}

@Composable
@Preview
private fun FavoritesScreenPreview() {
    // Builds the view model directly with isConsoleMode = false and gives it empty callbacks, so
    // taps in the preview do nothing.
    FavoritesScreen(
        viewModel = FavoritesViewModel(isConsoleMode = false),
        onBackClick = {},
        onPlaceClick = {},
        onBookClick = {},
        onFavoriteToggle = {},
        onNpsResponse = {},
    )
}

@Composable
@Preview
private fun AddressListPreview() {
    // The four items cover plain, favorite, badge, and favorite plus badge. The second item has a
    // longer address and the third a longer name.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
        horizontalAlignment = Alignment.Start,
    ) {
        FavoriteListItem(
            name = "Appstore Umeå",
            address = "Storgatan 23, 90732 Umeå",
            onClick = { },
        )

        FavoriteListItem(
            name = "Appstore Umeå",
            address = "Megastreeeeeeeeet 23, 90732 Umeå",
            isFavorite = true,
            onClick = { },
        )

        FavoriteListItem(
            name = "Appstore Umeå på andra sidan vägen",
            address = "Storgatan 23, 90732",
            showBadge = true,
            onClick = { },
        )

        FavoriteListItem(
            name = "Appstore Umeå",
            address = "Storgatan 23, 90732",
            isFavorite = true,
            showBadge = true,
            onClick = { },
        )
    }
}
