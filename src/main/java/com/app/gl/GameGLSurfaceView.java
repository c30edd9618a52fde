/*
 * OpenGL surface view that acts as its own renderer. startRendering must run first, storing the
 * frame callback and the scene group that onSurfaceCreated uses to create texture names. Each
 * frame sets a pixel-unit orthographic projection, draws the callback, and then lets the scene
 * group load more textures. Landscape size changes update ScreenSize and, once the app is
 * initialized, rebuild the renderer.
 */
package com.app.gl;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.app.core.AppFlags;
import com.app.ui.TextLabel;
import com.app.view.ScreenSize;
import com.melnovia.mtstc.GameActivity;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class GameGLSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer
{

	//-----------------------------------------------------------------------
	// Fields
	//-----------------------------------------------------------------------

	private FrameTimer renderable;
	private SceneGroup sceneGroup;
    private float viewHeight;
    private float viewWidth;

	//-----------------------------------------------------------------------
	// Constructors
	//-----------------------------------------------------------------------

    public GameGLSurfaceView(Context context) {
		super(context);
	}

	//-----------------------------------------------------------------------
	// Public methods
	//-----------------------------------------------------------------------

    public final void startRendering(FrameTimer renderable, SceneGroup sceneGroup)
    {
    	this.renderable = renderable;
        this.sceneGroup = sceneGroup;
        // The fields are set before setRenderer because the GL thread starts calling the renderer
        // once it is set.
        setRenderer(this);
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }

    /**
     * This swaps what is drawn without touching the renderer; the new scene group's texture names
     * are not generated here.
     */
    public final void setScenes(FrameTimer renderable, SceneGroup sceneGroup)
    {
        this.renderable = renderable;
        this.sceneGroup = sceneGroup;
    }

	//-----------------------------------------------------------------------
	// Renderer overrides
	//-----------------------------------------------------------------------

    @Override
    public final void onDrawFrame(GL10 gl)
    {
        gl.glClearDepthf(1.0f);
        gl.glClear(GL10.GL_DEPTH_BUFFER_BIT | GL10.GL_COLOR_BUFFER_BIT);

        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();

        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();

        // The projection stays identity and the ortho goes on the modelview, so one unit is one
        // pixel with the origin at the bottom-left.
        gl.glOrthof(0.0f, this.viewWidth, 0.0f, this.viewHeight, -1.0f, 1.0f);

        renderable.draw(gl);
        // This is called every frame and returns at once unless a reload is pending or loading is
        // unfinished.
        sceneGroup.drawIncremental(gl);
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height)
    {
        this.viewWidth = width;
        this.viewHeight = height;
        gl.glViewport(0, 0, width, height);

        // Only landscape sizes are applied. resize returns true only when a side changed, and by
        // then it has already updated the scale objects.
        if (width > height) {
            if (ScreenSize.current.resize(width, height)) {
            	if (AppFlags.initialized) {
            		GameActivity.initRenderer();
            	}
            }
        }
    }

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
        gl.glClearDepthf(1.0f);

        gl.glDisable(GL10.GL_DEPTH_TEST);
        gl.glEnable(GL10.GL_BLEND);
        // GL_ONE as the source factor means texture colours are expected to be premultiplied by
        // alpha.
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glDepthFunc(GL10.GL_LEQUAL);
        gl.glShadeModel(GL10.GL_SMOOTH);
        gl.glClearColor(0, 0, 0, 0);
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);

        gl.glEnable(GL10.GL_POLYGON_SMOOTH_HINT);
        gl.glHint(GL10.GL_POLYGON_SMOOTH_HINT, GL10.GL_NICEST);

        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

        getResources();
        // A new surface means a new GL context, so texture names for every unit are generated
        // again here.
        sceneGroup.loadTextures(gl);

        TextLabel.resetAll();

    }
}
