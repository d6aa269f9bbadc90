/*
 * Re-composes NPSScreenKt.NPSScreenContent with the NPSUiState, two callbacks and modifier
 * captured at construction, forwarding the Composer it receives.
 */
package se.soltador.app.screen.nps;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

public final class NpsScreenContentLambda implements kotlin.jvm.functions.Function2 {
    public final /* synthetic */ NPSUiState $backgroundColor;
    public final /* synthetic */ Function0 $contentDescription;
    public final /* synthetic */ Function0 $containerColor;
    public final /* synthetic */ Modifier $contentColor;

    /**
     * Arguments are stored in the order they are later passed: state, first callback, second
     * callback, modifier.
     */
    public /* synthetic */ NpsScreenContentLambda(NPSUiState nPSUiState, Function0
            function0, Function0 function02, Modifier modifier, int i) {
        this.$backgroundColor = nPSUiState;
        this.$contentDescription = function0;
        this.$containerColor = function02;
        this.$contentColor = modifier;
    }

    @Override public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((java.lang.Integer) obj2).getClass();
        // Changed flags are rebuilt from 1 on each call rather than taken from the caller's
        // Integer, which is only checked for null.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        se.soltador.app.screen.nps.NPSScreenKt.NPSScreenContent(this.$backgroundColor, this.$contentDescription, this.$containerColor, this.$contentColor, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
