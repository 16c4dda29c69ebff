package dispatch.digital.zoroandroid.support.model;

/**
 * Unchecked exception that carries only a message and no cause.
 */
public class GeocodeException extends RuntimeException {
    public GeocodeException(final String errorMessage) {
        super(errorMessage);
    }
}
