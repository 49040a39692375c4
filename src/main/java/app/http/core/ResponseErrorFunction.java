/*
 * AuthRequest calls getErrorParser on each failed response's body, then createError on every value
 * the parser emits, and fails the request with that Throwable.
 */
package app.http.core;

import java.io.InputStream;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns the body of a failed response into an error: getErrorParser reads the body as E, and
 * createError makes the Throwable the request fails with.
 */
public abstract class ResponseErrorFunction<E> {

    public abstract Throwable createError(E error);

    public abstract Func1<InputStream, Observable<E>> getErrorParser();
}
