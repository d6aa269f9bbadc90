/*
 * Checks RatingLabel's count. With 12 ratings, the "12 ratings" text is clickable and calls the
 * handler. After the count drops to 4, the "No ratings yet" placeholder is shown instead. The
 * count lives in a mutableIntStateOf read inside setContent, so setting it recomposes the label.
 * The node query that follows waits for that recomposition before asserting.
 */
package se.soltador.design.components.review

import android.app.Application
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RatingLabelTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun countIsClickableFromFiveReviewsAndBelowShowsPlaceholder() {
        val count = mutableIntStateOf(12)
        var clicks = 0
        compose.setContent { RatingLabel("4.5", 4.5f, count.intValue, { clicks++ }) }
        compose.onNodeWithText("12 ratings").performClick()
        assertEquals(1, clicks)
        count.intValue = 4
        compose.onNodeWithText("No ratings yet").assertIsDisplayed()
    }
}
