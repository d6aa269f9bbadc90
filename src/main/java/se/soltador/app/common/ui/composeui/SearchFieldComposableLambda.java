/*
 * Keeps the fourteen values of one BDSearchTextField call so Compose can recompose the text field
 * with the same inputs. The TextFieldState, FocusRequester and KeyboardOptions are held as the
 * same object references, so a restart works on the same field state and focus handle as the first
 * call. invoke takes the Composer from its first argument, recomputes the changed mask and
 * forwards the rest in constructor order.
 */
package se.soltador.app.common.ui.composeui;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SearchFieldComposableLambda implements Function2 {
    public final TextFieldState textFieldState;
    public final int leadingIcon;
    public final String placeholder;
    public final int trailingIcon;
    /**
     * Only a flag: trailingIcon and onTrailingIconClick are still stored and forwarded when it is
     * false.
     */
    public final boolean trailingIconVisible;
    public final Modifier modifier;
    public final Function0 onTrailingIconClick;
    public final String label;
    public final FocusRequester focusRequester;
    public final KeyboardOptions keyboardOptions;
    /**
     * onSearch and onBack are both Function0 and sit next to each other in the call, so their
     * order here must match BDSearchTextField's parameters.
     */
    public final Function0 onSearch;
    public final Function0 onBack;
    public final int changed;
    public final int defaults;

    public SearchFieldComposableLambda(TextFieldState textFieldState, int leadingIcon, String placeholder, int trailingIcon, boolean trailingIconVisible, Modifier modifier, Function0 onTrailingIconClick, String label, FocusRequester focusRequester, KeyboardOptions keyboardOptions, Function0 onSearch, Function0 onBack, int changed, int defaults) {
        this.textFieldState = textFieldState;
        this.leadingIcon = leadingIcon;
        this.placeholder = placeholder;
        this.trailingIcon = trailingIcon;
        this.trailingIconVisible = trailingIconVisible;
        this.modifier = modifier;
        this.onTrailingIconClick = onTrailingIconClick;
        this.label = label;
        this.focusRequester = focusRequester;
        this.keyboardOptions = keyboardOptions;
        this.onSearch = onSearch;
        this.onBack = onBack;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Sets the lowest bit of the saved mask before updateChangedFlags; a saved 2 is passed in
        // as 3.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        BDSearchBarKt.BDSearchTextField(this.textFieldState, this.leadingIcon, this.placeholder, this.trailingIcon, this.trailingIconVisible, this.modifier, this.onTrailingIconClick, this.label, this.focusRequester, this.keyboardOptions, this.onSearch, this.onBack, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
