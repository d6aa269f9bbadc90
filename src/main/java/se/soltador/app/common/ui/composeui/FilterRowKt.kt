package se.soltador.app.common.ui.composeui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.design.theme.BokaTheme

/**
 * One chip per filter, its title and count, in a row that scrolls sideways. The chip whose value
 * is [selected] shows selected; a tap hands the chip's value to [onSelected].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> FilterRow(
    filters: List<FilterRowData<T>>,
    selected: T,
    onSelected: (T) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = BokaTheme.spacing.medium),
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
    ) {
        filters.forEach { filter ->
            FilterChip(
                selected = filter.value == selected,
                onClick = { onSelected(filter.value) },
                label = { Text("${stringResource(filter.title)} ${filter.count}") },
            )
        }
    }
}
