/*
 * Wires the add-to-favorites screen state: it keeps the given model, resolves a data helper,
 * creates a signal-only LiveData and builds analytics from the inherited analytics manager.
 */
package se.soltador.app.screen.place.addtofavorites

import androidx.lifecycle.MutableLiveData
import se.soltador.app.BokaApplication
import se.soltador.app.DependencyProvider
import se.soltador.app.screen.common.viewmodel.BaseViewModel
import se.soltador.app.screen.place.common.AddToFavoritesDataHelper

class AddToFavoritesViewModel(
    application: BokaApplication,
    val model: AddToFavoritesModel
) : BaseViewModel(application) {

    // Falls back to the shared helper and caches it in the provider on first use
    private val dataHelper = DependencyProvider.addToFavoritesDataHelper
        ?: AddToFavoritesDataHelper.also { DependencyProvider.addToFavoritesDataHelper = it }

    /**
     * Created on first access; its Unit payload carries no data, so observers only learn that a
     * value was posted.
     */
    val state by lazy { MutableLiveData<Unit>() }

    /**
     * The anonymous source overrides nothing, so it compiles only while every
     * AddToFavoritesDataSource member has a default.
     */
    val analytics = AddToFavoritesAnalytics(
        analyticsManager = analyticsManager,
        source = object : AddToFavoritesDataSource {}
    )

}
