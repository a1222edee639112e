package unnamed;

/** Retrofit's Call. */
public interface ApiCall extends retrofit2.Call {
}
