/* Stand-in for the AndEngine (GLES1) class of this name: it draws nothing and keeps the state that the game sets. */
package org.anddev.andengine.opengl.texture;

/** An atlas of the given size that texture regions are placed on. */
public class Texture {
	private final int mWidth;
	private final int mHeight;

	/**
	 * No power-of-two size check here, while AndEngine's Texture throws on such sizes.
	 */
	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}
}
