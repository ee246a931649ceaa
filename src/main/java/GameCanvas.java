/*
 * Runs the whole game on one full-screen canvas: the loop in run repaints about every 66 ms, and
 * both paint and keyPressed branch on screenState, which changeScreen sets except where the pause
 * menu's quit writes -1 directly. changeScreen resets the per-screen counters and often bakes a
 * background into the shared off-screen backImage, which the paint helpers then copy to the
 * display each frame. During play (state 3) paint first advances the world through the update
 * calls and then draws it, with the pause menu, upgrade screen, revive message and campaign prompt
 * layered on as flags. Resource archives, sound players, the record store of unlock bytes and
 * score, and a load flow driven by the Loader in state 99 all live in static fields shared by
 * every method.
 */
import com.qq.sms.QQSMS;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Calendar;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

/**
 * Everything except pauseItems is static, so the class acts as a single shared instance. The
 * canvas thread's run and the system's key and paint callbacks all work on these same fields.
 */
public final class GameCanvas extends Canvas implements Runnable {

    /**
     * Sets the 240 x 320 layout size and clears the stage and pause flags. It then moves to screen
     * 6, the logo; screenState is set to 0 just before, so changeScreen records 0 as
     * previousState.
     */
    public GameCanvas() {
        setFullScreenMode(true);
        pauseMenuOpen = false;
        JJSeedGOW.active = false;
        transitionTimer = 0;
        showingStage = false;
        screenWidth = 240;
        screenHeight = 320;
        screenState = 0;
        hidden = false;
        changeScreen(6);
    }

    /**
     * Negative codes are made positive first, so a code of -6 and a code of 6 take the same path
     * through every switch below.
     */
    public final void keyPressed(int p_key) {
        if (p_key < 0) {
            p_key = -p_key;
        }
        // Screen states: 1 main menu, 2 plane select, 3 in game, 4 sound prompt, 5 briefing, 6
        // logo, 7 stage clear, 8 story, 9 and 10 online menu, 99 loading; -1 ends the game loop.
        // With the sign dropped, codes 1 to 4 act as up, down, left and right, 5 as select, 6 as
        // the left soft key and 7 as the right one, next to the digit codes '0' to '9'.
        switch (screenState) {
            case 1:
                // While help or credits is shown, only the right soft key (7) acts: it closes both
                // and puts helpScroll back to 22, the start value the static block also gives it.
                // The check below then swallows every other key.
                if (p_key == 7 && (showHelp || showCredits)) {
                    showHelp = false;
                    showCredits = false;
                    helpScroll = 22;
                    return;
                }
                if (showHelp || showCredits) {
                    return;
                }
                switch (p_key) {
                    case 1:
                    case '2':
                        // Up wraps from the first item to the last; with the four menuItems, 0
                        // goes to 3.
                        menuSelection--;
                        if (menuSelection < 0) {
                            menuSelection = menuItems.length - 1;
                        }
                        return;
                    case 2:
                    case '8':
                        // Down wraps by modulo: from the last of four items, (3 + 1) % 4 gives 0.
                        menuSelection = (menuSelection + 1) % menuItems.length;
                        return;
                    case 5:
                    case 6:
                    case '5':
                        // Select, the left soft key and digit 5 all act on the highlighted item.
                        switch (menuSelection) {
                            case 0:
                                // Play puts the overlay cursor back to 42, 44, the same values
                                // resetGameState uses, before plane select opens.
                                showOverlay = true;
                                Overlay.cursorX = 42;
                                Overlay.cursorY = 44;
                                changeScreen(2);
                                return;
                            case 1:
                                // Turning sound on plays sound 5 once, the one the main menu also
                                // plays on entry; turning it off stops the current player.
                                soundEnabled = !soundEnabled;
                                if (!soundEnabled) {
                                    stopSound();
                                    return;
                                }
                                playSound(5, 1);
                                return;
                            case 2:
                                showHelp = true;
                                return;
                            case 3:
                                // Exit goes to state -1, which ends the loop in run; the loop then
                                // saves the records and destroys the MIDlet.
                                changeScreen(-1);
                                return;
                            default:
                                return;
                        }
                    case 7:
                        // The right soft key opens the online menu as state 9, whose back key
                        // returns to the main menu.
                        changeScreen(9);
                        return;
                    default:
                        return;
                }
            case 2:
                switch (p_key) {
                    // Left and right only flip secondPlanePicked here; drawTitleScreen turns it
                    // into planeChoice 1 or 2 on the next paint.
                    case 3:
                    case '4':
                        secondPlanePicked = false;
                        return;
                    case 4:
                    case '6':
                        secondPlanePicked = true;
                        return;
                    case 5:
                    case 6:
                    case '5':
                        // Plane 1 is always playable. Plane 2 needs saveData[0] set; without it only
                        // the left soft key acts, leading to the unlock load (type 0).
                        if (planeChoice == 1 || saveData[0] != 0) {
                            // Clearing both flags leaves the next visit to plane select on plane 1
                            // until changeScreen(2) sets titleShown again.
                            secondPlanePicked = false;
                            titleShown = false;
                            changeScreen(5);
                        } else if (p_key == 6) {
                            // Load type 0 asks to unlock plane 2. On success drawLoadingScreen
                            // goes on to the briefing (5), and on failure it comes back to plane
                            // select (2).
                            requestLoad(0);
                        }
                        return;
                    default:
                        return;
                }
            case 3:
                // While the upgrade screen is open it takes every key and each branch returns, so
                // nothing below runs and the ship cannot move under it.
                if (upgradeScreenOpen) {
                    if (!confirmingBuy) {
                        // An unlocked upgrade (its byte in saveData 1 to 3 is 1) toggles between 0
                        // and 1 with select or 5. Each toggle also refills the matching resource,
                        // whether it turns on or off: lives to 5, stormCount to 3 or energy to 76.
                        if (saveData[1 + upgradeIndex] == 1 && (p_key == 5 || p_key == '5')) {
                            upgradeLevels[upgradeIndex] = (upgradeLevels[upgradeIndex] + 1) % 2;
                            if (upgradeIndex == 0) {
                                Hero.lives = 5;
                            } else if (upgradeIndex == 1) {
                                Hero.stormCount = 3;
                            } else {
                                Hero.energy = 76;
                            }
                            return;
                        }
                        // The right soft key closes the upgrade screen while no purchase dialog is
                        // shown.
                        if (p_key == 7) {
                            upgradeScreenOpen = !upgradeScreenOpen;
                            return;
                        }
                        // The left soft key on a locked upgrade opens the confirmation dialog
                        // rather than starting the load at once.
                        if (saveData[1 + upgradeIndex] == 0 && p_key == 6) {
                            confirmingBuy = true;
                            return;
                        }
                        switch (p_key) {
                            case 3:
                            case '4':
                                // Left wraps from the first of the three upgrades to the last;
                                // right wraps with modulo 3, so 2 goes to 0.
                                upgradeIndex--;
                                if (upgradeIndex < 0) {
                                    upgradeIndex = 2;
                                    return;
                                }
                                return;
                            case 4:
                            case '6':
                                upgradeIndex = (upgradeIndex + 1) % 3;
                                return;
                            default:
                                return;
                        }
                    }
                    // With the confirmation dialog open, the right soft key cancels it and the
                    // left soft key starts load type 1, 2 or 3 for the selected upgrade. The
                    // saveData check is repeated here, so an upgrade that is already unlocked
                    // starts no load.
                    if (p_key == 7) {
                        confirmingBuy = false;
                        return;
                    }
                    if (p_key == 6 && saveData[1 + upgradeIndex] == 0) {
                        requestLoad(1 + upgradeIndex);
                        return;
                    }
                    return;
                }
                // The campaign prompt appears after level 4 is cleared. The left soft key starts
                // the second campaign at level 0 with transitionTimer 16; updateStageTransition
                // then passes 17 on its second call and raises the level to 1. The right soft key
                // returns to the main menu.
                if (campaignPromptOpen) {
                    if (p_key == 6 || p_key == 7) {
                        if (p_key == 6) {
                            campaignPromptOpen = false;
                            showingStage = true;
                            pauseMenuOpen = false;
                            Player2.secondCampaign = true;
                            transitionTimer = 16;
                            campaignPromptChoice = 0;
                            Player2.level = 0;
                            changeScreen(3);
                            return;
                        }
                        resetGameState();
                        showMainMenu();
                        return;
                    }
                    return;
                }
                // In the pause menu up and down wrap over the four pauseItems as on the main menu,
                // and select acts on the item. Any other key leaves the inner switch and reaches
                // the shared soft-key checks below, which close the menu or leave the game.
                if (pauseMenuOpen) {
                    switch (p_key) {
                        case 1:
                        case '2':
                            menuSelection--;
                            if (menuSelection < 0) {
                                menuSelection = pauseItems.length - 1;
                            }
                            return;
                        case 2:
                        case '8':
                            menuSelection = (menuSelection + 1) % pauseItems.length;
                            return;
                        case 5:
                        case '5':
                            switch (menuSelection) {
                                case 0:
                                    pauseMenuOpen = false;
                                    pauseFlag = false;
                                    return;
                                case 1:
                                    resetGameState();
                                    showMainMenu();
                                    return;
                                case 2:
                                    soundEnabled = !soundEnabled;
                                    if (!soundEnabled) {
                                        stopSound();
                                        return;
                                    }
                                    // Turning sound back on restarts the sound last played,
                                    // looping without end. If currentSound is -1, playSound does
                                    // nothing.
                                    playSound(currentSound, -1);
                                    return;
                                case 3:
                                    // Quit writes -1 directly instead of calling changeScreen, so
                                    // the loop in run ends after this frame without stopping the
                                    // sound first.
                                    screenState = -1;
                                    return;
                                default:
                                    return;
                            }
                        default:
                            break;
                    }
                }
                // The left soft key answers the revive message first. Without saveData[1] it
                // starts load type 5; with it the hero is reset at once with 5 lives. With no
                // message open it closes the pause menu, or opens it unless the stage title is
                // showing.
                if (p_key == 6) {
                    if (Hero.messageOpen) {
                        if (saveData[1] == 0) {
                            requestLoad(5);
                        } else {
                            Hero.reset();
                            Hero.lives = 5;
                            Hero.messageOpen = false;
                        }
                    } else if (pauseMenuOpen) {
                        pauseMenuOpen = false;
                        pauseFlag = false;
                    } else if (!showingStage && !pauseMenuOpen && !Hero.messageOpen) {
                        pauseMenuOpen = true;
                        pauseFlag = true;
                    }
                }
                // The right soft key leaves for the main menu from the pause menu or the revive
                // message; otherwise it opens or closes the upgrade screen.
                if (p_key == 7) {
                    if (pauseMenuOpen || Hero.messageOpen) {
                        resetGameState();
                        showMainMenu();
                    } else {
                        upgradeScreenOpen = !upgradeScreenOpen;
                    }
                }
                // key 9: the first press arms the beam, the second one fires it
                if (p_key == KEY_NUM9 && !pauseMenuOpen && !Hero.messageOpen && canAct) {
                    Hero.beamPresses++;
                    if (Hero.beamPresses == 1) {
                        Hero.beamArmed = true;
                    } else if (Hero.beamPresses == 2) {
                        Hero.beamPresses = 0;
                        Hero.beamArmed = false;
                        beamFired = true;
                        // Hero.shipType 1 starts the ShotPool beam and any other type starts
                        // Obstacles. beamFired stays set, and paint draws one of those two pools,
                        // choosing by planeChoice.
                        if (Hero.shipType == 1) {
                            ShotPool.activate();
                        } else {
                            Obstacles.activate();
                        }
                    }
                    // Every press of 9 that passes the check hides the beam icon, including the
                    // first press that only arms the beam.
                    beamIconVisible = false;
                }
                // Key 7 starts the storm only while stormCount is above 0. Bullets is stopped and
                // cleared before Settings starts its effect, and the stopped flag keeps paint from
                // drawing Bullets until resetGameState clears it.
                if (p_key == KEY_NUM7 && !pauseMenuOpen && !Hero.messageOpen && canAct && Hero.stormCount > 0) {
                    Bullets.stopped = true;
                    Bullets.reset();
                    Settings.activate();
                    stormIconVisible = false;
                }
                if (p_key == KEY_NUM5) {
                    if (campaignPromptOpen) {
                        if (campaignPromptChoice == 0) {
                            campaignPromptOpen = false;
                            showingStage = true;
                            pauseMenuOpen = false;
                            Player2.secondCampaign = true;
                            transitionTimer = 17;
                            campaignPromptChoice = 0;
                            return;
                        }
                        if (campaignPromptChoice == 1) {
                            resetGameState();
                            showMainMenu();
                            return;
                        }
                    }
                    if (pauseMenuOpen) {
                        resetGameState();
                        showMainMenu();
                    }
                }
                // Movement flags are set here and cleared in keyReleased. Once the bonus has run
                // 80 frames, paint flies the ship off by itself, so presses then set the flag to
                // false instead.
                switch (p_key) {
                    case 1:
                    case '2':
                        if (bonusActive && bonusTimer >= 80) {
                            Hero.moveUp = false;
                            return;
                        } else {
                            Hero.moveUp = true;
                            return;
                        }
                    case 2:
                    case '8':
                        if (bonusActive && bonusTimer >= 80) {
                            Hero.moveDown = false;
                            return;
                        } else {
                            Hero.moveDown = true;
                            return;
                        }
                    case 3:
                    case '4':
                        if (campaignPromptOpen) {
                            campaignPromptChoice = 0;
                        }
                        if (bonusActive && bonusTimer >= 80) {
                            Hero.moveLeft = false;
                            return;
                        } else {
                            Hero.moveLeft = true;
                            return;
                        }
                    case 4:
                    case '6':
                        if (campaignPromptOpen) {
                            campaignPromptChoice = 1;
                        }
                        // Same rule as the three directions above, written as one expression: true
                        // unless the bonus has run at least 80 frames.
                        Hero.moveRight = !bonusActive || bonusTimer < 80;
                        return;
                    default:
                        return;
                }
            case 4:
                // The sound prompt takes only the two soft keys. The left one means yes and turns
                // sound on, the right one turns it off, and both go on to the main menu.
                if (p_key != 7 && p_key != 6) {
                    return;
                }
                soundEnabled = p_key == 6;
                changeScreen(1);
                return;
            case 5:
            case 7:
                // The briefing (5) and stage clear (7) share this case. On the level-2 briefing,
                // until saveData[4] is set, the right soft key zeroes the score and returns to the
                // menu and the left soft key starts load type 4. In every other briefing the left
                // soft key starts the level.
                if (screenState == 5) {
                    if (p_key == 7) {
                        if (Player2.level == 2 && saveData[4] == 0) {
                            Hero.score = 0;
                            resetGameState();
                            showMainMenu();
                            return;
                        }
                        return;
                    } else if (Player2.level == 2) {
                        if (saveData[4] == 0) {
                            if (p_key == 6) {
                                requestLoad(4);
                                return;
                            }
                            return;
                        } else if (p_key == 6) {
                            changeScreen(3);
                            return;
                        } else {
                            return;
                        }
                    } else if (p_key == 6) {
                        changeScreen(3);
                        return;
                    } else {
                        return;
                    }
                } else if (p_key == 7) {
                    changeScreen(5);
                    return;
                } else if (p_key == 6) {
                    changeScreen(10);
                    return;
                } else {
                    return;
                }
            case 8:
                // Any key except code 0 skips the rest of the story and goes to the sound prompt.
                if (p_key != 0) {
                    changeScreen(4);
                    return;
                }
                return;
            case 9:
            case 10:
                // Both online states send their keys to handleMenuKey; the state only decides
                // where its back key returns.
                handleMenuKey(p_key);
                return;
            default:
                return;
        }
    }

    /**
     * Unlike keyPressed, this maps through getGameAction, where UP is 1, LEFT 2, RIGHT 5 and DOWN
     * 6, so releases clear the flags set by the raw codes 1 to 4. A key without a game action,
     * such as the digits 2, 4, 6 and 8, is taken by its code.
     */
    public final void keyReleased(int p_key) {
        if (screenState == 3) {
            switch (getGameAction(p_key) != 0 ? getGameAction(p_key) : p_key) {
                case UP:
                case '2':
                    Hero.moveUp = false;
                    return;
                case LEFT:
                case '4':
                    Hero.moveLeft = false;
                    return;
                case RIGHT:
                case '6':
                    Hero.moveRight = false;
                    return;
                case DOWN:
                case '8':
                    Hero.moveDown = false;
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Draws grid lines every 6 px with both edges included, so a 126 x 90 tile gets 16 horizontal
     * and 22 vertical lines. With p_drawTile the area is filled first and the level icon is drawn
     * into backGraphics, not p_g, at the x, y pair for Player2.level in levelIconPositions.
     */
    private static void drawGrid(Graphics p_g, int p_bgColor, int p_x, int p_y, boolean p_drawTile, int p_tileW, int p_tileH) {
        if (p_drawTile) {
            p_g.setColor(p_bgColor);
            p_g.fillRect(p_x, p_y, p_tileW, p_tileH);
            int levelIdx = Player2.level;
            // levelIconPositions holds four x, y pairs, so this indexing fits levels 0 to 3.
            iconSprite.draw(backGraphics, levelIdx, levelIconPositions[levelIdx * 2], levelIconPositions[levelIdx * 2 + 1], 0, 0, 0);
        }
        p_g.setColor(1342797);
        for (int row = 0; row <= p_tileH; row += 6) {
            p_g.drawLine(p_x, p_y + row, p_tileW + p_x, p_y + row);
        }
        for (int col = 0; col <= p_tileW; col += 6) {
            p_g.drawLine(p_x + col, p_y, p_x + col, p_y + p_tileH);
        }
    }

    /**
     * Draws the four rows of the current level's missionTable entry, each behind its label from
     * statLabels, at x 6 from y 8, one font line apart. missionTable has four rows, so
     * Player2.level must be 0 to 3.
     */
    private static void drawShipStats() {
        for (int i = 0; i < 4; i++) {
            drawTextCentered(new StringBuffer().append(statLabels[i]).append(missionTable[Player2.level][i]).toString(), 6, 8 + i * fontHeight, -1, 0);
        }
    }

    /**
     * The title is centred across a width of 350 px at y 184 and the level's description one font
     * line below it, centred the same way.
     */
    private static void drawMissionGoal() {
        drawTextAligned("Цель миссии ", 350, -1, 184, 16711680, 0);
        drawMultilineText(missionDescriptions[Player2.level], 350, 186 + fontHeight, -1, 0);
    }

    /**
     * Indexes starCounts and rankNames with Player2.level - 1, so it expects the level to have
     * already moved past the one just cleared. The third row shows score / 10000; a score of
     * 125000 shows as 12.
     */
    private static void drawClearStats() {
        drawTextAligned("Статистика очистки ", 150, -1, 8, 16711680, 0);
        int levelIdx = Player2.level - 1;
        for (int i = 0; i < 4; i++) {
            String str = statTexts[i];
            String value;
            if (i == 0) {
                value = new StringBuffer().append(str).append(starCounts[levelIdx]).append("Звезда ").toString();
            } else if (i == 1) {
                value = new StringBuffer().append(str).append(killCount).append("Рама ").toString();
            } else if (i == 2) {
                value = new StringBuffer().append(str).append(Hero.score / 10000).toString();
            } else {
                value = new StringBuffer().append(str).append(rankNames[levelIdx]).toString();
            }
            drawTextCentered(value, 8, 30 + i * fontHeight, -1, 0);
        }
    }

    /**
     * Builds the fixed part of the briefing or stage-clear screen into backImage once per screen
     * entry, guarded by needsRedraw. Every paint then copies that image and draws the animated
     * sprite, the optional dialog, the soft keys and the fade on top.
     */
    private static void drawBriefing(Graphics p_g) {
        int screenY;
        if (needsRedraw) {
            needsRedraw = false;
            try {
                openResource("/1");
                SpriteSheet bg = loadSprite(9);
                bg.draw(backGraphics, 0, 0, 0, 0, 0, 0);
                if (animSprite == null) {
                    animSprite = loadSprite(10);
                    // animSprite is loaded once and kept. The campaign prompt and upgrade screen
                    // draw it without loading it, so they depend on this load having happened.
                    animSprite.setRegion(0, 0, -1, -1);
                    animSprite.load();
                }
                closeResource();
                if (screenState == 5) {
                    drawGrid(backGraphics, 269340, 0, 0, false, 126, 90);
                    // The middle tile is the only one with the level icon, and it widens to 150 px
                    // for level 3.
                    drawGrid(backGraphics, 269340, 88, 89, true, Player2.level == 3 ? 150 : 126, 90);
                    drawGrid(backGraphics, 269340, 110, 181, false, 126, 90);
                } else {
                    drawGrid(backGraphics, 269340, 2, 4, false, 150, 120);
                }
                // The text helpers draw into currentGraphics, so it is pointed at backGraphics
                // while the fixed text is drawn into the cached image. paint sets it back to the
                // screen at the start of the next frame.
                currentGraphics = backGraphics;
                String leftLabel;
                String rightLabel;
                if (screenState == 5) {
                    drawShipStats();
                    drawMissionGoal();
                    leftLabel = "OK ";
                    rightLabel = "";
                } else {
                    drawClearStats();
                    leftLabel = "Закачать ";
                    rightLabel = "Играть ";
                }
                drawSoftKeyBar(leftLabel, rightLabel, true, 0);
                // backImage.getGraphics returns a fresh Graphics with the default clip, colour and
                // font, so settings made above do not carry over to the next screen that draws
                // into it.
                backGraphics = backImage.getGraphics();
            } catch (Exception ex) {
            }
        }
        // Clearing and copying the whole cached background every paint keeps the moving sprite
        // from leaving trails.
        clearScreen(p_g, 0);
        p_g.drawImage(backImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        if (screenState == 5) {
            screenY = 0;
        } else {
            screenY = 120;
        }
        // The sprite offset is 0 on the briefing and 120 on stage clear.
        animSprite.drawFrame(p_g, 0, animFrame, screenY, -5, 0, 0, 0);
        // A frame advances once animTick passes its delay, and the frame index wraps at the frame
        // count. With a delay of 2 the count goes 1, 2, 3 and the frame changes on the third
        // paint.
        animTick++;
        if (animTick > animSprite.getFrameDelay(0, animFrame)) {
            animTick = 0;
            animFrame = (animFrame + 1) % animSprite.getFrameCount(0);
        }
        if (screenState == 5 && Player2.level == 2) {
            drawDialog(140, 4);
        }
        String leftLabel2;
        String rightLabel2;
        if (screenState == 5) {
            leftLabel2 = "OK ";
            rightLabel2 = Player2.level == 2 && saveData[4] == 0 ? "Меню " : "";
        } else {
            leftLabel2 = "Закачать ";
            rightLabel2 = "Играть ";
        }
        drawSoftKeyBar(leftLabel2, rightLabel2, true, 0);
        drawFade(p_g);
    }

    /**
     * changeScreen sets fadeStep to 0, and it grows by 2 each paint. At 0 the screen is blanked;
     * then ten 24 px columns, 240 px in all, shrink from 24 - 2 = 22 px down to 24 - 24 = 0 px; at
     * 26 the fade ends with -1. The fill colour is whatever the caller set last.
     */
    private static void drawFade(Graphics p_g) {
        if (fadeStep == -1) {
            return;
        }
        if (fadeStep == 0) {
            clearScreen(p_g, 0);
        } else if (fadeStep >= 25) {
            fadeStep = -1;
            return;
        } else {
            for (int col = 0; col < 10; col++) {
                p_g.fillRect(col * 24, 0, 24 - fadeStep, screenHeight);
            }
        }
        fadeStep += 2;
    }

    /**
     * planeChoice doubles as a paint counter here. After 20 paints, roughly 1.3 s at the 66 ms frame
     * time, the logo gives way to the story screen; the plane-select screen later overwrites it
     * with 1 or 2.
     */
    private static void drawLogo() {
        try {
            if (needsRedraw) {
                Image logo = Image.createImage("/logo.png");
                clearScreen(currentGraphics, -1);
                // The shift comes after the subtraction, so a logo 100 px wide is placed at (240 -
                // 100) >> 1 = 70.
                int logoX = screenWidth - logo.getWidth() >> 1;
                int logoY = screenHeight - logo.getHeight() >> 1;
                currentGraphics.drawImage(logo, logoX, logoY, Graphics.TOP | Graphics.LEFT);
                needsRedraw = false;
            }
        } catch (Exception ex) {
        }
        planeChoice++;
        if (planeChoice >= 20) {
            changeScreen(8);
        }
    }

    /**
     * changeScreen zeroes tickCounter and paint raises it before this runs, so the text fades in:
     * rgb = min(255, t * 510 / 60) is 8 at t 1, 127 at t 15 and 255 from t 30. At t 60, about 4 s
     * at 66 ms per frame, the sound prompt follows.
     */
    private static void drawStory() {
        clearScreen(currentGraphics, 0);
        if (tickCounter < 60) {
            int brightness = Math.abs(tickCounter);
            int rgb = Math.min(255, brightness * 510 / 60);
            // The same value in all three channels gives a grey that ends as white.
            int btext = rgb << 16 | rgb << 8 | rgb;
            drawMultilineText("20XX ^ ресурсы земли истощены ^ НАТО атакует одну страну ^ за другой, захватывая ресурсы. ^ Таинственная организация ^ нанимает вас ^ что бы разобраться с ДЭК.", screenWidth, 30, btext, -1);
        } else {
            changeScreen(4);
        }
    }

    /**
     * Each paint points currentGraphics at the screen, advances tickCounter and draws the current
     * screen. During play it also moves the world before drawing, so game speed follows the paint
     * rate and stops while no paint happens.
     */
    public final void paint(Graphics p_g) {
        currentGraphics = p_g;
        tickCounter++;
        switch (screenState) {
            case 1:
                drawMainMenu(p_g);
                break;
            case 2:
                drawTitleScreen(p_g);
                break;
            case 3:
                if (upgradeScreenOpen) {
                    drawUpgradeScreen();
                    break;
                }
                if (!pauseFlag) {
                    // After the bonus has run 80 frames the player loses control and the ship
                    // rises 5 px per frame until its y is -10 or less; from y 190 that takes 40
                    // frames. Then the enemy manager stops every activity and the stage ends.
                    if (bonusActive) {
                        bonusTimer++;
                        if (bonusTimer >= 80) {
                            if (Hero.player.y > -10) {
                                Hero.playerReady = false;
                                Hero.player.y -= 5;
                                canAct = false;
                            } else {
                                EnemyManager.spawnEnabled = false;
                                EnemyManager.attackEnabled = false;
                                EnemyManager.moveEnabled = false;
                                EnemyManager.fireEnabled = false;
                                Hero.player.active = false;
                                bonusActive = false;
                                bonusTimer = 0;
                                // Clearing level 4 raises the campaign prompt instead of the stage
                                // title. Other levels show the title and go to stage clear (7) in
                                // the first campaign, or straight back into play (3) in the
                                // second.
                                if (Player2.level == 4) {
                                    campaignPromptOpen = true;
                                    Player2.secondCampaign = true;
                                } else {
                                    showingStage = true;
                                }
                                if (!campaignPromptOpen) {
                                    changeScreen(!Player2.secondCampaign ? 7 : 3);
                                    return;
                                }
                            }
                        }
                    }
                    // While the prompt or a message is open the world stops moving but is still
                    // drawn below it.
                    if (!campaignPromptOpen && !Hero.messageOpen) {
                        Player2.update();
                        updateSprites();
                        updateEntities();
                    }
                }
                if (!campaignPromptOpen) {
                    if (!pauseFlag) {
                        // Drawing order sets the layering: backdrop, enemies, bullets, the ship,
                        // effects and the beam, with the score, panel, meter and HUD last.
                        Backdrop.render(p_g);
                        EnemyManager.renderAll(p_g);
                        BulletPool.renderBullets(p_g);
                        Hero.render(p_g);
                        if (!Bullets.stopped) {
                            Bullets.render(p_g);
                        }
                        Explosions.render(p_g);
                        Settings.render(p_g);
                        EffectSpawner.render(p_g);
                        if (beamFired) {
                            if (planeChoice == 1) {
                                ShotPool.render(p_g);
                            } else {
                                Obstacles.render(p_g);
                            }
                        }
                        // Notice.hidden only hides the score; the panel, meter and HUD are drawn
                        // in every case.
                        if (!Notice.hidden) {
                            Hud.drawScore(p_g, 10, 0, Hero.score);
                        }
                        Hero.drawPanel(p_g, 184, 0);
                        Hero.drawMeter(p_g, 2, screenHeight - 24);
                        Hero.drawHud(p_g);
                        if (showingStage) {
                            updateStageTransition(p_g, 0);
                        }
                        if (showOverlay) {
                            Overlay.draw(p_g);
                        }
                        if (Hero.messageOpen) {
                            drawMessageBox();
                        }
                    } else {
                        drawPauseMenu(p_g);
                    }
                    if (!Hero.messageOpen) {
                        drawTextCentered(" ", screenWidth - font.stringWidth(" ") - 2, screenHeight - fontHeight, 0, 15725056);
                        // The storm and beam icons blink, hidden on every fifth tick. The storm
                        // icon takes the slot when both are visible, and the break skips the beam
                        // check in that case.
                        if (stormIconVisible && tickCounter % 5 != 0) {
                            titleSprite.drawModule(currentGraphics, 56, 48, screenHeight - 14 - 13, 0);
                            break;
                        }
                        if (beamIconVisible && !stormIconVisible && tickCounter % 5 != 0) {
                            titleSprite.drawModule(currentGraphics, 57, 48, screenHeight - 14 - 13, 0);
                        }
                    }
                    break;
                }
                drawCampaignPrompt(p_g);
                break;
            case 4:
                // Two framed lines at 3 and 9 font heights bracket the hint text. The question
                // sits about seven eighths of the way down: with a 16 px font, (320 - 16) * 7 / 8
                // = 266.
                clearScreen(p_g, 0);
                p_g.setColor(-1);
                p_g.fillRect(0, 3 * fontHeight, screenWidth, 1);
                p_g.fillRect(0, 9 * fontHeight, screenWidth, 1);
                p_g.setColor(12632256);
                p_g.fillRect(0, 3 * fontHeight - 1, screenWidth, 1);
                p_g.fillRect(0, 9 * fontHeight + 1, screenWidth, 1);
                drawTextCentered("Подсказка ", -1, 4 * fontHeight, 0, 16777215);
                drawTextWithShadow("7 - Гроза", -1, 6 * fontHeight, 16777215, -1, 16711680);
                drawTextWithShadow("9 - Луч", -1, 7 * fontHeight, 16777215, -1, 16711680);
                drawTextCentered("Звук?", -1, (screenHeight - fontHeight) * 7 / 8, 0, 16777215);
                drawSoftKeys("Да", "Нет ");
                break;
            case 5:
            case 7:
                drawBriefing(p_g);
                break;
            case 6:
                drawLogo();
                break;
            case 8:
                drawStory();
                break;
            case 9:
            case 10:
                drawOnlineScreen();
                break;
            case 99:
                drawLoadingScreen();
                break;
            default:
                break;
        }
        currentGraphics = null;
    }

    /**
     * HOUR runs from 0 to 11 and AM_PM is 0 for AM, 1 for PM. Period 0 covers 06:00
     * to 15:59, period 1 covers 16:00 to 20:59 and period 2 the rest. The value picks the backdrop
     * variant.
     */
    private static void updateDayPeriod() {
        Calendar now = Calendar.getInstance();
        int hour12h = now.get(Calendar.HOUR);
        int amPm = now.get(Calendar.AM_PM);
        if ((amPm == 0 && hour12h >= 6 && hour12h <= 11)
                || (amPm == 1 && hour12h >= 0 && hour12h <= 3)) {
            timeOfDay = 0;
        } else if (amPm == 1 && hour12h <= 8) {
            timeOfDay = 1;
        } else {
            timeOfDay = 2;
        }
    }

    /**
     * Every screen change stops the sound, zeroes tickCounter, fadeStep and menuSelection, clears
     * pauseFlag and sets needsRedraw. previousState keeps the screen being left; the loading
     * screen uses it to return, and state 3 uses it to tell a resume after loading from a fresh
     * start.
     */
    private static void changeScreen(int p_newScreen) {
        stopSound();
        tickCounter = 0;
        previousState = screenState;
        screenState = p_newScreen;
        needsRedraw = true;
        pauseFlag = false;
        fadeStep = 0;
        menuSelection = 0;
        switch (p_newScreen) {
            case 1:
                // needsRedraw has just been set, so the main menu background is always drawn into
                // backImage here, once per visit rather than every paint.
                computeMenuLayout();
                if (needsRedraw) {
                    needsRedraw = false;
                    try {
                        openResource("/1");
                        SpriteSheet bg = loadSprite(5);
                        bg.draw(backGraphics, 0, 0, 0, 0, 0, 0);
                        closeResource();
                    } catch (Exception ex) {
                    }
                }
                // playSound will not start while a player is started; stopSound at the top of this
                // method has already stopped it.
                playSound(5, 1);
                return;
            case 2:
                playSound(0, 1);
                titleShown = true;
                if (needsRedraw) {
                    needsRedraw = false;
                    // Plane select fills backImage with one solid colour and stamps the frame
                    // parts on it; drawTitleScreen copies that image each paint.
                    clearScreen(backGraphics, 2643597);
                    try {
                        openResource("/1");
                        SpriteSheet bg = loadSprite(3);
                        bg.draw(backGraphics, 4, 0, 0, 0, 0, 0);
                        bg.draw(backGraphics, 4, 0, 250, 0, 0, 0);
                        bg.draw(backGraphics, 2, 0, 36, 0, 0, 0);
                        bg.draw(backGraphics, 3, 20, 274, 0, 0, 0);
                        bg.draw(backGraphics, 3, 172, 274, 0, 0, 0);
                        closeResource();
                        return;
                    } catch (Exception ex) {
                        return;
                    }
                }
                return;
            case 3:
                // Entering play picks the backdrop variant from the hour and puts the two backdrop
                // offsets at 0 and -320, one screen height apart.
                updateDayPeriod();
                Backdrop.offsets[0] = 0;
                Backdrop.offsets[1] = -320;
                // A return from loading (99) plays sound index Player2.level; a fresh start plays
                // 1 + level, so level 2 plays index 3.
                playSound(previousState == 99 ? Player2.level : 1 + Player2.level, -1);
                // After loading, the background and the level in progress are kept, so play
                // continues where it stopped.
                if (needsRedraw && previousState != 99) {
                    needsRedraw = false;
                    try {
                        openResource("/1");
                        SpriteSheet bg = loadSprite(Player2.level > 1 ? 7 : 6);
                        bg.variant = timeOfDay;
                        bg.draw(backGraphics, 0, 0, 0, 0, 0, 0);
                        closeResource();
                    } catch (Exception ex) {
                    }
                }
                // The three enemy bullet assets are loaded only once; the first slot being empty
                // stands for all three.
                if (Assets.entries[JJSeedGOW.bulletSlot1] == null) {
                    Assets.load(JJSeedGOW.bulletSlot1, "/eBullet1.c");
                    Assets.load(JJSeedGOW.bulletSlot2, "/eBullet2.c");
                    Assets.load(JJSeedGOW.bulletSlot3, "/eBullet3.c");
                }
                // A fresh start clears the stage flags, starts the level, builds a new hero at
                // level 0 and shows the stage title from transitionTimer 16. A return from loading
                // only closes the pause menu and the purchase dialog.
                if (previousState != 99) {
                    pauseMenuOpen = false;
                    Hero.messageOpen = false;
                    bonusActive = false;
                    bonusTimer = 0;
                    Player2.startLevel(Player2.level);
                    if (Player2.level == 0) {
                        Hero.newGame(planeChoice);
                    }
                    transitionTimer = 16;
                    showingStage = true;
                    killCount = 0;
                } else {
                    pauseMenuOpen = false;
                    pauseFlag = false;
                    confirmingBuy = false;
                }
                // Movement flags are cleared in both cases, so a key held across the change does
                // not keep moving the ship.
                Hero.moveUp = false;
                Hero.moveRight = false;
                Hero.moveLeft = false;
                Hero.moveDown = false;
                return;
            case 5:
            case 7:
                animTick = 0;
                animFrame = 0;
                playSound(6, 1);
                return;
            case 99:
                // The loading screen restarts its state machine and its success counter at 0.
                loadStepCount = 0;
                loadState = 0;
                return;
            default:
                return;
        }
    }

    /**
     * Height is one font line per gap plus 6 px per item. With four items and a 16 px font that is
     * 3 * 16 + 4 * 6 = 72, and menuTop = (320 - 72) >> 1 = 124; drawMainMenu draws the box 64 px
     * below that.
     */
    private static void computeMenuLayout() {
        int itemCount = menuItems.length;
        menuHeight = (itemCount - 1) * fontHeight + itemCount * 6;
        menuTop = screenHeight - menuHeight >> 1;
    }

    private static void drawRectFrame(int p_y, int p_width, int p_height, int p_colorFill, int p_color2) {
        currentGraphics.setColor(p_colorFill);
        currentGraphics.setClip(0, 0, screenWidth, screenHeight);
        int cx = screenWidth - p_width >> 1;
        currentGraphics.drawRect(cx, p_y, p_width, p_height);
        currentGraphics.setColor(p_color2);
        for (int row = 1; row < p_height; row += 2) {
            currentGraphics.drawLine(cx + 1, p_y + row, p_width + cx - 1, p_y + row);
        }
        for (int col = 1; col < p_width - 2; col += 2) {
            currentGraphics.drawLine(cx + 1 + col, p_y + 1, cx + 1 + col, p_height + p_y - 1);
        }
    }

    /**
     * The box sits at menuTop + 64 and each item one font line lower plus 6. Item 1 gets the sound
     * state appended, and the selected item is drawn again in the highlight colour over the plain
     * one.
     */
    private static void drawMainMenu(Graphics p_g) {
        if (!showHelp && !showCredits) {
            clearScreen(p_g, 0);
            p_g.drawImage(backImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            drawRectFrame(menuTop + 64, screenWidth >> 1, menuHeight, 9671568, 4209180);
            int itemCount = menuItems.length;
            String soundStr = soundEnabled ? "Да" : "Нет";
            for (int x = 0; x < itemCount; x++) {
                String item = menuItems[x];
                int itemY = menuTop + 64 + x * fontHeight + 6;
                if (x == 1) {
                    item = new StringBuffer().append(item).append(soundStr).toString();
                }
                drawTextCentered(item, -1, itemY, -1, 0);
                if (menuSelection == x) {
                    drawTextCentered(item, -1, itemY, 10684424, 0);
                }
            }
        }
        if (showHelp) {
            drawHelpScreen(p_g);
        }
        if (showCredits) {
            drawCreditsScreen(p_g);
        }
        if (showOverlay) {
            Overlay.draw(p_g);
        }
    }

    /**
     * Always fills a fixed 240 x 320 area in the given colour, not screenWidth by screenHeight.
     */
    private static void clearScreen(Graphics p_g, int p_color) {
        p_g.setColor(p_color);
        p_g.fillRect(0, 0, 240, 320);
    }

    public static void resetClip(Graphics p_g) {
        p_g.setClip(0, 0, screenWidth, screenHeight);
    }

    /**
     * The back label sits at the bottom right, the help body starts at y helpScroll, and the title
     * is drawn last inside a 200 x 30 clip at the top.
     */
    private static void drawHelpScreen(Graphics p_g) {
        clearScreen(p_g, 0);
        p_g.setColor(255, 255, 255);
        p_g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        p_g.drawString("Назад ", screenWidth - font.stringWidth("Назад "), screenHeight - fontHeight, Graphics.TOP | Graphics.LEFT);
        drawWrappedText(p_g, helpText, 2, helpScroll);
        p_g.setClip(0, 4, 200, 30);
        p_g.drawString("Gears Of War ", screenWidth - font.stringWidth("Gears Of War ") >> 1, 4, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Same layout as the help screen, with the back label at a fixed 145, 200 and no title.
     */
    private static void drawCreditsScreen(Graphics p_g) {
        clearScreen(p_g, 0);
        p_g.setColor(255, 255, 255);
        p_g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        p_g.drawString("Назад ", 145, 200, Graphics.TOP | Graphics.LEFT);
        drawWrappedText(p_g, creditsText, 0, helpScroll);
    }

    // draws the text line by line, '^' ends a line
    private static void drawWrappedText(Graphics p_g, String p_text, int p_x, int p_y) {
        p_g.setClip(0, 0, screenWidth, screenHeight);
        p_g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        p_g.setColor(16777215);
        System.gc();
        StringBuffer lineBuf = new StringBuffer(30);
        int lineHeight = 0;
        for (int i = 0; i < p_text.length(); i++) {
            // Text after the last '^' is never drawn, so every line, the last one included, must
            // end with '^'.
            if (p_text.charAt(i) == '^') {
                p_g.drawString(lineBuf.toString(), p_x, p_y + fontHeight * lineHeight, Graphics.TOP | Graphics.LEFT);
                lineHeight++;
                lineBuf.delete(0, 29);
            } else {
                lineBuf.append(p_text.charAt(i));
            }
        }
        System.gc();
    }

    /**
     * Frame p_half is drawn at 52, 60 and frame p_half + 2 further down; the value of p_half also
     * picks its offset, 35 for plane 1 and 187 for plane 2.
     */
    private static void drawBannerSprite(Graphics p_g, int p_half) {
        overlaySprite.draw(p_g, p_half, 52, 60, 0, 0, 0);
        int bottomY = p_half == 0 ? 35 : 187;
        overlaySprite.draw(p_g, p_half + 2, bottomY, 255, 0, 0, 0);
    }

    /**
     * Sprites are loaded once. After that, the left or right choice sets planeChoice 1 or 2 and its
     * banner, and plane 2 adds its unlock dialog.
     */
    private static void drawTitleScreen(Graphics p_g) {
        try {
            if (overlaySprite == null) {
                openResource("/1");
                overlaySprite = loadSprite(4);
                overlaySprite.setRegion(0, 0, -1, -1);
                overlaySprite.load();
            }
            if (titleSprite == null) {
                openResource("/1");
                titleSprite = loadSprite(0);
                bossSprite = loadSprite(1);
                buttonSprite = loadSprite(2);
                iconSprite = loadSprite(8);
                titleSprite.setRegion(0, 0, -1, -1);
                bossSprite.setRegion(0, 0, -1, -1);
                buttonSprite.setRegion(0, 0, -1, -1);
                iconSprite.setRegion(0, 0, -1, -1);
                titleSprite.load();
                bossSprite.load();
                buttonSprite.load();
                iconSprite.load();
                closeResource();
            }
            if (titleShown) {
                if (secondPlanePicked) {
                    planeChoice = 2;
                } else {
                    planeChoice = 1;
                    secondPlanePicked = false;
                }
                p_g.drawImage(backImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                if (planeChoice == 1) {
                    drawBannerSprite(p_g, 0);
                } else {
                    drawBannerSprite(p_g, 1);
                    drawDialog(120, 0);
                }
                // These two sprites are drawn into backGraphics, not p_g, so they appear on the
                // next paint's copy of backImage.
                titleSprite.draw(backGraphics, 0, 44, 280, 0, 0, 0);
                titleSprite.draw(backGraphics, 3, 196, 280, 0, 0, 0);
                if (showOverlay) {
                    Overlay.draw(p_g);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Sound data and saved records are loaded on this thread before the first frame. When
     * screenState becomes -1 the loop ends, the records are saved and the MIDlet is destroyed.
     */
    public final void run() {
        loadSoundData();
        loadRecords();
        while (screenState != -1) {
            frameStartMillis = System.currentTimeMillis();
            if (!hidden) {
                repaint();
                // serviceRepaints waits for paint to finish, so one frame is drawn per pass before
                // the timing starts. While hidden nothing is painted, and because all updates run
                // inside paint the game does not advance either.
                serviceRepaints();
            }
            // wait until about 66 ms have passed since the frame started
            while (true) {
                frameElapsedMillis = System.currentTimeMillis() - frameStartMillis;
                // A negative elapsed time also ends the wait, so a clock that steps backwards
                // cannot stall the loop.
                if (frameElapsedMillis < 0L || frameElapsedMillis >= 66L) {
                    break;
                }
                // The wait spins with yield instead of sleeping, letting other threads run in
                // between checks.
                Thread.yield();
            }
        }
        saveRecords();
        JJSeedGOW.instance.destroyApp(true);
    }

    /**
     * Moves every object by one frame. paint calls it before updateEntities, so collisions are
     * checked on positions already moved this frame.
     */
    private static void updateSprites() {
        Hero.update();
        EnemyManager.tickAll();
        BulletPool.updateBullets();
        EffectSpawner.update();
        Bullets.update();
        Explosions.update();
        Backdrop.scroll();
        ShotPool.update();
        Settings.update();
        Obstacles.update();
    }

    private static void updateEntities() {
        EnemyManager.handleCollisions();
        Explosions.tick();
        Bullets.tick();
        BulletPool.releaseGroups();
        // The score is capped at 1,000,000, which also caps the online figure score / 10000 at
        // 100.
        if (Hero.score >= 1000000) {
            Hero.score = 1000000;
        }
    }

    /**
     * transitionTimer counts paints from its start value, and once it passes 32 the stage title
     * ends. Reaching 17 with p_arg 0 raises the level, allows actions again and names levels 1 to
     * 4 for the current campaign; a level above 4 wraps to 1.
     */
    private void updateStageTransition(Graphics p_g, int p_arg) {
        if (transitionTimer > 15 && transitionTimer <= 20) {
            if (transitionTimer == 17 && p_arg == 0) {
                Player2.level++;
                canAct = true;
                if (Player2.level > 4) {
                    Player2.level = 1;
                }
                if (Player2.secondCampaign) {
                    Player2.levelNames[1] = "2-1";
                    Player2.levelNames[2] = "2-2";
                    Player2.levelNames[3] = "2-3";
                    Player2.levelNames[4] = "2-4";
                } else {
                    Player2.levelNames[1] = "1-1";
                    Player2.levelNames[2] = "1-2";
                    Player2.levelNames[3] = "1-3";
                    Player2.levelNames[4] = "1-4";
                }
            }
            // p_arg 1 returns to the main menu while the timer is in the 16 to 20 range; paint
            // always passes 0.
            if (p_arg == 1) {
                resetGameState();
                showMainMenu();
            }
        }
        transitionTimer++;
        if (transitionTimer > 32) {
            transitionTimer = 0;
            showingStage = false;
        }
        // The level name is drawn on every paint of the title, if Player2 asks for it.
        if (Player2.showLevelName) {
            drawTextCentered("Уровень", 91, 87, -1, -1);
            Hud.drawLabel(p_g, 123, 90, Player2.levelNames[Player2.level]);
        }
    }

    /**
     * Clears hidden so the loop in run paints again.
     */
    public final void showNotify() {
        hidden = false;
    }

    /**
     * When the canvas is hidden during normal play, the pause menu opens, and stays open when the
     * canvas shows again, and all movement flags are cleared so the ship does not drift. hidden
     * stops the loop from repainting until showNotify.
     */
    public final void hideNotify() {
        if (!pauseMenuOpen && !campaignPromptOpen && !bonusActive && !Hero.messageOpen && !showingStage) {
            pauseMenuOpen = true;
            pauseFlag = true;
            Hero.moveDown = false;
            Hero.moveLeft = false;
            Hero.moveRight = false;
            Hero.moveUp = false;
            Hero.pausedByHide = false;
            repaint();
        }
        hidden = true;
    }

    /**
     * Shows dialog 5, the revive load offer, until saveData[1] is set, and dialog 6, a plain
     * continue question, after that.
     */
    private static void drawMessageBox() {
        drawDialog(128, saveData[1] == 0 ? 5 : 6);
    }

    /**
     * The sound entry is rebuilt every paint so it shows the current setting. Items start at y 85
     * and sit one font line plus 6 px apart inside a 100 px box at y 81.
     */
    private void drawPauseMenu(Graphics p_g) {
        p_g.setClip(0, 0, screenWidth, screenHeight);
        p_g.setColor(0);
        p_g.fillRect(0, 81, screenWidth, 100);
        p_g.setColor(-1);
        p_g.drawRect(0, 81, screenWidth - 1, 99);
        int itemCount = pauseItems.length;
        pauseItems[2] = new StringBuffer().append("Звук: ").append(soundEnabled ? "Да" : "Нет").toString();
        for (int i = 0; i < itemCount; i++) {
            int itemY = 85 + (fontHeight * i + 6);
            drawTextCentered(pauseItems[i], -1, itemY, 0, 16777215);
            if (menuSelection == i) {
                drawTextCentered(pauseItems[i], -1, itemY, 16711680, 16777215);
            }
        }
    }

    /**
     * Shares the grid, animated sprite and fade with the other menu screens. The sprite is centred
     * for a width of 94 px: (240 - 94) >> 1 = 73.
     */
    private static void drawCampaignPrompt(Graphics p_g) {
        clearScreen(p_g, 0);
        drawGrid(p_g, 269340, 0, 0, false, screenWidth, screenHeight);
        int spriteX = screenWidth - 94 >> 1;
        animSprite.drawFrame(p_g, 0, animFrame, spriteX, -5, 0, 0, 0);
        animTick++;
        if (animTick > animSprite.getFrameDelay(0, animFrame)) {
            animTick = 0;
            animFrame = (animFrame + 1) % animSprite.getFrameCount(0);
        }
        drawMultilineText("Поздравляем вас! Вы восстановили мир на земле!", screenWidth, 32, 0, 16777215);
        drawSoftKeyBar("Да", "Нет ", true, 0);
        drawTextCentered("Будем оспаривать новый уровень сложности? ", -1, screenHeight - fontHeight - 16, 0, 16777215);
        drawFade(p_g);
    }

    /**
     * Returns every game object to a new-game state: the ship at 80, 190, level 0, the first
     * campaign and the overlay shown. Energy starts at 76 only while the third upgrade is on.
     * Every caller follows it with showMainMenu.
     */
    private static void resetGameState() {
        showingStage = false;
        Player2.secondCampaign = false;
        campaignPromptOpen = false;
        Hero.playerReady = true;
        Hero.player.active = true;
        Hero.player.x = 80;
        Hero.player.y = 190;
        Hero.beamArmed = false;
        Hero.beamPresses = 0;
        Hero.phaseTimer = 0;
        Hero.energy = 0;
        if (upgradeLevels[2] == 1) {
            Hero.energy = 76;
        }
        Player2.level = 0;
        Player2.progress = 0;
        Player2.nextWave = 0;
        pauseMenuOpen = false;
        Hero.messageOpen = false;
        campaignPromptChoice = 0;
        Overlay.cursorX = 42;
        Overlay.cursorY = 44;
        showOverlay = true;
        Bullets.stopped = false;
        Hero.phase = 0;
        BulletPool.clearBullets();
        EffectSpawner.reset();
        ShotPool.reset();
        Bullets.reset();
        Explosions.reset();
        EnemyManager.resetAll();
        Obstacles.reset();
    }

    /**
     * Clears hidden so painting resumes, then opens the main menu.
     */
    private static void showMainMenu() {
        hidden = false;
        changeScreen(1);
    }

    // resource archives: entry count, chunk count and the first entry of each chunk,
    // followed by an offset table; chunks after the first live in "<path>.<n>"
    private static int bytesRead;
    /**
     * Path of the open archive; openResource compares against it to avoid opening the same archive
     * again.
     */
    private static String resourcePath;
    private static InputStream resourceStream;
    private static short chunkCount;
    private static short[] chunkStarts;
    private static short entryCount;
    /**
     * Chunk whose offset table is loaded; seekToChunkOffset switches it when an entry lies in
     * another chunk.
     */
    private static int currentChunk;
    /**
     * count + 1 offsets for the current chunk, so entry i runs from offsetTable[i] to
     * offsetTable[i + 1].
     */
    private static int[] offsetTable;
    /**
     * Created once, 256 bytes, and reused by skipBytes to discard data.
     */
    private static byte[] skipBuffer;

    /**
     * resourcePath and the offset table are kept, so openResource with the same path returns at
     * once, and seekToChunkOffset reopens the stream on the next read.
     */
    static void closeResource() throws Exception {
        if (resourceStream != null) {
            resourceStream.close();
            resourceStream = null;
        }
        bytesRead = 0;
        System.gc();
    }

    /**
     * Only bytes actually read are counted; -1 at the end of the stream leaves bytesRead as it
     * was.
     */
    private static int readByte() throws Exception {
        int result = resourceStream.read();
        if (result >= 0) {
            bytesRead++;
        }
        return result;
    }

    /**
     * Little-endian: the bytes 0x34 then 0x12 give 0x1234.
     */
    private static int readShort() throws Exception {
        return (readByte() & 255) | ((readByte() & 255) << 8);
    }

    /**
     * Little-endian 32-bit value, lowest byte first.
     */
    private static int readInt() throws Exception {
        return (readByte() & 255)
                | ((readByte() & 255) << 8)
                | ((readByte() & 255) << 16)
                | ((readByte() & 255) << 24);
    }

    /**
     * A chunk holds the entries from its own start to the next chunk's start, or to entryCount for
     * the last chunk. With starts {0, 10} and 25 entries, chunk 1 holds 15 entries and reads 16
     * offsets, one extra so the last entry's end is known.
     */
    private static void loadOffsetTable() throws Exception {
        int chunkStart;
        int chunkEnd;
        if (currentChunk == chunkCount - 1) {
            chunkEnd = entryCount;
        } else {
            chunkEnd = chunkStarts[currentChunk + 1];
        }
        chunkStart = chunkStarts[currentChunk];
        int count = chunkEnd - chunkStart;
        offsetTable = new int[count + 1];
        for (int i = 0; i < count + 1; i++) {
            offsetTable[i] = readInt();
        }
    }

    /**
     * A new path reads the header (entry count, chunk count, chunk starts) and then chunk 0's
     * offset table, which leaves the stream just after that table.
     */
    static void openResource(String p_resourcePath) throws Exception {
        if (resourcePath != null && p_resourcePath.compareTo(resourcePath) == 0) {
            return;
        }
        if (resourceStream != null) {
            closeResource();
        }
        resourcePath = p_resourcePath;
        // Resolved through the class loader from the root of the jar, since the path starts with
        // '/'.
        resourceStream = "a".getClass().getResourceAsStream(resourcePath);
        entryCount = (short) readShort();
        chunkCount = (short) readShort();
        chunkStarts = new short[chunkCount];
        for (int i = 0; i < chunkCount; i++) {
            chunkStarts[i] = (short) readShort();
        }
        currentChunk = 0;
        loadOffsetTable();
    }

    /**
     * Returns null if the lookup throws, and the next read on a null stream then throws.
     */
    private static InputStream openStream(String p_path) {
        try {
            return "a".getClass().getResourceAsStream(p_path);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Parses the bytes of entry p_spriteIndex in the open archive into a new sheet; openResource
     * must have been called first.
     */
    static SpriteSheet loadSprite(int p_spriteIndex) throws Exception {
        SpriteSheet spriteSheet = new SpriteSheet();
        spriteSheet.parse(readChunk(p_spriteIndex), 0);
        return spriteSheet;
    }

    /**
     * Returns null when the computed size is negative; otherwise reads exactly that many bytes
     * from the entry's position.
     */
    static byte[] readChunk(int p_resIndex) throws Exception {
        int loadSize = seekToChunkOffset(p_resIndex);
        if (loadSize < 0) {
            return null;
        }
        byte[] buffer = new byte[loadSize];
        readFully(buffer, 0, buffer.length);
        return buffer;
    }

    /**
     * Loops because a single read may return fewer bytes than asked; bytesRead is then advanced by
     * the full len.
     */
    private static int readFully(byte[] buf, int offset, int len) throws Exception {
        int currentOffset = offset;
        int bytesRemaining = len;
        while (bytesRemaining > 0) {
            int r = resourceStream.read(buf, currentOffset, bytesRemaining);
            bytesRemaining -= r;
            currentOffset += r;
        }
        bytesRead += len;
        return len;
    }

    /**
     * Finds the last chunk whose first entry is not above p_resIndex; with starts {0, 10, 20},
     * index 14 gives chunk 1. Changing chunk reopens the right file, and for chunk 0 the header is
     * read again so the offset table is read from its place.
     */
    private static int seekToChunkOffset(int p_resIndex) throws Exception {
        int chunk;
        for (chunk = chunkCount - 1; chunk >= 0 && chunkStarts[chunk] > p_resIndex; chunk--) {
        }
        if (currentChunk != chunk) {
            currentChunk = chunk;
            closeResource();
            if (currentChunk == 0) {
                resourceStream = openStream(resourcePath);
                readShort();
                readShort();
                for (int i = 0; i < chunkCount; i++) {
                    readShort();
                }
            } else {
                resourceStream = openStream(new StringBuffer().append(resourcePath).append(".").append(currentChunk).toString());
            }
            loadOffsetTable();
        } else if (resourceStream == null) {
            resourceStream = openStream(currentChunk == 0 ? resourcePath : new StringBuffer().append(resourcePath).append(".").append(currentChunk).toString());
        }
        int localIdx = p_resIndex - chunkStarts[currentChunk];
        int seekOffset = offsetTable[localIdx];
        // The size is one less than the gap between offsets because the first byte of each entry
        // is read and dropped below.
        int loadSize = offsetTable[localIdx + 1] - offsetTable[localIdx] - 1;
        skipToOffset(seekOffset);
        readByte();
        return loadSize;
    }

    /**
     * A target behind the current position reopens the file and skips from 0; a target ahead skips
     * only the difference. Offsets are therefore positions from the start of the chunk's file.
     */
    private static void skipToOffset(int p_offset) throws Exception {
        if (bytesRead == p_offset) {
            return;
        }
        int skipCount;
        if (bytesRead > p_offset) {
            closeResource();
            if (currentChunk == 0) {
                resourceStream = openStream(resourcePath);
            } else {
                resourceStream = openStream(new StringBuffer().append(resourcePath).append(".").append(currentChunk).toString());
            }
            skipCount = p_offset;
        } else {
            skipCount = p_offset - bytesRead;
        }
        skipBytes(skipCount);
    }

    /**
     * Discards by reading through the shared 256-byte buffer; 600 bytes go as 256, 256 and 88.
     */
    private static void skipBytes(int p_count) throws Exception {
        if (p_count == 0) {
            return;
        }
        if (skipBuffer == null) {
            skipBuffer = new byte[256];
        }
        while (p_count > 256) {
            readFully(skipBuffer, 0, 256);
            p_count -= 256;
        }
        if (p_count > 0) {
            readFully(skipBuffer, 0, p_count);
        }
    }

    /**
     * Copies the seven entries of archive /2 into memory streams, so each sound can be built again
     * later by rewinding its stream. A failure part way leaves the remaining slots null.
     */
    private static void loadSoundData() {
        try {
            openResource("/2");
            for (int i = 0; i < 7; i++) {
                soundData[i] = new ByteArrayInputStream(readChunk(i));
            }
            closeResource();
        } catch (Exception ex) {
        }
    }

    /**
     * reset rewinds the memory stream so the same sound can play again. Indexes below 10 are
     * played as MIDI and others as WAV; only seven streams exist.
     */
    private static void createPlayer(int p_index) {
        try {
            InputStream stream = soundData[p_index];
            stream.reset();
            soundPlayer = Manager.createPlayer(stream, p_index < 10 ? "audio/midi" : "audio/x-wav");
            soundPlayer.realize();
            stream.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Index -1 or sound off plays nothing. A player that is still started blocks any
     * new sound; otherwise the old player is stopped, closed and dropped before the new one is
     * built. A loop count of -1 repeats without end and 1 plays once.
     */
    private static void playSound(int p_index, int p_loop) {
        if (p_index == -1 || !soundEnabled) {
            return;
        }
        if (soundPlayer != null && soundPlayer.getState() == Player.STARTED) {
            return;
        }
        if (soundPlayer != null) {
            stopSound();
            soundPlayer.close();
            soundPlayer = null;
            currentSound = -1;
            System.gc();
        }
        currentSound = p_index;
        createPlayer(p_index);
        try {
            soundPlayer.setLoopCount(p_loop);
            soundPlayer.start();
        } catch (Exception ex) {
        }
    }

    /**
     * Stops a started player and then frees its resources once it is back in the prefetched
     * state.
     */
    private static void stopSound() {
        try {
            if (soundPlayer == null) {
                return;
            }
            if (soundPlayer.getState() == Player.STARTED) {
                soundPlayer.stop();
            }
            if (soundPlayer.getState() == Player.PREFETCHED) {
                soundPlayer.deallocate();
            }
        } catch (Exception ex) {
        }
    }

    // draws the text and then redraws its second word in the highlight color
    private static void drawTextWithShadow(String p_str, int p_x, int p_y, int p_mainColor, int p_shadowColor, int p_highlightColor) {
        // Finds the first space and the next one after it, and the word between them is drawn
        // again in the highlight colour. For "A B C", startBy becomes 2 and endBy 3, so "B" is
        // redrawn; with no second space endBy stays 0 and nothing is.
        int textW = font.stringWidth(p_str);
        if (p_x == -1) {
            p_x = (screenWidth - textW) / 2;
        }
        currentGraphics.setFont(font);
        int startBy = 0;
        int endBy = 0;
        int strLen = p_str.length();
        for (int i = 0; i < strLen; i++) {
            if (p_str.charAt(i) != ' ') {
                continue;
            }
            if (startBy != 0) {
                endBy = i;
                break;
            }
            startBy = ++i;
        }
        if (p_shadowColor >= 0) {
            currentGraphics.setColor(p_shadowColor);
            currentGraphics.drawString(p_str, p_x + 1, p_y, Graphics.TOP | Graphics.LEFT);
            currentGraphics.drawString(p_str, p_x - 1, p_y, Graphics.TOP | Graphics.LEFT);
            currentGraphics.drawString(p_str, p_x, p_y + 1, Graphics.TOP | Graphics.LEFT);
            currentGraphics.drawString(p_str, p_x, p_y - 1, Graphics.TOP | Graphics.LEFT);
        }
        currentGraphics.setColor(p_mainColor);
        currentGraphics.drawString(p_str, p_x, p_y, Graphics.TOP | Graphics.LEFT);
        if (endBy != 0) {
            String word = p_str.substring(startBy, endBy);
            // The word's x is estimated rather than measured: yesWidth for each character before
            // it plus one space width, so startBy 2 gives p_x + yesWidth + spaceWidth.
            int bx = yesWidth * (startBy - 1) + p_x + spaceWidth;
            if (p_shadowColor >= 0) {
                currentGraphics.setColor(p_shadowColor);
                currentGraphics.drawString(word, bx + 1, p_y, Graphics.TOP | Graphics.LEFT);
                currentGraphics.drawString(word, bx - 1, p_y, Graphics.TOP | Graphics.LEFT);
                currentGraphics.drawString(word, bx, p_y + 1, Graphics.TOP | Graphics.LEFT);
                currentGraphics.drawString(word, bx, p_y - 1, Graphics.TOP | Graphics.LEFT);
            }
            currentGraphics.setColor(p_highlightColor);
            currentGraphics.drawString(word, bx, p_y, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * An x of -1 centres the text on the screen. A shadow colour of 0 or more first draws the text
     * offset by 1 px in four directions; a negative one skips that. setColor keeps only the low 24
     * bits, so -1 as the main colour is white.
     */
    private static void drawTextCentered(String p_str, int p_x, int p_y, int p_mainColor, int p_shadowColor) {
        if (p_x == -1) {
            p_x = (screenWidth - font.stringWidth(p_str)) / 2;
        }
        currentGraphics.setFont(font);
        if (p_shadowColor >= 0) {
            currentGraphics.setColor(p_shadowColor);
            currentGraphics.drawString(p_str, p_x + 1, p_y, Graphics.TOP | Graphics.LEFT);
            currentGraphics.drawString(p_str, p_x - 1, p_y, Graphics.TOP | Graphics.LEFT);
            currentGraphics.drawString(p_str, p_x, p_y + 1, Graphics.TOP | Graphics.LEFT);
            currentGraphics.drawString(p_str, p_x, p_y - 1, Graphics.TOP | Graphics.LEFT);
        }
        currentGraphics.setColor(p_mainColor);
        currentGraphics.drawString(p_str, p_x, p_y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Same as drawTextCentered, but an x of -1 centres within p_width instead of the screen; a
     * width of 350 puts the text 55 px right of the 240 px screen centre.
     */
    private static void drawTextAligned(String p_str, int p_width, int p_x, int p_y, int p_mainColor, int p_shadowColor) {
        if (p_x == -1) {
            p_x = (p_width - font.stringWidth(p_str)) / 2;
        }
        currentGraphics.setFont(font);
        if (p_shadowColor >= 0) {
            currentGraphics.setColor(p_shadowColor);
            currentGraphics.drawString(p_str, p_x + 1, p_y, Graphics.TOP | Graphics.LEFT);
            currentGraphics.drawString(p_str, p_x - 1, p_y, Graphics.TOP | Graphics.LEFT);
            currentGraphics.drawString(p_str, p_x, p_y + 1, Graphics.TOP | Graphics.LEFT);
            currentGraphics.drawString(p_str, p_x, p_y - 1, Graphics.TOP | Graphics.LEFT);
        }
        currentGraphics.setColor(p_mainColor);
        currentGraphics.drawString(p_str, p_x, p_y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Splits on '^' and centres each piece within p_x, used as a width, one font line apart. i
     * jumps to the separator and the loop's i++ steps past it, so "ab^cd" draws "ab" then "cd",
     * and a trailing '^' draws nothing more.
     */
    private static void drawMultilineText(String p_str, int p_x, int p_y, int p_mainColor, int p_shadowColor) {
        int pipePos = 0;
        int lineIdx = 0;
        int strLen = p_str.length();
        for (int i = 0; i < strLen; i++) {
            int pipePos2 = p_str.indexOf('^', pipePos);
            if (pipePos2 == -1) {
                pipePos2 = strLen;
            }
            String line = p_str.substring(i, pipePos2);
            drawTextAligned(line, p_x, -1, p_y + lineIdx * fontHeight, p_mainColor, p_shadowColor);
            pipePos = pipePos2 + 1;
            i = pipePos2;
            lineIdx++;
        }
    }

    /**
     * The left label goes at x 3 and the right one right-aligned 2 px from the edge, both on the
     * bottom font line, drawn with a one-pixel outline.
     */
    private static void drawSoftKeys(String p_leftLabel, String p_rightLabel) {
        try {
            if (p_leftLabel != "") {
                drawTextCentered(p_leftLabel, 3, screenHeight - fontHeight, 0, 16777215);
            }
            if (p_rightLabel != "") {
                drawTextCentered(p_rightLabel, screenWidth - font.stringWidth(p_rightLabel) - 2, screenHeight - fontHeight, 0, 16777215);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Like drawSoftKeys, but the labels end at p_y instead of the bottom of the screen.
     */
    private static void drawSoftKeysAt(String p_leftLabel, String p_rightLabel, int p_y) {
        try {
            if (p_leftLabel != "") {
                drawTextCentered(p_leftLabel, 3, p_y - fontHeight, 0, 16777215);
            }
            if (p_rightLabel != "") {
                drawTextCentered(p_rightLabel, screenWidth - font.stringWidth(p_rightLabel) - 2, p_y - fontHeight, 0, 16777215);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * With p_drawBar a band fontHeight + 28 px high is filled at the bottom with a 1 px line above
     * it, then the labels are drawn.
     */
    private static void drawSoftKeyBar(String p_leftLabel, String p_rightLabel, boolean p_drawBar, int p_color) {
        if (p_drawBar) {
            currentGraphics.setColor(p_color);
            currentGraphics.fillRect(0, screenHeight - fontHeight - 28, screenWidth, fontHeight + 28);
            currentGraphics.setColor(-1);
            currentGraphics.fillRect(0, screenHeight - fontHeight - 29, screenWidth, 1);
        }
        drawSoftKeys(p_leftLabel, p_rightLabel);
    }

    /**
     * Same as drawSoftKeyBar with a band of p_height instead.
     */
    private static void drawSoftKeyBarHeight(String p_leftLabel, String p_rightLabel, boolean p_drawBar, int p_color, int p_height) {
        if (p_drawBar) {
            currentGraphics.setColor(p_color);
            currentGraphics.fillRect(0, screenHeight - p_height, screenWidth, p_height);
            currentGraphics.setColor(-1);
            currentGraphics.fillRect(0, screenHeight - p_height - 1, screenWidth, 1);
        }
        drawSoftKeys(p_leftLabel, p_rightLabel);
    }

    /**
     * Types 0 to 4 belong to saveData bytes 0 to 4 and are not shown once that byte is 1; types 5
     * and 6 always show. The box is centred vertically, so height 100 gives a top of (320 - 100)
     * >> 1 = 110. Types 0 and 4 end with a warning line instead of yes and no labels.
     */
    private static void drawDialog(int p_boxHeight, int p_messageType) {
        if (p_messageType < 5 && saveData[p_messageType] == 1) {
            return;
        }
        currentGraphics.setColor(0);
        currentGraphics.setClip(0, 0, screenWidth, screenHeight);
        int boxTop = screenHeight - p_boxHeight >> 1;
        currentGraphics.fillRect(0, boxTop, screenWidth, p_boxHeight);
        currentGraphics.setColor(-1);
        currentGraphics.fillRect(0, boxTop - 2, screenWidth, 2);
        currentGraphics.fillRect(0, boxTop + p_boxHeight, screenWidth, 2);
        switch (p_messageType) {
            case 0:
                drawMultilineText("F-117", screenWidth, boxTop + 4, -1, -1);
                break;
            case 1:
                drawMultilineText("Нажмите Да что бы получить бесконечные жизни! ", screenWidth, boxTop + 4, -1, -1);
                break;
            case 2:
                drawMultilineText("Нажмите Да что бы получить бесконечный Луч!", screenWidth, boxTop + 4, -1, -1);
                break;
            case 3:
                drawMultilineText("Нажмите Да что бы получить бесконечную энергию! ", screenWidth, boxTop + 4, -1, -1);
                break;
            case 4:
                drawMultilineText("Нажмите лев. софт для продолжения!", screenWidth, boxTop + 4, -1, -1);
                break;
            case 5:
                drawMultilineText("Воскрешение? Это чит. Нажмите Нет если играете честно.", screenWidth, boxTop + 4, -1, -1);
                drawMultilineText(new StringBuffer().append(unlockCount).append("/1").toString(), screenWidth, boxTop + p_boxHeight - fontHeight, 16711680, -1);
                break;
            case 6:
                drawTextCentered("Продолжить игру?", -1, boxTop - 4 + fontHeight, 16711680, -1);
                break;
            default:
                break;
        }
        if (p_messageType == 0 || p_messageType == 4) {
            drawTextCentered("Это чит. Играйте честно! ", -1, boxTop + p_boxHeight - 4 - fontHeight, 16711680, -1);
            return;
        }
        drawSoftKeysAt("Да", "Нет ", boxTop + p_boxHeight);
    }

    /**
     * Big-endian into bytes 5 to 8: 300000, that is 0x000493E0, is stored as the unsigned values
     * 0, 4, 147 and 224.
     */
    private static void packScore() {
        saveData[5] = (byte) (Hero.score >> 24 & 255);
        saveData[6] = (byte) (Hero.score >> 16 & 255);
        saveData[7] = (byte) (Hero.score >> 8 & 255);
        saveData[8] = (byte) (Hero.score & 255);
    }

    /**
     * Opens the store without creating it, so it depends on loadRecords having created it. The
     * score is packed only when record 1 already exists and is overwritten; any store error is
     * swallowed.
     */
    private static void saveRecords() {
        try {
            RecordStore db = RecordStore.openRecordStore("GOW", false);
            if (db.getNumRecords() > 0) {
                packScore();
                db.setRecord(1, saveData, 0, saveData.length);
            } else {
                db.addRecord(saveData, 0, saveData.length);
            }
            db.closeRecordStore();
        } catch (Exception ex) {
        }
    }

    /**
     * Creates the store on first run and adds the default bytes as record 1. Otherwise it restores
     * record 1 and rebuilds the score and the three upgrade states from it; an error leaves the
     * defaults in place.
     */
    private static void loadRecords() {
        try {
            RecordStore db = RecordStore.openRecordStore("GOW", true);
            if (db.getNumRecords() > 0) {
                saveData = db.getRecord(1);
                Hero.score = (saveData[5] & 255) << 24
                        | (saveData[6] & 255) << 16
                        | (saveData[7] & 255) << 8
                        | saveData[8] & 255;
                // Upgrade states are copied from the unlock bytes, so an unlocked upgrade starts
                // switched on.
                upgradeLevels[0] = saveData[1];
                upgradeLevels[1] = saveData[2];
                upgradeLevels[2] = saveData[3];
            } else {
                db.addRecord(saveData, 0, saveData.length);
            }
            db.closeRecordStore();
        } catch (Exception ex) {
        }
    }

    /**
     * Draws three 32 px icon boxes 44 px apart as a 132 px row centred at startX = (240 - 132) >>
     * 1 = 54. The selected box gets an extra outline on every second paint, so it blinks. A locked
     * item shows a warning, and an unlocked one shows whether it is on and sets the status text.
     */
    private static void drawUpgradeMenu() {
        int totalWidth = 132;
        int startX = screenWidth - totalWidth >> 1;
        currentGraphics.setColor(0);
        for (int i = 0; i < 3; i++) {
            int iconX = startX + i * 44;
            currentGraphics.fillRect(iconX, fontHeight, 32, 32);
            if (i == 0) {
                if (planeChoice == 1) {
                    titleSprite.draw(currentGraphics, 0, iconX + 15, fontHeight + 2, 0, 0, 0);
                } else {
                    titleSprite.draw(currentGraphics, 3, iconX + 15, fontHeight + 1, 0, 0, 0);
                }
            } else if (i == 1) {
                titleSprite.draw(currentGraphics, 47, iconX + 10, fontHeight + 10, 0, 0, 0);
            } else if (planeChoice == 1) {
                titleSprite.draw(currentGraphics, 11, iconX + 15, fontHeight + 10, 0, 0, 0);
            } else {
                titleSprite.draw(currentGraphics, 16, iconX + 10, fontHeight + 6, 0, 0, 0);
            }
        }
        currentGraphics.setColor(-1);
        for (int i = 0; i < 3; i++) {
            currentGraphics.drawRect(startX + i * 44 - 1, fontHeight - 1, 33, 33);
        }
        currentGraphics.setColor(16740864);
        blinkCounter++;
        if (blinkCounter % 2 == 0) {
            currentGraphics.drawRect(startX + upgradeIndex * 44 - 1, fontHeight - 1, 33, 33);
        }
        statusText = "";
        switch (upgradeIndex) {
            case 0:
                statusText = "Чит. Бесконечная жизнь.";
                break;
            case 1:
                statusText = "Чит. Бесконечный Луч.";
                break;
            case 2:
                statusText = "Чит. Бесконечная энергия.";
                break;
            default:
                break;
        }
        if (saveData[1 + upgradeIndex] == 0) {
            drawTextCentered("Это чит. Играйте честно! ", -1, 90, 16711680, 16777215);
        } else {
            drawTextCentered(upgradeLevels[upgradeIndex] == 0 ? "Деактивировано! 5 – активация." : "Активировано! 5 – деактивация.", -1, 90, 16740864, 16777215);
            statusText = "Взломано!";
        }
    }

    /**
     * Shares the grid and animated sprite with the campaign prompt. The soft-key labels are hidden
     * while the confirmation dialog, type 1 to 3, is on top.
     */
    private static void drawUpgradeScreen() {
        clearScreen(currentGraphics, 0);
        drawGrid(currentGraphics, 269340, 0, 0, false, screenWidth, screenHeight);
        int spriteX = screenWidth - 94 >> 1;
        animSprite.drawFrame(currentGraphics, 0, animFrame, spriteX, -5, 0, 0, 0);
        animTick++;
        if (animTick > animSprite.getFrameDelay(0, animFrame)) {
            animTick = 0;
            animFrame = (animFrame + 1) % animSprite.getFrameCount(0);
        }
        drawUpgradeMenu();
        String rightLabel;
        String leftLabel;
        if (confirmingBuy) {
            leftLabel = "";
            rightLabel = "";
        } else {
            leftLabel = "Купить";
            rightLabel = "Назад ";
        }
        drawSoftKeyBar(leftLabel, rightLabel, true, 0);
        drawTextCentered(statusText, -1, screenHeight - fontHeight - 24, -1, -1);
        if (confirmingBuy) {
            drawDialog(100, 1 + upgradeIndex);
        }
    }

    /**
     * Stores what to unlock and enters state 99, where drawLoadingScreen runs the request over
     * several paints; the same value later decides where success and failure lead.
     */
    private static void requestLoad(int p_loadType) {
        loadTarget = p_loadType;
        changeScreen(99);
    }

    /**
     * Sets byte p_index to 1 and writes the record at once, so the unlock is stored before play
     * continues.
     */
    private static void unlockItem(int p_index) {
        saveData[p_index] = 1;
        saveRecords();
    }

    /**
     * A state machine that moves one step per paint: 0 starts the request, 1 waits until the
     * loader is idle with a status, 2 shows success for a few paints, 3 handles a failure and 4
     * applies the result. Targets 0 to 5 start the same way; target 7 sends the score with the
     * entered code.
     */
    private static void drawLoadingScreen() {
        clearScreen(currentGraphics, 0);
        switch (loadState) {
            case 0:
                drawTextCentered(loadTarget == 7 ? "Загрузка..." : "Ждите...", -1, (screenHeight >> 1) - fontHeight, 0, 16777215);
                switch (loadTarget) {
                    case 0:
                        loadStep = 1;
                        prepareSessionCodes();
                        beginLoadingA();
                        break;
                    case 1:
                        loadStep = 1;
                        prepareSessionCodes();
                        beginLoadingA();
                        break;
                    case 2:
                        loadStep = 1;
                        prepareSessionCodes();
                        beginLoadingA();
                        break;
                    case 3:
                        loadStep = 1;
                        prepareSessionCodes();
                        beginLoadingA();
                        break;
                    case 4:
                        loadStep = 1;
                        prepareSessionCodes();
                        beginLoadingA();
                        break;
                    case 5:
                        loadStep = 1;
                        prepareSessionCodes();
                        beginLoadingA();
                        break;
                    case 7: {
                        String arg;
                        // The code is cut at the first space, which drops unused positions of
                        // codeChars; an empty code sends "0".
                        if (codeLength == 0) {
                            arg = "0";
                        } else {
                            arg = String.valueOf(codeChars);
                            String s2 = arg;
                            arg = "";
                            for (int i = 0; i < s2.length() && s2.charAt(i) != ' '; i++) {
                                arg = new StringBuffer().append(arg).append(s2.charAt(i)).toString();
                            }
                        }
                        playerCode = arg;
                        buildSmsText();
                        beginLoadingB();
                        break;
                    }
                    default:
                        break;
                }
                loadState = 1;
                return;
            case 1:
                drawTextCentered(loadTarget == 7 ? "Загрузка..." : "Ждите...", -1, (screenHeight >> 1) - fontHeight, 0, 16777215);
                // Status -1 means no result yet; 0 is success and any other value is failure.
                if (loader.busy || loader.status == -1) {
                    return;
                }
                if (loader.status == 0) {
                    loadState = 2;
                } else {
                    loadState = 3;
                }
                return;
            case 2:
                drawTextCentered(loadTarget == 7 ? "Поздравляю Вас, интеграция успешно загружен! " : "Успех!", -1, (screenHeight >> 1) - fontHeight, 0, 16777215);
                loadStepCount++;
                // loadStepCount starts at 0 on entry, so success shows for counts 1 to 6 and moves
                // on at the seventh paint.
                if (loadStepCount <= 6) {
                    return;
                }
                loadState = 4;
                return;
            case 3:
                int targetForFail;
                // A failure returns where the request came from: plane select, play or the
                // briefing, or for target 7 the online screen in previousState. A failed revive
                // ends the game and returns to the menu.
                switch (loadTarget) {
                    case 0:
                        targetForFail = 2;
                        break;
                    case 1:
                        targetForFail = 3;
                        break;
                    case 2:
                        targetForFail = 3;
                        break;
                    case 3:
                        targetForFail = 3;
                        break;
                    case 4:
                        targetForFail = 5;
                        break;
                    case 5:
                        resetGameState();
                        showMainMenu();
                        return;
                    case 7:
                        targetForFail = previousState;
                        break;
                    default:
                        return;
                }
                changeScreen(targetForFail);
                return;
            case 4:
                int nextScreen;
                // On success plane 2 opens the briefing, an upgrade is switched on and play
                // resumes, the level-2 unlock opens the briefing, the revive restores the hero and
                // also unlocks the lives upgrade, and the score upload shows its result page.
                switch (loadTarget) {
                    case 0:
                        secondPlanePicked = false;
                        titleShown = false;
                        unlockItem(0);
                        nextScreen = 5;
                        break;
                    case 1:
                        upgradeLevels[0] = 1;
                        unlockItem(1);
                        nextScreen = 3;
                        break;
                    case 2:
                        upgradeLevels[1] = 1;
                        unlockItem(2);
                        nextScreen = 3;
                        break;
                    case 3:
                        upgradeLevels[2] = 1;
                        unlockItem(3);
                        nextScreen = 3;
                        break;
                    case 4:
                        unlockItem(4);
                        nextScreen = 5;
                        break;
                    case 5:
                        unlockCount++;
                        Hero.reset();
                        Hero.lives = 5;
                        Hero.messageOpen = false;
                        if (unlockCount >= 1) {
                            upgradeLevels[0] = 1;
                            unlockItem(1);
                        }
                        nextScreen = 3;
                        break;
                    case 7:
                        subScreen = 2;
                        nextScreen = previousState;
                        break;
                    default:
                        return;
                }
                changeScreen(nextScreen);
                return;
            default:
                return;
        }
    }

    /**
     * Draws a two-tone title band, each half (fontHeight >> 1) + 1 high, framed by two lines, then
     * the content for subScreen. Page 0 shows its text, with the score and score / 10000 added on
     * page 0, row 0; 1 shows the code entry box; 2 shows the result text.
     */
    private static void drawHeader(String p_title, String p_body, int p_topColor, int p_bottomColor) {
        currentGraphics.setColor(p_topColor);
        currentGraphics.fillRect(0, 0, screenWidth, (fontHeight >> 1) + 1);
        currentGraphics.setColor(p_bottomColor);
        currentGraphics.fillRect(0, (fontHeight >> 1) + 1, screenWidth, (fontHeight >> 1) + 1);
        currentGraphics.setColor(-1);
        currentGraphics.drawLine(0, fontHeight + 2, screenWidth, fontHeight + 2);
        currentGraphics.drawLine(0, 0, screenWidth, 0);
        drawTextCentered(p_title, -1, 1, 0, 16777215);
        switch (subScreen) {
            case 0:
                drawMultilineText(p_body, screenWidth, fontHeight + 6, 0, -1);
                if (cursorRow == 0) {
                    drawTextCentered(new StringBuffer().append("Всего макс. очков:").append(Hero.score).toString(), -1, fontHeight + 12 + 4 * fontHeight, 16711680, 0);
                    drawTextCentered(new StringBuffer().append("QQ игровых очков:").append(Hero.score / 10000).toString(), -1, fontHeight + 12 + 5 * fontHeight, 65535, 0);
                }
                break;
            case 1:
                drawTextCentered("Пожалуйста, введите номер QQ: ", 1, fontHeight + 12, 16777215, 0);
                currentGraphics.setColor(-1);
                currentGraphics.drawRect(-1, fontHeight + 14 + 1 * fontHeight, screenWidth + 1, fontHeight + 4);
                currentGraphics.setColor(16711680);
                if (tickCounter % 5 == 0) {
                    // The caret blinks on every fifth tick after codeLength digits; with a digit 7
                    // px wide, three digits put it at x 21.
                    currentGraphics.fillRect(codeLength * digitWidth, fontHeight + 17 + 1 * fontHeight, 2, fontHeight - 2);
                }
                drawTextCentered(String.valueOf(codeChars), 0, fontHeight + 15 + 1 * fontHeight, 16777215, 0);
                break;
            case 2:
                drawMultilineText(p_body, screenWidth, fontHeight + 6, 0, -1);
                break;
            default:
                break;
        }
    }

    /**
     * Page 0 has three views chosen by cursorRow, draws its own bar and arrows at both edges, and
     * returns early. Page 1 is code entry, whose right label reads cancel while the code is empty
     * and delete otherwise; page 2 is the result view.
     */
    private static void drawOnlineScreen() {
        clearScreen(currentGraphics, 9341064);
        String leftLabel;
        String rightLabel;
        boolean drawBar = true;
        switch (subScreen) {
            case 0:
                switch (cursorRow) {
                    case 0:
                        drawHeader("QQ игровых очков", "Бесплатно загрузить (исключая расходы на связь) ^ точках игры QQ ^ QQ Hand Challenge Tour PK Тайвань, ^ PK Герои и выигрывайте призы! ", 986638, 0);
                        drawSoftKeyBarHeight("Закачать ", "В игру", true, 0, fontHeight + 2);
                        break;
                    case 1:
                        drawHeader("QQ Рука тура PK Тайвань", "Кликните, чтобы открыть собственное Положение игры ^ QQ ", 986638, 0);
                        drawSoftKeyBarHeight("Визуальный рейтинг ", "В игру", true, 0, fontHeight + 2);
                        break;
                    case 2:
                        drawHeader("Интегральная правил ", "Самый высокий игровых очков и игровых очков QQ ^ ^ ^ ^ ^ Правила обмена накопленным высокие оценки / 10000 ", 986638, 0);
                        drawSoftKeyBarHeight("Закачать ", "В игру", true, 0, fontHeight + 2);
                        break;
                    default:
                        break;
                }
                currentGraphics.setColor(-1);
                currentGraphics.fillTriangle(12, 3, 0, 8, 12, 13);
                currentGraphics.fillTriangle(screenWidth - 12, 3, screenWidth, 8, screenWidth - 12, 13);
                return;
            case 1:
                drawHeader("Загрузить Очки ", "", 986638, 0);
                leftLabel = "OK ";
                rightLabel = codeLength == 0 ? "Отмена " : "Удалить ";
                break;
            case 2:
                drawHeader("QQ Рука тура PK Тайвань", "Кликните, чтобы открыть собственное Положение игры ^ QQ ", 986638, 0);
                leftLabel = "Визуальный рейтинг ";
                rightLabel = "Назад ";
                break;
            default:
                return;
        }
        drawSoftKeyBarHeight(leftLabel, rightLabel, drawBar, 0, fontHeight + 2);
    }

    private static void setSubMode(int p_subMode) {
        subScreen = p_subMode;
    }

    /**
     * Asks the platform to open a web page; any exception is ignored.
     */
    private static void openWebsite() {
        try {
            JJSeedGOW.instance.platformRequest("http://forum.example");
        } catch (Exception ex) {
        }
    }

    /**
     * Digits type the code on page 1, up to 13 characters, and turn views on page 0 with 4 and 6;
     * codes 3 and 4 also turn views. The left soft key opens code entry or the web page, or sends
     * the code. The right soft key deletes the last digit, sends when nothing is left, and
     * elsewhere returns to stage clear or the main menu.
     */
    private static void handleMenuKey(int p_key) {
        switch (p_key) {
            case KEY_NUM0:
            case KEY_NUM1:
            case KEY_NUM2:
            case KEY_NUM3:
            case KEY_NUM4:
            case KEY_NUM5:
            case KEY_NUM6:
            case KEY_NUM7:
            case KEY_NUM8:
            case KEY_NUM9:
                if (subScreen == 1) {
                    if (codeLength < 13) {
                        codeChars[codeLength++] = digitChar(p_key);
                    }
                    return;
                } else if (subScreen == 0) {
                    if (p_key == KEY_NUM6) {
                        cursorRow = (cursorRow + 1) % 3;
                        return;
                    } else if (p_key == KEY_NUM4) {
                        cursorRow--;
                        // Adding 3 before the modulo keeps the index from going negative: from 0,
                        // (3 - 1) % 3 gives 2.
                        cursorRow = (3 + cursorRow) % 3;
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 3:
            case 4:
                if (subScreen == 0) {
                    if (p_key == 4) {
                        cursorRow = (cursorRow + 1) % 3;
                        return;
                    } else {
                        cursorRow--;
                        cursorRow = (3 + cursorRow) % 3;
                        return;
                    }
                } else {
                    return;
                }
            case 6:
                if (subScreen == 0) {
                    switch (cursorRow) {
                        case 0:
                            setSubMode(1);
                            return;
                        case 1:
                            openWebsite();
                            return;
                        case 2:
                            setSubMode(1);
                            return;
                        default:
                            return;
                    }
                } else if (subScreen == 1) {
                    requestLoad(7);
                    return;
                } else {
                    openWebsite();
                    return;
                }
            case 7:
                if (subScreen == 1) {
                    if (codeLength > 0) {
                        codeChars[--codeLength] = ' ';
                        return;
                    }
                    requestLoad(7);
                    return;
                } else {
                    cursorRow = 0;
                    subScreen = 0;
                    if (screenState == 10) {
                        changeScreen(7);
                        return;
                    }
                    changeScreen(1);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Any code that is not a digit key gives a space, the same filler codeChars starts with.
     */
    private static char digitChar(int p_digit) {
        switch (p_digit) {
            case KEY_NUM0:
                return '0';
            case KEY_NUM1:
                return '1';
            case KEY_NUM2:
                return '2';
            case KEY_NUM3:
                return '3';
            case KEY_NUM4:
                return '4';
            case KEY_NUM5:
                return '5';
            case KEY_NUM6:
                return '6';
            case KEY_NUM7:
                return '7';
            case KEY_NUM8:
                return '8';
            case KEY_NUM9:
                return '9';
            default:
                return ' ';
        }
    }

    /**
     * Encodes prefix, suffix, code and score / 10000 joined by spaces, and keeps the first two and
     * last two characters of the result as a four-character check value. The encoded string must
     * have at least 2 characters.
     */
    private static String buildShortCode() {
        String str = new CodeEncoder().encode(new StringBuffer().append(versionPrefix).append(" ").append(versionSuffix).append(" ").append(playerCode).append(" ").append(Hero.score / 10000).toString());
        shortCode = str.substring(0, 2);
        shortCode = new StringBuffer().append(shortCode).append(str.substring(str.length() - 2, str.length())).toString();
        return shortCode;
    }

    /**
     * buildShortCode runs first because it sets shortCode; the message carries the same fields as
     * the check value followed by shortCode itself.
     */
    public static String buildSmsText() {
        buildShortCode();
        return new StringBuffer().append("66 ").append(versionPrefix).append(" ").append(versionSuffix).append(" ").append(playerCode).append(" ").append(Hero.score / 10000).append(" ").append(shortCode).append("#Z600").toString();
    }

    /**
     * loadStep records which of the two starts was used, 1 here and 2 for beginLoadingB.
     */
    private static void beginLoadingA() {
        loadStep = 1;
        loader.startLoad();
    }

    private static void beginLoadingB() {
        loadStep = 2;
        loader.startLoadB();
    }

    /**
     * With loadStep 0, as when the static block calls it, the loader gets seedCodeD; later calls
     * give it seedCodeC and then sessionCodeB.
     */
    private static void prepareSessionCodes() {
        sessionCodeB = "10600001";
        sessionCodeA = "10600001";
        if (loadStep == 0) {
            loader.startLoadWith(seedCodeD, seedCodeD);
            return;
        }
        loader.startLoadWith(seedCodeC, seedCodeC);
        loader.startLoadWithB(sessionCodeB, sessionCodeB);
    }

    public static int screenWidth;
    public static int screenHeight;
    /**
     * 0 or 1, the choice on the campaign prompt.
     */
    public static int campaignPromptChoice = 0;
    /**
     * Cleared while the ship flies off after the bonus and set again when the next level starts;
     * the beam and storm keys need it.
     */
    public static boolean canAct = true;
    public static boolean campaignPromptOpen = false;
    public static boolean showOverlay = true;
    private static boolean beamFired = false;
    public static Image spareImage;
    /**
     * Paint count during the stage title, read and advanced by updateStageTransition.
     */
    public static int transitionTimer;
    public static boolean showingStage;
    public static boolean pauseMenuOpen;
    public static boolean bonusActive;
    /**
     * Paints since the bonus began; at 80 the ship is taken out of the player's control.
     */
    public static int bonusTimer;
    public static SpriteSheet titleSprite;
    public static SpriteSheet iconSprite;
    public static SpriteSheet bossSprite;
    public static SpriteSheet buttonSprite;
    public static SpriteSheet animSprite;
    public static int animFrame;
    public static int animTick;
    /**
     * One x, y pair for each level 0 to 3.
     */
    public static final int[] levelIconPositions = {115, 95, 90, 100, 115, 92, 90, 92};
    /**
     * One row for each level 0 to 3, with columns in the order of statLabels.
     */
    public static final String[][] missionTable = {
            {"JJKX001", "50T", "Большая", "1500E"},
            {"JJMZ005", "100T", "Большая", "2500E"},
            {"JJFY007", "80T", "Черезвычайно опасен", "3500E"},
            {"JJZCQ009", "?", "Уровень уничтожения ", "?"}};
    public static final String[] missionDescriptions = {"Уничтожить KX001",
            "Уничтожить MZ005",
            "FY007 разрушения, восстановить контроль над Индийским океаном ^ ",
            "Уничтожить ZCQ009"};
    public static final String[] statLabels = {"Модель: ",
            "Тоннаж: ",
            "Летальность: ",
            "Энергия: "};
    public static int killCount = 0;
    public static final String[] rankNames = {"Лейтенант ",
            "Полковник ",
            "Бригадир", "Адмирал "};
    public static final String[] statTexts = {"Задача оценки: ",
            "Уничтожить вражеский самолет: ",
            "Получено очков: ",
            "Ранг:"};
    /**
     * Read with level - 1 on the stage-clear screen.
     */
    public static final int[] starCounts = {3, 3, 4, 5};
    /**
     * -1 while no fade runs; see drawFade.
     */
    public static int fadeStep;
    /**
     * Paints since the last screen change; it drives the story fade and every blink.
     */
    public static int tickCounter;
    public static boolean stormIconVisible = true;
    public static boolean beamIconVisible = true;
    public static int screenState = 0;
    /**
     * The screen changeScreen left last; the loading screen returns to it.
     */
    public static int previousState = -1;
    public static long frameStartMillis;
    public static long frameElapsedMillis;
    public static boolean hidden;
    public static boolean pauseFlag;
    /**
     * Off-screen 240 x 320 image holding the current screen's fixed background; backGraphics draws
     * into it.
     */
    public static Image backImage;
    public static Graphics backGraphics;
    /**
     * Set on every screen change and cleared once the screen's background is built.
     */
    public static boolean needsRedraw = false;
    public static int timeOfDay;
    public static boolean showHelp;
    public static boolean showCredits;
    public static int helpScroll;
    /**
     * Paint counter on the logo screen, then 1 or 2 for the chosen plane.
     */
    public static int planeChoice;
    private static String helpText;
    private static String creditsText;
    public static final String[] menuItems;
    public static int menuTop;
    public static int menuHeight;
    public static boolean titleShown;
    public static boolean secondPlanePicked;
    public static SpriteSheet overlaySprite;
    /**
     * Four entries; entry 2 is rebuilt with the sound state on every pause-menu paint.
     */
    private final String[] pauseItems = {"В игру", "В меню ", "Звук: ", "Выход"};
    /**
     * Shared by the main and pause menus; changeScreen puts it back to 0.
     */
    private static int menuSelection;
    private static Player soundPlayer;
    public static boolean soundEnabled;
    /**
     * Sound index last started, or -1 after a player has been dropped.
     */
    private static int currentSound;
    private static InputStream[] soundData;
    public static Font font;
    public static short fontHeight;
    public static Graphics currentGraphics;
    /**
     * Width of a two-character word, used in drawTextWithShadow as a per-character estimate.
     */
    public static short yesWidth;
    public static short digitWidth;
    public static short spaceWidth;
    public static String sessionCodeA;
    public static String sessionCodeB;
    public static String seedCodeC;
    public static String seedCodeD;
    public static int loadStep;
    public static Loader loader;
    public static int loadState;
    public static int loadTarget;
    public static int unlockCount;
    public static boolean upgradeScreenOpen;
    public static byte[] saveData;
    public static int upgradeIndex;
    public static String statusText;
    public static boolean confirmingBuy;
    public static int blinkCounter;
    /**
     * Switch state for lives, storm and energy: 0 off, 1 on.
     */
    public static int[] upgradeLevels;
    public static int loadStepCount;
    public static String shortCode;
    /**
     * View 0 to 2 on page 0 of the online screen.
     */
    public static int cursorRow;
    /**
     * Online page: 0 info views, 1 code entry, 2 result.
     */
    public static int subScreen;
    public static int codeLength;
    public static char[] codeChars;
    public static String playerCode;
    public static String versionPrefix;
    public static String versionSuffix;

    static {
        backImage = Image.createImage(240, 320);
        backGraphics = backImage.getGraphics();
        timeOfDay = 0;
        helpScroll = 22;
        helpText = "Инструкция ^ 4,2,6,8 - движение ^ 7 - гроза ^ 9 – луч ^ прав. Софт – меню ^лев. Софт - читы  ^ ^ Перевод: nightowl ^ ^ Поддержка: forum.example ^";
        creditsText = "";
        menuItems = new String[]{"Играть ", "Звук: ", "Помощь ", "Выход"};
        menuTop = 60;
        soundEnabled = true;
        soundData = new InputStream[7];
        font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        // Nearly all vertical layout is counted in fontHeight, including the menu box, soft-key
        // bars and dialog text.
        fontHeight = (short) font.getHeight();
        yesWidth = (short) font.stringWidth("Да");
        digitWidth = (short) font.stringWidth("9");
        spaceWidth = (short) font.stringWidth(" ");
        sessionCodeA = "106000002";
        sessionCodeB = "1060000003";
        seedCodeC = "YOUR_SERVICE_ID";
        seedCodeD = "YOUR_SERVICE_ID";
        loadTarget = 0;
        // Save layout: [0] plane-2 unlock, [1] to [3] the three upgrade unlocks, [4] the level-2
        // unlock, [5] to [8] the score; 1 means unlocked.
        saveData = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0};
        upgradeLevels = new int[]{0, 0, 0};
        shortCode = "";
        cursorRow = 0;
        subScreen = 0;
        codeLength = 0;
        // Filled with spaces because drawLoadingScreen cuts the code at the first space.
        codeChars = new char[13];
        for (int i = 0; i < 13; i++) {
            codeChars[i] = ' ';
        }
        versionPrefix = "106";
        versionSuffix = "002";
        loader = new Loader();
        new QQSMS(JJSeedGOW.instance);
        prepareSessionCodes();
    }
}
