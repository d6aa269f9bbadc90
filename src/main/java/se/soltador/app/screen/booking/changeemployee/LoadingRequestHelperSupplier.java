/*
 * Builds a LoadingRequestHelper on demand around one of two loading listeners held by a
 * ChangeEmployeeViewModel, choosing the listener by the id given at construction. The listener
 * field is read at invoke time, so the helper wraps whatever listener the view model holds at that
 * moment. A null listener yields null instead of a helper, and each non-null call creates a new
 * helper.
 */
package se.soltador.app.screen.booking.changeemployee;

import kotlin.jvm.functions.Function0;

import se.soltador.app.retrofit.helper.LoadingRequestHelper;

public final class LoadingRequestHelperSupplier implements Function0 {
    public final int id;
    public final ChangeEmployeeViewModel viewModel;

    public LoadingRequestHelperSupplier(ChangeEmployeeViewModel changeEmployeeViewModel, int i) {
        this.id = i;
        this.viewModel = changeEmployeeViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        LoadingRequestHelper loadingRequestHelper;
        // Id 0 picks the availability listener; every other id, such as 1, picks the booking
        // summary listener.
        switch (this.id) {
            case 0:
                ChangeEmployeeViewModel$availabilityLoadingRequestListener$1 availabilityListener = this.viewModel.availabilityLoadingListener;
                if (availabilityListener == null) {
                    return null;
                }
                loadingRequestHelper = new LoadingRequestHelper(availabilityListener);
                break;
            default:
                ChangeEmployeeViewModel$bookingSummaryLoadingRequestListener$1 bookingSummaryListener = this.viewModel.bookingSummaryLoadingListener;
                if (bookingSummaryListener == null) {
                    return null;
                }
                loadingRequestHelper = new LoadingRequestHelper(bookingSummaryListener);
                break;
        }
        return loadingRequestHelper;
    }
}
