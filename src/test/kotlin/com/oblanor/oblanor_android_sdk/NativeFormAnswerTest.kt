/*
 * Runs single form components against a form view model under Robolectric, with a stub survey
 * server as the backend. Each test points the network client at the server through a system
 * property and initialises the SDK's dependencies. It then hands one question to the view model,
 * builds its component, registers it as the page's content, and drives the component's views. The
 * tests check that a rule changes visibility, that a required field blocks the page, and that
 * posted answers reach the server with their label and value.
 */
package com.oblanor.oblanor_android_sdk

import android.app.Application
import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.LinearLayout
import androidx.test.core.app.ApplicationProvider
import client.RetrofitClient
import com.oblanor.oblanor_android_sdk.core.ex.getTheme
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Elements
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.FormDataStructure
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.Layouts
import com.oblanor.oblanor_android_sdk.domain.model.BlockRules
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.oblanor.oblanor_android_sdk.domain.model.Rule
import com.oblanor.oblanor_android_sdk.domain.usecases.di.InitializeDIUseCase
import com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel.MainFormDialogViewModel
import com.oblanor.oblanor_android_sdk.ui.stateprovider.VisibilityState
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.DropdownComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.SmileyRatingComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.TextAreaComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import survey.SurveyStubServer

/**
 * Robolectric provides the Android classes. Configuring a plain Application keeps the test off any
 * app-specific Application class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NativeFormAnswerTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own stub
     * server.
     */
    private val server = SurveyStubServer()

    /**
     * The base URL property is process-wide, so it is cleared after every test, and the server is
     * closed, before the next test starts its own.
     */
    @After
    fun tearDown() {
        System.clearProperty(RetrofitClient.BASE_URL_PROPERTY)
        server.close()
    }

    @Test
    fun anAnswerShowsTheBlockItsRuleNamesAndIsPostedToTheServer() {
        // start() returns the server's address. It is set as the client's base URL before the
        // SDK's dependencies are initialised on the next lines.
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, server.start())
        val context = ApplicationProvider.getApplicationContext<Application>()
        InitializeDIUseCase()(context)
        // Block 2 is shown when block 1 is answered "Slow".
        val question = Layouts.TextArea("1", "Why?", "textarea", null, LayoutProperties(),
            BlockRules("1", listOf(Rule("r1", "show", listOf("2"), "===", listOf("Slow")))))
        // The page list is handed to the view model directly, along with the form key "form-1"
        // that the posted answer later carries as its token.
        val viewModel = MainFormDialogViewModel()
        viewModel.getFormDataFromLocalDB("booked", "form-1", "en", listOf(FormDataStructure(listOf(question))),
            getTheme(null, ""), null)
        // The component is themed with the SDK's style and given a throwaway parent layout.
        // setAttributes applies the question's properties before the component joins the page.
        val component = TextAreaComponent(ContextThemeWrapper(context, R.style.Theme_Boka), LinearLayout(context),
            "1", viewModel, false, "textarea").apply { setAttributes(question.properties, null) }
        viewModel.addPageListToViewComponentPages(listOf(LayoutIDAndViewComponent("1", component, "en")))
        // The block's rules are registered so that an answer to block 1 can change block 2's
        // visibility state, which the assertion below reads.
        viewModel.addBlockRuleState(question.blockRules)
        viewModel.checkComponentsAttachedToThisPage()

        // The text "Slow" satisfies rule r1's === condition, so block 2 is recorded as visible and
        // not gone.
        component.binding.etInputText.setText("Slow")
        assertEquals(listOf(VisibilityState("2", isVisible = true, isGone = false)), viewModel.componentStateList)

        // getComponentsData must report the page's answers as complete before postData sends them.
        assertTrue(viewModel.getComponentsData())
        viewModel.postData()
        // The post completes off the test thread. The loop idles the main looper and sleeps 25 ms
        // per check, waiting up to 200 × 25 ms, about 5 seconds, for the server to record an
        // answer.
        repeat(200) { if (server.answers.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }
        val answer = server.answers.single()
        assertEquals("form-1", answer["token"].asString)
        // The posted body holds a data array with one entry per question. The entry is found by
        // its label, which is the question's title.
        val entry = answer.getAsJsonArray("data").map { it.asJsonObject }.single { it["label"].asString == "Why?" }
        assertEquals("Slow", entry["value"].asString)
    }

    @Test
    fun aRequiredDropdownBlocksThePageUntilAnOptionIsChosen() {
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, server.start())
        val context = ApplicationProvider.getApplicationContext<Application>()
        InitializeDIUseCase()(context)
        // The dropdown is required and offers "Fast" and "Slow", with nothing chosen at first.
        val question = Layouts.Dropdown("1", "How fast?", "dropdown", null, LayoutProperties(required = true,
            elements = listOf(Elements(index = "0", label = "Fast"), Elements(index = "1", label = "Slow"))), null)
        val viewModel = MainFormDialogViewModel()
        viewModel.getFormDataFromLocalDB("booked", "form-1", "en", listOf(FormDataStructure(listOf(question))),
            getTheme(null, ""), null)
        val component = DropdownComponent(ContextThemeWrapper(context, R.style.Theme_Boka), LinearLayout(context),
            "1", viewModel, false, "dropdown", 0).apply { setAttributes(question.properties, null) }
        viewModel.addPageListToViewComponentPages(listOf(LayoutIDAndViewComponent("1", component, "en")))
        viewModel.checkComponentsAttachedToThisPage()

        // With no option chosen, the required field fails the page check. Typing an option's label
        // into the dropdown's text field makes it pass.
        assertFalse(viewModel.getComponentsData())
        component.binding.actvDropDown.setText("Slow")
        assertTrue(viewModel.getComponentsData())
    }

    @Test
    fun aChosenSmileyIsPostedAsItsRating() {
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, server.start())
        val context = ApplicationProvider.getApplicationContext<Application>()
        InitializeDIUseCase()(context)
        val question = Layouts.SmileyRating("1", "How was it?", "smiley", null, LayoutProperties(), null)
        val viewModel = MainFormDialogViewModel()
        viewModel.getFormDataFromLocalDB("booked", "form-1", "en", listOf(FormDataStructure(listOf(question))),
            getTheme(null, ""), null)
        val component = SmileyRatingComponent(ContextThemeWrapper(context, R.style.Theme_Boka), LinearLayout(context),
            "1", viewModel, false, "smiley", 0).apply { setAttributes(question.properties, null, true) }
        viewModel.addPageListToViewComponentPages(listOf(LayoutIDAndViewComponent("1", component, "en")))
        viewModel.checkComponentsAttachedToThisPage()

        // Clicking the ivLike smiley chooses it, and the assertion at the end expects this smiley
        // to be posted as the rating "4".
        component.binding.ivLike.performClick()
        assertTrue(viewModel.getComponentsData())
        viewModel.postData()
        repeat(200) { if (server.answers.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }
        val entry = server.answers.single().getAsJsonArray("data").map { it.asJsonObject }
            .single { it["label"].asString == "How was it?" }
        assertEquals("4", entry["value"].asString)
    }
}
