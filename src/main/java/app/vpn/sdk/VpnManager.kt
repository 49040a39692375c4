/*
 * Exposes the VPN SDK's operations as Rx observables wrapped in ObservableResult, delegating
 * login, pop lookup, connection and state to components that Dagger injects. Everything starts at
 * the companion's create, which builds the component, fills the lateinit fields and pushes the
 * configured locale to the device info. Connect calls follow one path: a login check, then a
 * server choice, then a VpnConfiguration handed to the router. Token handling is shared by login,
 * which refreshes or logs in again when the stored access expiry is no longer valid, and
 * updateCountries, which refreshes and repeats the call once on an unauthorized or retry server
 * error.
 */
package app.vpn.sdk

import android.app.Application
import android.content.Context
import app.vpn.common.logging.Logger
import app.vpn.core.data.info.AccountInfo
import app.vpn.core.data.info.DeviceInfo
import app.vpn.core.data.info.GeoInfo
import app.vpn.core.data.info.auth.Authenticator
import app.vpn.core.data.info.auth.TokenValidator
import app.auth.error.GenericApiException
import app.auth.error.NotLoggedInException
import app.auth.error.ServerErrorConverter
import app.vpn.core.data.usecase.query.GetPops
import app.vpn.core.data.usecase.query.GetProtocols
import app.vpn.core.data.usecase.query.UserSession
import app.vpn.core.data.usecase.update.UpdateAll
import app.vpn.core.entity.PopEntity
import app.vpn.core.entity.ServerEntity
import app.vpn.core.loadbalance.LoadBalancer
import app.vpn.core.router.VpnRouter
import app.vpn.core.router.configuration.VpnConfiguration
import app.vpn.core.router.usage.DataUsage
import app.vpn.core.sdk.client.data.info.ClientInfo
import app.vpn.core.sdk.config.SdkConfig
import app.vpn.core.sdk.di.DaggerVpnSdkComponent
import app.vpn.core.sdk.di.VpnSdkComponent
import app.vpn.core.sdk.di.VpnSdkModule
import app.vpn.core.sdk.mapper.PopMapper
import app.vpn.core.sdk.mapper.ServerMapper
import app.vpn.core.sdk.model.ConnectionConfiguration
import app.vpn.core.sdk.model.ConnectionProtocol
import app.vpn.core.sdk.model.VpnAuthInfo
import app.vpn.core.sdk.model.VpnConnectionInfo
import app.vpn.core.sdk.model.VpnCredentials
import app.vpn.core.sdk.model.VpnDataUsage
import app.vpn.core.sdk.model.VpnGeoData
import app.vpn.core.sdk.model.VpnLoginResponse
import app.vpn.core.sdk.model.VpnNotification
import app.vpn.core.sdk.model.VpnPop
import app.vpn.core.sdk.model.VpnPort
import app.vpn.core.sdk.model.VpnProtocol
import app.vpn.core.sdk.model.VpnServer
import app.vpn.core.sdk.model.VpnState
import app.vpn.core.sdk.result.ObservableResult
import app.vpn.core.sdk.result.SdkResult
import app.data.sort.SortKey
import app.data.sort.SortOrder
import app.data.sort.SortPop
import app.data.storage.AuthStore
import app.vpn.core.sdk.support.RetryWithDelay
import app.vpn.core.sdk.support.VpnConfigurationFactory
import app.vpn.core.storage.database.model.PopRecord
import app.vpn.core.tunnel.connection.log.ConnectionLogger
import app.vpn.core.tunnel.network.log.NetworkLogger
import app.vpn.core.tunnel.service.log.ServiceLogger
import com.cyvano.vpn.http.api.ipgeo.FetchIpGeo
import com.cyvano.vpn.http.api.ipgeo.IpGeoResponse
import com.cyvano.vpn.http.api.model.auth.LoginResponse
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx.Observable
import rx.functions.Func1
import rx.functions.Func2
import rx.schedulers.Schedulers

/**
 * Implementation of the [VpnSdk] interface.
 */
internal class VpnManager private constructor(private val context: Context) : VpnSdk {

    /**
     * Fields are filled only by COMPONENT.inject in create; since the constructor is private,
     * every instance comes from create, and reading a field earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var authenticator: Authenticator
    @Inject lateinit var vpnRouter: VpnRouter
    @Inject lateinit var geoInfo: GeoInfo
    @Inject lateinit var updateAll: UpdateAll
    @Inject lateinit var getPops: GetPops
    @Inject lateinit var loadBalance: LoadBalancer
    @Inject lateinit var authInfo: AuthStore
    @Inject lateinit var accountInfo: AccountInfo
    @Inject lateinit var fetchIpGeo: FetchIpGeo
    @Inject lateinit var deviceInfo: DeviceInfo
    @Inject lateinit var clientInfo: ClientInfo
    @Inject lateinit var sdkConfig: SdkConfig
    @Inject lateinit var userSession: UserSession
    @Inject lateinit var getProtocols: GetProtocols

    // Retry settings for the sign in call
    private val retryCount = 2
    /**
     * Passed to RetryWithDelay together with TimeUnit.MILLISECONDS in signIn, so 100 is read as
     * 100 ms.
     */
    private val retryDelay = 100

    /**
     * Logs in with the stored session if the current token is still valid,
     * otherwise refreshes the session values.
     *
     * @param username signed-in user email
     * @param password signed-in user password
     */
    @Suppress("UnnecessaryVariable")
    override fun login(username: String, password: String): ObservableResult<VpnLoginResponse> {
        // isLoggedIn() runs when login is called, not at subscription, so a later subscription
        // uses the validity seen at call time. A valid token answers from stored values with no
        // network call; otherwise the refresh path runs on the io scheduler.
        val response = Observable.just(isLoggedIn())
                .flatMap { isValid ->
                    val tokenState = if (isValid) "valid" else "not valid. Refreshing the current session values"
                    Logger.info("The current refresh token is $tokenState")
                    if (isValid) {
                        // Current valid login
                        Observable.just(VpnLoginResponse(LoginResponse(
                                authInfo.token,
                                authInfo.refreshToken,
                                accountInfo.accountType,
                                accountInfo.subscriptionExpiration,
                                authInfo.accessExpireEpoch,
                                authInfo.endEpoch,
                                accountInfo.accountStatus)
                        ))
                    } else {
                        // Refresh current session
                        refreshAccessToken(username, password)
                    }
                }
                .subscribeOn(Schedulers.io())
        return ObservableResult(response)
    }

    /**
     * The locale is stored in sdkConfig at once, and deviceInfo.language is also read at call
     * time. Example: device "en"/"US" and locale fr_FR pass the filter, the device fields become
     * "fr"/"FR" and updateLanguage runs. If language and country both match, the filter drops the
     * value and the observable completes without emitting.
     */
    fun updateLocale(locale: Locale): ObservableResult<Boolean> {
        // Keep a copy of the locale in the sdk config
        sdkConfig.locale = locale.clone() as Locale

        val update = Observable.just(deviceInfo.language)
                .filter { it != locale.language || deviceInfo.country != locale.country }
                .flatMap {
                    // The device fields are set from the cloned copy in sdkConfig, so later
                    // changes to the caller's Locale object have no effect.
                    deviceInfo.language = sdkConfig.locale.language
                    deviceInfo.country = sdkConfig.locale.country
                    updateAll.updateLanguage()
                }
                .subscribeOn(Schedulers.io())
        return ObservableResult(update)
    }

    override fun disconnect(): SdkResult<Boolean> {
        // No subscribeOn here, so the router call runs on whatever thread subscribes.
        val observable = vpnRouter.disconnect()
        return ObservableResult(observable)
    }

    override fun connectNearest(notification: VpnNotification, vpnRevokedNotification: VpnNotification, configuration: ConnectionConfiguration): SdkResult<Boolean> {
        // switchMap starts vpnRouter.connect for each configuration emitted and unsubscribes from
        // the earlier connection observable if another one arrives.
        val observable = createConnectToNearestConfiguration(notification, vpnRevokedNotification, configuration)
                .switchMap { vpnRouter.connect(it) }
        return ObservableResult(observable)
    }

    override fun connectToPop(pop: VpnPop, notification: VpnNotification, vpnRevokedNotification: VpnNotification, configuration: ConnectionConfiguration): SdkResult<Boolean> {
        // Same path as connectNearest, except that the load balancer is limited to the given pop's
        // name.
        val observable = createConnectToNearestConfiguration(pop, notification, vpnRevokedNotification, configuration)
                .switchMap { vpnRouter.connect(it) }
        return ObservableResult(observable)
    }

    override fun fetchProtocols(vpnProtocol: VpnProtocol, connectionProtocol: ConnectionProtocol, auth: Boolean): SdkResult<List<VpnPort>> {
        val observable: Observable<List<VpnPort>> = when (connectionProtocol) {
            // OPENVPN asks getOpenVpnPorts, and every other protocol asks getPorts. Both pass enum
            // toString() values, so renaming enum constants changes the strings sent. Each port
            // Int becomes a VpnPort.
            ConnectionProtocol.OPENVPN -> getProtocols.getOpenVpnPorts(ConnectionProtocol.OPENVPN.toString(), vpnProtocol.toString(), auth)
                    .map(OpenVpnProtocolMapper)
            else -> getProtocols.getPorts(connectionProtocol.toString(), vpnProtocol.toString(), auth)
                    .map(DefaultProtocolMapper)
        }
        return ObservableResult(observable)
    }

    override fun connectToServer(server: VpnServer, notification: VpnNotification, configuration: ConnectionConfiguration, vpnRevokedNotification: VpnNotification): SdkResult<Boolean> {
        // The server is used as given, with no load balancing. The login check happens inside
        // createConnectConfiguration.
        val observable = createConnectConfiguration(server, notification, configuration, vpnRevokedNotification)
                .switchMap { vpnRouter.connect(it) }
        return ObservableResult(observable)
    }

    fun getPopsSorted(sortPop: SortPop): SdkResult<List<VpnPop>> {
        // toList emits only after bySort completes, so a source that never completes never yields
        // the list.
        val observable = getPops.bySort(sortPop)
                .map(PopMapper())
                .toList()
                .subscribeOn(Schedulers.io())
        return ObservableResult(observable)
    }

    override fun searchPops(query: String): SdkResult<List<VpnPop>> {
        // byQuery emits lists. concatMap flattens each list in order, keeping the query's
        // ordering, before mapping each record and gathering all of them into one list.
        val observable = getPops.byQuery(query)
                .concatMap(ListToSingleMapper)
                .map(PopMapper())
                .toList()
                .subscribeOn(Schedulers.io())
        return ObservableResult(observable)
    }

    override fun signIn(username: String, password: String): ObservableResult<VpnLoginResponse> {
        // Login and updateAll.execute() run together, and zipWith emits only after both have
        // emitted. A failure in either triggers retryWhen, which resubscribes the whole chain,
        // login and update alike. On success the username is stored as the email.
        val response = authenticator.login(username, password)
                .map(LoginResponseMapper)
                .zipWith(updateAll.execute()) { response: VpnLoginResponse, _: Boolean ->
                    authInfo.setEmail(username)
                    authInfo.setLocale(password)
                    response
                }
                .retryWhen(RetryWithDelay(retryCount, retryDelay, TimeUnit.MILLISECONDS))
                .subscribeOn(Schedulers.io())

        return ObservableResult(response)
    }

    override fun getPop(countryCode: String, city: String): SdkResult<VpnPop> {
        // first() takes the first matching pop. With no match, RxJava's first() fails with
        // NoSuchElementException instead of completing empty.
        val response = getPops.byCountryAndCity(countryCode, city)
                .map(PopMapper())
                .first()
                .subscribeOn(Schedulers.io())
        return ObservableResult(response)
    }

    /**
     * Plain negation of the router's isConnected.
     */
    override fun isDisconnected(): Boolean = !vpnRouter.isConnected()

    override fun logout(): ObservableResult<Unit> {
        // The auth store is cleared as soon as logout is called. The account info is cleared only
        // when the returned observable is subscribed.
        authInfo.clearAll()

        val response = Observable.just(Unit)
                .map { accountInfo.clear() }

        return ObservableResult(response)
    }

    override val geoData: SdkResult<VpnGeoData>
        get() {
            // Emits the cached geoInfo values first. After that, each true value from the
            // connection observable triggers a new IP geo fetch, and false values are ignored.
            // switchMap drops an unfinished fetch when another true value arrives.
            val observable = vpnRouter.connectionObservable()
                    .filter(BooleanIdentity)
                    .switchMap { fetchIpGeo.fetch() }
                    .map(GeoResponseMapper)
                    .startWith(VpnGeoData(geoInfo.ip, geoInfo.latitude, geoInfo.longitude,
                            geoInfo.countryCode, geoInfo.city))
                    .subscribeOn(Schedulers.io())
            return ObservableResult(observable)
        }

    override val state: SdkResult<VpnState>
        get() {
            // combineLatest emits nothing until both router streams have emitted once, then emits
            // on every change of either one. The detailed state is a string resource id, resolved
            // through the context. Data usage is read again at each emission.
            val observable = Observable.combineLatest(
                    vpnRouter.vpnStateObservable(),
                    vpnRouter.detailedStateObservable()
            ) { state: Int, stateDescriptionRes: Int ->
                val description = context.getString(stateDescriptionRes)
                VpnState(state, description, VpnDataUsage(vpnRouter.dataUsage()))
            }
                    .subscribeOn(Schedulers.io())
            return ObservableResult(observable)
        }

    /**
     * Valid means only that the stored access expiry passes TokenValidator; the presence of a
     * token is not checked here, unlike isUserLoggedIn.
     */
    override fun isLoggedIn(): Boolean = TokenValidator.isValid(authInfo.accessExpireEpoch)

    override fun getTunnelState(): Int = vpnRouter.currentState()

    override val isVpnActive: Boolean
        get() = vpnRouter.isActive()

    /**
     * A snapshot of the stored auth values at call time; later store changes do not update it.
     */
    override fun getAuthenticationInfo(): VpnAuthInfo {
        return VpnAuthInfo(
                authInfo.token,
                authInfo.refreshToken,
                authInfo.accessExpireEpoch,
                authInfo.endEpoch,
                authInfo.accountUpdatedAt,
                authInfo.tokenType,
                authInfo.scope
        )
    }

    override fun getVpnCredentials(): VpnCredentials = VpnCredentials(authInfo.username, authInfo.password)

    /**
     * Blocks the calling thread until the detailed state stream emits, then resolves that resource
     * id to text.
     */
    override fun getDetailedStateText(): String {
        val detailedState = vpnRouter.detailedStateObservable().toBlocking().first()
        return context.getString(detailedState)
    }

    override fun getVpnConnectionInfo(): VpnConnectionInfo {
        // Blocks until the state stream emits and, in state 2, until both server and pop streams
        // have emitted. Any other state returns an empty VpnConnectionInfo.
        return vpnRouter.vpnStateObservable().first().flatMap { vpnState ->
            // Server and pop details are only looked up in vpn state 2
            if (vpnState == 2) {
                Observable.combineLatest(vpnRouter.currentServer(), vpnRouter.currentPop(), ServerPopCombiner)
            } else {
                Observable.just(VpnConnectionInfo())
            }
        }.toBlocking().first()
    }

    override fun updateCountries(): SdkResult<Unit> {
        // withTokenRefresh comes before subscribeOn, so the refresh and the repeated call also run
        // on the io scheduler.
        val observable = updateAll.updateCountries()
                .withTokenRefresh()
                .map { Unit }
                .subscribeOn(Schedulers.io())
        return ObservableResult(observable)
    }

    override fun getCountries(): SdkResult<List<VpnPop>> {
        // Sorted by country, ascending
        return getPopsSorted(SortPop(SortKey.COUNTRY, SortOrder.ASC))
    }

    /**
     * Checks only that a token is stored, with no expiry check. All three connect paths rely on
     * this check.
     */
    fun isUserLoggedIn(): Boolean = authInfo.token != null

    /**
     * Builds the vpn configuration for the server picked by the load balancer.
     */
    private fun createConnectToNearestConfiguration(notification: VpnNotification, vpnRevokedNotification: VpnNotification, configuration: ConnectionConfiguration)
            : Observable<VpnConfiguration> {
        // isUserLoggedIn() is evaluated when this method is called. When it is false, the stream
        // fails with NotLoggedInException before the load balancer is asked. ServerMapper turns
        // the balancer's result into the server type that VpnConfigurationFactory takes.
        val observable = Observable.just(isUserLoggedIn())
                .flatMap {
                    if (!it) {
                        Observable.error(NotLoggedInException())
                    } else {
                        loadBalance.findServer()
                    }
                }
                .map(ServerMapper())
                .map { VpnConfigurationFactory.create(it, notification, vpnRevokedNotification, configuration, sdkConfig) }
        return observable
    }

    /**
     * Builds the vpn configuration for the server picked by the load balancer within the given pop.
     */
    private fun createConnectToNearestConfiguration(pop: VpnPop, notification: VpnNotification, vpnRevokedNotification: VpnNotification, configuration: ConnectionConfiguration)
            : Observable<VpnConfiguration> {
        // Same login gate as the nearest-server version, with the search limited to pop.name.
        return Observable.just(isUserLoggedIn())
                .flatMap {
                    if (!it) {
                        Observable.error(NotLoggedInException())
                    } else {
                        loadBalance.findServerInPop(pop.name)
                    }
                }
                .map(ServerMapper())
                .map { VpnConfigurationFactory.create(it, notification, vpnRevokedNotification, configuration, sdkConfig) }
    }

    /**
     * Builds the vpn configuration for the given server.
     */
    private fun createConnectConfiguration(server: VpnServer, notification: VpnNotification, configuration: ConnectionConfiguration, vpnRevokedNotification: VpnNotification)
            : Observable<VpnConfiguration> {
        // The configuration is built inside the flatMap, so the factory runs only at subscription
        // and only when a token is stored.
        return Observable.just(isUserLoggedIn())
                .flatMap {
                    if (!it) {
                        Observable.error(NotLoggedInException())
                    } else {
                        Observable.just<VpnConfiguration>(VpnConfigurationFactory.create(server, notification, vpnRevokedNotification, configuration, sdkConfig))
                    }
                }
    }

    /**
     * Observable that refreshes the access token.
     *
     * If refreshing fails with a [GenericApiException], logs in again with the credentials.
     */
    private fun refreshAccessToken(username: String, password: String): Observable<VpnLoginResponse> {
        // Without a stored access token this is a full login with the given credentials; the
        // refresh token is passed as stored. Only a GenericApiException falls back to a full
        // login; any other error is passed on unchanged.
        val token = authInfo.token ?: return authenticator.login(username, password).flatMap(LoginResponseToSession)
        // The stored refresh token is sent with the current access token. When the fallback login
        // runs, its response goes through the same LoginResponseToSession step as a successful
        // refresh.
        val call = authenticator
                .refreshAccessToken(authInfo.refreshToken, token)
                .onErrorResumeNext { error ->
                    if (error is GenericApiException) {
                        // The log line includes the error message only when one is present.
                        val message = error.message
                        if (message != null) {
                            Logger.info("Error while trying to refresh token. $message")
                        } else {
                            Logger.info("Error while trying to refresh token")
                        }
                        authenticator.login(username, password)
                    } else {
                        Observable.error(error)
                    }
                }
                .flatMap(LoginResponseToSession)
        return call
    }

    /**
     * Refreshes the access token with the stored credentials and repeats the call when it
     * fails with an unauthorized or retry server error.
     */
    private fun <T> Observable<T>.withTokenRefresh(): Observable<T> {
        // Only ServerUnauthorizedException and ServerRetryException lead to a refresh, and the
        // credentials come from the auth store, not from the caller. If either credential is null,
        // or the error is of any other type, the original error passes through.
        return onErrorResumeNext { error ->
            if (error is ServerErrorConverter.ServerUnauthorizedException || error is ServerErrorConverter.ServerRetryException) {
                Logger.info("Token auth failed, trying to refresh token")
                val username = authInfo.username
                val password = authInfo.password
                if (username != null && password != null) {
                    refreshAccessToken(username, password)
                            .flatMap {
                                Logger.info("Success refreshing token. Repeating API call...")
                                // Once the refresh emits, the original call is subscribed again,
                                // once, so the whole upstream request runs a second time and its
                                // error, if any, reaches the subscriber.
                                this@withTokenRefresh
                            }
                } else {
                    Logger.warn("Failed to refresh token: empty credentials")
                    Observable.error<T>(error)
                }
            } else {
                Observable.error<T>(error)
            }
        }
    }

    /**
     * Used as a filter so that only true connection events trigger a geo fetch.
     */
    private object BooleanIdentity : Func1<Boolean, Boolean> {

        override fun call(isTrue: Boolean): Boolean {
            return isTrue
        }
    }

    /**
     * Wraps each port number in a VpnPort, keeping the order of the list.
     */
    private object DefaultProtocolMapper : Func1<List<Int>, List<VpnPort>> {

        override fun call(ports: List<Int>): List<VpnPort> {
            return ports.map { VpnPort(it) }
        }
    }

    /**
     * Same conversion as DefaultProtocolMapper, applied to the OpenVPN port list.
     */
    private object OpenVpnProtocolMapper : Func1<List<Int>, List<VpnPort>> {

        override fun call(ports: List<Int>): List<VpnPort> {
            return ports.map { VpnPort(it) }
        }
    }

    /**
     * Splits one list of records into single emissions, in list order, so that each record can be
     * mapped on its own.
     */
    private object ListToSingleMapper : Func1<List<PopRecord>, Observable<PopRecord>> {

        override fun call(pops: List<PopRecord>): Observable<PopRecord> {
            return Observable.from(pops)
        }
    }

    /**
     * Used with map in signIn, where the login response is converted directly.
     */
    private object LoginResponseMapper : Func1<LoginResponse, VpnLoginResponse> {

        override fun call(loginResponse: LoginResponse): VpnLoginResponse {
            return VpnLoginResponse(loginResponse)
        }

    }

    /**
     * Returns an Observable so it can be used with flatMap after a refresh or login.
     */
    private object LoginResponseToSession : Func1<LoginResponse, Observable<VpnLoginResponse>> {

        override fun call(loginResponse: LoginResponse): Observable<VpnLoginResponse> {
            return Observable.just(VpnLoginResponse(loginResponse))
        }

    }

    /**
     * Takes the server's name and IP, and the pop's city, country code and country.
     */
    private object ServerPopCombiner : Func2<ServerEntity, PopEntity, VpnConnectionInfo> {

        override fun call(server: ServerEntity, pop: PopEntity): VpnConnectionInfo {
            return VpnConnectionInfo(
                    server.name,
                    server.ipAddress,
                    pop.city,
                    pop.countryCode,
                    pop.country
            )
        }

    }

    /**
     * Copies the fetched IP and the location fields into the SDK's geo model.
     */
    private object GeoResponseMapper : Func1<IpGeoResponse, VpnGeoData> {

        override fun call(response: IpGeoResponse): VpnGeoData {
            return with(response) {
                VpnGeoData(
                        ip,
                        location.latitude,
                        location.longitude,
                        location.countryCode,
                        location.city
                )
            }
        }

    }

    /**
     * Error handler for the locale update started in create; errors are logged and not rethrown.
     */
    private object LambdaErrorLogger : (Throwable) -> Unit {

        override fun invoke(throwable: Throwable) {
            Logger.error(throwable, "Error while trying to update countries language")
        }
    }

    /**
     * Success handler for that update; the Boolean result is ignored.
     */
    private object LambdaBooleanConsumer : (Boolean) -> Unit {

        override fun invoke(p1: Boolean) {}
    }

    companion object : VpnSdkFactory {

        /**
         * Replaced on every create call, so it holds only the component from the most recent
         * create.
         */
        private lateinit var COMPONENT: VpnSdkComponent

        /**
         * Creates the VpnManager to be used throughout the application.
         *
         * @param context the application in which the methods should be used
         * @param sdkConfig includes settings needed for http client
         * @return the default implementation of the [VpnSdk]
         */
        override fun create(context: Application, sdkConfig: SdkConfig): VpnSdk {
            // Injection must finish before updateLocale runs, because that method uses sdkConfig,
            // deviceInfo and updateAll.
            val vpnManager = VpnManager(context)
            val module = VpnSdkModule(context, sdkConfig)
            COMPONENT = DaggerVpnSdkComponent.builder()
                    .vpnSdkModule(module)
                    .build()

            COMPONENT.inject(vpnManager)

            // A single loggingEnabled flag switches all four loggers.
            Logger.setEnabled(sdkConfig.loggingEnabled)
            ConnectionLogger.setEnabled(sdkConfig.loggingEnabled)
            ServiceLogger.setEnabled(sdkConfig.loggingEnabled)
            NetworkLogger.setEnabled(sdkConfig.loggingEnabled)

            // The update is subscribed here and not returned. Its errors go only to
            // LambdaErrorLogger, and create returns without waiting for it.
            vpnManager.updateLocale(sdkConfig.locale)
                    .subscribe(LambdaBooleanConsumer, LambdaErrorLogger)

            return vpnManager
        }
    }

}
