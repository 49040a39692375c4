package app.billing.gateway;

import app.model.ConnectionStatus;
import app.model.IpGeoLocationInfo;
import app.model.Server;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * observeConnection returns an Observable, unlike the Rx types of the other members.
 */
public interface BillingGateway {
    Observable<ConnectionStatus> observeConnection();

    Completable startConnection();

    Completable endConnection();

    Single<Boolean> isConnected();

    Single<Server> getServer();

    Single<IpGeoLocationInfo> getIpGeoLocationInfo();

    Single<ConnectionStatus> getConnectionStatus();
}
