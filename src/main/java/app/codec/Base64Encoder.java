/*
 * Encodes bytes as Base64 text written straight to a stream, three input bytes to four output
 * characters, and returns how many characters it wrote. The decode table is filled as the inverse
 * of the encode table each time an instance is built.
 */
package app.codec;

import java.io.IOException;
import java.io.OutputStream;

public final class Base64Encoder {

    /**
     * encode dictionary
     */
    public final byte[] ENCODE_TABLE = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H',
            'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P',
            'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X',
            'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f',
            'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n',
            'o', 'p', 'q', 'r', 's', 't', 'u', 'v',
            'w', 'x', 'y', 'z', '0', '1', '2', '3',
            '4', '5', '6', '7', '8', '9', '+', '/',
    };

    /**
     * decode dictionary
     */
    public final byte[] DECODE_TABLE = new byte[128];

    {
        for (int i = 0; i < ENCODE_TABLE.length; i++) {
            // Every alphabet character is below 128, so its code is a valid index into the
            // 128-entry decode table.
            DECODE_TABLE[ENCODE_TABLE[i]] = (byte) i;
        }
    }

    /**
     * Only the first max bytes are read, and max must not exceed in.length or the array access
     * throws.
     */
    public final int encode(byte[] in, int max, OutputStream out) throws IOException {
        int remainder = max % 3;
        int length = max - remainder;

        //encoding
        int decodeIter = 0;
        int p1, p2, p3, p4;

        while (decodeIter < length) {
            int decode = decodeIter;
            p1 = in[decode++] & 0xFF;
            p2 = in[decode++] & 0xFF;
            p3 = in[decode++] & 0xFF;

            // Each output index is six bits taken across byte boundaries; for bytes 0x4D, 0x61,
            // 0x6E the four indices are 19, 22, 5 and 46.
            out.write(ENCODE_TABLE[(p1 >>> 2) & 0x3F]);
            out.write(ENCODE_TABLE[((p1 << 4) | (p2 >>> 4)) & 0x3F]);
            out.write(ENCODE_TABLE[((p2 << 2) | (p3 >>> 6)) & 0x3F]);
            out.write(ENCODE_TABLE[p3 & 0x3F]);

            decodeIter = decode;
        }

        // trailing bytes are padded with '='
        if (remainder == 1) {
            p1 = in[decodeIter] & 0xFF;

            out.write(ENCODE_TABLE[(p1 >>> 2) & 0x3F]);
            out.write(ENCODE_TABLE[(p1 << 4) & 0x3F]);
            out.write('=');
            out.write('=');
        } else if (remainder == 2) {
            p1 = in[decodeIter] & 0xFF;
            p2 = in[decodeIter + 1] & 0xFF;

            out.write(ENCODE_TABLE[(p1 >>> 2) & 0x3F]);
            out.write(ENCODE_TABLE[((p1 << 4) | (p2 >>> 4)) & 0x3F]);
            out.write(ENCODE_TABLE[(p2 << 2) & 0x3F]);
            out.write('=');
        }
        // Each full group yields four characters, and any remainder adds one padded group of four;
        // for max 5 that is 3 / 3 * 4 + 4 = 8.
        return (length / 3 * 4) + (remainder == 0 ? 0 : 4);
    }
}
