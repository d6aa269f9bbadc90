package se.soltador.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.printToString
import java.io.File
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import se.soltador.app.prod.R

/**
 * The program's start, as its Android host does it: Robolectric creates BokaApplication from the
 * manifest and launches MainActivity, with the backend stand-in of stubs/ running on loopback and
 * the server setting (`boka.server.url`) pointing there. It prints what the first screen shows and
 * saves a picture of the window as target/start-screen.png; a new user there continues as a guest,
 * and it prints home and saves target/home-screen.png, then stops.
 *
 * Run: mvn -B -ntp test -Dtest=ProgramStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramStart {

    @get:Rule
    val app = StartedApp()

    @Test
    fun start() {
        app.settle()
        show("start-screen")
        // A new user on the login's welcome continues as a guest, to home.
        app.click(R.string.login_continue_as_guest)
        app.settleUntil(hasText(app.host.activity.getString(R.string.categories)))
        show("home-screen")
    }

    /** Prints the window's view texts and Compose semantics, and saves its picture as target/[name].png. */
    private fun show(name: String) {
        val window = app.host.activity.window.decorView
        println("== $name: views")
        printTexts(window)
        println("== $name: Compose")
        app.host.onAllNodes(isRoot()).printToString(maxDepth = Int.MAX_VALUE).let(::println)
        val picture = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(picture))
        File("target/$name.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== Saved target/$name.png (${window.width}x${window.height})")
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

    companion object {
        /** The backend stand-in starts, and boka.server.url points there, before the app is created. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}
