package com.velvivia.consumervpn.data.datasource;

import i.b.v;

import n.x.a;
import n.x.c;
import n.x.e_2;
import n.x.f_2;
import n.x.m_2;

public interface InUserRegistrationApiDataSource {
	
	@e_2
	@m_2("checkUserName")
	void checkUserName(
			@c("username") String username,
			@c("api_key") String apiKey
	);
	
	/**
	 * Shares the "iap/limits" path with InAppPurchaseApiDataSource but returns the
	 * GetUserPlanLimitsResponse declared below. Inside this interface the unqualified name means
	 * that class.
	 */
	@f_2("iap/limits")
	v<GetUserPlanLimitsResponse> getUserPlanLimits(
			@c("partner_slug") String partnerSlug,
			@c("username") String username
	);
	
	@m_2("iap/create")
	v<RequestMagicLinkResponse> requestMagicLink(@a BodyMagicLinkRequest body);
	
	@m_2("redeem")
	v<RedeemConfirmationCodeResponse> redeemConfirmationCode(@a BodyRedeemConfirmationCode body);
	
	final class CheckUserNameResponse {
	}
	
	/**
	 * subscriptionEndDate is a primitive long here, so unlike the other GetUserPlanLimitsResponse
	 * it cannot be null. badnwithGbMax and badnwithGbUser carry the names "bandwidth_gb_max" and
	 * "bandwidth_gb_used".
	 */
	final class GetUserPlanLimitsResponse {
		@g.e.b.x.c("is_unlimited")
		private boolean isUnlimited;
		
		@g.e.b.x.c("last_update_date")
		private long lastUpdateDate;
		@g.e.b.x.c("subscription_end_date")
		private long subscriptionEndDate;
		
		@g.e.b.x.c("bandwidth_gb_max")
		private double badnwithGbMax;
		
		@g.e.b.x.c("bandwidth_gb_used")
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
	
	/**
	 * All fields are final with no setters, so every value is fixed at construction.
	 */
	final class BodyMagicLinkRequest {
		@g.e.b.x.c("api_key")
		private final String apiKey;
		@g.e.b.x.c("partner_slug")
		private final String partnerSlug;
		@g.e.b.x.c("email")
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
	
	final class RequestMagicLinkResponse {
		@g.e.b.x.c("api_status")
		private final String apiStatus;
		
		public RequestMagicLinkResponse(String apiStatus) {
			this.apiStatus = apiStatus;
		}
		
		public String getApiStatus() {
			return apiStatus;
		}
	}
	
	final class BodyRedeemConfirmationCode {
		@g.e.b.x.c("api_key")
		private final String apiKey;
		@g.e.b.x.c("code")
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
	 * toString is not overridden, so printing this object gives only the class name and hash code,
	 * not the username or password.
	 */
	final class RedeemConfirmationCodeResponse {
		
		@g.e.b.x.c("username")
		private final String username;
		@g.e.b.x.c("password")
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
