/*
 * Emits a place card row through priceRow, with a badge label as leading content when a badge
 * exists and an action button as trailing content. When the Compose runtime invokes it and
 * composer.r allows, a non-null badge is wrapped in a LabelTextComposable lambda. actionLabel and
 * onAction go into an ActionButtonComposable lambda, while title and subtitle pass straight
 * through. The two variants run the same steps. They differ only in their integer keys and in the
 * variant numbers given to LabelTextComposable (22 or 23) and ActionButtonComposable (4 or 5).
 */
package quasanex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import actionlambdas.ActionButtonComposable;
import se.soltador.app.screen.place.details.ui.BasePlaceScreenItemCardKt;
import textlambdas.LabelTextComposable;

public final class PlaceCardComposable implements Function2 {
    // Selects which call site this shared lambda class stands for.
    public final int variant;
    public final String badge;
    public final String title;
    public final String subtitle;
    public final String actionLabel;
    public final Function0 onAction;

    public PlaceCardComposable(String badge, String title, String subtitle, String actionLabel, Function0 onAction, int variant) {
        this.variant = variant;
        this.badge = badge;
        this.title = title;
        this.subtitle = subtitle;
        this.actionLabel = actionLabel;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int variant = this.variant;
        final int intValue = ((Number) changedObj).intValue();
        // leading stays null when badge is null, and priceRow then receives null as its first
        // argument.
        ComposableLambdaImpl leading = null;
        switch (variant) {
            case 0:
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    String badge = this.badge;
                    // The leading slot is only filled when a badge text is present.
                    if (badge != null) {
                        // Each branch pairs composer.O, called with its own key, with a following
                        // composer.I. The badge and no-badge keys differ by one.
                        composer.O(-1062057565);
                        leading = ComposableLambdaKt.b(415418381, new LabelTextComposable(badge, 22), composer);
                        composer.I();
                    } else {
                        composer.O(-1062057566);
                        composer.I();
                    }
                    // The fourth priceRow argument is null. The trailing button lambda is passed
                    // on every run that passes the composer.r check.
                    BasePlaceScreenItemCardKt.priceRow(leading, this.title, this.subtitle, null, ComposableLambdaKt.b(-1312106340, new ActionButtonComposable(this.actionLabel, this.onAction, 4), composer), composer, 24576);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            // Any variant other than 0 runs this copy, with its own keys and the variant numbers
            // 23 and 5.
            default:
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    String cardBadge = this.badge;
                    if (cardBadge != null) {
                        composer.O(81140059);
                        leading = ComposableLambdaKt.b(-1839307567, new LabelTextComposable(cardBadge, 23), composer);
                        composer.I();
                    } else {
                        composer.O(81140058);
                        composer.I();
                    }
                    BasePlaceScreenItemCardKt.priceRow(leading, this.title, this.subtitle, null, ComposableLambdaKt.b(1954129762, new ActionButtonComposable(this.actionLabel, this.onAction, 5), composer), composer, 24576);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
