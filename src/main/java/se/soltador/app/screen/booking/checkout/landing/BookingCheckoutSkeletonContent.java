/*
 * Replays one of two skeleton composables with a Composer. Form 0 calls BookingCheckoutSkeleton
 * with a modifier, an expand-all flag, an item count and a stored int; form 1 calls
 * SkeletonKt.ThemedSkeleton. The two constructors are told apart by their parameter order, and
 * each one fixes lambdaId.
 */
package se.soltador.app.screen.booking.checkout.landing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.design.mp.components.skeleton.SkeletonKt;

public final class BookingCheckoutSkeletonContent implements Function2 {
    // Selects which of the merged lambdas this instance runs.
    public final int lambdaId;
    public final Modifier $modifier$inlined;
    public final int $totalItems$inlined;
    public final int $changed$iv;
    public final boolean $expandAll$inlined;

    /**
     * i2 is not stored. i3 goes to $changed$iv and is passed last to BookingCheckoutSkeleton.
     */
    public BookingCheckoutSkeletonContent(Modifier modifier, boolean z, int i, int i2, int i3) {
        this.lambdaId = 0;
        this.$modifier$inlined = modifier;
        this.$expandAll$inlined = z;
        this.$totalItems$inlined = i;
        this.$changed$iv = i3;
    }

    /**
     * In this form $totalItems$inlined holds the first int, and invoke uses it as a flag value for
     * ThemedSkeleton rather than as an item count.
     */
    public BookingCheckoutSkeletonContent(int i, int i2, Modifier modifier, boolean z) {
        this.lambdaId = 1;
        this.$modifier$inlined = modifier;
        this.$expandAll$inlined = z;
        this.$totalItems$inlined = i;
        this.$changed$iv = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.lambdaId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The flags come from the constant 1 only, not from the stored ints.
                int a = RecomposeScopeImplKt.updateChangedFlags(1);
                BookingCheckoutSkeletonKt.BookingCheckoutSkeleton(this.$modifier$inlined, this.$expandAll$inlined, this.$totalItems$inlined, composer, a, this.$changed$iv);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // The stored first int is ORed with 1 before updateChangedFlags, so 4 becomes 5.
                // $changed$iv is passed unchanged as the second argument.
                SkeletonKt.ThemedSkeleton(RecomposeScopeImplKt.updateChangedFlags(this.$totalItems$inlined | 1), this.$changed$iv, composer2, this.$modifier$inlined, this.$expandAll$inlined);
                return Unit.INSTANCE;
        }
    }
}
