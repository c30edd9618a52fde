/*
 * Scrolls a list of booster slots by dragging, carries on with momentum after release, and fades
 * in a scroll indicator while the list moves. update rebuilds the visible list and the scroll
 * limit. handleTouch holds a drag as a temporary dragDelta on top of the committed scrollOffset,
 * and step applies momentum, clamps the offset and drives the fade. draw shifts every slot by
 * scrollOffset plus dragDelta, so the list follows the finger before the drag is committed on
 * release.
 */
package com.melnovia.mtstc.booster;

import android.view.MotionEvent;

import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.app.scale.ScaleMode;
import com.app.ui.TouchInput;
import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.GameTextures;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Scrollable item list with drag-to-scroll physics.
 */
public final class ScrollList extends Page {

    private ArrayList<BoosterSlot> items;
    /**
     * Entries 0 and 1 stand alone; each later group of three, starting at 2 + 3i, holds
     * BoosterSlot(i, 0) to BoosterSlot(i, 2).
     */
    private BoosterSlot[] entries;
    private Sprite scrollTrack;
    private Sprite scrollThumb;

    @Override
    public final void draw(GL10 gl) {
        super.draw(gl);

        // Frame
        gl.glPushMatrix();
        gl.glTranslatef(ScaleHelper.scaleWidth(378), ScaleHelper.scaleHeight(205), 0);
        gl.glTranslatef(
                -frame.getScaledWidth() / 2,
                -frame.getScaledHeight() / 2, 0);
        frame.draw(gl);
        gl.glPopMatrix();

        // List items with scroll offset
        gl.glPushMatrix();
        gl.glTranslatef(
                ScaleHelper.scaleWidth(15),
                ScaleHelper.scaleHeight(400) + scrollOffset + dragDelta, 0);

        for (int i = 0; i < items.size(); i++) {
            BoosterSlot slot = items.get(i);
            slot.draw(gl);
        }
        gl.glPopMatrix();

        // Scroll indicator
        gl.glPushMatrix();
        gl.glColor4f(fade, fade, fade, fade);

        gl.glTranslatef(
                ScaleHelper.scaleWidth(770) - scrollTrack.getScaledWidth() / 2,
                ScaleHelper.scaleHeight(383) - scrollTrack.getScaledHeight(), 0);
        scrollTrack.draw(gl);

        // Progress 0 offsets the thumb by the whole thumbRange and progress 1 leaves it at the
        // track's origin, so the thumb crosses the track as the list scrolls.
        gl.glTranslatef(
                scrollTrack.getScaledWidth() / 2 - scrollThumb.getScaledWidth() / 2,
                thumbRange * (1f - progress), 0);
        scrollThumb.draw(gl);

        gl.glColor4f(1, 1, 1, 1);
        gl.glPopMatrix();
    }

    @Override
    public final boolean handleTouch(TouchInput event) {
        switch (event.getActionMasked()) {

        case MotionEvent.ACTION_DOWN:
            // Only touches above scaled height 405 start a drag; other touches are ignored until
            // the next down.
            if (event.getY(0) < ScaleHelper.scaleHeight(405)) {
                dragging = true;
                touchStartY = event.getY(0);
                lastTouchY = touchStartY;
                lastTouchTime = System.currentTimeMillis();
                touchTime = lastTouchTime;
                velocity = 0;
            }
            break;

        case MotionEvent.ACTION_MOVE:
            if (dragging) {
                touchTime = System.currentTimeMillis();
                // Measured from the down position, not summed from moves. The branches below keep
                // scrollOffset + dragDelta within 0 to maxScroll.
                float delta = event.getY(0) - touchStartY;

                // Clamp scroll
                if (scrollOffset + delta < 0) {
                    dragDelta = -scrollOffset;
                } else if (scrollOffset + delta > maxScroll) {
                    dragDelta = maxScroll - scrollOffset;
                } else {
                    dragDelta = delta;
                }

                // Speed in units per second between the last two moves; moves in the same
                // millisecond count as 1 ms apart.
                velocity = 1000f * (event.getY(0) - lastTouchY) / Math.max(1, touchTime - lastTouchTime);

                if (Math.abs(velocity) > 1000)
                    velocity = 1000 * velocity / Math.abs(velocity);

                lastTouchY = event.getY(0);
                lastTouchTime = touchTime;
            }
            break;

        case MotionEvent.ACTION_UP:
            if (dragging) {
                // Velocity is left as it was, so step carries the list on with momentum after
                // release.
                scrollOffset += dragDelta;
                dragDelta = 0;
            }

            dragging = false;
            break;
        }
        return false;
    }

    private final float SCROLL_SPEED = 95;
    private final float FADE_DURATION = 300;

    private boolean dragging;
    private Sprite frame;

    private float lastTouchY;
    private long lastTouchTime;

    private float velocity;
    private long touchTime;
    private float touchStartY;

    private float maxScroll;
    private float scrollOffset;
    private float dragDelta;
    private float fade;
    private float progress;
    private float thumbRange;

    @Override
    public final void step() {

        progress = (scrollOffset + dragDelta) / maxScroll;

        if (velocity == 0 && !dragging) {
            // Fade falls to 0 over a total frame delta of 300 while the list is still, and rises
            // to 1 over the same span while it moves or is held.
            fade += -GameRenderer.getDelta() / FADE_DURATION;
            if (fade <= 0)
                fade = 0;
        } else {
            fade += GameRenderer.getDelta() / FADE_DURATION;
            if (fade >= 1)
                fade = 1;
        }

        // While dragging, momentum and clamping wait for release. Otherwise speed drops by the
        // frame delta each step, so 1000 falls to 984 with a delta of 16, and any speed at or
        // below 30 stops at once.
        if (dragging)
            return;

        // Decelerate
        if (Math.abs(velocity) > 30f)
            velocity -= velocity * GameRenderer.getDelta() / Math.abs(velocity);
        else
            velocity = 0;

        // Velocity is per second and the frame delta counts thousandths of it, hence the division
        // by 1000.
        scrollOffset += velocity * GameRenderer.getDelta() / 1000;

        // Hitting either end also stops momentum.
        if (scrollOffset < 0) {
            scrollOffset = 0;
            velocity = 0;
        } else if (scrollOffset > maxScroll) {
            scrollOffset = maxScroll;
            velocity = 0;
        }
    }

    public ScrollList(GameTextures res) {
        super(res);
        BoosterSlot.init(res);

        items = new ArrayList<>();
        frame = new Sprite(res, 388, ScaleMode.KeepRatio);
        scrollTrack = new Sprite(res, 123, ScaleMode.KeepRatio);
        scrollThumb = new Sprite(res, 124, ScaleMode.KeepRatio);
        entries = new BoosterSlot[32];
        entries[0] = new BoosterSlot(10, 0);
        entries[1] = new BoosterSlot(11, 0);
        int slot = 2;
        for (int i = 0; i < 10; i++) {
            entries[slot++] = new BoosterSlot(i, 0);
            entries[slot++] = new BoosterSlot(i, 1);
            entries[slot++] = new BoosterSlot(i, 2);
        }

        // The distance the thumb can travel inside the track.
        thumbRange = scrollTrack.getScaledHeight() - scrollThumb.getScaledHeight();
    }

    @Override
    public final void update() {
        items.clear();
        items.add(entries[0].select(0));
        items.add(entries[1].select(1));

        int slot = 2;
        for (int i = 0; i < 10; i++) {
            // Each group adds its entries in order and stops after the first one that is not
            // maxed, so a group shows one to three entries.
            for (int j = 0; j < 3; j++) {
                entries[i * 3 + 2 + j].select(slot);
                items.add(entries[i * 3 + 2 + j]);
                slot++;
                if (!entries[i * 3 + 2 + j].isMaxed())
                    break;
            }
        }

        // Hides the indicator until movement fades it back in.
        fade = 0;
        // slot now equals items.size(). If no entry is maxed, slot is 12, 12 − 7 = 5, and integer
        // division gives 2, so maxScroll is the scaled height of 190. With every entry maxed, slot
        // is 32 and the scaled height is 1140.
        slot -= 7;
        maxScroll = ScaleHelper.scaleHeight((slot / 2) * SCROLL_SPEED);
    }
}
