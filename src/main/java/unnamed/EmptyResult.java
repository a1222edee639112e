package unnamed;

/** The data of a response whose data is not read. */
public final class EmptyResult {
}
