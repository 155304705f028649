/*
 * Each test calls start with the button for Ready?, moves the clock with run, and draws with
 * frame. It then reads main's fields to check layout, spawning, jumping, landing, hits, scoring,
 * the end-of-round dialogs, keys and pausing. Some state, such as hazard hits, the post bounce and
 * the burst, advances only when a frame is drawn, so those tests call frame explicitly. Answers
 * for later dialogs are queued just before the action that opens them. shown accumulates in order,
 * so index 0 is always the first Ready? dialog.
 */
package cat.grinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

/** One test for each thing the game does, run from the activity's own start. */
public class GameTest extends GameHarness {
	@Test
	public void startBuildsTheScreenThenAsksReady() throws Exception {
		// With NO_BUTTON, Ready? closes without Go!, and its only visible button is "Go!".
		start(NO_BUTTON);
		assertEquals(List.of("Ready?|Highest score: 0|Go!/"), shown);
		run(300);
		assertEquals(10f, game._screen.scale, 0);
		View banner = game._adview1.getObject(), panel = game._game.pnl.getObject();
		View button = game._game.btnSound.getObject();
		assertEquals(List.of(0, 50, 50, 420), List.of(banner.getTop(), banner.getHeight(), panel.getTop(), panel.getHeight()));
		assertEquals(List.of(5, 5, 30, 30), List.of(button.getLeft(), button.getTop(), button.getWidth(), button.getHeight()));
		assertSame(panel, surface().getParent());
		assertEquals(420, surface().getHeight());
		assertEquals(24, game._bmpkillstatic[11].getWidth());
		// This works only because the harness gave every source media info.
		main._mdp.land.Play();
		assertTrue(main._mdp.land.IsPlaying());
		// Closed without "Go!", the timer stays off.
		assertEquals(0, game._scroll.tRect[0].getLeft());
	}

	@Test
	public void goStartsTheTimerThatMovesAndDrawsTheGame() {
		// POSITIVE is the "Go!" button, the only button Ready? has.
		start(POSITIVE);
		int top = game._player.tRect.getTop();
		run(300);
		// The first scroll tile starts at 0, as the previous test shows with the timer off. After
		// 300 ms it has moved 100 px left.
		assertEquals(-100, game._scroll.tRect[0].getLeft());
		assertTrue(game._player.tRect.getTop() > top);
		Bitmap frame = frame();
		// assertColor allows 8 per channel, so these probes tolerate small drawing differences.
		assertColor(0x1a2a4a, pixel(frame, 20, 60));
		assertColor(0xb35f00, pixel(frame, game._player.tRect.getCenterX(), game._player.tRect.getCenterY()));
		assertColor(0x20c020, pixel(frame, 160, 400));
	}

	@Test
	public void postsWithSawsClownsAndScissorsAreSpawned() {
		start(POSITIVE);
		run(1050);
		// After 1050 ms exactly one post is out, at x 320, the same x as the right end of the full
		// blood bar.
		assertEquals(1, active(game._objpost));
		main._objecttype post = firstActive(game._objpost), saw = firstActive(game._objsaw);
		assertEquals(320, post.tRect.getLeft());
		// The saw rides just beyond the post's right edge, at most 19 px past it.
		assertTrue(saw.tRect.getLeft() >= post.tRect.getRight() && saw.tRect.getLeft() < post.tRect.getRight() + 20);
		run(1050);
		assertEquals(2, active(game._objpost));
		assertEquals(2, active(game._objsaw));
		run(3000);
		main._objecttype clown = firstActive(game._objclown), scissors = firstActive(game._objscissor);
		// The clown's top is at 420, the panel's height, so it starts at the panel's bottom. Its
		// eY, which is checked next, lies between 230 and 360.
		assertEquals(420, clown.tRect.getTop());
		assertTrue(clown.eY >= 230 && clown.eY <= 360);
		assertEquals(320, scissors.tRect.getLeft());
	}

	@Test
	public void onlyATouchDownMakesTheCatJump() {
		start(POSITIVE);
		// Taps at a steady pace from Go! keep the cat up.
		int startTop = game._player.tRect.getTop();
		for (int i = 0; i < 6; i++) {
			touch(MotionEvent.ACTION_DOWN);
			run(150);
		}
		assertTrue(game._player.tRect.getTop() < startTop);
		// After 450 ms with no taps the cat is falling. MOVE and UP must neither jump nor play the
		// jump sound.
		run(450);
		touch(MotionEvent.ACTION_MOVE);
		touch(MotionEvent.ACTION_UP);
		assertEquals(game._player.MODE_FALLING, game._player.mode);
		assertFalse(main._mdp.jump.IsPlaying());
		int top = game._player.tRect.getTop();
		touch(MotionEvent.ACTION_DOWN);
		// The mode changes inside the touch dispatch itself, before any tick runs.
		assertEquals(game._player.MODE_JUMPING, game._player.mode);
		assertTrue(main._mdp.jump.IsPlaying());
		run(60);
		assertTrue(game._player.tRect.getTop() < top);
	}

	@Test
	public void aFallingCatLandsOnAPostRidesItAndFallsOffItsEnd() {
		start(POSITIVE);
		run(1050);
		for (main._objecttype saw : game._objsaw)
			saw.active = false;
		main._objecttype post = firstActive(game._objpost);
		int postTop = post.tRect.getTop();
		post.tRect.setLeft(120);
		post.tRect.setRight(160);
		// Worked example: the cat spans 130 to 180, so its counted span is 142.5 to 167.5, which
		// overlaps the post at 120 to 160. Its bottom is 3 px above the post's top, within the
		// falling speed of 5, so one tick lands it.
		game._player.tRect.Initialize(130, postTop - 53, 180, postTop - 3);
		game._player.mode = game._player.MODE_FALLING;
		game._player.acceleration = 5;
		run(30);
		assertEquals(game._player.MODE_SITTING, game._player.mode);
		assertEquals(postTop, game._player.tRect.getBottom());
		assertTrue(main._mdp.land.IsPlaying());
		// The post bounces for six frames, with the splash under it, and ends where it began.
		Bitmap first = frame();
		// The bounce advances per drawn frame, not per tick. The first frame pushes the post down
		// 5 px and draws the splash rectangle tRect2.
		assertEquals(postTop + 5, post.tRect.getTop());
		assertColor(0x66ccff, pixel(first, post.tRect2.getCenterX(), post.tRect2.getCenterY()));
		for (int i = 0; i < 5; i++)
			frame();
		assertEquals(-1, post.bounceFrame);
		assertEquals(postTop, post.tRect.getTop());
		run(30);
		// The cat keeps its 10 px offset from the post's left edge (130 - 120) as the post
		// scrolls.
		assertEquals(post.tRect.getLeft() + 10, game._player.tRect.getLeft());
		// At most 20 frames and ticks are allowed for the cat to reach the post's end and fall.
		for (int i = 0; i < 20 && game._player.mode == game._player.MODE_SITTING; i++) {
			frame();
			run(30);
		}
		assertEquals(game._player.MODE_FALLING, game._player.mode);
		assertFalse(post.active);
	}

	@Test
	public void eachHazardTouchingTheCatSeedsBloodAndShortensTheBar() {
		start(POSITIVE);
		run(60);
		Rect cat = new Rect(game._player.tRect.getObject());
		main._objecttype[] hazards = { game._objsaw[0], game._objclown[0], game._objscissor[0] };
		game._objclown[0].eY = -1000;
		for (int i = 0; i < hazards.length; i++) {
			main._objecttype hazard = hazards[i];
			// Saws and scissors scroll 10 px left as they are drawn; clowns rise by their speed, here 0.
			int left = hazard == game._objclown[0] ? cat.left : cat.left + 10;
			hazard.tRect.Initialize(left, cat.top, left + (int) hazard.width, cat.top + (int) hazard.height);
			hazard.active = true;
			frame();
			hazard.active = false;
			assertEquals(i + 1, active(game._objblood));
			// Each hit takes 25 px off the bar: 320, then 295, 270 and 245.
			assertEquals(320 - 25 * (i + 1), game._score.tRect.getRight());
		}
		assertTrue(main._mdp.saw.IsPlaying());
	}

	@Test
	public void aPointASecondDrawnAsDigitsCentredInTheRightHalf() {
		start(POSITIVE);
		// The score is already 1 on the first frame. It becomes 2 exactly at 1000 ms, not at 990.
		frame();
		assertEquals(1, game._score.current);
		run(990);
		frame();
		assertEquals(1, game._score.current);
		run(10);
		Bitmap frame = frame();
		assertEquals(2, game._score.current);
		// Worked example: the right half is 160 to 320, centred on 240. One 25 px digit therefore
		// starts at 227, and the two digits of 10 start at 215 and 240.
		assertDigit(frame, 2, 227, 25);
		// Two digits share the right half, each no wider than the digit row is high.
		game._score.current = 9;
		run(1000);
		frame = frame();
		assertDigit(frame, 1, 215, 25);
		assertDigit(frame, 0, 240, 25);
	}

	@Test
	public void anEmptyBarBurstsTheCatAndEndsTheRound() {
		start(POSITIVE);
		run(30);
		// A bar right end of 20 is below 25, so the next tick starts the burst.
		game._score.tRect.setRight(20);
		run(30);
		assertTrue(game._game.killDelay);
		assertEquals(6, active(game._objkill));
		assertTrue(game._objkillstatic.active);
		assertTrue(main._mdp.die.IsPlaying());
		int frames = 0;
		// The burst advances per drawn frame. kill becomes true only after at least 12 frames, and
		// the 400 cap stops a hung loop.
		while (!game._game.kill && frames < 400) {
			frame();
			frames++;
		}
		assertTrue(frames >= 12);
		assertFalse(game._objkillstatic.active);
		// The first POSITIVE is "Play again" on the end dialog; the second is "Go!" on the next
		// Ready?.
		answer(POSITIVE, POSITIVE);
		run(30);
		assertEquals(List.of("You were sliced up but...|New high score: 1|Play again/Get outa here/More apps/",
				"Ready?|Highest score: 1|Go!/"), shown.subList(1, 3));
		assertFalse(game._game.killDelay);
	}

	@Test
	public void aRoundEndsWithANewBestThenPlaysAgainThenExits() throws Exception {
		start(POSITIVE);
		game._score.current = 4;
		// Setting kill directly ends the round on the next tick without the burst.
		game._game.kill = true;
		answer(POSITIVE, POSITIVE);
		run(30);
		assertEquals(List.of("You were sliced up but...|New high score: 4|Play again/Get outa here/More apps/",
				"Ready?|Highest score: 4|Go!/"), shown.subList(1, 3));
		// The new best is written as a single line. "Play again" then resets current to 0.
		assertEquals(List.of("4"), Files.readAllLines(scoreFile().toPath()));
		assertEquals(0, game._score.current);
		// A second end with 0, not above the best of 4, shows the other dialog. Its neutral button
		// "Noooo.." ends the process.
		game._game.kill = true;
		answer(CANCEL);
		run(60);
		assertEquals("You were grinded!|Play Again?|go for it!/Noooo../More apps by QUILLBYTE!/", shown.get(3));
		assertTrue(ended());
	}

	@Test
	public void theThirdButtonAtTheEndOpensTheStoreSearch() {
		start(POSITIVE);
		game._game.kill = true;
		// NEGATIVE is the third button, which opens the store search and leaves the process
		// running.
		answer(NEGATIVE);
		run(30);
		assertStoreOpened();
		assertFalse(ended());
	}

	@Test
	public void theHighScoreFileIsMadeOnTheFirstRunAndReadLater() throws Exception {
		start(NO_BUTTON);
		// The first run writes "0". The file is then replaced with 7, and a second start in the
		// same test must read it back.
		assertEquals(List.of("0"), Files.readAllLines(scoreFile().toPath()));
		Files.write(scoreFile().toPath(), "7\n".getBytes());
		start(NO_BUTTON);
		// Index 1 because shown still holds the first start's Ready? at index 0.
		assertEquals("Ready?|Highest score: 7|Go!/", shown.get(1));
		assertEquals(7, game._score.best);
	}

	@Test
	public void theSoundButtonTurnsSoundOffAndOn() {
		start(POSITIVE);
		View button = game._game.btnSound.getObject();
		// The first click turns sound off and the second turns it back on. Each is checked by
		// whether a jump plays.
		button.performClick();
		touch(MotionEvent.ACTION_DOWN);
		assertFalse(main._mdp.jump.IsPlaying());
		button.performClick();
		touch(MotionEvent.ACTION_DOWN);
		assertTrue(main._mdp.jump.IsPlaying());
	}

	@Test
	public void backAsksBeforeExitingAndCancelGoesOn() {
		start(POSITIVE);
		answer(CANCEL);
		// true means the activity consumed Back. The dialog it opens is answered with the queued
		// CANCEL.
		assertTrue(key(KeyEvent.KEYCODE_BACK));
		run(30);
		assertEquals("Exit Cat Grinder!|Are you sure?|Yes/Cancel/", shown.get(1));
		int left = game._scroll.tRect[0].getLeft();
		run(60);
		// After Cancel the timer still moves the scroll.
		assertNotEquals(left, game._scroll.tRect[0].getLeft());
		assertFalse(ended());
		answer(POSITIVE);
		key(KeyEvent.KEYCODE_BACK);
		run(30);
		assertTrue(ended());
	}

	@Test
	public void volumeKeysMoveTheMusicVolumeAndPassAtTheEnds() {
		start(POSITIVE);
		AudioManager audio = (AudioManager) game.getSystemService(Context.AUDIO_SERVICE);
		// At volume 0, down is not consumed and so passes on, while up raises the music stream to
		// 1. At 15 the test expects the reverse.
		assertFalse(key(KeyEvent.KEYCODE_VOLUME_DOWN));
		assertTrue(key(KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 15, 0);
		assertFalse(key(KeyEvent.KEYCODE_VOLUME_UP));
		assertTrue(key(KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(14, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void anyPauseEndsTheApp() {
		start(POSITIVE);
		controller.pause().stop();
		// The short run lets whatever the pause queued, such as the kill, run.
		run(10);
		assertTrue(ended());
	}

	@Test
	public void pauseGameStopsTheTimerAndAsks() throws Exception {
		start(POSITIVE);
		// The answers, in order: Grind some more, a close without a button (read as the same
		// neutral answer), More Apps, then Get Outa Here! followed by Cancel on its confirmation.
		answer(CANCEL, NO_BUTTON, NEGATIVE, POSITIVE, CANCEL);
		main._pausegame();
		// _pausegame returns only after its dialog is answered, since Msgbox blocks.
		assertEquals("Exit Cat Grinder?||Get Outa Here!/Grind some more.../More Apps/", shown.get(1));
		assertMoves(true);
		main._pausegame();
		assertMoves(true);
		main._pausegame();
		assertMoves(false);
		assertStoreOpened();
		main._pausegame();
		// Index 5: entries 1 to 4 are the four pause dialogs and 5 is the confirmation that Get
		// Outa Here! opened.
		assertEquals("Exit Cat Grinder!|Are you sure?|Yes/Cancel/", shown.get(5));
		assertFalse(ended());
	}

	private boolean key(int code) {
		// Only a key-down event is sent. The result is whether the activity consumed it.
		return game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}

	private void assertMoves(boolean moves) {
		// Compares the first scroll tile's left edge before and after 60 ms.
		int left = game._scroll.tRect[0].getLeft();
		run(60);
		assertEquals(moves, left != game._scroll.tRect[0].getLeft());
	}

	private void assertStoreOpened() {
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://play.google.com/store/search?q=quillbyte", intent.getDataString());
	}

	static void assertColor(int rgb, int pixel) {
		// Checks blue, green and red (shifts 0, 8 and 16) each within 8. Alpha is ignored. The
		// message shows the actual pixel in hex.
		for (int shift = 0; shift <= 16; shift += 8)
			assertEquals(Integer.toHexString(pixel), (rgb >> shift) & 255, (pixel >> shift) & 255, 8);
	}

	/** The digit image, scaled to the cell, stands at left in the score row: its dark pixels match. */
	private void assertDigit(Bitmap frame, int digit, int left, int width) {
		// Scaling is unfiltered. Rows 5 to 29 of the panel are compared.
		Bitmap expected = Bitmap.createScaledBitmap(game._score.bmpNumer[digit].getObject(), width, 25, false);
		int differ = 0;
		for (int x = 0; x < width; x++)
			for (int y = 0; y < 25; y++)
				differ += dark(expected.getPixel(x, y)) == dark(pixel(frame, left + x, 5 + y)) ? 0 : 1;
		// Under 5% of cells may differ; for a width of 25 that means fewer than 31 of the 625
		// pixels.
		assertTrue("digit " + digit + " differs in " + differ + " pixels", differ < width * 25 / 20);
	}

	private static boolean dark(int pixel) {
		// Only the blue channel is tested.
		return (pixel & 255) < 128;
	}
}
