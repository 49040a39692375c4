/*
 * Implements account sign-in, confirmation-code login and logout on top of the VPN SDK and the
 * registration API, returning Rx types. register and login send failures through mapThrowable,
 * which delegates to a GsonExceptionMapper built from the constructor's Gson. That way HTTP and
 * connectivity failures reach callers as the app's own exception types.
 */
package app.registration.data;

import android.content.res.Resources;

import app.billing.RxConvertersKt;
import app.billing.RxExtensionsKt;
import app.model.Credentials;
import app.service.AccountService;
import app.vpn.error.mapper.ExceptionMapper;
import app.vpn.error.mapper.GsonExceptionMapper;
import app.vpn.sdk.VpnSdk;

import com.fastervpn.R;
import com.google.gson.Gson;
import com.velvivia.consumervpn.data.datasource.InUserRegistrationApiDataSource;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;

import java.util.concurrent.Callable;

import org.jetbrains.annotations.NotNull;

public final class AccountRepository implements AccountService, ExceptionMapper {

 	private final VpnSdk vpnSdk;
 	private final InUserRegistrationApiDataSource clientApi;
 	private final Resources resources;
 	private final GsonExceptionMapper exceptionMapper;

    @Override
    @NotNull
	public Completable register(@NotNull final Credentials credentials) {
		// Deferring starts the SDK sign-in on each subscription rather than when register is
		// called, so subscribing twice signs in twice.
		Completable result = Completable.defer(new Callable<CompletableSource>()
		{
			@Override
			public final Completable call()
			{
				Completable login = RxConvertersKt.toSingle(vpnSdk.signIn(credentials.getUsername(), credentials.getPassword())).ignoreElement();
				return RxExtensionsKt.onErrorMapCompletable(login, it -> mapThrowable(it));
			}
		});
		return result;
	}

 	@Override
 	@NotNull
 	public Single<Credentials> login(@NotNull String confirmationCode, @NotNull String userEmail) {
		// Unlike register, the redeem request object is built as soon as login runs, using the api
		// key from string resources. RedeemResponseMapper turns a reply lacking a username or
		// password into an IncompleteResponseException.
		Single<Credentials> credentials = this.clientApi.redeemConfirmationCode(new InUserRegistrationApiDataSource.BodyRedeemConfirmationCode(this.resources.getString(R.string.api_key), confirmationCode)).flatMap(new RedeemResponseMapper(userEmail, confirmationCode));
		return RxExtensionsKt.onErrorMapSingle(credentials, it -> mapThrowable(it));
 	}

 	@Override
 	@NotNull
	public Completable logout() {
		// Errors from the SDK logout pass through unmapped, unlike those from register and login.
		Completable result = RxConvertersKt.toSingle(this.vpnSdk.logout()).ignoreElement();
		return result;
 	}

 	@NotNull
	public Throwable mapThrowable(@NotNull Throwable throwable) {
		return this.exceptionMapper.mapThrowable(throwable);
 	}

 	public AccountRepository(@NotNull VpnSdk vpnSdk, @NotNull InUserRegistrationApiDataSource clientApi, @NotNull Resources resources, @NotNull Gson gson) {
		super();
		this.exceptionMapper = new GsonExceptionMapper(gson);
		this.vpnSdk = vpnSdk;
		this.clientApi = clientApi;
		this.resources = resources;
 	}
}
