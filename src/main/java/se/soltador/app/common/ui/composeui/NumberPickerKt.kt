package se.soltador.app.common.ui.composeui

import android.view.ViewGroup
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * One wheel per entry of [data], side by side with equal widths. Each wheel shows its stringList
 * with the selected row chosen, and reports the index of the row scrolled to via onUpdateIndex.
 */
@Composable
fun NumberPicker(data: List<NumberPickerData>, modifier: Modifier = Modifier) {
    Row(modifier) {
        data.forEach { picker ->
            AndroidView(
                factory = { context ->
                    android.widget.NumberPicker(context).apply {
                        // The rows are display strings only: no keyboard editing of the value.
                        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                    }
                },
                modifier = Modifier.weight(1f),
                update = { view ->
                    // Cleared first, so a list of another length never meets the old bounds.
                    view.displayedValues = null
                    view.minValue = 0
                    view.maxValue = picker.stringList.size - 1
                    view.displayedValues = picker.stringList.toTypedArray()
                    view.value = picker.selected
                    view.setOnValueChangedListener { _, _, newIndex -> picker.onUpdateIndex(newIndex) }
                },
            )
        }
    }
}
