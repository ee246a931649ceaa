/**
 * One of the hero's shots in BulletPool. subType is the damage it does; frame picks its picture.
 */
public final class Bullet extends Actor {
    public byte frame;
    public byte speedX;
    public byte speedY;
    public boolean visible;
    public byte subType;

    public Bullet() {
        active = false;
        dxMin = -2;
        dxMax = 2;
        dyMin = -5;
        dyMax = 5;
    }

    /**
     * Moves by its speed and dies once it has left the screen.
     */
    public final void update() {
        x += speedX;
        y += speedY;
        if (y < -10 || y > GameCanvas.screenHeight + 10 || x < -10 || x > GameCanvas.screenWidth + 10) {
            active = false;
        }
    }
}
