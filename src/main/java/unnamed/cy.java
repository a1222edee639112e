package unnamed;

/** fastjson2's FieldReader, named in a message. */
public interface cy {
}
