/*
 * Writes an object as {"zoneId": id} by calling two reflected getters: getZone on the provider
 * class, then getID on the declared return type of that method. Both lookups happen once, in the
 * constructor, and are wrapped as Functions, so the text and JSONB writers follow the same path.
 */
package unnamed;

import com.alibaba.fastjson2.support.LambdaMiscCodec;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.function.Function;

public final class ZoneIdSerializer implements ValueWriter {
    public final Function zoneGetter;
    public final Function zoneIdGetter;

    public ZoneIdSerializer(Class providerClass) {
        try {
            Method getZoneMethod = providerClass.getMethod("getZone");
            zoneGetter = LambdaMiscCodec.createFunction(getZoneMethod);

            Class zoneClass = getZoneMethod.getReturnType();
            // getID is resolved on the declared return type, not on the runtime class of each
            // zone.
            Method getIDMethod = zoneClass.getMethod("getID");
            zoneIdGetter = LambdaMiscCodec.createFunction(getIDMethod);
        } catch (NoSuchMethodException e) {
            // A missing getter makes construction fail through the helper.
            ThrowHelper.throwWrapped("getMethod error", e);
            // not reached: the helper always throws
            throw null;
        }
    }

    @Override
    public void write(JsonOutputWriter jsonWriter,
                      Object object,
                      Object feldName, Type filedType, long features) {
        Object zone = zoneGetter.apply(object);
        // A zone whose getID returns "UTC" writes {"zoneId":"UTC"}; an id that is not a String
        // throws ClassCastException.
        String zoneId = (String) zoneIdGetter.apply(zone);

        jsonWriter.startObject();
        jsonWriter.writeName("zoneId");
        jsonWriter.writeString(zoneId);
        jsonWriter.endObject();
    }

    @Override
    public void writeJsonb(JsonOutputWriter jsonWriter,
                           Object object,
                           Object feldName, Type filedType, long features) {
        Object zone = zoneGetter.apply(object);
        String zoneId = (String) zoneIdGetter.apply(zone);

        jsonWriter.startObject();
        jsonWriter.writeName("zoneId");
        jsonWriter.writeString(zoneId);
        jsonWriter.endObject();
    }
}
