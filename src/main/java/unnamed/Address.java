package unnamed;

/** OkHttp's Address, which Route only compares. */
public final class Address {
}
