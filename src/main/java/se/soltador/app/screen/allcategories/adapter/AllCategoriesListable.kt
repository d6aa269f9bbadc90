/*
 * Defines the three kinds of row an all-categories list can hold: a row wrapping a Category, a
 * header row with a string, and a section row with a title.
 */
package se.soltador.app.screen.allcategories.adapter

import se.soltador.app.common.model.Category

sealed class AllCategoriesListable {

    data class CategoryAllCategoriesListable(
        val category: Category
    ) : AllCategoriesListable()

    data class HeaderAllCategoriesListable(
        val header: String
    ) : AllCategoriesListable()

    data class SectionAllCategoriesListable(
        val title: String
    ) : AllCategoriesListable()

}
