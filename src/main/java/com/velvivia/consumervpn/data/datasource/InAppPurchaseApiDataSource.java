/*
 * Declares a Retrofit service for three in-app purchase endpoints, along with the Gson-mapped
 * classes that hold their replies. Each method returns an RxJava Single, which emits one parsed
 * reply body or an error. sendGoogleReceipt and getGooglePlans post form-encoded fields.
 * getUserPlanLimits is a GET that passes the caller's token in the Authorization header. The
 * nested classes are data holders whose fields are filled from the JSON keys named in their
 * SerializedName annotations, and some of their constructors and setters reject null through
 * Kotlin Intrinsics checks.
 */
package com.velvivia.consumervpn.data.datasource;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface InAppPurchaseApiDataSource {
	
	/**
	 * Posts the five values as form fields under the listed keys, on a path resolved against the
	 * Retrofit base URL. Retrofit leaves out any field whose value is null, so a null argument
	 * drops that key from the body instead of sending an empty value.
	 */
	@FormUrlEncoded
	@POST("iap/googlereceipt")
	Single<InAppPurchaseApiDataSource.SendGoogleReceiptResponse> sendGoogleReceipt(
			@Field("username") String username,
			@Field("api_key") String apiKey,
			@Field("token") String token,
			@Field("productid") String productId,
			@Field("packagename") String packageName
	);
	
	/**
	 * The reply must be a JSON array, and each element is mapped to one GetGooglePlansResponse.
	 * The partnerId argument is sent under the key partner_slug.
	 */
	@FormUrlEncoded
	@POST("iap/plans")
	Single<List<InAppPurchaseApiDataSource.GetGooglePlansResponse>> getGooglePlans(
			@Field("api_key") String apiKey,
			@Field("partner_slug") String partnerId
	);
	
	/**
	 * The header value is exactly the token string passed in, so any scheme prefix must already be
	 * part of it. A null token sends the request with no Authorization header.
	 */
	@GET("iap/limits")
	Single<GetUserPlanLimitsResponse> getUserPlanLimits(
			@Header("Authorization") String token
	);
	
	/**
	 * Reply to a posted receipt. All four fields are primitives, so a missing or null key reads as
	 * 0 rather than null.
	 */
	final class SendGoogleReceiptResponse {
		@SerializedName("time_remaining")
		private int timeRemaining;
		
		@SerializedName("account_type")
		private int accountType;
		
		/**
		 * Stored as a long, unlike the int fields around it, so values above 2147483647 still
		 * parse. An int field would fail on such a number.
		 */
		@SerializedName("sub_end_epoch")
		private long subEndEpoch;
		
		@SerializedName("status")
		private int status;
		
		public SendGoogleReceiptResponse(int timeRemaining, int accountType, long subEndEpoch, int status) {
			this.timeRemaining = timeRemaining;
			this.accountType = accountType;
			this.subEndEpoch = subEndEpoch;
			this.status = status;
		}
		
		public int getTimeRemaining() {
			return timeRemaining;
		}
		
		public void setTimeRemaining(int timeRemaining) {
			this.timeRemaining = timeRemaining;
		}
		
		public int getAccountType() {
			return accountType;
		}
		
		public void setAccountType(int accountType) {
			this.accountType = accountType;
		}
		
		public long getSubEndEpoch() {
			return subEndEpoch;
		}
		
		public void setSubEndEpoch(long subEndEpoch) {
			this.subEndEpoch = subEndEpoch;
		}
		
		public int getStatus() {
			return status;
		}
		
		public void setStatus(int status) {
			this.status = status;
		}
	}
	
	/**
	 * One plan from the list that getGooglePlans returns. price is a primitive double, while
	 * bandwidthGB and intervalDays are boxed so they can be null.
	 */
	final class GetGooglePlansResponse {
		
		@SerializedName("plan_code")
		private String planCode;
		
		@SerializedName("name")
		private String name;
		
		@SerializedName("price")
		private double price;
		
		@SerializedName("short_desc")
		private String shortDescription;
		
		/**
		 * A missing or null bandwidth_gb leaves this null. Callers must check it before unboxing,
		 * because unboxing null throws.
		 */
		@SerializedName("bandwidth_gb")
		private Double bandwidthGB;
		
		@SerializedName("interval_days")
		private Integer intervalDays;
		
		/**
		 * Unlike iapPackageName, this field has no null check in the constructor or the setter, so
		 * it may be null.
		 */
		@SerializedName("iap_google_productid")
		private String iapCode;
		
		@SerializedName("iap_google_packagename")
		private String iapPackageName;
		
		/**
		 * Throws if planCode, name, shortDescription or iapPackageName is null. iapCode,
		 * bandwidthGB and intervalDays are accepted as null.
		 */
		public GetGooglePlansResponse(String planCode, String name, double price, String shortDescription, Double bandwidthGB, Integer intervalDays, String iapCode, String iapPackageName) {
			Intrinsics.checkNotNullParameter(planCode, "planCode");
			Intrinsics.checkNotNullParameter(name, "name");
			Intrinsics.checkNotNullParameter(shortDescription, "shortDescription");
			Intrinsics.checkNotNullParameter(iapPackageName, "iapPackageName");
			this.planCode = planCode;
			this.name = name;
			this.price = price;
			this.shortDescription = shortDescription;
			this.bandwidthGB = bandwidthGB;
			this.intervalDays = intervalDays;
			this.iapCode = iapCode;
			this.iapPackageName = iapPackageName;
		}
		
		public String getPlanCode() {
			return planCode;
		}
		
		public void setPlanCode(String planCode) {
			// "<set-?>" is the parameter name that appears in the exception message when a null is
			// passed to this setter.
			Intrinsics.checkNotNullParameter(planCode, "<set-?>");
			this.planCode = planCode;
		}
		
		public String getName() {
			return name;
		}
		
		public void setName(String name) {
			Intrinsics.checkNotNullParameter(name, "<set-?>");
			this.name = name;
		}
		
		public double getPrice() {
			return price;
		}
		
		public void setPrice(double price) {
			this.price = price;
		}
		
		public String getShortDescription() {
			return shortDescription;
		}
		
		public void setShortDescription(String shortDescription) {
			Intrinsics.checkNotNullParameter(shortDescription, "<set-?>");
			this.shortDescription = shortDescription;
		}
		
		public Double getBandwidthGB() {
			return bandwidthGB;
		}
		
		public void setBandwidthGB(Double bandwidthGB) {
			this.bandwidthGB = bandwidthGB;
		}
		
		public Integer getIntervalDays() {
			return intervalDays;
		}
		
		public void setIntervalDays(Integer intervalDays) {
			this.intervalDays = intervalDays;
		}
		
		public String getIapCode() {
			return iapCode;
		}
		
		public void setIapCode(String iapCode) {
			this.iapCode = iapCode;
		}
		
		public String getIapPackageName() {
			return iapPackageName;
		}
		
		public void setIapPackageName(String iapPackageName) {
			Intrinsics.checkNotNullParameter(iapPackageName, "<set-?>");
			this.iapPackageName = iapPackageName;
		}
		
		@Override
		public String toString() {
			// Puts string fields in single quotes and leaves numbers bare. For example, price 4.99
			// prints as price=4.99, and a null iapCode prints as iapCode='null'.
			return "GetGooglePlansResponse(planCode='" + this.planCode + "', name='" + this.name + "', price=" + this.price + ", shortDescription='" + this.shortDescription + "', bandwidthGB=" + this.bandwidthGB + ", intervalDays=" + this.intervalDays + ", iapCode='" + this.iapCode + "', iapPackageName='" + this.iapPackageName + "')";
		}
	}
	
	/**
	 * Reply from iap/limits: account-wide flags and bandwidth totals, plus a list of bandwidth
	 * buckets and a list of plans.
	 */
	final class GetUserPlanLimitsResponse {
		/**
		 * Read from the JSON key map_id. The nested UpcomingBucket and Plans classes map the same
		 * key to their own planId.
		 */
		@SerializedName("map_id")
		private int planId;
		
		@SerializedName("plan_count")
		private int planCount;
		
		@SerializedName("is_unlimited")
		private boolean isUnlimited;
		@SerializedName("last_update_date")
		private long lastUpdateDate;
		/**
		 * Boxed, so a missing or null key stays null, whereas the primitive lastUpdateDate reads 0
		 * in that case.
		 */
		@SerializedName("subscription_end_date")
		private Long subscriptionEndDate;
		@SerializedName("bandwidth_gb_max")
		private double bandwidthGbMax;
		@SerializedName("bandwidth_gb_used")
		private double bandwidthGbUsed;
		/**
		 * Null if the key is absent. The getter returns this same list, so changes made through it
		 * change this object.
		 */
		@SerializedName("bandwidth_buckets")
		private List<UpcomingBucket> upcomingBucket;
		
		@SerializedName("plans")
		private List<Plans> currentPlans;
		
		public GetUserPlanLimitsResponse(
				int planId,
				int planCount,
				boolean isUnlimited,
				long lastUpdateDate,
				Long subscriptionEndDate,
				double bandwidthGbMax,
				double bandwidthGbUsed,
				List<UpcomingBucket> upcomingBucket,
				List<Plans> currentPlans
		) {
			this.planId = planId;
			this.planCount = planCount;
			this.isUnlimited = isUnlimited;
			this.lastUpdateDate = lastUpdateDate;
			this.subscriptionEndDate = subscriptionEndDate;
			this.bandwidthGbMax = bandwidthGbMax;
			this.bandwidthGbUsed = bandwidthGbUsed;
			this.upcomingBucket = upcomingBucket;
			this.currentPlans = currentPlans;
		}
		
		public int getPlanId() {
			return planId;
		}
		
		public void setPlanId(int planId) {
			this.planId = planId;
		}
		
		public int getPlanCount() {
			return planCount;
		}
		
		public void setPlanCount(int planCount) {
			this.planCount = planCount;
		}
		
		public Long getSubscriptionEndDate() {
			return subscriptionEndDate;
		}
		
		public void setSubscriptionEndDate(Long subscriptionEndDate) {
			this.subscriptionEndDate = subscriptionEndDate;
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
		
		public List<UpcomingBucket> getUpcomingBucket() {
			return upcomingBucket;
		}
		
		public void setUpcomingBucket(List<UpcomingBucket> upcomingBucket) {
			this.upcomingBucket = upcomingBucket;
		}
		
		public List<Plans> getCurrentPlans() {
			return currentPlans;
		}
		
		public void setCurrentPlans(List<Plans> currentPlans) {
			this.currentPlans = currentPlans;
		}
		
		public double getBandwidthGbMax() {
			return bandwidthGbMax;
		}
		
		public void setBandwidthGbMax(double bandwidthGbMax) {
			this.bandwidthGbMax = bandwidthGbMax;
		}
		
		public double getBandwidthGbUsed() {
			return bandwidthGbUsed;
		}
		
		public void setBandwidthGbUsed(double bandwidthGbUsed) {
			this.bandwidthGbUsed = bandwidthGbUsed;
		}
		
		/**
		 * Prints only five fields. planId, planCount and both lists are left out.
		 */
		@Override
		public String toString() {
			return "GetUserPlanLimitsResponse(" +
					"isUnlimited=" + isUnlimited +
					", lastUpdateDate=" + lastUpdateDate +
					", subscriptionEndDate=" + subscriptionEndDate +
					", bandwidthGbMax=" + bandwidthGbMax +
					", bandwidthGbUsed=" + bandwidthGbUsed +
					')';
		}
		
		/**
		 * One entry of bandwidth_buckets, with its own used and maximum gigabytes. All fields
		 * except planId are final and have no setter.
		 */
		public final static class UpcomingBucket {
			@SerializedName("map_id")
			private int planId;
			
			@SerializedName("expires_at")
			private final long expiresAt;
			
			/**
			 * Held as an int, unlike expiresAt, which is a long, so a started_at above 2147483647
			 * fails to parse.
			 */
			@SerializedName("started_at")
			private final int startedAt;
			
			@SerializedName("gb_used")
			private final double gbUsed;
			@SerializedName("gb_max")
			private final double gbMax;
			
			public UpcomingBucket(int planId, long expiresAt, int startedAt, double gbUsed, double gbMax) {
				this.planId = planId;
				this.expiresAt = expiresAt;
				this.startedAt = startedAt;
				this.gbUsed = gbUsed;
				this.gbMax = gbMax;
			}
			
			public long getExpiresAt() {
				return expiresAt;
			}
			
			public int getStartedAt() {
				return startedAt;
			}
			
			public double getGbUsed() {
				return gbUsed;
			}
			
			public double getGbMax() {
				return gbMax;
			}
			
			public int getPlanId() {
				return planId;
			}
			
			public void setPlanId(int planId) {
				this.planId = planId;
			}
		}
		
		/**
		 * One entry of the plans list. The constructor rejects a null name, code or description.
		 * expiresAt, durationInDays and bandwidthGB are boxed and may be null.
		 */
		public final static class Plans {
			@SerializedName("map_id")
			private int planId;
			
			@SerializedName("name")
			private final String name;
			@SerializedName("code")
			private final String code;
			@SerializedName("short_desc")
			private final String description;
			@SerializedName("price")
			private final double price;
			@SerializedName("expires_at")
			private final Long expiresAt;
			/**
			 * A primitive, so a missing or null is_pending reads as false.
			 */
			@SerializedName("is_pending")
			private final boolean isPending;
			@SerializedName("interval_days")
			private final Integer durationInDays;
			@SerializedName("bandwidth_gb")
			private Double bandwidthGB;
			
			public Plans(
					int planId,
					String name,
					String code,
					String description,
					double price,
					Long expiresAt,
					boolean isPending,
					Integer durationInDays,
					Double bandwidthGB
			) {
				Intrinsics.checkNotNullParameter(name, "name");
				Intrinsics.checkNotNullParameter(code, "code");
				Intrinsics.checkNotNullParameter(description, "description");
				this.planId = planId;
				this.name = name;
				this.code = code;
				this.description = description;
				this.price = price;
				this.expiresAt = expiresAt;
				this.isPending = isPending;
				this.durationInDays = durationInDays;
				this.bandwidthGB = bandwidthGB;
			}
			
			public String getName() {
				return name;
			}
			
			public String getCode() {
				return code;
			}
			
			public String getDescription() {
				return description;
			}
			
			public double getPrice() {
				return price;
			}
			
			public Long getExpiresAt() {
				return expiresAt;
			}
			
			public boolean isPending() {
				return isPending;
			}
			
			public Integer getDurationInDays() {
				return durationInDays;
			}
			
			public Double getBandwidthGB() {
				return bandwidthGB;
			}
			
			public void setBandwidthGB(Double bandwidthGB) {
				this.bandwidthGB = bandwidthGB;
			}
			
			public int getPlanId() {
				return planId;
			}
			
			public void setPlanId(int planId) {
				this.planId = planId;
			}
		}
	}
	
}
