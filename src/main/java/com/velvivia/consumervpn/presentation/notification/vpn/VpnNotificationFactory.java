package com.velvivia.consumervpn.presentation.notification.vpn;

import android.content.Context;

import com.fastervpn.R;
import com.velvivia.consumervpn.presentation.notification.NotificationChannelBase;
import com.velvivia.consumervpn.presentation.notification.NotificationProvider;
import com.velvivia.consumervpn.presentation.util.VpnSettingsHelper;

import app.model.ServerLocation;
import app.location.model.CityAndCountryServerLocation;
import app.location.model.CountryServerLocation;

/**
 * Factory to create the VPN notifications
 *
 * @param context             Context used to create the notification views
 * @param notificationChannel Channel id required by the notifications
 */
public final class VpnNotificationFactory {
  private final Context context;
  private final NotificationChannelBase channel;

  public VpnNotificationFactory(final Context context, final NotificationChannelBase notificationChannel) {
    this.context = context;
    this.channel = notificationChannel;
  }

  /**
   * Create a running VPN notification
   *
   * @param location used to show the city and the country of connected location
   */
  public final NotificationProvider createConnectedNotification(ServerLocation location) {
    // City is only known for a CityAndCountryServerLocation; any other location yields "".
    final String city = location instanceof CityAndCountryServerLocation ? ((CityAndCountryServerLocation)location).getCity() : "";
    // Country comes from a CityAndCountryServerLocation or a CountryServerLocation and is otherwise
    // "". For a CountryServerLocation the title is therefore formatted with city "" and that country.
    final String country = location instanceof CityAndCountryServerLocation ? ((CityAndCountryServerLocation)location).getCountry() : location instanceof CountryServerLocation ? ((CountryServerLocation)location).getCountry() : "";
    final String title = this.context.getString(R.string.notification_vpn_connected_title, city, country);

    // Passes true for showTimestamp, so the chronometer starts from the moment this notification
    // is built.
    return new VpnStatusNotification(this.context, this.channel.getChannelId(), title, true, VpnSettingsHelper.shouldUseRecommendationCategory(this.context));
  }

  /**
   * Create a connecting VPN notification
   */
  public final NotificationProvider createConnectingNotification() {
    Context context = this.context;
    final String channelId = this.channel.getChannelId();
    final String title = this.context.getString(R.string.notification_vpn_connecting);
    boolean recommendation = VpnSettingsHelper.shouldUseRecommendationCategory(this.context);

    // Passes false for showTimestamp, so `when` is 0 and no connection start time is shown yet.
    return new VpnStatusNotification(context, channelId, title, false, recommendation);
  }

  /**
   * Create a permission revoked notification
   */
  public final NotificationProvider createPermissionRevokedNotification() {
    // Uses the same channel as the status notifications but its own id, so it does not replace
    // them.
    return new PermissionRevokedNotification(this.context, this.channel.getChannelId());
  }
}
