import javax.microedition.lcdui.Image;

/**
 * Pictures and sprite sheets loaded once and kept by slot. Slots below 49 are archive "/1"
 * entries; 49 and up hold the pictures that load reads from files of their own.
 */
public final class Assets {
    public static Object[] entries = new Object[52];

    /**
     * Reads the picture file at path into the slot.
     */
    public static void load(int slot, String path) {
        try {
            entries[slot] = Image.createImage(path);
        } catch (Exception ex) {
        }
    }

    /**
     * The archive entry as a picture.
     */
    public static Image loadImage(int entry) {
        if (entries[entry] == null) {
            try {
                GameCanvas.openResource("/1");
                byte[] bytes = GameCanvas.readChunk(entry);
                GameCanvas.closeResource();
                entries[entry] = Image.createImage(bytes, 0, bytes.length);
            } catch (Exception ex) {
            }
        }
        return (Image) entries[entry];
    }

    /**
     * The archive entry as a sprite sheet.
     */
    public static SpriteSheet loadSprite(int entry) {
        if (entries[entry] == null) {
            try {
                GameCanvas.openResource("/1");
                entries[entry] = GameCanvas.loadSprite(entry);
                GameCanvas.closeResource();
            } catch (Exception ex) {
            }
        }
        return (SpriteSheet) entries[entry];
    }
}
