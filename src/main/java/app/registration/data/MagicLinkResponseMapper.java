/*
 * Rx function that turns a magic-link response into a Single holding either pending Credentials
 * for the captured email or an IncompleteResponseException error.
 */
package app.registration.data;

import app.model.ConfirmationStatus;
import app.model.Credentials;
import app.vpn.error.IncompleteResponseException;

import com.velvivia.consumervpn.data.datasource.InUserRegistrationApiDataSource;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

final class MagicLinkResponseMapper<T, R> implements Function {
	final String $userEmail;

 	@NotNull
	public final Single<Credentials> toMagicLinkState(@NotNull InUserRegistrationApiDataSource.RequestMagicLinkResponse requestMagicLinkResponse) {
		// Only an api status exactly equal to "1" succeeds, and a null or any other status gives
		// the error. The three string fields after the email are left empty.
		return "1".equals(requestMagicLinkResponse.getApiStatus()) ? Single.just(new Credentials(this.$userEmail, "", "", "", ConfirmationStatus.WAITING_CONFIRMATION)) : Single.error(new IncompleteResponseException());
 	}

 	@Override
 	public Object apply(Object o) {
		return toMagicLinkState((InUserRegistrationApiDataSource.RequestMagicLinkResponse) o);
 	}

 	MagicLinkResponseMapper(String userEmail) {
		this.$userEmail = userEmail;
	}
}
