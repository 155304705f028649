// Working replacement for the B4A core runtime: the keywords that B4A code calls.
package anywheresoftware.b4a.keywords;

import android.content.Intent;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Process;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	/**
	 * Stays 1 unless assigned, unlike B4A, where it is the device's scale, so DipToCurrent returns
	 * its input unchanged.
	 */
	public static float Density = 1f;
	private static final Random random = new Random();

	public static boolean Not(boolean value) {
		return !value;
	}

	/** A random integer from min up to max, max excluded. */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static int Asc(char c) {
		return c;
	}

	public static int DipToCurrent(int length) {
		return (int) (Density * length);
	}

	public static void Log(String text) {
		android.util.Log.i("B4A", text);
	}

	public static class DateTime {
		/** Now, in milliseconds since 1970. */
		public static long getNow() {
			return System.currentTimeMillis();
		}
	}

	public static class Gravity {
		public static final int FILL = android.view.Gravity.FILL;
	}

	public static class DialogResponse {
		public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
		public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
		public static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
	}

	public static class File {
		/** The assets folder; files in it are read through the AssetManager. */
		public static String getDirAssets() {
			return "AssetsDir";
		}

		public static String getDirRootExternal() {
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		}

		public static boolean getExternalWritable() {
			return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		}

		public static boolean IsDirectory(String dir, String name) {
			return new java.io.File(dir, name).isDirectory();
		}

		public static void MakeDir(String parent, String dir) {
			new java.io.File(parent, dir).mkdirs();
		}

		/** Writes each item of the list as one line. */
		public static void WriteList(String dir, String name, List list) throws IOException {
			StringBuilder sb = new StringBuilder();
			for (Object item : list.getObject())
				sb.append(item).append('\n');
			Files.write(new java.io.File(dir, name).toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
		}

		/** Reads the file's lines into a list of strings. */
		public static List ReadList(String dir, String name) throws IOException {
			List list = new List();
			list.Initialize();
			list.getObject().addAll(Files.readAllLines(new java.io.File(dir, name).toPath()));
			return list;
		}
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String name) throws IOException {
		CanvasWrapper.BitmapWrapper bmp = new CanvasWrapper.BitmapWrapper();
		bmp.Initialize(dir, name);
		return bmp;
	}

	public static class LayoutValues {
		public int Width;
		public int Height;
		public float Scale;

		@Override
		public String toString() {
			return Width + " x " + Height + ", scale = " + Scale;
		}
	}

	/** The screen's size in pixels and its density. */
	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
		LayoutValues lv = new LayoutValues();
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		lv.Scale = dm.density;
		return lv;
	}

	public static void Msgbox(String message, String title, BA ba) {
		Msgbox.show(ba.context, message, title, "OK", "", "", null);
	}

	/** Returns DialogResponse.POSITIVE, CANCEL or NEGATIVE for the first, second or third button. */
	public static int Msgbox2(String message, String title, String positive, String cancel, String negative,
			Bitmap icon, BA ba) {
		return Msgbox.show(ba.context, message, title, positive, cancel, negative, icon);
	}

	/** Runs the named sub after the current event, also while the activity is paused. */
	public static void CallSubDelayed(final BA ba, Object component, final String sub) {
		BA.handler.post(new Runnable() {
			public void run() {
				// The component argument is ignored and the sub is raised through the given ba,
				// unlike B4A, which runs it in the named component.
				ba.raiseEvent2(null, true, sub, false);
			}
		});
	}

	public static void StartActivity(BA ba, Object intent) {
		// Only an Intent works here, and any other object throws on this cast, unlike B4A, which
		// also accepts an activity module.
		ba.context.startActivity((Intent) intent);
	}

	/** Ends the application's process. */
	public static void ExitApplication() {
		Process.killProcess(Process.myPid());
	}
}
