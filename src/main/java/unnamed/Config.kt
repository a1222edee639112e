package unnamed

/** RefreshListLayout's config: nothing is configured (getConfig() is always null). */
class Config
