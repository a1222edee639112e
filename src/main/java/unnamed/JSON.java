package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * JSON parsing and serialization helpers.
 */
public interface JSON {

    /**
     * returns {@link JSONArray}
     */
    static JSONArray parseArray(final String text) {
        try {
            // Null or empty text returns null before any context or reader is created.
            if (text == null || text.isEmpty()) {
                return null;
            }
            ReaderContext config = JsonDefaults.createReaderContext();
            try (JSONReader parser = JSONReader.of(text, config)) {
                // A literal null document also yields null rather than an empty array.
                if (parser.nextIfNull()) {
                    return null;
                }
                JSONArray array = new JSONArray();
                parser.read(array);
                // resolveTasks stays null unless the reader queued tasks while reading; they are
                // applied to the complete array before the end check.
                if (parser.resolveTasks != null) {
                    parser.handleResolveTasks(array);
                }
                int ch = parser.ch;
                // Trailing characters left after the array fail with "input not end" unless
                // IgnoreCheckClose is set in the context features.
                if (!(ch == '\u001a' || (config.features & ParserFeature.IgnoreCheckClose.mask) != 0L)) {
                    throw new JSONException(parser.info("input not end"));
                }
                return array;
            }
        } catch (Throwable e) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler, and the
            // original exception, checked or not, reaches the caller unwrapped.
            throw sneakyThrow(e);
        }
    }

    public static byte[] toJsonBytes(final Object object, SerializerFeature... features) throws IOException {
        WriterContext config = new WriterContext(JsonDefaults.writerProvider, features);
        JSONWriter writer;
        // With JdkSupport.utf8Support present, a registered writerCreator builds the writer if
        // set, otherwise Utf8Writer; without it, Utf8WriterCompat is used.
        if (JdkSupport.utf8Support != null) {
            Function creator = JsonDefaults.writerCreator;
            writer = creator != null ? (JSONWriter) creator.apply(config) : new Utf8Writer(config);
        } else {
            writer = new Utf8WriterCompat(config);
        }
        // getBytes runs inside the block, so the bytes are taken before the writer is closed.
        try (writer) {
            if (object == null) {
                writer.writeNull();
            } else {
                writer.rootObject = object;
                writer.path = WriterPath.ROOT;
                Class<?> clazz = object.getClass();
                // The writer is chosen by the object's runtime class, passed as both class and
                // type, with no field name and feature bits 0.
                config.getWriter(clazz, clazz).write(writer, object, null, null, 0L);
            }
            return writer.getBytes();
        }
    }

    /**
     * @param object may be null
     * @return serialized JSON element
     */
    static String toJsonString(final Object object) {
        try {
            WriterProvider provider = JsonDefaults.writerProvider;
            WriterContext config = new WriterContext(provider);
            try (JSONWriter writer = JSONWriter.of(config)) {
                if (object == null) {
                    writer.writeNull();
                } else {
                    writer.rootObject = object;
                    writer.path = WriterPath.ROOT;
                    Class<?> clazz = object.getClass();
                    // Fast path: a plain JSONObject with no context features is written directly,
                    // skipping the writer lookup.
                    if (clazz == JSONObject.class && config.features == 0L) {
                        writer.write((JSONObject) object);
                    } else {
                        ValueWriter objectWriter = provider.getWriter(clazz, clazz, false);
                        objectWriter.write(writer, object, null, null, 0L);
                    }
                }
                return writer.toString();
            } catch (NullPointerException | NumberFormatException e) {
                throw new JSONException("JSON#toJSONString cannot serialize '" + object + "'", e);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    static String toJSONString(Object object, SerializerFeature... features) {
        try {
            WriterContext config = new WriterContext(JsonDefaults.writerProvider, features);
            try (JSONWriter writer = JSONWriter.of(config)) {
                if (object == null) {
                    writer.writeNull();
                } else {
                    writer.rootObject = object;
                    writer.path = WriterPath.ROOT;
                    Class<?> clazz = object.getClass();
                    // The FieldBased bit in the requested features selects the provider's
                    // field-based writer for the class instead of the default lookup.
                    config
                            .provider
                            .getWriter(clazz, clazz, (config.features & SerializerFeature.FieldBased.mask) != 0L)
                            .write(writer, object, null, null, 0L);
                }
                return writer.toString();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * returns {@link JSONObject}
     */
    static JSONObject parseObject(final String text) {
        try {
            if (text == null || text.isEmpty()) {
                return null;
            }
            ReaderContext config = JsonDefaults.createReaderContext();
            try (JSONReader parser = JSONReader.of(text, config)) {
                if (parser.nextIfNull()) {
                    return null;
                }
                JSONObject obj = new JSONObject();
                // Same sequence as parseArray, except the object is read with feature bits 0.
                parser.read(obj, 0L);
                if (parser.resolveTasks != null) {
                    parser.handleResolveTasks(obj);
                }
                int ch = parser.ch;
                if (!(ch == '\u001a' || (config.features & ParserFeature.IgnoreCheckClose.mask) != 0L)) {
                    throw new JSONException(parser.info("input not end"));
                }
                return obj;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    static JSONObject parseStream(InputStream is) throws IOException {
        Charset charset = StandardCharsets.UTF_8;
        // A null stream returns null; unlike the text parsers, failures here propagate directly
        // without sneakyThrow, and IOException is declared.
        if (is == null) {
            return null;
        }
        ReaderContext features = JsonDefaults.createReaderContext();
        try (Utf8Reader reader = new Utf8Reader(features, is)) {
            if (reader.nextIfNull()) {
                return null;
            }
            JSONObject obj = new JSONObject();
            reader.read(obj, 0L);
            if (reader.resolveTasks != null) {
                reader.handleResolveTasks(obj);
            }
            final int endChar = reader.ch;
            if (!(endChar == '\u001a' || (features.features & ParserFeature.IgnoreCheckClose.mask) != 0L)) {
                throw new JSONException(reader.info("input not end"));
            }
            return obj;
        }
    }

    /**
     * The reader for the type is looked up before a parser is opened, so a lookup failure leaves
     * nothing to close. There is no nextIfNull check here; the value is whatever the reader returns.
     */
    static Object parseAs(Class<?> type, String text) {
        try {
            if (text == null || text.isEmpty()) {
                return null;
            }
            ReaderProvider provider = JsonDefaults.getReaderProvider();
            ReaderContext config = new ReaderContext(provider);
            ValueReader deserializer = provider.getReader(type, false);
            try (JSONReader parser = JSONReader.of(text, config)) {
                Object value = deserializer.read(parser, type, null, 0L);
                if (parser.resolveTasks != null) {
                    parser.handleResolveTasks(value);
                }
                int ch = parser.ch;
                if (!(ch == '\u001a' || (config.features & ParserFeature.IgnoreCheckClose.mask) != 0L)) {
                    throw new JSONException(parser.info("input not end"));
                }
                return value;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }


    /**
     * Same steps as parseAs, but the target may be any reflect Type rather than only a Class.
     */
    static Object parseWithType(final String text, final Type type) {
        try {
            if (text == null || text.isEmpty()) {
                return null;
            }
            ReaderProvider provider = JsonDefaults.getReaderProvider();
            ReaderContext config = new ReaderContext(provider);
            ValueReader deserializer = provider.getReader(type, false);
            try (JSONReader parser = JSONReader.of(text, config)) {
                Object value = deserializer.read(parser, type, null, 0L);
                if (parser.resolveTasks != null) {
                    parser.handleResolveTasks(value);
                }
                int ch = parser.ch;
                if (!(ch == '\u001a' || (config.features & ParserFeature.IgnoreCheckClose.mask) != 0L)) {
                    throw new JSONException(parser.info("input not end"));
                }
                return value;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    static Object parseBytes(byte[] input, Class<?> type) {
        // Null or zero-length input returns null; there is no sneakyThrow wrapper here, so reader
        // failures propagate as thrown.
        if (input == null || input.length == 0) {
            return null;
        }
        ReaderProvider provider = JsonDefaults.getReaderProvider();
        ReaderContext config = new ReaderContext(provider);
        ValueReader deserializer = provider.getReader(type, false);
        Predicate check = JdkSupport.altReaderCheck;
        Utf8Reader parser;
        // When the JdkSupport.altReaderCheck predicate exists and accepts the bytes,
        // AlternateUtf8Reader parses them; otherwise Utf8Reader reads the whole array.
        if (check != null && check.test(input)) {
            parser = new AlternateUtf8Reader(config, null, input, input.length);
        } else {
            parser = new Utf8Reader(config, input, input.length);
        }
        try (parser) {
            Object value = deserializer.read(parser, type, null, 0L);
            if (parser.resolveTasks != null) {
                parser.handleResolveTasks(value);
            }
            int ch = parser.ch;
            if (!(ch == '\u001a' || (config.features & ParserFeature.IgnoreCheckClose.mask) != 0L)) {
                throw new JSONException(parser.info("input not end"));
            }
            return value;
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast is unchecked and the same object is thrown; the
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
