package se.soltador.app.repository.categories

import se.soltador.app.common.model.Category

/**
 * Repository to get categories
 *
 */
interface CategoriesLocalRepository {

    /**
     * Returns the categories available at call time. What that includes depends on the
     * implementation.
     */
    fun getCategories(): List<Category>

}
