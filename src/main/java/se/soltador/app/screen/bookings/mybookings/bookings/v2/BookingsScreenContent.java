/*
 * Composable body for the bookings screen: it holds a view model, a UI state, a list scroll state
 * and a retry callback, and on invoke passes them to BookingsScreenKt.BookingsContent together
 * with four function references bound to the view model. Each reference goes through the same
 * sequence of composer calls before it is used, so the four slots are read and written in a fixed
 * order that has to stay the same on every call. When composer.r returns false, none of this runs
 * and composer.G is called instead.
 */
package se.soltador.app.screen.bookings.mybookings.bookings.v2;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import se.soltador.app.screen.bookings.mybookings.bookings.BookingsUiState;
import se.soltador.app.screen.bookings.mybookings.bookings.BookingsViewModel;

public final class BookingsScreenContent implements Function2 {
    /**
     * Receiver of all four bound references, and also passed to composer.B before each one is
     * built.
     */
    public final BookingsViewModel viewModel;

    public final BookingsUiState uiState;
    public final LazyListState listState;
    /**
     * Passed through unchanged as the last callback of BookingsContent, separate from the tryAgain
     * reference built from the view model.
     */
    public final Function0 onRetry;

    public BookingsScreenContent(BookingsViewModel bookingsViewModel, BookingsUiState uiState, LazyListState lazyListState, Function0 function0) {
        this.viewModel = bookingsViewModel;
        this.uiState = uiState;
        this.listState = lazyListState;
        this.onRetry = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // The second argument is false only when the low two bits of changed are exactly 2; for
        // example changed 2 gives false, while 0 or 3 give true.
        if (composer.r(changed & 1, (changed & 3) != 2)) {
            BookingsViewModel bookingsViewModel = this.viewModel;
            boolean viewModelChanged = composer.B(bookingsViewModel);
            Object showCanceledChanged = composer.z();
            Object empty = Composer.Companion.b;
            // Callbacks are remembered and only recreated when the view model instance changes
            if (viewModelChanged || showCanceledChanged == empty) {
                // Arity 1 reference whose descriptor takes a boolean, which is why it is later
                // cast to Function1 rather than Function0.
                showCanceledChanged = new BookingsScreenKt$BookingsScreen$2$1$1(1, bookingsViewModel, BookingsViewModel.class, "onShowCanceledBookingsChanged", "onShowCanceledBookingsChanged(Z)V", 0);
                composer.s(showCanceledChanged);
            }
            KFunction kFunction = (KFunction) showCanceledChanged;
            boolean viewModelChanged2 = composer.B(bookingsViewModel);
            Object tryAgain = composer.z();
            if (viewModelChanged2 || tryAgain == empty) {
                tryAgain = new BookingsScreenKt$BookingsScreen$2$2$1(0, bookingsViewModel, BookingsViewModel.class, "tryAgain", "tryAgain()V", 0);
                composer.s(tryAgain);
            }
            KFunction kFunction2 = (KFunction) tryAgain;
            boolean viewModelChanged3 = composer.B(bookingsViewModel);
            Object bannerClick = composer.z();
            if (viewModelChanged3 || bannerClick == empty) {
                // Arity 1 reference taking a BannerData, cast to Function1 for the banner click
                // parameter.
                bannerClick = new BookingsScreenKt$BookingsScreen$2$3$1(1, bookingsViewModel, BookingsViewModel.class, "onBannerClick", "onBannerClick(Lse/soltador/app/manager/amplitude/BannerData;)V", 0);
                composer.s(bannerClick);
            }
            KFunction kFunction3 = (KFunction) bannerClick;
            boolean viewModelChanged4 = composer.B(bookingsViewModel);
            Object loadNextPage = composer.z();
            if (viewModelChanged4 || loadNextPage == empty) {
                loadNextPage = new BookingsScreenKt$BookingsScreen$2$4$1(0, bookingsViewModel, BookingsViewModel.class, "loadNextPage", "loadNextPage()V", 0);
                composer.s(loadNextPage);
            }
            Function0 function0 = this.onRetry;
            BookingsUiState uiState = this.uiState;
            LazyListState lazyListState = this.listState;
            // Argument order matters: the show-canceled handler, tryAgain, banner click and
            // loadNextPage fill the four callback slots before onRetry, and the trailing 0 is the
            // final int argument.
            BookingsScreenKt.BookingsContent(uiState, lazyListState, (Function1) kFunction, (Function0) kFunction2, (Function1) kFunction3, (Function0) ((KFunction) loadNextPage), function0, composer, 0);
        } else {
            composer.G();
        }
        return Unit.a;
    }

}
