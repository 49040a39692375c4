/*
 * Value object holding a user's e-mail, username, password, confirmation code and confirmation
 * status, with value equality over all five fields. equals and hashCode walk the same fields in
 * the same order, so equal instances always hash alike. AccountService.login and
 * CredentialsFetcher yield it, while AccountService.register, SessionService and
 * VpnManager.connect take it.
 */
package app.model;

import java.util.Objects;

public final class Credentials {
    public final String getPassword() {
        return this.password;
    }

    public final ConfirmationStatus getUserConfirmationStatus() {
        return this.userConfirmationStatus;
    }

    public final String getUserEmail() {
        return this.userEmail;
    }

    public final String getUsername() {
        return this.username;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Credentials) {
                Credentials that = (Credentials)other;
                // Every field must match, so two Credentials for the same e-mail differ once their
                // codes or statuses differ; Objects.equals lets a null field match only null.
                if (Objects.equals(this.userEmail, that.userEmail) && Objects.equals(this.username, that.username) && Objects.equals(this.password, that.password) && Objects.equals(this.confirmationCode, that.confirmationCode) && Objects.equals(this.userConfirmationStatus, that.userConfirmationStatus)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String value = this.userEmail;
        // Standard fold with multiplier 31 in the field order equals uses: each step adds a
        // field's hash, with 0 for null, then multiplies, and the last field is added
        // unmultiplied.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.username;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.password;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.confirmationCode;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        ConfirmationStatus status = this.userConfirmationStatus;
        return result + (status != null ? status.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Credentials(userEmail=" + this.userEmail + ", username=" + this.username + ", password=" + this.password + ", confirmationCode=" + this.confirmationCode + ", userConfirmationStatus=" + this.userConfirmationStatus + ")";
    }

    public Credentials(String userEmail, String username, String password, String confirmationCode, ConfirmationStatus userConfirmationStatus) {
        super();
        this.userEmail = userEmail;
        this.username = username;
        this.password = password;
        this.confirmationCode = confirmationCode;
        this.userConfirmationStatus = userConfirmationStatus;
    }

    private String userEmail;
    private final String username;
    private final String password;
    private final String confirmationCode;
    private ConfirmationStatus userConfirmationStatus;
}
