/*
 * Captures the arguments of one of four design components so the Compose runtime can call it again
 * on recomposition with a Composer and a changed int. kind picks the component: 0 a merchant logo
 * placeholder, 1 a user image placeholder, 2 a skeleton, anything else a toolbar container.
 * content holds the kind-specific value as an Object and is cast back in invoke, so the
 * constructor used and kind must agree. The changed int supplied by the runtime is only
 * type-checked; the flags passed on come from the captured bits.
 */
package composables;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.design.components.avatar.MerchantLogoKt;
import se.soltador.design.components.avatar.MerchantLogoSize;
import se.soltador.design.components.avatar.UserImageKt;
import se.soltador.design.components.avatar.UserImageSize;
import se.soltador.design.components.skeleton.BokaSkeletonKt;
import se.soltador.design.components.toolbar.ToolbarKt;

public final class ComponentLambda implements Function2 {
    public final int kind;
    public final long color;
    public final Object content;
    public final Modifier modifier;
    public final int changedBits;

    /**
     * Used for kinds 0 and 1, where size must be a MerchantLogoSize or UserImageSize to match. The
     * changed argument is not stored; defaults goes into changedBits.
     */
    public ComponentLambda(Enum size, Modifier modifier, long color, int changed, int defaults, int kind) {
        this.kind = kind;
        this.content = size;
        this.modifier = modifier;
        this.color = color;
        this.changedBits = defaults;
    }

    /**
     * Fixes kind at 2, the skeleton.
     */
    public ComponentLambda(long color, Modifier modifier, RoundedCornerShape shape, int changed) {
        this.kind = 2;
        this.color = color;
        this.modifier = modifier;
        this.content = shape;
        this.changedBits = changed;
    }

    /**
     * Fixes kind at 3, which invoke handles in its default branch.
     */
    public ComponentLambda(Modifier modifier, long color, ComposableLambdaImpl content, int changed) {
        this.kind = 3;
        this.modifier = modifier;
        this.color = color;
        this.content = content;
        this.changedBits = changed;
    }

    // Recomposes the component chosen by kind with the captured arguments.
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        long color = this.color;
        Modifier modifier = this.modifier;
        Object content = this.content;
        switch (kind) {
            case 0:
                // A ClassCastException here means kind and the stored content disagree.
                MerchantLogoSize merchantLogoSize = (MerchantLogoSize) content;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                // Changed flags are the constant 7 run through updateChangedFlags, and
                // changedBits, holding the defaults mask for this kind, goes in the last position.
                MerchantLogoKt.MerchantLogoPlaceholder(merchantLogoSize, modifier, color, composer, RecomposeScopeImplKt.updateChangedFlags(7), this.changedBits);
                return Unit.INSTANCE;
            case 1:
                UserImageSize userImageSize = (UserImageSize) content;
                Composer composer2 = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                // Same flag scheme as kind 0: constant 7 for changed, the captured defaults mask
                // last.
                UserImageKt.UserImagePlaceholder(userImageSize, modifier, color, composer2, RecomposeScopeImplKt.updateChangedFlags(7), this.changedBits);
                return Unit.INSTANCE;
            case 2:
                RoundedCornerShape roundedCornerShape = (RoundedCornerShape) content;
                Composer composer3 = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                // For this kind changedBits holds the changed flags. Bit 0 is set before
                // updateChangedFlags, for example 6 becomes 7.
                BokaSkeletonKt.Skeleton(color, modifier, roundedCornerShape, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            // Any kind other than 0, 1 or 2 arrives here, so content must be a
            // ComposableLambdaImpl or the cast throws.
            default:
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) content;
                Composer composer4 = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                // Changed flags are changedBits with bit 0 set, as in the skeleton branch.
                ToolbarKt.ToolbarContainer(modifier, color, composableLambdaImpl, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
        }
    }
}
