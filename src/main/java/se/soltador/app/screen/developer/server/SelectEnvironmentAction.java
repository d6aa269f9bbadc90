package se.soltador.app.screen.developer.server;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableStateImpl;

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
        MutableState mutableState = viewModel.uiState;
        DeveloperSettingsServerSettingsUiState developerSettingsServerSettingsUiState = (DeveloperSettingsServerSettingsUiState) ((SnapshotMutableStateImpl) mutableState).getValue();
        AppServerEnvironment appServerEnvironment = this.environment.type;
        // The change flag is true only when the chosen type differs by identity from
        // savedEnvironment. For example, with X saved, picking Y gives true and picking X again
        // gives false.
        DeveloperSettingsServerSettingsUiState copy$default = DeveloperSettingsServerSettingsUiState.copy$default(developerSettingsServerSettingsUiState, appServerEnvironment, appServerEnvironment != viewModel.savedEnvironment, 10);
        SnapshotMutableStateImpl snapshotMutableStateImpl = (SnapshotMutableStateImpl) mutableState;
        snapshotMutableStateImpl.setValue(copy$default);
        return Unit.INSTANCE;
    }
}
