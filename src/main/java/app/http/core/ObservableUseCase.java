/*
 * A single-method contract whose callers subscribe to the Observable that execute returns.
 */
package app.http.core;

import rx.Observable;

/**
 * A use case run on demand; each execute() yields a new Observable of its result.
 */
public interface ObservableUseCase<T> {
    Observable<T> execute();
}
