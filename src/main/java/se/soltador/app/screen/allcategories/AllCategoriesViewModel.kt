/*
 * Loads categories once when the view model is built and sorts them by name with a Swedish
 * collator. It then groups the names by first character and publishes the map into uiState, which
 * the screen observes.
 */
package se.soltador.app.screen.allcategories

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import java.text.Collator
import se.soltador.app.DependencyProvider
import se.soltador.app.utils.FormatUtils

class AllCategoriesViewModel : ViewModel() {
    val uiState = mutableStateOf(AllCategoriesUiState())
    val analytics: AllCategoriesAnalytics

    init {
        val localRepo = DependencyProvider.provideCategoriesLocalRepository()
        val analyticsManager = DependencyProvider.provideAnalyticsManager()
        analytics = AllCategoriesAnalytics(analyticsManager)
        val categories = localRepo.getCategories().toMutableList()

        // The collator applies Swedish ordering, so names starting with å, ä or ö sort after z.
        val comparator = Collator.getInstance(FormatUtils.LOCALE_SWEDISH)
        categories.sortWith { lhs, rhs ->
            comparator.compare(lhs.name, rhs.name)
        }
        // Group by first letter of the name; empty names go under ""
        val result =
            categories
                .groupBy { category ->
                    category.name.firstOrNull()?.toString() ?: ""
                }.mapValues {
                    // groupBy keeps the sorted order within each group and adds keys in order of
                    // first appearance, so letters come out in collation order.
                    it.value
                        .map { category ->
                            category.name
                        }
                }
        uiState.value = uiState.value.copy(categories = result)
    }
}
