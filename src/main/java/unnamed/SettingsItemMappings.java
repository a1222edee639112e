/*
 * Holds the lookup table that SettingsHandler kind 5 uses to switch on a row.
 */
package unnamed;

/**
 * Maps a SettingsItem's ordinal to its case label in SettingsHandler kind 5 (label 7 has no row).
 */
public final class SettingsItemMappings {
    /**
     * MODEL_SELECT, ordinal 6, maps to 8, so every label from there on is one higher than its
     * index.
     */
    public static final int[] $SwitchMap$unnamed$SettingsItem = {1, 2, 3, 4, 5, 6, 8, 9, 10, 11, 12};
}
