/*
 * Lists ports for one transport protocol, optionally from cache; the Maybe may complete empty.
 */
package app.service;

import app.model.Port;
import app.model.TransportProtocol;

import io.reactivex.Maybe;

import java.util.List;

public interface PortService {
    Maybe<List<Port>> getPorts(TransportProtocol transportProtocol, boolean useCache);
}
