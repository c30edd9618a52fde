/*
 * Runs one race scene on top of a set of static registries and shared static state. The
 * constructor fills the sprite registries and tables and wires one scroller, shot manager, track,
 * player runner, rival list, stage controller and result panel together, handing the same object
 * references to the panel. enter() resets the static counters and clock, reconfigures the runner
 * and rebuilds the rivals from level rows. After that, update() runs each frame: it acts on flags
 * set by the static request methods, checks the current mode's end condition and refreshes the
 * panel. While running, it also advances the clock and every actor, and it then moves the camera.
 * draw() paints the background, the world under the camera offset, the HUD and the panel, in that
 * order.
 */
package com.melnovia.mtstc.screen;

import android.util.Log;

import com.app.gl.AlignedSprite;
import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.app.scale.ScaleMode;
import com.app.sound.SoundEntry;
import com.app.ui.TouchInput;
import com.melnovia.cache.Analytics;
import com.melnovia.mtstc.ActivityHolder;
import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.GameTextures;
import com.melnovia.mtstc.SaveData;
import com.melnovia.mtstc.Sounds;
import com.melnovia.mtstc.sprites.BadgeSprites;
import com.melnovia.mtstc.sprites.GridSprites;
import com.melnovia.mtstc.sprites.HudSprites;
import com.melnovia.mtstc.sprites.WinterSprites;
import com.melnovia.mtstc.sprites.IconSprites;
import com.melnovia.mtstc.sprites.MenuSprites;
import com.melnovia.mtstc.sprites.SummerSprites;
import com.melnovia.mtstc.sprites.PanelSprites;
import com.melnovia.mtstc.sprites.SpriteGroups;
import com.melnovia.mtstc.sprites.SpriteRegistry;
import com.melnovia.mtstc.sprites.TileSprites;
import com.melnovia.mtstc.goal.LevelData;
import com.melnovia.mtstc.goal.LevelTable;
import com.melnovia.mtstc.goal.SkillValues;
import com.melnovia.mtstc.goal.StatTables;
import com.melnovia.mtstc.goal.UpgradeCosts;
import com.melnovia.mtstc.goal.UpgradeRules;
import com.melnovia.mtstc.scene.ShotManager;
import com.melnovia.mtstc.scene.ParallaxBackground;
import com.melnovia.mtstc.scene.ScrollLayer;
import com.melnovia.mtstc.scene.Scroller;
import com.melnovia.mtstc.scene.StatTable;
import com.melnovia.mtstc.scene.TrackView;
import com.melnovia.mtstc.backdrop.Hazard;
import com.melnovia.mtstc.backdrop.FrameTimer;
import com.melnovia.mtstc.backdrop.RotatingSprite;
import com.melnovia.mtstc.hud.ToggleButton;
import com.melnovia.mtstc.player.Witch;
import com.melnovia.mtstc.b.runner.ChaserEnemy;
import com.melnovia.mtstc.b.runner.Runner;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Main race scene. Game state is kept in static fields so other screens can read it through the
 * static getters. state is 0 after enter(), 1 in the phase isRunning() reports, 2 in the phase
 * isPaused() reports and 3 once finished. The ticks field counts 40 per second.
 */
public final class GameScene extends Stage {
    /**
     * Raised only by addScore() and cleared by enter(); all readers divide it by 40 to get whole
     * seconds.
     */
    private static int ticks;
    /**
     * The race clock, moved by GameRenderer.getDelta() each running frame. It counts up in modes
     * 0, 1, 4 and 5 and down in modes 2 and 3, where it is clamped at zero. In mode 2, each level
     * reached in advanceLevel() adds upgradeCost(level + 1) to it.
     */
    private static long timeLeft;
    /**
     * Set by requestRefresh() and cleared by the next update(), which calls camera.snap() before
     * setting the camera target.
     */
    private static boolean needsRefresh;
    private static boolean restartRequested;
    /**
     * Set by enter() so that the next update() plays the start crowd and one start voice exactly
     * once.
     */
    private static boolean introPending;
    private static int state;
    /**
     * Count of distance goals reached in advanceLevel(); it starts at 0 in enter().
     */
    private static int level;
    /**
     * Last whole second already credited by addScore(), so a second is never counted twice toward
     * counters 8 and 10.
     */
    private static int lastSecond;
    /**
     * Reset to false in enter() and set true by update() in the first running frame of mode 5.
     */
    private boolean cleared;

    /**
     * Shared with effects and panel; draw() reads the static Scroller.scrollPos and
     * Scroller.scrollY rather than this instance.
     */
    private Scroller camera;
    private ShotManager shots;
    private ParallaxBackground effects;
    private ScrollLayer hud;
    private TrackView track;
    private Runner runner;
    /**
     * The same list object is handed to the panel, so the clear() and add() calls in enter() are
     * visible to it without passing it again.
     */
    private ArrayList<Runner> rivals;
    private Witch stageController;
    /**
     * A different class with the same simple name as this scene, so it is referenced by its full
     * package name.
     */
    private com.melnovia.mtstc.scene.GameScene panel;
    private ToggleButton layout;

    public GameScene(GameTextures textures) {
        // Group loaders run first, then the individual sprites are assigned into static registries
        // that other classes read. Each array below is built only after its element fields are
        // assigned; otherwise it would capture the earlier field values.
        SpriteGroups.load(textures);
        TileSprites.load(textures);
        IconSprites.load(textures);
        MenuSprites.load(textures);
        SummerSprites.loadSprites(textures);

        SpriteRegistry.hero = new Sprite(textures, 11, ScaleMode.KeepRatio);
        SpriteRegistry.enemy = new Sprite(textures, 12, ScaleMode.KeepRatio);
        SpriteRegistry.foe = new Sprite(textures, 13, ScaleMode.KeepRatio);
        SpriteRegistry.cells = new Sprite[]{SpriteRegistry.hero, SpriteRegistry.enemy,
                SpriteRegistry.foe};
        SpriteRegistry.background = new Sprite(textures, 9, ScaleMode.KeepRatio);
        SpriteRegistry.ground = new Sprite(textures, 10, ScaleMode.KeepRatio);
        SpriteRegistry.wall = new Sprite(textures, 14, ScaleMode.KeepRatio);
        SpriteRegistry.door = new Sprite(textures, 15, ScaleMode.KeepRatio);
        SpriteRegistry.key = new Sprite(textures, 16, ScaleMode.KeepRatio);
        SpriteRegistry.lock = new Sprite(textures, 17, ScaleMode.KeepRatio);
        SpriteRegistry.crate = new Sprite(textures, 26, ScaleMode.KeepRatio);
        SpriteRegistry.barrel = new Sprite(textures, 27, ScaleMode.KeepRatio);
        SpriteRegistry.chest = new Sprite(textures, 28, ScaleMode.KeepRatio);
        SpriteRegistry.flag = new Sprite(textures, 34, ScaleMode.KeepRatio);
        SpriteRegistry.net = new Sprite(textures, 37, ScaleMode.KeepRatio);
        SpriteRegistry.rope = new Sprite(textures, 38, ScaleMode.KeepRatio);
        SpriteRegistry.spikes = new Sprite(textures, 41, ScaleMode.KeepRatio);
        SpriteRegistry.spring = new Sprite(textures, 42, ScaleMode.KeepRatio);
        SpriteRegistry.fan = new Sprite(textures, 43, ScaleMode.KeepRatio);
        SpriteRegistry.platforms = new Sprite[]{SpriteRegistry.spikes, SpriteRegistry.spring,
                SpriteRegistry.fan};
        SpriteRegistry.lamp = new Sprite(textures, 44, ScaleMode.KeepRatio);
        SpriteRegistry.sign = new Sprite(textures, 45, ScaleMode.KeepRatio);
        // FrameTimer wraps a multi-frame AlignedSprite; each int array lists the texture frames
        // for one animated sprite.
        SpriteRegistry.rowPanel = new FrameTimer(new AlignedSprite(textures, new int[]{18, 19, 20, 21},
                ScaleMode.KeepRatio));
        SpriteRegistry.colPanel = new FrameTimer(new AlignedSprite(textures, new int[]{22, 23, 24, 25},
                ScaleMode.KeepRatio));
        SpriteRegistry.ladder = new FrameTimer(new AlignedSprite(textures, new int[]{39, 40},
                ScaleMode.KeepRatio));
        WinterSprites.lamp = new Sprite(textures, 480, ScaleMode.KeepRatio);
        WinterSprites.board1 = new Sprite(textures, 462, ScaleMode.KeepRatio);
        WinterSprites.board2 = new Sprite(textures, 463, ScaleMode.KeepRatio);
        WinterSprites.cask1 = new Sprite(textures, 464, ScaleMode.KeepRatio);
        WinterSprites.cask2 = new Sprite(textures, 465, ScaleMode.KeepRatio);
        WinterSprites.cask3 = new Sprite(textures, 466, ScaleMode.KeepRatio);
        WinterSprites.railing1 = new Sprite(textures, 481, ScaleMode.KeepRatio);
        WinterSprites.railing2 = new Sprite(textures, 482, ScaleMode.KeepRatio);
        WinterSprites.deadTree1 = new Sprite(textures, 470, ScaleMode.KeepRatio);
        WinterSprites.deadTree2 = new Sprite(textures, 471, ScaleMode.KeepRatio);
        WinterSprites.deadTree3 = new Sprite(textures, 472, ScaleMode.KeepRatio);
        WinterSprites.flower1 = new Sprite(textures, 475, ScaleMode.KeepRatio);
        WinterSprites.flower2 = new Sprite(textures, 476, ScaleMode.KeepRatio);
        WinterSprites.house1 = new Sprite(textures, 477, ScaleMode.KeepRatio);
        WinterSprites.house2 = new Sprite(textures, 478, ScaleMode.KeepRatio);
        WinterSprites.house3 = new Sprite(textures, 479, ScaleMode.KeepRatio);
        WinterSprites.roadSnow = new Sprite(textures, 489, ScaleMode.KeepRatio);
        WinterSprites.snowman = new Sprite(textures, 492, ScaleMode.KeepRatio);
        WinterSprites.tree1 = new Sprite(textures, 499, ScaleMode.KeepRatio);
        WinterSprites.tree2 = new Sprite(textures, 500, ScaleMode.KeepRatio);
        WinterSprites.tree3 = new Sprite(textures, 501, ScaleMode.KeepRatio);
        WinterSprites.tree4 = new Sprite(textures, 502, ScaleMode.KeepRatio);
        WinterSprites.foreground = new Sprite(textures, 474, ScaleMode.KeepRatio);
        WinterSprites.trees = new Sprite[]{WinterSprites.tree1, WinterSprites.tree2, WinterSprites.tree3,
                WinterSprites.tree4};
        WinterSprites.deadTrees = new Sprite[]{WinterSprites.deadTree1, WinterSprites.deadTree2, WinterSprites.deadTree3};
        WinterSprites.windmillHouse = new Sprite(textures, 503, ScaleMode.KeepRatio);
        WinterSprites.windmillSails = new Sprite(textures, 504, ScaleMode.KeepRatio);
        WinterSprites.hintButton = new FrameTimer(new AlignedSprite(textures, new int[]{493, 494}, ScaleMode.KeepRatio));
        WinterSprites.skipButton = new FrameTimer(new AlignedSprite(textures, new int[]{495, 496}, ScaleMode.KeepRatio));
        WinterSprites.gemButton = new FrameTimer(new AlignedSprite(textures, new int[]{497, 498}, ScaleMode.KeepRatio));
        WinterSprites.gemButtons = new FrameTimer[]{WinterSprites.hintButton, WinterSprites.skipButton,
                WinterSprites.gemButton};
        // The windmill rotator is created without textures, after the windmill house and sails
        // sprites it sits beside in this registry.
        WinterSprites.windmill = new RotatingSprite();

        PanelSprites.load(textures);
        BadgeSprites.load(textures);
        Hazard.initRenderers();
        HudSprites.achievePanelLight = new Sprite(textures, 257, ScaleMode.KeepRatio);
        HudSprites.achievePanelDark = new Sprite(textures, 256, ScaleMode.KeepRatio);
        HudSprites.achievePanelSelect = new Sprite(textures, 258, ScaleMode.KeepRatio);

        HudSprites.skillPanelLight = new Sprite(textures, 260, ScaleMode.KeepRatio);
        HudSprites.skillPanelDark = new Sprite(textures, 259, ScaleMode.KeepRatio);
        HudSprites.skillPanelSelect = new Sprite(textures, 261, ScaleMode.KeepRatio);
        HudSprites.boosterBackground = new Sprite(textures, 205, ScaleMode.KeepRatio);
        HudSprites.levelBackground = new Sprite(textures, 216, ScaleMode.KeepRatio);
        // The array has 50 slots, but only indices 0 to 27 are assigned below, each mapped
        // explicitly to a texture id; indices 28 to 49 stay null.
        HudSprites.numberIcons = new Sprite[50];
        HudSprites.numberIcons[2] = new Sprite(textures, 206, ScaleMode.KeepRatio);
        HudSprites.numberIcons[1] = new Sprite(textures, 207, ScaleMode.KeepRatio);
        HudSprites.numberIcons[0] = new Sprite(textures, 208, ScaleMode.KeepRatio);
        HudSprites.numberIcons[3] = new Sprite(textures, 209, ScaleMode.KeepRatio);
        HudSprites.numberIcons[6] = new Sprite(textures, 212, ScaleMode.KeepRatio);
        HudSprites.numberIcons[5] = new Sprite(textures, 213, ScaleMode.KeepRatio);
        HudSprites.numberIcons[4] = new Sprite(textures, 214, ScaleMode.KeepRatio);
        HudSprites.numberIcons[7] = new Sprite(textures, 215, ScaleMode.KeepRatio);
        HudSprites.numberIcons[8] = new Sprite(textures, 227, ScaleMode.KeepRatio);
        HudSprites.numberIcons[9] = new Sprite(textures, 228, ScaleMode.KeepRatio);
        HudSprites.numberIcons[10] = new Sprite(textures, 226, ScaleMode.KeepRatio);
        HudSprites.numberIcons[12] = new Sprite(textures, 219, ScaleMode.KeepRatio);
        HudSprites.numberIcons[11] = new Sprite(textures, 218, ScaleMode.KeepRatio);
        HudSprites.numberIcons[13] = new Sprite(textures, 217, ScaleMode.KeepRatio);
        HudSprites.numberIcons[15] = new Sprite(textures, 220, ScaleMode.KeepRatio);
        HudSprites.numberIcons[16] = new Sprite(textures, 221, ScaleMode.KeepRatio);
        HudSprites.numberIcons[17] = new Sprite(textures, 224, ScaleMode.KeepRatio);
        HudSprites.numberIcons[14] = new Sprite(textures, 210, ScaleMode.KeepRatio);
        HudSprites.numberIcons[18] = new Sprite(textures, 229, ScaleMode.KeepRatio);
        HudSprites.numberIcons[19] = new Sprite(textures, 231, ScaleMode.KeepRatio);
        HudSprites.numberIcons[20] = new Sprite(textures, 233, ScaleMode.KeepRatio);
        HudSprites.numberIcons[22] = new Sprite(textures, 223, ScaleMode.KeepRatio);
        HudSprites.numberIcons[23] = new Sprite(textures, 222, ScaleMode.KeepRatio);
        HudSprites.numberIcons[24] = new Sprite(textures, 225, ScaleMode.KeepRatio);
        HudSprites.numberIcons[21] = new Sprite(textures, 211, ScaleMode.KeepRatio);
        HudSprites.numberIcons[25] = new Sprite(textures, 230, ScaleMode.KeepRatio);
        HudSprites.numberIcons[26] = new Sprite(textures, 232, ScaleMode.KeepRatio);
        HudSprites.numberIcons[27] = new Sprite(textures, 234, ScaleMode.KeepRatio);

        GridSprites.load(textures);
        // Level, skill and stat tables are initialised here once; enter() later reads LevelData
        // and UpgradeCosts, which depend on them.
        LevelTable.initConfigs();
        SkillValues.resetDefaults();
        StatTables.initTables();

        // Wiring order matters because later objects take earlier ones: effects takes the camera,
        // the runner takes track and shots, and the controller takes the runner. The panel
        // receives these same instances, and rivals is still empty at this point.
        camera = new Scroller();
        shots = new ShotManager();
        effects = new ParallaxBackground(camera);
        hud = new ScrollLayer();
        track = new TrackView(textures);
        runner = new Runner(track, shots, true);
        rivals = new ArrayList();
        stageController = new Witch(textures, runner);
        layout = new ToggleButton(textures);
        panel = new com.melnovia.mtstc.scene.GameScene(textures, this.runner, this.rivals, this.camera,
                this.stageController, this.layout);
    }

    /**
     * Adds ticks and credits every whole second crossed since the last credit. For example, ticks
     * 79 plus 3 gives 82, so seconds is 2; with lastSecond at 1, counters 8 and 10 each gain 1. A
     * large add crossing several seconds credits all of them at once, not just one.
     */
    public static void addScore(int add) {
        ticks += add;
        int seconds = ticks / 40;
        if (lastSecond < seconds) {
            GameState.achievementCounts[8] += (seconds - lastSecond);
            GameState.achievementCounts[10] += (seconds - lastSecond);
            UpgradeRules.claimUpgrade(8);
            UpgradeRules.claimUpgrade(10);
            lastSecond = seconds;
        }
        // Stat 22 mirrors getSeconds() and is rewritten on every call, even when no new second was
        // credited.
        StatTable.statValues[22] = ticks / 40;
    }

    public static boolean isPaused() {
        return state == 2;
    }

    public static boolean isFinished() {
        return state == 3;
    }

    public static boolean isRunning() {
        return state == 1;
    }

    /**
     * Integer division truncates; for example, 119 ticks report 1 second and 120 report 3 only
     * after 120 more, so partial seconds never count.
     */
    public static int getSeconds() {
        return ticks / 40;
    }

    public static int getLevel() {
        return level;
    }

    /**
     * Counts up or down depending on mode, as driven in update(); mode 3 starts it at 90000 and
     * mode 2 at upgradeCost(0).
     */
    public static long getTimeLeft() {
        return timeLeft;
    }

    /**
     * Commits the start to analytics, stores coins under key "C", then posts message 1 to the
     * activity.
     */
    public static void pauseGame() {
        Analytics.prepareStart();
        Analytics.commitStart();
        // State becomes 2 before coins are saved, so isRunning() is already false for the rest of
        // this frame. onPause() saves progress only after this returns.
        state = 2;
        SaveData.putIntValue("C", GameState.coins);
        ActivityHolder.postMessage(1, 0);
    }

    /**
     * Nothing in this scene moves state from 0 to 1; until this is called, update() skips the
     * clock and actor updates.
     */
    public static void setRunning() {
        state = 1;
    }

    /**
     * The flag is consumed by the next update(), which calls enter(); message 0 is posted at
     * once.
     */
    public static void requestRestart() {
        restartRequested = true;
        ActivityHolder.postMessage(0, 0);
    }

    /**
     * Only the camera snap in update() consumes this flag; the request itself changes nothing
     * immediately.
     */
    public static void requestRefresh() {
        needsRefresh = true;
    }

    /**
     * Records turbo and energy stats, plays the finish sounds, starts the ending animation and
     * moves to state 3. update() stops checking end conditions once state is 3, so this runs once
     * per race.
     */
    private void finishGame() {
        // Both sounds start null and are played only when both are chosen, so a mode or rank with
        // no voice stays silent.
        SoundEntry pre_sound = null;
        SoundEntry post_sound = null;
        Log.e("MainGame", "finish()");
        // Stat 11 is written only when turbo is on; otherwise it keeps whatever
        // StatTable.resetStats() left in enter().
        if (this.runner.isTurboOn()) {
            StatTable.statValues[11] = 1;
        }
        StatTable.statValues[12] = this.runner.getEnergy();
        GameRenderer.resources.play(Sounds.photo);
        // The turbo countdown is paused and rewound so it stops now and would start from the
        // beginning if played again.
        GameRenderer.resources.pause(Sounds.turboCountdown);
        GameRenderer.resources.rewind(Sounds.turboCountdown);
        // flag is 0 or 1 and picks between the two voice variants of each finish tier.
        int flag = GameRenderer.getRandom().nextInt(2);
        switch (GameState.mode) {
            case 0:
            case 1:
                // Rank 1 gets the best voice, 2 to 3 good, 4 to 5 normal, and 6 to 8 bad. A rank
                // of 9 or more falls to default and plays nothing, because pre_sound stays null.
                switch (getRank()) {
                    case 1:
                        pre_sound = (flag == 0) ? Sounds.finishBestVoice1 : Sounds.finishBestVoice2;
                        post_sound = Sounds.finishGoodCrowd;
                        break;
                    case 2:
                    case 3:
                        pre_sound = (flag == 0) ? Sounds.finishGoodVoice1 : Sounds.finishGoodVoice2;
                        post_sound = Sounds.finishGoodCrowd;
                        break;
                    case 4:
                    case 5:
                        pre_sound = (flag == 0) ? Sounds.finishNormalVoice1 : Sounds.finishNormalVoice2;
                        post_sound = Sounds.finishNormalCrowd;
                        break;
                    case 6:
                    case 7:
                    case 8:
                        pre_sound = (flag == 0) ? Sounds.finishBadVoice1 : Sounds.finishBadVoice2;
                        post_sound = Sounds.finishBadCrowd;
                        break;
                    default:
                        post_sound = null;
                        break;
                }
                break;
            // In modes 2 to 5, rank is not consulted and the normal voice and crowd are always
            // used.
            case 2:
            case 3:
            case 4:
            case 5:
                pre_sound = (flag == 0) ? Sounds.finishNormalVoice1 : Sounds.finishNormalVoice2;
                post_sound = Sounds.finishNormalCrowd;
                break;
            default:
                post_sound = null;
                break;
        }
        // The crowd sound is started before the voice.
        if (!(pre_sound == null || post_sound == null)) {
            GameRenderer.resources.play(post_sound);
            GameRenderer.resources.play(pre_sound);
        }
        Log.e("MainGame", "_panel.showResult()");
        this.panel.animateEnding();
        // State is set last, after the ending animation starts, so this frame's remaining update()
        // checks already see the race as finished.
        state = 3;
    }

    /**
     * Rank is 1 plus the number of rivals strictly ahead of the runner on x; ties do not lower it.
     * For example, with the runner at 500 and rivals at 700, 500 and 300, only 700 is ahead,
     * giving rank 2.
     */
    private int getRank() {
        float runnerX = this.runner.getX();
        int rank = 1;
        for (int i = 0; i < this.rivals.size(); i++) {
            if (this.rivals.get(i).getX() > runnerX) {
                rank++;
            }
        }
        return rank;
    }

    /**
     * The next goal is totalUpgradeCost(level + 1) times 1000, in runner x units. At level 0,
     * passing totalUpgradeCost(1) * 1000 adds upgradeCost(1) to timeLeft, raises level to 1 and
     * moves the panel goal to totalUpgradeCost(2) * 1000. At most one level is gained per call, so
     * a runner past several goals catches up over later frames.
     */
    private void advanceLevel() {
        int goal = UpgradeCosts.totalUpgradeCost(level + 1) * 1000;
        if (this.runner.getX() >= ((float) goal)) {
            timeLeft += (long) UpgradeCosts.upgradeCost(level + 1);
            level++;
            this.panel.setScore(level);
            this.panel.setGoal(UpgradeCosts.totalUpgradeCost(level + 1) * 1000);
            GameRenderer.resources.play(Sounds.timeAdd);
        }
        // Stat 21 is refreshed on every call, whether or not a level was gained.
        StatTable.statValues[21] = level;
    }

    @Override
    public final void touch(TouchInput event) {
        // Touch handling is delegated entirely to the panel, in every state.
        this.panel.onTouch(event);
    }

    @Override
    public final void draw(GL10 gl) {
        // The background and, in mode 5, the controller effect are drawn before any transform, so
        // they do not follow the camera offset.
        this.effects.draw(gl);
        if (GameState.mode == 5) {
            this.stageController.drawEffect(gl);
        }
        gl.glPushMatrix();
        // The world is shifted by the negative scroll position, scaled to screen units, so track,
        // rivals, runner, controller and shots are drawn in world coordinates. The runner is drawn
        // after the rivals, so it appears over them.
        gl.glTranslatef(ScaleHelper.scaleUniform(-Scroller.scrollPos), ScaleHelper.scaleUniform(-Scroller.scrollY),
                0.0f);
        this.track.draw(gl);
        for (int i = 0; i < this.rivals.size(); i++) {
            this.rivals.get(i).draw(gl);
        }
        this.runner.draw(gl);
        if (GameState.mode == 5) {
            this.stageController.draw(gl);
        }
        this.shots.draw(gl);
        gl.glPopMatrix();
        gl.glPushMatrix();
        // The HUD layer is shifted only vertically, so it follows camera y but stays fixed in x.
        gl.glTranslatef(0.0f, ScaleHelper.scaleUniform(-Scroller.scrollY), 0.0f);
        this.hud.draw(gl);
        gl.glPopMatrix();
        // The panel is drawn last with no transform, so it sits over everything else in screen
        // space.
        this.panel.draw(gl);
    }

    /**
     * Always returns true, so the back key is consumed in every state. In the paused state it
     * does nothing.
     */
    @Override
    public final boolean onBack() {
        if (isRunning()) {
            pauseGame();
        } else if (isFinished()) {
            // Leaving a finished race goes to stage 0 in mode 5 and to stage 3 in every other
            // mode.
            if (GameState.mode == 5) {
                StageManager.switchStage(0);
            } else {
                StageManager.switchStage(3);
            }
        }
        return true;
    }

    /**
     * Pausing from the running state pauses the game and saves progress. Other states are left
     * unchanged.
     */
    @Override
    public final void onPause() {
        if (isRunning()) {
            pauseGame();
            SaveData.saveProgress();
        }
    }

    @Override
    public final void enter() {
        int iconSet = 0;
        // Resets the renderer timer and stats before any state, so a restart starts from clean
        // counters as well as a clean clock.
        GameRenderer.resetTimer();
        StatTable.resetStats();
        restartRequested = false;
        introPending = true;
        needsRefresh = false;
        // State 0 is neither running, paused nor finished; update() still checks end conditions
        // and moves the scroll and camera, but the clock and actors wait for setRunning().
        state = 0;
        this.cleared = false;
        switch (GameState.mode) {
            case 0:
            case 1:
            case 4:
            case 5:
                // Only these modes reset the stage controller and count the clock up from zero.
                // Modes outside 0 to 5 leave timeLeft at its previous value.
                timeLeft = 0;
                this.stageController.reset();
                break;
            case 2:
                // Mode 2 starts with upgradeCost(0) on its countdown clock; each level reached
                // adds more.
                timeLeft = (long) UpgradeCosts.upgradeCost(0);
                break;
            case 3:
                timeLeft = 90000;
                break;
        }
        ticks = 0;
        lastSecond = 0;
        level = 0;
        this.effects.refresh();
        this.hud.refresh();
        this.track.reset();
        this.shots.reset();
        // The runner's icon set depends on the character: 4, 2, or 0 for any other value.
        switch (GameState.character) {
            case 0:
                iconSet = 4;
                break;
            case 1:
                iconSet = 2;
                break;
            default:
                iconSet = 0;
                break;
        }
        // The runner is configured with the icon set chosen above and the current skill levels,
        // before the camera is reset to follow it.
        this.runner.configure(0, iconSet, GameState.skillLevels);
        this.camera.reset();
        this.rivals.clear();
        // Mode 0 builds its rows from the last chosen stage; every other mode builds its rows from
        // the mode number. Each row becomes one rival.
        int[][] rows = GameState.mode == 0 ? LevelData.buildRows(GameState.lastStage) : LevelData
                .buildStageRows(GameState.mode);
        for (int i = 0; i < rows.length; i++) {
            // Rival icon sets are 0 to 2 for character 0 and 3 to 5 for character 1. For other
            // characters iconSet keeps its current value, which is 0.
            switch (GameState.character) {
                case 0:
                    iconSet = GameRenderer.getRandom().nextInt(3);
                    break;
                case 1:
                    iconSet = GameRenderer.getRandom().nextInt(3) + 3;
                    break;
            }
            // The first seven rivals start at 70, 140 and so on up to 490. Later ones start at (i
            // - 6) * 500 + 500, so i = 7 gives 1000 and i = 8 gives 1500.
            if (i < 7) {
                this.rivals.add(new ChaserEnemy(this.track, this.shots).setup((i + 1) * 70, iconSet,
                        rows[i]));
            } else {
                this.rivals.add(new ChaserEnemy(this.track, this.shots).setup((i - 6) * 500 + 500,
                        iconSet, rows[i]));
            }
        }
        // The panel is reset with the track length only after track.reset(), so it receives the
        // new length.
        this.panel.reset(this.track.getTrackLength());
        // Every sound is paused, then the current music is rewound so it plays from its start.
        GameRenderer.resources.pauseAll();
        GameRenderer.resources.rewind(GameState.currentMusic);
        GameRenderer.resources.play(GameState.currentMusic);
        // Called once at setup with level 0, so stat 21 and the panel score and goal are set. If
        // the runner already stands past the first goal, level 1 is reached immediately.
        advanceLevel();
    }

    @Override
    public final void update() {
        // cleared becomes true on the first running frame of mode 5 and stays true until the next
        // enter().
        if (GameState.mode == 5 && isRunning() && !this.cleared) {
            this.cleared = true;
        }
        // A pending restart runs before the intro sounds, since enter() sets introPending and
        // those sounds then play in this same frame.
        if (restartRequested) {
            enter();
        }
        if (introPending) {
            introPending = false;
            GameRenderer.resources.play(Sounds.startCrowd);
            // nextInt(3) returns 0, 1 or 2, so exactly one of the three start voices plays.
            switch (GameRenderer.getRandom().nextInt(3)) {
                case 0:
                    GameRenderer.resources.play(Sounds.startVoice1);
                    break;
                case 1:
                    GameRenderer.resources.play(Sounds.startVoice2);
                    break;
                case 2:
                    GameRenderer.resources.play(Sounds.startVoice3);
                    break;
            }
        }
        // End conditions are checked in states 0, 1 and 2, not only while running. Skipping them
        // once finished keeps finishGame() to one call per race.
        if (!isFinished()) {
            switch (GameState.mode) {
                case 0:
                case 1:
                    // The runner must be strictly beyond the track length; standing exactly at the
                    // end does not finish.
                    if (this.runner.getX() > ((float) this.track.getTrackLength())) {
                        finishGame();
                        break;
                    }
                    break;
                case 2:
                case 3:
                    // Because the running branch clamps timeLeft at zero, the countdown modes
                    // finish on the frame after it reaches zero, or the same frame if the check
                    // comes later.
                    if (timeLeft <= 0) {
                        finishGame();
                        break;
                    }
                    break;
                case 4:
                    // Mode 4 finishes as soon as no rival is strictly ahead of the runner.
                    if (getRank() == 1) {
                        finishGame();
                        break;
                    }
                    break;
                case 5:
                    // Mode 5 finishes when the stage controller reports that it is flying.
                    if (this.stageController.isFlying()) {
                        finishGame();
                        break;
                    }
                    break;
            }
        }
        // The panel readout is refreshed in every state except paused and finished. It shows rank
        // for modes 0, 1 and 4, and elapsed seconds for modes 3 and 5.
        if (!isPaused() && !isFinished()) {
            switch (GameState.mode) {
                case 0:
                case 1:
                case 4:
                    this.panel.setScore(getRank());
                    break;
                case 3:
                case 5:
                    this.panel.addGauge(ticks / 40);
                    break;
            }
        }
        // The panel keeps updating after the race is finished, so the ending animation started by
        // finishGame() keeps advancing; only the paused state freezes it.
        if (!isPaused()) {
            this.panel.update();
        }
        // Background, HUD scroll and track scroll follow the camera in every state, including
        // paused.
        this.effects.update();
        this.hud.scroll(Scroller.scrollDelta);
        this.track.updateScroll(this.runner.getLeftEdge());
        // The clock, the runner, effects, rivals and the mode logic only advance while isRunning()
        // holds. The scroll, background and camera update in every state.
        if (isRunning()) {
            float xBefore;
            switch (GameState.mode) {
                case 0:
                    timeLeft += GameRenderer.getDelta();
                    break;
                case 1:
                    timeLeft += GameRenderer.getDelta();
                    break;
                case 2:
                    // advanceLevel() runs before the countdown, so time added for a new level in
                    // this frame is then reduced by this frame's delta.
                    advanceLevel();
                    // modes 2 and 3 count the clock down
                case 3:
                    timeLeft -= GameRenderer.getDelta();
                    // For example, with timeLeft 10 and delta 25, the value would become -15 and
                    // is clamped to 0.
                    if (timeLeft < 0) {
                        timeLeft = 0;
                    }
                    break;
                case 4:
                    timeLeft += GameRenderer.getDelta();
                    break;
                case 5:
                    // xBefore is the runner's x before the controller update. xAfter is taken after
                    // it, and the proximity count uses that later value.
                    xBefore = this.runner.getX();
                    this.stageController.update();
                    float xAfter = this.runner.getX();
                    int nearby = 0;
                    for (int i = 0; i < this.rivals.size(); i++) {
                        float rivalX = this.rivals.get(i).getX();
                        // Bounds are exclusive: with xAfter at 1000, rivals from 700 to 1300,
                        // excluding both ends, count as nearby.
                        if (rivalX > xAfter - 300.0f && rivalX < xAfter + 300.0f) {
                            nearby++;
                        }
                    }
                    // with fewer than three rivals close by, move one far-off rival near the runner
                    for (int i2 = 0; i2 < this.rivals.size(); i2++) {
                        // The far test uses xBefore, not xAfter. With xBefore at 1000, a rival
                        // beyond 3400 is sent to -1000 and one below -1400 is sent to 3000. The
                        // break moves at most one rival per frame.
                        if (this.rivals.get(i2).getX() > 2400.0f + xBefore && nearby < 3) {
                            this.rivals.get(i2).seekTo(((int) xBefore) - 2000);
                            break;
                        } else if (this.rivals.get(i2).getX() < xBefore - 2400.0f && nearby < 3) {
                            this.rivals.get(i2).seekTo(((int) xBefore) + 2000);
                            break;
                        }
                    }
                    timeLeft += GameRenderer.getDelta();
                    break;
                default:
                    timeLeft += GameRenderer.getDelta();
                    break;
            }
            // Actors advance after the mode logic, so in mode 5 the controller has already updated
            // the runner this frame. Shots update before the rivals.
            this.runner.update();
            this.shots.update();
            for (int i3 = 0; i3 < this.rivals.size(); i3++) {
                this.rivals.get(i3).update();
            }
        }
        if (needsRefresh) {
            needsRefresh = false;
            // The snap happens before the new target is set, so the next camera.update() starts
            // from the snapped position.
            this.camera.snap();
        }
        // The camera target tracks the runner's left and top edges in every state, so the view
        // keeps following while paused or finished.
        this.camera.setTarget(this.runner.getLeftEdge(), this.runner.getTopEdge());
        this.camera.update();
    }
}
