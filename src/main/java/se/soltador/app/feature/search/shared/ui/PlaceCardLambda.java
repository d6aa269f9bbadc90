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

/**
 * Captures every PlaceCard argument and replays them in the same order on invoke. Any change to
 * PlaceCard's parameter list must be copied into the fields, the constructor and the call.
 */
public final class PlaceCardLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final PartialAddress address;
    public final RatingInfo ratingInfo;
    public final Function0 onClick;
    public final Modifier modifier;
    public final List firstList;
    public final SearchResultMetadata metadata;
    public final List secondList;
    public final Function1 onItemClick;
    public final Integer position;
    public final String firstLabel;
    public final String secondLabel;
    /**
     * PlaceCard takes two flag ints after the composer, so two changed words are captured.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public PlaceCardLambda(String title, String subtitle, PartialAddress address, RatingInfo ratingInfo,
            Function0 onClick, Modifier modifier, List firstList, SearchResultMetadata metadata, List secondList,
            Function1 onItemClick, Integer position, String firstLabel, String secondLabel, int changed,
            int changed1, int defaults) {
        this.title = title;
        this.subtitle = subtitle;
        this.address = address;
        this.ratingInfo = ratingInfo;
        this.onClick = onClick;
        this.modifier = modifier;
        this.firstList = firstList;
        this.metadata = metadata;
        this.secondList = secondList;
        this.onItemClick = onItemClick;
        this.position = position;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The Integer argument is only type-checked, so null throws before PlaceCard runs.
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // Only the first word gets bit 0 set, so changed = 8 becomes 9. changed1 goes through
        // updateChangedFlags without it.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int flags1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
        PlaceCardKt.PlaceCard(title, subtitle, address, ratingInfo, onClick, modifier, firstList, metadata,
                secondList, onItemClick, position, firstLabel, secondLabel, composer, flags, flags1, defaults);
        return Unit.INSTANCE;
    }
}
