/*
 * Calls one of three image gallery composables with the images, click callback and modifier it
 * captured, whenever the Compose runtime invokes it with a Composer. Variant 0 calls ImageGallery,
 * 1 calls InstagramImagePager, and any other value calls PlaceImageGallery. The boxed changed
 * argument is unboxed and then ignored; each branch uses the stored changedFlags instead.
 */
package quasanex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.place.details.ui.ContentImageGalleryKt;
import se.soltador.app.screen.place.details.ui.InstagramCardKt;
import se.soltador.app.screen.place.details.ui.PlaceImageGalleryKt;

public final class GalleryComposable implements Function2 {
    // Selects which gallery composable is called.
    public final int variant;
    /**
     * These are the flags captured at construction. Each branch ORs in 1 before
     * updateChangedFlags, so 4 becomes 5 and an odd value stays as it is.
     */
    public final int changedFlags;
    public final List images;
    public final Function1 onImageClick;
    public final androidx.compose.ui.Modifier modifier;

    public GalleryComposable(List images, Function1 onImageClick, androidx.compose.ui.Modifier modifier, int changedFlags, int variant) {
        this.variant = variant;
        this.images = images;
        this.onImageClick = onImageClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // i holds the constant 1 that the later branches OR into changedFlags, the same value case
        // 0 writes as a literal.
        final int i = 1;
        int variant = this.variant;
        Composer composer = (Composer) composerObj;
        ((Number) changedObj).intValue();
        switch (variant) {
            case 0:
                int galleryFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ContentImageGalleryKt.ImageGallery(this.images, this.onImageClick, this.modifier, composer, galleryFlags);
                return Unit.INSTANCE;
            case 1:
                int pagerFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | i);
                InstagramCardKt.InstagramImagePager(this.images, this.onImageClick, this.modifier, composer, pagerFlags);
                return Unit.INSTANCE;
            // Every variant other than 0 and 1 lands here.
            default:
                int placeFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | i);
                PlaceImageGalleryKt.PlaceImageGallery(this.images, this.onImageClick, this.modifier, composer, placeFlags);
                return Unit.INSTANCE;
        }
    }
}
