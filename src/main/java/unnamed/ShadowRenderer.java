package unnamed;

/** Material's ShadowRenderer. */
public class ShadowRenderer {
}
