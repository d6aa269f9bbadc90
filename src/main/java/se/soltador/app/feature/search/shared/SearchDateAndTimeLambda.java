/*
 * Serves two composable bodies through one Function2, chosen by mode. Mode 0, set by the first
 * constructor, draws a back header and then a labelled field. The field shows a summary formatted
 * from the state's date and time selections, and its action resets the view model's date range.
 * Mode 1, set by the second constructor, shows the ask-to-login dialog with an action built from a
 * navigation callback, a destination and a dismiss callback. The three untyped fields change
 * meaning with mode, so the casts in invoke depend on which constructor ran.
 */
package se.soltador.app.feature.search.shared;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import se.soltador.app.common.ui.composeui.BDSearchBarKt;
import se.soltador.app.prod.R;
import se.soltador.app.screen.account.login.welcome.AskToLoginDialogKt;
import se.soltador.design.components.toolbar.AppHeaderKt;
import se.soltador.design.components.toolbar.ToolbarNavigationType;
import se.soltador.design.icons.Icons;
import se.soltador.design.theme.BokaTheme;

public final class SearchDateAndTimeLambda implements Function2 {
    public final int mode;
    /**
     * Holds a SearchDateAndTimeUiState in mode 0 and a Function1 navigation callback in mode 1.
     */
    public final Object content;
    /**
     * Holds a SearchDateAndTimeViewModel in mode 0 and a SearchModalDestinations value in mode 1.
     */
    public final Object contentViewModel;
    /**
     * Back action for the header in mode 0. In mode 1 it holds the dialog's dismiss callback.
     */
    public final Function0 onBack;

    public SearchDateAndTimeLambda(Function0 onBack, SearchDateAndTimeUiState uiState, SearchDateAndTimeViewModel viewModel) {
        this.mode = 0;
        this.onBack = onBack;
        this.content = uiState;
        this.contentViewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                SearchDateAndTimeUiState searchDateAndTimeUiState = (SearchDateAndTimeUiState) this.content;
                SearchDateAndTimeViewModel searchDateAndTimeViewModel = (SearchDateAndTimeViewModel) this.contentViewModel;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // The second argument is true unless the low two bits of changed equal 2, for
                // example 2 gives false and 3 gives true. On false, only composer.G runs.
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    AppHeaderKt.AppHeaderWithNavigation(StringResources_androidKt.b(R.string.search_when_long, composer), ToolbarNavigationType.BACK, this.onBack, null, null, composer, 48, 24);
                    String label = StringResources_androidKt.b(R.string.search_when, composer);
                    // The summary is recomputed on every pass from the state's dateSelection and
                    // timeSelection.
                    String selectionSummary = SearchDateAndTimeScreenKt.formatSelectionSummary(searchDateAndTimeUiState.dateSelection, searchDateAndTimeUiState.timeSelection, composer);
                    String placeholder = StringResources_androidKt.b(R.string.serp_date_time_default, composer);
                    int calendarIcon = Icons.Calendar.calendar;
                    boolean invalid = composer.B(searchDateAndTimeViewModel);
                    Object cached = composer.z();
                    if (invalid || cached == Composer.Companion.b) {
                        // A Kotlin function reference to resetDateRange on the captured view
                        // model. It is rebuilt only when composer.B reports true for that view
                        // model or composer.z yields the Composer.Companion.b marker.
                        cached = new SearchDateAndTimeScreenKt$SearchDateAndTimeScreen$1$1$1(0, searchDateAndTimeViewModel, SearchDateAndTimeViewModel.class, "resetDateRange", "resetDateRange()V", 0);
                        composer.s(cached);
                    }
                    // The cached object is cast to KFunction and then to Function0, so it must
                    // implement both. hasSelection from the state is passed along with the fixed
                    // false flag.
                    BDSearchBarKt.labeledSearchField(label, selectionSummary, placeholder, calendarIcon, (Function0) ((KFunction) cached), PaddingKt.j(SizeKt.d(Modifier.Companion, 1.0f), BokaTheme.getSpacing(composer).large, 0.0f, BokaTheme.getSpacing(composer).large, BokaTheme.getSpacing(composer).medium, 2), searchDateAndTimeUiState.hasSelection, false, composer, 905969664, 128);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            default:
                // Default covers mode 1, the only other value the constructors set. Here the two
                // Object fields hold the navigation callback and the destination.
                Function1 onNavigate = (Function1) this.content;
                SearchModalDestinations destination = (SearchModalDestinations) this.contentViewModel;
                Composer composer2 = (Composer) obj;
                int changed2 = (Integer) obj2;
                if (composer2.r(changed2 & 1, (changed2 & 3) != 2)) {
                    boolean invalid = composer2.N(onNavigate) | composer2.B(destination);
                    Function0 onDismiss = this.onBack;
                    // All three checks run because | does not short-circuit. The actions object is
                    // rebuilt if any of the navigation callback, destination or dismiss callback
                    // fails its check.
                    boolean invalid2 = invalid | composer2.N(onDismiss);
                    Object cached2 = composer2.z();
                    if (invalid2 || cached2 == Composer.Companion.b) {
                        cached2 = new SearchModalActions(onNavigate, destination, onDismiss);
                        composer2.s(cached2);
                    }
                    // onDismiss goes to the dialog twice: once inside SearchModalActions and once
                    // directly as its second argument.
                    AskToLoginDialogKt.AskToLoginDialog((Function0) cached2, onDismiss, composer2, 0);
                } else {
                    composer2.G();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * The only way to reach mode 1. The dismiss callback is stored in the field named onBack.
     */
    public SearchDateAndTimeLambda(Function1 onNavigate, SearchModalDestinations destination, Function0 onDismiss) {
        this.mode = 1;
        this.content = onNavigate;
        this.contentViewModel = destination;
        this.onBack = onDismiss;
    }
}
