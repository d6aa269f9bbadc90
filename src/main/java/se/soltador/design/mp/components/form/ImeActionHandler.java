/*
 * Adapts a plain no-argument callback to Compose's KeyboardActionHandler: it runs the callback,
 * then invokes the scope it is given.
 */
package se.soltador.design.mp.components.form;

import androidx.compose.foundation.text.input.KeyboardActionHandler;
import androidx.compose.foundation.text.input.TextFieldLineLimits;
import androidx.compose.foundation.text.input.internal.x;

import kotlin.jvm.functions.Function0;

public final class ImeActionHandler implements KeyboardActionHandler {
    public final Function0 $callback;

    public ImeActionHandler(Function0 callback) {
        this.$callback = callback;
    }

    @Override
    public final void a(x keyboardActionScope) {
        TextFieldLineLimits.MultiLine multiLineLimits = BaseInput2Kt.multiLineLimits;
        // The callback always runs first. If it throws, keyboardActionScope.invoke() is never
        // reached.
        this.$callback.invoke();
        keyboardActionScope.invoke();
    }
}
