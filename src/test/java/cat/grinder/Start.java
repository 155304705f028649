/*
 * Prints the title and message of the first dialog the app shows, then reports whether the process
 * was ended after a Home-key pause. Unlike GameHarness, it does not reset main's statics and
 * presses no button. Its idle handler pauses and stops the activity once a dialog is showing, and
 * returns false so it runs only that once. The final idle lets everything the pause queued run
 * before the process state is read.
 */
package cat.grinder;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;

/**
 * Starts the game as Android starts it on a phone, with Robolectric as the phone: prints what the
 * screen shows, then sends the app to the background as the Home key does.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	private ActivityController<main> controller;

	@Test
	public void run() {
		// The phone's part: mounted external storage and a decoder's answer for each sound.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		// Runs when the main looper has nothing due, as while the program waits on its modal dialog:
		// reads the screen, then presses Home.
		Looper.getMainLooper().getQueue().addIdleHandler(() -> {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// Returning true keeps the handler installed until a dialog appears.
			if (dialog == null || !dialog.isShowing())
				return true;
			System.out.println(shadowOf(dialog).getTitle());
			System.out.println(((TextView) dialog.findViewById(android.R.id.message)).getText());
			System.out.println("(Home key)");
			controller.pause().stop();
			return false;
		});
		// The program's own code runs once the first layout has a size.
		controller = Robolectric.buildActivity(main.class);
		controller.setup();
		// Runs what the pause left queued, so a kill is recorded before it is reported.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println(ShadowProcess.wasKilled(Process.myPid()) ? "The app has ended." : "The app is still running.");
	}
}
