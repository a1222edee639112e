package unnamed;

import java.util.AbstractMap;

/** Kotlin's Pair, as a map entry. */
public final class SettingEntry extends AbstractMap.SimpleImmutableEntry {
    public SettingEntry(Object first, Object second) {
        super(first, second);
    }
}
