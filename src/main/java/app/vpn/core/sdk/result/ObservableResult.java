/*
 * Wraps an Observable so it runs at most once and its results can be handed to any number of
 * callbacks. cache() shares the first run: start() or the first subscribe() triggers it, and later
 * subscribers get the same values and terminal event replayed. Every subscription goes into one
 * CompositeSubscription, which unsubscribe() cancels.
 */
package app.vpn.core.sdk.result;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * An {@link SdkResult} over an Observable. The call runs once, on start() or on the first
 * subscribe(), and every callback registered gets its values.
 */
public final class ObservableResult<T> implements SdkResult<T> {
    private final Observable<T> call;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public ObservableResult(Observable<T> observable) {
        this.call = observable.cache();
    }

    @Override
    public void start() {
        // With no-op handlers, start() triggers the call before any callback is registered;
        // without an error handler here, RxJava would raise OnErrorNotImplementedException on
        // failure.
        subscriptions.add(call.subscribe(new Action1<T>() {
            @Override
            public void call(T value) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
                // Delivered to the callbacks registered with subscribe().
            }
        }));
    }

    @Override
    public void subscribe(final Function1<? super T, Unit> onNext, final Function1<? super Throwable, Unit> onError) {
        Subscription subscription = call.subscribe(new Action1<T>() {
            @Override
            public void call(T value) {
                onNext.invoke(value);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
                onError.invoke(error);
            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void unsubscribe() {
        // clear() unsubscribes everything but leaves the composite usable, so later subscribe()
        // calls still deliver.
        subscriptions.clear();
    }
}
