package app.auth.api;

/**
 * Traffic counters are kept as doubles, and start and end times are kept as strings.
 */
public interface UsageStats {

    void setLabel(String label);
    double getDownloadBytes();

    void setDownloadBytes(double downloadBytes);

    double getUploadBytes();

    void setStatus(String status);
    void setUploadBytes(double uploadBytes);

    String getEndTime();

    String getStartTime();

    String getNote();

    void setStartTime(String startTime);
}
