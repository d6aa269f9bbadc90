/*
 * Replays one of three image composables from stored arguments. Variants 0 and 1 draw a
 * PaymentOptionImage plain or padded, using a changed mask built from 1 alone and passing the
 * stored flags last. Variant 2, set by the four-argument constructor, draws a SkeletonBlock from
 * the stored shape, with the flags plus bit 0 as its changed mask. imageOrShape holds a
 * PaymentOptionImage or a Shape, depending on the variant.
 */
package app.ui.payment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.booking.checkout.payment.PaymentOptionImage;
import se.soltador.app.screen.booking.checkout.payment.PaymentOptionImageKt;
import se.soltador.design.mp.components.skeleton.SkeletonKt;

public final class PaymentOptionImageLambda implements Function2 {
    public final int variant;
    /**
     * Its type must match the variant: a PaymentOptionImage for 0 and 1, a Shape for any other
     * value.
     */
    public final Object imageOrShape;
    public final Modifier modifier;
    public final float size;
    public final int flags;

    public PaymentOptionImageLambda(Modifier modifier, float size, Shape shape, int flags) {
        this.variant = 2;
        this.modifier = modifier;
        this.size = size;
        this.imageOrShape = shape;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        float size = this.size;
        Modifier modifier = this.modifier;
        Object imageOrShape = this.imageOrShape;
        // Only 0 and 1 take the image branches; any other variant reaches the skeleton branch,
        // whose Shape cast throws ClassCastException when an image is stored.
        switch (variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int imageChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                PaymentOptionImageKt.PaymentOptionImage((PaymentOptionImage) imageOrShape, modifier, size, composer, imageChangedFlags, this.flags);
                return Unit.INSTANCE;
            case 1:
                Composer paddedComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int paddedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                PaymentOptionImageKt.PaymentOptionImagePadded((PaymentOptionImage) imageOrShape, modifier, size, paddedComposer, paddedChangedFlags, this.flags);
                return Unit.INSTANCE;
            default:
                Composer skeletonComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // For example, flags of 6 become 7 here; variants 0 and 1 do not use flags for the
                // mask and pass them as the trailing argument.
                int skeletonChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SkeletonKt.SkeletonBlock(modifier, size, (Shape) imageOrShape, skeletonComposer, skeletonChangedFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * The variant is taken as given, so callers must pass 0 or 1 for an image stored here.
     */
    public PaymentOptionImageLambda(PaymentOptionImage image, Modifier modifier, float size, int changed, int flags, int variant) {
        this.variant = variant;
        this.imageOrShape = image;
        this.modifier = modifier;
        this.size = size;
        this.flags = flags;
    }
}
