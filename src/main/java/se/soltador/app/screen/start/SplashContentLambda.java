/*
 * Supplies composable content for a splash fragment, and the kind field picks which body runs.
 * Kind 0 gets the fragment's MainViewModel, remembers three callbacks tied to the view model or
 * the fragment, and hands them to SplashScreen. Any other kind builds a new kind-0 instance for
 * the same fragment and passes it to ProvideTheme, so a non-zero instance shows kind 0's content
 * inside the theme.
 */
package se.soltador.app.screen.start;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import se.soltador.app.screen.main.MainViewModel;
import se.soltador.design.mp.components.theme.ThemeKt;

public final class SplashContentLambda implements Function2 {
    /**
     * Branch selector read on every invoke: 0 renders the splash screen, and every other value
     * renders the themed wrapper.
     */
    public final int kind;
    public final SplashFragment fragment;

    public SplashContentLambda(SplashFragment splashFragment, int i) {
        this.kind = i;
        this.fragment = splashFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int changedFlags = (Integer) obj2;
                // The body runs only when r returns true, and skipToGroupEnd skips the group
                // otherwise. For example, changedFlags 2 passes 0 and false, while 0, 1 or 3 pass
                // true as the second argument.
                if (composer.r(changedFlags & 1, (changedFlags & 3) != 2)) {
                    SplashFragment splashFragment = this.fragment;
                    MainViewModel mainViewModel = splashFragment.getMainViewModel();
                    boolean viewModelChanged = composer.B(mainViewModel);
                    // The three remember blocks below must keep their count and order, because
                    // rememberedValue reads slots by position. Each one is rebuilt when B returns
                    // true for its key or when the slot still holds the Empty marker.
                    Object snackbarHandler = composer.rememberedValue();
                    Composer.Companion companion = Composer.Companion;
                    if (viewModelChanged || snackbarHandler == companion.getEmpty()) {
                        // Built from the view model, its class, and the name and JVM signature of
                        // updateSnackbarData, then passed as SplashScreen's fourth argument.
                        snackbarHandler = new SplashFragment$content$1$1$1$1(1, mainViewModel, MainViewModel.class, "updateSnackbarData", "updateSnackbarData(Lse/soltador/design/mp/components/SnackbarData;)V", 0);
                        composer.updateRememberedValue(snackbarHandler);
                    }
                    KFunction kFunction = (KFunction) snackbarHandler;
                    boolean fragmentChanged = composer.B(splashFragment);
                    Object wrapperLambda = composer.rememberedValue();
                    if (fragmentChanged || wrapperLambda == companion.getEmpty()) {
                        wrapperLambda = new SplashFunctionWrapper(0, splashFragment);
                        composer.updateRememberedValue(wrapperLambda);
                    }
                    Function1 function1 = (Function1) wrapperLambda;
                    boolean fragmentChanged2 = composer.B(splashFragment);
                    Object actionLambda = composer.rememberedValue();
                    if (fragmentChanged2 || actionLambda == companion.getEmpty()) {
                        actionLambda = new SplashFragmentAction(splashFragment, 0);
                        composer.updateRememberedValue(actionLambda);
                    }
                    SplashScreenKt.SplashScreen(function1, (Function0) actionLambda, null, (Function1) kFunction, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int changedFlags2 = (Integer) obj2;
                if (composer2.r(changedFlags2 & 1, (changedFlags2 & 3) != 2)) {
                    ThemeKt.ProvideTheme(false, false, ComposableLambdaKt.b(-674279676, new SplashContentLambda(this.fragment, 0), composer2), composer2, 384);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
