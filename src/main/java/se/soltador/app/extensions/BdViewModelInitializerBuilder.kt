/*
 * Invoking creates an InitializerViewModelFactoryBuilder, discards it, then throws
 * NullPointerException.
 */
package se.soltador.app.extensions

import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder

public class BdViewModelInitializerBuilder : () -> Any? {
    public override fun invoke(): Any? {
        InitializerViewModelFactoryBuilder()
        throw NullPointerException()
    }
}
