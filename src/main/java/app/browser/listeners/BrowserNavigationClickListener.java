/*
 * Routes a view click to one of three actions on a BaseInternalBrowserDialogFragment, chosen by an
 * integer code fixed at construction, so one listener class can serve several buttons.
 */
package app.browser.listeners;

import android.view.View;

import com.selviren.mobile.sdk.core.ui.dialog.internalbrowser.BaseInternalBrowserDialogFragment;

public final class BrowserNavigationClickListener implements View.OnClickListener {

    public final int action;
    /**
     * Typed as Object and cast back on every click; the only constructor assigns a
     * BaseInternalBrowserDialogFragment, so the casts hold.
     */
    public final Object fragment;

    public BrowserNavigationClickListener(BaseInternalBrowserDialogFragment baseInternalBrowserDialogFragment, int i) {
        this.action = i;
        this.fragment = baseInternalBrowserDialogFragment;
    }

    @Override
    public final void onClick(View v) {
        // 0 = close, 1 = navigate back, otherwise navigate forward
        switch (this.action) {
            case 0:
                ((BaseInternalBrowserDialogFragment) this.fragment).d();
                break;
            case 1:
                // The canGoBack check makes the click do nothing when it returns false.
                if (((BaseInternalBrowserDialogFragment) this.fragment).v().canGoBack()) {
                    ((BaseInternalBrowserDialogFragment) this.fragment).v().goBack();
                }
                break;
            // Any code other than 0 and 1, negative values included, lands in this forward branch.
            default:
                if (((BaseInternalBrowserDialogFragment) this.fragment).v().canGoForward()) {
                    ((BaseInternalBrowserDialogFragment) this.fragment).v().goForward();
                }
                break;
        }
    }
}
