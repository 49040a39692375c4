package app.auth.api;

/**
 * Holds retry settings, the last sync time and the selected server id.
 */
public interface SettingsStore {

    void setMaxRetries(int maxRetries);

    void setRetryDelay(int retryDelay);

    void setLastSyncTime(long lastSyncTime);

    void setSelectedServer(String serverId);

    int getMaxRetries();

    int getRetryDelay();

    void clear();

    String getSelectedServer();
}
