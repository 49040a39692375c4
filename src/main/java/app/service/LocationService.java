/*
 * Refreshes, clears and reads server locations; getLocations is a Maybe, so it may complete
 * without a list.
 */
package app.service;

import app.model.ServerLocation;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.List;

public interface LocationService {
    Completable refresh();
    Completable clear();

    Maybe<List<ServerLocation>> getLocations();
}
