/*
 * A no-argument action that writes one boolean MutableState according to the kind fixed at
 * construction, and returns Unit.
 */
package se.soltador.app.screen.place.mediagallery;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import se.soltador.app.screen.placebundles.PlaceBundleDetailsFragment;

public final class MediaGalleryStateAction implements Function0 {
  public final int kind;
  public final MutableState state;

  public MediaGalleryStateAction(MutableState mutableState, int kind) {
    this.kind = kind;
    this.state = mutableState;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    // Kind 0 toggles the current value. Kinds 1 and 3 set false. Kind 2 and every other kind, for
    // example 4 or -1, set true.
    switch (this.kind) {
      case 0:
        MutableState mutableState = this.state;
        // For kind 0, the cast and unboxing require the state to hold a non-null Boolean.
        mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
        return Unit.INSTANCE;
      case 1:
        PlaceBundleDetailsFragment.Companion companion = PlaceBundleDetailsFragment.Companion;
        this.state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
      case 2:
        this.state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
      case 3:
        this.state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
      default:
        this.state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
  }
}
