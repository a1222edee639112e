package unnamed;

/** Retrofit's Response. */
public interface ApiResponse {
}
