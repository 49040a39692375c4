/*
 * Given to retryWhen, this turns each upstream error into either a timer, after which retryWhen
 * resubscribes, or the error itself.
 */
package app.vpn.core.sdk.support;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * For retryWhen: subscribes again after the delay, at most retryCount times, then passes the
 * error on.
 */
public final class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {
    private final int retryCount;
    private final int delay;
    private final TimeUnit unit;
    private int retries;

    public RetryWithDelay(int retryCount, int delay, TimeUnit unit) {
        this.retryCount = retryCount;
        this.delay = delay;
        this.unit = unit;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> errors) {
        return errors.flatMap(new Func1<Throwable, Observable<?>>() {
            @Override
            public Observable<?> call(Throwable error) {
                // With retryCount 3 and a delay of 2 seconds, errors one to three each wait 2
                // seconds and retry, and the fourth ends the stream; the counter spans every error
                // this instance sees.
                if (++retries <= retryCount) {
                    return Observable.timer(delay, unit);
                }
                return Observable.error(error);
            }
        });
    }
}
