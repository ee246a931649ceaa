/**
 * Drives a pooled enemy from tables of timed script rows. `spawn` resets an instance and loads its
 * stats from `typeStats`. Each `update` then runs every script row due at the current frame,
 * applies velocity, advances the frame counter and calls the weapon routines whose flags the
 * script has switched on. Weapon routines each step their own counter so that one flag produces a
 * timed burst pattern, and they aim using the player's position before pushing shots through
 * `Bullets.spawn`. They skip spawning while `Bullets.full` is set. `takeDamage` subtracts health
 * and, on a kill, awards score, spawns effects and, for several kinds, restarts the enemy at
 * `slotIndex` on a death script; `spawn` has to run before `update`, because it sets the script,
 * step, frame and stats that `runScript` reads.
 */
public final class ScriptedEnemy extends Actor {
    /**
     * One row per enemy type, indexed 0 to 11 by `spawn`. The columns are health, score added on a
     * kill, the sprite id passed to `Assets.loadSprite`, then four values that `spawn` narrows to
     * bytes for `dxMin`, `dxMax`, `dyMin` and `dyMax`. A type outside 0 to 11 makes `spawn` throw
     * `ArrayIndexOutOfBoundsException`.
     */
    private static final short[][] typeStats;
    /**
     * Type index passed to `spawn`. `takeDamage` branches on it to pick the death effects and
     * which death script, if any, the enemy at `slotIndex` restarts on.
     */
    public byte kind;
    // Each script is a list of {frame, opcode, arg1, arg2} rows; a frame of -1 ends it.
    private static short[][][] scripts = new short[28][][];
    /**
     * Set by an opcode-4 row whose argument is 3. `fireSpread` clears it after 31 calls. While it
     * is true, `update` calls `fireSpread` once per frame, so the spread pattern lasts 31 frames.
     */
    private boolean spreadActive;
    /**
     * Call counter for `fireSpread`, running from 0 to 30. It is reset only by `spawn` and by
     * `fireSpread` itself; an opcode-4 row with argument 3 does not rewind it, so a row that
     * arrives mid-spread leaves the pattern running where it is.
     */
    private short spreadStep;

    /**
     * Frames since `spawn` or since a death restart, compared against the first column of each
     * script row. Opcode 2 sets it back to the frame of its target row, so a looped section
     * replays on the same timings.
     */
    public int frameCount;
    /**
     * Weapon toggles indexed by the argument of an opcode-4 row. `update` polls indices 7 to 16
     * and 18 to 20. The other indices are flipped but not read, so those weapons fire only once
     * per row that names them.
     */
    private boolean[] scriptFlags = new boolean[39];

    /**
     * Per-weapon cycle counters that share the `scriptFlags` indices. Each opcode-4 row zeroes the
     * counter for its argument, so the weapon it touches starts again at the first burst of its
     * cycle.
     */
    private short[] timers = new short[22];

    /**
     * Set true by `spawn` and switched by `toggleFacing` while `wobbling` is set; this class only
     * writes it.
     */
    public boolean facingRight;

    /**
     * Index into the 28 scripts. `spawn` sets it from its caller, and `takeDamage` sets it to a
     * death script (23, 24 or 26) for the enemy at `slotIndex`.
     */
    public int scriptId;
    /**
     * Row index within the current script. `runScript` leaves it on the terminating row once the
     * script ends, so later updates stop there at once.
     */
    public int scriptStep;
    /**
     * True from `spawn` until a kill. While it is false, opcode-4 rows do nothing and `update`
     * skips every weapon call, so an enemy restarted on a death script cannot shoot.
     */
    public boolean scriptRunning;

    /**
     * Score awarded on a kill, copied from column 1 of `typeStats` by `spawn`.
     */
    public int scoreValue;

    /**
     * Index into `EnemyManager.enemies` that `takeDamage` restarts on a death script. This class
     * does not write it, so it has to be assigned before the enemy can be killed.
     */
    public int slotIndex;
    /**
     * Set by `takeDamage` for kind 3 and cleared by `spawn`. `update` applies velocity for
     * drifting enemies even when `active` is false, so a killed kind-3 enemy keeps sliding along
     * its last velocity.
     */
    public boolean drifting;

    /**
     * Per-frame movement in pixels. Script opcodes 1, 3, 6, 7 and 8 set it. `spawn` does not reset
     * it, but every script here opens with a frame-0 velocity row, which overwrites any leftover
     * value on the first update.
     */
    public int velocityX;
    public int velocityY;

    /**
     * Scratch offset from the shot origin to the player. It is written by the aiming routines and
     * only meaningful inside the call that fills it.
     */
    public int toPlayerX;
    public int toPlayerY;
    /**
     * Scratch shot velocity computed by the aiming routines just before the `Bullets.spawn` call
     * that consumes it.
     */
    public int shotVelX;
    public int shotVelY;
    /**
     * Static, so all enemies share it. Opcodes 3 and 6 write it and read it back within the same
     * row, so no value carries from one enemy to another.
     */
    public static int scratchDy;

    /**
     * Cleared by the constructor, by kills and for type 4 at spawn. Script opcode 16 sets it
     * again, which lets a boss become hittable only after its entry move.
     */
    public boolean collidable;

    /**
     * Hit points, taken from `typeStats` and then adjusted by `spawn` for difficulty and the
     * second campaign. `takeDamage` ends the enemy once it reaches zero or below.
     */
    public int health;

    /**
     * False for types 3 and 4 at spawn and for enemies restarted on a death script; true
     * otherwise.
     */
    public boolean hostile;

    /**
     * Set by script opcode 13 and cleared by `spawn`. While it is set, `update` calls
     * `toggleFacing` each frame.
     */
    public boolean wobbling;
    /**
     * Counter for `toggleFacing`, cycling 1 to 5 and then back to 0. `spawn` does not reset it, so
     * a reused enemy continues its previous phase.
     */
    public int flipTimer;

    /**
     * Leaves the instance inactive and not collidable until `spawn` configures it. The flag and
     * timer arrays come from the field initializers, so reusing the instance through `spawn` does
     * not reallocate them.
     */
    public ScriptedEnemy() {
        this.scoreValue = 0;
        this.active = false;
        this.collidable = false;
    }

    /**
     * One frame of an enemy: scripted behaviour, movement, weapon polling and an off-screen check.
     */
    public final void update() {
        // This branch runs even for an inactive enemy, which is how a killed kind-3 enemy keeps
        // moving. An enemy that is both drifting and active would move twice per frame, but
        // `spawn` clears `drifting` before activating it.
        if (this.drifting) {
            this.x += this.velocityX;
            this.y += this.velocityY;
        }
        if (this.active) {
            // Script rows run before movement, so a velocity row due at frame N already moves the
            // enemy on frame N.
            runScript(this);
            this.x += this.velocityX;
            this.y += this.velocityY;
            // The counter is advanced after the rows run, so a row whose frame is F executes on
            // the F-th update after spawn, counting from update 0.
            ++this.frameCount;
            if (this.wobbling)
                this.toggleFacing();

            // On the frame a weapon is switched on, the opcode-4 row has already called it once.
            // The poll below calls it again, so its counter advances two steps on that frame. For
            // example, `fireSideGun` switched on at frame 60 reaches counter 5 at frame 63.
            if (this.scriptRunning) {
                // Spread has its own flag and counter fields rather than a `scriptFlags` slot.
                // Flag 17 (`fireWave`) and flags 1 to 6 are not polled and fire only from their
                // script rows.
                if (this.spreadActive)
                    this.fireSpread();
                if (this.scriptFlags[7])
                    this.fireSideGun();

                if (this.scriptFlags[8])
                    this.fireRing();

                if (this.scriptFlags[9])
                    this.fireOtherSideGun();

                if (this.scriptFlags[10])
                    this.fireStar();

                if (this.scriptFlags[11])
                    this.fireTwinDrops();

                if (this.scriptFlags[12])
                    this.spawnDebris();

                if (this.scriptFlags[13])
                    this.fireSpinner();

                if (this.scriptFlags[14])
                    this.fireTripleLow();

                if (this.scriptFlags[15])
                    this.fireTripleHigh();

                if (this.scriptFlags[16])
                    this.fireRain();

                if (this.scriptFlags[18])
                    this.fireSideRight();

                if (this.scriptFlags[19])
                    this.fireSideLeft();

                if (this.scriptFlags[20])
                    this.fireFan();

            }
        }
        // The margins are much larger above the screen than below it, so an enemy spawned far
        // above the top, for example at y = -200, stays active while it enters. Deactivation here
        // does not touch `scriptRunning` or `collidable`.
        if (this.x < -50 || this.x > GameCanvas.screenWidth + 50 || this.y < -225 || this.y > GameCanvas.screenHeight + 60)
            this.active = false;
    }

    /**
     * Subtracts `amount` and runs the kill logic once health drops to zero or below, so overkill
     * damage is handled the same as an exact kill.
     */
    public final void takeDamage(int amount) {
        this.health -= amount;
        if (this.health <= 0) {
            // Kill bookkeeping common to every kind: count, deactivate, stop the script, add one
            // effect and award `scoreValue`.
            ++GameCanvas.killCount;
            this.active = false;
            this.collidable = false;
            this.scriptRunning = false;
            EffectSpawner.spawn(0, this.x, this.y, 0);
            Hero.score += this.scoreValue;
            if (this.kind == 5) Explosions.spawn(this.x, this.y, 0);
            // Kinds 2 and 7 get extra explosions and effects, then restart the enemy at
            // `slotIndex` on script 24.
            if (this.kind == 2 || this.kind == 7) {
                Explosions.spawn(this.x - 10, this.y, 0);
                Explosions.spawn(this.x - 10, this.y, 1);
                EffectSpawner.spawn(0, this.x + 10, this.y - 20, 0);
                EffectSpawner.spawn(0, this.x - 5, this.y + 10, 0);
                // The restarted enemy is active but neither collidable nor hostile, and
                // `scriptRunning` is false, so `update` fires none of its weapons. Its kind,
                // health and sprite stay as they were. Script 24's first row sets velocity to (0,
                // 1) and its last row deactivates it at frame 22.
                EnemyManager.enemies[this.slotIndex].collidable = false;
                EnemyManager.enemies[this.slotIndex].scriptRunning = false;
                EnemyManager.enemies[this.slotIndex].hostile = false;
                EnemyManager.enemies[this.slotIndex].active = true;
                EnemyManager.enemies[this.slotIndex].scriptId = 24;
                EnemyManager.enemies[this.slotIndex].scriptStep = 0;
                EnemyManager.enemies[this.slotIndex].frameCount = 0;
            }
            // Kind 3 gets no death script. It becomes inactive and drifts with its last velocity,
            // and `update` moves it each frame through the drifting branch.
            if (this.kind == 3) {
                EffectSpawner.spawn(0, this.x - 8, this.y, 0);
                EffectSpawner.spawn(0, this.x, this.y - 30, 0);
                EffectSpawner.spawn(0, this.x, this.y + 30, 0);
                this.drifting = true;
            }
            // Kinds 4, 6 and 8 restart on script 23. That script clears all bullets, sets
            // `bonusActive`, sputters effects for about 70 frames and ends at frame 76.
            if (this.kind == 4 || this.kind == 6 || this.kind == 8) {
                EnemyManager.enemies[this.slotIndex].collidable = false;
                EnemyManager.enemies[this.slotIndex].scriptRunning = false;
                EnemyManager.enemies[this.slotIndex].hostile = false;
                EnemyManager.enemies[this.slotIndex].active = true;
                EnemyManager.enemies[this.slotIndex].scriptId = 23;
                EnemyManager.enemies[this.slotIndex].scriptStep = 0;
                EnemyManager.enemies[this.slotIndex].frameCount = 0;
            }
            // Kind 9 restarts on script 26. That script stands still, clears bullets and fires
            // effects at fixed screen coordinates until frame 66.
            if (this.kind == 9) {
                EnemyManager.enemies[this.slotIndex].collidable = false;
                EnemyManager.enemies[this.slotIndex].scriptRunning = false;
                EnemyManager.enemies[this.slotIndex].hostile = false;
                EnemyManager.enemies[this.slotIndex].active = true;
                EnemyManager.enemies[this.slotIndex].scriptId = 26;
                EnemyManager.enemies[this.slotIndex].scriptStep = 0;
                EnemyManager.enemies[this.slotIndex].frameCount = 0;
            }
        }
    }

    /**
     * Reinitializes a pooled enemy as type `type` at (`x`, `y`) running `scriptId`. It has to run
     * before the enemy's first `update`.
     */
    public static void spawn(ScriptedEnemy enemy, int type, int x, int y, int scriptId) {
        enemy.wobbling = false;
        enemy.drifting = false;
        enemy.facingRight = true;
        enemy.scriptRunning = true;
        enemy.spreadActive = false;
        enemy.spreadStep = 0;
        // Only indices 7 to 20 are reset, and these are the ones `update` polls. A weapon left
        // running by the instance's previous use therefore stops, and its cycle restarts from 0
        // when next enabled.
        for (int i = 7; i < 21; ++i) {
            enemy.scriptFlags[i] = false;
            enemy.timers[i] = 0;
        }
        // The script starts at row 0 on frame 0, so frame-0 rows run on the first update.
        enemy.scriptStep = 0;
        enemy.kind = (byte) type;
        enemy.frameCount = 0;
        enemy.collidable = true;
        enemy.active = true;

        // Type 3 starts non-hostile; type 4 is made non-hostile and non-collidable again in the
        // switch below.
        enemy.hostile = type != 3;
        enemy.x = x;
        enemy.y = y;

        // X values below 88 are used as given. Exactly 88 is replaced by screen centre, and
        // anything larger is shifted 50 px right. For example, `spawnFormation` passes 136, which
        // becomes 186.
        if (enemy.x >= 88) {
            if (enemy.x == 88) {
                enemy.x = GameCanvas.screenWidth >> 1;
            } else {
                enemy.x += 50;
            }
        }

        enemy.scriptId = scriptId;
        // Columns 0 to 2 of the type row give health, score and sprite.
        enemy.health = typeStats[type][0];
        enemy.scoreValue = typeStats[type][1];
        enemy.sprite = Assets.loadSprite(typeStats[type][2]);

        // The narrowing casts suit the table's values, whose magnitudes are all 55 or less.
        enemy.dxMin = (byte) typeStats[type][3];
        enemy.dxMax = (byte) typeStats[type][4];
        enemy.dyMin = (byte) typeStats[type][5];
        enemy.dyMax = (byte) typeStats[type][6];
        // Per-type health adjustments. Each case returns early when the campaign bonus does not
        // apply.
        switch (type) {
            case 2:
                // Difficulty 1 replaces the table health (300) with 200 before the second-campaign bonus
                // is added. With both conditions, health ends at 300, not 400.
                if (Player2.difficulty == 1) enemy.health = 200;
                if (!Player2.secondCampaign) return;
                enemy.health += 100;
                return;
            // Same shape as type 2: difficulty 1 replaces the table health of 80 with 100, and the
            // second campaign then adds 100.
            case 3:
                if (Player2.difficulty == 1) enemy.health = 100;
                if (!Player2.secondCampaign) return;
                enemy.health += 100;
                return;
            // Type 4 starts untouchable and harmless, so something such as script opcode 16 has to
            // make it collidable before it can be hit. Its table health of 1500 becomes 2000 in
            // the second campaign.
            case 4:
                enemy.collidable = false;
                enemy.hostile = false;
                if (!Player2.secondCampaign) return;
                enemy.health += 500;
                return;
            // Types 6, 8 and 9 only gain a second-campaign bonus, which gives 3500, 5000 and 7000
            // health respectively.
            case 6:
                if (!Player2.secondCampaign) return;
                enemy.health += 1000;
                return;
            case 8:
                if (!Player2.secondCampaign) return;
                enemy.health += 1500;
                return;
            case 9:
                if (!Player2.secondCampaign) return;
                enemy.health += 2000;
                return;
            // Types 0, 1, 5, 7, 10 and 11 keep their table health in every mode.
            default:
        }
    }

    // Executes every script row whose frame has been reached.
    private static void runScript(ScriptedEnemy enemy) {
        // Runs rows in order while the current row's frame has been reached. A single call can
        // therefore run several rows that share a frame. The -1 row is needed because -1 is below
        // any frame count, so without it the loop would walk off the end of the array.
        while (scripts[enemy.scriptId][enemy.scriptStep][0] <= enemy.frameCount && scripts[enemy.scriptId][enemy.scriptStep][0] != -1) {
            int sparkX;
            int sparkY;
            // Opcode in column 1; columns 2 and 3 are its arguments.
            switch (scripts[enemy.scriptId][enemy.scriptStep][1]) {
                // Opcode 0 teleports the enemy to absolute coordinates.
                case 0:
                    enemy.x = scripts[enemy.scriptId][enemy.scriptStep][2];
                    enemy.y = scripts[enemy.scriptId][enemy.scriptStep][3];
                    break;
                // Opcode 1 sets the per-frame velocity that `update` applies after this method
                // returns.
                case 1:
                    enemy.velocityX = scripts[enemy.scriptId][enemy.scriptStep][2];
                    enemy.velocityY = scripts[enemy.scriptId][enemy.scriptStep][3];
                    break;
                // Opcode 2 jumps to row arg1 and rewinds the frame counter to that row's frame.
                // The step is set one short because the increment after the switch lands on the
                // target. For example, script 27's {285, 2, 4} sets frame 60 and step 4, and the
                // loop then runs row 4 at once.
                case 2:
                    enemy.frameCount = scripts[enemy.scriptId][scripts[enemy.scriptId][enemy.scriptStep][2]][0];
                    enemy.scriptStep = scripts[enemy.scriptId][enemy.scriptStep][2] - 1;
                    break;
                // Opcode 3 places the enemy at a random x and launches it downward at speed 7,
                // aimed near the player. Java's `%` keeps the dividend's sign, so for a
                // 176-pixel-wide screen x is 118 plus a value in -117 to 117.
                case 3:
                    enemy.x = 30 + GameCanvas.screenWidth / 2 + JJSeedGOW.random.nextInt() % (GameCanvas.screenWidth / 2 + 30);
                    enemy.velocityY = 7;
                    scratchDy = Hero.player.y - enemy.y;
                    // The zero guard only prevents division by zero when the player shares the
                    // enemy's row. Any other negative or positive distance is used as is.
                    if (scratchDy == 0) scratchDy = 1;
                    // Horizontal speed scales with the x-to-y ratio, truncated toward zero. For
                    // example, vy 7, dx -112 and dy 230 give -784 / 230 = -3, clamped to ±7.
                    enemy.velocityX = enemy.velocityY * (Hero.player.x - enemy.x + JJSeedGOW.random.nextInt() % 50) / scratchDy;
                    if (enemy.velocityX > 7) enemy.velocityX = 7;
                    if (enemy.velocityX < -7) enemy.velocityX = -7;
                    break;
                // Opcode 4 flips the weapon flag for arg1, zeroes its counter and then calls the
                // weapon once. The call happens even when the flip turns the flag off, so the
                // closing row of a weapon still fires its first burst. For example, script 21
                // turns the star on at 155 and off at 165, firing at both.
                case 4:
                    if (enemy.scriptRunning) {
                        enemy.scriptFlags[scripts[enemy.scriptId][enemy.scriptStep][2]] = !enemy.scriptFlags[scripts[enemy.scriptId][enemy.scriptStep][2]];
                        enemy.timers[scripts[enemy.scriptId][enemy.scriptStep][2]] = 0;
                    }

                    // The immediate shot is skipped when the pool is full, but the flag flip above
                    // has already taken effect.
                    if (!enemy.scriptRunning || Bullets.full) break;
                    switch (scripts[enemy.scriptId][enemy.scriptStep][2]) {
                        case 1:
                            enemy.fireAimed();
                            break;
                        case 2:
                            enemy.fireDiagonal();
                            break;
                        case 3:
                            // Arg 3 only arms the spread; the first spread call comes from
                            // `update` later in the same frame.
                            enemy.spreadActive = true;
                            break;
                        case 4:
                            enemy.fireVolley();
                            break;
                        case 5:
                            enemy.fireBurst();
                            break;
                        case 6:
                            enemy.fireCross();
                            break;
                        case 7:
                            enemy.fireSideGun();
                            break;
                        case 8:
                            enemy.fireRing();
                            break;
                        case 9:
                            enemy.fireOtherSideGun();
                            break;
                        case 10:
                            enemy.fireStar();
                            break;
                        case 11:
                            enemy.fireTwinDrops();
                            break;
                        case 12:
                            enemy.spawnDebris();
                            break;
                        case 13:
                            enemy.fireSpinner();
                            break;
                        case 14:
                            enemy.fireTripleLow();
                            break;
                        case 15:
                            enemy.fireTripleHigh();
                            break;
                        case 16:
                            enemy.fireRain();
                            break;
                        case 17:
                            // Flag 17 is not polled in `update`, so each {F, 4, 17} row produces
                            // exactly one wave.
                            enemy.fireWave();
                            break;
                        case 18:
                            enemy.fireSideRight();
                            break;
                        case 19:
                            enemy.fireSideLeft();
                            break;
                        case 20:
                            enemy.fireFan();
                            break;
                        case 21:
                            // Arg 21 respawns enemy slots 0 to 3 as a fixed escort formation.
                            spawnFormation();
                    }
                    break;
                // Opcode 5 nudges the position by the arguments without changing velocity.
                case 5:
                    enemy.x += scripts[enemy.scriptId][enemy.scriptStep][2];
                    enemy.y += scripts[enemy.scriptId][enemy.scriptStep][3];
                    break;
                // Opcode 6 re-aims at the player from the current position at vertical speed 7. It
                // uses wider noise (±79) and a tighter clamp (±6) than opcode 3, and it does not
                // move x.
                case 6:
                    enemy.velocityY = 7;
                    scratchDy = Hero.player.y - enemy.y;
                    if (scratchDy == 0) scratchDy = 1;
                    enemy.velocityX = enemy.velocityY * (Hero.player.x - enemy.x + JJSeedGOW.random.nextInt() % 80) / scratchDy;
                    if (enemy.velocityX > 6) enemy.velocityX = 6;
                    if (enemy.velocityX < -6) enemy.velocityX = -6;
                    break;
                // Opcode 7 sets a slow straight descent; opcode 8 below sets the same vertical
                // speed but keeps the horizontal one.
                case 7:
                    enemy.velocityY = 2;
                    enemy.velocityX = 0;
                    break;
                case 8:
                    enemy.velocityY = 2;
                    break;
                // Opcode 10 adds an effect within ±39 px of the enemy. Its script arguments are
                // not read.
                case 10:
                    EffectSpawner.spawn(0, enemy.x + JJSeedGOW.random.nextInt() % 40, enemy.y + JJSeedGOW.random.nextInt() % 40, 0);
                    break;
                // Deactivating does not stop this loop: later rows due in the same frame still
                // run, and `update` still applies this frame's velocity.
                case 11:
                    enemy.active = false;
                    break;
                // Opcode 12 only raises `GameCanvas.showingStage`; no script here uses it.
                case 12:
                    GameCanvas.showingStage = true;
                    break;
                case 13:
                    enemy.wobbling = true;
                    break;
                // Opcode 14 adds one effect within ±39 px and one type-3 explosion within ±9 px of
                // the enemy.
                case 14:
                    EffectSpawner.spawn(0, enemy.x + JJSeedGOW.random.nextInt() % 40, enemy.y + JJSeedGOW.random.nextInt() % 40, 0);
                    sparkX = enemy.x + JJSeedGOW.random.nextInt() % 10;
                    sparkY = enemy.y;
                    Explosions.spawn(sparkX, sparkY + JJSeedGOW.random.nextInt() % 10, 3);
                    break;
                // Opcode 15 empties the bullet pool and raises `GameCanvas.bonusActive`; it opens
                // death scripts 23 and 26.
                case 15:
                    Bullets.clear();
                    GameCanvas.bonusActive = true;
                    break;
                // Opcode 16 makes the enemy hittable. The boss scripts use it once the entry
                // descent stops.
                case 16:
                    enemy.collidable = true;
                    break;
                // Opcodes 19 and 20 place effects at absolute screen coordinates given by the
                // arguments, not relative to the enemy; opcode 20 also adds an explosion near that
                // point.
                case 19:
                    EffectSpawner.spawn(0, scripts[enemy.scriptId][enemy.scriptStep][2], scripts[enemy.scriptId][enemy.scriptStep][3], 0);
                    break;
                case 20:
                    EffectSpawner.spawn(0, scripts[enemy.scriptId][enemy.scriptStep][2], scripts[enemy.scriptId][enemy.scriptStep][3], 0);
                    sparkX = scripts[enemy.scriptId][enemy.scriptStep][2] + JJSeedGOW.random.nextInt() % 10;
                    sparkY = scripts[enemy.scriptId][enemy.scriptStep][3];
                    Explosions.spawn(sparkX, sparkY + JJSeedGOW.random.nextInt() % 10, 3);
                    break;
                // Opcodes 9, 17 and 18 have no effect here, and neither does any other unlisted
                // opcode. Rows using them only take up their place in the timeline.
                case 9:
                case 17:
                case 18:
            }
            // Every executed row advances one step, including after opcode 2, which sets the step
            // one short to compensate.
            ++enemy.scriptStep;
        }
    }

    /**
     * Fires one type-0 shot from the enemy toward the player, with ±29 px of noise on the minor
     * axis. The major axis always gets speed 5, so diagonal shots travel faster than straight
     * ones. For example, the player 60 px right and 20 px down with no noise gives velocity (5,
     * 100 / 60 = 1).
     */
    private void fireAimed() {
        if (Bullets.full) return;
        this.toPlayerX = Hero.player.x - this.x;
        this.toPlayerY = Hero.player.y - this.y;
        if (Math.abs(this.toPlayerX) > Math.abs(this.toPlayerY)) {
            this.toPlayerX = this.toPlayerX == 0 ? 1 : this.toPlayerX;
            this.shotVelX = this.toPlayerX < 0 ? -5 : 5;
            this.shotVelY = this.shotVelX * (this.toPlayerY + JJSeedGOW.random.nextInt() % 30) / this.toPlayerX;
            this.shotVelY = this.shotVelY > 5 ? 5 : this.shotVelY;
            this.shotVelY = this.shotVelY < -5 ? -5 : this.shotVelY;
        } else {
            this.toPlayerY = this.toPlayerY == 0 ? 1 : this.toPlayerY;
            this.shotVelY = this.toPlayerY < 0 ? -5 : 5;
            this.shotVelX = this.shotVelY * (this.toPlayerX + JJSeedGOW.random.nextInt() % 30) / this.toPlayerY;
            this.shotVelX = this.shotVelX > 5 ? 5 : this.shotVelX;
            this.shotVelX = this.shotVelX < -5 ? -5 : this.shotVelX;
        }
        // The shot starts at the enemy's own position; `fireAimedAt` is the variant with an offset
        // origin.
        Bullets.spawn(0, this.x, this.y, this.shotVelX, this.shotVelY);
        // Extra random shots are added only in the second campaign.
        if (Player2.secondCampaign) this.spawnSparks(1);
    }

    /**
     * Four aimed type-1 shots, each aimed from one of four corner points 20 px sideways and 10 px
     * up or down. Each shot computes its own aim, so the four converge roughly on the player.
     */
    private void fireDiagonal() {
        if (Bullets.full) return;
        this.fireAimedAt(-20, -10, 1);
        this.fireAimedAt(20, -10, 1);
        this.fireAimedAt(20, 10, 1);
        this.fireAimedAt(-20, 10, 1);
        if (Player2.secondCampaign) this.spawnSparks(4);
    }

    /**
     * Advances a 31-call pattern. At calls 0, 3, 6, 9, 12, 15 and 18 it fires three mirrored
     * pairs, whose velocity swings from a wide (±4, 1) to straight down (0, 4). Call 30 closes
     * with four aimed shots.
     */
    private void fireSpread() {
        // A full pool skips only the spawns; the step still advances, so the pattern's timing
        // holds.
        if (!Bullets.full) switch (this.spreadStep) {
            case 0:
                Bullets.spawn(0, this.x + 10, this.y - 10, 4, 1);
                Bullets.spawn(0, this.x - 10, this.y - 10, -4, 1);
                Bullets.spawn(0, this.x + 10 + 20, this.y + 20, 4, 1);
                Bullets.spawn(0, this.x - 10 + 20, this.y + 20, -4, 1);
                Bullets.spawn(0, this.x + 10 - 20, this.y + 20, 4, 1);
                Bullets.spawn(0, this.x - 10 - 20, this.y + 20, -4, 1);
                break;
            case 3:
                Bullets.spawn(0, this.x + 10, this.y - 10, 4, 2);
                Bullets.spawn(0, this.x - 10, this.y - 10, -4, 2);
                Bullets.spawn(0, this.x + 10 + 20, this.y + 20, 4, 2);
                Bullets.spawn(0, this.x - 10 + 20, this.y + 20, -4, 2);
                Bullets.spawn(0, this.x + 10 - 20, this.y + 20, 4, 2);
                Bullets.spawn(0, this.x - 10 - 20, this.y + 20, -4, 2);
                break;
            case 6:
                Bullets.spawn(0, this.x + 10, this.y - 10, 3, 2);
                Bullets.spawn(0, this.x - 10, this.y - 10, -3, 2);
                Bullets.spawn(0, this.x + 10 + 20, this.y + 20, 3, 2);
                Bullets.spawn(0, this.x - 10 + 20, this.y + 20, -3, 2);
                Bullets.spawn(0, this.x + 10 - 20, this.y + 20, 3, 2);
                Bullets.spawn(0, this.x - 10 - 20, this.y + 20, -3, 2);
                break;
            case 9:
                Bullets.spawn(0, this.x + 10, this.y - 10, 3, 3);
                Bullets.spawn(0, this.x - 10, this.y - 10, -3, 3);
                Bullets.spawn(0, this.x + 10 + 20, this.y + 20, 3, 3);
                Bullets.spawn(0, this.x - 10 + 20, this.y + 20, -3, 3);
                Bullets.spawn(0, this.x + 10 - 20, this.y + 20, 3, 3);
                Bullets.spawn(0, this.x - 10 - 20, this.y + 20, -3, 3);
                break;
            case 12:
                Bullets.spawn(0, this.x + 10, this.y - 10, 3, 3);
                Bullets.spawn(0, this.x - 10, this.y - 10, -3, 3);
                Bullets.spawn(0, this.x + 10 + 20, this.y + 20, 3, 3);
                Bullets.spawn(0, this.x - 10 + 20, this.y + 20, -3, 3);
                Bullets.spawn(0, this.x + 10 - 20, this.y + 20, 3, 3);
                Bullets.spawn(0, this.x - 10 - 20, this.y + 20, -3, 3);
                break;
            case 15:
                Bullets.spawn(0, this.x + 10, this.y - 10, 1, 4);
                Bullets.spawn(0, this.x - 10, this.y - 10, -1, 4);
                Bullets.spawn(0, this.x + 10 + 20, this.y + 20, 1, 4);
                Bullets.spawn(0, this.x - 10 + 20, this.y + 20, -1, 4);
                Bullets.spawn(0, this.x + 10 - 20, this.y + 20, 1, 4);
                Bullets.spawn(0, this.x - 10 - 20, this.y + 20, -1, 4);
                break;
            case 18:
                Bullets.spawn(0, this.x + 10, this.y - 10, 0, 4);
                Bullets.spawn(0, this.x - 10, this.y - 10, 0, 4);
                Bullets.spawn(0, this.x + 10 + 20, this.y + 20, 0, 4);
                Bullets.spawn(0, this.x - 10 + 20, this.y + 20, 0, 4);
                Bullets.spawn(0, this.x + 10 - 20, this.y + 20, 0, 4);
                Bullets.spawn(0, this.x - 10 - 20, this.y + 20, 0, 4);
                break;
            // The closing burst aims from points 10 px above, below, right and left of the enemy.
            case 30:
                this.fireAimedAt(0, -10, 1);
                this.fireAimedAt(0, 10, 1);
                this.fireAimedAt(10, 0, 1);
                this.fireAimedAt(-10, 0, 1);
        }
        // The step reaches 31 after the call-30 burst. The reset and disarm then happen on that
        // same call, so each activation fires once through the sequence.
        ++this.spreadStep;
        if (this.spreadStep > 30) {
            this.spreadStep = 0;
            this.spreadActive = false;
            if (Player2.secondCampaign) this.spawnSparks(4);
        }
    }

    /**
     * Four type-0 speed-5 shots aimed with fixed biases. A bias applies only on the minor axis, so
     * dxBias matters when the player is mostly below. For example, from offset (-20, -10) to a
     * point 20 px right and 170 px down, bias 60 gives vx = 5 × 80 / 170 = 2 and bias -60 gives
     * -1.
     */
    private void fireVolley() {
        if (Bullets.full) return;
        this.fireAimedSpread(-20, -10, 60, 0, 0, 5);
        this.fireAimedSpread(-20, -10, -60, 0, 0, 5);
        this.fireAimedSpread(23, -10, -20, 0, 0, 5);
        this.fireAimedSpread(23, -10, 100, 0, 0, 5);
        if (Player2.secondCampaign) this.spawnSparks(2);
    }

    /**
     * Twelve type-0 speed-3 shots from a 3 by 3 grid of offsets, two per point with biases of +30
     * and -30 on both axes, which fan each pair to either side of the player.
     */
    private void fireBurst() {
        if (Bullets.full) return;
        this.fireAimedSpread(20, 20, 30, 30, 0, 3);
        this.fireAimedSpread(20, 20, -30, -30, 0, 3);
        this.fireAimedSpread(0, 20, 30, 30, 0, 3);
        this.fireAimedSpread(0, 20, -30, -30, 0, 3);
        this.fireAimedSpread(0, 0, 30, 30, 0, 3);
        this.fireAimedSpread(0, 0, -30, -30, 0, 3);
        this.fireAimedSpread(-20, 0, 30, 30, 0, 3);
        this.fireAimedSpread(-20, 0, -30, -30, 0, 3);
        this.fireAimedSpread(0, -20, 30, 30, 0, 3);
        this.fireAimedSpread(0, -20, -30, -30, 0, 3);
        this.fireAimedSpread(-20, -20, 30, 30, 0, 3);
        this.fireAimedSpread(-20, -20, -30, -30, 0, 3);
        if (Player2.secondCampaign) this.spawnSparks(5);
    }

    /**
     * Four aimed type-1 shots from points 10 px away along each axis.
     */
    private void fireCross() {
        if (Bullets.full) return;
        this.fireAimedAt(0, -10, 1);
        this.fireAimedAt(0, 10, 1);
        this.fireAimedAt(10, 0, 1);
        this.fireAimedAt(-10, 0, 1);
        if (Player2.secondCampaign) this.spawnSparks(2);
    }

    /**
     * Three type-1 shots at speed 7 downward, spread -2 to 2 sideways, from 30 px right of and 20
     * px below the enemy; the third burst has two shots at ±1.
     */
    private void fireSideGun() {
        // A 61-call cycle with bursts at 0, 5 and 10. Sparks follow each wrap in the second
        // campaign.
        if (!Bullets.full) switch (this.timers[7]) {
            case 0:
                Bullets.spawn(1, this.x + 30, this.y + 20, -2, 7);
                Bullets.spawn(1, this.x + 30, this.y + 20, 0, 7);
                Bullets.spawn(1, this.x + 30, this.y + 20, 2, 7);
                break;
            case 5:
                Bullets.spawn(1, this.x + 30, this.y + 20, -2, 7);
                Bullets.spawn(1, this.x + 30, this.y + 20, 0, 7);
                Bullets.spawn(1, this.x + 30, this.y + 20, 2, 7);
                break;
            case 10:
                Bullets.spawn(1, this.x + 30, this.y + 20, -1, 7);
                Bullets.spawn(1, this.x + 30, this.y + 20, 1, 7);
        }
        // The counter runs 0 to 60 and then wraps, so a flag left on repeats the three bursts
        // every 61 frames until a later row flips it off.
        ++this.timers[7];
        if (this.timers[7] > 60) {
            this.timers[7] = 0;
            if (Player2.secondCampaign) this.spawnSparks(4);
        }
    }

    /**
     * Fires four type-0 shots 90 degrees apart every 5 calls, rotating one step per burst, with
     * |vx| + |vy| = 6 for each. Bursts run at 0 to 60 and again at 100 to 160 of a 181-call cycle,
     * with gaps at 65 to 95 and 165 to 180.
     */
    private void fireRing() {
        if (!Bullets.full) switch (this.timers[8]) {
            case 0:
                Bullets.spawn(0, this.x, this.y - 8, 0, -6);
                Bullets.spawn(0, this.x, this.y - 8, 6, 0);
                Bullets.spawn(0, this.x, this.y - 8, 0, 6);
                Bullets.spawn(0, this.x, this.y - 8, -6, 0);
                break;
            case 5:
                Bullets.spawn(0, this.x, this.y - 8, 1, -5);
                Bullets.spawn(0, this.x, this.y - 8, 5, 1);
                Bullets.spawn(0, this.x, this.y - 8, -1, 5);
                Bullets.spawn(0, this.x, this.y - 8, -5, -1);
                break;
            case 10:
                Bullets.spawn(0, this.x, this.y - 8, 2, -4);
                Bullets.spawn(0, this.x, this.y - 8, 4, 2);
                Bullets.spawn(0, this.x, this.y - 8, -2, 4);
                Bullets.spawn(0, this.x, this.y - 8, -4, -2);
                break;
            case 15:
                Bullets.spawn(0, this.x, this.y - 8, 3, -3);
                Bullets.spawn(0, this.x, this.y - 8, 3, 3);
                Bullets.spawn(0, this.x, this.y - 8, -3, 3);
                Bullets.spawn(0, this.x, this.y - 8, -3, -3);
                break;
            case 20:
                Bullets.spawn(0, this.x, this.y - 8, 4, -2);
                Bullets.spawn(0, this.x, this.y - 8, 2, 4);
                Bullets.spawn(0, this.x, this.y - 8, -4, 2);
                Bullets.spawn(0, this.x, this.y - 8, -2, -4);
                break;
            case 25:
                Bullets.spawn(0, this.x, this.y - 8, 5, -1);
                Bullets.spawn(0, this.x, this.y - 8, 1, 5);
                Bullets.spawn(0, this.x, this.y - 8, -5, 1);
                Bullets.spawn(0, this.x, this.y - 8, -1, -5);
                break;
            case 30:
                Bullets.spawn(0, this.x, this.y - 8, 6, 0);
                Bullets.spawn(0, this.x, this.y - 8, 0, 6);
                Bullets.spawn(0, this.x, this.y - 8, -6, 0);
                Bullets.spawn(0, this.x, this.y - 8, 0, -6);
                break;
            case 35:
                Bullets.spawn(0, this.x, this.y - 8, 5, 1);
                Bullets.spawn(0, this.x, this.y - 8, -1, 5);
                Bullets.spawn(0, this.x, this.y - 8, -5, -1);
                Bullets.spawn(0, this.x, this.y - 8, 1, -5);
                break;
            case 40:
                Bullets.spawn(0, this.x, this.y - 8, 4, 2);
                Bullets.spawn(0, this.x, this.y - 8, -2, 4);
                Bullets.spawn(0, this.x, this.y - 8, -4, -2);
                Bullets.spawn(0, this.x, this.y - 8, 2, -4);
                break;
            case 45:
                Bullets.spawn(0, this.x, this.y - 8, 3, 3);
                Bullets.spawn(0, this.x, this.y - 8, -3, 3);
                Bullets.spawn(0, this.x, this.y - 8, -3, -3);
                Bullets.spawn(0, this.x, this.y - 8, 3, -3);
                break;
            case 50:
                Bullets.spawn(0, this.x, this.y - 8, 2, 4);
                Bullets.spawn(0, this.x, this.y - 8, -4, 2);
                Bullets.spawn(0, this.x, this.y - 8, -2, -4);
                Bullets.spawn(0, this.x, this.y - 8, 4, -2);
                break;
            case 55:
                Bullets.spawn(0, this.x, this.y - 8, 1, 5);
                Bullets.spawn(0, this.x, this.y - 8, -5, 1);
                Bullets.spawn(0, this.x, this.y - 8, -1, -5);
                Bullets.spawn(0, this.x, this.y - 8, 5, -1);
                break;
            case 60:
                Bullets.spawn(0, this.x, this.y - 8, 0, 6);
                Bullets.spawn(0, this.x, this.y - 8, -6, 0);
                Bullets.spawn(0, this.x, this.y - 8, 0, -6);
                Bullets.spawn(0, this.x, this.y - 8, 6, 0);
                break;
            // The second half repeats the first half's sixteen bursts exactly, 100 calls later.
            case 100:
                Bullets.spawn(0, this.x, this.y - 8, 0, -6);
                Bullets.spawn(0, this.x, this.y - 8, 6, 0);
                Bullets.spawn(0, this.x, this.y - 8, 0, 6);
                Bullets.spawn(0, this.x, this.y - 8, -6, 0);
                break;
            case 105:
                Bullets.spawn(0, this.x, this.y - 8, 1, -5);
                Bullets.spawn(0, this.x, this.y - 8, 5, 1);
                Bullets.spawn(0, this.x, this.y - 8, -1, 5);
                Bullets.spawn(0, this.x, this.y - 8, -5, -1);
                break;
            case 110:
                Bullets.spawn(0, this.x, this.y - 8, 2, -4);
                Bullets.spawn(0, this.x, this.y - 8, 4, 2);
                Bullets.spawn(0, this.x, this.y - 8, -2, 4);
                Bullets.spawn(0, this.x, this.y - 8, -4, -2);
                break;
            case 115:
                Bullets.spawn(0, this.x, this.y - 8, 3, -3);
                Bullets.spawn(0, this.x, this.y - 8, 3, 3);
                Bullets.spawn(0, this.x, this.y - 8, -3, 3);
                Bullets.spawn(0, this.x, this.y - 8, -3, -3);
                break;
            case 120:
                Bullets.spawn(0, this.x, this.y - 8, 4, -2);
                Bullets.spawn(0, this.x, this.y - 8, 2, 4);
                Bullets.spawn(0, this.x, this.y - 8, -4, 2);
                Bullets.spawn(0, this.x, this.y - 8, -2, -4);
                break;
            case 125:
                Bullets.spawn(0, this.x, this.y - 8, 5, -1);
                Bullets.spawn(0, this.x, this.y - 8, 1, 5);
                Bullets.spawn(0, this.x, this.y - 8, -5, 1);
                Bullets.spawn(0, this.x, this.y - 8, -1, -5);
                break;
            case 130:
                Bullets.spawn(0, this.x, this.y - 8, 6, 0);
                Bullets.spawn(0, this.x, this.y - 8, 0, 6);
                Bullets.spawn(0, this.x, this.y - 8, -6, 0);
                Bullets.spawn(0, this.x, this.y - 8, 0, -6);
                break;
            case 135:
                Bullets.spawn(0, this.x, this.y - 8, 5, 1);
                Bullets.spawn(0, this.x, this.y - 8, -1, 5);
                Bullets.spawn(0, this.x, this.y - 8, -5, -1);
                Bullets.spawn(0, this.x, this.y - 8, 1, -5);
                break;
            case 140:
                Bullets.spawn(0, this.x, this.y - 8, 4, 2);
                Bullets.spawn(0, this.x, this.y - 8, -2, 4);
                Bullets.spawn(0, this.x, this.y - 8, -4, -2);
                Bullets.spawn(0, this.x, this.y - 8, 2, -4);
                break;
            case 145:
                Bullets.spawn(0, this.x, this.y - 8, 3, 3);
                Bullets.spawn(0, this.x, this.y - 8, -3, 3);
                Bullets.spawn(0, this.x, this.y - 8, -3, -3);
                Bullets.spawn(0, this.x, this.y - 8, 3, -3);
                break;
            case 150:
                Bullets.spawn(0, this.x, this.y - 8, 2, 4);
                Bullets.spawn(0, this.x, this.y - 8, -4, 2);
                Bullets.spawn(0, this.x, this.y - 8, -2, -4);
                Bullets.spawn(0, this.x, this.y - 8, 4, -2);
                break;
            case 155:
                Bullets.spawn(0, this.x, this.y - 8, 1, 5);
                Bullets.spawn(0, this.x, this.y - 8, -5, 1);
                Bullets.spawn(0, this.x, this.y - 8, -1, -5);
                Bullets.spawn(0, this.x, this.y - 8, 5, -1);
                break;
            case 160:
                Bullets.spawn(0, this.x, this.y - 8, 0, 6);
                Bullets.spawn(0, this.x, this.y - 8, -6, 0);
                Bullets.spawn(0, this.x, this.y - 8, 0, -6);
                Bullets.spawn(0, this.x, this.y - 8, 6, 0);
        }
        ++this.timers[8];
        // It wraps after 180; unlike the side guns, a ring cycle adds no extra sparks.
        if (this.timers[8] > 180) this.timers[8] = 0;
    }

    /**
     * Mirrors `fireSideGun` from 30 px left of and 23 px below the enemy, on a longer 81-call
     * cycle with the same bursts at 0, 5 and 10.
     */
    private void fireOtherSideGun() {
        if (!Bullets.full) switch (this.timers[9]) {
            case 0:
                Bullets.spawn(1, this.x - 30, this.y + 23, -2, 7);
                Bullets.spawn(1, this.x - 30, this.y + 23, 0, 7);
                Bullets.spawn(1, this.x - 30, this.y + 23, 2, 7);
                break;
            case 5:
                Bullets.spawn(1, this.x - 30, this.y + 23, -2, 7);
                Bullets.spawn(1, this.x - 30, this.y + 23, 0, 7);
                Bullets.spawn(1, this.x - 30, this.y + 23, 2, 7);
                break;
            case 10:
                Bullets.spawn(1, this.x - 30, this.y + 23, -1, 7);
                Bullets.spawn(1, this.x - 30, this.y + 23, 1, 7);
        }
        ++this.timers[9];
        if (this.timers[9] > 80) {
            this.timers[9] = 0;
            if (Player2.secondCampaign) this.spawnSparks(4);
        }
    }

    /**
     * On every third call, fires 18 type-0 shots: six down and six up from rows 10 px below and
     * above the enemy, and three each to the left and right from points 20 px out.
     */
    private void fireStar() {
        if (!Bullets.full && this.timers[10] == 0) {
            Bullets.spawn(0, this.x - 20, this.y + 10, -1, 4);
            Bullets.spawn(0, this.x - 10, this.y + 10, -1, 4);
            Bullets.spawn(0, this.x - 5, this.y + 10, 0, 4);
            Bullets.spawn(0, this.x + 5, this.y + 10, 0, 4);
            Bullets.spawn(0, this.x + 10, this.y + 10, 1, 4);
            Bullets.spawn(0, this.x + 20, this.y + 10, 1, 4);
            Bullets.spawn(0, this.x - 20, this.y - 10, -1, -4);
            Bullets.spawn(0, this.x - 10, this.y - 10, -1, -4);
            Bullets.spawn(0, this.x - 5, this.y - 10, 0, -4);
            Bullets.spawn(0, this.x + 5, this.y - 10, 0, -4);
            Bullets.spawn(0, this.x + 10, this.y - 10, 1, -4);
            Bullets.spawn(0, this.x + 20, this.y - 10, 1, -4);
            Bullets.spawn(0, this.x - 20, this.y - 5, -4, -2);
            Bullets.spawn(0, this.x - 20, this.y, -4, 0);
            Bullets.spawn(0, this.x - 20, this.y + 5, -4, 2);
            Bullets.spawn(0, this.x + 20, this.y - 5, 4, -2);
            Bullets.spawn(0, this.x + 20, this.y, 4, 0);
            Bullets.spawn(0, this.x + 20, this.y + 5, 4, 2);
        }
        ++this.timers[10];
        // The counter cycles 0, 1, 2, so the fan fires on calls 0, 3, 6 and so on while the flag
        // is on.
        if (this.timers[10] > 2) this.timers[10] = 0;
    }

    /**
     * Two straight type-2 drops at speed 5 from 12 px left and 6 px right of the enemy, four times
     * in a 62-call cycle, at 0, 20, 40 and 60.
     */
    private void fireTwinDrops() {
        if (!Bullets.full) switch (this.timers[11]) {
            case 0:
                Bullets.spawn(2, this.x - 12, this.y + 10, 0, 5);
                Bullets.spawn(2, this.x + 6, this.y + 10, 0, 5);
                break;
            case 20:
                Bullets.spawn(2, this.x - 12, this.y + 10, 0, 5);
                Bullets.spawn(2, this.x + 6, this.y + 10, 0, 5);
                break;
            case 40:
                Bullets.spawn(2, this.x - 12, this.y + 10, 0, 5);
                Bullets.spawn(2, this.x + 6, this.y + 10, 0, 5);
                break;
            case 60:
                Bullets.spawn(2, this.x - 12, this.y + 10, 0, 5);
                Bullets.spawn(2, this.x + 6, this.y + 10, 0, 5);
        }
        ++this.timers[11];
        if (this.timers[11] > 61) this.timers[11] = 0;
    }

    /**
     * On calls 0 and 2 of a 9-call cycle, fires four type-1 speed-5 shots. Each shot gets a random
     * origin offset of ±19 by ±9 and random aim biases of ±59.
     */
    private void spawnDebris() {
        if (!Bullets.full) switch (this.timers[12]) {
            case 0:
            case 2:
                this.fireAimedSpread(JJSeedGOW.random.nextInt() % 20, JJSeedGOW.random.nextInt() % 10, JJSeedGOW.random.nextInt() % 60, JJSeedGOW.random.nextInt() % 60, 1, 5);
                this.fireAimedSpread(JJSeedGOW.random.nextInt() % 20, JJSeedGOW.random.nextInt() % 10, JJSeedGOW.random.nextInt() % 60, JJSeedGOW.random.nextInt() % 60, 1, 5);
                this.fireAimedSpread(JJSeedGOW.random.nextInt() % 20, JJSeedGOW.random.nextInt() % 10, JJSeedGOW.random.nextInt() % 60, JJSeedGOW.random.nextInt() % 60, 1, 5);
                this.fireAimedSpread(JJSeedGOW.random.nextInt() % 20, JJSeedGOW.random.nextInt() % 10, JJSeedGOW.random.nextInt() % 60, JJSeedGOW.random.nextInt() % 60, 1, 5);
        }
        ++this.timers[12];
        if (this.timers[12] > 8) this.timers[12] = 0;
    }

    /**
     * Three type-0 shots about 120 degrees apart from 5 px left of and 25 px above the enemy. They
     * rotate one step every second call over eleven bursts, and |vx| + |vy| = 8 for each.
     */
    private void fireSpinner() {
        if (!Bullets.full) switch (this.timers[13]) {
            case 0:
                Bullets.spawn(0, this.x - 5, this.y - 25, 0, -8);
                Bullets.spawn(0, this.x - 5, this.y - 25, 5, 3);
                Bullets.spawn(0, this.x - 5, this.y - 25, -6, 2);
                break;
            case 2:
                Bullets.spawn(0, this.x - 5, this.y - 25, 1, -7);
                Bullets.spawn(0, this.x - 5, this.y - 25, 4, 4);
                Bullets.spawn(0, this.x - 5, this.y - 25, -7, 1);
                break;
            case 4:
                Bullets.spawn(0, this.x - 5, this.y - 25, 2, -6);
                Bullets.spawn(0, this.x - 5, this.y - 25, 3, 5);
                Bullets.spawn(0, this.x - 5, this.y - 25, -8, 0);
                break;
            case 6:
                Bullets.spawn(0, this.x - 5, this.y - 25, 3, -5);
                Bullets.spawn(0, this.x - 5, this.y - 25, 2, 6);
                Bullets.spawn(0, this.x - 5, this.y - 25, -7, -1);
                break;
            case 8:
                Bullets.spawn(0, this.x - 5, this.y - 25, 4, -4);
                Bullets.spawn(0, this.x - 5, this.y - 25, 1, 7);
                Bullets.spawn(0, this.x - 5, this.y - 25, -6, -2);
                break;
            case 10:
                Bullets.spawn(0, this.x - 5, this.y - 25, 5, -3);
                Bullets.spawn(0, this.x - 5, this.y - 25, 0, 8);
                Bullets.spawn(0, this.x - 5, this.y - 25, -5, -3);
                break;
            case 12:
                Bullets.spawn(0, this.x - 5, this.y - 25, 6, -2);
                Bullets.spawn(0, this.x - 5, this.y - 25, -1, 7);
                Bullets.spawn(0, this.x - 5, this.y - 25, -4, -4);
                break;
            case 14:
                Bullets.spawn(0, this.x - 5, this.y - 25, 7, -1);
                Bullets.spawn(0, this.x - 5, this.y - 25, -2, 6);
                Bullets.spawn(0, this.x - 5, this.y - 25, -3, -5);
                break;
            case 16:
                Bullets.spawn(0, this.x - 5, this.y - 25, 8, 0);
                Bullets.spawn(0, this.x - 5, this.y - 25, -3, 5);
                Bullets.spawn(0, this.x - 5, this.y - 25, -2, -6);
                break;
            case 18:
                Bullets.spawn(0, this.x - 5, this.y - 25, 7, 1);
                Bullets.spawn(0, this.x - 5, this.y - 25, -4, 4);
                Bullets.spawn(0, this.x - 5, this.y - 25, -1, -7);
                break;
            case 20:
                Bullets.spawn(0, this.x - 5, this.y - 25, 6, 2);
                Bullets.spawn(0, this.x - 5, this.y - 25, -5, 3);
                Bullets.spawn(0, this.x - 5, this.y - 25, 0, -8);
        }
        ++this.timers[13];
        // Wrapping after 21 means calls 0 to 20 fire and call 21 is silent before the rotation
        // starts again.
        if (this.timers[13] > 21) this.timers[13] = 0;
    }

    /**
     * Four type-1 shots at right angles from 3 px left of and 24 px below the enemy. The cross
     * turns one step every second call for five bursts, with |vx| + |vy| = 9, in a 10-call cycle.
     */
    private void fireTripleLow() {
        if (!Bullets.full) switch (this.timers[14]) {
            case 0:
                Bullets.spawn(1, this.x - 3, this.y + 24, 0, -9);
                Bullets.spawn(1, this.x - 3, this.y + 24, 9, 0);
                Bullets.spawn(1, this.x - 3, this.y + 24, 0, 9);
                Bullets.spawn(1, this.x - 3, this.y + 24, -9, 0);
                break;
            case 2:
                Bullets.spawn(1, this.x - 3, this.y + 24, 2, -7);
                Bullets.spawn(1, this.x - 3, this.y + 24, 7, 2);
                Bullets.spawn(1, this.x - 3, this.y + 24, -2, 7);
                Bullets.spawn(1, this.x - 3, this.y + 24, -7, -2);
                break;
            case 4:
                Bullets.spawn(1, this.x - 3, this.y + 24, 4, -5);
                Bullets.spawn(1, this.x - 3, this.y + 24, 5, 4);
                Bullets.spawn(1, this.x - 3, this.y + 24, -4, 5);
                Bullets.spawn(1, this.x - 3, this.y + 24, -5, -4);
                break;
            case 6:
                Bullets.spawn(1, this.x - 3, this.y + 24, 6, -3);
                Bullets.spawn(1, this.x - 3, this.y + 24, 3, 6);
                Bullets.spawn(1, this.x - 3, this.y + 24, -6, 3);
                Bullets.spawn(1, this.x - 3, this.y + 24, -3, -6);
                break;
            case 8:
                Bullets.spawn(1, this.x - 3, this.y + 24, 8, -1);
                Bullets.spawn(1, this.x - 3, this.y + 24, 1, 8);
                Bullets.spawn(1, this.x - 3, this.y + 24, -8, 1);
                Bullets.spawn(1, this.x - 3, this.y + 24, -1, -8);
        }
        ++this.timers[14];
        if (this.timers[14] > 9) this.timers[14] = 0;
    }

    /**
     * Identical timing and vectors to `fireTripleLow`, but it fires type-2 shots from 4 px left
     * instead of 3.
     */
    private void fireTripleHigh() {
        if (!Bullets.full) switch (this.timers[15]) {
            case 0:
                Bullets.spawn(2, this.x - 4, this.y + 24, 0, -9);
                Bullets.spawn(2, this.x - 4, this.y + 24, 9, 0);
                Bullets.spawn(2, this.x - 4, this.y + 24, 0, 9);
                Bullets.spawn(2, this.x - 4, this.y + 24, -9, 0);
                break;
            case 2:
                Bullets.spawn(2, this.x - 4, this.y + 24, 2, -7);
                Bullets.spawn(2, this.x - 4, this.y + 24, 7, 2);
                Bullets.spawn(2, this.x - 4, this.y + 24, -2, 7);
                Bullets.spawn(2, this.x - 4, this.y + 24, -7, -2);
                break;
            case 4:
                Bullets.spawn(2, this.x - 4, this.y + 24, 4, -5);
                Bullets.spawn(2, this.x - 4, this.y + 24, 5, 4);
                Bullets.spawn(2, this.x - 4, this.y + 24, -4, 5);
                Bullets.spawn(2, this.x - 4, this.y + 24, -5, -4);
                break;
            case 6:
                Bullets.spawn(2, this.x - 4, this.y + 24, 6, -3);
                Bullets.spawn(2, this.x - 4, this.y + 24, 3, 6);
                Bullets.spawn(2, this.x - 4, this.y + 24, -6, 3);
                Bullets.spawn(2, this.x - 4, this.y + 24, -3, -6);
                break;
            case 8:
                Bullets.spawn(2, this.x - 4, this.y + 24, 8, -1);
                Bullets.spawn(2, this.x - 4, this.y + 24, 1, 8);
                Bullets.spawn(2, this.x - 4, this.y + 24, -8, 1);
                Bullets.spawn(2, this.x - 4, this.y + 24, -1, -8);
        }
        ++this.timers[15];
        if (this.timers[15] > 9) this.timers[15] = 0;
    }

    /**
     * On every tenth call, fires 14 type-1 speed-6 shots from points around the enemy. No bias is
     * applied, so every shot aims straight at the player and the spread comes only from the
     * different origins.
     */
    private void fireRain() {
        if (!Bullets.full && this.timers[16] == 0) {
            this.fireAimedSpread(-5, 29, 0, 0, 1, 6);
            this.fireAimedSpread(-10, 22, 0, 0, 1, 6);
            this.fireAimedSpread(-17, 7, 0, 0, 1, 6);
            this.fireAimedSpread(-19, 0, 0, 0, 1, 6);
            this.fireAimedSpread(-17, -15, 0, 0, 1, 6);
            this.fireAimedSpread(-14, -21, 0, 0, 1, 6);
            this.fireAimedSpread(-5, -30, 0, 0, 1, 6);
            this.fireAimedSpread(3, -30, 0, 0, 1, 6);
            this.fireAimedSpread(15, -25, 0, 0, 1, 6);
            this.fireAimedSpread(18, -19, 0, 0, 1, 6);
            this.fireAimedSpread(18, -6, 0, 0, 1, 6);
            this.fireAimedSpread(12, -3, 0, 0, 1, 6);
            this.fireAimedSpread(0, -13, 0, 0, 1, 6);
            this.fireAimedSpread(-2, -22, 0, 0, 1, 6);
            if (Player2.secondCampaign) this.spawnSparks(5);
        }
        ++this.timers[16];
        if (this.timers[16] > 9) this.timers[16] = 0;
    }

    /**
     * Each call randomly fires one of three downward type-1 volleys at speed 7 from fixed screen x
     * positions: a six-shot cone at x 88, two five- and six-shot cones at x 21 and 155 placed 40
     * to 60 px lower, or all three together.
     */
    private void fireWave() {
        if (!Bullets.full) switch (Math.abs(JJSeedGOW.random.nextInt()) % 3) {
            case 0:
                Bullets.spawn(1, 88, this.y + 20, -2, 7);
                Bullets.spawn(1, 88, this.y + 20, 0, 7);
                Bullets.spawn(1, 88, this.y + 20, 2, 7);
                Bullets.spawn(1, 88, this.y + 10, -1, 7);
                Bullets.spawn(1, 88, this.y + 10, 1, 7);
                Bullets.spawn(1, 88, this.y, 0, 7);
                break;
            case 1:
                Bullets.spawn(1, 21, this.y + 60, -2, 7);
                Bullets.spawn(1, 21, this.y + 60, 0, 7);
                Bullets.spawn(1, 21, this.y + 50, -1, 7);
                Bullets.spawn(1, 21, this.y + 50, 1, 7);
                Bullets.spawn(1, 21, this.y + 40, 0, 7);
                Bullets.spawn(1, 155, this.y + 60, -2, 7);
                Bullets.spawn(1, 155, this.y + 60, 0, 7);
                Bullets.spawn(1, 155, this.y + 60, 2, 7);
                Bullets.spawn(1, 155, this.y + 50, -1, 7);
                Bullets.spawn(1, 155, this.y + 50, 1, 7);
                Bullets.spawn(1, 155, this.y + 40, 0, 7);
                break;
            case 2:
                Bullets.spawn(1, 88, this.y + 20, -2, 7);
                Bullets.spawn(1, 88, this.y + 20, 0, 7);
                Bullets.spawn(1, 88, this.y + 20, 2, 7);
                Bullets.spawn(1, 88, this.y + 10, -1, 7);
                Bullets.spawn(1, 88, this.y + 10, 1, 7);
                Bullets.spawn(1, 88, this.y, 0, 7);
                Bullets.spawn(1, 21, this.y + 60, -2, 7);
                Bullets.spawn(1, 21, this.y + 60, 0, 7);
                Bullets.spawn(1, 21, this.y + 50, -1, 7);
                Bullets.spawn(1, 21, this.y + 50, 1, 7);
                Bullets.spawn(1, 21, this.y + 40, 0, 7);
                Bullets.spawn(1, 155, this.y + 60, -2, 7);
                Bullets.spawn(1, 155, this.y + 60, 0, 7);
                Bullets.spawn(1, 155, this.y + 60, 2, 7);
                Bullets.spawn(1, 155, this.y + 50, -1, 7);
                Bullets.spawn(1, 155, this.y + 50, 1, 7);
                Bullets.spawn(1, 155, this.y + 40, 0, 7);
        }
        // `spawnSparks(0)` fires nothing, so the wrap after 7 calls only resets the counter.
        ++this.timers[17];
        if (this.timers[17] > 6) {
            this.timers[17] = 0;
            if (Player2.secondCampaign) this.spawnSparks(0);
        }
    }

    /**
     * The same three bursts as `fireSideGun`, from 35 px right of and 45 px below the enemy, but
     * as a single 13-call sequence.
     */
    private void fireSideRight() {
        if (!Bullets.full) switch (this.timers[18]) {
            case 0:
                Bullets.spawn(1, this.x + 35, this.y + 45, -2, 7);
                Bullets.spawn(1, this.x + 35, this.y + 45, 0, 7);
                Bullets.spawn(1, this.x + 35, this.y + 45, 2, 7);
                break;
            case 5:
                Bullets.spawn(1, this.x + 35, this.y + 45, -2, 7);
                Bullets.spawn(1, this.x + 35, this.y + 45, 0, 7);
                Bullets.spawn(1, this.x + 35, this.y + 45, 2, 7);
                break;
            case 10:
                Bullets.spawn(1, this.x + 35, this.y + 45, -1, 7);
                Bullets.spawn(1, this.x + 35, this.y + 45, 1, 7);
        }
        ++this.timers[18];
        if (this.timers[18] > 12) {
            this.timers[18] = 0;
            // It clears its own flag, so each opcode-4 row naming 18 plays the sequence once. A
            // later row's flip then turns it on again instead of off.
            this.scriptFlags[18] = false;
            if (Player2.secondCampaign) this.spawnSparks(4);
        }
    }

    /**
     * Left-hand twin of `fireSideRight`, firing from 35 px left of the enemy, with the same
     * one-shot flag behaviour.
     */
    private void fireSideLeft() {
        if (!Bullets.full) switch (this.timers[19]) {
            case 0:
                Bullets.spawn(1, this.x - 35, this.y + 45, -2, 7);
                Bullets.spawn(1, this.x - 35, this.y + 45, 0, 7);
                Bullets.spawn(1, this.x - 35, this.y + 45, 2, 7);
                break;
            case 5:
                Bullets.spawn(1, this.x - 35, this.y + 45, -2, 7);
                Bullets.spawn(1, this.x - 35, this.y + 45, 0, 7);
                Bullets.spawn(1, this.x - 35, this.y + 45, 2, 7);
                break;
            case 10:
                Bullets.spawn(1, this.x - 35, this.y + 45, -1, 7);
                Bullets.spawn(1, this.x - 35, this.y + 45, 1, 7);
        }
        ++this.timers[19];
        if (this.timers[19] > 12) {
            this.timers[19] = 0;
            this.scriptFlags[19] = false;
            if (Player2.secondCampaign) this.spawnSparks(4);
        }
    }

    /**
     * Type-2 shots at speed 5 from two guns 35 px either side of the enemy, with bursts of six,
     * four and two at 0, 8 and 16 in a 24-call sequence. At the end the flag is cleared, so each
     * row plays it once.
     */
    private void fireFan() {
        if (!Bullets.full) switch (this.timers[20]) {
            case 0:
                Bullets.spawn(2, this.x - 35, this.y + 45, -2, 5);
                Bullets.spawn(2, this.x - 32, this.y + 45, 2, 5);
                Bullets.spawn(2, this.x - 35, this.y + 42, 0, 5);
                Bullets.spawn(2, this.x + 35, this.y + 45, -2, 5);
                Bullets.spawn(2, this.x + 35, this.y + 42, 2, 5);
                Bullets.spawn(2, this.x + 35, this.y + 42, 0, 5);
                break;
            case 8:
                Bullets.spawn(2, this.x - 35, this.y + 45, -2, 5);
                Bullets.spawn(2, this.x - 32, this.y + 45, 2, 5);
                Bullets.spawn(2, this.x + 35, this.y + 45, -2, 5);
                Bullets.spawn(2, this.x + 35, this.y + 42, 2, 5);
                break;
            case 16:
                Bullets.spawn(2, this.x - 35, this.y + 42, 0, 5);
                Bullets.spawn(2, this.x + 35, this.y + 42, 0, 5);
        }
        ++this.timers[20];
        if (this.timers[20] > 23) {
            this.timers[20] = 0;
            this.scriptFlags[20] = false;
            if (Player2.secondCampaign) this.spawnSparks(4);
        }
    }

    /**
     * Reinitializes enemy slots 0 to 3, whatever they hold, as two type-10 and two type-11 escorts
     * on scripts 2 and 3. Because of `spawn`'s x rule, the right-hand pair lands at x 186 and 185,
     * not 136 and 135.
     */
    private static void spawnFormation() {
        ScriptedEnemy.spawn(EnemyManager.enemies[0], 10, 4, -30, 2);
        ScriptedEnemy.spawn(EnemyManager.enemies[1], 10, 136, -30, 3);
        ScriptedEnemy.spawn(EnemyManager.enemies[2], 11, 3, 59, 2);
        ScriptedEnemy.spawn(EnemyManager.enemies[3], 11, 135, 59, 3);
    }

    /**
     * Same aiming as `fireAimed`, but the shot starts at the enemy position plus the offset and
     * aims from that point, with the bullet type chosen by the caller.
     */
    private void fireAimedAt(int xOffset, int yOffset, int type) {
        if (Bullets.full) return;
        this.toPlayerX = Hero.player.x - this.x - xOffset;
        this.toPlayerY = Hero.player.y - this.y - yOffset;
        if (Math.abs(this.toPlayerX) > Math.abs(this.toPlayerY)) {
            this.toPlayerX = this.toPlayerX == 0 ? 1 : this.toPlayerX;
            this.shotVelX = this.toPlayerX < 0 ? -5 : 5;
            this.shotVelY = this.shotVelX * (this.toPlayerY + JJSeedGOW.random.nextInt() % 30) / this.toPlayerX;
            this.shotVelY = this.shotVelY > 5 ? 5 : this.shotVelY;
            this.shotVelY = this.shotVelY < -5 ? -5 : this.shotVelY;
        } else {
            this.toPlayerY = this.toPlayerY == 0 ? 1 : this.toPlayerY;
            this.shotVelY = this.toPlayerY < 0 ? -5 : 5;
            this.shotVelX = this.shotVelY * (this.toPlayerX + JJSeedGOW.random.nextInt() % 30) / this.toPlayerY;
            this.shotVelX = this.shotVelX > 5 ? 5 : this.shotVelX;
            this.shotVelX = this.shotVelX < -5 ? -5 : this.shotVelX;
        }
        Bullets.spawn(type, this.x + xOffset, this.y + yOffset, this.shotVelX, this.shotVelY);
    }

    /**
     * Deterministic form of the aimed shot: caller-supplied biases replace the random noise, and
     * `speed` replaces 5 as both the major-axis speed and the clamp. For example, with speed 6,
     * toPlayer (10, 120) and dxBias 0, vy = 6 and vx = 6 × 10 / 120 = 0.
     */
    private void fireAimedSpread(int xOffset, int yOffset, int dxBias, int dyBias, int type, int speed) {
        if (Bullets.full) return;
        this.toPlayerX = Hero.player.x - this.x - xOffset;
        this.toPlayerY = Hero.player.y - this.y - yOffset;
        if (Math.abs(this.toPlayerX) > Math.abs(this.toPlayerY)) {
            this.toPlayerX = this.toPlayerX == 0 ? 1 : this.toPlayerX;
            this.shotVelX = this.toPlayerX < 0 ? -speed : speed;
            this.shotVelY = this.shotVelX * (this.toPlayerY + dyBias) / this.toPlayerX;
            this.shotVelY = this.shotVelY > speed ? speed : this.shotVelY;
            this.shotVelY = this.shotVelY < -speed ? -speed : this.shotVelY;
        } else {
            this.toPlayerY = this.toPlayerY == 0 ? 1 : this.toPlayerY;
            this.shotVelY = this.toPlayerY < 0 ? -speed : speed;
            this.shotVelX = this.shotVelY * (this.toPlayerX + dxBias) / this.toPlayerY;
            this.shotVelX = this.shotVelX > speed ? speed : this.shotVelX;
            this.shotVelX = this.shotVelX < -speed ? -speed : this.shotVelX;
        }
        Bullets.spawn(type, this.x + xOffset, this.y + yOffset, this.shotVelX, this.shotVelY);
    }

    /**
     * Fires count aimed type-1 shots at speed 6 from random offsets of up to ±14, with biases of
     * up to ±79. Every caller invokes it only in the second campaign.
     */
    private void spawnSparks(int count) {
        // A count of 0 runs no iterations; `fireWave` passes 0 on its wrap.
        for (int i = 0; i < count; ++i) {
            this.fireAimedSpread(JJSeedGOW.random.nextInt() % 15, JJSeedGOW.random.nextInt() % 15, JJSeedGOW.random.nextInt() % 80, JJSeedGOW.random.nextInt() % 80, 1, 6);
        }
    }

    /**
     * Alternates facing on a 5-call cycle. The counter values 1 and 2 face right, and 3, 4 and 5
     * face left, with 5 resetting to 0. The enemy therefore faces right for two frames out of
     * five.
     */
    private void toggleFacing() {
        this.flipTimer++;
        this.facingRight = this.flipTimer <= 2;
        if (this.flipTimer > 4) {
            this.flipTimer = 0;
        }
    }

    static {
        // Script 0 enters straight down at speed 8, curves increasingly left as it slows to 5, and
        // fires one aimed shot at frame 10.
        scripts[0] = new short[][]{
            {0, 1, 0, 8},
            {5, 1, -1, 8},
            {10, 1, -1, 7},
            {10, 4, 1, 0},
            {15, 1, -2, 7},
            {20, 1, -2, 6},
            {25, 1, -3, 5},
            {-1, 0, 0, 0}
        };
        // Mirror image of script 0, curving right.
        scripts[1] = new short[][]{
            {0, 1, 0, 8},
            {5, 1, 1, 8},
            {10, 1, 1, 7},
            {10, 4, 1, 0},
            {15, 1, 2, 7},
            {20, 1, 2, 6},
            {25, 1, 3, 5},
            {-1, 0, 0, 0}
        };
        // A rightward arc with vertical speed dipping from 7 to 3 and back, and an aimed shot at
        // frame 15. `spawnFormation` uses it for the left escorts.
        scripts[2] = new short[][]{
            {0, 1, 0, 7},
            {3, 1, 1, 6},
            {6, 1, 2, 5},
            {9, 1, 2, 6},
            {12, 1, 3, 5},
            {15, 1, 4, 4},
            {15, 4, 1, 0},
            {18, 1, 4, 3},
            {21, 1, 4, 4},
            {24, 1, 3, 5},
            {27, 1, 3, 6},
            {30, 1, 2, 6},
            {33, 1, 2, 6},
            {36, 1, 2, 7},
            {-1, 0, 0, 0}
        };
        // Mirror of script 2, curving left; used for the right escorts.
        scripts[3] = new short[][]{
            {0, 1, 0, 7},
            {3, 1, -1, 6},
            {6, 1, -2, 5},
            {9, 1, -2, 6},
            {12, 1, -3, 5},
            {15, 1, -4, 4},
            {15, 4, 1, 0},
            {18, 1, -4, 3},
            {21, 1, -4, 4},
            {24, 1, -3, 5},
            {27, 1, -3, 6},
            {30, 1, -2, 6},
            {33, 1, -2, 6},
            {36, 1, -2, 7},
            {-1, 0, 0, 0}
        };
        // Straight descent at speed 6 with one aimed shot at frame 8.
        scripts[4] = new short[][]{
            {0, 1, 0, 6},
            {8, 4, 1, 0},
            {-1, 0, 0, 0}
        };
        // Rises diagonally up and to the right and fires at frame 15; script 6 is its leftward
        // mirror.
        scripts[5] = new short[][]{
            {0, 1, 3, -3},
            {15, 4, 1, 0},
            {-1, 0, 0, 0}
        };
        scripts[6] = new short[][]{
            {0, 1, -3, -3},
            {15, 4, 1, 0},
            {-1, 0, 0, 0}
        };
        // Drifts down-left for one frame and then straight down at 1 px per frame, firing aimed
        // shots at frames 50 and 100.
        scripts[7] = new short[][]{
            {0, 1, -1, 1},
            {1, 1, 0, 1},
            {50, 4, 1, 0},
            {100, 4, 1, 0},
            {-1, 0, 0, 0}
        };
        // Drops in quickly while sliding right, hovers between frames 20 and 39 after firing at
        // 17, then leaves upward. Script 9 mirrors it to the left.
        scripts[8] = new short[][]{
            {0, 1, 1, 8},
            {15, 1, 1, 3},
            {17, 1, 1, 1},
            {17, 4, 1, 0},
            {20, 1, 0, 0},
            {39, 1, 1, -3},
            {45, 1, 1, -7},
            {-1, 0, 0, 0}
        };
        scripts[9] = new short[][]{
            {0, 1, -1, 8},
            {15, 1, -1, 3},
            {17, 1, -1, 1},
            {17, 4, 1, 0},
            {20, 1, 0, 0},
            {39, 1, -1, -3},
            {45, 1, -1, -7},
            {-1, 0, 0, 0}
        };
        // Descends, stops at frame 23, fires diagonal volleys at frames 23, 28, 108 and 113, then
        // accelerates up and left from frame 125.
        scripts[10] = new short[][]{
            {0, 1, -1, 4},
            {20, 1, -1, 3},
            {22, 1, -1, 1},
            {23, 1, 0, 0},
            {23, 4, 2, 0},
            {28, 4, 2, 0},
            {108, 4, 2, 0},
            {113, 4, 2, 0},
            {125, 1, -1, -1},
            {126, 1, -1, -3},
            {127, 1, -1, -5},
            {-1, 0, 0, 0}
        };
        // Like script 10, but it enters moving left at speed 3, fires aimed shots in two pairs,
        // and exits up and to the right from frame 100.
        scripts[11] = new short[][]{
            {0, 1, -3, 4},
            {20, 1, -3, 3},
            {22, 1, -3, 1},
            {23, 1, 0, 0},
            {23, 4, 1, 0},
            {28, 4, 1, 0},
            {80, 4, 1, 0},
            {88, 4, 1, 0},
            {100, 1, 1, -1},
            {101, 1, 1, -3},
            {102, 1, 1, -5},
            {-1, 0, 0, 0}
        };
        // Descends, stops, arms the spread pattern at frames 23, 80, 130 and 180, each 31 frames
        // long, then exits at 200.
        scripts[12] = new short[][]{
            {0, 1, 0, 4},
            {20, 1, 0, 2},
            {22, 1, 0, 1},
            {23, 1, 0, 0},
            {23, 4, 3, 0},
            {80, 4, 3, 0},
            {130, 4, 3, 0},
            {180, 4, 3, 0},
            {200, 1, 1, -1},
            {201, 1, 1, -3},
            {202, 1, 1, -5},
            {-1, 0, 0, 0}
        };
        // Mirror of script 11: it enters moving right and exits up and to the left.
        scripts[13] = new short[][]{
            {0, 1, 3, 4},
            {20, 1, 3, 3},
            {22, 1, 3, 1},
            {23, 1, 0, 0},
            {23, 4, 1, 0},
            {28, 4, 1, 0},
            {80, 4, 1, 0},
            {88, 4, 1, 0},
            {100, 1, -1, -1},
            {101, 1, -1, -3},
            {102, 1, -1, -5},
            {-1, 0, 0, 0}
        };
        // Rises up and left, firing one aimed shot at frame 15 as it bends toward vertical. Script
        // 15 mirrors it to the right.
        scripts[14] = new short[][]{
            {0, 1, -4, -5},
            {5, 1, -3, -6},
            {10, 1, -3, -7},
            {15, 4, 1, 0},
            {15, 1, -2, -7},
            {20, 1, -2, -8},
            {25, 1, -1, -8},
            {-1, 0, 0, 0}
        };
        scripts[15] = new short[][]{
            {0, 1, 4, -5},
            {5, 1, 3, -6},
            {10, 1, 3, -7},
            {15, 4, 1, 0},
            {15, 1, 2, -7},
            {20, 1, 2, -8},
            {25, 1, 1, -8},
            {-1, 0, 0, 0}
        };
        // Descends and stops, then fires two runs of four aimed volleys three frames apart, at 23
        // to 32 and 100 to 109, before exiting at 125.
        scripts[16] = new short[][]{
            {0, 1, -1, 4},
            {20, 1, -1, 3},
            {22, 1, -1, 1},
            {23, 1, 0, 0},
            {23, 4, 4, 0},
            {26, 4, 4, 0},
            {29, 4, 4, 0},
            {32, 4, 4, 0},
            {100, 4, 4, 0},
            {103, 4, 4, 0},
            {106, 4, 4, 0},
            {109, 4, 4, 0},
            {125, 1, -1, -1},
            {126, 1, -1, -3},
            {127, 1, -1, -5},
            {-1, 0, 0, 0}
        };
        // Like script 8, but with a slower, longer entry before hovering from 40 to 59; script 18
        // mirrors it.
        scripts[17] = new short[][]{
            {0, 1, 2, 4},
            {35, 1, 2, 3},
            {37, 1, 1, 1},
            {37, 4, 1, 0},
            {40, 1, 0, 0},
            {59, 1, 1, -3},
            {65, 1, 1, -4},
            {-1, 0, 0, 0}
        };
        scripts[18] = new short[][]{
            {0, 1, -2, 4},
            {35, 1, -2, 3},
            {37, 1, -1, 1},
            {37, 4, 1, 0},
            {40, 1, 0, 0},
            {59, 1, -1, -3},
            {65, 1, -1, -4},
            {-1, 0, 0, 0}
        };
        // Descends and stops, then alternates burst and cross volleys every 20 frames in four
        // pairs, starting to exit at frame 300.
        scripts[19] = new short[][]{
            {0, 1, 0, 4},
            {20, 1, 0, 2},
            {22, 1, 0, 1},
            {23, 1, 0, 0},
            {43, 4, 5, 0},
            {63, 4, 6, 0},
            {120, 4, 5, 0},
            {140, 4, 6, 0},
            {200, 4, 5, 0},
            {220, 4, 6, 0},
            {280, 4, 5, 0},
            {300, 4, 6, 0},
            {300, 1, 1, -1},
            {303, 1, 1, -3},
            {306, 1, 1, -5},
            {-1, 0, 0, 0}
        };
        // Descends, then fires three groups, each a diagonal volley followed by four aimed shots,
        // before leaving at 225.
        scripts[20] = new short[][]{
            {0, 1, -1, 4},
            {20, 1, -1, 3},
            {22, 1, -1, 1},
            {23, 1, 0, 0},
            {28, 4, 2, 0},
            {33, 4, 1, 0},
            {36, 4, 1, 0},
            {39, 4, 1, 0},
            {42, 4, 1, 0},
            {105, 4, 2, 0},
            {115, 4, 1, 0},
            {118, 4, 1, 0},
            {121, 4, 1, 0},
            {123, 4, 1, 0},
            {175, 4, 2, 0},
            {185, 4, 1, 0},
            {188, 4, 1, 0},
            {191, 4, 1, 0},
            {193, 4, 1, 0},
            {225, 1, -1, -1},
            {226, 1, -1, -3},
            {227, 1, -1, -5},
            {-1, 0, 0, 0}
        };
        // A boss pattern: 50 frames at speed 2 lower it 100 px before it stops and becomes
        // hittable. It then cycles side guns, ring and star while moving, and jumps back to row 1
        // at frame 450. Because opcode 4 toggles, each pass through the loop flips the side guns
        // and ring on or off once.
        scripts[21] = new short[][]{
            {0, 1, 0, 2},
            {50, 1, 0, 0},
            {50, 16, 0, 0},
            {60, 4, 7, 0},
            {60, 4, 9, 0},
            {80, 1, 0, 1},
            {110, 1, 0, 0},
            {115, 4, 8, 0},
            {155, 4, 10, 0},
            {165, 4, 10, 0},
            {185, 1, 0, 0},
            {200, 1, -1, -1},
            {235, 1, 0, 0},
            {265, 4, 10, 0},
            {275, 4, 10, 0},
            {315, 1, 1, 0},
            {380, 1, 0, 0},
            {400, 1, -1, 0},
            {430, 1, 0, 0},
            {450, 2, 1, 0},
            {-1, 0, 0, 0}
        };
        // A longer boss pattern built from rows using opcodes 4, 16, 17 and 18. Rows with opcodes
        // 17 and 18 have no effect. It mixes twin drops, both triple crosses, spinner, rain and
        // debris with small moves, and loops to row 3 (frame 35) at 570.
        scripts[22] = new short[][]{
            {0, 1, 0, 4},
            {20, 1, 0, 3},
            {22, 1, 0, 2},
            {35, 1, 0, 0},
            {35, 16, 0, 0},
            {40, 4, 11, 0},
            {50, 18, 0, 0},
            {50, 4, 15, 0},
            {58, 17, 0, 0},
            {59, 4, 15, 0},
            {70, 18, 0, 0},
            {70, 4, 14, 0},
            {75, 17, 0, 0},
            {76, 1, 0, 2},
            {79, 4, 14, 0},
            {95, 1, 0, 0},
            {95, 4, 13, 0},
            {101, 4, 11, 0},
            {120, 1, -1, -1},
            {155, 1, 0, 0},
            {155, 4, 13, 0},
            {165, 4, 16, 0},
            {205, 4, 16, 0},
            {240, 4, 11, 0},
            {250, 18, 0, 0},
            {250, 4, 15, 0},
            {258, 17, 0, 0},
            {259, 4, 15, 0},
            {270, 18, 0, 0},
            {270, 4, 14, 0},
            {275, 17, 0, 0},
            {279, 4, 14, 0},
            {280, 4, 13, 0},
            {280, 1, 2, 0},
            {301, 4, 11, 0},
            {300, 1, 1, 0},
            {340, 1, 0, 0},
            {345, 4, 13, 0},
            {355, 4, 12, 0},
            {410, 4, 12, 0},
            {440, 4, 11, 0},
            {450, 18, 0, 0},
            {450, 4, 15, 0},
            {458, 17, 0, 0},
            {459, 4, 15, 0},
            {470, 18, 0, 0},
            {470, 4, 14, 0},
            {475, 17, 0, 0},
            {479, 4, 14, 0},
            {480, 1, -1, 0},
            {480, 4, 13, 0},
            {501, 4, 11, 0},
            {525, 1, 0, 0},
            {525, 4, 13, 0},
            {570, 2, 3, 0},
            {-1, 0, 0, 0}
        };
        // Death sequence for kinds 4, 6 and 8: a slow sink, bullet clear, explosions every 2
        // frames to 18, then effects every 2 frames to 68, ending at frame 76.
        scripts[23] = new short[][]{
            {0, 1, 0, 1},
            {0, 1, 0, 1},
            {0, 15, 0, 0},
            {0, 14, 0, 0},
            {2, 14, 0, 0},
            {4, 14, 0, 0},
            {6, 14, 0, 0},
            {8, 14, 0, 0},
            {10, 14, 0, 0},
            {12, 14, 0, 0},
            {14, 14, 0, 0},
            {16, 14, 0, 0},
            {18, 14, 0, 0},
            {20, 10, 0, 0},
            {22, 10, 0, 0},
            {24, 10, 0, 0},
            {26, 10, 0, 0},
            {28, 10, 0, 0},
            {30, 10, 0, 0},
            {32, 10, 0, 0},
            {34, 10, 0, 0},
            {36, 10, 0, 0},
            {38, 10, 0, 0},
            {40, 10, 0, 0},
            {42, 10, 0, 0},
            {44, 10, 0, 0},
            {46, 10, 0, 0},
            {48, 10, 0, 0},
            {50, 10, 0, 0},
            {52, 10, 0, 0},
            {54, 10, 0, 0},
            {56, 10, 0, 0},
            {58, 10, 0, 0},
            {60, 10, 0, 0},
            {62, 10, 0, 0},
            {64, 10, 0, 0},
            {66, 10, 0, 0},
            {68, 10, 0, 0},
            {76, 11, 0, 0},
            {-1, 0, 0, 0}
        };
        // Death sequence for kinds 2 and 7: it sinks, wobbles and sparks until frame 22, where a
        // second row on the same frame deactivates it.
        scripts[24] = new short[][]{
            {0, 1, 0, 1},
            {0, 1, 0, 1},
            {0, 14, 0, 0},
            {0, 13, 0, 0},
            {6, 14, 0, 0},
            {10, 14, 0, 0},
            {14, 14, 0, 0},
            {18, 14, 0, 0},
            {22, 14, 0, 0},
            {22, 11, 0, 0},
            {-1, 0, 0, 0}
        };
        // Lowers 136 px, then spawns the escort formation at frame 100 and fires waves and triple
        // crosses. At 230 it jumps to row 3, so the formation respawns on every loop.
        scripts[25] = new short[][]{
            {0, 1, 0, 2},
            {68, 1, 0, 0},
            {68, 9, 0, 0},
            {100, 4, 21, 0},
            {140, 4, 17, 0},
            {150, 4, 17, 0},
            {160, 4, 17, 0},
            {170, 4, 17, 0},
            {180, 4, 15, 0},
            {210, 9, 0, 0},
            {215, 4, 15, 0},
            {230, 2, 3, 0},
            {-1, 0, 0, 0}
        };
        // Death sequence for kind 9, which stands still, clears bullets and places effects at
        // fixed screen points until frame 66. Its closing row has frame 0, so it runs in the same
        // call as the last frame-66 rows and deactivates the enemy then.
        scripts[26] = new short[][]{
            {0, 1, 0, 0},
            {0, 1, 0, 0},
            {0, 15, 0, 0},
            {2, 20, 16, 66},
            {4, 20, 30, 56},
            {6, 20, 18, 36},
            {8, 20, 36, 28},
            {10, 20, 18, 15},
            {12, 20, 50, 6},
            {14, 20, 64, 28},
            {16, 20, 88, 28},
            {18, 20, 112, 28},
            {20, 20, 128, 12},
            {22, 19, 164, 18},
            {24, 19, 148, 34},
            {26, 19, 163, 48},
            {28, 19, 148, 60},
            {30, 19, 164, 70},
            {32, 19, 20, 68},
            {34, 19, 156, 64},
            {36, 19, 22, 44},
            {38, 20, 154, 44},
            {40, 19, 33, 20},
            {42, 19, 138, 20},
            {44, 19, 60, 12},
            {46, 10, 110, 12},
            {48, 20, 88, 8},
            {50, 19, 88, 28},
            {54, 19, 14, 12},
            {54, 19, 162, 12},
            {58, 19, 53, 18},
            {58, 20, 130, 18},
            {62, 19, 30, 45},
            {62, 19, 146, 45},
            {66, 19, 72, 10},
            {66, 19, 116, 10},
            {66, 19, 80, 28},
            {66, 20, 116, 28},
            {0, 11, 0, 0},
            {-1, 0, 0, 0}
        };
        // A boss pattern that lowers 100 px, becomes hittable, fires both one-shot side-gun
        // sequences, then sways at speed ±2 while repeating the fan. At 285 it jumps back to frame
        // 60.
        scripts[27] = new short[][]{
            {0, 1, 0, 2},
            {50, 1, 0, 0},
            {50, 16, 0, 0},
            {60, 4, 18, 0},
            {60, 4, 19, 0},
            {120, 1, -2, 0},
            {120, 4, 20, 0},
            {140, 1, 2, 0},
            {140, 4, 20, 0},
            {155, 4, 20, 0},
            {170, 4, 20, 0},
            {180, 1, -2, 0},
            {185, 4, 20, 0},
            {200, 4, 20, 0},
            {215, 4, 20, 0},
            {220, 1, 2, 0},
            {230, 4, 20, 0},
            {245, 4, 20, 0},
            {260, 1, -2, 0},
            {260, 4, 20, 0},
            {280, 1, 0, 0},
            {285, 2, 4, 0},
            {-1, 0, 0, 0}
        };
    }

    static {
        // Columns are health, score, sprite id, dxMin, dxMax, dyMin and dyMax, read in that order
        // by `spawn`. Types 0, 1 and 5 share identical rows.
        typeStats = new short[][]{
            {2, 100, 12, -10, 10, -8, 8},
            {2, 100, 12, -10, 10, -8, 8},
            {300, 1000, 13, -20, 20, -8, 10},
            {80, 800, 36, -8, 8, -8, 8},
            {1500, 2000, 14, -30, 30, -20, 20},
            {2, 100, 12, -10, 10, -8, 8},
            {2500, 2500, 15, -55, 55, -10, 45},
            {500, 1500, 20, -20, 32, -8, 5},
            {3500, 3000, 44, -30, 30, -20, 20},
            {5000, 4000, 45, -30, 30, -20, 20},
            {20, 150, 47, 0, 30, -8, 8},
            {20, 150, 48, -15, 15, -8, 10}};
    }
}
