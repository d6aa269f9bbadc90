/*
 * Re-invokes either BookingsEmptyState or the address card IconText with a stored title, subtitle,
 * click callback, modifier and two flag words. The two constructors differ only in parameter order
 * and in the kind they set: the one taking changedFlags first sets kind 1, and the one taking
 * title first sets kind 0. The chosen branch then decides which flag word is adjusted.
 */
package app.composables.states;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.bookings.mybookings.components.BookingsEmptyStateKt;
import se.soltador.app.screen.place.details.ui.AddressCardKt;

public final class EmptyStateAddressLambda implements Function2 {
	public final int kind;
	public final int changedFlags;
	public final String title;
	public final String subtitle;
	public final Function0 onClick;
	public final Modifier modifier;
	public final int changedFlags2;

	public EmptyStateAddressLambda(
			int changedFlags,
			String title,
			String subtitle,
			Function0 onClick,
			Modifier modifier,
			int changedFlags2
	) {
		this.kind = 1;
		this.changedFlags = changedFlags;
		this.title = title;
		this.subtitle = subtitle;
		this.onClick = onClick;
		this.modifier = modifier;
		this.changedFlags2 = changedFlags2;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		switch (kind) {
			// Adjusts changedFlags with its lowest bit set and forwards changedFlags2 as stored.
			case 0: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				BookingsEmptyStateKt.BookingsEmptyState(
						RecomposeScopeImplKt.updateChangedFlags(
								changedFlags | 1
						),
						changedFlags2,
						composer,
						modifier,
						title,
						subtitle,
						onClick
				);
				return Unit.INSTANCE;
			}
			// Here the roles swap: changedFlags2 is adjusted and changedFlags is passed unchanged
			// as the first argument. Mixing up the two constructors therefore changes which word
			// the runtime sees.
			default: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(
						changedFlags2 | 1
				);
				AddressCardKt.IconText(
						changedFlags,
						updatedChangedFlags,
						composer,
						modifier,
						title,
						subtitle,
						onClick
				);
				return Unit.INSTANCE;
			}
		}
	}

	public EmptyStateAddressLambda(
			String title,
			String subtitle,
			Function0 onClick,
			Modifier modifier,
			int changedFlags,
			int changedFlags2
	) {
		this.kind = 0;
		this.title = title;
		this.subtitle = subtitle;
		this.onClick = onClick;
		this.modifier = modifier;
		this.changedFlags = changedFlags;
		this.changedFlags2 = changedFlags2;
	}
}
