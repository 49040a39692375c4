/*
 * Answers sorted, searched and location queries over the pops held in ServerListCache. Each query
 * is deferred, so it reads the cache when subscribed rather than when called, and sees whatever
 * UpdateAll last stored.
 */
package app.vpn.core.data.usecase.query;

import app.domain.sort.SortClause;
import app.vpn.core.storage.database.model.PopRecord;
import app.vpn.mapping.cache.ServerListCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;

/**
 * Queries over the kept pops.
 */
public final class GetPops {
    private final ServerListCache cache;

    public GetPops(ServerListCache cache) {
        this.cache = cache;
    }

    /** Every pop, one by one, in the clause's order. */
    public Observable<PopRecord> bySort(final SortClause sort) {
        return Observable.defer(() -> {
            // Sorting a copy leaves the cache's own list in its order.
            List<PopRecord> pops = new ArrayList<>(cache.getPops());
            // Keys compare ignoring case; the column name picks city, name or, for any other
            // value, country.
            Comparator<PopRecord> comparator = Comparator.comparing(pop -> column(pop, sort.getColumn()), String.CASE_INSENSITIVE_ORDER);
            // Collections.sort is stable, so pops with equal keys keep their cache order even when
            // the comparator is reversed.
            Collections.sort(pops, sort.isDescending() ? comparator.reversed() : comparator);
            return Observable.from(pops);
        });
    }

    /**
     * The pops whose name, city or country is the query, ignoring case. A whole name, so that a
     * country's search ("India") finds no pop of another one ("Indianapolis").
     */
    public Observable<List<PopRecord>> byQuery(final String query) {
        return Observable.defer(() -> {
            List<PopRecord> found = new ArrayList<>();
            for (PopRecord pop : cache.getPops()) {
                // equalsIgnoreCase returns false for a null argument, so a null query finds
                // nothing.
                if (pop.getName().equalsIgnoreCase(query) || pop.getCity().equalsIgnoreCase(query)
                        || pop.getCountry().equalsIgnoreCase(query)) {
                    found.add(pop);
                }
            }
            // Emits one list, empty when nothing matches, unlike the other queries, which emit
            // pops one by one.
            return Observable.just(found);
        });
    }

    /** The pops of the city in the country, if any. */
    public Observable<PopRecord> byCountryAndCity(final String countryCode, final String city) {
        return Observable.defer(() -> {
            List<PopRecord> found = new ArrayList<>();
            for (PopRecord pop : cache.getPops()) {
                // Both the code and the city must match, ignoring case; with no match the
                // Observable completes with no item.
                if (pop.getCountryCode().equalsIgnoreCase(countryCode) && pop.getCity().equalsIgnoreCase(city)) {
                    found.add(pop);
                }
            }
            return Observable.from(found);
        });
    }

    /**
     * Maps a sort column name to a pop field; unknown names sort by country.
     */
    private static String column(PopRecord pop, String column) {
        switch (column) {
            case "pop_table_city":
                return pop.getCity();
            case "pop_table_name":
                return pop.getName();
            default:
                return pop.getCountry();
        }
    }
}
