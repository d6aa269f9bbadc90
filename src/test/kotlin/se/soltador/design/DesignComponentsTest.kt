/*
 * Renders design-system composables under Robolectric and checks what they do through clicks,
 * swipes and pixels read back from the hosting View. The pixel tests capture the View from
 * LocalView inside the composition. They read bitmaps only inside runOnIdle, so composition and
 * layout have finished and the View has a real size. The click and swipe tests count handler calls
 * in local variables and wait for idle before asserting the count.
 */
package se.soltador.design

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.IconButton
import se.soltador.design.components.scaffold.slowShimmer
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.BDSpanStyle
import se.soltador.design.mp.components.BDStyledText
import se.soltador.design.mp.components.generic.Accordion
import se.soltador.design.mp.components.scaffold.PullToRefreshListScaffold
import se.soltador.design.mp.components.util.LoadingState
import se.soltador.design.theme.ProvideBokaTheme

/**
 * Native graphics mode makes Robolectric rasterise what the composables draw, so the bitmaps from
 * picture hold real pixels that getPixel and sameAs can compare.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DesignComponentsTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Draws the View into a new ARGB_8888 bitmap of its current size. The View must already be
     * laid out, because a zero width or height makes createBitmap throw.
     */
    private fun picture(view: View) =
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    @Test
    fun slowShimmerStillDrawsTheElement() {
        // lateinit because the View is only known once the composition runs, and it is read only
        // after that.
        lateinit var view: View
        compose.setContent {
            view = LocalView.current
            // The assertion at the centre passes only if whatever slowShimmer adds leaves the red
            // background visible there.
            Box(Modifier.fillMaxSize().slowShimmer().background(Color.Red))
        }
        // The pixel comes back as an ARGB int, so it is compared with android.graphics.Color.RED
        // rather than the Compose Color.
        compose.runOnIdle { assertEquals(android.graphics.Color.RED, picture(view).getPixel(view.width / 2, view.height / 2)) }
    }

    @Test
    fun tappingALinkSpanCallsItsHandler() {
        var clicks = 0
        // The whole text is the link word, so a click at the node's centre lands on the span. Its
        // handler increments clicks.
        compose.setContent { BDStyledText("terms", arrayOf("terms" to BDSpanStyle.LINK { clicks++ })) }
        compose.onNodeWithText("terms").performClick()
        // Lets the click be processed before clicks is read.
        compose.waitForIdle()
        assertEquals(1, clicks)
    }

    @Test
    fun accordionArrowTurnsWhenExpanded() {
        lateinit var view: View
        // Snapshot state read inside setContent, so assigning it later recomposes the Accordion
        // without a second setContent.
        var expanded by mutableStateOf(false)
        compose.setContent {
            view = LocalView.current
            Accordion("More payment methods", {}, expanded = expanded)
        }
        val collapsed = compose.runOnIdle { picture(view) }
        expanded = true
        // sameAs fails on any pixel difference, so the test passes whenever expanding changes
        // anything drawn, not only the arrow. runOnIdle first lets the recomposition from expanded
        // = true finish.
        assertFalse(compose.runOnIdle { picture(view) }.sameAs(collapsed))
    }

    @Test
    fun aDisabledIconButtonWithoutAContainerHasNoOutline() {
        lateinit var view: View
        compose.setContent {
            view = LocalView.current
            ProvideBokaTheme(darkTheme = false) {
                Box(Modifier.fillMaxSize().background(Color.White)) {
                    // The disabled button fills the white box, so an outline around its bounds
                    // would cover the top row. The check reads that row.
                    IconButton(Icons.Ui.Favorite, "Favorite", ButtonSize.MEDIUM, {}, Modifier.fillMaxSize(), enabled = false)
                }
            }
        }
        compose.runOnIdle { assertEquals(android.graphics.Color.WHITE, picture(view).getPixel(view.width / 2, 0)) }
    }

    @Suppress("DEPRECATION")
    @Test
    fun pullingTheListDownAsksForARefresh() {
        var refreshes = 0
        compose.setContent {
            // Only the first lambda has an effect the test observes: it counts refresh requests.
            PullToRefreshListScaffold({ refreshes++ }, null, loadingState = LoadingState.NONE, brush = null, footer = null, listState = null) {
                item { Text("First row") }
            }
        }
        // The test expects a 400 px downward drag from the row's centre to trigger exactly one
        // refresh.
        compose.onNodeWithText("First row").performTouchInput { swipeDown(startY = centerY, endY = centerY + 400f) }
        compose.waitForIdle()
        assertEquals(1, refreshes)
    }
}
