/*
 * Blocks a background thread until PayCore delivers a callback to this task or the timeout runs
 * out, then reports the result. The worker registers under the object's lock and waits, while
 * handle calls finish, which records the outcome and notifies.
 */
package com.wiyun.pay.task;

import android.os.Looper;
import android.text.TextUtils;

import com.wiyun.pay.core.PayCore;
import com.wiyun.pay.model.PayCallback;
import com.wiyun.pay.model.PayRequest;

/*
 * Waits until a callback arrives or the timeout passes.
 */

public class WaitingCallbackTask extends AsyncPayTask implements PayCallback {
    /**
     * Starts true, so a wait that ends by timeout with no callback still reports success.
     */
    boolean succeeded = true;
    String url = null, result = null;

    @Override
    public void execute(final PayRequest req) {
        final WaitingCallbackTask self = this;
        new Thread() {
            public void run() {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                Looper.prepare();
                // parameters
                int timeout = 30;
                try {
                	// The timeout is in seconds, and a missing or non-numeric value keeps 30. A
                	// value of 0 makes wait block until notified.
                	timeout = Integer.parseInt(getParam("timeout"));
                } catch (Exception ex) {
                	
                }
                // register and wait for the callback or the timeout
                // (registered under the lock, so a callback's notify comes only once the wait has begun)
                synchronized (self) {
                    PayCore.registerCallback(self);
                    try {
                        self.wait(timeout * 1000);
                    } catch (InterruptedException ex) {
                    }
                }
                PayCore.unregisterCallback(self);

                if (succeeded)
                    onSuccess();
                else
                    onFailure();
            }
        }.start();
    }

    /**
     * The fields are set before notify, so the woken thread reads the new outcome once it regains
     * the lock.
     */
    public void finish(boolean s, String res) {
        succeeded = s;
        result = res;
        synchronized (this) {
            try {
                this.notify();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean handle(String url_, String data) {
        finish(true, null);
        return false;
    }

    @Override
    public String[] getUrls() {
        // With url empty or null, an empty array is returned.
        if (!TextUtils.isEmpty(url)) {
            return new String[] {url};
        }
        return new String[0];
    }
}
