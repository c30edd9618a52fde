/*
 * Wraps a fake GL in a dynamic proxy that records each texture name when it is uploaded and when
 * it is deleted, then checks through GameTextures which units stay loaded after each reload
 * request. A name counts as uploaded when glTexParameterx sets the minification filter while it is
 * bound, the first parameter call TextureUnit.loadTexture makes after binding. Each test starts
 * from a fresh GameTextures built for the 480 set.
 */
package com.app.gl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.app.core.AppContext;
import com.melnovia.mtstc.GameTextures;

import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Builds the game's unit table from the placeholder assets and loads texture sets through
 * SceneGroup as the renderer does, watching which texture names get uploaded and deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TextureSetTest {

    private final Set<Integer> uploaded = new HashSet<>();
    private final Set<Integer> deleted = new HashSet<>();
    private GL10 gl;
    private GameTextures textures;

    @Before
    public void setUp() {
        AppContext.init(Robolectric.buildActivity(Activity.class).setup().get());
        GL10 fake = FakeGL.create();
        // A one-element array, so the lambda can update the currently bound name.
        int[] bound = { 0 };
        gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
                (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.equals("glBindTexture"))
                        bound[0] = (Integer) args[1];
                    else if (name.equals("glTexParameterx") && (Integer) args[1] == GL10.GL_TEXTURE_MIN_FILTER)
                        uploaded.add(bound[0]);
                    else if (name.equals("glDeleteTextures"))
                        deleted.add(((int[]) args[1])[(Integer) args[2]]);
                    // Every call still reaches the fake, so return values and side effects come
                    // from it.
                    return method.invoke(fake, args);
                });
        // useLowRes is static and one test sets it to true, so it is reset before each test builds
        // its table.
        SceneGroup.useLowRes = false;
        textures = new GameTextures();
    }

    private void finishLoading() {
        // Runs incremental frames until the set is ready; the limit turns a loader that never
        // finishes into a failure rather than a hang.
        for (int frame = 0; frame < 10000 && !textures.isReady(); frame++)
            textures.drawIncremental(gl);
        assertTrue(textures.isReady());
    }

    private boolean loaded(int index) {
        int id = textures.getUnit(index).getTextureId();
        // Neither set is ever cleared, so once a name is deleted it counts as not loaded even if
        // it is uploaded again.
        return uploaded.contains(id) && !deleted.contains(id);
    }

    @Test
    public void coverSetLoadsEveryCoreAndMenuUnitWithItsFrame() {
        for (int i = 0; i < textures.units.length; i++) {
            Unit unit = textures.getUnit(i);
            if (unit == EmptyUnit.INSTANCE)
                continue;
            float[] uv = unit.getUvs();
            assertTrue("size of unit " + i, unit.getFloatHeight() > 0 && unit.getFloatWidth() > 0);
            // Every real unit must have a positive frame in UV space that does not start below
            // zero.
            assertTrue("frame of unit " + i, uv[4] > uv[0] && uv[3] > uv[1] && uv[0] >= 0 && uv[1] >= 0);
        }
        textures.loadTextures(gl);
        textures.requestReload(2);
        assertFalse(textures.isReady());
        finishLoading();
        for (int i = 0; i < textures.units.length; i++) {
            int kind = textures.getUnit(i).getKind();
            if (textures.getUnit(i) != EmptyUnit.INSTANCE)
                assertEquals("unit " + i + " of kind " + kind, kind == 0 || kind == 2, loaded(i));
        }
    }

    @Test
    public void lowResSetGivesTheSameLayoutFromHalfSizeFiles() {
        int count = textures.units.length;
        // The kind goes in the third slot, so one array comparison checks both size and kind.
        float[][] sizes = new float[count][];
        for (int i = 0; i < count; i++) {
            Unit unit = textures.getUnit(i);
            sizes[i] = new float[] { unit.getFloatWidth(), unit.getFloatHeight(), unit.getKind() };
        }
        // "coin.png" sits in the always sheet; its UVs are its plist rect over the sheet size.
        ImageUnit coin = null;
        for (Unit unit : textures.units)
            if (unit instanceof ImageUnit && ((ImageUnit) unit).name.equals("coin.png"))
                coin = (ImageUnit) unit;
        float[] uvs = coin.getUvs();
        // In the low-res set, plist rects and sheet size both halve, so the coin's UV ratios must
        // match the 480 set within 0.0001.
        SceneGroup.useLowRes = true;
        textures = new GameTextures();
        for (int i = 0; i < count; i++) {
            Unit unit = textures.getUnit(i);
            assertArrayEquals("unit " + i, sizes[i],
                    new float[] { unit.getFloatWidth(), unit.getFloatHeight(), unit.getKind() }, 0.01f);
        }
        textures.loadTextures(gl);
        textures.requestReload(6);
        finishLoading();
        for (Unit unit : textures.units)
            if (unit instanceof ImageUnit && ((ImageUnit) unit).name.equals("coin.png"))
                assertArrayEquals(uvs, unit.getUvs(), 0.0001f);
    }

    @Test
    public void switchingSetsFreesOnlyTheKindsThatGo() {
        textures.loadTextures(gl);
        textures.requestReload(3);
        finishLoading();
        int spring = indexOf("spring_tree1.png"), summer = indexOf("summer_tree1.png");
        int core = indexOf("coin.png"), menu = indexOf("button_back_up.png");
        assertTrue(loaded(spring) && loaded(core) && !loaded(summer));
        // Lazy kinds load on first draw: 240 is kind 1, 166/167 kind 7 alternatives, 293 kind 8.
        textures.getUnit(240).loadTexture(gl);
        textures.getUnit(166).loadTexture(gl);
        textures.getUnit(293).loadTexture(gl);
        textures.getUnit(menu).loadTexture(gl);
        textures.getUnit(167).loadTexture(gl);
        // Loading 167 freed 166, its alternative.
        assertTrue(loaded(167) && !loaded(166));

        textures.requestReload(4);
        assertFalse(textures.isReady());
        finishLoading();
        // Switching from set 3 to set 4 keeps the core, menu and kind-8 units and drops the
        // spring, kind-1 and kind-7 units.
        assertTrue(loaded(summer) && loaded(core) && loaded(menu) && loaded(293));
        assertFalse(loaded(spring) || loaded(240) || loaded(167));

        // Leaving the race keeps the last season cached.
        textures.requestReload(-1);
        finishLoading();
        assertTrue(loaded(summer) && loaded(core));
    }

    private int indexOf(String name) {
        for (int i = 0; i < textures.units.length; i++)
            if (textures.getUnit(i) instanceof ImageUnit && ((ImageUnit) textures.getUnit(i)).name.equals(name))
                return i;
        // A missing name fails the test and reports the name.
        throw new AssertionError(name);
    }
}
