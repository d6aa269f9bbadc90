package se.soltador.app.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

object DrawableUtils {

    /**
     * The drawable, tinted with the colour resource [tintColorId] when [tinted]; with [mutate] the
     * tint goes on a copy, so other users of the same resource keep its own colours.
     */
    fun getDrawable(
        context: Context,
        drawableResourceId: Int,
        tinted: Boolean = false,
        tintColorId: Int? = null,
        mutate: Boolean = false,
    ): Drawable? {
        val drawable = AppCompatResources.getDrawable(context, drawableResourceId) ?: return null
        val target = if (mutate) drawable.mutate() else drawable
        if (tinted && tintColorId != null) {
            DrawableCompat.setTint(target, ContextCompat.getColor(context, tintColorId))
        }
        return target
    }

}
