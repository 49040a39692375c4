/*
 * A fragment bound to a HomeSummaryPresenter. It builds the server list with a ServersAdapter,
 * forwards row taps and the refresh button to the presenter, and shows whatever the presenter
 * returns. Once the presenter reports a saved location, the navigator moves back to home.
 */
package com.velvivia.consumervpn.presentation.features.home.drawer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ServerLocation;

import com.fastervpn.R;
import com.velvivia.consumervpn.presentation.base.PresenterFragment;
import com.velvivia.consumervpn.presentation.di.ComponentManager;
import com.velvivia.consumervpn.presentation.features.home.servers.ServersAdapter;
import com.velvivia.consumervpn.presentation.features.home.summary.HomeSummaryPresenter;
import com.velvivia.consumervpn.presentation.features.home.summary.HomeSummaryView;
import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

import java.util.List;

/**
 * The servers tab: the list of locations and a refresh button. Choosing a location goes back to
 * the connect tab.
 */
public final class HomeDrawer extends PresenterFragment<HomeSummaryPresenter> implements HomeSummaryView {

    /**
     * Left package-private so HomeDrawerMembersInjector, in this package, can write it.
     */
    FeatureNavigator navigator;

    private ServersAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs in onAttach, before onCreateView builds the list; the cast throws
        // ClassCastException if the host activity is not an AppCompatActivity.
        ComponentManager.INSTANCE.createActivityComponent((AppCompatActivity) requireActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home_drawer, container, false);
        // A new adapter for each created view; each chosen row's location goes straight to the
        // presenter, which saves it.
        adapter = new ServersAdapter(location -> getPresenter().selectLocation(location));
        RecyclerView list = root.findViewById(R.id.fragment_servers_list_recycler);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        return root;
    }

    @Override
    public void initViews() {
        // requireView throws if called before onCreateView has returned its view.
        requireView().findViewById(R.id.button_refresh).setOnClickListener(view -> getPresenter().refresh());
    }

    @Override
    public void bindViews() {
        getPresenter().attachView(this);
    }

    @Override
    public void showServers(List<ServerLocation> locations, ServerLocation selected) {
        // New data hides any earlier error text before the list is replaced.
        requireView().findViewById(R.id.text_view_servers_error).setVisibility(View.GONE);
        adapter.setLocations(locations, selected);
    }

    @Override
    public void showServersError() {
        requireView().findViewById(R.id.text_view_servers_error).setVisibility(View.VISIBLE);
    }

    @Override
    public void showLocationSelected() {
        // Called only after the presenter has saved the choice, so the connect tab reads the new
        // location.
        navigator.navigateToHome();
    }
}
