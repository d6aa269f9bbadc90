/*
 * Composable content for the place reviews screen, chosen by variant, with target holding a
 * different type for each variant. Variant 1 wraps a variant-0 instance for the same
 * PlaceReviewsFragment inside ProvideBokaTheme. Variant 0 gathers the fragment's
 * PlaceReviewsViewModel and three retained callbacks and calls PlaceReviewsScreen. Any other
 * variant treats target as a back-click callback and draws a Toolbar titled with the
 * ratings_and_reviews string. Each branch does its work only when the check on the incoming flags
 * passes.
 */
package se.soltador.app.screen.place.reviews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import se.soltador.app.screen.main.MainViewModel;
import se.soltador.design.components.toolbar.ToolbarKt;
import se.soltador.design.components.toolbar.ToolbarNavigationType;
import se.soltador.design.theme.BokaThemeKt;

public final class PlaceReviewsContent implements Function2 {
  public final int variant;
  public final Object target;

  /**
   * target must match variant: a PlaceReviewsFragment for 0 and 1, and a Function0 for every other
   * value; otherwise the cast in invoke throws ClassCastException.
   */
  public PlaceReviewsContent(int variant, Object obj) {
    this.variant = variant;
    this.target = obj;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    switch (this.variant) {
      case 0:
        PlaceReviewsFragment placeReviewsFragment = (PlaceReviewsFragment) this.target;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        PlaceReviewsFragment.Companion companion = PlaceReviewsFragment.Companion;
        if (composer.r(intValue & 1, (intValue & 3) != 2)) {
          PlaceReviewsViewModel placeReviewsViewModel = (PlaceReviewsViewModel) placeReviewsFragment.viewModel.getValue();
          // Each of the three callbacks is rebuilt only when its own changed value is true or the
          // fetched object equals Composer.Companion.b. The first two depend on the fragment, the
          // third on the MainViewModel.
          boolean changed = composer.B(placeReviewsFragment);
          Object remembered = composer.z();
          if (changed || remembered == Composer.Companion.b) {
            remembered = new PlaceReviewsFragmentAction(placeReviewsFragment, 1);
            composer.s(remembered);
          }
          Function0 function0 = (Function0) remembered;
          boolean changed2 = composer.B(placeReviewsFragment);
          Object remembered2 = composer.z();
          if (changed2 || remembered2 == Composer.Companion.b) {
            remembered2 = new PlaceReviewsEmployeeClickHandler(placeReviewsFragment);
            composer.s(remembered2);
          }
          Function1 function1 = (Function1) remembered2;
          MainViewModel mainViewModel = placeReviewsFragment.getMainViewModel();
          boolean changed3 = composer.B(mainViewModel);
          Object remembered3 = composer.z();
          if (changed3 || remembered3 == Composer.Companion.b) {
            // The third callback is a reference bound to mainViewModel's updateSnackbarData, which
            // takes one SnackbarData and returns nothing. PlaceReviewsScreen receives it cast to
            // Function1.
            remembered3 = new PlaceReviewsFragment$content$1$1$3$1(1, mainViewModel, MainViewModel.class, "updateSnackbarData", "updateSnackbarData(Lse/soltador/design/mp/components/SnackbarData;)V", 0);
            composer.s(remembered3);
          }
          PlaceReviewsScreenKt.PlaceReviewsScreen(placeReviewsViewModel, function0, function1, (Function1) ((KFunction) remembered3), composer, 0);
        } else {
          composer.G();
        }
        return Unit.INSTANCE;
      case 1:
        PlaceReviewsFragment placeReviewsFragment2 = (PlaceReviewsFragment) this.target;
        Composer composer2 = (Composer) obj;
        int intValue2 = ((Integer) obj2).intValue();
        PlaceReviewsFragment.Companion companion2 = PlaceReviewsFragment.Companion;
        if (composer2.r(intValue2 & 1, (intValue2 & 3) != 2)) {
          BokaThemeKt.ProvideBokaTheme(false, (Function2) ComposableLambdaKt.b(-734575662, new PlaceReviewsContent(0, placeReviewsFragment2), composer2), composer2, 48, 1);
        } else {
          composer2.G();
        }
        return Unit.INSTANCE;
      default:
        Function0 onBackClick = (Function0) this.target;
        Composer composer3 = (Composer) obj;
        int intValue3 = ((Integer) obj2).intValue();
        if (composer3.r(intValue3 & 1, (intValue3 & 3) != 2)) {
          // The title is resolved with the current composer, the navigation type is BACK, and
          // onBackClick from target is the navigation callback; null and zero values fill the
          // remaining options.
          ToolbarKt.Toolbar(StringResources_androidKt.b(se.soltador.app.prod.R.string.ratings_and_reviews, composer3), ToolbarNavigationType.BACK, onBackClick, null, 0L, 0L, null, composer3, 48, 120);
        } else {
          composer3.G();
        }
        return Unit.INSTANCE;
    }
  }
}
