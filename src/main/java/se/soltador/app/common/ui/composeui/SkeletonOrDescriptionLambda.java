/*
 * Acts as the recomposition callback for two different composables, chosen by the constructor that
 * built the instance. The fields are shared: payload holds a Shape or a String. The two int fields
 * swap roles between a changed mask and other values, so invoke has to read each field according
 * to variant.
 */
package se.soltador.app.common.ui.composeui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.place.details.ui.AboutDescriptionKt;

// Variant 0 restarts BDSkeleton, variant 1 restarts AboutDescription
public final class SkeletonOrDescriptionLambda implements Function2 {
    /**
     * Set only by the constructors, to 0 or 1; invoke sends any value other than 0 to the
     * AboutDescription branch.
     */
    public final int variant;
    public final Modifier modifier;
    public final Object payload;
    public final float size;
    public final int paramOrChanged;
    public final int changedOrDefaults;

    /**
     * Variant 0: changed is stored in paramOrChanged and defaults in changedOrDefaults.
     */
    public SkeletonOrDescriptionLambda(Modifier modifier, Shape shape, float size, int changed, int defaults) {
        this.variant = 0;
        this.modifier = modifier;
        this.payload = shape;
        this.size = size;
        this.paramOrChanged = changed;
        this.changedOrDefaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    // The cast holds because variant 0 is only set by the constructor that stores
                    // a Shape in payload.
                    Shape shape = (Shape) this.payload;
                    Composer composer = (Composer) obj;
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.paramOrChanged | 1);
                    BDSkeletonKt.BDSkeleton(this.modifier, shape, this.size, composer, updatedChanged, this.changedOrDefaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    String text = (String) this.payload;
                    Composer composer = (Composer) obj;
                    // Here the mask comes from changedOrDefaults, while paramOrChanged is passed
                    // as a plain argument, the reverse of the skeleton branch; a saved 0 becomes
                    // 1.
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedOrDefaults | 1);
                    AboutDescriptionKt.AboutDescription(text, this.size, this.modifier, this.paramOrChanged, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Variant 1: param goes to paramOrChanged and the changed mask to changedOrDefaults.
     */
    public SkeletonOrDescriptionLambda(String text, float size, Modifier modifier, int param, int changed) {
        this.variant = 1;
        this.payload = text;
        this.size = size;
        this.modifier = modifier;
        this.paramOrChanged = param;
        this.changedOrDefaults = changed;
    }
}
