/*
 * Places decoration sprites for a HUD layer with OpenGL ES matrix translations: drawBack renders
 * panels, ladders and doors, and draw renders props such as chests, crates, flags and characters.
 * Both choose an arrangement from the inherited layer value and from the phase order / 25, and any
 * other layer or phase draws nothing. Each arrangement pushes the current matrix, translates to a
 * point derived from the inherited bounds, chains relative translations from one sprite to the
 * next, and pops, so the caller's matrix is left as it was. Remainders of order swap sprite
 * variants, hide sprites on some frames, or slide a sprite sideways within a phase. Every sprite
 * is read from SpriteRegistry static fields on each call.
 */
package com.melnovia.mtstc.backdrop;

import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.melnovia.mtstc.sprites.SpriteRegistry;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the decoration sprites for the scene layouts 1 to 4. The frame counter
 * {@code order / 25} picks one of four phases, each showing its own arrangement.
 */
public final class SlotAnimation extends HudLayer {

    /**
     * The body is empty, so nothing is drawn for the front pass.
     */
    @Override public void drawFront(GL10 gl) {

    }

    /**
     * Draws the panel, ladder and door sprites. Every branch pops each matrix it pushes, so the
     * matrix state after return matches the state on entry.
     */
    @Override public void drawBack(GL10 gl) {
        FrameTimer row, col, ladder;
        Sprite door;

        // Only layers 1 to 4 draw anything, and within each layer only the listed phases do. For
        // example, layer 1 draws nothing in phases 0 and 3.
        switch (layer) { case 1:
            row = order % 2 == 0
                    ? SpriteRegistry.rowPanel
                    : SpriteRegistry.colPanel;
            door = SpriteRegistry.door;

            switch (order / 25) { case 1:

                gl.glPushMatrix();
                // The whole sum of bounds plus the offset goes through scaleUniform, so both the
                // layer position and the offset are in the same scaled units.
                gl.glTranslatef(ScaleHelper.scaleUniform(bounds.left + 118),
                                ScaleHelper.scaleUniform(bounds.bottom + 13),
                                0);
                row.draw(gl);
                gl.glPopMatrix();
                break;

              case 2:

                gl.glPushMatrix();
                // The x offset grows by 6 per step of order % 25, so the door slides right through
                // the phase. For order 58 it is 40 + 8 * 6 = 88 past bounds.left.
                gl.glTranslatef(ScaleHelper.scaleUniform(bounds.left + 40 + (order % 25) * 6),
                                ScaleHelper.scaleUniform(bounds.bottom + 3),
                                0);
                // The door is hidden when order is a multiple of 3. Order 57 hides it, while 58
                // draws it.
                if (order % 3 > 0) door.draw(gl);
                gl.glPopMatrix();
                break;

              default:
                break;
            }
            break;

          case 2:
            row = order % 2 == 0
                    ? SpriteRegistry.rowPanel
                    : SpriteRegistry.colPanel;
            ladder = SpriteRegistry.ladder;
            door = SpriteRegistry.door;

            // Phase 2 draws nothing for this layer, because only cases 0, 1 and 3 are handled.
            switch (order / 25) { case 0:

                gl.glPushMatrix();
                gl.glTranslatef(ScaleHelper.scaleUniform(bounds.left + 150),
                                ScaleHelper.scaleUniform(bounds.bottom + 15),
                                0);
                ladder.draw(gl);
                gl.glPopMatrix();
                break;

              case 1:

                gl.glPushMatrix();
                // The slide here is 4 per step. At order 30 the phase is 1 and the first door sits
                // at 100 + 5 * 4 = 120.
                gl.glTranslatef(ScaleHelper.scaleUniform(bounds.left + 100 + (order % 25) * 4),
                                ScaleHelper.scaleUniform(bounds.bottom + 7),
                                0);
                door.draw(gl);

                // The translation is relative to the first door, so the second door lands 125 to
                // the right and 15 lower, and it moves along with the first one.
                gl.glTranslatef(ScaleHelper.scaleUniform(125), -ScaleHelper.scaleUniform(15), 0);
                door.draw(gl);
                gl.glPopMatrix();
                break;

              case 3:

                gl.glPushMatrix();
                // In phase 3, order % 25 runs from 0 to 24, so the row slides from offset 30 to 30
                // + 24 * 10 = 270.
                gl.glTranslatef(ScaleHelper.scaleUniform(bounds.left + 30 + (order % 25) * 10),
                                ScaleHelper.scaleUniform(bounds.bottom + 13),
                                0);
                // The row is drawn only when order % 4 is 2 or 3, which is two frames out of every
                // four. Order 83 draws it and order 80 does not.
                if (order % 4 > 1) row.draw(gl);
                gl.glPopMatrix();
                break;

              default:
                break;
            }
            break;

          case 3:
            row = order % 2 == 0
                    ? SpriteRegistry.rowPanel
                    : SpriteRegistry.colPanel;
            ladder = SpriteRegistry.ladder;
            door = SpriteRegistry.door;

            switch (order / 25) { case 1:

                gl.glPushMatrix();
                gl.glTranslatef(ScaleHelper.scaleUniform(bounds.left + 75),
                                ScaleHelper.scaleUniform(bounds.bottom - 8),
                                0);
                // The three doors end up at (0, 0), (75, 10) and (305, -5) relative to this first
                // translation, because each translate adds to the one before it.
                door.draw(gl);

                gl.glTranslatef(ScaleHelper.scaleUniform(75), ScaleHelper.scaleUniform(10), 0);
                door.draw(gl);

                gl.glTranslatef(ScaleHelper.scaleUniform(230), -ScaleHelper.scaleUniform(15), 0);
                door.draw(gl);
                gl.glPopMatrix();
                break;

              case 3:

                gl.glPushMatrix();
                gl.glTranslatef(ScaleHelper.scaleUniform(bounds.left + 146),
                                ScaleHelper.scaleUniform(bounds.bottom + 15),
                                0);
                // In phase 3 (order 75 to 99), order 77 draws both the row and the ladder, since
                // 77 % 3 = 2 and 77 % 5 = 2. Order 75 draws neither.
                if (order % 3 > 0) {

                    // The nested push keeps the 156 upward shift from carrying over into the
                    // ladder's position below.
                    gl.glPushMatrix();
                    gl.glTranslatef(0, ScaleHelper.scaleUniform(156), 0);
                    row.draw(gl);
                    gl.glPopMatrix();
                }

                if (order % 5 > 1) {

                    // This shift is not undone before the outer pop, which is harmless only
                    // because nothing is drawn after the ladder.
                    gl.glTranslatef(ScaleHelper.scaleUniform(165), 0, 0);
                    ladder.draw(gl);
                }
                gl.glPopMatrix();
                break;

              default:
                break;
            }
            break;

          case 4:
            // Unlike the other layers, both panels are used here at once, with no parity choice
            // between them.
            row = SpriteRegistry.rowPanel;
            col = SpriteRegistry.colPanel;
            ladder = SpriteRegistry.ladder;
            door = SpriteRegistry.door;

            switch (order / 25) { case 2:

                gl.glPushMatrix();
                // This is the same three-door arrangement as layer 3 phase 1, but it is drawn one
                // phase later.
                gl.glTranslatef(ScaleHelper.scaleUniform(bounds.left + 75),
                                ScaleHelper.scaleUniform(bounds.bottom - 8),
                                0);
                door.draw(gl);

                gl.glTranslatef(ScaleHelper.scaleUniform(75), ScaleHelper.scaleUniform(10), 0);
                door.draw(gl);

                gl.glTranslatef(ScaleHelper.scaleUniform(230), -ScaleHelper.scaleUniform(15), 0);
                door.draw(gl);
                gl.glPopMatrix();
                break;

              case 3:

                gl.glPushMatrix();
                gl.glTranslatef(ScaleHelper.scaleUniform(bounds.left + 140),
                                ScaleHelper.scaleUniform(bounds.bottom + 15), 0);
                // Relative to the base, the column panel sits at 0, the row panel at 55 and the
                // ladder at 55 + 275 = 330.
                col.draw(gl);

                gl.glTranslatef(ScaleHelper.scaleUniform(55), 0, 0);
                row.draw(gl);

                gl.glTranslatef(ScaleHelper.scaleUniform(275), 0, 0);
                ladder.draw(gl);
                gl.glPopMatrix();
                break;

              default:
                break;
            }
            break;

          default:
            break;
        }
    }


    /**
     * Draws the prop sprites. As in drawBack, each pushed matrix is popped before the method
     * returns, and phases outside 0 to 3 draw nothing.
     */
    @Override public void draw(GL10 gl) {
        int x, y;

        switch (layer) { case 1: {
            // A multiple of 3 gives the barrel. For example, order 30 shows the barrel and order
            // 31 shows the chest.
            Sprite container = order % 3 == 0
                    ? SpriteRegistry.barrel
                    : SpriteRegistry.chest;
            Sprite keyOrLock = order % 2 == 0
                    ? SpriteRegistry.key
                    : SpriteRegistry.lock;
            Sprite flag = SpriteRegistry.flag;
            // The platform variant is chosen by order % 3, which gives indices 0, 1 or 2 for
            // non-negative order.
            Sprite platform = SpriteRegistry.platforms[order % 3];
            Sprite lampOrSign = order % 2 == 0
                    ? SpriteRegistry.lamp
                    : SpriteRegistry.sign;
            Sprite wall = SpriteRegistry.wall;

            switch (order / 25) {
              case 0:
                x = bounds.left + 3;
                y = bounds.bottom + 19;

                gl.glPushMatrix();
                gl.glTranslatef(ScaleHelper.scaleUniform(x), ScaleHelper.scaleUniform(y), 0);
                container.draw(gl);

                gl.glPopMatrix();
                break;

              case 1:
                x = bounds.left + 10;
                y = bounds.bottom + 19;

                gl.glPushMatrix();
                gl.glTranslatef(ScaleHelper.scaleUniform(x), ScaleHelper.scaleUniform(y), 0);
                keyOrLock.draw(gl);

                gl.glTranslatef(ScaleHelper.scaleUniform(155), 0, 0);
                flag.draw(gl);
                gl.glPopMatrix();
                break;

              case 2:
                x = bounds.left + 125;
                y = bounds.bottom + 19;

                gl.glPushMatrix();
                // Half the platform's scaled width is taken off, so the platform is centred on x
                // rather than starting at x. The width is subtracted after scaling because
                // getScaledWidth already returns a scaled value.
                gl.glTranslatef(ScaleHelper.scaleUniform(x) - platform.getScaledWidth() / 2, ScaleHelper.scaleUniform(y), 0);
                platform.draw(gl);

                gl.glPopMatrix();
                break;

              case 3:
                x = bounds.left + 20;
                y = bounds.bottom + 19;

                gl.glPushMatrix();
                gl.glTranslatef(ScaleHelper.scaleUniform(x), ScaleHelper.scaleUniform(y), 0);
                lampOrSign.draw(gl);

                // Relative to x, the wall sits 115 to the right of the lamp or sign.
                gl.glTranslatef(ScaleHelper.scaleUniform(115), 0, 0);
                wall.draw(gl);
                gl.glPopMatrix();
                break;

              default:
                break;
            }
            break;
          }

          case 2: {
            Sprite chest = SpriteRegistry.chest;
            Sprite barrel = SpriteRegistry.barrel;
            Sprite crate = SpriteRegistry.crate;
            Sprite cell = SpriteRegistry.cells[order % 3];
            Sprite lock = SpriteRegistry.lock;
            Sprite flag = SpriteRegistry.flag;
            Sprite platform = SpriteRegistry.platforms[order % 3];
            // The name does not match every case: on even order this holds the background sprite,
            // and on odd order it holds the ground sprite.
            Sprite ground = order % 2 == 0
                    ? SpriteRegistry.background
                    : SpriteRegistry.ground;
            Sprite lamp = SpriteRegistry.lamp;
            Sprite sign = SpriteRegistry.sign;
            Sprite wall = SpriteRegistry.wall;

            switch (order / 25) {
              case 0:
                x = bounds.left - 10;
                y = bounds.bottom + 19;

                gl.glPushMatrix();
                gl.glTranslatef(ScaleHelper.scaleUniform(x), ScaleHelper.scaleUniform(y), 0);
                // Even order draws the chest and odd order draws the crate in the same spot.
                if (order % 2 == 0) {
                    chest.draw(gl);
                } else {
                    crate.draw(gl);
                }

                // The cell is centred 205 from the first sprite. Adding its full width afterwards
                // puts the wall at 205 + w/2, where w is the cell's scaled width.
                gl.glTranslatef(ScaleHelper.scaleUniform(205) - cell.getScaledWidth() / 2, 0, 0);
                cell.draw(gl);
                gl.glTranslatef(cell.getScaledWidth(), 0, 0);

                wall.draw(gl);
                gl.glPopMatrix();
                break;

              case 1:
                x = bounds.left;
                y = bounds.bottom + 19;

                gl.glPushMatrix();
                gl.glTranslatef(ScaleHelper.scaleUniform(x), ScaleHelper.scaleUniform(y), 0);
                chest.draw(gl);

                // The -w/2 here and the +w/2 on the next translate cancel out. The platform is
                // centred at 255, and the flag lands at exactly 255 + 80 = 335, whatever the width
                // of the platform variant.
                gl.glTranslatef(ScaleHelper.scaleUniform(255) - platform.getScaledWidth() / 2, 0, 0);
                platform.draw(gl);
                gl.glTranslatef(ScaleHelper.scaleUniform(80) + platform.getScaledWidth() / 2, 0, 0);
                flag.draw(gl);
                gl.glPopMatrix();
                break;

              case 2:
                x = bounds.left;
                y = bounds.bottom + 19;

                gl.glPushMatrix();
                gl.glTranslatef(ScaleHelper.scaleUniform(x), ScaleHelper.scaleUniform(y), 0);
                ground.draw(gl);

                // The positions accumulate, so the lamp is at 170, the lock at 250 and the sign at
                // 300 from the base.
                gl.glTranslatef(ScaleHelper.scaleUniform(170), 0, 0);
                lamp.draw(gl);

                gl.glTranslatef(ScaleHelper.scaleUniform(80), 0, 0);
                lock.draw(gl);
                gl.glTranslatef(ScaleHelper.scaleUniform(50), 0, 0);
                sign.draw(gl);
                gl.glPopMatrix();
                break;

              case 3:
                x = bounds.left + 10;
                y = bounds.bottom + 19;

                gl.glPushMatrix();
                gl.glTranslatef(ScaleHelper.scaleUniform(x), ScaleHelper.scaleUniform(y), 0);
                // The inner push lets the chest and the barrel, which sits at 225, be placed
                // without moving the base. The crates that follow are measured from the base
                // again.
                gl.glPushMatrix();
                chest.draw(gl);

                gl.glTranslatef(ScaleHelper.scaleUniform(225), 0, 0);
                barrel.draw(gl);
                gl.glPopMatrix();

                // The crates land at -26, 106 and 238 from the base, spaced 132 apart.
                gl.glTranslatef(-ScaleHelper.scaleUniform(26), 0, 0);
                crate.draw(gl);
                gl.glTranslatef(ScaleHelper.scaleUniform(132), 0, 0);
                crate.draw(gl);
                gl.glTranslatef(ScaleHelper.scaleUniform(132), 0, 0);
                crate.draw(gl);
                gl.glPopMatrix();
                break;

              default:
                break;
            }
            break;
          }


          case 3: {
            Sprite chest = SpriteRegistry.chest;
            Sprite barrel = SpriteRegistry.barrel;
            Sprite crate = SpriteRegistry.crate;
            Sprite[] cells = SpriteRegistry.cells;
            int frame = order;
            Sprite hero = SpriteRegistry.hero;
            Sprite enemy = SpriteRegistry.enemy;
            FrameTimer panel = order % 2 == 0
                    ? SpriteRegistry.rowPanel
                    : SpriteRegistry.colPanel;
            Sprite lock = SpriteRegistry.lock;
            Sprite flag = SpriteRegistry.flag;
            Sprite platform = SpriteRegistry.platforms[order % 3];
            Sprite spring = SpriteRegistry.spring;
            Sprite spikes = SpriteRegistry.spikes;
            // These blocks only declare locals scoped to their own branch, so they have no effect
            // on what is drawn.
            if (order % 2 == 0) {
                Sprite background = SpriteRegistry.background;
            } else {
                Sprite ground = SpriteRegistry.ground;
            }
            Sprite lamp = SpriteRegistry.lamp;
            Sprite sign = SpriteRegistry.sign;
            Sprite wall = SpriteRegistry.wall;

            switch (order / 25) {
              case 0:
                x = bounds.left - 15;
                y = bounds.bottom + 19;

                gl.glPushMatrix();
                gl.glTranslatef(ScaleHelper.scaleUniform(x), ScaleHelper.scaleUniform(y), 0);
                // Inside this push the hero is at 0, the crate at 205, the enemy at 322 and the
                // flag at 492. After the pop, the panel is placed at (43, 152) from the base
                // instead.
                gl.glPushMatrix();
                hero.draw(gl);

                gl.glTranslatef(ScaleHelper.scaleUniform(205), 0, 0);
                crate.draw(gl);
                gl.glTranslatef(ScaleHelper.scaleUniform(117), 0, 0);
                enemy.draw(gl);

                gl.glTranslatef(ScaleHelper.scaleUniform(170), 0, 0);
                flag.draw(gl);

                gl.glPopMatrix();
                gl.glTranslatef(ScaleHelper.scaleUniform(43), ScaleHelper.scaleUniform(152), 0);
                panel.draw(gl);
                gl.glPopMatrix();
                break;

              case 1:
                x = bounds.left + 10;
                y = bounds.bottom + 19;

                gl.glPushMatrix();
                gl.glTranslatef(ScaleHelper.scaleUniform(x), ScaleHelper.scaleUniform(y), 0);
                // The spring is at 0 and the spikes are at 255. After the pop, the four crates go
                // at -10, 122, 254 and 386, so the row starts just left of the spring.
                gl.glPushMatrix();
                spring.draw(gl);

                gl.glTranslatef(ScaleHelper.scaleUniform(255), 0, 0);
                spikes.draw(gl);
                gl.glPopMatrix();

                gl.glTranslatef(-ScaleHelper.scaleUniform(10), 0, 0);
                crate.draw(gl);
                gl.glTranslatef(ScaleHelper.scaleUniform(132), 0, 0);
                crate.draw(gl);
                gl.glTranslatef(ScaleHelper.scaleUniform(132), 0, 0);
                crate.draw(gl);
                gl.glTranslatef(ScaleHelper.scaleUniform(132), 0, 0);
                crate.draw(gl);
                gl.glPopMatrix();
                break;

              case 2:
                x = bounds.left + 35;
                y = bounds.bottom + 19;

                gl.glPushMatrix();
                gl.glTranslatef(ScaleHelper.scaleUniform(x), ScaleHelper.scaleUniform(y), 0);
                flag.draw(gl);
                gl.glTranslatef(ScaleHelper.scaleUniform(70), 0, 0);
                chest.draw(gl);
                gl.glTranslatef(ScaleHelper.scaleUniform(235), 0, 0);
                lock.draw(gl);

                // The platform is centred 130 past the lock. That is 35 + 70 + 235 + 130 = 470
                // past bounds.left before the half-width correction.
                gl.glTranslatef(ScaleHelper.scaleUniform(130) - platform.getScaledWidth() / 2, 0, 0);
                platform.draw(gl);
                gl.glPopMatrix();
                break;

              case 3:
                x = bounds.left + 60;
                y = bounds.bottom + 19;

                gl.glPushMatrix();
                gl.glTranslatef(ScaleHelper.scaleUniform(x), ScaleHelper.scaleUniform(y), 0);
                lock.draw(gl);

                // Relative to bounds.left, the lock is at 60, the hero at 100, the barrel at 355
                // and the wall at 445.
                gl.glTranslatef(ScaleHelper.scaleUniform(40), 0, 0);
                hero.draw(gl);

                gl.glTranslatef(ScaleHelper.scaleUniform(255), 0, 0);
                barrel.draw(gl);

                gl.glTranslatef(ScaleHelper.scaleUniform(90), 0, 0);
                wall.draw(gl);
                gl.glPopMatrix();
                break;

              default:
                break;
            }
            break;
          }


          case 4: {
            Sprite chest = SpriteRegistry.chest;
            Sprite barrel = SpriteRegistry.barrel;
            Sprite crate = SpriteRegistry.crate;
            Sprite[] cells = SpriteRegistry.cells;
            int frame = order;
            Sprite hero = SpriteRegistry.hero;
            Sprite enemy = SpriteRegistry.enemy;
            Sprite foe = SpriteRegistry.foe;
            if (order % 2 == 0) {
                FrameTimer rowPanel = SpriteRegistry.rowPanel;
            } else {
                FrameTimer colPanel = SpriteRegistry.colPanel;
            }
            FrameTimer ladder = SpriteRegistry.ladder;
            Sprite lock = SpriteRegistry.lock;
            Sprite key = SpriteRegistry.key;
            Sprite flag = SpriteRegistry.flag;
            Sprite[] platforms = SpriteRegistry.platforms;
            int frameCopy = order;
            Sprite spring = SpriteRegistry.spring;
            Sprite fan = SpriteRegistry.fan;
            Sprite spikes = SpriteRegistry.spikes;
            Sprite background = SpriteRegistry.background;
            Sprite ground = SpriteRegistry.ground;
            Sprite lamp = SpriteRegistry.lamp;
            Sprite sign = SpriteRegistry.sign;
            Sprite wall = SpriteRegistry.wall;

            switch (order / 25) {
              case 0:
                x = bounds.left + 40;
                y = bounds.bottom + 19;

                gl.glPushMatrix();
                gl.glTranslatef(ScaleHelper.scaleUniform(x), ScaleHelper.scaleUniform(y), 0);
                // Inside the push the sign is at 0 and the chests are at 110 and 420. After the
                // pop, the ladder is raised 27 and shifted 5 left.
                gl.glPushMatrix();
                sign.draw(gl);

                gl.glTranslatef(ScaleHelper.scaleUniform(110), 0, 0);
                chest.draw(gl);
                gl.glTranslatef(ScaleHelper.scaleUniform(310), 0, 0);
                chest.draw(gl);
                gl.glPopMatrix();

                gl.glTranslatef(-ScaleHelper.scaleUniform(5), ScaleHelper.scaleUniform(27), 0);
                ladder.draw(gl);
                // The -27 undoes the ladder's lift, so the crates and background stand on the base
                // line again, at 85, 217, 322 and 437 from the base.
                gl.glTranslatef(ScaleHelper.scaleUniform(90), -ScaleHelper.scaleUniform(27), 0);
                crate.draw(gl);
                gl.glTranslatef(ScaleHelper.scaleUniform(132), 0, 0);
                crate.draw(gl);
                gl.glTranslatef(ScaleHelper.scaleUniform(105), 0, 0);
                background.draw(gl);
                gl.glTranslatef(ScaleHelper.scaleUniform(115), 0, 0);
                crate.draw(gl);
                gl.glPopMatrix();
                break;

              case 1:
                x = bounds.left + 155;
                y = bounds.bottom + 19;

                gl.glPushMatrix();
                gl.glTranslatef(ScaleHelper.scaleUniform(x), ScaleHelper.scaleUniform(y), 0);
                // From bounds.left the barrel is at 155, the chest at 295 and the wall at 590.
                barrel.draw(gl);

                gl.glTranslatef(ScaleHelper.scaleUniform(140), 0, 0);
                chest.draw(gl);
                gl.glTranslatef(ScaleHelper.scaleUniform(295), 0, 0);
                wall.draw(gl);
                gl.glPopMatrix();
                break;

              case 2:
                x = bounds.left;
                y = bounds.bottom + 19;

                gl.glPushMatrix();
                gl.glTranslatef(ScaleHelper.scaleUniform(x), ScaleHelper.scaleUniform(y), 0);
                // The positions accumulate left to right: fan 0, crate 100, spikes 160, lock 240,
                // crate 395, spring 475 and flag 655 from bounds.left.
                fan.draw(gl);
                gl.glTranslatef(ScaleHelper.scaleUniform(100), 0, 0);
                crate.draw(gl);
                gl.glTranslatef(ScaleHelper.scaleUniform(60), 0, 0);
                spikes.draw(gl);
                gl.glTranslatef(ScaleHelper.scaleUniform(80), 0, 0);
                lock.draw(gl);
                gl.glTranslatef(ScaleHelper.scaleUniform(155), 0, 0);
                crate.draw(gl);
                gl.glTranslatef(ScaleHelper.scaleUniform(80), 0, 0);
                spring.draw(gl);
                gl.glTranslatef(ScaleHelper.scaleUniform(180), 0, 0);
                flag.draw(gl);
                gl.glPopMatrix();
                break;

              case 3:
                x = bounds.left - 5;
                y = bounds.bottom + 19;

                gl.glPushMatrix();
                gl.glTranslatef(ScaleHelper.scaleUniform(x), ScaleHelper.scaleUniform(y), 0);
                ground.draw(gl);

                gl.glTranslatef(ScaleHelper.scaleUniform(128), 0, 0);
                crate.draw(gl);

                // The chain jumps right to the key at 568 and then walks back left with negative
                // steps. This places the enemy at 433, the foe at 333 and the last crate at 253,
                // all relative to the ground sprite.
                gl.glTranslatef(ScaleHelper.scaleUniform(440), 0, 0);
                key.draw(gl);

                gl.glTranslatef(-ScaleHelper.scaleUniform(135), 0, 0);
                enemy.draw(gl);
                gl.glTranslatef(-ScaleHelper.scaleUniform(100), 0, 0);
                foe.draw(gl);
                gl.glTranslatef(-ScaleHelper.scaleUniform(80), 0, 0);
                crate.draw(gl);
                gl.glPopMatrix();
                break;

              default:
                break;
            }
            break;
          }

            default:
                break;
        }
    }
}
