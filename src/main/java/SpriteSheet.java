import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A sprite sheet from archive "/1". All numbers are little-endian, as in the archive:
 * <pre>
 * u8  picture count, then per picture: s32 length and that many bytes of PNG
 * u16 module count, then per module: u16 x, y, width, height within the picture
 * u16 frame count, then per frame: u8 part count, then per part: u16 module, s16 dx, s16 dy
 * u16 animation count, then per animation: u8 step count, then per step: u16 frame, u8 delay
 * </pre>
 * A frame draws its modules at (dx, dy) from the point it is drawn at. variant picks the picture,
 * and setRegion the part of it that load keeps; module positions count from that part.
 */
public final class SpriteSheet {
    public int variant;
    private byte[] data;
    private int[] pictureStarts;
    private int[] pictureLengths;
    private short[][] modules;
    private short[][] frames;
    private short[][] animFrames;
    private byte[][] animDelays;
    private int regionX;
    private int regionY;
    private int regionW = -1;
    private int regionH = -1;
    private Image image;
    private int loadedVariant = -1;
    private int pos;

    public final void parse(byte[] bytes, int offset) {
        data = bytes;
        pos = offset;
        int count = readU8();
        pictureStarts = new int[count];
        pictureLengths = new int[count];
        for (int i = 0; i < count; i++) {
            pictureLengths[i] = readU16() | readU16() << 16;
            pictureStarts[i] = pos;
            pos += pictureLengths[i];
        }
        count = readU16();
        modules = new short[count][4];
        for (int i = 0; i < count; i++) {
            for (int j = 0; j < 4; j++) {
                modules[i][j] = (short) readU16();
            }
        }
        count = readU16();
        frames = new short[count][];
        for (int i = 0; i < count; i++) {
            frames[i] = new short[readU8() * 3];
            for (int j = 0; j < frames[i].length; j++) {
                frames[i][j] = (short) readU16();
            }
        }
        count = readU16();
        animFrames = new short[count][];
        animDelays = new byte[count][];
        for (int i = 0; i < count; i++) {
            int steps = readU8();
            animFrames[i] = new short[steps];
            animDelays[i] = new byte[steps];
            for (int j = 0; j < steps; j++) {
                animFrames[i][j] = (short) readU16();
                animDelays[i][j] = (byte) readU8();
            }
        }
    }

    /**
     * Width or height -1 reaches to the picture's right or bottom edge.
     */
    public final void setRegion(int x, int y, int width, int height) {
        regionX = x;
        regionY = y;
        regionW = width;
        regionH = height;
        image = null;
    }

    /**
     * Decodes the picture that variant picks (the first one when there is no such variant) and
     * keeps the region set by setRegion.
     */
    public final void load() {
        int v = variant < pictureStarts.length ? variant : 0;
        Image picture = Image.createImage(data, pictureStarts[v], pictureLengths[v]);
        int w = regionW < 0 ? picture.getWidth() - regionX : regionW;
        int h = regionH < 0 ? picture.getHeight() - regionY : regionH;
        if (regionX == 0 && regionY == 0 && w == picture.getWidth() && h == picture.getHeight()) {
            image = picture;
        } else {
            image = Image.createImage(picture, regionX, regionY, w, h, Sprite.TRANS_NONE);
        }
        loadedVariant = variant;
    }

    /**
     * Bit 0 of flags mirrors the module left to right around x.
     */
    public final void drawModule(Graphics g, int module, int x, int y, int flags) {
        if (image == null || loadedVariant != variant) {
            load();
        }
        short[] m = modules[module];
        if ((flags & 1) != 0) {
            g.drawRegion(image, m[0], m[1], m[2], m[3], Sprite.TRANS_MIRROR, x - m[2], y, Graphics.TOP | Graphics.LEFT);
        } else {
            g.drawRegion(image, m[0], m[1], m[2], m[3], Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Draws every module of the frame at (x + offsetX, y + offsetY); bit 0 of flags mirrors the
     * whole frame around that point.
     */
    public final void draw(Graphics g, int frame, int x, int y, int flags, int offsetX, int offsetY) {
        short[] parts = frames[frame];
        for (int i = 0; i < parts.length; i += 3) {
            int partX = (flags & 1) != 0 ? -parts[i + 1] : parts[i + 1];
            drawModule(g, parts[i], x + offsetX + partX, y + offsetY + parts[i + 2], flags);
        }
    }

    public final void drawFrame(Graphics g, int frame, int x, int y, int flags, int offsetX, int offsetY) {
        draw(g, frame, x, y, flags, offsetX, offsetY);
    }

    /**
     * Draws step `step` of animation `anim`.
     */
    public final void drawFrame(Graphics g, int anim, int step, int x, int y, int flags, int offsetX, int offsetY) {
        draw(g, animFrames[anim][step], x, y, flags, offsetX, offsetY);
    }

    public final int getFrameDelay(int anim, int step) {
        return animDelays[anim][step];
    }

    public final int getFrameCount(int anim) {
        return animFrames[anim].length;
    }

    private int readU8() {
        return data[pos++] & 255;
    }

    private int readU16() {
        return readU8() | readU8() << 8;
    }
}
