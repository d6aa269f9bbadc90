/*
 * Drives the NPS sheet. It keeps an NPSUiState in Compose state, so composables that read
 * getUiState() recompose when it changes. Each user action replaces that state with a modified
 * copy, moving between the rating, survey and done steps. Sending sets the loading flag and posts
 * the rating and optional comment through NPSRepository on viewModelScope. It logs a completion
 * event only on a successful result. Once the request returns, it clears loading and moves to
 * Done, whether or not the request succeeded.
 */
package se.soltador.app.screen.nps

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.manager.analytics.EventProperty
import se.soltador.app.repository.nps.NPSRepository
import se.soltador.app.retrofit.api.nps.NPSRequest
import se.soltador.app.retrofit.network.NetworkResult

class NPSViewModel : ViewModel() {
    val repository = NPSRepository()
    private val analytics = NPSAnalytics(
        analyticsManager = DependencyProvider.provideAnalyticsManager(),
        screenName = "nps_sheet"
    )

    private val uiState = mutableStateOf(NPSUiState())
    fun getUiState() = uiState.value

    init {
        // Runs once per view model instance, not on every recomposition.
        analytics.trackScreenShown()
    }

    /**
     * A chosen rating moves the sheet on to the survey step.
     */
    fun ratingSelect(rating: Int) {
        uiState.value = getUiState().copy(selectedRating = rating, state = NPSState.Survey)
    }

    /**
     * Back from the survey step returns to the rating, keeping the chosen rating and text.
     */
    fun backClick() {
        uiState.value = getUiState().copy(state = NPSState.Rating)
    }

    fun npsSendClick() {
        uiState.value = getUiState().copy(isLoading = true)
        viewModelScope.launch {
            val rating = getUiState().selectedRating ?: return@launch
            // Blank or whitespace-only text becomes null. The request then carries no comment, and
            // the analytics comment flag is false.
            val trimmedComment = getUiState().textArea.text.toString().takeIf { it.isNotBlank() }
            val result = repository.npsService.sendNps(NPSRequest(rating, trimmedComment))
            if (result is NetworkResult.Success<*>) {
                analytics.analyticsManager.logEventProperties(
                    "nps_sheet_completed",
                    listOf(
                        EventProperty("comment", trimmedComment != null),
                        EventProperty("score", rating),
                    )
                )
            }
            uiState.value = getUiState().copy(isLoading = false, state = NPSState.Done)
        }
    }
}
