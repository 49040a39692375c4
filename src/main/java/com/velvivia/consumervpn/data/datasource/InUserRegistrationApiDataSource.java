/*
 * Declares a Retrofit service for four account endpoints: user-name check, plan limits, magic-link
 * request and confirmation-code redemption. checkUserName posts form fields, and getUserPlanLimits
 * sends query parameters. requestMagicLink and redeemConfirmationCode pass a body object for the
 * Retrofit converter to serialize. Each method returns an RxJava Single that emits the parsed
 * reply or an error.
 */
package com.velvivia.consumervpn.data.datasource;

import com.google.gson.annotations.SerializedName;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface InUserRegistrationApiDataSource {
	
	/**
	 * Retrofit leaves out null field values. The reply class has no fields, so whatever the body
	 * contains is discarded once it parses.
	 */
	@FormUrlEncoded
	@POST("checkUserName")
	Single<CheckUserNameResponse> checkUserName(
			@Field("username") String username,
			@Field("api_key") String apiKey
	);
	
	/**
	 * Same path as InAppPurchaseApiDataSource.getUserPlanLimits, but here the user is identified
	 * by query parameters rather than a header. The reply is parsed into the smaller class below.
	 * Null arguments are left out of the query string.
	 */
	@GET("iap/limits")
	Single<GetUserPlanLimitsResponse> getUserPlanLimits(
			@Query("partner_slug") String partnerSlug,
			@Query("username") String username
	);
	
	/**
	 * The body object is serialized by the Retrofit converter, and its keys come from the
	 * SerializedName annotations on BodyMagicLinkRequest.
	 */
	@POST("iap/create")
	Single<RequestMagicLinkResponse> requestMagicLink(@Body BodyMagicLinkRequest body);
	
	@POST("redeem")
	Single<RedeemConfirmationCodeResponse> redeemConfirmationCode(@Body BodyRedeemConfirmationCode body);
	
	/**
	 * Has no fields, so a successful parse carries no data; the Single only signals whether the
	 * call succeeded.
	 */
	final class CheckUserNameResponse {
	}
	
	/**
	 * Unlike the class of the same name in InAppPurchaseApiDataSource, subscriptionEndDate here is
	 * a primitive long, so a null or missing key reads as 0.
	 */
	final class GetUserPlanLimitsResponse {
		@SerializedName("is_unlimited")
		private boolean isUnlimited;
		
		@SerializedName("last_update_date")
		private long lastUpdateDate;
		@SerializedName("subscription_end_date")
		private long subscriptionEndDate;
		
		@SerializedName("bandwidth_gb_max")
		private double badnwithGbMax;
		
		/**
		 * Mapped from bandwidth_gb_used.
		 */
		@SerializedName("bandwidth_gb_used")
		private double badnwithGbUser;
		
		public GetUserPlanLimitsResponse(boolean isUnlimited, long lastUpdateDate, long subscriptionEndDate, double badnwithGbMax, double badnwithGbUser) {
			this.isUnlimited = isUnlimited;
			this.lastUpdateDate = lastUpdateDate;
			this.subscriptionEndDate = subscriptionEndDate;
			this.badnwithGbMax = badnwithGbMax;
			this.badnwithGbUser = badnwithGbUser;
		}
		
		public boolean isUnlimited() {
			return isUnlimited;
		}
		
		public void setUnlimited(boolean unlimited) {
			isUnlimited = unlimited;
		}
		
		public long getLastUpdateDate() {
			return lastUpdateDate;
		}
		
		public void setLastUpdateDate(long lastUpdateDate) {
			this.lastUpdateDate = lastUpdateDate;
		}
		
		public long getSubscriptionEndDate() {
			return subscriptionEndDate;
		}
		
		public void setSubscriptionEndDate(long subscriptionEndDate) {
			this.subscriptionEndDate = subscriptionEndDate;
		}
		
		public double getBadnwithGbMax() {
			return badnwithGbMax;
		}
		
		public void setBadnwithGbMax(double badnwithGbMax) {
			this.badnwithGbMax = badnwithGbMax;
		}
		
		public double getBadnwithGbUser() {
			return badnwithGbUser;
		}
		
		public void setBadnwithGbUser(double badnwithGbUser) {
			this.badnwithGbUser = badnwithGbUser;
		}
	}
	
	final class BodyMagicLinkRequest {
		@SerializedName("api_key")
		private final String apiKey;
		@SerializedName("partner_slug")
		private final String partnerSlug;
		@SerializedName("email")
		private final String email;
		
		public BodyMagicLinkRequest(String apiKey, String partnerSlug, String email) {
			this.apiKey = apiKey;
			this.partnerSlug = partnerSlug;
			this.email = email;
		}
		
		public String getApiKey() {
			return apiKey;
		}
		
		public String getPartnerSlug() {
			return partnerSlug;
		}
		
		public String getEmail() {
			return email;
		}
	}
	
	/**
	 * Holds api_status exactly as the server returns it, or null if the key is absent.
	 */
	final class RequestMagicLinkResponse {
		@SerializedName("api_status")
		private final String apiStatus;
		
		public RequestMagicLinkResponse(String apiStatus) {
			this.apiStatus = apiStatus;
		}
		
		public String getApiStatus() {
			return apiStatus;
		}
	}
	
	/**
	 * Request body for redeem. Both values are stored as given, with no null check.
	 */
	final class BodyRedeemConfirmationCode {
		@SerializedName("api_key")
		private final String apiKey;
		@SerializedName("code")
		private final String code;
		
		public BodyRedeemConfirmationCode(String apiKey, String code) {
			this.apiKey = apiKey;
			this.code = code;
		}
		
		public String getApiKey() {
			return apiKey;
		}
		
		public String getCode() {
			return code;
		}
	}
	
	/**
	 * Credentials returned when a code is redeemed. Either field is null if the server omits its
	 * key.
	 */
	final class RedeemConfirmationCodeResponse {
		
		@SerializedName("username")
		private final String username;
		@SerializedName("password")
		private final String password;
		
		public RedeemConfirmationCodeResponse(String username, String password) {
			this.username = username;
			this.password = password;
		}
		
		public String getUsername() {
			return username;
		}
		
		public String getPassword() {
			return password;
		}
	}
	
}
