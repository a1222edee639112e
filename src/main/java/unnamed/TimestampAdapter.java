package unnamed;

import java.sql.Timestamp;
import java.util.Date;

/**
 * Adapts a Date adapter to java.sql.Timestamp by converting on read and passing values straight
 * through on write.
 */
public final class TimestampAdapter extends bq1 {
    public static final bk1 FACTORY = new bk1();
    public final bq1 delegate;

    public TimestampAdapter(bq1 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object read(vh0 reader) {
        Date date = (Date) delegate.read(reader);
        if (date != null) {
            // Conversion goes through milliseconds, so the resulting nanos hold no sub-millisecond
            // part. A null date stays null.
            return new Timestamp(date.getTime());
        }
        return null;
    }

    @Override
    public final void write(ei0 writer, Object value) {
        Timestamp timestamp = (Timestamp) value;
        // Timestamp is a Date subclass, so the delegate writes it with no conversion.
        delegate.write(writer, timestamp);
    }
}
