/*
 * Declares the settings that requests are built from: the URL format, server and user ids, base
 * URL, key and request info.
 */
package app.auth.api;

import app.http.core.BaseConfiguration;
import app.http.core.RequestInfo;

public interface ApiConfiguration extends BaseConfiguration {

    String getUserId();

    String getUrlFormat();

    String getClientVersion();

    String getLanguage();

    String getServerId();

    RequestInfo getRequestInfo();

    String getBaseUrl();

    /**
     * Returns the api key
     */
    String getApiKey();
}
