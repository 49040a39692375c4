/*
 * Renders the connection state the presenter pushes and forwards taps back to the presenter. Each
 * state method rewrites the shared widgets: the state view, the state label and the two buttons.
 * showProgress and hideProgress switch between the dots animation and the label. hideProgress
 * reads the state view to decide which button to show, so its result depends on the last state
 * set. A connect tap goes through the system's VPN consent first.
 */
package com.velvivia.consumervpn.presentation.features.home.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fastervpn.R;
import com.velvivia.consumervpn.presentation.base.PresenterFragment;
import com.velvivia.consumervpn.presentation.di.ComponentManager;
import com.velvivia.consumervpn.presentation.features.home.connection.anim.text.ThreeDotsTextAnimation;
import com.velvivia.consumervpn.presentation.features.widget.ConnectionStateView;
import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

/**
 * The connect tab: the connection state with its animation, the chosen location, the connected
 * server, the public IP and the connect and disconnect buttons. A tap on the location opens the
 * server list.
 */
public final class DashboardFragment extends PresenterFragment<DashboardPresenter> implements DashboardView {

    /**
     * The request code that ties the consent result back to this fragment in onActivityResult.
     */
    private static final int REQUEST_VPN_CONSENT = 1;

    FeatureNavigator navigator;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs at attach, before onCreateView, so injection finishes before any view or listener
        // is set up.
        ComponentManager.INSTANCE.createActivityComponent((AppCompatActivity) requireActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_dashboard, container, false);
    }

    @Override
    public void initViews() {
        // Needs the inflated view; requireView throws IllegalStateException if onCreateView has
        // not returned a view yet.
        requireView().findViewById(R.id.button_connect).setOnClickListener(view -> connect());
        requireView().findViewById(R.id.button_disconnect).setOnClickListener(view -> getPresenter().disconnect());
        requireView().findViewById(R.id.text_view_location_selected).setOnClickListener(view -> navigator.navigateToServers());
    }

    /**
     * Android asks the user to allow the app's VPN before its first connection; the connection
     * starts once the user has allowed it.
     */
    private void connect() {
        // VpnService.prepare returns null when the app already holds VPN consent; otherwise it
        // returns the system activity that asks the user for it.
        Intent consent = VpnService.prepare(requireContext());
        if (consent != null) {
            // Started from the fragment so that the result comes back to this fragment's
            // onActivityResult.
            startActivityForResult(consent, REQUEST_VPN_CONSENT);
        } else {
            getPresenter().connect();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK connects. If the user declines, nothing happens and the buttons stay as
        // they were.
        if (requestCode == REQUEST_VPN_CONSENT && resultCode == Activity.RESULT_OK) {
            getPresenter().connect();
        }
    }

    @Override
    public void bindViews() {
        getPresenter().attachView(this);
    }

    private TextView text(int id) {
        return requireView().findViewById(id);
    }

    /**
     * Shared by the four state methods. The state view is set only when the state differs, so a
     * repeated state leaves it untouched. For example, showDisconnected sets DISCONNECTED, shows
     * the connect button, hides the disconnect button, and hides the connected-location and server
     * rows. When connected is true, those rows keep whatever showLocation and showServerInfo last
     * set.
     */
    private void showState(ConnectionStateView.ConnectionState state, int labelId, boolean connected) {
        ConnectionStateView stateView = requireView().findViewById(R.id.view_connection_state);
        if (stateView.getState() != state) {
            stateView.setConnectionState(state);
        }
        ThreeDotsTextAnimation connecting = requireView().findViewById(R.id.text_view_connecting_text);
        if (connecting.getVisibility() == View.VISIBLE) {
            // This is ThreeDotsTextAnimation's own boolean setVisibility, not View's int version.
            connecting.setVisibility(false);
        }
        text(R.id.text_view_state).setVisibility(View.VISIBLE);
        text(R.id.text_view_state).setText(labelId);
        requireView().findViewById(R.id.button_connect).setVisibility(connected ? View.GONE : View.VISIBLE);
        requireView().findViewById(R.id.button_disconnect).setVisibility(connected ? View.VISIBLE : View.GONE);
        if (!connected) {
            text(R.id.text_view_connected_location).setVisibility(View.GONE);
            text(R.id.text_view_server).setVisibility(View.GONE);
        }
    }

    @Override
    public void showUnknown() {
        showState(ConnectionStateView.ConnectionState.UNSET, R.string.dashboard_state_unknown, false);
    }

    @Override
    public void showNoConnection() {
        showState(ConnectionStateView.ConnectionState.ERROR, R.string.dashboard_state_no_connection, false);
    }

    @Override
    public void showConnected() {
        showState(ConnectionStateView.ConnectionState.CONNECTED, R.string.dashboard_state_connected, true);
    }

    @Override
    public void showDisconnected() {
        showState(ConnectionStateView.ConnectionState.DISCONNECTED, R.string.dashboard_state_disconnected, false);
    }

    @Override
    public void showLocation(String city, String country) {
        text(R.id.text_view_connected_location).setText(
                getString(R.string.dashboard_label_connected_location, city, country));
        // Stays visible until the next non-connected state hides it in showState.
        text(R.id.text_view_connected_location).setVisibility(View.VISIBLE);
    }

    @Override
    public void showIpDetails(String ip, String city, String countryCode) {
        // Only the text changes here; nothing in this fragment ever changes the visibility of
        // these two rows.
        text(R.id.text_view_ip).setText(getString(R.string.dashboard_label_ip, ip));
        text(R.id.text_view_location).setText(getString(R.string.dashboard_label_ip_location, city, countryCode));
    }

    @Override
    public void showServerInfo(String ipAddress, String load) {
        // When both the address and the load are given, dashboard_label_server_load is used. When
        // the load is null, dashboard_label_server is used with the address alone.
        text(R.id.text_view_server).setText(load != null
                ? getString(R.string.dashboard_label_server_load, ipAddress, load)
                : getString(R.string.dashboard_label_server, ipAddress));
        text(R.id.text_view_server).setVisibility(View.VISIBLE);
    }

    /**
     * The dashboard has no kill switch control, so there is nothing to show.
     */
    @Override
    public void setKillSwitchEnabled(boolean enabled) {
    }

    @Override
    public void showProgress() {
        ConnectionStateView stateView = requireView().findViewById(R.id.view_connection_state);
        // As in showState, the view is updated only when the state actually changes.
        if (stateView.getState() != ConnectionStateView.ConnectionState.CONNECTING) {
            stateView.setConnectionState(ConnectionStateView.ConnectionState.CONNECTING);
        }
        text(R.id.text_view_state).setVisibility(View.GONE);
        ThreeDotsTextAnimation connecting = requireView().findViewById(R.id.text_view_connecting_text);
        if (connecting.getVisibility() != View.VISIBLE) {
            connecting.setVisibility(true);
        }
        // While connecting, only the disconnect button is offered.
        requireView().findViewById(R.id.button_connect).setVisibility(View.GONE);
        requireView().findViewById(R.id.button_disconnect).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        ThreeDotsTextAnimation connecting = requireView().findViewById(R.id.text_view_connecting_text);
        if (connecting.getVisibility() == View.VISIBLE) {
            connecting.setVisibility(false);
        }
        text(R.id.text_view_state).setVisibility(View.VISIBLE);
        ConnectionStateView stateView = requireView().findViewById(R.id.view_connection_state);
        // The buttons follow whatever state the view holds right now. For example, showProgress
        // followed by hideProgress, with no state call in between, leaves CONNECTING. That is not
        // CONNECTED, so the connect button shows and the disconnect button hides.
        boolean connected = stateView.getState() == ConnectionStateView.ConnectionState.CONNECTED;
        requireView().findViewById(R.id.button_connect).setVisibility(connected ? View.GONE : View.VISIBLE);
        requireView().findViewById(R.id.button_disconnect).setVisibility(connected ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCountry(String country) {
        // A null country puts the fastest-location label inside the selected-location text.
        text(R.id.text_view_location_selected).setText(getString(R.string.dashboard_label_selected_location,
                country != null ? country : getString(R.string.dashboard_label_fastest_location)));
    }

    @Override
    public void showError() {
        // Goes through showMessage, so the error shares its row with other messages.
        showMessage(getString(R.string.dashboard_error_generic));
    }

    @Override
    public void hideError() {
        // Hides the row but keeps its text until the next showMessage.
        text(R.id.text_view_error).setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        text(R.id.text_view_error).setText(message);
        text(R.id.text_view_error).setVisibility(View.VISIBLE);
    }
}
