package unnamed;

/** A screen a SettingsHandler updates (SettingsActivity, HomeActivity). */
public interface t9 {
}
