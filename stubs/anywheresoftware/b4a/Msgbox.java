// Working replacement for the B4A core runtime: modal message boxes. The dialog shows and the main
// looper's messages run here until it closes, so the caller gets the button that was pressed.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
	public static boolean isDismissing;
	private static AlertDialog open;

	/** Closes the open modal dialog, as when the activity pauses; it then answers as closed without a button. */
	public static void dismiss(boolean dismissing) {
		isDismissing = dismissing;
		if (open != null && open.isShowing())
			open.dismiss();
	}

	/**
	 * Shows the dialog and waits for it to close. An empty button text shows no button. Returns the
	 * DialogInterface button that was pressed (positive, neutral or negative for the first, second
	 * and third text), and the neutral one when the dialog closed otherwise.
	 */
	public static int show(Context context, String message, String title, String positive, String cancel,
			String negative, Bitmap icon) {
		final int[] answer = { DialogInterface.BUTTON_NEUTRAL };
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				answer[0] = which;
			}
		};
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message).setTitle(title);
		if (positive.length() > 0)
			builder.setPositiveButton(positive, listener);
		if (cancel.length() > 0)
			builder.setNeutralButton(cancel, listener);
		if (negative.length() > 0)
			builder.setNegativeButton(negative, listener);
		if (icon != null)
			builder.setIcon(new BitmapDrawable(context.getResources(), icon));
		AlertDialog dialog = builder.show();
		open = dialog;
		waitWhileShowing(dialog);
		return answer[0];
	}

	/** Runs the main looper's messages, as Looper.loop does, until the dialog is closed. */
	private static void waitWhileShowing(AlertDialog dialog) {
		try {
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			Method recycle = Message.class.getDeclaredMethod("recycleUnchecked");
			recycle.setAccessible(true);
			MessageQueue queue = Looper.myQueue();
			while (dialog.isShowing()) {
				Message msg = (Message) next.invoke(queue);
				if (msg == null)
					return;
				msg.getTarget().dispatchMessage(msg);
				recycle.invoke(msg);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
