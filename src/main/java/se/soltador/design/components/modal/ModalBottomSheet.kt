/*
 * Wraps the Material 3 modal bottom sheet in the design system's colors, drag handle and spacing.
 * It places a header row with the title and optional trailing actions above a padded, scrollable
 * content column. The caller owns sheetState and so controls showing and hiding, while onDismiss
 * is handed to the library's dismiss request.
 */
package se.soltador.design.components.modal

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import se.soltador.design.theme.BokaTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalBottomSheet(
    title: String,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    actions: @Composable (RowScope.() -> Unit)? = null,
    sheetState: SheetState,
    contentPadding: PaddingValues = PaddingValues(all = BokaTheme.spacing.large),
    scrollState: ScrollState = rememberScrollState(),
    content: @Composable ColumnScope.() -> Unit,
) {
    // Fully qualified so it calls the library composable rather than recursing into this function
    // of the same name; status-bar padding plus extra top spacing keep the sheet's top clear of
    // the status bar with a gap.
    androidx.compose.material3.ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier
            .statusBarsPadding()
            .padding(top = BokaTheme.spacing.xxLarge),
        sheetState = sheetState,
        containerColor = BokaTheme.colors.background.alwaysLight,
        contentColor = BokaTheme.colors.foreground.primary,
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        // Header with the title and optional actions
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 gives the title all width left after the actions, pushing the actions to
            // the row's end.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
            )
            // Invoked with the RowScope receiver so actions can use Row modifiers; nothing is
            // drawn when null.
            actions?.invoke(this)
        }

        // Only this column scrolls, so the header stays fixed; padding comes after verticalScroll,
        // so it lies inside the scrolled area and moves with the content.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .padding(contentPadding),
            content = content,
        )
    }
}
