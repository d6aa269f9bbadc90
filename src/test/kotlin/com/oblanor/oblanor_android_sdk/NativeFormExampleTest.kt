/*
 * Runs the survey SDK end to end, the way a host app would, with a stub server serving deployments
 * and forms. A host activity initialises the SDK with a deployment key. An event then shows the
 * matching form as a dialog fragment, and the test types an answer and sends it. A second test
 * rebuilds a translations dialog as a rotation would and checks that its callback still receives
 * the chosen language. waitFor drives the main looper between checks because the SDK's work
 * completes asynchronously.
 */
package com.oblanor.oblanor_android_sdk

import android.os.Bundle
import android.os.Looper
import android.view.Display
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import client.RetrofitClient
import com.google.gson.JsonObject
import com.oblanor.oblanor_android_sdk.domain.model.Language
import com.oblanor.oblanor_android_sdk.ui.dialog.fragments.MainFormDialogFragment
import com.oblanor.oblanor_android_sdk.ui.dialog.fragments.translations.TranslationsDialogFragment
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import com.oblanor.oblanor_android_sdk.ui.states.FormState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import survey.SurveyStubServer

/** The host app's part: an activity that starts the survey SDK with its deployment key. */
class SurveyHostActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate, so it can only be read once the activity has been created.
     */
    lateinit var oblanor: Oblanor

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the activity's views are built with the SDK's
        // style.
        setTheme(R.style.Theme_Boka)
        super.onCreate(savedInstanceState)
        // The SDK is initialised with "dep-1", the deployment key the stub server's rules are
        // added under, before the instance that raises events is built.
        Oblanor.initialise(this, "dep-1")
        oblanor = Oblanor(this)
    }

    // Robolectric creates activities on a context without a display; the window's display stands in.
    @Suppress("DEPRECATION")
    override fun getDisplay(): Display = windowManager.defaultDisplay
}

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NativeFormExampleTest {

    private val server = SurveyStubServer()

    @After
    fun tearDown() {
        System.clearProperty(RetrofitClient.BASE_URL_PROPERTY)
        server.close()
    }

    /**
     * Polls up to 200 times, idling the main looper before each check and sleeping 25 ms after
     * each miss. It therefore fails with an AssertionError after about 5 seconds.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not reached")
    }

    @Test
    fun eventShowsTheDeploymentsFormAndItsAnswerReachesTheServer() {
        // Rule r1 of deployment dep-1 ties the event "booked" to form-1. That form has a single
        // textarea question, keyed "1", titled "What could we do better?".
        server.addRule("dep-1", "r1", "form-1", listOf("booked"))
        server.addForm("form-1", "Your visit", JsonObject().apply {
            add("1", JsonObject().apply {
                addProperty("typeName", "textarea")
                addProperty("title", "What could we do better?")
            })
        }, listOf(1))
        // The base URL must be set before the activity is built, because the activity initialises
        // the SDK in onCreate.
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, server.start())
        val activity = Robolectric.buildActivity(SurveyHostActivity::class.java).setup().get()
        val states = mutableListOf<FormState>()

        // Every FormState the event reports is collected. FormOpened must be among them once the
        // dialog fragment exists.
        activity.oblanor.event("booked") { states.add(it) }
        waitFor { activity.supportFragmentManager.fragments.any { it is MainFormDialogFragment } }
        val form = activity.supportFragmentManager.fragments.filterIsInstance<MainFormDialogFragment>().single()
        assertTrue(FormState.FormOpened in states)

        // The dialog's text field can appear after the fragment is added, so the test waits for it
        // separately.
        waitFor { form.dialog?.findViewById<EditText>(R.id.etInputText) != null }
        form.dialog!!.findViewById<EditText>(R.id.etInputText).setText("Shorter queues")
        // Clicking the form's continue-or-send button starts the post that the next line waits
        // for.
        form.binding.btnContinueOrSend.performClick()
        waitFor { server.answers.isNotEmpty() }

        val answer = server.answers.single()
        assertEquals("form-1", answer["token"].asString)
        val entry = answer.getAsJsonArray("data").map { it.asJsonObject }
            .single { it["label"].asString == "What could we do better?" }
        assertEquals("Shorter queues", entry["value"].asString)
    }

    @Test
    fun aTranslationsDialogRecreatedByTheSystemStillAppliesTheChosenLanguage() {
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, server.start())
        val host = Robolectric.buildActivity(SurveyHostActivity::class.java).setup()
        var applied = ""
        // The dialog offers two languages with default_lang preselected. The Action lambda records
        // the code that gets applied.
        TranslationsDialogFragment.create(listOf(Language("default_lang", "Default"), Language("sv", "Svenska")),
            TranslationsDialogFragment.Action { applied = it }, "default_lang")
            .show(host.get().supportFragmentManager, "translations")
        // Idling runs the pending fragment transaction, so the dialog exists and can be saved
        // before the activity is recreated.
        shadowOf(Looper.getMainLooper()).idle()

        // A rotation: the activity and the dialog fragment are built again from saved state.
        val dialog = (host.recreate().get().supportFragmentManager.findFragmentByTag("translations") as TranslationsDialogFragment).dialog!!
        // The language radio buttons are filled in after the dialog is rebuilt, so the test waits
        // until both languages are listed.
        waitFor { (dialog.findViewById<RadioGroup>(R.id.radioGroup)?.childCount ?: 0) == 2 }
        // Child 1 is the second language, "sv". After Apply, the callback that came back with the
        // recreated fragment must receive that code.
        dialog.findViewById<RadioGroup>(R.id.radioGroup).getChildAt(1).performClick()
        dialog.findViewById<View>(R.id.btnApplyLanguage).performClick()
        assertEquals("sv", applied)
    }
}
