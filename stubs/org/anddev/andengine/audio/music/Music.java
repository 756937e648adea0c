/* Stand-in for the AndEngine (GLES1) class of this name: it draws nothing and keeps the state that the game sets. */
package org.anddev.andengine.audio.music;

/** A track, kept as a player's state: there is no sound device here. */
public class Music {
	private final String mAssetPath;
	private boolean mPlaying;
	private boolean mLooping;
	private int mPositionMilliseconds;

	Music(final String pAssetPath) {
		this.mAssetPath = pAssetPath;
	}

	public String getAssetPath() {
		return this.mAssetPath;
	}

	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public void resume() {
		this.mPlaying = true;
	}

	public void seekTo(final int pMilliseconds) {
		this.mPositionMilliseconds = pMilliseconds;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	/**
	 * Returns the flag that play, pause and resume set; AndEngine's Music asks its MediaPlayer.
	 */
	public boolean isPlaying() {
		return this.mPlaying;
	}
}
