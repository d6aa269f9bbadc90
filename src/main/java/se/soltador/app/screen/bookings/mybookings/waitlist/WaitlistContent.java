/*
 * Composable lambda for parts of the waitlist screen chosen by kind: 0 draws the info box, 1 the
 * skeleton header and 2 the skeleton title, each with the stored modifier, while 3 draws an
 * optional leave button from a stored click handler. The three modifier kinds ignore the incoming
 * int and pass RecomposeScopeImplKt.a(1) as their last argument; the button kind instead reads
 * that int to choose between drawing and calling composer.G.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.app.prod.R;
import se.soltador.design.components.button.ButtonSize;
import se.soltador.design.components.button.ButtonsKt;

public final class WaitlistContent implements Function2 {
    /**
     * Holds a Modifier for kinds 0 to 2 and a Function0 for kind 3, so the cast in invoke relies
     * on kind matching what the constructor stored.
     */
    public final Object payload;



    /**
     * The flags argument is not stored; kind must be 0, 1 or 2 here, because any other value sends
     * invoke to the default branch, which casts the modifier to Function0.
     */
    public WaitlistContent(Modifier modifier, int flags, final int kind) {
        this.kind = kind;
        this.payload = modifier;
    }

    /**
     * Fixes kind to 3, so invoke takes the default branch and treats payload as the leave click
     * handler; null is allowed and hides the button.
     */
    public WaitlistContent(Function0 function0)
    {
        this.kind = 3;
        this.payload = function0;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch(kind){
            case 0:
                ((Integer) changedArg).intValue();
                Modifier modifier= (Modifier) this.payload;

                int changed = RecomposeScopeImplKt.a(1);
                WaitlistScreenKt.WaitlistInfoBox( modifier, composer, changed);
                return Unit.a;

            case 1: {
                Modifier modifier1= (Modifier) this.payload;

                ((Integer) changedArg).intValue();
                int changed1 = RecomposeScopeImplKt.a(1);
                WaitlistScreenSkeletonKt.WaitlistSkeletonHeader(modifier1,composer, changed1);
                break;
            }
            case 2:{
                Modifier modifier1= (Modifier) this.payload;
                ((Integer) changedArg).intValue();
                int changed1 = RecomposeScopeImplKt.a(1);

                int titleChanged = changed1;
                Modifier titleModifier = modifier1;
                WaitlistScreenSkeletonKt.WaitlistSkeletonTitle(titleModifier, composer,titleChanged);
                break;
            }

            default:
                Function0 onClick= (Function0) this.payload;

                int intValue = (Integer) changedArg;
                // As in the bookings content, the second argument is false only when changed & 3
                // equals 2.
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    // The leave button is only shown when a click handler is given
                    if (onClick == null) {
                        composer.O(-175312170);
                    } else {
                        composer.O(-175312169);

                        // The stored handler is passed directly, so clicking the button invokes
                        // the same Function0 that was given to the constructor.
                        ButtonsKt.TintedButton(StringResources_androidKt.b(R.string.leave, composer), ButtonSize.SMALL, onClick, null, false, false, null, composer, 48, 248);
                    }
                    composer.I();
                } else {
                    composer.G();
                }
                return Unit.a;
        }

        return Unit.a;
    }

     public final int kind;

}
