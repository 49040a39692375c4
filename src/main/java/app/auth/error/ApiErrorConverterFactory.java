/*
 * Dagger factory whose single static instance creates a new ApiErrorConverter on each get().
 */
package app.auth.error;

import dagger.internal.Factory;

public final class ApiErrorConverterFactory implements Factory<ApiErrorConverter> {
    private static final ApiErrorConverterFactory INSTANCE = new ApiErrorConverterFactory();

    public static ApiErrorConverterFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public ApiErrorConverter get() {
        return new ApiErrorConverter();
    }
}
