/*
 * Builds the media gallery's composable content in two nested layers chosen by variant. Variant 0
 * wraps a new variant-1 instance for the same fragment inside ProvideBokaTheme. Variant 1 reads
 * the media list, start position and Instagram flag from the fragment's view model and passes them
 * to MediaGalleryScreen together with a retained MediaGalleryFragmentLambda.
 */
package se.soltador.app.screen.place.mediagallery;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.design.theme.BokaThemeKt;

public final class MediaGalleryContent implements Function2 {
  public final int variant;
  public final MediaGalleryFragment fragment;

  public MediaGalleryContent(MediaGalleryFragment mediaGalleryFragment, int variant) {
    this.variant = variant;
    this.fragment = mediaGalleryFragment;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    switch (this.variant) {
      case 0:
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        MediaGalleryFragment.Companion companion = MediaGalleryFragment.Companion;
        // The check is given bit 0 of the flags and whether the low two bits differ from 2; flags
        // 2 give false as the second argument, and 0, 1 or 3 give true.
        if (composer.r(intValue & 1, (intValue & 3) != 2)) {
          BokaThemeKt.ProvideBokaTheme(false, (Function2) ComposableLambdaKt.b(951406707, new MediaGalleryContent(this.fragment, 1), composer), composer, 48, 1);
        } else {
          composer.G();
        }
        return Unit.INSTANCE;
      default:
        Composer composer2 = (Composer) obj;
        int intValue2 = ((Integer) obj2).intValue();
        MediaGalleryFragment.Companion companion2 = MediaGalleryFragment.Companion;
        if (composer2.r(intValue2 & 1, (intValue2 & 3) != 2)) {
          MediaGalleryFragment mediaGalleryFragment = this.fragment;
          // All three reads call getValue on the same Lazy, so they see one view model instance.
          Lazy lazy = mediaGalleryFragment.viewModel;
          List<MediaType> list = ((MediaGalleryModel) lazy.getValue()).media;
          int startPosition = ((MediaGalleryModel) lazy.getValue()).startPosition;
          boolean isInstagram = ((MediaGalleryModel) lazy.getValue()).isInstagram;
          boolean changed = composer2.B(mediaGalleryFragment);
          Object remembered = composer2.z();
          // A new MediaGalleryFragmentLambda of kind 1 is made only when changed is true or
          // remembered equals Composer.Companion.b; in every other case the object already in
          // remembered is passed on unchanged.
          if (changed || remembered == Composer.Companion.b) {
            remembered = new MediaGalleryFragmentLambda(mediaGalleryFragment, 1);
            composer2.s(remembered);
          }
          MediaGalleryScreenKt.MediaGalleryScreen(list, startPosition, isInstagram, (Function0) remembered, composer2, 0);
        } else {
          composer2.G();
        }
        return Unit.INSTANCE;
    }
  }
}
