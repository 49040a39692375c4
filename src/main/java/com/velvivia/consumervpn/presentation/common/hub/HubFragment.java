/*
 * A settings screen built from R.xml.hub_preferences. onAttach injects the presenter and the
 * navigator. initViews wires each preference: the four settings pass the new value to the
 * presenter and return false, so the preference doesn't store it itself, and the four links
 * navigate or open the logout dialog. The presenter replies through the SettingsView methods:
 * showSettings writes the stored values back, showSettingsError shows a toast, and showLoggedOut
 * moves to login. The logout dialog reports back through onChoice.
 */
package com.velvivia.consumervpn.presentation.common.hub;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.ListPreference;
import androidx.preference.SwitchPreferenceCompat;

import app.model.ConnectionSettings.ConnectionProtocol;
import app.model.Port;
import app.model.TransportProtocol;

import com.fastervpn.R;
import com.velvivia.consumervpn.presentation.base.PresenterPreferenceFragment;
import com.velvivia.consumervpn.presentation.common.logout.LogoutDialogFragment;
import com.velvivia.consumervpn.presentation.common.logout.LogoutListener;
import com.velvivia.consumervpn.presentation.di.ComponentManager;
import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;
import com.velvivia.consumervpn.presentation.ui.settings.SettingsPresenter;
import com.velvivia.consumervpn.presentation.ui.settings.SettingsView;

import java.util.List;

/**
 * The settings tab, a preference screen: protocol, port, reconnect and start on boot, saved
 * through the presenter, and the links to account status, support, about and logout.
 */
public final class HubFragment extends PresenterPreferenceFragment<SettingsPresenter>
        implements SettingsView, LogoutListener {

    /**
     * These must match the keys in hub_preferences; otherwise findPreference returns null and the
     * listeners and casts below fail.
     */
    static final String KEY_PROTOCOL = "hub_protocol";
    static final String KEY_PORT = "hub_port";
    static final String KEY_RECONNECT = "hub_reconnect";
    static final String KEY_START_ON_BOOT = "hub_start_on_boot";

    FeatureNavigator navigator;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs in onAttach, before the preferences are built, so the presenter and
        // navigator are set before any callback uses them. The cast means the host must be an
        // AppCompatActivity.
        ComponentManager.INSTANCE.createActivityComponent((AppCompatActivity) requireActivity()).inject(this);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.hub_preferences, rootKey);
    }

    @Override
    public void initViews() {
        // List values are strings, and the value must be a TransportProtocol constant name or
        // valueOf throws IllegalArgumentException.
        findPreference(KEY_PROTOCOL).setOnPreferenceChangeListener((preference, value) -> {
            getPresenter().selectProtocol(TransportProtocol.valueOf((String) value));
            // Returning false keeps the preference from saving the value, so what is shown changes
            // only through showSettings.
            return false;
        });
        findPreference(KEY_PORT).setOnPreferenceChangeListener((preference, value) -> {
            // parseInt would throw on text that isn't a number; the entries come from
            // showSettings, which writes only port numbers.
            getPresenter().selectPort(new Port(Integer.parseInt((String) value)));
            return false;
        });
        findPreference(KEY_RECONNECT).setOnPreferenceChangeListener((preference, value) -> {
            // Switch preferences pass their new state as a Boolean.
            getPresenter().setReconnect((Boolean) value);
            return false;
        });
        findPreference(KEY_START_ON_BOOT).setOnPreferenceChangeListener((preference, value) -> {
            getPresenter().setStartWhenDeviceOn((Boolean) value);
            return false;
        });
        // Each click handler returns true, so the click counts as handled.
        onClick("hub_account", () -> navigator.navigateToAccountStatus());
        onClick("hub_support", () -> navigator.navigateToSupport());
        onClick("hub_about", () -> navigator.navigateToAbout());
        onClick("hub_logout", () -> {
            // The fragment registers itself as the listener, so the answer arrives in onChoice.
            LogoutDialogFragment dialog = LogoutDialogFragment.Companion.newInstance();
            dialog.setListener(this);
            dialog.show(getParentFragmentManager(), LogoutDialogFragment.Companion.getTag());
        });
    }

    private void onClick(String key, Runnable action) {
        findPreference(key).setOnPreferenceClickListener(preference -> {
            action.run();
            return true;
        });
    }

    @Override
    public void bindViews() {
        getPresenter().attachView(this);
    }

    @Override
    public void showSettings(ConnectionProtocol settings, List<Port> ports) {
        ListPreference protocol = findPreference(KEY_PROTOCOL);
        protocol.setValue(settings.getProtocol().name());
        // The array always has at least one slot, and with no ports offered its only entry is the
        // current port. For example, ports [443, 1194] with current 1194 give the entries "443"
        // and "1194" with "1194" selected; an empty list with current 443 gives just "443".
        String[] portValues = new String[ports.isEmpty() ? 1 : ports.size()];
        for (int i = 0; i < ports.size(); i++) {
            portValues[i] = String.valueOf(ports.get(i).getPortNumber());
        }
        if (ports.isEmpty()) {
            portValues[0] = String.valueOf(settings.getPort().getPortNumber());
        }
        ListPreference port = findPreference(KEY_PORT);
        port.setEntries(portValues);
        port.setEntryValues(portValues);
        port.setValue(String.valueOf(settings.getPort().getPortNumber()));
        ((SwitchPreferenceCompat) findPreference(KEY_RECONNECT)).setChecked(settings.isReconnectOn());
        ((SwitchPreferenceCompat) findPreference(KEY_START_ON_BOOT)).setChecked(settings.getStartWhenDeviceOn());
    }

    @Override
    public void showSettingsError() {
        Toast.makeText(requireContext(), R.string.hub_error_settings, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onChoice(int value) {
        // Only the positive button logs out; any other button does nothing.
        if (value == DialogInterface.BUTTON_POSITIVE) {
            getPresenter().logout();
        }
    }

    @Override
    public void showLoggedOut() {
        // The host activity is finished after navigating, so it doesn't stay behind the login
        // screen.
        navigator.navigateToLogin();
        requireActivity().finish();
    }
}
