/*
 * Requests a magic link for an email from the registration API and turns the reply into pending
 * Credentials. Failures, including the IncompleteResponseException raised by
 * MagicLinkResponseMapper, go through mapThrowable, which delegates to a GsonExceptionMapper
 * created from the constructor's Gson.
 */
package app.registration.data;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import app.billing.RxExtensionsKt;
import app.model.Credentials;
import app.service.CredentialsFetcher;
import app.vpn.error.mapper.ExceptionMapper;
import app.vpn.error.mapper.GsonExceptionMapper;

import com.fastervpn.R;
import com.google.gson.Gson;
import com.velvivia.consumervpn.data.datasource.InUserRegistrationApiDataSource;

import io.reactivex.Single;

public final class MagicLinkRepository implements CredentialsFetcher, ExceptionMapper {

 	private final InUserRegistrationApiDataSource clientApi;
 	private final Resources resources;
 	private final GsonExceptionMapper exceptionMapper;

 	@Override
 	@NonNull
 	public Single<Credentials> fetchCredentials(@NonNull String userEmail) {
		// The request carries the api key and account name from string resources plus the email.
		// The mapper also gets the email, because it copies it into the Credentials it builds.
		Single<Credentials> v = clientApi.requestMagicLink(new InUserRegistrationApiDataSource.BodyMagicLinkRequest(resources.getString(R.string.api_key), resources.getString(R.string.account_name), userEmail))
				.flatMap(new MagicLinkResponseMapper(userEmail));
		return RxExtensionsKt.onErrorMapSingle(v, it -> mapThrowable(it));
 	}

 	public Throwable mapThrowable(Throwable throwable){
		return this.exceptionMapper.mapThrowable(throwable);
	}

 	public MagicLinkRepository(InUserRegistrationApiDataSource clientApi, Resources resources, Gson gson) {
		this.exceptionMapper = new GsonExceptionMapper(gson);
		this.clientApi = clientApi;
		this.resources = resources;
 	}
}
