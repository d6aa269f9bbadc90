/*
 * Holds every argument of a service card call and repeats it on invoke. Variant 0 calls
 * ServiceCard with an AnnotatedString as the second argument. Variant 1 calls PlainServiceCard
 * with a String as the last content argument. The two constructors fill the same fields in
 * different parameter orders, and text is typed CharSequence so that it can hold either kind. The
 * boxed changed argument is discarded; changedFlags gets its lowest bit set before
 * updateChangedFlags, while changedFlags1 goes through updateChangedFlags as it is.
 */
package quasanex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.place.details.ui.ServiceCardKt;

public final class ServiceCardComposable implements Function2 {
    // 0 calls the card with an AnnotatedString, 1 the plain card with a String.
    public final int variant;
    public final int position;
    /**
     * Holds an AnnotatedString in variant 0 and a String in variant 1, and invoke casts it to the
     * matching type. Each constructor sets its own variant, so the cast always matches the value
     * it stored.
     */
    public final CharSequence text;
    public final String title;
    public final String subtitle;
    public final String priceText;
    public final String detailText;
    public final Function0 onSecondaryAction;
    public final Function0 onClick;
    public final boolean selected;
    public final boolean enabled;
    public final boolean showDivider;
    public final androidx.compose.ui.Modifier modifier;
    public final Integer discount;
    public final String badgeText;
    /**
     * The first flags word, ORed with 1 before updateChangedFlags, so 8 becomes 9.
     */
    public final int changedFlags;
    /**
     * The second flags word, handed to updateChangedFlags without the | 1.
     */
    public final int changedFlags1;

    /**
     * Sets variant 0 and takes the AnnotatedString right after position, matching ServiceCard's
     * argument order.
     */
    public ServiceCardComposable(int position, AnnotatedString text, String title, String subtitle, String priceText, String detailText, Function0 onSecondaryAction, Function0 onClick, boolean selected, boolean enabled, boolean showDivider, androidx.compose.ui.Modifier modifier, Integer discount, String badgeText, int changedFlags, int changedFlags1) {
        this.variant = 0;
        this.position = position;
        this.text = text;
        this.title = title;
        this.subtitle = subtitle;
        this.priceText = priceText;
        this.detailText = detailText;
        this.onSecondaryAction = onSecondaryAction;
        this.onClick = onClick;
        this.selected = selected;
        this.enabled = enabled;
        this.showDivider = showDivider;
        this.modifier = modifier;
        this.discount = discount;
        this.badgeText = badgeText;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    /**
     * Sets variant 1. Here badgeText follows detailText and the String text comes last, matching
     * PlainServiceCard's argument order.
     */
    public ServiceCardComposable(int position, String title, String subtitle, String priceText, String detailText, String badgeText, Function0 onSecondaryAction, Function0 onClick, boolean selected, boolean enabled, boolean showDivider, androidx.compose.ui.Modifier modifier, Integer discount, String text, int changedFlags, int changedFlags1) {
        this.variant = 1;
        this.position = position;
        this.title = title;
        this.subtitle = subtitle;
        this.priceText = priceText;
        this.detailText = detailText;
        this.badgeText = badgeText;
        this.onSecondaryAction = onSecondaryAction;
        this.onClick = onClick;
        this.selected = selected;
        this.enabled = enabled;
        this.showDivider = showDivider;
        this.modifier = modifier;
        this.discount = discount;
        this.text = text;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                ServiceCardKt.ServiceCard(this.position, (AnnotatedString) this.text, this.title, this.subtitle, this.priceText, this.detailText, this.onSecondaryAction, this.onClick, this.selected, this.enabled, this.showDivider, this.modifier, this.discount, this.badgeText, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1));
                return Unit.INSTANCE;
            // Reached only through the second constructor, since it is the only one that sets
            // variant 1.
            default:
                Composer plainComposer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                ServiceCardKt.PlainServiceCard(this.position, this.title, this.subtitle, this.priceText, this.detailText, this.badgeText, this.onSecondaryAction, this.onClick, this.selected, this.enabled, this.showDivider, this.modifier, this.discount, (String) this.text, plainComposer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1));
                return Unit.INSTANCE;
        }
    }
}
