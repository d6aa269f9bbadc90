/*
 * Emits a flow of tags through TagSectionKt.TagFlow from a count and three booleans. Variants 0
 * and 1 run only when composer.r allows. They then call TagFlow only if count is set or
 * highlighted or featured is true, and each outcome gets its own composer.O key. Variant 2 calls
 * TagFlow directly, with flags from updateChangedFlags(1). The five-argument constructor always
 * sets variant 2, while the constructor ending in a byte takes the variant from its caller.
 */
package quasanex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.place.details.ui.TagSectionKt;

public final class TagSectionComposable implements Function2 {
    // 0 and 1 show the tags only when there is something to show, 2 always shows them.
    public final int variant;
    public final Integer count;
    public final boolean highlighted;
    public final boolean featured;
    public final boolean compact;

    /**
     * variant is fixed at 2, whatever the trailing int is.
     */
    public TagSectionComposable(Integer count, boolean highlighted, boolean featured, boolean compact, int i) {
        this.variant = 2;
        this.count = count;
        this.highlighted = highlighted;
        this.featured = featured;
        this.compact = compact;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        final int i = 1;
        int variant = this.variant;
        Composer composer = (Composer) composerObj;
        final int intValue = ((Number) changedObj).intValue();
        switch (variant) {
            case 0:
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    Integer count = this.count;
                    boolean highlighted = this.highlighted;
                    boolean featured = this.featured;
                    // TagFlow is called when any one of the three holds. For example, a null count
                    // with highlighted false and featured true still calls it. Null, false, false
                    // only pairs composer.O with composer.I.
                    if (count != null || highlighted || featured) {
                            composer.O(-1738750770);
                            // The arguments go in the order count, compact, featured, highlighted,
                            // with 0 as the flags.
                            TagSectionKt.TagFlow(this.count, this.compact, this.featured, this.highlighted, composer, 0);
                            composer.I();
                    } else {
                        composer.O(-1743705996);
                        composer.I();
                    }
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 1:
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    Integer tagCount = this.count;
                    boolean isHighlighted = this.highlighted;
                    boolean isFeatured = this.featured;
                    if (tagCount != null || isHighlighted || isFeatured) {
                        composer.O(202678950);
                        TagSectionKt.TagFlow(this.count, this.compact, this.featured, this.highlighted, composer, 0);
                        composer.I();
                    } else {
                        composer.O(199842450);
                        composer.I();
                    }
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            // Variant 2 skips the composer.r check and passes count, highlighted, featured,
            // compact, an order that differs from the other two branches.
            default:
                ((Number) changedObj).intValue();
                TagSectionKt.TagFlow(this.count, this.highlighted, this.featured, this.compact, (Composer) composerObj, RecomposeScopeImplKt.updateChangedFlags(i));
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * The byte parameter only tells this constructor apart from the five-argument one, and the
     * variant comes from the caller.
     */
    public TagSectionComposable(Integer count, boolean highlighted, boolean featured, boolean compact, int variant, byte b) {
        this.variant = variant;
        this.count = count;
        this.highlighted = highlighted;
        this.featured = featured;
        this.compact = compact;
    }
}
