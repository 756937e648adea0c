/* Stand-in for the AndEngine (GLES1) class of this name: it draws nothing and keeps the state that the game sets. */
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The view that the engine renders to; the engine takes the touches on it. */
public class RenderSurfaceView extends View {
	/**
	 * A plain View here, not AndEngine's GLSurfaceView subclass.
	 */
	public RenderSurfaceView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}
}
