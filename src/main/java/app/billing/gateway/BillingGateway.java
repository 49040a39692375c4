package app.billing.gateway;

import app.model.ConnectionStatus;
import app.model.IpGeoLocationInfo;
import app.model.Server;

import i.b.p_2;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * observeConnection returns p_2, unlike the Rx types of the other members.
 */
public interface BillingGateway {
    p_2<ConnectionStatus> observeConnection();

    Completable startConnection();

    Completable endConnection();

    Single<Boolean> isConnected();

    Single<Server> getServer();

    Single<IpGeoLocationInfo> getIpGeoLocationInfo();

    Single<ConnectionStatus> getConnectionStatus();
}
