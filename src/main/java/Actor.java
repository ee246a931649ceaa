import javax.microedition.lcdui.Image;

/**
 * Base of everything that moves on the play field. x and y are the centre; the hitbox spans dxMin
 * to dxMax and dyMin to dyMax around it.
 */
public class Actor {
    public int x;
    public int y;
    public boolean active;
    public byte dxMin;
    public byte dxMax;
    public byte dyMin;
    public byte dyMax;
    public Image image;
    public SpriteSheet sprite;

    /**
     * True when the two hitboxes overlap; boxes that only touch at an edge do not.
     */
    public final boolean collidesWith(Actor other) {
        return x + dxMin < other.x + other.dxMax && other.x + other.dxMin < x + dxMax
                && y + dyMin < other.y + other.dyMax && other.y + other.dyMin < y + dyMax;
    }
}
