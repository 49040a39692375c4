/*
 * Singleton IntFunction used as a stream toArray generator. It returns an empty CompletableFuture
 * array of the requested size, so the result can be passed to allOf.
 */
package app.tunnel.functions;

import java9.util.concurrent.CompletableFuture;
import java9.util.function.IntFunction;

/**
 * Creates arrays of {@link CompletableFuture} for {@link CompletableFuture#allOf(CompletableFuture[])}
 */
public final class ArrayCreator implements IntFunction<CompletableFuture<Void>[]> {
    public static final ArrayCreator INSTANCE = new ArrayCreator();

    private ArrayCreator() {}

    @SuppressWarnings("unchecked")
    public CompletableFuture<Void>[] apply(final int size) {
        return new CompletableFuture[size];
    }
}
