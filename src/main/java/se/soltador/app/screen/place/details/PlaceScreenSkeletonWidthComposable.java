/*
 * Restartable Compose body that calls PlaceScreenSkeletonKt.PlaceScreenSkeleton again with the
 * captured compact and loading switches, the modifier and the long width value. It supplies the
 * stored change flags with bit 0 forced on and the default-argument mask untouched.
 */
package se.soltador.app.screen.place.details;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlaceScreenSkeletonWidthComposable implements Function2 {

    public final boolean isCompact;
    public final boolean isLoading;
    public final Modifier modifier;
    public final long width;
    public final int changedFlags;
    /**
     * Default-argument mask for PlaceScreenSkeleton, kept separate from the change flags and
     * passed on without going through updateChangedFlags.
     */
    public final int defaultFlags;

    public PlaceScreenSkeletonWidthComposable(boolean isCompact, boolean isLoading, Modifier modifier, long width, int changedFlags, int defaultFlags) {
        this.isCompact = isCompact;
        this.isLoading = isLoading;
        this.modifier = modifier;
        this.width = width;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        ((Integer) changedObject).intValue();
        // OR-ing 1 sets the force bit. Stored flags of 4, for example, become 5 before
        // updateChangedFlags runs, so the restarted skeleton cannot be skipped.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        PlaceScreenSkeletonKt.PlaceScreenSkeleton(this.isCompact, this.isLoading, this.modifier, this.width, (Composer) composerObject, updatedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
