/*
 * Shows a BDDialog with a close button and two footer buttons, clicks each of them, and checks
 * that every handler ran exactly once. All three clicks come before a single waitForIdle. The
 * dialog's content never changes state, so it stays composed and clickable after the first two
 * clicks.
 */
package se.soltador.design.components

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import se.soltador.app.prod.R

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BDDialogTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun footerButtonsAndCloseButtonCallTheirHandlers() {
        var deleted = 0
        var cancelled = 0
        var dismissed = 0
        compose.setContent {
            BDDialog(
                title = "Remove card",
                text = "The card will be removed",
                backButton = BDDialogBackButtonEnum.CLOSE,
                footer = BDDialogFooterData(
                    noStyleButton = BDDialogButton("cancel", { cancelled++ }),
                    rightButton = BDDialogButton("delete", { deleted++ }),
                ),
                onDismissClicked = { dismissed++ },
            )
        }
        // BaseButton shows its text with the first letter in upper case.
        compose.onNodeWithText("Delete").performClick()
        compose.onNodeWithText("Cancel").performClick()
        // The close button is found by its content description, read from the app's string
        // resource. The query therefore matches whatever generic_close holds in the test's locale.
        compose.onNodeWithContentDescription(RuntimeEnvironment.getApplication().getString(R.string.generic_close)).performClick()
        compose.waitForIdle()
        // One list comparison checks all three counters at once and shows all of them if it fails,
        // for example [1, 0, 1] when Cancel did nothing.
        assertEquals(listOf(1, 1, 1), listOf(deleted, cancelled, dismissed))
    }
}
