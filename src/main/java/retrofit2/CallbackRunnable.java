/*
 * Delivers one stored outcome of a call to a Callback when run: either a Response or a Throwable
 * held in payload. Both branches hand the callback wrapper.this$0 as the call.
 */
package retrofit2;

import java.io.IOException;

public final class CallbackRunnable implements Runnable {
    // 0 delivers a response, any other value delivers a failure
    public final int kind;
    public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 wrapper;
    public final Callback callback;
    public final Object payload;

    public CallbackRunnable(DefaultCallAdapterFactory$ExecutorCallbackCall$1 wrapper, Callback callback, Object payload, int kind) {
        this.kind = kind;
        this.wrapper = wrapper;
        this.callback = callback;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Response response = (Response) this.payload;
                DefaultCallAdapterFactory.ExecutorCallbackCall call = this.wrapper.this$0;
                // When call.b.c() returns true, the response is dropped and onFailure receives an
                // IOException with message Canceled instead, so one run never reports both.
                if (call.b.c()) {
                    this.callback.onFailure(call, new IOException("Canceled"));
                    return;
                } else {
                    this.callback.onResponse(call, response);
                    return;
                }
            default:
                // payload must be a Throwable here; any other type fails the cast.
                Throwable th = (Throwable) this.payload;
                this.callback.onFailure(this.wrapper.this$0, th);
                return;
        }
    }
}
