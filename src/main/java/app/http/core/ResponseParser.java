/*
 * A Func1 wrapper around Gson, whose type fits both success bodies and
 * ResponseErrorFunction.getErrorParser.
 */
package app.http.core;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import rx.Observable;
import rx.functions.Func1;

/**
 * Parses a JSON stream into one object of the given class. The stream is closed after reading.
 */
public class ResponseParser<T> implements Func1<InputStream, Observable<T>> {
    /**
     * One Gson instance is shared by all parsers; a built Gson is thread-safe.
     */
    private static final Gson GSON = new Gson();
    private final Class<T> type;

    public ResponseParser(Class<T> type) {
        this.type = type;
    }

    public Observable<T> parse(InputStream inputStream) {
        try (Reader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8)) {
            // Parsing runs when parse is called, not on subscription. Gson returns null for an
            // empty document or a JSON null, which becomes the "Empty response" IOException;
            // malformed JSON throws a RuntimeException that the catch turns into an error.
            T parsed = GSON.fromJson(reader, type);
            return parsed == null ? Observable.<T>error(new IOException("Empty response")) : Observable.just(parsed);
        } catch (RuntimeException | IOException e) {
            return Observable.error(e);
        }
    }

    @Override
    public Observable<T> call(InputStream inputStream) {
        return parse(inputStream);
    }
}
