/*
 * Answers port queries by asking the VPN SDK for OpenVPN ports of the mapped transport protocol
 * and reshaping the result into domain Ports. getPorts chains the SDK single, error mapping,
 * per-item flattening and mapping, collection and an emptiness filter; mapThrowable supplies the
 * error mapping through this repository's own NetworkExceptionMapper.
 */
package app.vpn.protocol.servers;

import app.billing.RxConvertersKt;
import app.model.Port;
import app.model.TransportProtocol;
import app.service.PortService;
import app.vpn.error.mapper.ExceptionMapper;
import app.vpn.error.mapper.NetworkExceptionMapper;
import app.vpn.mapping.VpnMappers;
import app.vpn.sdk.VpnSdk;
import app.vpn.core.sdk.model.ConnectionProtocol;
import app.vpn.core.sdk.model.VpnPort;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Fetches the ports available for a transport protocol from the VPN SDK
 */
public final class VpnServerRepository implements PortService, ExceptionMapper {

  private final NetworkExceptionMapper errorMapper;
  private final VpnSdk vpnSdk;

  public VpnServerRepository(VpnSdk vpnSdk) {
    Intrinsics.checkParameterIsNotNull(vpnSdk, "vpnSdk");
    this.errorMapper = new NetworkExceptionMapper();
    this.vpnSdk = vpnSdk;
  }

  @Override
  public Maybe<List<Port>> getPorts(TransportProtocol protocol, boolean forceRefresh) {
    Intrinsics.checkParameterIsNotNull(protocol, "protocol");

    // The connection protocol is fixed to OPENVPN whatever protocol the caller passes;
    // forceRefresh goes straight to the SDK.
    Maybe<List<Port>> ports = RxConvertersKt.toSingle(vpnSdk.fetchProtocols(VpnMappers.toVpnProtocol(protocol), ConnectionProtocol.OPENVPN, forceRefresh))
        .onErrorResumeNext(new Function<Throwable, SingleSource<? extends List<? extends VpnPort>>>() {
          @Override
          public final Single<List<VpnPort>> apply(Throwable it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            // Error mapping sits before the flattening, so only SDK failures are translated; a
            // null list rejected by ServerListValidator surfaces unmapped.
            return Single.error(mapThrowable(it));
          }
        })
        .flattenAsObservable(ServerListValidator.INSTANCE)
        .map(ServerLocationMapper.INSTANCE)
        .toList()
        .flatMapMaybe(VpnListFilter.INSTANCE);
    Intrinsics.checkExpressionValueIsNotNull(ports, "vpnSdk.fetchAvailableVpn\u2026          }\n            }");
    return ports;
  }

  @Override
  public Throwable mapThrowable(Throwable throwable) {
    Intrinsics.checkParameterIsNotNull(throwable, "throwable");
    return errorMapper.mapThrowable(throwable);
  }
}
