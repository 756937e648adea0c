/* Stand-in for the AndEngine (GLES1) class of this name: it draws nothing and keeps the state that the game sets. */
package org.anddev.andengine.engine.camera;

/** The part of the game's world that the screen shows: all of the game's coordinates lie in it. */
public class Camera {
	private final float mX;
	private final float mY;
	private final float mWidth;
	private final float mHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}
}
