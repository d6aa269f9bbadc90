/*
 * Stores a modifier, a text and two flag values so a Composer can later re-run one of three
 * composables through invoke(composer, changed). kind picks the target: 0 the search category
 * title, 1 the checkout error highlight card, any other value the promotional item. The
 * four-argument constructor always uses 2. All three targets take the flags first, then the
 * composer, modifier and text.
 */
package app.checkout.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.account.login.welcome.PromotionalItemKt;
import se.soltador.app.screen.booking.checkout.landing.components.CheckoutErrorHighlightCardKt;
import se.soltador.design.components.search.SearchResultCategoryTitleKt;

public final class TitleComposable implements Function2 {
    public final int kind;
    public final int changedFlags;
    public final String text;
    public final Modifier modifier;
    public final int defaultFlags;

    /**
     * Fixes kind at 2, so invoke takes the default branch and calls PromotionalItem.
     */
    public TitleComposable(Modifier modifier, int changedFlags, String text, int defaultFlags) {
        this.kind = 2;
        this.changedFlags = changedFlags;
        this.text = text;
        this.modifier = modifier;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object $composer, Object changed) {
        int kind = this.kind;
        Composer composer = (Composer) $composer;
        ((Number) changed).intValue();
        Modifier modifier;
        String text;
        int changedFlags;
        int defaultFlags;
        switch (kind) {
            case 0:
                modifier = this.modifier;
                text = this.text;
                // Sets the lowest bit of changedFlags before updateChangedFlags while default
                // flags pass unchanged; for example, changedFlags 4 becomes 5.
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                defaultFlags = this.defaultFlags;
                SearchResultCategoryTitleKt.CategoryTitle(changedFlags, defaultFlags, composer, modifier, text);
                break;
            case 1:
                modifier = this.modifier;
                text = this.text;
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                defaultFlags = this.defaultFlags;
                CheckoutErrorHighlightCardKt.CheckoutErrorHighlightCard(changedFlags, defaultFlags, composer, modifier, text);
                break;
            default:
                modifier = this.modifier;
                text = this.text;
                changedFlags = this.changedFlags;
                // This branch leaves changedFlags as stored and instead sets the lowest bit of
                // defaultFlags, the value passed as the second argument.
                defaultFlags = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags | 1);
                PromotionalItemKt.PromotionalItem(changedFlags, defaultFlags, composer, modifier, text);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Takes kind from the caller, so values 0 and 1 select the first two branches.
     */
    public TitleComposable(String text, Modifier modifier, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.text = text;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
