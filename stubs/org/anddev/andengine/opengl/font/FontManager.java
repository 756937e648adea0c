/* Stand-in for the AndEngine (GLES1) class of this name: it draws nothing and keeps the state that the game sets. */
package org.anddev.andengine.opengl.font;

import java.util.ArrayList;

/** The fonts that are loaded. */
public class FontManager {
	private final ArrayList<Font> mFonts = new ArrayList<Font>();

	public void loadFont(final Font pFont) {
		this.mFonts.add(pFont);
	}

	public int getLoadedFontCount() {
		return this.mFonts.size();
	}
}
