/*
 * Routes a tapped home category either to a dedicated opener on the home view model or to a text
 * search built from the category's label.
 */
package se.soltador.app.screen.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.common.model.HomeCategoryData
import se.soltador.app.screen.search.results.SearchResultsModel
import timber.log.Timber

internal class CategoryClickHandler(
    private val receiver: HomeViewModel
) : (HomeCategoryData) -> Unit {

    override fun invoke(homeCategoryData: HomeCategoryData) = onCategoryClick(homeCategoryData)

    private fun onCategoryClick(homeCategoryData: HomeCategoryData) {
        receiver.run {
            Timber.d("Selected home category data: $homeCategoryData")
            // The id is matched by exact string; the three special ids run suspending openers in
            // viewModelScope, so each click starts its own coroutine.
            when (homeCategoryData.categoryId) {
                "category_smt" -> viewModelScope.launch { openLastMinuteCategory() }
                "category_wellness" -> viewModelScope.launch { openWellnessCategory() }
                "category_gift_card" -> viewModelScope.launch { openGiftCardCategory() }
                else -> {
                    // HomeFragment observes lazyAnnouncements and passes the model to
                    // HomeScreenDestinations.openSearchResults, which searches in the
                    // HOME_PAGE_CATEGORY context.
                    lazyAnnouncements.value =
                        SearchResultsModel(query = stringProvider.getString(homeCategoryData.stringRes))
                }
            }
        }
    }
}
