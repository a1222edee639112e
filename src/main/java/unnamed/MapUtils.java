package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Kotlin's toMap: the entries in order, a later key replacing an earlier one. */
public final class MapUtils {
    public static Map toMap(List<SettingEntry> entries) {
        Map map = new LinkedHashMap();
        for (SettingEntry entry : entries) {
            map.put(entry.getKey(), entry.getValue());
        }
        return map;
    }
}
