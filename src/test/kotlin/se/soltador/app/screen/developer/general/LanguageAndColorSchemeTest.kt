/*
 * Opens the developer menu as a guest, picks English and the dark scheme on its General page, and
 * applies them. It then checks that both choices are stored in the preferences and have reached
 * the app-wide locales and the activity's configuration. The @After step stores Swedish and light
 * again, so later tests start from those.
 */
package se.soltador.app.screen.developer.general

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import se.soltador.app.AppTestRunner
import se.soltador.app.DependencyProvider
import se.soltador.app.StartedApp
import se.soltador.app.TestBackend
import se.soltador.app.common.model.AppColorScheme
import se.soltador.app.common.model.AppLanguage
import se.soltador.app.prod.R
import se.soltador.app.screen.main.MainFragment
import se.soltador.app.screen.main.MainFragmentEventHandler

@RunWith(AppTestRunner::class)
class LanguageAndColorSchemeTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun englishAndDarkAreStoredAndApplied() {
        app.continueAsGuest()
        // The menu bar's handler for the developer menu (the splash offers it only in debug builds).
        val main = app.host.activity.supportFragmentManager.findFragmentByTag("MainFragment") as MainFragment
        app.host.runOnUiThread { MainFragmentEventHandler(main, 6)(Unit) }
        app.settle()
        app.host.onNode(hasText("General")).performClick()
        app.settle()
        app.click(R.string.appearance_language_option_english)
        app.click(R.string.appearance_color_scheme_option_dark)
        app.click(R.string.dev_apply_changes)
        val preferences = DependencyProvider.providePreferenceManager()
        assertEquals(AppLanguage.ENGLISH, preferences.getAppLanguage())
        assertEquals(AppColorScheme.DARK, preferences.getAppColorScheme())
        // Application locales come back as a list of language tags, so a single English choice
        // gives just "en".
        assertEquals("en", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        val configuration = app.host.activity.resources.configuration
        assertEquals("en", configuration.locales[0].language)
        // Only the night bits of uiMode are compared, because the same field also carries the UI
        // mode type.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    }

    /**
     * JUnit runs this even when an assertion fails, so a failed run does not leave English and
     * dark stored.
     */
    @After
    fun restore() = with(DependencyProvider.providePreferenceManager()) {
        setAppLanguage(AppLanguage.SWEDISH)
        setAppColorScheme(AppColorScheme.LIGHT)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}
