/*
 * Draws a purchased bundle's card and its use button as two Compose content lambdas held in one
 * class. Variant 0 reads the usages left and builds a plural string from them. It then calls
 * priceRow with a BundleTextComposable (variant 1) as leading content and a new
 * BundleUsageComposable in variant 1 as trailing content. Variant 1 emits a medium outlined button
 * labelled from generic_use, whose click handler is a remembered BundleClickAction that calls
 * onClick with the bundle. The constructor's parameter order, not an argument, picks the variant.
 */
package quasanex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.retrofit.api.bundles.UserPlaceBundle;
import se.soltador.app.screen.place.details.ui.BasePlaceScreenItemCardKt;
import se.soltador.design.components.button.ButtonSize;
import se.soltador.design.components.button.ButtonsKt;

public final class BundleUsageComposable implements Function2 {
    // 0 shows the bundle card, 1 its "use" button.
    public final int variant;
    public final Function1 onClick;
    public final UserPlaceBundle bundle;

    /**
     * Putting onClick first selects variant 1, the button. Variant 0 uses this constructor to
     * build its trailing content.
     */
    public BundleUsageComposable(Function1 onClick, UserPlaceBundle bundle) {
        this.variant = 1;
        this.onClick = onClick;
        this.bundle = bundle;
    }

    /**
     * Putting bundle first selects variant 0, the card.
     */
    public BundleUsageComposable(UserPlaceBundle bundle, Function1 onClick) {
        this.variant = 0;
        this.bundle = bundle;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int variant = this.variant;
        final Function1 onClick = this.onClick;
        Composer composer = (Composer) composerObj;
        final int intValue = ((Number) changedObj).intValue();
        switch (variant) {
            case 0:
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    Object[] formatArgs = new Object[1];
                    UserPlaceBundle bundle = this.bundle;
                    // getUsagesLeft is read twice: once as the plural quantity and once as the
                    // format argument. With 3 usages left, both values are 3.
                    int usagesLeft = bundle.getService().getUsagesLeft();
                    formatArgs[0] = bundle.getService().getUsagesLeft();
                    String amountLeft = StringResources_androidKt.a(se.soltador.app.prod.R.plurals.place_purchased_bundle_amount_left, usagesLeft, formatArgs, composer);
                    BasePlaceScreenItemCardKt.priceRow(ComposableLambdaKt.b(2043112150, new BundleTextComposable(bundle, 1), composer), amountLeft, null, null, ComposableLambdaKt.b(-1673703974, new BundleUsageComposable(onClick, bundle), composer), composer, 24966);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            default:
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    String label = StringResources_androidKt.b(se.soltador.app.prod.R.string.generic_use, composer);
                    // The handler is rebuilt only when onClick or the bundle instance changed, or
                    // when rememberedValue returns Composer.Companion.b. The non-short-circuit |
                    // makes both changed checks run on every pass.
                    boolean changed = composer.changed(onClick) | composer.changedInstance(this.bundle);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == Composer.Companion.b) {
                        remembered = new BundleClickAction(onClick, this.bundle, 1);
                        composer.updateRememberedValue(remembered);
                    }
                    ButtonsKt.OutlinedButton(label, ButtonSize.MEDIUM, (Function0) remembered, null, true, false, null, null, composer, 221232, 200);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
