/*
 * Supplies the Compose content for AddCardFragment as a two-argument function that receives a
 * Composer and an Integer of flags. Variant 0 wraps a second instance of this class, built with
 * variant 1, in ProvideTheme. The default branch gets the fragment's view model and three
 * callbacks tied to the fragment, then hands them to AddCardScreen. Both branches apply the same
 * two-part test on the flags before doing any of this.
 */
package se.soltador.app.screen.cards.v2.addcard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.design.mp.components.theme.ThemeKt;

public final class AddCardContentLambda implements Function2 {
    // 0 wraps the content in the theme, any other value renders the add card screen
    public final int variant;
    public final AddCardFragment fragment;

    public AddCardContentLambda(AddCardFragment addCardFragment, int i) {
        this.variant = i;
        this.fragment = addCardFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        AddCardFragment addCardFragment = this.fragment;
        // Both branches read the same two arguments, cast the same way, so callers must pass a
        // Composer first and an Integer second.
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                AddCardFragment.Companion companion = AddCardFragment.Companion;
                // The test takes two readings of the flags: bit 0 on its own, and whether the low
                // two bits equal 2. For example, flags 2 give false as the second argument and
                // flags 3 give true.
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    // The themed content is this class again with variant 1, so rendering variant
                    // 0 leads into the default branch below.
                    ThemeKt.ProvideTheme(false, false, ComposableLambdaKt.b(-291737632, new AddCardContentLambda(addCardFragment, 1), composer), composer, 384);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                AddCardFragment.Companion companion2 = AddCardFragment.Companion;
                if (composer2.r(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // The view model is fetched through getValue on the fragment's viewModel
                    // property each time this branch runs.
                    AddCardViewModel addCardViewModel = (AddCardViewModel) addCardFragment.viewModel.getValue();
                    // Callbacks are remembered and only recreated when the fragment instance changes
                    boolean changed = composer2.B(addCardFragment);
                    Object remembered = composer2.z();
                    Composer.a.getClass();
                    if (changed || remembered == Composer.Companion.b) {
                        // Handler variant 0 becomes the first callback and is typed as Function1.
                        remembered = new AddCardFragmentHandler(addCardFragment, 0);
                        composer2.s(remembered);
                    }
                    Function1 function1 = (Function1) remembered;
                    boolean changed2 = composer2.B(addCardFragment);
                    Object remembered2 = composer2.z();
                    if (changed2 || remembered2 == Composer.Companion.b) {
                        // This is variant 0 of AddCardNavigationAction, which defers popping the
                        // back stack until the fragment is resumed instead of popping at once.
                        remembered2 = new AddCardNavigationAction(addCardFragment, 0);
                        composer2.s(remembered2);
                    }
                    Function0 function0 = (Function0) remembered2;
                    boolean changed3 = composer2.B(addCardFragment);
                    Object remembered3 = composer2.z();
                    if (changed3 || remembered3 == Composer.Companion.b) {
                        // Handler variant 1 becomes the last callback, also typed as Function1.
                        remembered3 = new AddCardFragmentHandler(addCardFragment, 1);
                        composer2.s(remembered3);
                    }
                    // AddCardScreen receives the view model and the three callbacks in the order
                    // they are built above: handler 0, the navigation action, then handler 1.
                    AddCardScreenKt.AddCardScreen(addCardViewModel, function1, function0, (Function1) remembered3, composer2, 0);
                } else {
                    composer2.G();
                }
                return Unit.INSTANCE;
        }
    }
}
