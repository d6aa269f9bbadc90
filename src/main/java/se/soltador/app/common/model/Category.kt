/*
 * Holds a category's id, display name, analytics label and optional icon.
 */
package se.soltador.app.common.model

import android.graphics.drawable.Drawable

data class Category(
    val id: String,
    val name: String,
    val analytic: String,
    val drawable: Drawable?
)
