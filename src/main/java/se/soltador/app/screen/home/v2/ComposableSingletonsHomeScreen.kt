/*
 * Keeps shared composable lambdas as top-level values: a full-width section header for a lazy
 * list, and two search and calendar icons. Each is built once, so every caller reuses the same
 * lambda instance.
 */
@file:Suppress("ktlint", "detekt", "unused")

package se.soltador.app.screen.home.v2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.theme.BDTheme

/**
 * The LazyItemScope receiver means this only fits lazy-list item or header slots. The background
 * is applied before padding, so the secondary colour also fills the padded area. No bottom padding
 * is set, so the text sits on the header's lower edge.
 */
internal val homeMainSectionHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.home_main_section),
        modifier = Modifier
            .fillMaxWidth()
            .background(color = BDTheme.colors.backgroundSecondary, shape = RectangleShape)
            .padding(
                start = BDTheme.spacing.medium,
                top = BDTheme.spacing.xSmall,
                end = BDTheme.spacing.medium,
            ),
        style = BDTheme.typography.sectionTitle,
    )
}

/**
 * A null contentDescription makes accessibility services treat this icon as decorative.
 */
internal val searchIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_search),
        contentDescription = null,
    )
}

internal val calendarIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_calendar_event),
        contentDescription = null,
    )
}
