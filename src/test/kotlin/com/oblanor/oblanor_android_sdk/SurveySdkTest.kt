/*
 * Tests the survey SDK's use cases directly against a stub server, with no UI involved. One test
 * fetches a deployment's rules, checks which form each event selects, and posts an answer. The
 * other stores a proactive rule and moves its last-shown timestamp to check the session window.
 * Each test sets the server's address as the base URL and initialises dependencies before calling
 * any use case.
 */
package com.oblanor.oblanor_android_sdk

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import client.RetrofitClient
import com.google.gson.JsonObject
import com.oblanor.oblanor_android_sdk.data.models.post.DataModel
import com.oblanor.oblanor_android_sdk.data.models.post.FeedbackPostModel
import com.oblanor.oblanor_android_sdk.data.network.ResponseSource
import com.oblanor.oblanor_android_sdk.domain.events.Reason
import com.oblanor.oblanor_android_sdk.domain.events.ShowFormEvent
import com.oblanor.oblanor_android_sdk.domain.usecases.di.InitializeDIUseCase
import com.oblanor.oblanor_android_sdk.domain.usecases.getdata.GetRulesDeploymentOnTimeInterval
import com.oblanor.oblanor_android_sdk.domain.usecases.postfeedback.PostFeedbackData
import com.oblanor.oblanor_android_sdk.domain.usecases.showeventlogic.ShowEventLogic
import com.oblanor.oblanor_android_sdk.ui.states.DeploymentRulesHttpResponseState
import java.time.LocalDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storage.DatabaseHolder
import survey.SurveyStubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SurveySdkTest {

    private val server = SurveyStubServer()

    @After
    fun tearDown() {
        System.clearProperty(RetrofitClient.BASE_URL_PROPERTY)
        server.close()
    }

    @Test
    fun eventSelectsTheDeploymentsFormAndTheAnswerReachesTheServer() = runBlocking {
        // r1 names checkout but only targets iOS. r2 names checkout and booked with no platform
        // restriction.
        server.addRule("dep-1", "r1", "form-ios", listOf("checkout"), os = "ios")
        server.addRule("dep-1", "r2", "form-nps", listOf("checkout", "booked"))
        server.addForm("form-nps", "How was it?", JsonObject(), listOf(1))
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, server.start())
        InitializeDIUseCase()(ApplicationProvider.getApplicationContext<Application>())

        val fetch = GetRulesDeploymentOnTimeInterval()
        // doRefresh = true fetches the rules from the server and stores them, and the fetch then
        // reports Success on its state flow.
        fetch("dep-1", doRefresh = true)
        assertEquals(DeploymentRulesHttpResponseState.Success, fetch.responseStateFlow.value)

        // The first stored rule naming the event decides; r1 targets iOS only.
        val logic = ShowEventLogic()
        // r1 matches checkout first and fails on platform, so checkout yields DoNotShow even
        // though r2 also names it. booked matches only r2.
        assertEquals(ShowFormEvent.DoNotShow(Reason.DoesNotMatchesProactiveRules), logic("checkout"))
        assertEquals(ShowFormEvent.ShowFormFragment("form-nps"), logic("booked"))
        // An event that no stored rule names gives EventDoesNotExist rather than a rule mismatch.
        assertEquals(ShowFormEvent.DoNotShow(Reason.EventDoesNotExist), logic("unknown"))

        // The answer is posted directly, without any form. The stub server records the body it
        // receives.
        val answer = FeedbackPostModel(followUp = false, token = "t0k3n", surveyId = 7, domain = "app.example",
            data = listOf(DataModel(label = "How was it?", type = "nps", value = 9)))
        // Success(true) means the post was accepted. The server then holds exactly one answer
        // whose first data value is the 9 that was sent.
        assertEquals(ResponseSource.Success(true), PostFeedbackData()(answer))
        assertEquals(1, server.answers.size)
        assertEquals(9, server.answers[0].getAsJsonArray("data")[0].asJsonObject["value"].asInt)
    }

    @Test
    fun aProactiveFormShowsAgainOnlyAfterItsSession() = runBlocking {
        // A proactive rule with session = 1. The timestamps below show the session is measured in
        // days of 86,400 seconds.
        server.addRule("dep-2", "r3", "form-daily", listOf("opened"), trigger = "proactive", session = 1)
        server.addForm("form-daily", "How is your day?", JsonObject(), listOf(1))
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, server.start())
        InitializeDIUseCase()(ApplicationProvider.getApplicationContext<Application>())
        // The rules must be fetched and stored first, so that the rule row exists for the DAO to
        // update.
        GetRulesDeploymentOnTimeInterval()("dep-2", doRefresh = true)
        val rules = DatabaseHolder.database.deploymentDao()
        // now is in epoch seconds at UTC, the same unit in which the stored shown-timestamp is
        // written as a string.
        val now = LocalDateTime.now().toEpochSecond(ZoneOffset.UTC)

        // Last shown two days ago, past the one-day session: it shows again.
        rules.updateRuleShownTimestampByFormKey("form-daily", (now - 2 * 86_400).toString())
        // 2 × 86,400 = 172,800 seconds ago is older than one 86,400-second session, so the form is
        // selected again.
        assertEquals(ShowFormEvent.ShowFormFragment("form-daily"), ShowEventLogic()("opened"))
        // Last shown an hour ago, within the session: it does not.
        rules.updateRuleShownTimestampByFormKey("form-daily", (now - 3_600).toString())
        // 3,600 seconds is under the 86,400 of one session, so the rule is still inside it and the
        // form stays hidden.
        assertEquals(ShowFormEvent.DoNotShow(Reason.DoesNotMatchesProactiveRules), ShowEventLogic()("opened"))
    }
}
