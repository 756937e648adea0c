/* Stand-in for the AndEngine (GLES1) class of this name: it draws nothing and keeps the state that the game sets. */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

/** A string in a font, its size measured from both. */
public class Text extends Entity {
	private final Font mFont;
	protected String mText;

	public Text(final float pX, final float pY, final Font pFont, final String pText) {
		super(pX, pY);
		this.mFont = pFont;
		this.mText = pText;
	}

	public Text(final float pX, final float pY, final Font pFont, final String pText, final HorizontalAlign pHorizontalAlign) {
		// The alignment is dropped here; AndEngine's Text uses it to place each line of a
		// multi-line string.
		this(pX, pY, pFont, pText);
	}

	public String getText() {
		return this.mText;
	}

	public float getWidth() {
		return this.mFont.getStringWidth(this.mText);
	}

	public float getHeight() {
		return this.mFont.getLineHeight();
	}
}
