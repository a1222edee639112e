package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.sql.SqlTypesSupport;
import com.google.gson.reflect.TypeToken;

/** Gson's factory of the java.sql.Timestamp adapter. */
public final class bk1 implements TypeAdapterFactory {
    @Override
    public TypeAdapter create(Gson gson, TypeToken type) {
        return SqlTypesSupport.TIMESTAMP_FACTORY.create(gson, type);
    }
}
