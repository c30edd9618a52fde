/*
 * Renders the winter background of one stage row with OpenGL ES 1.x fixed-function matrix calls.
 * The inherited layer picks a set of sprites, and order / 25 picks one of four arrangements of it,
 * so each layer can show up to four layouts. Each pass pushes the matrix, moves to an anchor at
 * bounds.left plus an offset, chains relative translations between sprites and then pops. The
 * class has no fields of its own: each call reads the inherited layer, order and bounds and the
 * static WinterSprites references again.
 */
package com.melnovia.mtstc.backdrop;

import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.melnovia.mtstc.sprites.WinterSprites;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the winter scenery of one track segment by the inherited layer (1 to 4) and order; draw,
 * drawBack and drawFront each pick sprites from WinterSprites by the same order arithmetic, so
 * changing how order is split in one method desynchronises the row from its back and front passes.
 */
public final class StageRowRenderer extends HudLayer {

    /**
     * Draws the main row of sprites at 17 units above bounds.bottom. A layer outside 1 to 4, or an
     * order of 100 or more, matches no case and draws nothing. The order must be non-negative,
     * because the % 4 and % 3 remainders index the trees, deadTrees and gemButtons arrays.
     */
    @Override
    public final void draw(GL10 gl) {

        switch (layer) {
            case 1:
                // Even orders get railing1 and board1, odd orders railing2 and board2, so adjacent
                // rows alternate.
                Sprite star = order % 2 == 0 ? WinterSprites.railing1 : WinterSprites.railing2;
                Sprite gemOrCrown = order % 2 == 0 ? WinterSprites.board1 : WinterSprites.board2;
                Sprite goal = WinterSprites.flower1;
                // trees needs at least four entries, and deadTrees and gemButtons at least three.
                // Both remainders come from the same order, so order 5 takes trees[1],
                // deadTrees[2] and gemButtons[2].
                Sprite arrow = WinterSprites.trees[order % 4];
                Sprite bombFrame = WinterSprites.flower2;
                Sprite digitSprite = WinterSprites.deadTrees[order % 3];
                FrameTimer gemButton = WinterSprites.gemButtons[order % 3];
                RotatingSprite progressBar = WinterSprites.windmill;

                // order / 25 picks one of four row layouts
                int width = order / 25;
                // width first holds the layout index and is then reused as the x offset inside
                // each case. Orders 0–24 give layout 0, 25–49 give 1, 50–74 give 2 and 75–99 give
                // 3.
                switch (width) {

                    case 0:
                        // Offsets are in units passed to ScaleHelper.scaleUniform, and each
                        // translation adds to the one before. Here goal sits at 30, bombFrame at
                        // 55, gemButton at 135 and the board at 210 units right of bounds.left.
                        width = bounds.left + 30;
                        int height = bounds.bottom + 17;
                        gl.glPushMatrix();
                        gl.glTranslatef(ScaleHelper.scaleUniform(width), ScaleHelper.scaleUniform(height), 0f);
                        goal.draw(gl);
                        gl.glTranslatef(ScaleHelper.scaleUniform(25), 0, 0);
                        bombFrame.draw(gl);
                        gl.glTranslatef(ScaleHelper.scaleUniform(80), 0, 0);
                        gemButton.draw(gl);
                        gl.glTranslatef(ScaleHelper.scaleUniform(75), 0, 0);
                        gemOrCrown.draw(gl);
                        // The pop undoes the anchor and every chained step, so the caller's matrix
                        // is left as it was.
                        gl.glPopMatrix();
                        break;

                    case 1:
                        width = bounds.left + 60;
                        height = bounds.bottom + 17;
                        gl.glPushMatrix();
                        gl.glTranslatef(ScaleHelper.scaleUniform(width), ScaleHelper.scaleUniform(height), 0f);
                        arrow.draw(gl);
                        gl.glPopMatrix();
                        break;

                    case 2:
                        width = bounds.left + 35;
                        height = bounds.bottom + 17;
                        gl.glPushMatrix();
                        gl.glTranslatef(ScaleHelper.scaleUniform(width), ScaleHelper.scaleUniform(height), 0f);
                        star.draw(gl);
                        // digitSprite is always 102 units right of the railing, whichever railing
                        // the order parity chose.
                        gl.glTranslatef(ScaleHelper.scaleUniform(102), 0, 0);
                        digitSprite.draw(gl);
                        gl.glPopMatrix();
                        break;

                    case 3:
                        width = bounds.left + 75;
                        height = bounds.bottom + 17;
                        gl.glPushMatrix();
                        gl.glTranslatef(ScaleHelper.scaleUniform(width), ScaleHelper.scaleUniform(height), 0f);
                        progressBar.draw(gl);
                        gl.glPopMatrix();
                        break;
                }

                break;

            case 2:
                // Unlike layer 1, star is always railing1 and points is always railing2; only the
                // board still alternates with order parity.
                star = WinterSprites.railing1;
                gemOrCrown = order % 2 == 0 ? WinterSprites.board1 : WinterSprites.board2;
                arrow = WinterSprites.trees[order % 4];
                Sprite resume = WinterSprites.tree2;
                Sprite comboFrame = WinterSprites.cask2;
                Sprite points = WinterSprites.railing2;
                gemButton = WinterSprites.gemButtons[order % 3];
                Sprite life0 = WinterSprites.lamp;
                Sprite magnet = WinterSprites.cask3;
                Sprite slowtime = WinterSprites.deadTree3;
                Sprite lightning = WinterSprites.tree4;
                Sprite scoreLabel = WinterSprites.house1;
                Sprite lifeIcon = WinterSprites.house2;

                width = order / 25;
                switch (width) {

                    case 0:
                        width = bounds.left + 22;
                        int height = bounds.bottom + 17;
                        gl.glPushMatrix();
                        gl.glTranslatef(ScaleHelper.scaleUniform(width), ScaleHelper.scaleUniform(height), 0f);
                        life0.draw(gl);
                        gl.glTranslatef(ScaleHelper.scaleUniform(10), 0, 0);
                        magnet.draw(gl);
                        // The 300 step puts the board 22 + 10 + 300 = 332 units right of
                        // bounds.left, well clear of the lamp and cask pair.
                        gl.glTranslatef(ScaleHelper.scaleUniform(300), 0, 0);
                        gemOrCrown.draw(gl);
                        gl.glPopMatrix();
                        break;

                    case 1:
                        width = bounds.left + 35;
                        height = bounds.bottom + 17;
                        gl.glPushMatrix();
                        gl.glTranslatef(ScaleHelper.scaleUniform(width), ScaleHelper.scaleUniform(height), 0f);
                        comboFrame.draw(gl);
                        // The tree is drawn half its scaled width before the 173 mark, and that
                        // half is added back on the next step. This way gemButton lands at 173 +
                        // 85 units past comboFrame whichever tree order % 4 picked.
                        gl.glTranslatef(ScaleHelper.scaleUniform(173) - arrow.getScaledWidth()/2, 0, 0);
                        arrow.draw(gl);
                        gl.glTranslatef(ScaleHelper.scaleUniform(85) + arrow.getScaledWidth()/2, 0, 0);
                        // order % 3 both selects the gem button and gates it, so gemButtons[0] is
                        // never drawn here. Order 25 (remainder 1) draws gemButtons[1]; order 27
                        // (remainder 0) draws none.
                        if (order % 3 > 0) {
                            gemButton.draw(gl);
                        }
                        gl.glPopMatrix();
                        break;

                    case 2:
                        width = bounds.left + 15;
                        height = bounds.bottom + 17;
                        gl.glPushMatrix();
                        gl.glTranslatef(ScaleHelper.scaleUniform(width), ScaleHelper.scaleUniform(height), 0f);

                        // The inner push/pop places the lamp and tree2 from the row anchor, at 0
                        // and 222, without moving the origin used by the sprites that follow.
                        gl.glPushMatrix(); {
                            life0.draw(gl);
                            gl.glTranslatef(ScaleHelper.scaleUniform(222), 0, 0);
                            resume.draw(gl);
                        }
                        gl.glPopMatrix();

                        gl.glTranslatef(ScaleHelper.scaleUniform(50), 0, 0);
                        slowtime.draw(gl);
                        // With the anchor at left + 15, the steps of +50 then −60 put railing1 at
                        // left + 5. That is to the left of slowtime, even though it is drawn after
                        // it.
                        gl.glTranslatef(-ScaleHelper.scaleUniform(60), 0, 0);
                        star.draw(gl);
                        // Advancing by the railing's own scaled width places railing2 one
                        // railing-width after railing1. The same pair repeats 153 units further
                        // on, and the board follows 53 units after that.
                        gl.glTranslatef(star.getScaledWidth(), 0, 0);
                        points.draw(gl);
                        gl.glTranslatef(ScaleHelper.scaleUniform(153), 0, 0);
                        star.draw(gl);
                        gl.glTranslatef(star.getScaledWidth(), 0, 0);
                        points.draw(gl);
                        gl.glTranslatef(ScaleHelper.scaleUniform(53), 0, 0);
                        gemOrCrown.draw(gl);
                        gl.glPopMatrix();
                        break;

                    case 3:
                        width = bounds.left + 35;
                        height = bounds.bottom + 17;
                        gl.glPushMatrix();
                        gl.glTranslatef(ScaleHelper.scaleUniform(width), ScaleHelper.scaleUniform(height), 0f);
                        lightning.draw(gl);
                        gl.glTranslatef(ScaleHelper.scaleUniform(120), 0, 0);
                        scoreLabel.draw(gl);
                        gl.glTranslatef(ScaleHelper.scaleUniform(157), 0, 0);
                        lifeIcon.draw(gl);
                        gl.glPopMatrix();
                        break;
                }


                break;


            case 3:
                arrow = WinterSprites.trees[order % 4];
                bombFrame = WinterSprites.flower2;
                resume = WinterSprites.tree2;
                Sprite quit = WinterSprites.tree3;
                Sprite arrowChain = WinterSprites.tree1;
                Sprite timerIcon = WinterSprites.deadTree2;
                comboFrame = WinterSprites.cask2;
                Sprite bombIcon = WinterSprites.cask1;
                gemOrCrown = order % 2 == 0 ? WinterSprites.board1 : WinterSprites.board2;
                life0 = WinterSprites.lamp;
                Sprite shield = WinterSprites.deadTree1;
                star = WinterSprites.railing1;
                points = WinterSprites.railing2;
                lightning = WinterSprites.tree4;
                scoreLabel = WinterSprites.house1;
                lifeIcon = WinterSprites.house2;
                Sprite scoreBox = WinterSprites.house3;
                progressBar = WinterSprites.windmill;

                width = order / 25;
                switch (width) {

                    case 0:
                        // Layer 3 layouts 0, 1 and 3 anchor at bounds.left itself, with no extra x
                        // offset.
                        width = bounds.left;
                        int height = bounds.bottom + 17;
                        gl.glPushMatrix();
                        gl.glTranslatef(ScaleHelper.scaleUniform(width), ScaleHelper.scaleUniform(height), 0f);
                        life0.draw(gl);
                        gl.glTranslatef(ScaleHelper.scaleUniform(45), 0, 0);
                        progressBar.draw(gl);
                        // This uses the same centring as layer 2. progressBar is at 45 and the
                        // tree is centred on 270. timerIcon is at 345 and flower2 at 475 units
                        // past bounds.left, independent of the tree's width.
                        gl.glTranslatef(ScaleHelper.scaleUniform(225) - arrow.getScaledWidth()/2, 0, 0);
                        arrow.draw(gl);
                        gl.glTranslatef(ScaleHelper.scaleUniform(75) + arrow.getScaledWidth()/2, 0, 0);
                        timerIcon.draw(gl);
                        gl.glTranslatef(ScaleHelper.scaleUniform(130), 0, 0);
                        bombFrame.draw(gl);
                        gl.glPopMatrix();
                        break;

                    case 1:
                        width = bounds.left;
                        height = bounds.bottom + 17;
                        gl.glPushMatrix();
                        gl.glTranslatef(ScaleHelper.scaleUniform(width), ScaleHelper.scaleUniform(height), 0f);

                        // Two push/pop groups each start from the row anchor. tree3, tree2 and
                        // tree1 go at 0, 215 and 365, then lamp and deadTree1 at 198 and 313.
                        // After that the railings are chained from 50.
                        gl.glPushMatrix(); {
                            quit.draw(gl);
                            gl.glTranslatef(ScaleHelper.scaleUniform(215), 0, 0);
                            resume.draw(gl);
                            gl.glTranslatef(ScaleHelper.scaleUniform(150), 0, 0);
                            arrowChain.draw(gl);
                        }
                        gl.glPopMatrix();

                        gl.glPushMatrix(); {
                            gl.glTranslatef(ScaleHelper.scaleUniform(198), 0, 0);
                            life0.draw(gl);
                            gl.glTranslatef(ScaleHelper.scaleUniform(115), 0, 0);
                            shield.draw(gl);
                        }
                        gl.glPopMatrix();

                        gl.glTranslatef(ScaleHelper.scaleUniform(50), 0, 0);
                        star.draw(gl);
                        // The extra 2 units leave a small gap after each railing. The second group
                        // draws railing1 twice and then railing2 after a 10-unit gap.
                        gl.glTranslatef(ScaleHelper.scaleUniform(2) + star.getScaledWidth(), 0, 0);
                        points.draw(gl);
                        gl.glTranslatef(ScaleHelper.scaleUniform(213), 0, 0);
                        star.draw(gl);
                        gl.glTranslatef(ScaleHelper.scaleUniform(2) + star.getScaledWidth(), 0, 0);
                        star.draw(gl);
                        gl.glTranslatef(ScaleHelper.scaleUniform(10) + star.getScaledWidth(), 0, 0);
                        points.draw(gl);
                        gl.glPopMatrix();
                        break;


                    case 2:
                        width = bounds.left + 20;
                        height = bounds.bottom + 17;
                        gl.glPushMatrix();
                        gl.glTranslatef(ScaleHelper.scaleUniform(width), ScaleHelper.scaleUniform(height), 0f);
                        gl.glPushMatrix(); {
                            lightning.draw(gl);
                            // The tree is centred on 425 units past the anchor, which is
                            // bounds.left + 445. The pop then returns to the anchor, so cask1
                            // starts at 65.
                            gl.glTranslatef(ScaleHelper.scaleUniform(425) - arrow.getScaledWidth()/2, 0, 0);
                            arrow.draw(gl);
                        }
                        gl.glPopMatrix();
                        gl.glTranslatef(ScaleHelper.scaleUniform(65), 0, 0);
                        bombIcon.draw(gl);
                        gl.glTranslatef(ScaleHelper.scaleUniform(10), 0, 0);
                        comboFrame.draw(gl);
                        // The board lands at 65 + 10 + 410 = 485 units past the anchor.
                        gl.glTranslatef(ScaleHelper.scaleUniform(410), 0, 0);
                        gemOrCrown.draw(gl);
                        gl.glPopMatrix();
                        break;

                    case 3:
                        width = bounds.left;
                        height = bounds.bottom + 17;
                        gl.glPushMatrix();
                        gl.glTranslatef(ScaleHelper.scaleUniform(width), ScaleHelper.scaleUniform(height), 0f);
                        lifeIcon.draw(gl);
                        // Measured from bounds.left: house2 at 0, deadTree1 at 115, house1 at 163,
                        // house3 at 245 and windmill at 370.
                        gl.glTranslatef(ScaleHelper.scaleUniform(115), 0, 0);
                        shield.draw(gl);
                        gl.glTranslatef(ScaleHelper.scaleUniform(48), 0, 0);
                        scoreLabel.draw(gl);
                        gl.glTranslatef(ScaleHelper.scaleUniform(82), 0, 0);
                        scoreBox.draw(gl);
                        gl.glTranslatef(ScaleHelper.scaleUniform(125), 0, 0);
                        progressBar.draw(gl);
                        gl.glPopMatrix();
                        break;
                }
                break;

            case 4:
                // Layer 4 repeats layer 3's assignments and adds flower1, cask3 and deadTree3 for
                // its own layouts.
                arrow = WinterSprites.trees[order % 4];
                bombFrame = WinterSprites.flower2;
                resume = WinterSprites.tree2;
                quit = WinterSprites.tree3;
                arrowChain = WinterSprites.tree1;
                timerIcon = WinterSprites.deadTree2;
                comboFrame = WinterSprites.cask2;
                goal = WinterSprites.flower1;
                bombIcon = WinterSprites.cask1;
                magnet = WinterSprites.cask3;
                slowtime = WinterSprites.deadTree3;
                gemOrCrown = order % 2 == 0 ? WinterSprites.board1 : WinterSprites.board2;
                life0 = WinterSprites.lamp;
                shield = WinterSprites.deadTree1;
                star = WinterSprites.railing1;
                points = WinterSprites.railing2;
                lightning = WinterSprites.tree4;
                scoreLabel = WinterSprites.house1;
                lifeIcon = WinterSprites.house2;
                scoreBox = WinterSprites.house3;
                progressBar = WinterSprites.windmill;

                width = order / 25;
                switch (width) {

                    case 0:
                        width = bounds.left;
                        int height = bounds.bottom + 17;
                        gl.glPushMatrix();
                        gl.glTranslatef(ScaleHelper.scaleUniform(width), ScaleHelper.scaleUniform(height), 0f);
                        gl.glPushMatrix(); {
                            // tree3 is centred on 355 units and the lamp placed at 355 + 25 = 380,
                            // independent of tree3's width. After the pop, cask1 is drawn at the
                            // anchor itself.
                            gl.glTranslatef(ScaleHelper.scaleUniform(355) - quit.getScaledWidth()/2, 0, 0);
                            quit.draw(gl);
                            gl.glTranslatef(ScaleHelper.scaleUniform(25) + quit.getScaledWidth()/2, 0, 0);
                            life0.draw(gl);
                        }
                        gl.glPopMatrix();
                        bombIcon.draw(gl);
                        gl.glTranslatef(ScaleHelper.scaleUniform(13), 0, 0);
                        comboFrame.draw(gl);
                        // cask3 lands at 13 + 365 = 378 and the board at 378 + 273 = 651 units
                        // past bounds.left.
                        gl.glTranslatef(ScaleHelper.scaleUniform(365), 0, 0);
                        magnet.draw(gl);
                        gl.glTranslatef(ScaleHelper.scaleUniform(273), 0, 0);
                        gemOrCrown.draw(gl);
                        gl.glPopMatrix();
                        break;

                    case 1:
                        width = bounds.left + 28;
                        height = bounds.bottom + 17;
                        gl.glPushMatrix();
                        gl.glTranslatef(ScaleHelper.scaleUniform(width), ScaleHelper.scaleUniform(height), 0f);

                        // Measured from the anchor at left + 28: tree4 at 0, tree1 at 90, tree2 at
                        // 220, lamp at 377, tree3 at 437 and flower2 at 612. The pop then returns
                        // to the anchor.
                        gl.glPushMatrix(); {
                            lightning.draw(gl);
                            gl.glTranslatef(ScaleHelper.scaleUniform(90), 0, 0);
                            arrowChain.draw(gl);
                            gl.glTranslatef(ScaleHelper.scaleUniform(130), 0, 0);
                            resume.draw(gl);
                            gl.glTranslatef(ScaleHelper.scaleUniform(157), 0, 0);
                            life0.draw(gl);
                            gl.glTranslatef(ScaleHelper.scaleUniform(60), 0, 0);
                            quit.draw(gl);
                            gl.glTranslatef(ScaleHelper.scaleUniform(175), 0, 0);
                            bombFrame.draw(gl);
                        }
                        gl.glPopMatrix();

                        // Three railing1 sprites sit at 185, 260 and 455 units from the anchor;
                        // this layout draws no railing2.
                        gl.glTranslatef(ScaleHelper.scaleUniform(185), 0, 0);
                        star.draw(gl);
                        gl.glTranslatef(ScaleHelper.scaleUniform(75), 0, 0);
                        star.draw(gl);
                        gl.glTranslatef(ScaleHelper.scaleUniform(195), 0, 0);
                        star.draw(gl);
                        gl.glPopMatrix();
                        break;


                    case 2:
                        width = bounds.left + 45;
                        height = bounds.bottom + 17;
                        gl.glPushMatrix();
                        gl.glTranslatef(ScaleHelper.scaleUniform(width), ScaleHelper.scaleUniform(height), 0f);
                        // house1 is drawn twice, at 0 and 243 units from the anchor, with house2
                        // between them at 153. house3 follows at 328, cask2 at 458 and deadTree1
                        // at 553.
                        scoreLabel.draw(gl);
                        gl.glTranslatef(ScaleHelper.scaleUniform(153), 0, 0);
                        lifeIcon.draw(gl);
                        gl.glTranslatef(ScaleHelper.scaleUniform(90), 0, 0);
                        scoreLabel.draw(gl);
                        gl.glTranslatef(ScaleHelper.scaleUniform(85), 0, 0);
                        scoreBox.draw(gl);
                        gl.glTranslatef(ScaleHelper.scaleUniform(130), 0, 0);
                        comboFrame.draw(gl);
                        gl.glTranslatef(ScaleHelper.scaleUniform(95), 0, 0);
                        shield.draw(gl);
                        gl.glPopMatrix();
                        break;

                    case 3:
                        width = bounds.left;
                        height = bounds.bottom + 17;
                        gl.glPushMatrix();
                        gl.glTranslatef(ScaleHelper.scaleUniform(width), ScaleHelper.scaleUniform(height), 0f);

                        gl.glPushMatrix(); {
                            // The tree is centred on 82 units and tree4 is placed at 82 + 313 =
                            // 395, both measured from bounds.left, before the pop.
                            gl.glTranslatef(ScaleHelper.scaleUniform(82) - arrow.getScaledWidth()/2, 0, 0);
                            arrow.draw(gl);
                            gl.glTranslatef(ScaleHelper.scaleUniform(313) + arrow.getScaledWidth()/2, 0, 0);
                            lightning.draw(gl);
                        }
                        gl.glPopMatrix();

                        // The chain runs from 48: railing1 at 48, deadTree3 at 95, deadTree2 at
                        // 310, cask2 at 455, flower1 at 565, flower2 at 593 and the board at 661.
                        gl.glTranslatef(ScaleHelper.scaleUniform(48), 0, 0);
                        star.draw(gl);
                        gl.glTranslatef(ScaleHelper.scaleUniform(47), 0, 0);
                        slowtime.draw(gl);
                        gl.glTranslatef(ScaleHelper.scaleUniform(215), 0, 0);
                        timerIcon.draw(gl);
                        gl.glTranslatef(ScaleHelper.scaleUniform(145), 0, 0);
                        comboFrame.draw(gl);
                        gl.glTranslatef(ScaleHelper.scaleUniform(110), 0, 0);
                        goal.draw(gl);
                        gl.glTranslatef(ScaleHelper.scaleUniform(28), 0, 0);
                        bombFrame.draw(gl);
                        gl.glTranslatef(ScaleHelper.scaleUniform(68), 0, 0);
                        gemOrCrown.draw(gl);
                        gl.glPopMatrix();
                        break;

                }
            break;
        }

    }


    /**
     * Adds at most one sprite per row, either the snowman or a gem button, at 14 units above
     * bounds.bottom. That is three units lower than the rows in draw. It uses the same order / 25
     * layout index and order % 3 button index as draw. Layer 1, any other layer, and orders of 100
     * or more draw nothing.
     */
    @Override
    public final void drawBack(GL10 gl) {
        switch (layer) {
            case 1:
                break;

            case 2:
                final Sprite gemBag = WinterSprites.snowman;
                final FrameTimer gemButton = WinterSprites.gemButtons[order % 3];

                // Only layouts 2 and 3 have a case here, so layer 2 rows in layouts 0 and 1 get no
                // back sprite.
                final int width = order / 25;
                switch (width) {
                    case 2:
                        final float width2 = bounds.left + 320;
                        final float height = bounds.bottom + 14;
                        gl.glPushMatrix();
                        gl.glTranslatef(ScaleHelper.scaleUniform(width2), ScaleHelper.scaleUniform(height), 0f);
                        gemBag.draw(gl);
                        gl.glPopMatrix();
                        break;

                    case 3:
                        final float width3 = bounds.left + 245;
                        final float height2 = bounds.bottom + 14;
                        gl.glPushMatrix();
                        gl.glTranslatef(ScaleHelper.scaleUniform(width3), ScaleHelper.scaleUniform(height2), 0f);
                        // There is no break here, but this is the last case, so nothing falls
                        // through.
                        gemButton.draw(gl);
                        gl.glPopMatrix();
                }

                break;


            // Layers 3 and 4 share this block. Each layout case switches on layer again: layouts 0
            // and 2 draw only for layer 3, and layouts 1 and 3 only for layer 4.
            case 3:
            case 4:
                final Sprite gemBag3 = WinterSprites.snowman;
                final FrameTimer gemButton3 = WinterSprites.gemButtons[order % 3];

                switch (order / 25) {
                    case 0:

                        switch (layer) {
                            case 3:
                                final float width4 = bounds.left + 190;
                                final float height4 = bounds.bottom + 14;
                                // Worked example: order 7 puts the button at 190 + 7 * 5 = 225
                                // units past bounds.left, and order 24 reaches 310.
                                gl.glPushMatrix();
                                // slides right as order advances within the quarter
                                gl.glTranslatef(ScaleHelper.scaleUniform(width4 + order%25*5), ScaleHelper.scaleUniform(height4), 0f);
                                gemButton3.draw(gl);
                                gl.glPopMatrix();
                        }
                        break;

                    case 1:

                        switch (layer) {
                            case 4:
                                final float width5 = bounds.left + 125;
                                final float height5 = bounds.bottom + 14;
                                gl.glPushMatrix();
                                gl.glTranslatef(ScaleHelper.scaleUniform(width5), ScaleHelper.scaleUniform(height5), 0f);
                                gemButton3.draw(gl);
                                gl.glPopMatrix();
                        }
                        break;

                    case 2:

                        switch (layer) {
                            case 3:
                                final float width6 = bounds.left + 290;
                                final float height6 = bounds.bottom + 14;
                                gl.glPushMatrix();
                                gl.glTranslatef(ScaleHelper.scaleUniform(width6), ScaleHelper.scaleUniform(height6), 0f);
                                // Even orders show gemButtons[order % 3] and odd orders the
                                // snowman. Order 50 draws gemButtons[2]; order 51 draws the
                                // snowman.
                                if (order % 2 == 0) {
                                    gemButton3.draw(gl);
                                } else {
                                    gemBag3.draw(gl);
                                }
                                gl.glPopMatrix();
                        }
                        break;

                    case 3:

                        switch (layer) {
                            case 4:
                                final float width8 = bounds.left + 270;
                                final float height8 = bounds.bottom + 14;
                                gl.glPushMatrix();
                                gl.glTranslatef(ScaleHelper.scaleUniform(width8), ScaleHelper.scaleUniform(height8), 0f);
                                gemButton3.draw(gl);
                                gl.glPopMatrix();
                                break;
                        }
                }

            break;
        }
    }



    /**
     * Draws the foreground sprite 10 units below bounds.bottom, only when order % 3 is 2. That is
     * one order in three: 2, 5, 8 and so on. Its x offset grows with both layer and order, so
     * higher layers spread it further right.
     */
    @Override
    public final void drawFront(GL10 gl) {
        final Sprite crown = WinterSprites.foreground;

        if (order % 3 > 1) {
            // The integer arithmetic runs left to right, so multiplication happens before the
            // division by 100 truncates. Layer 3 with order 50 gives 2 * 189 * 50 / 100 = 189,
            // putting x at left + 202. Layer 2 with order 2 gives 378 / 100 = 3, and layer 1
            // always gives left + 13.
            final int width = bounds.left + 13 + (layer - 1) * 189 * order / 100;
            final int height = bounds.bottom - 10;
            gl.glPushMatrix();
            gl.glTranslatef(ScaleHelper.scaleUniform(width), ScaleHelper.scaleUniform(height), 0f);
            crown.draw(gl);
            gl.glPopMatrix();
        }
    }
}
