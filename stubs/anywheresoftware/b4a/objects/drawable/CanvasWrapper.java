// Working replacement for the B4A core runtime: the bitmap and rectangle types of the B4A canvas.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Wraps an Android Bitmap, decoded from the assets when the folder equals the assets folder and
 * from a file otherwise, and a Rect whose sides and centre can be read and set.
 */
public class CanvasWrapper {
	public static class BitmapWrapper {
		private Bitmap bitmap;

		/** Loads an image from the assets or from a folder. */
		public void Initialize(String dir, String fileName) throws IOException {
			InputStream in = dir.equals(Common.File.getDirAssets()) ? BA.applicationContext.getAssets().open(fileName)
					: new FileInputStream(new java.io.File(dir, fileName));
			try {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
			if (bitmap == null)
				throw new IOException("Not an image: " + fileName);
		}

		public int getWidth() {
			return bitmap.getWidth();
		}

		public int getHeight() {
			return bitmap.getHeight();
		}

		public Bitmap getObject() {
			return bitmap;
		}
	}

	public static class RectWrapper {
		private final Rect rect = new Rect();

		public void Initialize(int left, int top, int right, int bottom) {
			rect.set(left, top, right, bottom);
		}

		public int getLeft() {
			return rect.left;
		}

		public void setLeft(int left) {
			rect.left = left;
		}

		public int getTop() {
			return rect.top;
		}

		public void setTop(int top) {
			rect.top = top;
		}

		public int getRight() {
			return rect.right;
		}

		public void setRight(int right) {
			rect.right = right;
		}

		public int getBottom() {
			return rect.bottom;
		}

		public void setBottom(int bottom) {
			rect.bottom = bottom;
		}

		public int getCenterX() {
			return rect.centerX();
		}

		public int getCenterY() {
			return rect.centerY();
		}

		public Rect getObject() {
			return rect;
		}
	}
}
