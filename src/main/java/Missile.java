/**
 * Projectile actor with a fixed -3..3 hit box that moves by speedX and speedY each update. It
 * deactivates once past 20 px beyond either side or the top, or 40 px below.
 */
public final class Missile extends Actor {
    public short speedX;
    public short speedY;
    public byte damage;
    public short lifetime;
    public short cooldown;
    public short subType;
    public byte frameCount;

    public Missile() {
        image = Assets.loadImage(JJSeedGOW.missileImage);
        active = false;
        dxMin = -3;
        dxMax = 3;
        dyMin = -3;
        dyMax = 3;
    }

    public final void update() {
        x += speedX;
        y += speedY;
        if (x < -20 || x > GameCanvas.screenWidth + 20 ||
            y < -20 || y > GameCanvas.screenHeight + 40) {
            active = false;
        }
    }
}
