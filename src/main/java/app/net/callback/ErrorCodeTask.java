/*
 * Reports an error code to a personal growth callback when run.
 */
package app.net.callback;

import app.callback.PersonalGrowthCallback;

public final class ErrorCodeTask implements Runnable {

    public final PersonalGrowthCallback callback;

    public final int code;


    @Override
    public final void run() {
        // Only a code is held, so the message argument is an empty string.
        this.callback.onError(this.code, "");
    }


    public ErrorCodeTask(PersonalGrowthCallback personalGrowthCallback2, int i) {
        this.callback = personalGrowthCallback2;
        this.code = i;
    }
}
