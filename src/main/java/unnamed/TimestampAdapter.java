/*
 * Lets Gson read and write java.sql.Timestamp through a Date adapter, reusing the delegate's JSON
 * format, and exposes Gson's timestamp factory.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.sql.SqlTypesSupport;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

public final class TimestampAdapter extends TypeAdapter<Object> {
    public static final TypeAdapterFactory FACTORY = SqlTypesSupport.TIMESTAMP_FACTORY;
    public final TypeAdapter delegate;

    public TimestampAdapter(TypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        Date date = (Date) delegate.read(reader);
        if (date != null) {
            // The Date becomes a Timestamp with the same millisecond value. A null from the
            // delegate stays null.
            return new Timestamp(date.getTime());
        }
        return null;
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        Timestamp timestamp = (Timestamp) value;
        // The Timestamp is passed on as a Date, so the delegate's date format decides what is
        // written.
        delegate.write(writer, timestamp);
    }
}
