package app.vpn.error.mapper;

import com.cyvano.vpn.http.api.model.auth.ResponseError;
import app.vpn.error.EndpointException;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.HttpException;

/**
 * Maps HTTP errors whose body can be parsed by gson to an <code>EndpointException</code>
 */
public final class GsonExceptionMapper extends NetworkExceptionMapper {
	private final Gson gson;


	@Override
	@NotNull
	public Throwable mapThrowable(@NotNull Throwable throwable) {
		Throwable mapped;
		if (throwable instanceof HttpException) {
			// Reading the error body consumes it, so it can be read only once here.
			ResponseBody body = ((HttpException) throwable).response().errorBody();
			String errorBody;
			if (body != null) {
				try {
					errorBody = body.string();
				} catch (IOException e) {
					// The IOException escapes unwrapped instead of being mapped. rethrow never
					// returns.
					throw rethrow(e);
				}
			} else {
				errorBody = null;
			}
			if (errorBody != null) {
				try {
					// Gson returns null for an empty body, which falls back to the network and
					// default rules.
					ResponseError parsed = this.gson.fromJson(errorBody, ResponseError.class);
					mapped = parsed != null ? new EndpointException(parsed.getCode()) : super.mapThrowable(throwable);
				} catch (JsonSyntaxException e) {
					// A body that is not valid JSON for ResponseError is mapped like any other HTTP
					// error.
					mapped = super.mapThrowable(throwable);
				}

				if (mapped != null) {
					return mapped;
				}
			}
	 	}

	 	// Covers non-HTTP errors and HTTP errors that have no body.
	 	mapped = super.mapThrowable(throwable);
	 	return mapped;
 	}

 	public GsonExceptionMapper(@NotNull Gson gson) {
		super();
		this.gson = gson;
 	}

 	// Throws a checked exception without wrapping or declaring it
 	@SuppressWarnings("unchecked")
 	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
 	}
}
