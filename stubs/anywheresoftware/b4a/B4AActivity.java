// Working replacement for the B4A core runtime: the interface that a B4A activity implements.
package anywheresoftware.b4a;

public interface B4AActivity {
	/** Adds an item to the activity's options menu. */
	void addMenuItem(B4AMenuItem item);
}
