/*
 * VpnException subclass whose only constructor sets a fixed message about failing to connect to
 * the billing service.
 */
package app.billing.error;

import app.vpn.error.VpnException;

public final class BillingServiceException extends VpnException {

  public BillingServiceException() {
    super("Unable to connect to billing service");
  }
}
