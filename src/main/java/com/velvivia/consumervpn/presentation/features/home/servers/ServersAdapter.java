/*
 * Turns a flat list of server locations into grouped rows. setLocations groups countries with
 * their cities, then rebuildRows flattens them into rows, which every adapter callback indexes by
 * position. Expansion is remembered by country code across reloads. Each holder reports taps back
 * through onItemClick, which either toggles a country or forwards a location to the listener.
 */
package com.velvivia.consumervpn.presentation.features.home.servers;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.location.model.CityAndCountryServerLocation;
import app.location.model.CountryServerLocation;
import app.location.model.FastestServerLocation;
import app.model.ServerLocation;
import app.resources.ViewIds;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The server list: the fastest row, then one row per country in the order the locations come, each
 * followed by its cities while it is expanded. A tap on a row selects its location; a tap on a
 * country's cities button expands or collapses it.
 */
public final class ServersAdapter extends RecyclerView.Adapter<ServerRowViewHolder<?>>
        implements ServerRowViewHolder.RowCallback {

    public interface LocationListener {
        void onLocationSelected(ServerLocation location);
    }

    /**
     * Taken from a throwaway instance so the constant always matches whatever type FastestRowItem
     * reports.
     */
    private static final int FASTEST = new FastestRowItem(false, false).getViewType();
    /**
     * Must equal the hash CountryRowItem returns; otherwise country rows would get city holders.
     */
    private static final int COUNTRY = "ServerCountryRow".hashCode();

    private final LocationListener listener;
    /**
     * Country codes of expanded countries; the set outlives setLocations, so a reload keeps the
     * same countries open.
     */
    private final Set<String> expandedCountries = new HashSet<>();
    private FastestRowItem fastestRow = new FastestRowItem(false, false);
    private List<CountryRowItem> countryRows = new ArrayList<>();
    /**
     * Flattened rows as displayed; position n in the list is rows.get(n).
     */
    private final List<ServerRowItem> rows = new ArrayList<>();

    public ServersAdapter(LocationListener listener) {
        this.listener = listener;
    }

    public void setLocations(List<ServerLocation> locations, ServerLocation selected) {
        // LinkedHashMap keeps countries in first-seen order, which becomes the row order.
        Map<String, CountryRowItem.Country> countries = new LinkedHashMap<>();
        Map<String, List<CityRowItem>> cities = new LinkedHashMap<>();
        // Locations of any other type, such as the fastest one, match neither branch and are
        // skipped.
        for (ServerLocation location : locations) {
            String countryCode;
            if (location instanceof CountryServerLocation) {
                CountryServerLocation country = (CountryServerLocation) location;
                countryCode = country.getCountryCode();
                // A later country entry with the same code replaces the stored name but keeps its
                // position.
                countries.put(countryCode, new CountryRowItem.Country(country.getCountry(), countryCode));
            } else if (location instanceof CityAndCountryServerLocation) {
                CityAndCountryServerLocation city = (CityAndCountryServerLocation) location;
                countryCode = city.getCountryCode();
                // A city whose country has no entry of its own still creates the country row.
                if (!countries.containsKey(countryCode)) {
                    countries.put(countryCode, new CountryRowItem.Country(city.getCountry(), countryCode));
                }
                if (!cities.containsKey(countryCode)) {
                    cities.put(countryCode, new ArrayList<>());
                }
                cities.get(countryCode).add(new CityRowItem(city, city.equals(selected)));
            }
        }
        List<CountryRowItem> countryItems = new ArrayList<>();
        for (CountryRowItem.Country country : countries.values()) {
            // Countries without cities get an empty list. Example: [France, Paris (FR), Germany]
            // with FR expanded gives the rows fastest, France, Paris, Germany.
            List<CityRowItem> countryCities = cities.containsKey(country.getLocation().getCountryCode())
                    ? cities.get(country.getLocation().getCountryCode()) : new ArrayList<>();
            countryItems.add(new CountryRowItem(country, countryCities,
                    country.getLocation().equals(selected),
                    expandedCountries.contains(country.getLocation().getCountryCode())));
        }
        // The fastest row is selected only when the selection itself is a FastestServerLocation.
        fastestRow = new FastestRowItem(selected instanceof FastestServerLocation, false);
        countryRows = countryItems;
        rebuildRows();
    }

    private void rebuildRows() {
        rows.clear();
        rows.add(fastestRow);
        for (CountryRowItem country : countryRows) {
            rows.add(country);
            if (country.isExpanded()) {
                rows.addAll(country.getCities());
            }
        }
        // Every change redraws the whole list; no item-level change is reported.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).getViewType();
    }

    @Override
    public ServerRowViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than fastest and country gets a city holder.
        if (viewType == FASTEST) {
            return new FastestRowViewHolder(parent);
        } else if (viewType == COUNTRY) {
            return new CountryRowViewHolder(parent);
        }
        return new CityRowViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ServerRowViewHolder<?> holder, int position) {
        // Clears the previous binding's listener before the new one is set.
        holder.unbind();
        ServerRowItem item = rows.get(position);
        if (holder instanceof FastestRowViewHolder) {
            ((FastestRowViewHolder) holder).bind((FastestRowItem) item, this);
        } else if (holder instanceof CountryRowViewHolder) {
            ((CountryRowViewHolder) holder).bind((CountryRowItem) item, this);
        } else {
            ((CityRowViewHolder) holder).bind((CityRowItem) item, this);
        }
    }

    @Override
    public void onViewRecycled(ServerRowViewHolder<?> holder) {
        holder.unbind();
    }

    @Override
    public void onItemClick(View view, int position, ServerRowItem item) {
        // A tap on a country's cities button only toggles it; a tap anywhere else on the row
        // selects the country.
        if (item instanceof CountryRowItem && view.getId() == ViewIds.citiesButton) {
            CountryRowItem country = (CountryRowItem) item;
            String countryCode = country.getCountry().getLocation().getCountryCode();
            // The item and the set change together, so the next setLocations keeps this state.
            country.setExpanded(!country.isExpanded());
            if (country.isExpanded()) {
                expandedCountries.add(countryCode);
            } else {
                expandedCountries.remove(countryCode);
            }
            rebuildRows();
        } else if (item instanceof CountryRowItem) {
            listener.onLocationSelected(((CountryRowItem) item).getCountry().getLocation());
        } else if (item instanceof CityRowItem) {
            listener.onLocationSelected(((CityRowItem) item).getLocation());
        } else {
            // Any other item is the fastest row.
            listener.onLocationSelected(new FastestServerLocation());
        }
    }
}
