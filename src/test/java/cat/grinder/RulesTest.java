/*
 * Calls main's static subs directly on a started game whose Ready? was closed without Go!, so the
 * timer is off. In that state only explicit _tmrgame_tick calls change the game, which lets each
 * rule's edge values be set and checked one call at a time. The storage and tie tests instead run
 * whole rounds through the end dialog.
 */
package cat.grinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

/** The rules that the jobs rest on: collisions, the blood bar and the high-score file's branches. */
public class RulesTest extends GameHarness {
	@Test
	public void collisionsUseAnInsetSpanInclusiveEdgesAndALandingWindowOnlyWhileFalling() throws Exception {
		start(NO_BUTTON);
		game._player.tRect.Initialize(100, 100, 150, 150);
		// Horizontally the cat counts from 112.5 to 137.5, a quarter of its width in from each side.
		assertFalse(main._detectobjectx(at(140, 0, 190, 10)));
		assertTrue(main._detectobjectx(at(137, 0, 187, 10)));
		assertTrue(main._detectobjectx(at(115, 0, 135, 10)));
		assertFalse(main._detectobjectx(at(60, 0, 112, 10)));
		// Vertically the edges count and there is no inset.
		assertTrue(main._detectobjecty(at(0, 150, 10, 200)));
		assertFalse(main._detectobjecty(at(0, 151, 10, 200)));
		assertFalse(main._detectobjecty(at(0, 40, 10, 99)));
		// A falling cat lands when its bottom is within its speed of the top; a rising one never does.
		game._player.acceleration = 5;
		// The bottom is at 150. A top at 153 is 3 below, within the speed of 5, so the cat lands.
		// A top at 155 is exactly 5 below and does not, so the bound is strict.
		assertTrue(main._detectobjecttop(at(0, 153, 10, 300)));
		assertFalse(main._detectobjecttop(at(0, 155, 10, 300)));
		game._player.acceleration = -5;
		assertFalse(main._detectobjecttop(at(0, 150, 10, 300)));
	}

	private static main._objecttype at(int left, int top, int right, int bottom) {
		main._objecttype thing = new main._objecttype();
		// Initialize runs before tRect is used.
		thing.Initialize();
		thing.tRect.Initialize(left, top, right, bottom);
		return thing;
	}

	@Test
	public void theBarRefillsOnlyInTheAirLosesAHitAbove25AndKillsAt25() throws Exception {
		start(NO_BUTTON);
		game._score.tRect.setRight(100);
		// The cat is airborne after start, so each tick adds 1 px: 100 becomes 101. The bar never
		// passes 320.
		main._tmrgame_tick();
		assertEquals(101, game._score.tRect.getRight());
		game._score.tRect.setRight(320);
		main._tmrgame_tick();
		assertEquals(320, game._score.tRect.getRight());
		game._player.mode = game._player.MODE_SITTING;
		game._score.tRect.setRight(26);
		main._tmrgame_tick();
		assertEquals(26, game._score.tRect.getRight());
		assertFalse(game._game.killDelay);
		// A hit takes 25, so 26 becomes 1. At 1 a second hit changes nothing, because the bar
		// loses only while it is above 25.
		main._seedblood();
		assertEquals(1, game._score.tRect.getRight());
		main._seedblood();
		assertEquals(1, game._score.tRect.getRight());
		// A tick at exactly 25 starts the burst.
		game._score.tRect.setRight(25);
		main._tmrgame_tick();
		assertTrue(game._game.killDelay);
		// With all 20 drops in flight a hit seeds nothing and costs nothing.
		while (active(game._objblood) < 20)
			main._seedblood();
		game._score.tRect.setRight(200);
		main._seedblood();
		assertEquals(200, game._score.tRect.getRight());
	}

	@Test
	public void withoutWritableStorageTheGameSaysSoAndKeepsNoFile() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// This answer, for the storage warning, is queued before start queues Ready?'s, since the
		// warning shows first.
		answer(POSITIVE);
		start(POSITIVE);
		assertEquals(List.of("Cannot save games!|Cat Grinder cannot save your progress.|OK/", "Ready?|Highest score: 0|Go!/"), shown);
		game._score.current = 3;
		game._game.kill = true;
		answer(CANCEL);
		run(30);
		assertEquals("You were sliced up but...|New high score: 3|Play again/Get outa here/More apps/", shown.get(2));
		// A new best is still reported, but nothing is created on storage.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "quillbyte").exists());
	}

	@Test
	public void aTiedScoreIsNotSaved() throws Exception {
		scoreFile().getParentFile().mkdirs();
		// The best is 7. The file is deleted after start reads it, so any later write would
		// recreate it.
		Files.write(scoreFile().toPath(), "7\n".getBytes());
		start(POSITIVE);
		assertTrue(scoreFile().delete());
		game._score.current = 7;
		game._game.kill = true;
		answer(CANCEL);
		run(30);
		// A score equal to the best gets the ordinary end dialog and writes no file.
		assertEquals("You were grinded!|Play Again?|go for it!/Noooo../More apps by QUILLBYTE!/", shown.get(1));
		assertFalse(scoreFile().exists());
	}
}
