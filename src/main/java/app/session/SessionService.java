package app.session;

import i.b.b;

/**
 * In SessionServiceImpl, ensureAuthorized requires local authentication first and otherwise yields
 * SessionExpiredException.
 */
public interface SessionService {
    public abstract b ensureAuthorized();

    public abstract b refreshAuthorization();
}
