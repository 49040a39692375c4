/*
 * Connects the subscription service to two back ends: a purchase API that lists plans, accepts
 * receipts and reports the user's plan limits, and the Play billing client wrapped by
 * BillingManager. Plan listings are filtered to in-app items of one package whose SKU has a fixed
 * prefix, then turned into SubscriptionPlan or BandwidthProduct values; getProducts replays them
 * from a cached Single. Store calls open a billing connection, treat only response code 0 as
 * success, then query or consume and close the connection. Plan-limit lookups need the VPN SDK's
 * access token, and most streams pass errors through the Gson-based mapper.
 */
package app.billing.purchase

import timber.log.Timber
import app.billing.BillingManager
import app.billing.doBeforeEmitting
import app.billing.onErrorMapCompletable
import app.billing.onErrorMapSingle
import app.billing.error.BillingServiceException
import app.billing.error.ConsumeItemException
import app.model.ActiveSubscription
import app.model.BandwidthProduct
import app.model.DataAmount
import app.model.DataAmount.DataUnit.GIGABYTE
import app.model.DataSubscription
import app.model.EpochDate
import app.model.FreeSubscription
import app.model.FreeTier
import app.model.IntervalUnit
import app.model.IntervalUnit.TimeUnit.DAY
import app.model.PlanStatus
import app.model.PremiumPlanReceipt
import app.model.PremiumSubscription
import app.model.Product
import app.model.SubscriptionPlan
import app.service.SubscriptionService
import app.vpn.error.InvalidAccessTokenException
import app.vpn.error.mapper.ExceptionMapper
import app.vpn.error.mapper.GsonExceptionMapper
import app.vpn.sdk.VpnSdk
import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import com.velvivia.consumervpn.data.datasource.InAppPurchaseApiDataSource
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date

/**
 * Serves as both the SubscriptionService and the ExceptionMapper, so every onErrorMap call below
 * routes through mapThrowable on this same instance.
 */
internal open class PurchaseManager(
        private val purchaseApi: InAppPurchaseApiDataSource,
        private val purchaseApiKey: String,
        private val purchaseApiBrandSlug: String,
        private val packageName: String,
        private val rxGoogleBilling: BillingManager,
        private val vpnSdk: VpnSdk,
        gson: Gson

) : SubscriptionService, ExceptionMapper {

    /**
     * Wraps the injected Gson; mapThrowable delegates here.
     */
    private val errorMapper = GsonExceptionMapper(gson)
    /**
     * Because of cache(), the first subscriber triggers the plan request and later subscribers get
     * the same list, or the same error, without a second call; the error is mapped after the
     * cache, each time it is replayed.
     */
    private val cachedPlans: Single<List<Product>> =
            purchaseApi.getGooglePlans(
                            purchaseApiKey,
                            purchaseApiBrandSlug
                    )
                    .flattenAsObservable { it }
                    .filter {
                        // A plan is kept only with a store code, a duration or a bandwidth, and
                        // the expected store package name, so the !! reads in the mapping cannot
                        // hit a null iapCode.
                        it.iapCode != null
                                && (it.bandwidthGB != null || it.intervalDays != null)
                                && it.iapPackageName == "com.fastervpn"
                    }
                    .map {
                        // Duration is checked before bandwidth: a plan with intervalDays 30 and
                        // bandwidthGB 50 becomes a SubscriptionPlan of 30 days, not a
                        // BandwidthProduct.
                        when {
                            it.intervalDays != null -> SubscriptionPlan(
                                    it.planCode,
                                    it.name,
                                    it.shortDescription,
                                    it.price.toString(),
                                    it.iapCode!!,
                                    IntervalUnit(
                                            it.intervalDays!!,
                                            DAY
                                    ).normalize()
                            )
                            it.bandwidthGB != null -> BandwidthProduct(
                                    it.planCode,
                                    it.name,
                                    it.shortDescription,
                                    it.price.toString(),
                                    it.iapCode!!,
                                    DataAmount(
                                            it.bandwidthGB!!,
                                            GIGABYTE
                                    ).normalize()
                            )
                            else -> Product(
                                    it.planCode,
                                    it.name,
                                    it.shortDescription,
                                    it.price.toString(),
                                    it.iapCode!!
                            )
                        }
                    }
                    .filter { it.sku.lowercase().startsWith("vpndroid_") }
                    .toList()
                    .cache()
                    .onErrorMapSingle { mapThrowable(it) }

    /**
     * The token gets the Bearer prefix here, so callers pass the bare access token.
     */
    private fun fetchUserPlanLimits(accessToken: String) = purchaseApi.getUserPlanLimits("Bearer $accessToken")

    // Timestamps come in seconds; a missing one falls back to the epoch date
    private fun Long?.toDate() = this?.let { Date(it * 1000) } ?: EpochDate()

    /**
     * Turns the connection's numeric response into a Completable; any code other than 0, for
     * example 3, is logged and fails with BillingServiceException.
     */
    private fun startConnection(): Completable = rxGoogleBilling.startConnection()
            .flatMapCompletable {
                if (it == 0) {
                    Completable.complete()
                } else {
                    Timber.e("Unable to connect to Billing service; error code: $it")
                    Completable.error(BillingServiceException())
                }
            }


    /**
     * Order matters: connect, then consume the receipt's token, then end the connection. Because
     * andThen chains sequentially, a failed connect or consume skips endConnection and goes
     * straight to the error mapper.
     */
    override fun activateSubscription(
            itemUpgradePurchase: PremiumSubscription
    ): Completable = startConnection().andThen(
            rxGoogleBilling.consumePurchase(itemUpgradePurchase.receipt.receiptCode)
                    .flatMapCompletable {
                        // A non-zero consume code fails the chain with ConsumeItemException
                        // carrying the receipt code.
                        if (it == 0) {
                            Completable.complete()
                        } else {
                            Timber.e(
                                    "Unable to connect to consume item; error code: $it"
                            )
                            Completable.error(
                                    ConsumeItemException(itemUpgradePurchase.receipt.receiptCode)
                            )
                        }
                    }
    ).andThen(rxGoogleBilling.endConnection())
            .onErrorMapCompletable { mapThrowable(it) }

    /**
     * Finds the products whose SKU equals the receipt's SKU and posts the receipt once per match
     * with that product's id; with no match nothing is sent and the Completable just completes.
     */
    override fun verifyReceipt(
            planReceipt: PremiumPlanReceipt,
            username: String
    ) = products
            .flattenAsObservable { it }
            .filter { it.sku == planReceipt.planSku }
            .flatMapCompletable {
                // The response body is dropped; only success or failure of the post matters.
                purchaseApi.sendGoogleReceipt(
                        username,
                        purchaseApiKey,
                        planReceipt.receiptCode,
                        it.id,
                        packageName
                ).ignoreElement()
            }
            .onErrorMapCompletable { mapThrowable(it) }

    /**
     * Reports the user's current plan. Without an access token it fails at once with
     * InvalidAccessTokenException and makes no request.
     */
    override fun getSubscription(): Maybe<PlanStatus> =
        vpnSdk.getAuthenticationInfo().accessToken?.let {
            // Only the entry whose planId equals the account's planId is used. If currentPlans is
            // null or has no such entry, the result is a FreeSubscription whose flag is true only
            // when planCount is 0; firstElement keeps one status.
            fetchUserPlanLimits(it).onErrorMapSingle { mapThrowable(it) }.flatMapMaybe { userPlanLimits ->
                Observable.fromIterable(userPlanLimits.currentPlans ?: emptyList())
                        .filter { it.planId == userPlanLimits.planId }
                        .map {
                            when {
                                // An unlimited account yields FreeTier with the account-level end
                                // date and the plan's day count, 0 if missing; otherwise
                                // DataSubscription with the account's max and used gigabytes.
                                userPlanLimits.isUnlimited -> FreeTier(
                                        it.name,
                                        userPlanLimits.subscriptionEndDate.toDate(),
                                        IntervalUnit(
                                                it.durationInDays ?: 0,
                                                DAY
                                        )
                                )
                                else -> DataSubscription(
                                        it.name,
                                        it.expiresAt.toDate(),
                                        DataAmount(userPlanLimits.bandwidthGbMax, GIGABYTE),
                                        DataAmount(userPlanLimits.bandwidthGbUsed, GIGABYTE)
                                )
                            }
                        }
                        .switchIfEmpty(
                                Observable.just(
                                        FreeSubscription(
                                                userPlanLimits.planCount == 0
                                        )
                                )
                        )
                        .firstElement()
            }
        } ?: Maybe.error(InvalidAccessTokenException())

    /**
     * Every error conversion in this class goes through here.
     */
    override fun mapThrowable(throwable: Throwable): Throwable = errorMapper.mapThrowable(throwable)

    /**
     * Returns the shared cached Single, so repeated calls reuse one plan request.
     */
    override fun getProducts(): Single<List<Product>> =
        cachedPlans

    /**
     * Unlike getSubscription, this looks at plans other than the current planId and has no empty
     * fallback: if only the current plan is listed, the Maybe completes empty. Fetch errors are
     * not mapped here.
     */
    override fun observeSubscription(): Maybe<PlanStatus> =
        vpnSdk.getAuthenticationInfo().accessToken?.let {
            // Uses the same bearer-token plan-limit request as getSubscription.
            fetchUserPlanLimits(it).flatMapMaybe { userPlanLimits ->
                Observable.fromIterable(userPlanLimits.currentPlans ?: emptyList())
                        .filter { it.planId != userPlanLimits.planId }
                        .map {
                            // expiresAt is in seconds, so 60 becomes one minute past the epoch,
                            // and null becomes the epoch date.
                            val expireAtDate = it.expiresAt.toDate()
                            when {
                                // A plan with a day count becomes FreeTier. Without one, its
                                // bucket is looked up in upcomingBucket: a null list gives 0.0 max
                                // and used, while a list with no matching planId makes first throw
                                // NoSuchElementException, which ends the stream with that error.
                                it.durationInDays != null -> FreeTier(
                                        it.name,
                                        expireAtDate,
                                        IntervalUnit(
                                                it.durationInDays!!,
                                                DAY
                                        )
                                )
                                else -> userPlanLimits.upcomingBucket?.first { bucket ->
                                    bucket.planId == it.planId
                                }.let { bucket ->
                                    DataSubscription(
                                            it.name,
                                            expireAtDate,
                                            DataAmount(
                                                    bucket?.gbMax ?: 0.0,
                                                    GIGABYTE
                                            ),
                                            DataAmount(
                                                    bucket?.gbUsed ?: 0.0,
                                                    GIGABYTE
                                            )
                                    )
                                }
                            }
                        }
                        .firstElement()
            }
        } ?: Maybe.error(InvalidAccessTokenException())

    /**
     * Builds a fresh request on each call, keeping only plans with a duration, so the result holds
     * SubscriptionPlan entries only. The same package and SKU-prefix filters as the cached plans
     * apply.
     */
    override fun getPurchases(): Single<List<SubscriptionPlan>> =
        purchaseApi.getGooglePlans(
                        purchaseApiKey,
                        purchaseApiBrandSlug
                )
                .flattenAsObservable { it }
                .filter {
                    // Without intervalDays a plan is dropped here, so the !! in the mapping below
                    // is reached only for plans that have a duration.
                    it.iapCode != null
                            && it.intervalDays != null
                            && it.iapPackageName == "com.fastervpn"
                }
                .map {
                    SubscriptionPlan(
                            it.planCode,
                            it.name,
                            it.shortDescription,
                            it.price.toString(),
                            it.iapCode!!,
                            IntervalUnit(
                                    it.intervalDays!!,
                                    DAY
                            ).normalize()
                    )
                }
                .filter { it.sku.lowercase().startsWith("vpndroid_") }
                .toList()
                .cache()
                .onErrorMapSingle { mapThrowable(it) }

    /**
     * Opens a billing connection, lists the in-app purchases, and chains endConnection through
     * doBeforeEmitting before the list is handed on; a failed connect fails the Single before the
     * query runs.
     */
    override fun getPremiumSubscriptions(): Single<List<PremiumSubscription>> =
        startConnection().andThen(
                rxGoogleBilling.queryInAppPurchases()
                        .flattenAsObservable { it }
                        .map {
                            // purchased is true only for the PURCHASED state, so pending items
                            // show as not purchased; the last flag is always false here.
                            PremiumSubscription(
                                    PremiumPlanReceipt(it.purchaseToken, it.sku),
                                    it.isAutoRenewing,
                                    it.purchaseState == Purchase.PurchaseState.PURCHASED,
                                    false
                            )
                        }
                        .toList()
                        .doBeforeEmitting(rxGoogleBilling.endConnection())
                        .onErrorMapSingle { mapThrowable(it) }
        )

    /**
     * Same connect, query and disconnect steps as getPremiumSubscriptions, but for subscription
     * purchases, which map to ActiveSubscription.
     */
    override fun getReceiptSubscriptions(): Single<List<ActiveSubscription>> =
        startConnection().andThen(
                rxGoogleBilling.querySubscriptions()
                        .flattenAsObservable { it }
                        .map {
                            // Each store purchase keeps its token and SKU as the receipt; renewal
                            // and purchase flags come straight from the store record.
                            ActiveSubscription(
                                    PremiumPlanReceipt(it.purchaseToken, it.sku),
                                    it.isAutoRenewing,
                                    it.purchaseState == Purchase.PurchaseState.PURCHASED
                            )
                        }
                        .toList()
                        .doBeforeEmitting(rxGoogleBilling.endConnection())
                        .onErrorMapSingle { mapThrowable(it) }
        )

}
