// Working replacement for the B4A core runtime: the base of the view wrappers.
package anywheresoftware.b4a.objects;

import android.view.View;

public class ViewWrapper<T extends View> {
	/** The id that the next view of the activity gets. */
	public static int lastId;
	protected T view;

	public T getObject() {
		return view;
	}

	/** The width the view was added with, known before any layout pass. */
	public int getWidth() {
		return view.getLayoutParams().width;
	}

	/** The height the view was added with, known before any layout pass. */
	public int getHeight() {
		return view.getLayoutParams().height;
	}

	protected void setView(T view) {
		this.view = view;
		view.setId(++lastId);
	}
}
