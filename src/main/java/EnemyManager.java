/*
 * Holds 70 ScriptedEnemy slots, built in the static initializer and each given its own slot index.
 * tickAll updates the slots and drives the shared walk and alternate animation counters. renderAll
 * draws each slot by its kind through the private helpers, which also read those counters.
 * handleCollisions resolves hits in a fixed order: bullets, then shots, then the hero, then
 * auto-kill, then blocks. resetAll frees every slot. The static kind flags are set by renderAll
 * and read by renderBoss, so they carry state across frames.
 */
import javax.microedition.lcdui.Graphics;

public final class EnemyManager {
    public static ScriptedEnemy[] enemies;
    /**
     * Upper bound for the tick, render and collision loops. It starts equal to capacity, but
     * resetAll loops over capacity, so it clears every slot even if activeCount is lowered.
     */
    public static int activeCount;
    private static int capacity = 70;

    /**
     * walkFrame and altFrame both cycle 0..3 and advance together. renderBody passes walkFrame to
     * the titleSprite overlay.
     */
    public static int walkFrame = 0;
    public static int animTick = 0;
    public static int altFrame = 0;

    /**
     * renderAll only ever sets these flags to true. renderBoss picks its frame from the first
     * set flag in the order 4, 6, 8, 9, not from the enemy's own kind.
     */
    public static boolean type4Active = false;
    public static boolean type6Active = false;
    public static boolean type8Active = false;
    public static boolean type9Active = false;

    /**
     * Player2.startLevel turns these on and the stage's end turns them off: spawnEnabled lets
     * waves spawn, attackEnabled lets the hero be hit, fireEnabled lets enemies fire.
     */
    public static boolean spawnEnabled = true;
    public static boolean attackEnabled = true;
    public static boolean moveEnabled = true;
    public static boolean fireEnabled = true;

    static {
        activeCount = capacity;
        enemies = new ScriptedEnemy[capacity];
        for (int i = 0; i < capacity; i++) {
            enemies[i] = new ScriptedEnemy();
            enemies[i].slotIndex = i;
        }
    }

    public static void tickAll() {
        for (int i = 0; i < activeCount; i++) {
            // Called for every slot below activeCount without checking active.
            enemies[i].update();
            // animTick rises once per enemy, not once per call, and the frames advance on every
            // third increment. With 70 slots that is about 23 advances per call, and the remainder
            // carries into the next call.
            animTick++;
            if (animTick > 2) {
                animTick = 0;
                walkFrame++;
                if (walkFrame >= 4) walkFrame = 0;
                altFrame++;
                if (altFrame >= 4) altFrame = 0;
            }
        }
    }

    /**
     * Nothing in this class sets the type flags back to false, so once a boss kind has been drawn
     * its flag stays on for later frames.
     */
    public static void renderAll(Graphics g) {
        for (int i = 0; i < activeCount; i++) {
            // Only active, right-facing enemies are drawn by kind. Any other slot is drawn only if
            // drifting.
            if (enemies[i].active && enemies[i].facingRight) {
                if (enemies[i].kind == 1 || enemies[i].kind == 5) {
                    renderWalker(i, g);
                } else if (enemies[i].kind == 3) {
                    renderBody(i, g);
                } else if (enemies[i].kind == 4) {
                    type4Active = true;
                    renderBoss(i, g);
                } else if (enemies[i].kind == 6) {
                    type6Active = true;
                    renderBoss(i, g);
                } else if (enemies[i].kind == 8) {
                    type8Active = true;
                    renderBoss(i, g);
                } else if (enemies[i].kind == 9) {
                    type9Active = true;
                    renderBoss(i, g);
                } else if (enemies[i].kind == 7) {
                    renderIcon(i, g);
                } else if (enemies[i].kind == 10) {
                    renderFlyer(i, g);
                } else if (enemies[i].kind == 11) {
                    renderCrawler(i, g);
                } else {
                    // Kinds not listed here, such as 0 or 2, fall back to icon frame 6 at the
                    // enemy's position, with no resetClip afterwards.
                    GameCanvas.iconSprite.drawFrame(g, 6, enemies[i].x, enemies[i].y, 0, 0, 0);
                }
            } else if (enemies[i].drifting) {
                // Drifting enemies are always drawn with the body sprite
                renderBody(i, g);
            }
        }
    }

    /**
     * Each pass reads the pools' own active flags, so anything deactivated in an earlier pass is
     * skipped by the later ones. Every pass except the hero pass is skipped while pauseFlag is
     * set.
     */
    public static void handleCollisions() {
        // Bullet-enemy collision
        for (int e = 0; e < activeCount; e++) {
            if (enemies[e].active && enemies[e].collidable && !GameCanvas.pauseFlag) {
                for (int b = 0; b < JJSeedGOW.bulletCapacity; b++) {
                    if (BulletPool.bullets[b].active && enemies[e].collidesWith(BulletPool.bullets[b])) {
                        // The bullet is deactivated before the damage is applied, so it cannot hit
                        // a later enemy in this pass. Its subType is used as the damage amount.
                        BulletPool.bullets[b].active = false;
                        enemies[e].takeDamage(BulletPool.bullets[b].subType);
                        EffectSpawner.spawn(2, BulletPool.bullets[b].x, BulletPool.bullets[b].y, 0);
                    }
                }
            }
        }

        // Shot-enemy collision
        for (int e = 0; e < activeCount; e++) {
            if (enemies[e].active && enemies[e].collidable && !GameCanvas.pauseFlag) {
                for (int m = 0; m < ShotPool.shotCount; m++) {
                    if (ShotPool.shots[m].active && enemies[e].collidesWith(ShotPool.shots[m])) {
                        // Effect 4 is spawned at the shot's position both before and after the
                        // damage, so each shot hit produces two effects.
                        EffectSpawner.spawn(4, ShotPool.shots[m].x, ShotPool.shots[m].y, 0);
                        ShotPool.shots[m].active = false;
                        enemies[e].takeDamage(ShotPool.shots[m].damage);
                        EffectSpawner.spawn(4, ShotPool.shots[m].x, ShotPool.shots[m].y, 0);
                    }
                }
            }
        }

        // Player-hostile enemy collision
        for (int e = 0; e < activeCount; e++) {
            if (enemies[e].active && enemies[e].hostile) {
                // This test uses hostile instead of collidable and ignores pauseFlag, so the hero
                // can still be hit while paused.
                if (Hero.player.collidesWith(enemies[e])) {
                    Hero.setState(2);
                }
            }
        }

        // Auto-kill damage
        for (int e = 0; e < activeCount; e++) {
            if (enemies[e].active && Settings.autoKill && enemies[e].collidable && !GameCanvas.pauseFlag) {
                // Each call takes 5 from every active, collidable enemy while autoKill is on, even
                // when nothing touches it.
                enemies[e].takeDamage(5);
            }
        }

        // Enemy-block collision
        for (int e = 0; e < activeCount; e++) {
            if (enemies[e].active && !GameCanvas.pauseFlag) {
                for (int b = 0; b < Obstacles.blockCount; b++) {
                    if (Obstacles.blocks[b].active && enemies[e].collidable) {
                        // A hit needs the block's bottom below the enemy's top and a block edge
                        // strictly inside the enemy's span. For an enemy at x 50 with bounds
                        // -10..10, the span is 40..60. A block edge at exactly 40 or 60 does not
                        // count.
                        if (Obstacles.blocks[b].y + Obstacles.blocks[b].dyMax > enemies[e].y + enemies[e].dyMin) {
                            if ((Obstacles.blocks[b].x + Obstacles.blocks[b].dxMin > enemies[e].x + enemies[e].dxMin
                                 && Obstacles.blocks[b].x + Obstacles.blocks[b].dxMin < enemies[e].x + enemies[e].dxMax)
                                || (Obstacles.blocks[b].x + Obstacles.blocks[b].dxMax > enemies[e].x + enemies[e].dxMin
                                   && Obstacles.blocks[b].x + Obstacles.blocks[b].dxMax < enemies[e].x + enemies[e].dxMax)) {
                                // Each block that overlaps applies blockDamage and spawns two
                                // effects 5 px apart, so an enemy under two blocks is hit twice in
                                // the same call.
                                enemies[e].takeDamage(Obstacles.blockDamage);
                                EffectSpawner.spawn(2, Obstacles.blocks[b].x, enemies[e].y, 0);
                                EffectSpawner.spawn(2, Obstacles.blocks[b].x + 5, enemies[e].y, 0);
                            }
                        }
                    }
                }
            }
        }
    }

    // -- render helpers --

    private static void renderWalker(int i, Graphics g) {
        // The sign of velocityX picks the mirror flag. Moving right is drawn only while x - 8
        // stays under the limit, and a standing enemy uses frame 10.
        if (enemies[i].velocityX < 0) {
            GameCanvas.iconSprite.drawFrame(g, 9, enemies[i].x, enemies[i].y, 0, 0, 0);
        } else if (enemies[i].velocityX > 0 && enemies[i].x - 8 < GameCanvas.screenWidth) {
            GameCanvas.iconSprite.drawFrame(g, 9, enemies[i].x, enemies[i].y, 1, 0, 0);
        } else if (enemies[i].velocityX == 0) {
            GameCanvas.iconSprite.drawFrame(g, 10, enemies[i].x, enemies[i].y, 0, 0, 0);
        }
        // The clip is reset even when no branch drew anything, for example when the enemy moves
        // right with x - 8 at or past screenWidth.
        GameCanvas.resetClip(g);
    }

    private static void renderBody(int i, Graphics g) {
        // A drifting body is drawn in two layers: a static icon frame, plus a titleSprite frame 6
        // overlay animated by walkFrame.
        if (enemies[i].drifting) {
            // Skipped once 40 px or more below the screen. Stage 3 and up switches to the
            // alternate frames.
            if (enemies[i].y >= GameCanvas.screenHeight + 40) return;
            if (Player2.level < 3) {
                GameCanvas.iconSprite.drawFrame(g, 8, enemies[i].x - 20, enemies[i].y - 60, 0, 0, 0);
                GameCanvas.titleSprite.drawFrame(g, 6, walkFrame, enemies[i].x - 10, enemies[i].y - 38, 0, 0, 0);
            } else {
                GameCanvas.iconSprite.drawFrame(g, 5, enemies[i].x - 20, enemies[i].y - 60, 0, 0, 0);
                GameCanvas.titleSprite.drawFrame(g, 6, walkFrame, enemies[i].x - 13, enemies[i].y - 20, 0, 0, 0);
            }
        } else {
            if (enemies[i].y >= GameCanvas.screenHeight + 40) return;
            // A body that is not drifting draws only the static frame, 7 before stage 3 and 4 from
            // stage 3 on.
            if (Player2.level < 3) {
                GameCanvas.iconSprite.drawFrame(g, 7, enemies[i].x - 20, enemies[i].y - 60, 0, 0, 0);
            } else {
                GameCanvas.iconSprite.drawFrame(g, 4, enemies[i].x - 20, enemies[i].y - 60, 0, 0, 0);
            }
        }
        GameCanvas.resetClip(g);
    }

    private static void renderFlyer(int i, Graphics g) {
        if (enemies[i].velocityX < 0) {
            GameCanvas.iconSprite.drawFrame(g, 2, enemies[i].x, enemies[i].y, 0, 0, 0);
        } else if (enemies[i].velocityX > 0 && enemies[i].x - 8 < 128) {
            GameCanvas.iconSprite.drawFrame(g, 2, enemies[i].x, enemies[i].y, 1, 0, 0);
        } else if (enemies[i].velocityX == 0) {
            GameCanvas.iconSprite.drawFrame(g, 3, enemies[i].x, enemies[i].y, 0, 0, 0);
        }
        GameCanvas.resetClip(g);
    }

    private static void renderCrawler(int i, Graphics g) {
        if (enemies[i].velocityX < 0) {
            GameCanvas.iconSprite.drawFrame(g, 0, enemies[i].x, enemies[i].y, 0, 0, 0);
        } else if (enemies[i].velocityX > 0 && enemies[i].x - 8 < 128) {
            GameCanvas.iconSprite.drawFrame(g, 0, enemies[i].x, enemies[i].y, 1, 0, 0);
        } else if (enemies[i].velocityX == 0) {
            GameCanvas.iconSprite.drawFrame(g, 1, enemies[i].x, enemies[i].y, 0, 0, 0);
        }
        GameCanvas.resetClip(g);
    }

    /**
     * The enemy's own kind is ignored. After a kind-4 enemy has been drawn once, a later kind-9
     * enemy is also drawn with boss frame 0 at x - 40, y - 30.
     */
    private static void renderBoss(int i, Graphics g) {
        if (type4Active) {
            if (enemies[i].y < GameCanvas.screenHeight)
                GameCanvas.bossSprite.drawFrame(g, 0, enemies[i].x - 40, enemies[i].y - 30, 0, 0, 0);
        } else if (type6Active) {
            if (enemies[i].y < GameCanvas.screenHeight)
                GameCanvas.bossSprite.drawFrame(g, 1, enemies[i].x - 61, enemies[i].y, 0, 0, 0);
        } else if (type8Active) {
            if (enemies[i].y < GameCanvas.screenHeight)
                GameCanvas.bossSprite.drawFrame(g, 2, enemies[i].x - 41, enemies[i].y - 30, 0, 0, 0);
        } else if (type9Active) {
            if (enemies[i].y < GameCanvas.screenHeight)
                GameCanvas.bossSprite.drawFrame(g, 3, 0, enemies[i].y, 0, 0, 0);
        }
        GameCanvas.resetClip(g);
    }

    private static void renderIcon(int i, Graphics g) {
        // Unlike the other helpers, this one resets the clip only when it actually draws.
        if (enemies[i].y < GameCanvas.screenHeight) {
            GameCanvas.iconSprite.drawFrame(g, 11, enemies[i].x - 20, enemies[i].y - 30, 0, 0, 0);
            GameCanvas.resetClip(g);
        }
    }

    /**
     * Clears only active and drifting. All other fields keep their values for the next reuse.
     */
    public static void resetAll() {
        // This loop runs up to capacity rather than activeCount, so every slot is freed.
        for (int i = 0; i < capacity; i++) {
            enemies[i].active = false;
            enemies[i].drifting = false;
        }
    }
}
