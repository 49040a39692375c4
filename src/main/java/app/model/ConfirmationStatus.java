/*
 * Three confirmation states, each holding a string identical to its constant name, which getStatus
 * returns and Credentials stores.
 */
package app.model;

public enum ConfirmationStatus {
    CONFIRMED("CONFIRMED"),
    WAITING_CONFIRMATION("WAITING_CONFIRMATION"),
    NOT_CONFIRMED("NOT_CONFIRMED");

    private final String status;

    ConfirmationStatus(String status) {
        this.status = status;
    }

    public final String getStatus() {
        return status;
    }
}
