package unnamed;

/** Gson's TypeAdapter. */
public abstract class bq1 {
    public abstract Object read(vh0 reader);

    public abstract void write(ei0 writer, Object value);
}
