package unnamed;

/** Another name of RecursiveSegment. */
public interface CollectorSegment extends RecursiveSegment {
}
