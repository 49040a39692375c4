/*
 * Purchase failure error that passes its message straight to ApiException.
 */
package app.billing.purchase.error;

import app.error.ApiException;

public class PurchaseException extends ApiException {
    public PurchaseException(String message) {
        super(message);
    }
}
