/*
 * Implements three Compose content lambdas for the server settings screen behind one Function2
 * that takes a Composer and an Integer of changed flags, and the constructor used fixes which one
 * runs. Kind 0 draws a full-width outlined button whose click calls applyChanges on the view
 * model. Kind 1 draws one RadioButtonRow per environment in the captured UI state, each with a
 * SelectEnvironmentAction as its click handler. Kind 2 calls DeveloperSettingsServerSettingsScreen
 * again with the captured Function0 and the same view model.
 */
package se.soltador.app.screen.developer.server;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.compose.lambdas.ComposeLambdaDispatcher;

import se.soltador.app.screen.developer.shared.RadioButtonRowKt;
import se.soltador.design.components.button.ButtonSize;
import se.soltador.design.components.button.ButtonsKt;

/**
 * Composable bodies of the server settings screen; {@code kind} selects which one runs:
 * 0 = apply button, 1 = environment radio rows, 2 = screen restart.
 */
public final class DeveloperServerSettingsLambda implements Function2 {
    /**
     * Only the constructors set this, always to 0, 1 or 2, and invoke switches on it, so any other
     * value would reach the default branch.
     */
    public final int kind;
    /**
     * Typed Object because its content depends on kind: the UI state for kinds 0 and 1 and a
     * Function0 for kind 2, and a mismatch would throw ClassCastException in invoke.
     */
    public final Object captured;
    public final DeveloperSettingsServerSettingsViewModel viewModel;

    /**
     * Builds the screen restart variant: kind is set to 2 whatever the int argument holds.
     */
    public DeveloperServerSettingsLambda(Function0 function0, DeveloperSettingsServerSettingsViewModel developerSettingsServerSettingsViewModel, int i) {
        this.kind = 2;
        this.captured = function0;
        this.viewModel = developerSettingsServerSettingsViewModel;
    }

    /**
     * Both this constructor and the next take the same two types, so only the argument order
     * decides between kind 1 here and kind 0 below.
     */
    public DeveloperServerSettingsLambda(DeveloperSettingsServerSettingsUiState developerSettingsServerSettingsUiState, DeveloperSettingsServerSettingsViewModel developerSettingsServerSettingsViewModel) {
        this.kind = 1;
        this.captured = developerSettingsServerSettingsUiState;
        this.viewModel = developerSettingsServerSettingsViewModel;
    }

    public DeveloperServerSettingsLambda(DeveloperSettingsServerSettingsViewModel developerSettingsServerSettingsViewModel, DeveloperSettingsServerSettingsUiState developerSettingsServerSettingsUiState) {
        this.kind = 0;
        this.viewModel = developerSettingsServerSettingsViewModel;
        this.captured = developerSettingsServerSettingsUiState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Object obj = this.captured;
        DeveloperSettingsServerSettingsViewModel developerSettingsServerSettingsViewModel = this.viewModel;
        switch (kind) {
            case 0:
                DeveloperSettingsServerSettingsUiState developerSettingsServerSettingsUiState = (DeveloperSettingsServerSettingsUiState) obj;
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                // The first argument is false only when the two low bits of changed equal 2:
                // changed = 2 gives 2 & 3 = 2, so false, with low bit 0, while changed = 3 gives
                // true with low bit 1. A false result sends control to skipToGroupEnd.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    String applyLabel = StringResources_androidKt.stringResource(se.soltador.app.prod.R.string.dev_apply_changes, composer);
                    ButtonSize buttonSize = ButtonSize.LARGE;
                    // The result feeds the decision below on whether the remembered click lambda
                    // must be rebuilt.
                    boolean viewModelChanged = composer.changedInstance(developerSettingsServerSettingsViewModel);
                    Object onApply = composer.rememberedValue();
                    // The callback is rebuilt only when the B check on the view model is true or
                    // the slot still holds Composer.Companion.getEmpty(). Otherwise the remembered instance
                    // is reused, so the button keeps getting the same onClick object.
                    if (viewModelChanged || onApply == Composer.Companion.getEmpty()) {
                        onApply = (Function0<Unit>) () -> {
                            developerSettingsServerSettingsViewModel.applyChanges();
                            return Unit.INSTANCE;
                        };
                        composer.updateRememberedValue(onApply);
                    }
                    // The fifth and sixth arguments come straight from getHasChangesToApply and
                    // isApplyingChanges, so each run of this branch passes the current values of
                    // those two flags.
                    ButtonsKt.OutlinedButton(applyLabel, buttonSize, (Function0) onApply, SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), developerSettingsServerSettingsUiState.getHasChangesToApply(), developerSettingsServerSettingsUiState.isApplyingChanges(), null, null, composer, 3120, 192);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                DeveloperSettingsServerSettingsUiState developerSettingsServerSettingsUiState2 = (DeveloperSettingsServerSettingsUiState) obj;
                Composer composer2 = (Composer) p1;
                int changedFlags = (Integer) p2;
                if (composer2.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    // Rows are drawn in the iteration order of getEnvironments, and an empty list
                    // draws no rows but still returns Unit.
                    Iterator it = developerSettingsServerSettingsUiState2.getEnvironments().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        final DisplayableEnvironment displayableEnvironment = (DisplayableEnvironment) it.next();
                        // Uses == on the two values, so a row is marked only when the selected
                        // environment and the row's type are the same reference.
                        boolean selected = developerSettingsServerSettingsUiState2.getSelectedEnvironment() == displayableEnvironment.getType();
                        // The label lambda is remembered under a fixed key and built from
                        // ComposeLambdaDispatcher with the values 13 and this row's environment.
                        ComposableLambda rowLabel = ComposableLambdaKt.rememberComposableLambda(1492357212, true, new ComposeLambdaDispatcher(13, displayableEnvironment), composer2, 54);
                        // The non-short-circuit | makes both comparisons run on every iteration,
                        // even when the first one already reports a change.
                        boolean inputsChanged = composer2.changedInstance(developerSettingsServerSettingsViewModel) | composer2.changed(displayableEnvironment);
                        Object onSelect = composer2.rememberedValue();
                        if (inputsChanged || onSelect == Composer.Companion.getEmpty()) {
                            // A new handler is built only when a check above reports a change or
                            // the slot is still empty. Otherwise the row keeps the instance stored
                            // in an earlier composition.
                            onSelect = new SelectEnvironmentAction(developerSettingsServerSettingsViewModel, displayableEnvironment);
                            composer2.updateRememberedValue(onSelect);
                        }
                        RadioButtonRowKt.RadioButtonRow(rowLabel, selected, (Function0) onSelect, composer2, 6);
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // Re-invokes the screen composable when its scope recomposes
                Function0 function02 = (Function0) obj;
                Composer composer3 = (Composer) p1;
                // The flags given to the screen come from the constant 1, not from p2, which this
                // branch never reads.
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                DeveloperSettingsServerSettingsScreenKt.DeveloperSettingsServerSettingsScreen(function02, developerSettingsServerSettingsViewModel, composer3, flags, 0);
                return Unit.INSTANCE;
        }
    }
}
