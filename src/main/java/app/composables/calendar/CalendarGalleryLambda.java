/*
 * Holds one list, a modifier and two flag words and, when invoked with a Composer, redraws either
 * a date header row or a horizontal image gallery from them. kind, fixed by the constructor,
 * decides which: 0 selects DateHeaderRow and every other value selects HorizontalImageGallery.
 * Both targets take the same argument order, so the captured values are shared without conversion.
 */
package app.composables.calendar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.app.feature.search.shared.ui.HorizontalImageGalleryKt;
import se.soltador.design.mp.components.calendar.CalendarDateHeaderKt;

public final class CalendarGalleryLambda implements Function2 {
	/**
	 * Any value other than 0, including negatives, falls through to the gallery branch.
	 */
	public final int kind;
	public final List items;
	public final Modifier modifier;
	public final int changedFlags;
	public final int defaults;

	public CalendarGalleryLambda(
			List items,
			Modifier modifier,
			int changedFlags,
			int defaults,
			int kind
	) {
		this.kind = kind;
		this.items = items;
		this.modifier = modifier;
		this.changedFlags = changedFlags;
		this.defaults = defaults;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		switch (kind) {
			case 0: {
				// The second argument must be a non-null Integer for the cast below, and its value
				// is then discarded.
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				// Only the first flag word is adjusted, with its lowest bit set. defaults
				// passes through unchanged in both branches.
				int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(
						changedFlags | 1
				);
				CalendarDateHeaderKt.DateHeaderRow(
						items,
						modifier,
						composer,
						updatedChangedFlags,
						defaults
				);
				return Unit.INSTANCE;
			}
			default: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(
						changedFlags | 1
				);
				HorizontalImageGalleryKt.HorizontalImageGallery(
						items,
						modifier,
						composer,
						updatedChangedFlags,
						defaults
				);
				return Unit.INSTANCE;
			}
		}
	}
}
