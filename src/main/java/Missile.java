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
        alive = false;
        // A 6 by 6 hitbox centred on the position.
        boundLeft = -3;
        boundRight = 3;
        boundTop = -3;
        boundBottom = 3;
    }

    public final void update() {
        posX += speedX;
        posY += speedY;
        // Dies once 20 px past the left, right or top edge, or 40 px below the bottom.
        if (posX < -20 || posX > GameCanvas.screenWidth + 20 ||
            posY < -20 || posY > GameCanvas.screenHeight + 40) {
            alive = false;
        }
    }
}
