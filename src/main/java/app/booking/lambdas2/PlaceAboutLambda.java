/*
 * Replays one of two place composables, chosen by kind and fixed by the constructor used: kind 0
 * calls BookingInfoSection with a place's text fields, status and padding, and any other kind
 * calls PlaceAboutContent with a PlaceDetails and a set of callbacks. The seven Object fields are
 * shared slots named for kind 0; kind 1 fills them with the PlaceDetails and Function1 callbacks,
 * so invoke casts each slot to the type its branch needs. Both branches set the lowest bit of
 * changedFlags before updateChangedFlags and pass changedFlags2 as stored.
 */
package app.booking.lambdas2;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.common.model.BookingStatus;
import se.soltador.app.common.model.PlaceDetails;
import se.soltador.app.common.ui.composeui.ui.PlaceAboutItemKt;
import se.soltador.app.screen.booking.checkout.components.BookingCardKt;

public final class PlaceAboutLambda implements Function2 {
    // Selects which composable this lambda recomposes; the Object fields hold different types per kind.
    public final int kind;
    public final Modifier modifier;
    public final int changedFlags;
    public final int changedFlags2;
    public final Object address;
    /**
     * A String name for kind 0, the PlaceDetails for kind 1.
     */
    public final Object name;
    public final Object phone;
    public final Object website;
    public final Object email;
    public final Object status;
    public final Object padding;
    /**
     * The one callback typed Function0 in both kinds: onClick for kind 0, onOpenAddress for kind
     * 1.
     */
    public final Function0 onClick;

    public PlaceAboutLambda(String name, String address, String phone, String website, String email, BookingStatus status, PaddingValuesImpl padding, Modifier modifier, Function0 onClick, int changedFlags, int changedFlags2) {
        this.kind = 0;
        this.name = name;
        this.address = address;
        this.phone = phone;
        this.website = website;
        this.email = email;
        this.status = status;
        this.padding = padding;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Stores onOpenInMaps, onOpenUrl, onNeedsOpenInNewTab, onOpenPhone, onOpenEmail and
     * onOpenBookMoreLink in the address, phone, website, email, status and padding slots, in that
     * order, which is also the order PlaceAboutContent receives them in.
     */
    public PlaceAboutLambda(PlaceDetails placeDetails, Function0 onOpenAddress, Function1 onOpenInMaps, Function1 onOpenUrl, Function1 onNeedsOpenInNewTab, Function1 onOpenPhone, Function1 onOpenEmail, Function1 onOpenBookMoreLink, Modifier modifier, int changedFlags, int changedFlags2) {
        this.kind = 1;
        this.name = placeDetails;
        this.onClick = onOpenAddress;
        this.address = onOpenInMaps;
        this.phone = onOpenUrl;
        this.website = onNeedsOpenInNewTab;
        this.email = onOpenPhone;
        this.status = onOpenEmail;
        this.padding = onOpenBookMoreLink;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                String nameValue = (String) this.name;
                String addressValue = (String) this.address;
                String phoneValue = (String) this.phone;
                String websiteValue = (String) this.website;
                String emailValue = (String) this.email;
                BookingStatus bookingStatus = (BookingStatus) this.status;
                PaddingValuesImpl paddingValues = (PaddingValuesImpl) this.padding;
                ((Integer) obj2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BookingCardKt.BookingInfoSection(nameValue, addressValue, phoneValue, websiteValue, emailValue, bookingStatus, paddingValues, this.modifier, this.onClick, (Composer) obj, changed, this.changedFlags2);
                return Unit.INSTANCE;
            default:
                PlaceDetails placeDetails = (PlaceDetails) this.name;
                ((Integer) obj2).intValue();
                // The six Function1 slots are cast back in field order, so swapping two slots in
                // the constructor would swap their callbacks without any error.
                PlaceAboutItemKt.PlaceAboutContent(placeDetails, this.onClick, (Function1) this.address, (Function1) this.phone, (Function1) this.website, (Function1) this.email, (Function1) this.status, (Function1) this.padding, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
