package Decoder;

import java.io.IOException;

/**
 * Stand-in for the BASE64Decoder the app shipped as source (no served artifact): hands on to
 * java.util.Base64's MIME decoder, which skips line breaks as the old decoder did.
 */
public class BASE64Decoder {

    public byte[] decodeBuffer(String s) throws IOException {
        try {
            return java.util.Base64.getMimeDecoder().decode(s);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
