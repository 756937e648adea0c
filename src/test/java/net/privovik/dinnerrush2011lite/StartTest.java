/*
 * Launches once and checks what the start leaves: the counts in the engine's texture, font and
 * music managers, sound on by default, the title with its popup on layers 0 and 1, and the ad
 * view's log line.
 */
package net.privovik.dinnerrush2011lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The README's start command: the game launched, its resources loaded, its title shown. */
public class StartTest extends GameDriver {
	@Test
	public void launchLoadsResourcesAndShowsTitleWithFreePopup() {
		launch();

		// the font textures and the six atlases; two fonts; all twenty tracks
		assertEquals(8, game.getEngine().getTextureManager().getLoadedTextureCount());
		assertEquals(2, game.getEngine().getFontManager().getLoadedFontCount());
		assertEquals(20, game.getEngine().getMusicManager().getMusicCount());
		// no settings file yet: sound on
		assertTrue(game.config.soundOn);

		assertEquals(Arrays.asList("grp/title.png"), shown(0));
		assertEquals(Arrays.asList("grp/free_open.png"), shown(1));
		// ShadowLog keeps what Log wrote during the test, so the first AdView line shows that
		// loadAd ran during launch.
		assertTrue(ShadowLog.getLogsForTag("AdView").get(0).msg.startsWith("loadAd"));
	}
}
