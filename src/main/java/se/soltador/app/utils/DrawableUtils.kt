package se.soltador.app.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

object DrawableUtils {

    fun getDrawable(context: Context, resId: Int): Drawable? {
        return AppCompatResources.getDrawable(context, resId)
    }

}
