/**
 * The check code of the score message: the 32-bit FNV-1a digest of the text's UTF-8 bytes as
 * eight upper-case hex digits.
 */
public final class CodeEncoder {
    public String encode(String text) {
        byte[] bytes;
        try {
            bytes = text.getBytes("UTF-8");
        } catch (Exception ex) {
            bytes = text.getBytes();
        }
        int hash = 0x811C9DC5;
        for (int i = 0; i < bytes.length; i++) {
            hash ^= bytes[i] & 255;
            hash *= 16777619;
        }
        String hex = Integer.toHexString(hash).toUpperCase();
        while (hex.length() < 8) {
            hex = "0" + hex;
        }
        return hex;
    }
}
