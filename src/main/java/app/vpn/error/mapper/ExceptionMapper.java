package app.vpn.error.mapper;

/**
 * Handles mapping of general & domain specific errors
 */
public interface ExceptionMapper {
    Throwable mapThrowable(Throwable throwable);
}
