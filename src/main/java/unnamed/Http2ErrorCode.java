package unnamed;

/** OkHttp's HTTP/2 ErrorCode, the codes used. */
public enum Http2ErrorCode {
    NO_ERROR, PROTOCOL_ERROR, INTERNAL_ERROR, CANCEL
}
