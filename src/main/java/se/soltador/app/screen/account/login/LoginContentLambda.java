/*
 * Supplies the composable content for the login fragment as a two-argument function, with i
 * choosing the branch. Branch 0 wraps a new instance of this class with i set to 1 in the theme
 * provider. Branch 1 builds the login navigation from the fragment's main view model, two
 * remembered fragment callbacks and a flag derived from the login flow origin. In both branches
 * the low bits of the incoming int go to composer.r, and when it returns false only composer.G
 * runs. For example, an int of 2 gives r(0, false), while 3 gives r(1, true).
 */
package se.soltador.app.screen.account.login;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.main.MainViewModel;
import se.soltador.design.mp.components.theme.ThemeKt;

/**
 * Composable content of the login fragment: variant 0 wraps the theme, variant 1 the login navigation.
 */
public final class LoginContentLambda implements Function2 {
    public final int i;
    public final LoginFragment fragment;

    public LoginContentLambda(LoginFragment fragment, int i) {
        this.i = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        LoginFragment loginFragment = this.fragment;
        switch (this.i) {
            case 0: {
                LoginFragment.Companion companion = LoginFragment.Companion;
                if (!composer.r(intValue & 1, (intValue & 3) != 2)) {
                    composer.G();
                    break;
                } else {
                    // The nested instance uses i = 1, so the theme's content runs the default
                    // branch below with the same fragment.
                    ThemeKt.ProvideTheme(false, false, ComposableLambdaKt.b(769375026, new LoginContentLambda(loginFragment, 1), composer), composer, 384);
                    break;
                }
            }
            default: {
                LoginFragment.Companion companion = LoginFragment.Companion;
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    MainViewModel mainViewModel = loginFragment.getMainViewModel();
                    // The flag is true for any origin other than Splash, including a null origin,
                    // since instanceof is false for null.
                    boolean notFromSplash = !(LoginFragmentCallbackKt.readLoginFlowOrigin(loginFragment) instanceof LoginScreenStarter.LoginFlowOrigin.Splash);
                    boolean fragmentChanged = composer.B(loginFragment);
                    Object firstCallback = composer.z();
                    Composer.Companion.getClass();
                    Object empty = Composer.Companion.getEmpty();
                    // Remembered callbacks are recreated only when the fragment instance changes.
                    if (fragmentChanged || firstCallback == empty) {
                        // The first slot holds callback kind 1, the second kind 2; both are
                        // checked against the same empty marker.
                        firstCallback = new LoginFragmentCallback(loginFragment, 1);
                        composer.s(firstCallback);
                    }
                    Function0 function = (Function0) firstCallback;
                    boolean fragmentChangedAgain = composer.B(loginFragment);
                    Object secondCallback = composer.z();
                    if (fragmentChangedAgain || secondCallback == empty) {
                        secondCallback = new LoginFragmentCallback(loginFragment, 2);
                        composer.s(secondCallback);
                    }
                    // The main view model, the two callbacks, a fixed true and notFromSplash are
                    // passed; the trailing ints are fixed values.
                    LoginNavigationKt.LoginNavigation(mainViewModel, function, (Function0) secondCallback, null, null, true, notFromSplash, composer, 196608, 24);
                    break;
                } else {
                    composer.G();
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
