/*
 * Describes one home category: image and string resource ids, category id and analytic string.
 */
package se.soltador.app.common.model

public data class HomeCategoryData(
    val imageRes: Int,
    val stringRes: Int,
    val categoryId: String,
    val analytic: String
)
