/*
 * One create call builds the SDK from the Application and its config.
 */
package app.vpn.sdk

import android.app.Application
import app.vpn.core.sdk.config.SdkConfig

/**
 * Creates the [VpnSdk]; [VpnManager]'s companion is the implementation.
 */
interface VpnSdkFactory {

    fun create(context: Application, sdkConfig: SdkConfig): VpnSdk
}
