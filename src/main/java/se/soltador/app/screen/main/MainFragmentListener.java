package se.soltador.app.screen.main;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import timber.log.Timber;

// Shared task listener: the target is an event handler on success and the fragment on failure.
public final class MainFragmentListener implements OnSuccessListener, OnFailureListener {
    public final Object target;

    /**
     * One instance serves both callbacks only if target is both a MainFragmentEventHandler and a
     * MainFragment; otherwise the unmatched callback throws ClassCastException.
     */
    public MainFragmentListener(Object target) {
        this.target = target;
    }

    @Override
    public void onSuccess(Object result) {
        ((MainFragmentEventHandler) this.target).invoke(result);
    }

    @Override
    public void onFailure(Exception e) {
        Timber.Forest.getClass();
        Timber.Forest.e(e);
        ((MainFragment) this.target).hideKeyboard();
    }
}
