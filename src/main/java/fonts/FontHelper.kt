package fonts

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

/** Loads a font resource; a font that cannot be loaded gives the default typeface. */
object FontHelper {
    @JvmStatic
    fun loadFont(context: Context, @FontRes font: Int): Typeface =
        ResourcesCompat.getFont(context, font) ?: Typeface.DEFAULT
}
