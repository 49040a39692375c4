/*
 * Declares setters for four account fields but getters for only status, type and e-mail, so the
 * subscription end can be written but not read through this interface.
 */
package app.auth.api;

/**
 * Holds the account's status, type, subscription end and e-mail.
 */
public interface AccountInfoStore {

    void setAccountStatus(int accountStatus);

    void setAccountType(int accountType);

    void setSubscriptionEnd(long subscriptionEnd);

    void setAccountEmail(String email);

    int getAccountStatus();

    int getAccountType();

    void clear();

    String getAccountEmail();
}
