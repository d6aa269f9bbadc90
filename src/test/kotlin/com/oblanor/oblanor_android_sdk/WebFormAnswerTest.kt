/*
 * Checks that the JSON a web form sends becomes a feedback post model through WebViewViewModel:
 * formKey becomes the answer's token, surveyId is carried over, and each feedback entry becomes
 * one data item in the same order.
 */
package com.oblanor.oblanor_android_sdk

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.oblanor.oblanor_android_sdk.domain.usecases.di.InitializeDIUseCase
import com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel.WebViewViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebFormAnswerTest {

    @Test
    fun webFormsSentJsonBecomesAnAnswerForItsForm() {
        // The DI setup runs on the application context first, so the view model below is created
        // only after it.
        InitializeDIUseCase()(ApplicationProvider.getApplicationContext<Application>())
        val answer = WebViewViewModel().provideFeedbackPostModel(
            """{"formKey":"form-web","surveyId":7,"feedback":[
                {"label":"How was it?","type":"nps","value":9},{"label":"Why?","type":"text"}]}"""
        )
        assertEquals("form-web", answer.token)
        assertEquals(7, answer.surveyId)
        // A missing value becomes "" so the entry is kept.
        assertEquals(listOf("9", ""), answer.data.map { it.value })
    }
}
