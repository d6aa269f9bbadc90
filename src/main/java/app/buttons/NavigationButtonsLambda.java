/*
 * Lets the Compose runtime redraw one of three composables later through invoke. The first
 * constructor takes a kind for TintedButton (0) or PrimaryButton (1). The second always sets kind
 * 2 and draws LoginNavigation. It keeps the view model, callbacks, NavHostController and user id
 * in the same Object fields the buttons use for text, size, modifier and content. invoke casts
 * those fields back according to kind, so a field's type depends on which constructor built the
 * instance.
 */
package app.buttons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.account.login.LoginNavigationKt;
import se.soltador.app.screen.main.MainViewModel;
import se.soltador.design.components.button.ButtonSize;
import se.soltador.design.components.button.ButtonsKt;

public final class NavigationButtonsLambda implements Function2 {
    // Selects which composable invoke() renders; the Object fields are shared between variants.
    public final int kind;
    /**
     * A String for the buttons, or a MainViewModel for the login flow.
     */
    public final Object text;
    /**
     * A ButtonSize for the buttons, or a Function0 for the login flow.
     */
    public final Object size;
    public final Function0 onClick;
    /**
     * A Modifier for the buttons, or a NavHostController for the login flow.
     */
    public final Object modifier;
    public final boolean enabled;
    public final boolean loading;
    /**
     * A Function2 for the buttons, or a boxed Integer that may be null for the login flow.
     */
    public final Object content;
    public final int changed;
    public final int defaults;

    /**
     * Callers must pass kind 0 or 1. Any other value reaches the login branch, whose casts expect
     * the second constructor's types.
     */
    public NavigationButtonsLambda(
            String text,
            ButtonSize size,
            Function0 onClick,
            Modifier modifier,
            boolean enabled,
            boolean loading,
            Function2 content,
            int changed,
            int defaults,
            int kind
    ) {
        this.kind = kind;
        this.text = text;
        this.size = size;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.loading = loading;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Navigation constructor, always kind 2. text holds the view model, onClick closeScreen, size
     * onFinished, modifier the NavHostController, content the user id, enabled isInSheet and loading
     * emailFirst.
     */
    public NavigationButtonsLambda(
            MainViewModel mainViewModel,
            Function0 closeScreen,
            Function0 onFinished,
            NavHostController navHostController,
            Integer userId,
            boolean isInSheet,
            boolean emailFirst,
            int changed,
            int defaults
    ) {
        // invoke's login branch casts each reused field back to these exact types, so changing
        // what is stored here means changing that branch too.
        this.kind = 2;
        this.text = mainViewModel;
        this.onClick = closeScreen;
        this.size = onFinished;
        this.modifier = navHostController;
        this.content = userId;
        this.enabled = isInSheet;
        this.loading = emailFirst;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                // Valid only for instances from the button constructor, which stores a ButtonSize,
                // Modifier and Function2 here.
                ButtonSize buttonSize = (ButtonSize) this.size;
                Modifier buttonModifier = (Modifier) this.modifier;
                Function2 buttonContent = (Function2) this.content;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int defaultFlags = this.defaults;
                ButtonsKt.TintedButton(
                        (String) this.text,
                        buttonSize,
                        this.onClick,
                        buttonModifier,
                        this.enabled,
                        this.loading,
                        buttonContent,
                        composer,
                        changedFlags,
                        defaultFlags
                );
                return Unit.INSTANCE;
            case 1:
                ButtonSize buttonSize2 = (ButtonSize) this.size;
                Modifier buttonModifier2 = (Modifier) this.modifier;
                Function2 buttonContent2 = (Function2) this.content;
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int defaultFlags2 = this.defaults;
                // Same argument layout as TintedButton; only the callee differs.
                ButtonsKt.PrimaryButton(
                        (String) this.text,
                        buttonSize2,
                        this.onClick,
                        buttonModifier2,
                        this.enabled,
                        this.loading,
                        buttonContent2,
                        composer2,
                        changedFlags2,
                        defaultFlags2
                );
                return Unit.INSTANCE;
            // Reached for kind 2 and for any other value besides 0 and 1.
            default:
                MainViewModel mainViewModel = (MainViewModel) this.text;
                Function0 onFinished = (Function0) this.size;
                NavHostController navHostController = (NavHostController) this.modifier;
                // userId may be null, since it is stored and passed as a boxed Integer without
                // unboxing.
                Integer userId = (Integer) this.content;
                Composer composer3 = (Composer) p1;
                ((Integer) p2).intValue();
                // The first Function0 passed is the one stored in onClick, and the second is the
                // one stored in size. Swapping them would still compile.
                LoginNavigationKt.LoginNavigation(
                        mainViewModel,
                        this.onClick,
                        onFinished,
                        navHostController,
                        userId,
                        this.enabled,
                        this.loading,
                        composer3,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                        this.defaults
                );
                return Unit.INSTANCE;
        }
    }
}
