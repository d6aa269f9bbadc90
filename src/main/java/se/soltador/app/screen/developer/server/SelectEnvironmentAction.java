/*
 * Click handler that replaces the view model's UI state with a copy in which the chosen
 * environment is selected. It keeps the environments list and the isApplyingChanges value of the
 * current state and computes the remaining flag against getSavedEnvironment.
 */
package se.soltador.app.screen.developer.server;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import se.soltador.app.common.model.AppServerEnvironment;

/**
 * Selects an environment in the UI state and flags whether it differs from the saved one.
 */
public final class SelectEnvironmentAction implements Function0 {
    public final DeveloperSettingsServerSettingsViewModel viewModel;
    public final DisplayableEnvironment environment;

    public SelectEnvironmentAction(DeveloperSettingsServerSettingsViewModel developerSettingsServerSettingsViewModel, DisplayableEnvironment displayableEnvironment) {
        this.viewModel = developerSettingsServerSettingsViewModel;
        this.environment = displayableEnvironment;
    }

    @Override
    public final Object invoke() {
        DeveloperSettingsServerSettingsViewModel viewModel = this.viewModel;
        // The state is read from the view model when the handler runs, not when it is built, so
        // the copy starts from the latest state.
        MutableState mutableState = viewModel.getUiState();
        DeveloperSettingsServerSettingsUiState developerSettingsServerSettingsUiState = (DeveloperSettingsServerSettingsUiState) mutableState.getValue();
        AppServerEnvironment appServerEnvironment = this.environment.getType();
        // The third argument uses a reference comparison. Picking the environment that
        // getSavedEnvironment returns gives false, and picking any other gives true.
        DeveloperSettingsServerSettingsUiState copy = developerSettingsServerSettingsUiState.copy(appServerEnvironment, developerSettingsServerSettingsUiState.getEnvironments(), appServerEnvironment != viewModel.getSavedEnvironment(), developerSettingsServerSettingsUiState.isApplyingChanges());
        // The whole state object is replaced with the copy rather than changed in place.
        mutableState.setValue(copy);
        return Unit.INSTANCE;
    }
}
