/* Stand-in for the AndEngine (GLES1) class of this name: it draws nothing and keeps the state that the game sets. */
package org.anddev.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/** Opens the app's asset at the base path plus the file name; a missing one throws IOException. */
	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		final String assetPath = sAssetBasePath + pAssetPath;
		// Only checks that the asset opens, where AndEngine loads it into a MediaPlayer.
		pContext.getAssets().open(assetPath).close();
		final Music music = new Music(assetPath);
		pMusicManager.add(music);
		return music;
	}
}
