/*
 * Builds a random 22-character URL-safe Base64 id from a random UUID.
 */
package unnamed;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class IdGenerator {
    public static String generateId() {
        UUID uuid = UUID.randomUUID();
        byte[] bytes = new byte[17];
        ByteBuffer bb = ByteBuffer.wrap(bytes);
        bb.putLong(uuid.getMostSignificantBits());
        bb.putLong(uuid.getLeastSignificantBits());
        byte[] content = bb.array();
        // The original first byte is copied into the extra seventeenth byte before the next line
        // overwrites its high nibble with 0111. The 17 bytes encode to 23 unpadded characters, and
        // cutting to 22 keeps 132 bits, which end with that copy's top four bits.
        content[16] = content[0];
        content[0] = (byte) (content[0] & versionMask | versionBits);
        return new String(Base64.encode(content, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), Charset.defaultCharset()).substring(0, 22);
    }

    public static final byte versionBits = Byte.parseByte("01110000",2);
    public static final byte versionMask = Byte.parseByte("00001111",2);
}
