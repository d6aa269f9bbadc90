/*
 * Restartable Compose body that calls PlaceScreenSkeletonKt.PlaceHeaderSkeleton again with the
 * captured compact and loading switches and the modifier. It passes the stored change flags with
 * bit 0 forced on and the default-argument mask unchanged.
 */
package se.soltador.app.screen.place.details;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlaceScreenSkeletonComposable implements Function2 {

    public final boolean isCompact;
    public final boolean isLoading;
    public final Modifier modifier;
    public final int changedFlags;
    /**
     * Marks which optional parameters of PlaceHeaderSkeleton were left at their defaults. It is
     * passed through as is, because it records caller choices rather than change state.
     */
    public final int defaultFlags;

    public PlaceScreenSkeletonComposable(boolean isCompact, boolean isLoading, Modifier modifier, int changedFlags, int defaultFlags) {
        this.isCompact = isCompact;
        this.isLoading = isLoading;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        ((Integer) changedObject).intValue();
        // Bit 0 forces the restarted call to run. For example, stored flags of 0b110 become 0b111
        // before updateChangedFlags processes them.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        PlaceScreenSkeletonKt.PlaceHeaderSkeleton(this.isCompact, this.isLoading, this.modifier, (Composer) composerObject, updatedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
