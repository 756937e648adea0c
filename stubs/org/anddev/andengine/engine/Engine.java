/* Stand-in for the AndEngine (GLES1) class of this name: it draws nothing and keeps the state that the game sets. */
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.view.RenderSurfaceView;

/**
 * While started, updates 30 times a second on the main looper: first the runnables queued by
 * runOnUpdateThread, in order, then the scene's update handlers. Touches on the render view reach
 * the scene's touch listener in camera coordinates.
 */
public class Engine implements View.OnTouchListener {
	private static final float SECONDS_PER_UPDATE = 1 / 30.0f;
	private static final long MILLISECONDS_PER_UPDATE = 1000 / 30;

	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager;
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;

	private final Runnable mUpdate = new Runnable() {
		public void run() {
			// Every update passes exactly 1/30 s, where AndEngine passes the time measured since
			// the last update.
			Engine.this.onUpdate(SECONDS_PER_UPDATE);
			Engine.this.mHandler.postDelayed(this, MILLISECONDS_PER_UPDATE);
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this.mCamera = pEngineOptions.getCamera();
		this.mMusicManager = pEngineOptions.needsMusic() ? new MusicManager() : null;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public MusicManager getMusicManager() {
		// Gives null when music was not enabled, where AndEngine throws IllegalStateException.
		return this.mMusicManager;
	}

	public void setRenderSurfaceView(final RenderSurfaceView pRenderSurfaceView) {
		pRenderSurfaceView.setOnTouchListener(this);
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mHandler.postDelayed(this.mUpdate, MILLISECONDS_PER_UPDATE);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mUpdate);
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mUpdateThreadRunnables.add(pRunnable);
	}

	private void onUpdate(final float pSecondsElapsed) {
		final ArrayList<Runnable> runnables = new ArrayList<Runnable>(this.mUpdateThreadRunnables);
		this.mUpdateThreadRunnables.clear();
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
	}

	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		if (this.mScene == null || this.mScene.getOnSceneTouchListener() == null) {
			return false;
		}
		final float x = pMotionEvent.getX() * this.mCamera.getWidth() / pView.getWidth();
		final float y = pMotionEvent.getY() * this.mCamera.getHeight() / pView.getHeight();
		// Only the scene's touch listener is called, where AndEngine's Scene tries its touch areas
		// first.
		return this.mScene.getOnSceneTouchListener().onSceneTouchEvent(this.mScene,
				new TouchEvent(pMotionEvent.getActionMasked(), x, y));
	}
}
