/*
 * Declares the SDK's public calls, most of which return an SdkResult that runs when started or
 * subscribed. The sign-in calls come first, then connect and disconnect, then state and geo data,
 * then the pop list and protocol queries; VpnManager implements the interface.
 */
package app.vpn.sdk

import app.vpn.core.sdk.model.ConnectionConfiguration
import app.vpn.core.sdk.model.ConnectionProtocol
import app.vpn.core.sdk.model.VpnAuthInfo
import app.vpn.core.sdk.model.VpnConnectionInfo
import app.vpn.core.sdk.model.VpnCredentials
import app.vpn.core.sdk.model.VpnGeoData
import app.vpn.core.sdk.model.VpnLoginResponse
import app.vpn.core.sdk.model.VpnNotification
import app.vpn.core.sdk.model.VpnPop
import app.vpn.core.sdk.model.VpnPort
import app.vpn.core.sdk.model.VpnProtocol
import app.vpn.core.sdk.model.VpnServer
import app.vpn.core.sdk.model.VpnState
import app.vpn.core.sdk.result.SdkResult

/**
 * The VPN SDK: sign-in and session, the server list, and the tunnel's connect, disconnect and
 * state. [VpnManager] is its implementation.
 */
interface VpnSdk {

    /** Logs in with the stored session while its token is valid, else refreshes it. */
    fun login(username: String, password: String): SdkResult<VpnLoginResponse>

    /** Full login with the credentials, which are kept for later token refreshes. */
    fun signIn(username: String, password: String): SdkResult<VpnLoginResponse>

    fun logout(): SdkResult<Unit>

    fun isLoggedIn(): Boolean

    fun getAuthenticationInfo(): VpnAuthInfo

    /** The VPN credentials kept by the last sign in; each may be null. */
    fun getVpnCredentials(): VpnCredentials

    /**
     * Each connect call takes the running-tunnel notification, the one for a revoked VPN, and the
     * settings that VpnConfigurationFactory turns into a tunnel configuration.
     */
    fun connectNearest(notification: VpnNotification, vpnRevokedNotification: VpnNotification, configuration: ConnectionConfiguration): SdkResult<Boolean>

    fun connectToPop(pop: VpnPop, notification: VpnNotification, vpnRevokedNotification: VpnNotification, configuration: ConnectionConfiguration): SdkResult<Boolean>

    /**
     * Here the order differs from the other connect calls: configuration comes before
     * vpnRevokedNotification.
     */
    fun connectToServer(server: VpnServer, notification: VpnNotification, configuration: ConnectionConfiguration, vpnRevokedNotification: VpnNotification): SdkResult<Boolean>

    fun disconnect(): SdkResult<Boolean>

    fun isDisconnected(): Boolean

    /**
     * This is the negation of isDisconnected, so any state that is not disconnected counts as
     * connected.
     */
    fun isConnected(): Boolean = !isDisconnected()

    val isVpnActive: Boolean

    /** The tunnel state: 0 disconnected, 1 connecting, 2 connected, 3 error. */
    fun getTunnelState(): Int

    /** State changes with their description and data usage. */
    val state: SdkResult<VpnState>

    fun getDetailedStateText(): String

    /** Geo data of the public IP, again on every connect. */
    val geoData: SdkResult<VpnGeoData>

    /**
     * Returns a plain value rather than an SdkResult; the no-argument VpnConnectionInfo holds only
     * empty strings.
     */
    fun getVpnConnectionInfo(): VpnConnectionInfo

    fun getCountries(): SdkResult<List<VpnPop>>

    fun updateCountries(): SdkResult<Unit>

    fun searchPops(query: String): SdkResult<List<VpnPop>>

    fun getPop(countryCode: String, city: String): SdkResult<VpnPop>

    fun fetchProtocols(vpnProtocol: VpnProtocol, connectionProtocol: ConnectionProtocol, auth: Boolean): SdkResult<List<@JvmWildcard VpnPort>>
}
