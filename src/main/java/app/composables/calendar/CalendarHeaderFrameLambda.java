package app.composables.calendar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.design.mp.components.calendar.CalendarHeaderFrameKt;
import se.soltador.design.mp.components.calendar.PresentableDateInterval;

/**
 * Restart wrapper for HeaderFrame. It holds every argument so the composable can be called again
 * with exactly the inputs it was first given.
 */
public final class CalendarHeaderFrameLambda implements Function2 {
	public final PresentableDateInterval dateInterval;
	public final int selection;
	public final Modifier modifier;
	public final int changedFlags;
	public final int changedFlags2;

	public CalendarHeaderFrameLambda(
			PresentableDateInterval dateInterval,
			int selection,
			Modifier modifier,
			int changedFlags,
			int changedFlags2
	) {
		this.dateInterval = dateInterval;
		this.selection = selection;
		this.modifier = modifier;
		this.changedFlags = changedFlags;
		this.changedFlags2 = changedFlags2;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		// changedArg is unboxed only to reject null or a non-Integer value.
		Composer composer = (Composer) composerArg;
		((Integer) changedArg).getClass();
		// The lowest bit of changedFlags is set before the runtime adjusts it. changedFlags2 is
		// handed to HeaderFrame as captured.
		int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(
				changedFlags | 1
		);
		CalendarHeaderFrameKt.HeaderFrame(
				dateInterval,
				selection,
				modifier,
				composer,
				updatedChangedFlags,
				changedFlags2
		);
		return Unit.INSTANCE;
	}
}
