/*
 * Drives the activity main under Robolectric as a phone would. The idle handler answerer fires
 * whenever the main looper has nothing due, which includes the time the program spends blocked
 * inside a modal dialog. Each time it records the dialog in shown and presses the next queued
 * answer, so a test must call answer before the action that opens a dialog. start resets main's
 * static state and builds the activity. After that, run, frame, pixel and touch move the clock,
 * draw the window, read colours and touch the game surface. After each test the handler is
 * removed, and any dialog that found no queued answer fails the test.
 */
package cat.grinder;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the game as a phone would: the activity started by Android, dialogs answered by their
 * buttons while the program waits on them, time moved on the main looper, frames drawn and the
 * surface touched.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameHarness {
	/** The first, second and third buttons of a dialog, and closing it without pressing a button. */
	static final int POSITIVE = DialogInterface.BUTTON_POSITIVE, CANCEL = DialogInterface.BUTTON_NEUTRAL,
			NEGATIVE = DialogInterface.BUTTON_NEGATIVE, NO_BUTTON = 0;
	/**
	 * Both are set by start and replaced on each call, so a test that starts twice works only with
	 * the second activity.
	 */
	ActivityController<main> controller;
	main game;
	/** The dialogs that were shown, as "title|message|button/button/", in order. */
	final List<String> shown = new ArrayList<>();
	/**
	 * Answers are used first in, first out, one for each dialog the answerer sees. Answers left
	 * over at the end are not checked.
	 */
	private final ArrayDeque<Integer> answers = new ArrayDeque<>();
	/**
	 * Holds the last dialog that met an empty answer queue. noDialogLeft asserts that this is
	 * still null.
	 */
	private String unanswered;
	/**
	 * Buttons are listed in the order positive, neutral, negative, so "Play again/Get outa
	 * here/More apps/" names the POSITIVE, CANCEL and NEGATIVE buttons in that order. Returning
	 * true keeps the handler installed for every later idle.
	 */
	private final MessageQueue.IdleHandler answerer = () -> {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			StringBuilder seen = new StringBuilder(shadowOf(dialog).getTitle() + "|" + shadowOf(dialog).getMessage() + "|");
			for (int b : new int[] { POSITIVE, CANCEL, NEGATIVE }) {
				if (dialog.getButton(b).getVisibility() == View.VISIBLE)
					seen.append(dialog.getButton(b).getText()).append('/');
			}
			shown.add(seen.toString());
			Integer button = answers.poll();
			// Even with no answer queued, the dialog is still cancelled below so the program is
			// not left blocked forever; the failure surfaces in noDialogLeft.
			if (button == null)
				unanswered = shown.get(shown.size() - 1);
			// In the shown Msgbox a dialog closed without a button answers BUTTON_NEUTRAL, so to
			// the program NO_BUTTON looks the same as CANCEL.
			if (button == null || button == NO_BUTTON)
				dialog.cancel();
			else
				dialog.getButton(button).performClick();
		}
		return true;
	};

	@Before
	public void phone() {
		// Mounted storage lets the high-score file be written. The provider gives every sound
		// source a 500 ms length with no preparation delay, so the players can start and report
		// IsPlaying.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		// Runs whenever nothing is due, as while the program waits on a modal dialog.
		Looper.getMainLooper().getQueue().addIdleHandler(answerer);
	}

	@After
	public void noDialogLeft() {
		// The handler is removed before the assertion, so a failing assertion cannot leave it
		// installed.
		Looper.getMainLooper().getQueue().removeIdleHandler(answerer);
		assertNull("a dialog nobody expected: " + unanswered, unanswered);
	}

	/** Queues the buttons (DialogInterface.BUTTON_*, or NO_BUTTON) for the next dialogs, in order. */
	void answer(int... buttons) {
		for (int b : buttons)
			answers.add(b);
	}

	/** Starts the app as a new process from the launcher; the Ready? dialog gets the given button. */
	void start(int readyButton) {
		// These statics outlive an activity. Resetting them makes a second start in the same test
		// run the new-process setup again, as theHighScoreFileIsMadeOnTheFirstRunAndReadLater
		// needs. The Ready? answer is queued first because setup already shows and blocks on that
		// dialog.
		main.isFirst = true;
		ReflectionHelpers.setStaticField(main.class, "processGlobalsRun", false);
		answer(readyButton);
		controller = Robolectric.buildActivity(main.class);
		controller.setup();
		game = controller.get();
	}

	/** Lets ms pass on the phone's clock, running what falls due. */
	void run(long ms) {
		// idleFor advances the clock in steps and runs each message as it falls due, together with
		// the idle handlers in between.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	View surface() {
		return game._game.acsf.getObject();
	}

	/** Draws the window once, as a display frame does after the game invalidates its surface. */
	Bitmap frame() {
		// Invalidating first makes the game's drawing code run during this draw. The decor view is
		// drawn, so the bitmap is in window coordinates, which pixel converts from.
		surface().invalidate();
		View decor = game.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** The colour at a point of the game panel in the last frame. */
	int pixel(Bitmap frame, int x, int y) {
		int[] at = new int[2];
		// Adds the surface's offset in the window, so x and y are relative to the game panel.
		surface().getLocationInWindow(at);
		return frame.getPixel(at[0] + x, at[1] + y);
	}

	void touch(int action) {
		long now = SystemClock.uptimeMillis();
		// Every touch lands at (100, 100) with no meta state, and its down time equals its event
		// time.
		MotionEvent event = MotionEvent.obtain(now, now, action, 100, 100, 0);
		surface().dispatchTouchEvent(event);
		event.recycle();
	}

	/** The high-score file on external storage. */
	static File scoreFile() {
		// The path is relative to external storage, so it follows whatever ShadowEnvironment
		// reports.
		return new File(Environment.getExternalStorageDirectory(), "quillbyte/catGrinder/highScore.txt");
	}

	static int active(main._objecttype[] pool) {
		int n = 0;
		for (main._objecttype o : pool)
			n += o.active ? 1 : 0;
		return n;
	}

	static main._objecttype firstActive(main._objecttype[] pool) {
		for (main._objecttype o : pool)
			if (o.active)
				return o;
		return null;
	}

	boolean ended() {
		// The game ends by killing its process. ShadowProcess only records the kill, so the test
		// JVM keeps running and can assert on it.
		return ShadowProcess.wasKilled(Process.myPid());
	}
}
