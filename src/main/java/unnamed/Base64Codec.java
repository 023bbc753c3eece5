/*
 * Encodes bytes to standard Base64 with '=' padding and decodes it back, using lookup tables built
 * once in the static block. encode turns each full three-byte group into four characters, then
 * pads the last one or two bytes. decode first strips spaces, tabs, CR and LF in place and
 * requires a multiple of four characters. It decodes every quartet but the last without padding,
 * then handles the last quartet on its own so it can accept one or two '=' signs. Invalid input
 * makes decode return null rather than throw, and both methods return null for null input.
 */
package unnamed;

public final class Base64Codec {
    private static char PAD_CHAR = '=';

    private static byte[] DECODE_TABLE;
    private static char[] ENCODE_TABLE;

    static {
        // The decode table covers ASCII only. Every entry starts at -1, so isValidChar rejects any
        // character not set below, '=' included.
        DECODE_TABLE = new byte[128];
        ENCODE_TABLE = new char[64];
        for (int i = 0; i < 128; i++) {
            DECODE_TABLE[i] = -1;
        }
        // These loops map A-Z to 0-25, a-z to 26-51 and 0-9 to 52-61, the inverse of ENCODE_TABLE.
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;
        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        for (int i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }
        for (int i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    private static boolean isWhitespace(char c) {
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }

    private static boolean isPadding(char c) {
        return c == PAD_CHAR;
    }

    private static boolean isValidChar(char c) {
        // The c < 128 test must come first, because indexing the 128-entry table with a larger
        // char would throw.
        return c < 128 && DECODE_TABLE[c] != -1;
    }

    /**
     * Encodes bytes into Base64
     *
     * @param binaryData Array containing binaryData
     * @return Encoded Base64 string, or null if binaryData is null
     */
    public static String encode(byte[] binaryData) {
        if (binaryData == null) {
            return null;
        }

        // The length is handled in bits: 24 bits make one four-character group. binaryData.length
        // * 8 must fit in an int, so input must stay under 2^28 bytes.
        int lengthDataBits = binaryData.length * 8;
        if (lengthDataBits == 0) {
            return "";
        }

        int fewerThan24bits = lengthDataBits % 24;
        int numberTriplets = lengthDataBits / 24;
        char encodedData[] = null;

        int encodedDataLength = 0;

        // Leftover bits still take a full padded group. For example, 4 bytes are 32 bits, which is
        // 1 triplet plus 8 bits, giving 8 characters.
        if (fewerThan24bits != 0) {
            //data not divisible by 24 bit
            encodedDataLength = (numberTriplets + 1) * 4;
        } else {
            encodedDataLength = numberTriplets * 4;
        }

        encodedData = new char[encodedDataLength];

        byte k, l, b1, b2, b3;

        int encodedIndex = 0;
        int dataIndex = 0;
        int i = 0;

        for (i = 0; i < numberTriplets; i++) {
            b1 = binaryData[dataIndex++];
            b2 = binaryData[dataIndex++];
            b3 = binaryData[dataIndex++];

            l = (byte) (b2 & 0x0F);
            k = (byte) (b1 & 0x03);

            // Java's >> keeps the sign, so a byte with its top bit set shifts in ones. The XOR
            // clears the ones that survive the byte cast and leaves an index from 0 to 63. For
            // example, b1 = -1 gives -1 >> 2 = -1, and the XOR with 0xC0 casts to 0x3F, which is
            // 63.
            byte val1 =
                    ((b1 & 0xFFFFFF80) == 0) ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xC0);
            byte val2 =
                    ((b2 & 0xFFFFFF80) == 0) ? (byte) (b2 >> 4) : (byte) ((b2) >> 4 ^ 0xF0);
            byte val3 =
                    ((b3 & 0xFFFFFF80) == 0) ? (byte) (b3 >> 6) : (byte) ((b3) >> 6 ^ 0xFC);

            encodedData[encodedIndex++] = ENCODE_TABLE[val1];
            // The second character joins b1's low two bits (k) with b2's high four bits. The third
            // joins b2's low four bits (l) with b3's high two bits, and the fourth takes b3's low
            // six bits.
            encodedData[encodedIndex++] = ENCODE_TABLE[val2 | (k << 4)];
            encodedData[encodedIndex++] = ENCODE_TABLE[(l << 2) | val3];
            encodedData[encodedIndex++] = ENCODE_TABLE[b3 & 0x3F];
        }

        // form integral number of 6-bit groups
        if (fewerThan24bits == 8) {
            // One leftover byte fills one character plus two bits of the next, which is
            // zero-filled, followed by two pads. For example, {0x4D} gives index 19 ('T') and
            // index 16 ('Q'), so "TQ==".
            b1 = binaryData[dataIndex];
            k = (byte) (b1 & 0x03);
            byte val1 =
                    ((b1 & 0xFFFFFF80) == 0) ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xC0);
            encodedData[encodedIndex++] = ENCODE_TABLE[val1];
            encodedData[encodedIndex++] = ENCODE_TABLE[k << 4];
            encodedData[encodedIndex++] = PAD_CHAR;
            encodedData[encodedIndex++] = PAD_CHAR;
        } else if (fewerThan24bits == 16) {
            // Two leftover bytes give three characters (16 bits plus two zero bits) and one pad.
            // For example, {0x4D, 0x61} gives indexes 19, 22 and 4, so "TWE=".
            b1 = binaryData[dataIndex];
            b2 = binaryData[dataIndex + 1];
            l = (byte) (b2 & 0x0F);
            k = (byte) (b1 & 0x03);

            byte val1 =
                    ((b1 & 0xFFFFFF80) == 0) ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xC0);
            byte val2 =
                    ((b2 & 0xFFFFFF80) == 0) ? (byte) (b2 >> 4) : (byte) ((b2) >> 4 ^ 0xF0);

            encodedData[encodedIndex++] = ENCODE_TABLE[val1];
            encodedData[encodedIndex++] = ENCODE_TABLE[val2 | (k << 4)];
            encodedData[encodedIndex++] = ENCODE_TABLE[l << 2];
            encodedData[encodedIndex++] = PAD_CHAR;
        }

        return new String(encodedData);
    }

    /**
     * Decodes Base64 data into octets
     *
     * @param encoded string containing Base64 data
     * @return Array containing decoded data, or null if the data is invalid.
     */
    public static byte[] decode(String encoded) {
        if (encoded == null) {
            return null;
        }

        char[] base64Data = encoded.toCharArray();
        // remove white spaces
        int len = removeWhitespace(base64Data);

        // The length is checked after whitespace removal, so line-wrapped input is accepted.
        if (len % 4 != 0) {
            //should be divisible by four
            return null;
        }

        int numberQuadruple = (len / 4);

        if (numberQuadruple == 0) {
            return new byte[0];
        }

        byte decodedData[] = null;
        byte b1 = 0, b2 = 0, b3 = 0, b4 = 0;
        char d1 = 0, d2 = 0, d3 = 0, d4 = 0;

        int i = 0;
        int encodedIndex = 0;
        int dataIndex = 0;
        // This array is sized for full quartets. The padded branches below copy into a shorter
        // array instead, so the returned length is always exact.
        decodedData = new byte[(numberQuadruple) * 3];

        // The loop stops one quartet short, because only the final quartet may hold padding. An
        // '=' anywhere earlier fails isValidChar and gives null.
        for (; i < numberQuadruple - 1; i++) {

            if (!isValidChar((d1 = base64Data[dataIndex++])) ||
                    !isValidChar((d2 = base64Data[dataIndex++]))
                    || !isValidChar((d3 = base64Data[dataIndex++]))
                    || !isValidChar((d4 = base64Data[dataIndex++]))) {
                return null;//if found "no data" just return null
            }

            b1 = DECODE_TABLE[d1];
            b2 = DECODE_TABLE[d2];
            b3 = DECODE_TABLE[d3];
            b4 = DECODE_TABLE[d4];

            // Three bytes are rebuilt from four 6-bit values: 6+2 bits, then 4+4, then 2+6. The
            // byte cast drops the excess high bits that b1 << 2 and b3 << 6 produce.
            decodedData[encodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
            decodedData[encodedIndex++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
            decodedData[encodedIndex++] = (byte) (b3 << 6 | b4);
        }


        if (!isValidChar(d1 = base64Data[dataIndex++]) ||
                !isValidChar(d2 = base64Data[dataIndex++])) {
            //if found "no data" just return null
            return null;
        }

        b1 = DECODE_TABLE[d1];
        b2 = DECODE_TABLE[d2];

        d3 = base64Data[dataIndex++];
        d4 = base64Data[dataIndex++];
        if (!isValidChar(d3) || !isValidChar(d4)) {//Check if they are PAD characters
            // With two pads the quartet holds one byte, so the result is i * 3 + 1 long. For
            // example, "TQ==" gives {0x4D}.
            if (isPadding(d3) && isPadding(d4)) {
                //Two PAD e.g. 3c[Pad][Pad]
                if ((b2 & 0xf) != 0)//last 4 bits should be zero
                {
                    return null;
                }
                // After the loop, i is numberQuadruple - 1, so i * 3 equals encodedIndex, the
                // number of bytes already written.
                byte[] tmp = new byte[i * 3 + 1];
                System.arraycopy(decodedData, 0, tmp, 0, i * 3);
                tmp[encodedIndex] = (byte) (b1 << 2 | b2 >> 4);
                return tmp;
            } else if (!isPadding(d3) && isPadding(d4)) {
                //One PAD  e.g. 3cQ[Pad]
                b3 = DECODE_TABLE[d3];
                if ((b3 & 0x3) != 0)//last 2 bits should be zero
                {
                    return null;
                }
                // With one pad the quartet holds two bytes, so the result is i * 3 + 2 long. For
                // example, "TWE=" gives {0x4D, 0x61}.
                byte[] tmp = new byte[i * 3 + 2];
                System.arraycopy(decodedData, 0, tmp, 0, i * 3);
                tmp[encodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
                tmp[encodedIndex] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
                return tmp;
            } else {
                // Any other mix, such as '=' followed by a data character, is rejected.
                return null;
            }
        } else {
            //No PAD e.g 3cQl
            b3 = DECODE_TABLE[d3];
            b4 = DECODE_TABLE[d4];
            decodedData[encodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
            decodedData[encodedIndex++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
            decodedData[encodedIndex++] = (byte) (b3 << 6 | b4);

        }

        return decodedData;
    }

    /**
     * Remove WhiteSpace from MIME containing encoded Base64 data.
     *
     * @param data the char array of base64 data (with WS), compacted in place
     * @return the new length
     */
    private static int removeWhitespace(char[] data) {
        // Compacts the array in place by copying each kept char toward the front. Chars past the
        // returned length are leftovers and must be ignored.
        if (data == null) {
            return 0;
        }

        // count characters that's not whitespace
        int newSize = 0;
        int len = data.length;

        for (int i = 0; i < len; i++) {
            if (!isWhitespace(data[i])) {
                data[newSize++] = data[i];
            }
        }
        return newSize;
    }
}
