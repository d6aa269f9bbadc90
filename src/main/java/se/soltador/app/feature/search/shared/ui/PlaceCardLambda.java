/*
 * Holds the full argument list of PlaceCard, including two changed masks and a defaults mask, and
 * repeats that call when invoked with a Composer and an int. The int argument is cast to Integer
 * and otherwise ignored; all card data comes from the fields set in the constructor. Only the
 * first mask gets bit 0 set before updateChangedFlags. The second mask goes through
 * updateChangedFlags as stored, and defaults is passed unchanged.
 */
package se.soltador.app.feature.search.shared.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.common.model.PartialAddress;
import se.soltador.app.feature.search.shared.model.api.SearchResultMetadata;
import se.soltador.design.model.RatingInfo;

public final class PlaceCardLambda implements Function2 {
    public final String logoUrl;
    public final String placeName;
    public final PartialAddress address;
    public final RatingInfo ratingInfo;
    public final Function0 onClick;
    public final Modifier modifier;
    public final List tagsImages;
    public final SearchResultMetadata metadata;
    public final List tags;
    public final Function1 onAssociationTagClick;
    public final Integer discount;
    public final String nextAvailableTime;
    public final String tagline;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public PlaceCardLambda(String logoUrl, String placeName, PartialAddress address, RatingInfo ratingInfo,
            Function0 onClick, Modifier modifier, List tagsImages, SearchResultMetadata metadata, List tags,
            Function1 onAssociationTagClick, Integer discount, String nextAvailableTime, String tagline, int changed,
            int changed1, int defaults) {
        this.logoUrl = logoUrl;
        this.placeName = placeName;
        this.address = address;
        this.ratingInfo = ratingInfo;
        this.onClick = onClick;
        this.modifier = modifier;
        this.tagsImages = tagsImages;
        this.metadata = metadata;
        this.tags = tags;
        this.onAssociationTagClick = onAssociationTagClick;
        this.discount = discount;
        this.nextAvailableTime = nextAvailableTime;
        this.tagline = tagline;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // A null second argument makes the Integer check below throw before PlaceCard is reached,
        // and a non-Integer throws ClassCastException.
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // With changed = 0 this passes updateChangedFlags(1); with changed = 6 it passes
        // updateChangedFlags(7).
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // No bit is added here: changed1 goes in exactly as captured.
        int flags1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
        // defaults is forwarded as captured, without any update.
        PlaceCardKt.PlaceCard(logoUrl, placeName, address, ratingInfo, onClick, modifier, tagsImages, metadata,
                tags, onAssociationTagClick, discount, nextAvailableTime, tagline, composer, flags, flags1, defaults);
        return Unit.INSTANCE;
    }
}
