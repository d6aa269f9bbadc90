/*
 * Tests the design module on its own, apart from the app. It renders a primary button in the light
 * theme with a bare Compose rule under Robolectric, and it checks the luminance of the light and
 * dark semantic colors.
 */
package se.soltador.design

import android.app.Application
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.PrimaryButton
import se.soltador.design.theme.DarkSemanticColors
import se.soltador.design.theme.LightSemanticColors
import se.soltador.design.theme.ProvideBokaTheme

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ButtonThemeTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun primaryButtonShowsItsTextAndTakesTheClick() {
        var clicks = 0
        compose.setContent {
            ProvideBokaTheme(darkTheme = false) {
                PrimaryButton(text = "Book now", size = ButtonSize.MEDIUM, onClick = { clicks++ })
            }
        }
        compose.onNodeWithText("Book now").assertIsDisplayed().performClick()
        // The count is read only after the Compose side is idle, so the click has been handled by
        // then.
        compose.waitForIdle()
        assertEquals(1, clicks)
    }

    @Test
    fun lightThemeHasDarkTextOnALightSurface() {
        // Luminance runs from 0 to 1, and 0.5 splits dark from light. So the light theme's text
        // must fall below it and its surface above it, while the dark theme's text must be above
        // it.
        assertTrue(LightSemanticColors.content.primary.luminance() < 0.5f)
        assertTrue(LightSemanticColors.background.surface.luminance() > 0.5f)
        assertTrue(DarkSemanticColors.content.primary.luminance() > 0.5f)
    }
}
