/*
 * Rx function that turns a confirmation-code redeem response into CONFIRMED Credentials, holding
 * the captured email and code plus the returned username and password.
 */
package app.registration.data;

import com.velvivia.consumervpn.data.datasource.InUserRegistrationApiDataSource;

import app.model.ConfirmationStatus;
import app.model.Credentials;
import app.vpn.error.IncompleteResponseException;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

final class RedeemResponseMapper<T, R> implements Function {

	final String $userEmail;
	final String $confirmationCode;

 	@NotNull
	public final Single<Credentials> toCredentials(@NotNull InUserRegistrationApiDataSource.RedeemConfirmationCodeResponse it) {
		// Both username and password must be non-null and non-empty. For example, username "u"
		// with password "" yields an IncompleteResponseException error instead of credentials.
		return !(it.getUsername() == null || it.getUsername().length() == 0) && !(it.getPassword() == null || it.getPassword().length() == 0)
				? Single.just(new Credentials(this.$userEmail, it.getUsername(), it.getPassword(), this.$confirmationCode, ConfirmationStatus.CONFIRMED))
				: Single.error(new IncompleteResponseException());
	}

 	@Override
 	public Object apply(Object o) {
		// apply casts its argument, so any other input type throws ClassCastException.
		return toCredentials((InUserRegistrationApiDataSource.RedeemConfirmationCodeResponse) o);
 	}

 	RedeemResponseMapper(String userEmail, String confirmationCode) {
		this.$userEmail = userEmail;
		this.$confirmationCode = confirmationCode;
	}
}
