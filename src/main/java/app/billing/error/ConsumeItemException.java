/*
 * PurchaseException whose message names the purchase token that could not be consumed.
 */
package app.billing.error;

import app.billing.purchase.error.PurchaseException;

import kotlin.jvm.internal.Intrinsics;

public final class ConsumeItemException extends PurchaseException {

  public ConsumeItemException(String purchaseToken) {
    super(buildMessage(purchaseToken));
  }

  /**
   * Static so it can run inside the super call; a null token throws here, before any message is
   * built.
   */
  private static String buildMessage(String purchaseToken) {
    Intrinsics.checkParameterIsNotNull(purchaseToken, "purchaseToken");
    return "Unable to consume item with purchase token: " + purchaseToken;
  }
}
