/*
 * Custom FrameLayout that shows a connection state as an animation over two stacked images. A
 * caller passes a ConnectionState to setConnectionState, which adds the matching sequence for the
 * background and foreground images to a ConnectionStateAnimationBuilder, then builds and starts
 * it. The images are reached through Kotlin view-binding delegates. These are read with the
 * KProperty array that the static block fills in.
 */
package com.velvivia.consumervpn.presentation.features.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fastervpn.R;
import com.velvivia.consumervpn.presentation.features.home.animation.ConnectionStateAnimationBuilder;
import com.velvivia.consumervpn.presentation.util.ViewBindingKt;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class ConnectionStateView extends FrameLayout {
    /**
     * One builder per view, made in each constructor and used again on every setConnectionState
     * call.
     */
    private ConnectionStateAnimationBuilder multiViewAnimationBuilder;

    /**
     * The foreground delegate is read with properties[0] and the background one with
     * properties[1]. The static block builds the array in that order, so swapping it would pair
     * each delegate with the other property.
     */
    private final ReadOnlyProperty connectionStateForegroundDelegate = ViewBindingKt.bindView(this, R.id.connection_state_foreground_img);
    private final ReadOnlyProperty connectionStateBackgroundDelegate = ViewBindingKt.bindView(this, R.id.connection_state_bg_img);

    /**
     * Stays UNSET until the first setConnectionState call.
     */
    private ConnectionState state = ConnectionState.UNSET;

    public ConnectionStateView(Context _context) {
        super(_context);
        // Attaching to this view makes both ImageViews children before any delegate reads them.
        LayoutInflater.from(_context).inflate(R.layout.view_connection_state, this, true);
        initAnimationBuilder();
    }

    public ConnectionStateView(Context _context, AttributeSet attrs) {
        super(_context, attrs);
        LayoutInflater.from(_context).inflate(R.layout.view_connection_state, this, true);
        initAnimationBuilder();
    }

    private final void initAnimationBuilder() {
        multiViewAnimationBuilder = new ConnectionStateAnimationBuilder(new AnimationEndListener());
    }

    private final ImageView getConnectionStateBackground() {
        return (ImageView) connectionStateBackgroundDelegate
                .getValue(this, properties[1]);
    }

    private final ImageView getConnectionsStateForeground() {
        return (ImageView) connectionStateForegroundDelegate
                .getValue(this, properties[0]);
    }

    public final ConnectionState getState() {
        return state;
    }

    static final KProperty[] properties;

    /**
     * Each call starts an animation. For example, CONNECTED adds the connected sequence for
     * background and foreground, then build().startAll() runs. UNSET matches no case, so nothing
     * is added, yet build().startAll() still runs.
     */
    public final void setConnectionState(final ConnectionState _state) {
        this.state = _state;

        switch (state) {
            case CONNECTED: multiViewAnimationBuilder
                    .addConnectedState(getConnectionStateBackground(),
                            getConnectionsStateForeground());
            break;
            case CONNECTING: multiViewAnimationBuilder
                    .addConnectingState(getConnectionStateBackground(),
                            getConnectionsStateForeground());
            break;
            case DISCONNECTED: multiViewAnimationBuilder
                    .addDisconnectedState(getConnectionStateBackground(),
                            getConnectionsStateForeground());
            break;
            case ERROR: multiViewAnimationBuilder
                    .addErrorState(getConnectionStateBackground(),
                            getConnectionsStateForeground());
            break;
            default:
        }
        multiViewAnimationBuilder.build().startAll();
    }

    // Property references handed to the view delegates.
    static {
        // The strings give the getter's property name and its JVM signature, matching the method
        // declared above.
        PropertyReference1Impl foregroundProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConnectionStateView.class), "connectionsStateForeground",
                "getConnectionsStateForeground()Landroid/widget/ImageView;");
        Reflection.property1(foregroundProperty);
        PropertyReference1Impl backgroundProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConnectionStateView.class), "connectionStateBackground",
                "getConnectionStateBackground()Landroid/widget/ImageView;");
        Reflection.property1(backgroundProperty);

        // Index 0 is foreground and index 1 is background, as the getters expect.
        properties = new KProperty[]{
                foregroundProperty, backgroundProperty};
    }

    /**
     * UNSET serves only as the starting value; setConnectionState has no case for it.
     */
    public enum ConnectionState {
        DISCONNECTED, CONNECTED, CONNECTING, ERROR, UNSET
    }
}
