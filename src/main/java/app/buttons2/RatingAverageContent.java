/*
 * A composable body for a CustomRatingAverageLayout. It unboxes the changed-flags integer and,
 * depending on the variant, draws either the themed rating (0) or the plain rating (any other
 * value). It returns whatever that static renderer returns.
 */
package app.buttons2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import se.soltador.app.component.CustomRatingAverageLayout;

public final class RatingAverageContent implements Function2 {
    // Selects which of the merged lambda bodies runs
    public final int variant;
    public final CustomRatingAverageLayout layout;

    public RatingAverageContent(CustomRatingAverageLayout customRatingAverageLayout, int i) {
        this.variant = i;
        this.layout = customRatingAverageLayout;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unboxing happens before the switch, so a null second argument throws whichever variant
        // is set.
        int intValue = ((Integer) obj2).intValue();
        CustomRatingAverageLayout customRatingAverageLayout = this.layout;
        switch (this.variant) {
            case 0:
                return CustomRatingAverageLayout.renderThemedRating(customRatingAverageLayout, composer, intValue);
            default:
                return CustomRatingAverageLayout.renderRating(customRatingAverageLayout, composer, intValue);
        }
    }
}
