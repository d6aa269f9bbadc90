package se.soltador.app.common.model

/**
 * No defaults, so every category must supply all four values.
 */
public data class HomeCategoryData(
    val categoryId: String,
    val imageRes: Int,
    val string: Int,
    val analytic: String
)
