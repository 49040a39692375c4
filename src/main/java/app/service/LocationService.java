package app.service;

import app.model.ServerLocation;

import i.b.b;
import i.b.j_2;

import java.util.List;

/**
 * refresh and clear act on the server location list that getLocations yields.
 */
public interface LocationService {
    b refresh();
    b clear();

    j_2<List<ServerLocation>> getLocations();
}
