/*
 * Repeats one of three list composables with the same captured list, item click callback and
 * modifier, chosen by variant. The int passed to invoke is cast and ignored, and no changed mask
 * is kept, so each branch builds its flags from a fixed 1. The list and callback are forwarded as
 * captured, and no branch inspects them, so an empty list is passed on as is.
 */
package se.soltador.app.feature.search.shared.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.account.myaccount.bundles.BundleDetailsScreenKt;
import se.soltador.app.screen.place.details.AboutContentKt;

public final class TagsListLambda implements Function2 {
    // Selects which list composable is invoked.
    public final int variant;
    public final List items;
    public final Function1 onItemClick;
    public final Modifier modifier;

    /**
     * The unused int is dropped. Variant 0 calls TagRow, 1 calls BundleDetailsList, and any
     * other value calls AboutContentList.
     */
    public TagsListLambda(List items, Function1 onItemClick, Modifier modifier, int unused, int variant) {
        this.variant = variant;
        this.items = items;
        this.onItemClick = onItemClick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int variant = this.variant;
        // The composer cast and the Integer check run before the switch, so a wrong second
        // argument fails for every variant.
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        switch (variant) {
            case 0:
                {
                    int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                    SerpTagsKt.TagRow(items, this.onItemClick, modifier, composer, flags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                    BundleDetailsScreenKt.BundleDetailsList(items, this.onItemClick, modifier, composer, flags);
                    return Unit.INSTANCE;
                }
            // Any variant other than 0 and 1, including negative values, reaches this branch.
            default:
                {
                    int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                    AboutContentKt.AboutContentList(items, this.onItemClick, modifier, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
