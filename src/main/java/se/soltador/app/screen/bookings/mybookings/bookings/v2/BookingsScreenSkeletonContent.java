/*
 * Redraws the bookings skeleton: on invoke it ignores the incoming int and calls
 * bookingsScreenSkeleton with the stored wide flag, the composer and the stored flags after
 * setting their lowest bit.
 */
package se.soltador.app.screen.bookings.mybookings.bookings.v2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BookingsScreenSkeletonContent implements Function2 {
    public final boolean wide;
    public final int changedFlags;

    /**
     * The flags come first and wide second, the reverse of the field order.
     */
    public BookingsScreenSkeletonContent(int changedFlags, boolean wide) {
        this.wide = wide;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        BookingsScreenSkeletonKt.bookingsScreenSkeleton(this.wide, (Composer) obj,
                RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
