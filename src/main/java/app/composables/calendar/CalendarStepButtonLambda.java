package app.composables.calendar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.design.mp.components.calendar.CalendarStepButtonKt;

/**
 * Restart wrapper for StepButton. It keeps the index, callback, label, modifier and enabled state
 * so a repeated call sees the same inputs.
 */
public final class CalendarStepButtonLambda implements Function2 {
	public final int stepIndex;
	public final Function0 onStep;
	public final String label;
	public final Modifier modifier;
	public final boolean isEnabled;
	public final int changedFlags;
	public final int changedFlags2;

	public CalendarStepButtonLambda(
			int stepIndex,
			Function0 onStep,
			String label,
			Modifier modifier,
			boolean isEnabled,
			int changedFlags,
			int changedFlags2
	) {
		this.stepIndex = stepIndex;
		this.onStep = onStep;
		this.label = label;
		this.modifier = modifier;
		this.isEnabled = isEnabled;
		this.changedFlags = changedFlags;
		this.changedFlags2 = changedFlags2;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		// changedArg is unboxed only to fail on null or a non-Integer.
		Composer composer = (Composer) composerArg;
		((Integer) changedArg).getClass();
		// Only the first flag word gets the lowest bit set and goes through updateChangedFlags.
		// changedFlags2 is forwarded unchanged.
		int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(
				changedFlags | 1
		);
		CalendarStepButtonKt.StepButton(
				stepIndex,
				onStep,
				label,
				modifier,
				isEnabled,
				composer,
				updatedChangedFlags,
				changedFlags2
		);
		return Unit.INSTANCE;
	}
}
