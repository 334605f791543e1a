package layout;

/**
 * The end where collected edge pairs drain.
 */
public interface Sink {
}
