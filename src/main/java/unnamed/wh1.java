package unnamed;

/** Material's ShadowRenderer. */
public class wh1 {
}
