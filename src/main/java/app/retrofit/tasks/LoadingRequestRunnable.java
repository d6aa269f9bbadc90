/*
 * Runs one of two steps against a shared LoadingRequestHelper, reading and writing its fields
 * directly: index 0 shows the loading indicator and records when it appeared, and any other index
 * hides it. The show step is skipped once the request is finished, and the hide step only acts if
 * a show happened, so hiding without a prior show does nothing.
 */
package app.retrofit.tasks;

import java.time.Instant;

import se.soltador.app.retrofit.helper.LoadingRequestHelper;

public final class LoadingRequestRunnable implements Runnable {
    // 0 shows the loading indicator, anything else hides it
    public final int taskIndex;
    public final LoadingRequestHelper helper;

    public LoadingRequestRunnable(LoadingRequestHelper loadingRequestHelper, int taskIndex) {
        super();
        this.taskIndex = taskIndex;
        this.helper = loadingRequestHelper;
    }

    @Override
    public final void run() {
        LoadingRequestHelper helper = this.helper;
        switch (this.taskIndex) {
            case 0: {
                // Only show the indicator if the request has not finished yet
                if (!helper.isRequestFinished) {
                    helper.loadingListener.showLoading();
                    helper.isLoadingShown = true;
                    helper.loadingShownAt = Instant.now().toEpochMilli();
                }
                return;
            }

            default: {
                if (helper.isLoadingShown) {
                    // The flag is cleared before hideLoading is called, so a second hide run sees
                    // false and does not call the listener again.
                    helper.isLoadingShown = false;
                    helper.loadingListener.hideLoading();
                }
                return;
            }
        }
    }
}
