/*
 * Path segment that keeps a start-to-end range of array elements, storing them as a JSONArray in
 * context.value and setting context.eval. readSlice streams elements straight from a JSONReader
 * when the segment applies to raw input; otherwise it delegates to collectSlice, which slices an
 * already evaluated List or Object[] taken from the parent or the root. With a negative start,
 * every element is read first and out-of-range ones are removed afterwards, because offsets from
 * the end need the final count.
 */
package unnamed;

import java.util.List;

/**
 * Slices the current array between a start and an end index.
 */
public final class SliceFilter extends PathSegment {

    /**
     * In every path, start is inclusive and end exclusive. A negative start makes
     * both count back from the end. For example, start -2 and end 0 over 5 items keep indexes 3
     * and 4.
     */
    public final int start, end;

    public SliceFilter(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public void readSlice(JSONReader reader, PathContext context) {
        // Streaming happens with no parent, or when the parent has not evaluated yet and is not a
        // recursive segment ending the path; every other case works on values already
        // materialized.
        if (context.parent == null || (!context.parent.eval &&
                !(context.parent.current instanceof RecursiveSegment && context.next == null))
        ) {
            JSONArray array = new JSONArray();
            boolean array_mapping = reader.jsonb;

            if (array_mapping) {
                // In jsonb mode startArray returns the element count, so the loop runs exactly
                // size times and unselected elements are skipped without being built.
                int size = reader.startArray();

                for (int i = 0; i < size; i++) {
                    if (start < 0 || (i >= start && i < end)) {
                        Object item = reader.readAny();
                        array.add(item);
                    } else {
                        reader.skipValue();
                    }
                }

                if (start < 0) {
                    int len = array.size();
                    // Walks backward so a removal never shifts an index still to be visited; with
                    // start -3 and end -1 over 4 items, offsets run -4..-1 and indexes 1 and 2
                    // survive.
                    for (int i = len - 1; i >= 0; i--) {
                        int offset = i - len;
                        if (offset < start || offset >= end) {
                            array.remove(i);
                        }
                    }
                }
                context.value = array;
                context.eval = true;
                return;
            }

            int i = 0;
            reader.next();
            for (; ; ) {
                char ch = reader.ch;
                // The end-of-input marker stops the loop even without a closing bracket, keeping
                // what was collected so far.
                if (ch == '\u001a') {
                    break;
                }

                if (ch == ']') {
                    reader.next();
                    break;
                }

                Object item;
                if (start < 0 || (i >= start && i < end)) {
                    // The first character picks the reader call: quotes read a string, a sign, dot
                    // or digit a number, n a null, brace or bracket a nested value, t or f a
                    // boolean.
                    switch (ch) {
                        case '"':
                        case '\'':
                            item = reader.readString();
                            break;
                        case '+':
                        case '-':
                        case '.':
                        case '0':
                        case '1':
                        case '2':
                        case '3':
                        case '4':
                        case '5':
                        case '6':
                        case '7':
                        case '8':
                        case '9':
                            reader.readNumber();
                            item = reader.getNumber();
                            break;
                        case 'n':
                            reader.readNull();
                            item = null;
                            break;
                        case '{':
                            item = reader.readObject();
                            break;
                        case '[':
                            item = reader.readArray();
                            break;
                        case 't':
                            item = reader.readBoolValue();
                            break;
                        case 'f':
                            item = reader.readBoolValue();
                            break;
                        default:
                            // Any other character goes to ThrowHelper.throwAppendedChar, and the
                            // method returns without setting context.value or eval.
                            ThrowHelper.throwAppendedChar(reader.ch, "TODO : ");
                            return;
                    }

                    array.add(item);
                } else {
                    reader.skipValue();
                    // A skipped value's trailing comma is consumed here so the next pass starts on
                    // the next element.
                    if (reader.ch == ',') {
                        reader.next();
                    }
                }
                ++i;
            }

            if (start < 0) {
                int len = array.size();
                for (i = len - 1; i >= 0; i--) {
                    int offset = i - len;
                    if (offset < start || offset >= end) {
                        array.remove(i);
                    }
                }
            }

            context.value = array;
            context.eval = true;
        } else {
            collectSlice(context);
        }
    }

    @Override
    public void collectSlice(PathContext context) {
        Object input;
        if (context.parent == null) {
            // Without a parent the slice applies to the root value; otherwise it applies to the
            // parent's evaluated value.
            input = context.root;
        } else {
            input = context.parent.value;
        }
        JSONArray array = new JSONArray();
        int len;
        int offset;
        if (input instanceof List) {
            List listInput = (List) input;
            len = listInput.size();
            for (int i = 0; i < len; i++) {
                // With start 1 and end 3 over [a, b, c, d], indexes 1 and 2 pass and the result is
                // [b, c].
                if (start >= 0) {
                    if (i < start || i >= end) {
                        continue;
                    }
                } else {
                    offset = i - len;
                    if (offset < start || offset >= end) {
                        continue;
                    }
                }
                array.add(listInput.get(i));
            }
            context.value = array;
            context.eval = true;
            return;
        }

        if (input instanceof Object[]) {
            Object[] arrayInput = (Object[]) input;
            for (int i = 0; i < arrayInput.length; i++) {
                // As in the List path: end is exclusive, and a negative start counts both from the end.
                offset = start >= 0 ? i : i - arrayInput.length;
                if (offset >= start && offset < end) {
                    array.add(arrayInput[i]);
                }
            }
            context.value = array;
            context.eval = true;
            return;
        }
        // Inputs that are neither a List nor an Object[], null included, go to
        // ThrowHelper.throwMessage, and context is not set here.
        ThrowHelper.throwMessage("TODO");
    }
}
