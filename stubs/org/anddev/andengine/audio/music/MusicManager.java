/* Stand-in for the AndEngine (GLES1) class of this name: it draws nothing and keeps the state that the game sets. */
package org.anddev.andengine.audio.music;

import java.util.ArrayList;

/** The tracks that are loaded. */
public class MusicManager {
	private final ArrayList<Music> mMusics = new ArrayList<Music>();

	void add(final Music pMusic) {
		this.mMusics.add(pMusic);
	}

	/**
	 * A lookup by path, with null for no match; AndEngine's manager has no such lookup.
	 */
	public Music getMusic(final String pAssetPath) {
		for (final Music music : this.mMusics) {
			if (music.getAssetPath().equals(pAssetPath)) {
				return music;
			}
		}
		return null;
	}

	public int getMusicCount() {
		return this.mMusics.size();
	}
}
