/*
 * Shows the config's title as a short system toast in the given context.
 */
package se.soltador.app.component

import android.content.Context
import android.widget.Toast

object CustomToast {
    fun show(context: Context, config: ToastConfig) {
        Toast.makeText(context, config.titleString, Toast.LENGTH_SHORT).show()
    }
}
