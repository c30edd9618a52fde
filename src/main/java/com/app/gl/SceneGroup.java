/*
 * Owns a scene's texture units and loads their textures in time-sliced steps on the GL thread.
 * setUnits installs the units and registers their image specs, and loadTextures generates a
 * texture name for each unit on a new surface. requestReload records a load kind. The following
 * drawIncremental calls free units of other kinds, then load the matching ones a few milliseconds
 * per frame until ready is set again.
 */
package com.app.gl;

import com.app.scale.ViewportScale;
import com.melnovia.mtstc.MenuViews;

import javax.microedition.khronos.opengles.GL10;

public abstract class SceneGroup {

	public static boolean useLowRes = false;

	private String sizeFolders[] = { "320/", "480/" };
    /**
     * Indexed by load kind, so the kind must lie within MenuViews.menuViews.
     */
    private String folderNames[] = MenuViews.menuViews;

    private boolean needsReload;
    private int loadKind;
    private boolean ready = true;
    private int loadCursor = 0;
    private float progress = 0;
    protected Unit[] units;
    protected int[] textureIds = null;

    //-----------------------------------------------------------------------
    // Public methods
    //-----------------------------------------------------------------------

    public final String folderPath(int kind)
    {
        int index = useLowRes ? 0 : 1;
        // Example: with useLowRes false and kind 2, the path is "480/" plus folderNames[2] plus
        // "/".
        return sizeFolders[index] + folderNames[kind] + "/";
    }

    public final void loadTextures(GL10 gl)
    {
    	// Resetting the reload state makes drawIncremental do nothing until requestReload is
    	// called.
    	ready = true;
        needsReload = false;
        loadCursor = 0;
        loadKind = 0;
        textureIds = new int[units.length];
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glGenTextures(units.length, textureIds, 0);
        for (int i = 0; i < units.length; ++i)
        {
        	Unit unit = units[i];
        	unit.setTextureId(textureIds[i]);
        	unit.onTextureBound();
        }
    }

    protected final void setAlternatives(int... indices)
    {
        for (int index : indices)
        {
        	TextureUnit unit = (TextureUnit) units[index];
            // Each listed unit receives the whole list, so the units in one call all name each
            // other, and each must be a TextureUnit.
            unit.setAlternatives(indices);
        }
    }

    /**
     *
     * @param units
     *            The array of texture units that belong to this scene group.
     * @param specs
     *            Specifications of units to register with the
     *            {@link UnitLoader}.
     */
    protected final void setUnits(Unit[] units, UnitSpec[] specs)
    {
    	// getUnit, and the sprite constructors that call it, read this array, so setUnits must run
    	// before them.
    	this.units = units;
    	for (UnitSpec spec : specs)
    	{
    		UnitLoader.instance.registerUnit(
    				this, spec.index, spec.image, spec.plist, spec.kind);
    	}
        for (int i = 0; i < this.units.length; ++i)
            this.units[i].setScene(this);
        ViewportScale.instance.init();
    }

    public final boolean isReady() {
		return ready;
	}

    public final Unit getUnit(int index)
    {
    	return units[index];
    }

    /**
     * Incrementally loads textures as specified, until all of them are loaded.
     *
     * @param gl
     *            The OpenGL surface.
     */
    public final void drawIncremental(GL10 gl) {
        int type, state;
        Unit unit;
        long startMillis;

        if (needsReload) {
            needsReload = false;
            for (int i = 0; i < units.length; i++) {
                type = units[i].getKind();
                // Kinds 0, 2 and 8 are never freed; 1 and 7 always are; others only when they
                // differ from loadKind and it is not -1.
                if (type != 0 && type != 2 && type != 8) {
                    if (type == 1 || type == 7) {
                        units[i].freeTexture(gl);
                    } else if (loadKind != -1 && type != loadKind) {
                        units[i].freeTexture(gl);
                    }
                }
            }
            loadCursor = 0;
            ready = false;
        } else if (ready)
            return;

        startMillis = System.currentTimeMillis();
        // Units of kind 0 and of loadKind are loaded. After each unit the clock is checked, and
        // the loop stops once more than 8 ms have passed.
        for (state = loadCursor; state < units.length; state++) {
            unit = units[state];
            if (unit.getKind() == 0 || unit.getKind() == loadKind) {
                unit.loadTexture(gl);
            }
            if (System.currentTimeMillis() > startMillis + 8)
                break;
        }
        // Reaching the last index counts as done, since that unit was already handled. Otherwise
        // the cursor resumes at the unit after the one last handled.
        if (state >= units.length - 1) {
            ready = true;
            loadCursor = units.length - 1;
        } else
            loadCursor = ++state;

        // Progress moves halfway toward the loaded fraction on each call: with 11 units and
        // progress 0, a cursor of 5 gives 0.25, and a next cursor of 10 gives 0.625.
        progress = progress / 2 + loadCursor / (units.length - 1.0F) / 2.0F;
    }

    public final void requestReload(int kind)
    {
        // Only flags are set here; the freeing and loading happen on the next drawIncremental
        // calls.
        needsReload = true;
        ready = false;
        loadKind = kind;
    }
}
