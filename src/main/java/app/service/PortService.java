package app.service;

import app.model.Port;
import app.model.TransportProtocol;

import i.b.j_2;

import java.util.List;

/**
 * useCache is passed straight through; the protocol selects TCP or UDP ports.
 */
public interface PortService {
    j_2<List<Port>> getPorts(TransportProtocol transportProtocol, boolean useCache);
}
