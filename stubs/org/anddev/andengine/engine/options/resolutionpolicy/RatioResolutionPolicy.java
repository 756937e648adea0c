/* Stand-in for the AndEngine (GLES1) class of this name: it draws nothing and keeps the state that the game sets. */
package org.anddev.andengine.engine.options.resolutionpolicy;

/** Keeps the render view at the ratio of the given width and height. */
public class RatioResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		// The ratio is only stored; AndEngine's policy uses it to size the render view when it is
		// measured.
		this.mRatio = pWidthRatio / pHeightRatio;
	}
}
