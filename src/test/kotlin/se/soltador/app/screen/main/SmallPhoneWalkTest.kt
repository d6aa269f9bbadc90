/*
 * Walks a guest on a 360 x 740 dp screen through the welcome, home, keyword and location search,
 * results, a place, its booking and map, the four menu tabs, and the deals filter, calling look on
 * each. look lists every shown view and Compose control. It records in faults each one that is
 * zero-sized or off the screen outside any scrolling container, and each view that a touch at its
 * middle does not reach. It also draws every window into a PNG. The test fails only at the end,
 * with all faults joined, so one run reports every screen's problems.
 */
package se.soltador.app.screen.main

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import se.soltador.app.AppTestRunner
import se.soltador.app.StartedApp
import se.soltador.app.TestBackend
import se.soltador.app.prod.R

/**
 * The screens within a few touches of the start on a phone of 360 x 740 dp, walked by touch: on each, every control
 * and shown text has a size, lies on the screen (or in a list that scrolls to it) and is the view that a touch at its
 * middle reaches. Prints each view's size and place and saves each screen's picture under target/walk/.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class SmallPhoneWalkTest {

    @get:Rule
    val app = StartedApp()

    private val faults = mutableListOf<String>()

    @Test
    fun eachScreenWithinThreeTouchesOfTheStartShowsItsControlsOnTheScreen() {
        app.settle()
        look("welcome")
        app.tap(hasText(app.host.activity.getString(R.string.login_continue_as_guest)))
        assertEquals("HomeFragment", app.screen())
        look("home")
        app.tap(hasText(app.host.activity.getString(R.string.search_keyword_hint)))
        app.host.onNode(hasSetTextAction()).performTextInput("klippning")
        app.settleUntil(hasText("Herrklippning"))
        look("keyword-search")
        // The location button under the keyword field (empty label: the default location).
        app.tap(hasText("") and hasClickAction() and !hasSetTextAction())
        assertEquals("AutocompleteLocationFragment", app.screen())
        look("location-search")
        app.host.activity.onBackPressedDispatcher.onBackPressed()
        app.settle()
        // Sending the keyboard's action from the keyword field, back on the search screen, submits
        // the search that leads to the results.
        app.host.onNode(hasSetTextAction()).performImeAction()
        app.settleUntil(hasText("Salong Klippet", substring = true))
        look("results")
        app.tap(hasText("Salong Klippet", substring = true))
        app.settleUntil(hasText(app.host.activity.getString(R.string.book)))
        look("place")
        app.tap(hasText(app.host.activity.getString(R.string.book)))
        look("book-as-guest")
        app.host.activity.onBackPressedDispatcher.onBackPressed()
        app.tap(hasText("Drottninggatan 12", substring = true))
        assertEquals("MapPlaceFragment", app.screen())
        look("place-map")
        app.host.activity.onBackPressedDispatcher.onBackPressed()
        app.settle()
        for ((tab, screen) in listOf(
            R.string.menu_my_bookings_design to "my-bookings", R.string.menu_favorites_design to "favorites",
            R.string.menu_deals_design to "deals", R.string.menu_my_account_design to "my-account",
        )) {
            app.tap(hasText(app.host.activity.getString(tab)))
            look(screen)
        }
        app.tap(hasText(app.host.activity.getString(R.string.menu_deals_design)))
        app.settleUntil(hasText("Massagehuset", substring = true))
        app.tap(hasText(app.host.activity.getString(R.string.filter)))
        look("deals-filter")
        assertTrue(faults.joinToString("\n"), faults.isEmpty())
    }

    /** Prints the screen's views and Compose controls with their places, notes each fault, and saves its picture. */
    private fun look(name: String) {
        app.settle()
        val windows = roots()
        val screen = Rect(0, 0, windows[0].width, windows[0].height)
        println("== $name (${screen.width()}x${screen.height()})")
        // Only shown views that are clickable or show non-blank text are checked. views() stops at
        // each ComposeView, whose controls are checked through their semantics below.
        windows.flatMap(::views).filter { it.isShown && (it.isClickable || it is TextView && it.text.isNotBlank()) }.forEach { view ->
            val place = place(view)
            println("view ${describe(view)} at $place")
            // A view under a ScrollView, NestedScrollView or RecyclerView may lie outside the
            // screen until it is scrolled to, so the off-screen check is skipped for it.
            val scrolled = generateSequence(view.parent as? View) { it.parent as? View }
                .any { it is ScrollView || it is NestedScrollView || it is RecyclerView }
            when {
                // The when records at most one fault per view, the first that applies: a
                // zero-sized view is not also checked for position or cover.
                place.isEmpty -> faults += "$name: ${describe(view)} is 0 px"
                !scrolled && !screen.contains(place) -> faults += "$name: ${describe(view)} at $place is off the screen"
                view.isClickable && !reaches(view.rootView, view) -> faults += "$name: ${describe(view)} is covered"
            }
        }
        // A view moved away by its animation (the menu bar on the map) is hidden, not off the screen.
        val moved = windows.flatMap(::views).filter { it is ComposeView && (it.translationX != 0f || it.translationY != 0f) }
        // useUnmergedTree also lists clickable nodes nested inside merged ones. For a node whose
        // centre lies in a moved ComposeView, that view's translation is subtracted; for example,
        // a node at y 700 in a view moved down by 120 is checked at y 580.
        app.host.onAllNodes(hasClickAction(), useUnmergedTree = true).fetchSemanticsNodes().forEach { node ->
            val bounds = moved.firstOrNull { place(it).contains(node.boundsInWindow.center.x.toInt(), node.boundsInWindow.center.y.toInt()) }
                ?.let { node.boundsInWindow.translate(-it.translationX, -it.translationY) } ?: node.boundsInWindow
            println("compose ${label(node)} at $bounds")
            // A node is exempt from the off-screen check when any ancestor supports ScrollBy, the
            // Compose counterpart of a scrolling view.
            val scrolled = generateSequence(node.parent) { it.parent }.any { SemanticsActions.ScrollBy in it.config }
            when {
                node.size.width == 0 || node.size.height == 0 -> faults += "$name: ${label(node)} is 0 px"
                // Half a pixel of slack on the right and bottom lets bounds computed in floats
                // round past the screen edge without counting as a fault.
                !scrolled && (bounds.left < 0 || bounds.top < 0 || bounds.right > screen.right + 0.5f ||
                    bounds.bottom > screen.bottom + 0.5f) -> faults += "$name: ${label(node)} at $bounds is off the screen"
            }
        }
        // The bitmap has the main window's size. Windows are drawn in list order, each at its
        // on-screen position, so dialogs and sheets land over the activity.
        val picture = Bitmap.createBitmap(screen.width(), screen.height(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(picture)
        windows.forEach { window ->
            val at = IntArray(2).also(window::getLocationOnScreen)
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            window.draw(canvas)
            canvas.restore()
        }
        File("target/walk").mkdirs()
        File("target/walk/$name.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The shown windows' root views, the activity's first: dialogs and sheets are windows of their own. */
    @Suppress("UNCHECKED_CAST")
    private fun roots(): List<View> {
        // Reflection into WindowManagerGlobal's private mViews field gives the root view of every
        // window added in the process.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val all = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        val main = app.host.activity.window.decorView
        // The activity's decor view is put first and excluded from the rest by identity, so
        // windows[0] in look is the main window and sets the screen size. Hidden and zero-width
        // roots are dropped.
        return listOf(main) + all.filter { it !== main && it.isShown && it.width > 0 }
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.takeIf { it !is ComposeView }?.let { group ->
            (0 until group.childCount).flatMap { views(group.getChildAt(it)) }
        } ?: emptyList())

    private fun place(view: View): Rect {
        val at = IntArray(2).also(view::getLocationInWindow)
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    /** Whether a touch at the view's middle reaches it (or a view inside it), as the window hands touches down. */
    private fun reaches(window: View, view: View): Boolean {
        val place = place(view)
        // If the touch lands on a child of the target, walking up through the parents still
        // reaches the target, so the target counts as reached.
        return generateSequence(consumer(window, place.centerX(), place.centerY())) { it.parent as? View }.any { it === view }
    }

    /** The view that takes a touch at [x], [y]: the last-drawn child first, then the group itself if it is clickable. */
    private fun consumer(view: View, x: Int, y: Int): View? {
        if (!view.isShown || !place(view).contains(x, y)) return null
        if (view is ViewGroup && view !is ComposeView) {
            // Children are tried from last to first because later children draw on top; the first
            // one that takes the touch wins.
            for (i in view.childCount - 1 downTo 0) consumer(view.getChildAt(i), x, y)?.let { return it }
        }
        return view.takeIf { it.isClickable }
    }

    /**
     * getResourceEntryName throws for a view without a valid id, and runCatching turns that into
     * an empty name. EditText content is left out of the description.
     */
    private fun describe(view: View) = "${view.javaClass.simpleName} " +
        (runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() ?: "") +
        ((view as? TextView)?.takeUnless { it is EditText }?.text?.let { " \"$it\"" } ?: "")

    /**
     * Gathers the text and content descriptions of the node and all its descendants, level by
     * level, and cuts the joined string to 40 characters. The sequence ends at the first level
     * with no children.
     */
    private fun label(node: SemanticsNode): String = "control \"" + generateSequence(listOf(node)) { it.flatMap(SemanticsNode::children).ifEmpty { null } }
        .flatten().flatMap { (it.config.getOrNull(SemanticsProperties.Text) ?: emptyList()).map(Any::toString) +
            (it.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList()) }.joinToString(" ").take(40) + "\""

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}
