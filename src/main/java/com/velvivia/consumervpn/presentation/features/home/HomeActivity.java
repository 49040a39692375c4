/*
 * Hosts one fragment at a time under a bottom navigation bar, and shows status text or an upgrade
 * dialog when the presenter calls its view methods. A tab change always follows the same path: an
 * intent or a tap selects a menu item, the item listener calls showTab, and showTab swaps in a new
 * fragment. The extra is read on first creation and on each new intent, but not when the activity
 * is rebuilt from saved state.
 */
package com.velvivia.consumervpn.presentation.features.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.fastervpn.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velvivia.consumervpn.presentation.base.PresenterActivity;
import com.velvivia.consumervpn.presentation.common.hub.HubFragment;
import com.velvivia.consumervpn.presentation.di.ComponentManager;
import com.velvivia.consumervpn.presentation.features.home.dashboard.DashboardFragment;
import com.velvivia.consumervpn.presentation.features.home.drawer.HomeDrawer;
import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

/**
 * The home screen: a bottom navigation between the connect tab, the server list and the settings
 * hub, and the account messages its presenter drives. The navigator asks for a tab through the
 * REQUESTED_BOTTOM_NAVIGATION_CHANGE_KEY extra.
 */
public final class HomeActivity extends PresenterActivity<HomePresenter> implements HomeView {
    private static final String TAB_KEY = "REQUESTED_BOTTOM_NAVIGATION_CHANGE_KEY";
    /**
     * This is the only extra value that changes the outcome; any other value, or no value at all,
     * selects the connection tab.
     */
    private static final String SERVERS_TAB = "SERVERS_BOTTOM_NAVIGATION_KEY";

    FeatureNavigator navigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentManager.INSTANCE.createActivityComponent(this).inject(this);
        initImageLoading();
        setContentView(R.layout.activity_home);
        BottomNavigationView navigation = findViewById(R.id.bottomNavigationView);
        // Returning true marks the tapped item as selected. Selections made through
        // setSelectedItemId also arrive here.
        navigation.setOnItemSelectedListener(item -> {
            showTab(item.getItemId());
            return true;
        });
        // After recreation, the fragment manager restores the fragment that was shown, so
        // selecting again would replace it with a new one.
        if (savedInstanceState == null) {
            selectTab(getIntent());
        }
    }

    /**
     * The country rows show their flags with Fresco's SimpleDraweeView. Its pipeline runs without
     * native code (Java memory), so only the pipeline and the view's controller source are set up.
     */
    private void initImageLoading() {
        // Fresco's pipeline is shared across the whole process, so a second HomeActivity skips
        // this step. It runs before setContentView so the pipeline is ready before any drawee view
        // is inflated.
        if (!ImagePipelineFactory.hasBeenInitialized()) {
            ImagePipelineFactory.initialize(ImagePipelineConfig.newBuilder(getApplicationContext())
                    .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                    .experiment().setNativeCodeDisabled(true)
                    .build());
            SimpleDraweeView.initialize(new PipelineDraweeControllerBuilderSupplier(getApplicationContext()));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent from now on.
        setIntent(intent);
        selectTab(intent);
    }

    private void selectTab(Intent intent) {
        BottomNavigationView navigation = findViewById(R.id.bottomNavigationView);
        // For example, the extra SERVERS_BOTTOM_NAVIGATION_KEY picks action_servers. A missing
        // extra gives null, equals returns false, and action_connection is picked.
        int tab = SERVERS_TAB.equals(intent.getStringExtra(TAB_KEY)) ? R.id.action_servers : R.id.action_connection;
        if (navigation.getSelectedItemId() != tab) {
            navigation.setSelectedItemId(tab);
        } else {
            // The item is already selected, so showTab is called directly to still replace the
            // requested tab's fragment.
            showTab(tab);
        }
    }

    private void showTab(int itemId) {
        Fragment fragment;
        // Any id other than servers or settings, including an unknown one, falls back to the
        // dashboard.
        if (itemId == R.id.action_servers) {
            fragment = new HomeDrawer();
        } else if (itemId == R.id.action_settings) {
            fragment = new HubFragment();
        } else {
            fragment = new DashboardFragment();
        }
        // A new fragment is built every time and replaces whatever the container held. commit is
        // queued and does not run at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
    }

    @Override
    public void bindViews() {
        getPresenter().attachView(this);
    }

    /**
     * All four status methods share this one view, so each call replaces the previous text.
     */
    private void showMessageText(int textId) {
        TextView message = findViewById(R.id.message);
        message.setText(textId);
        message.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUpgradeDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.home_dialog_upgrade_title)
                .setMessage(R.string.home_dialog_upgrade_message)
                .setPositiveButton(R.string.home_dialog_upgrade_button, (dialog, which) -> navigator.navigateToTierList())
                .setNegativeButton(R.string.home_dialog_upgrade_cancel, null)
                .show();
    }

    @Override
    public void showProgress(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden container takes no layout space.
        findViewById(R.id.progressContainerHome).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRefreshing() {
        showMessageText(R.string.home_label_refreshing);
    }

    @Override
    public void showConnected() {
        showMessageText(R.string.home_label_subscription_active);
    }

    @Override
    public void showNewUser() {
        showMessageText(R.string.home_label_new_user);
    }

    @Override
    public void showSubscriptionExpired() {
        showMessageText(R.string.home_label_subscription_expired);
    }
}
