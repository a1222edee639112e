/*
 * Wraps one ByteBuffer for two jobs: feeding a MessageDigest with caller bytes plus the encoding
 * of a boxed long or int, and serving as a byte source for unsigned-byte, 16-bit, bulk-read and
 * skip calls. Both jobs move the same buffer position, so getBuffer and each digest reset it to 0
 * first. The mode decides capacity, whether mode 1 forces big-endian order, and whether the
 * digested value is a Long or an Integer.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;

/**
 * Mode 2 digests long values; other modes digest int values.
 */
public final class BufferDigester implements DigestUpdater, ByteReader, BufferRewinder {
    public final ByteBuffer buffer;
    public final int mode;

    /**
     * Mode 3 gets 4 bytes, exactly one int; mode 2 and every other mode get 8, enough for a long.
     */
    public BufferDigester(int mode) {
        this.mode = mode;
        int capacity;
        switch (mode) {
            case 3:
                capacity = 4;
                break;
            case 2:
                capacity = 8;
                break;
            default:
                capacity = 8;
                break;
        }
        this.buffer = ByteBuffer.allocate(capacity);
    }

    /**
     * Only mode 1 forces big-endian order on the given buffer; other modes keep whatever order it
     * already has.
     */
    public BufferDigester(ByteBuffer buffer, int mode) {
        this.mode = mode;
        switch (mode) {
            case 0:
                this.buffer = buffer;
                break;
            case 1:
                this.buffer = buffer;
                this.buffer.order(ByteOrder.BIG_ENDIAN);
                break;
            default:
                this.buffer = buffer;
        }
    }

    @Override
    public void close() {
    }

    @Override
    public void updateDigest(byte[] bytes, Object value, MessageDigest messageDigest) {
        switch (this.mode) {
            case 2: {
                Long longValue = (Long) value;
                messageDigest.update(bytes);
                // Locking the buffer keeps the reset, write and array() steps of concurrent
                // callers from interleaving.
                synchronized (buffer) {
                    ((Buffer) buffer).position(0);
                    messageDigest.update(buffer.putLong(longValue).array());
                }
                break;
            }
            default: {
                Integer intValue = (Integer) value;
                // A null Integer digests nothing, not even the prefix bytes.
                if (intValue != null) {
                    messageDigest.update(bytes);
                    synchronized (buffer) {
                        ((Buffer) buffer).position(0);
                        messageDigest.update(buffer.putInt(intValue).array());
                    }
                }
                break;
            }
        }
    }

    @Override
    public int readUint16() throws EndOfDataException {
        // Java evaluates the left readByte first, so the first byte is the high one: 0x12 then
        // 0x34 give 0x1234 (4660).
        return (readByte() << 8) | readByte();
    }

    @Override
    public Object getBuffer() {
        switch (mode) {
            case 2:
                ((Buffer) buffer).position(0);
                return buffer;
            default:
                ((Buffer) buffer).position(0);
                return buffer;
        }
    }

    @Override
    public int read(byte[] outputBuffer, int len) {
        // Copies into outputBuffer from index 0 and returns -1 when nothing remains or len is 0;
        // with 10 bytes left and len 4 it returns 4.
        int toRead = Math.min(len, buffer.remaining());
        switch (mode) {
            case 2:
                if (toRead == 0) {
                    return -1;
                }
                buffer.get(outputBuffer, 0, toRead);
                return toRead;
            default:
                if (toRead == 0) {
                    return -1;
                }
                buffer.get(outputBuffer, 0, toRead);
                return toRead;
        }
    }

    @Override
    public short readByte() throws EndOfDataException {
        switch (mode) {
            case 2:
                if (buffer.remaining() < 1) {
                    throw new EndOfDataException();
                }
                // Masking with 0xFF gives 0..255, so byte 0xFF reads as 255, not -1.
                return (short) (buffer.get() & 0xFF);
            default:
                if (buffer.remaining() < 1) {
                    throw new EndOfDataException();
                }
                return (short) (buffer.get() & 0xFF);
        }
    }

    @Override
    public long skip(long total) {
        switch (mode) {
            case 2:
                // Clamped to the remaining bytes: skip(10) with 3 left advances 3 and returns 3.
                int toSkip = (int) Math.min(buffer.remaining(), total);
                ((Buffer) buffer).position(buffer.position() + toSkip);
                return toSkip;
            default:
                toSkip = (int) Math.min(buffer.remaining(), total);
                ((Buffer) buffer).position(buffer.position() + toSkip);
                return toSkip;
        }
    }
}
