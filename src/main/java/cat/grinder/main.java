/*
 * Runs a side-scrolling tap-to-jump game inside one full-screen Android activity built on the B4A
 * runtime. The lifecycle methods create a BA context and wait for the first layout. They then
 * raise the globals, activity_create and activity_resume events, which land in the
 * underscore-prefixed static methods. _initapp builds the screen metrics, a game panel with an
 * accelerated drawing surface, the bitmaps, the sounds and the saved best score, and _initnewgame
 * then starts a 30 ms timer once the player confirms a ready dialog. Each tick moves the cat,
 * scrolls the background, spawns objects into fixed-size pools and adjusts a blood bar, while the
 * surface's draw callback moves, draws and collision-tests those objects. All game state hangs off
 * mostCurrent, so the game methods only work while an instance is current.
 */
package cat.grinder;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;

import flm.b4a.accelerview.AcceleratedCanvas;
import flm.b4a.accelerview.AcceleratedSurface;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import mobi.mindware.admob.interstitial.AdmobInterstitialsAds;

/**
 * Holds both the activity plumbing and the game. Instance fields are reallocated on every creation
 * by _globals, while static fields such as processBA, _mdp and _showads outlive a single instance.
 */
public class main extends android.app.Activity implements B4AActivity{
	/**
	 * Read in onCreate: the window drops its title bar and goes full screen before the content
	 * view is set.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * An instance that paused without finishing. A later onCreate finishes it, so only one
     * instance stays alive; the weak reference does not keep it in memory.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * The instance between create or resume and pause. Every game method reaches its state through
     * this field, and it is null while paused.
     */
    public static main mostCurrent;
    /**
     * Set once WaitForLayout has seen a measured layout, and reset in every onCreate so each new
     * instance waits again.
     */
    static boolean afterFirstLayout;
    /**
     * Guards _process_globals so the sound holder and the phone object are created once per
     * process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	
	/**
	 * Holds the four sound players and the on/off flag that btnSound toggles. Every play site
	 * checks active first.
	 */
	public static class _mdptype{
public boolean IsInitialized;
public MediaPlayerWrapper jump;
public MediaPlayerWrapper die;
public MediaPlayerWrapper saw;
public MediaPlayerWrapper land;
public boolean active;
public void Initialize() {
IsInitialized = true;
jump = new MediaPlayerWrapper();
die = new MediaPlayerWrapper();
saw = new MediaPlayerWrapper();
land = new MediaPlayerWrapper();
active = false;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * A post image with the size it is drawn at: four scale units wide, with the height keeping the
 * image's aspect ratio.
 */
public static class _bmptype{
public boolean IsInitialized;
public CanvasWrapper.BitmapWrapper bmp;
public float width;
public float height;
public float dX;
public float dY;
public void Initialize() {
IsInitialized = true;
bmp = new CanvasWrapper.BitmapWrapper();
width = 0f;
height = 0f;
dX = 0f;
dY = 0f;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * A pooled moving object. active marks the slot as in use, and spawners reuse the first inactive
 * slot. oY is the vertical speed per frame for saws and blood; kill pieces move by oX and oY.
 */
public static class _objecttype{
public boolean IsInitialized;
public boolean active;
public int mode;
public int bmpIndex;
public CanvasWrapper.BitmapWrapper bmp;
public CanvasWrapper.RectWrapper tRect;
public CanvasWrapper.RectWrapper tRect2;
/**
 * Splash frame index for a post; drawing stops once it reaches anmMaxFrames.
 */
public int anmFrame;
public int anmMaxFrames;
public float bX;
public float bY;
public float oX;
public float oY;
public float eX;
public float eY;
/**
 * +1 or -1 for saws, multiplied into oY so the saw moves down or up.
 */
public int direction;
public float height;
public float width;
/**
 * Current animation frame. It wraps at maxFrames for clowns and scissors and at 12 for saws; for
 * the splatter it ends the animation.
 */
public int frame;
public int maxFrames;
/**
 * Vertical step per drawn frame: the bounce speed for posts and the rise or fall speed for clowns.
 */
public float acceleration;
public int gravityDirection;
/**
 * -1 while a post is still; otherwise the number of bounce frames already run.
 */
public int bounceFrame;
public void Initialize() {
IsInitialized = true;
active = false;
mode = 0;
bmpIndex = 0;
bmp = new CanvasWrapper.BitmapWrapper();
tRect = new CanvasWrapper.RectWrapper();
tRect2 = new CanvasWrapper.RectWrapper();
anmFrame = 0;
anmMaxFrames = 0;
bX = 0f;
bY = 0f;
oX = 0f;
oY = 0f;
eX = 0f;
eY = 0f;
direction = 0;
height = 0f;
width = 0f;
frame = 0;
maxFrames = 0;
acceleration = 0f;
gravityDirection = 0;
bounceFrame = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Pool counts and spawn clocks. Each seed...Tick field is a wait in milliseconds, and each
 * seed...Last field is the time that wait is measured from.
 */
public static class _objdatatype{
public boolean IsInitialized;
public int maxPosts;
public int maxPostBmp;
public long seedPostTick;
public long seedPostLast;
public int maxBlades;
public int maxBloodBmp;
public int maxBlood;
public int maxClownBmp;
public int maxClowns;
public long seedClownTick;
public long seedClownLast;
public long seedScissorTick;
public long seedScissorLast;
public int maxScissors;
public int maxScissorBmp;
public int killObjects;
public int seedSawFrequency;
public void Initialize() {
IsInitialized = true;
maxPosts = 0;
maxPostBmp = 0;
seedPostTick = 0L;
seedPostLast = 0L;
maxBlades = 0;
maxBloodBmp = 0;
maxBlood = 0;
maxClownBmp = 0;
maxClowns = 0;
seedClownTick = 0L;
seedClownLast = 0L;
seedScissorTick = 0L;
seedScissorLast = 0L;
maxScissors = 0;
maxScissorBmp = 0;
killObjects = 0;
seedSawFrequency = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * The cat. mode selects both the branch in _moveplayer and the image drawn from bmp, so
 * MODE_SITTING, MODE_JUMPING and MODE_FALLING act as the indexes 0, 1 and 2 once _initplayerdata
 * assigns them.
 */
public static class _playertype{
public boolean IsInitialized;
public boolean active;
public CanvasWrapper.BitmapWrapper[] bmp;
public CanvasWrapper.RectWrapper tRect;
public int mode;
public int MODE_JUMPING;
public int MODE_SITTING;
public int MODE_FALLING;
public int frame;
public int maxframes;
/**
 * Vertical pixels per tick; a negative value moves the cat up.
 */
public float acceleration;
public float gravityUpCurrent;
public float gravityUpMax;
public float gravityDownMax;
public float width;
public float height;
/**
 * Index of the post the cat sits on, or -1 when it is not on a post.
 */
public int postAnchor;
/**
 * Cat left minus post left at landing, so the cat keeps its spot on a post that is scrolling.
 */
public float postAnchorOffsetX;
/**
 * Milliseconds after a tap during which _detectposts does not test for landing.
 */
public long detectPostDelay;
public long detectPostLast;
public int jumpIndex;
public int maxJumps;
/**
 * Inset taken from both sides of the cat before horizontal hit tests.
 */
public float detectOX;
public float detectOY;
public void Initialize() {
IsInitialized = true;
active = false;
bmp = new CanvasWrapper.BitmapWrapper[(int) (4)];
{
int d0 = bmp.length;
for (int i0 = 0;i0 < d0;i0++) {
bmp[i0] = new CanvasWrapper.BitmapWrapper();
}
}

tRect = new CanvasWrapper.RectWrapper();
mode = 0;
MODE_JUMPING = 0;
MODE_SITTING = 0;
MODE_FALLING = 0;
frame = 0;
maxframes = 0;
acceleration = 0f;
gravityUpCurrent = 0f;
gravityUpMax = 0f;
gravityDownMax = 0f;
width = 0f;
height = 0f;
postAnchor = 0;
postAnchorOffsetX = 0f;
detectPostDelay = 0L;
detectPostLast = 0L;
jumpIndex = 0;
maxJumps = 0;
detectOX = 0f;
detectOY = 0f;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Two background copies laid side by side and scrolled left by oX pixels per tick; width is the
 * drawn width of each copy.
 */
public static class _scrolltype{
public boolean IsInitialized;
public boolean active;
public CanvasWrapper.BitmapWrapper[] bmpBG;
public CanvasWrapper.RectWrapper[] tRect;
public float oX;
public float width;
public void Initialize() {
IsInitialized = true;
active = false;
bmpBG = new CanvasWrapper.BitmapWrapper[(int) (2)];
{
int d0 = bmpBG.length;
for (int i0 = 0;i0 < d0;i0++) {
bmpBG[i0] = new CanvasWrapper.BitmapWrapper();
}
}

tRect = new CanvasWrapper.RectWrapper[(int) (2)];
{
int d0 = tRect.length;
for (int i0 = 0;i0 < d0;i0++) {
tRect[i0] = new CanvasWrapper.RectWrapper();
}
}

oX = 0f;
width = 0f;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * kill and killDelay drive the death sequence. killDelay is true while the pieces fly; kill is set
 * once they are gone and makes the next tick end the game.
 */
public static class _gametype{
public boolean IsInitialized;
public boolean active;
public Timer tmr;
public PanelWrapper pnl;
public AcceleratedSurface acsf;
public CanvasWrapper.RectWrapper tRect;
public boolean kill;
public boolean killDelay;
public ButtonWrapper btnSound;
public void Initialize() {
IsInitialized = true;
active = false;
tmr = new Timer();
pnl = new PanelWrapper();
acsf = new AcceleratedSurface();
tRect = new CanvasWrapper.RectWrapper();
kill = false;
killDelay = false;
btnSound = new ButtonWrapper();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * tRect is the blood bar, whose right edge is both the health shown and the value the kill test
 * reads. The points are drawn as digit images in the right half of the panel, between bX and eX.
 */
public static class _scoretype{
public boolean IsInitialized;
public CanvasWrapper.RectWrapper tRect;
public float maxWidth;
public int current;
public int best;
public CanvasWrapper.BitmapWrapper[] bmpNumer;
public CanvasWrapper.RectWrapper tRectNumber;
public float bX;
public float eX;
public float pointsWidth;
public float pointsHeight;
public float numberWidth;
public String str;
public CanvasWrapper.BitmapWrapper bmp;
public long timeLast;
public void Initialize() {
IsInitialized = true;
tRect = new CanvasWrapper.RectWrapper();
maxWidth = 0f;
current = 0;
best = 0;
bmpNumer = new CanvasWrapper.BitmapWrapper[(int) (10)];
{
int d0 = bmpNumer.length;
for (int i0 = 0;i0 < d0;i0++) {
bmpNumer[i0] = new CanvasWrapper.BitmapWrapper();
}
}

tRectNumber = new CanvasWrapper.RectWrapper();
bX = 0f;
eX = 0f;
pointsWidth = 0f;
pointsHeight = 0f;
numberWidth = 0f;
str = "";
bmp = new CanvasWrapper.BitmapWrapper();
timeLast = 0L;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Screen metrics taken from the device layout. scale is one thirty-second of the width and sizes
 * nearly every object.
 */
public static class _screendata{
public boolean IsInitialized;
public float x;
public float y;
public float centerX;
public float centerY;
public float quarterX;
public float quarterY;
public float bgHeight;
public float scale;
public float offsetY;
public void Initialize() {
IsInitialized = true;
x = 0f;
y = 0f;
centerX = 0f;
quarterX = 0f;
centerY = 0f;
quarterY = 0f;
bgHeight = 0f;
scale = 0f;
offsetY = 0f;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
	public AdViewWrapper _adview1 = null;
	public AdmobInterstitialsAds _mwad = null;
	public main._screendata _screen = null;
	public static long _cnt = 0L;
	public static long _drw = 0L;
	public static int _cnt2 = 0;
	public static int _frm = 0;
	public main._scoretype _score = null;
	public main._gametype _game = null;
	public main._scrolltype _scroll = null;
	public main._playertype _player = null;
	public main._objdatatype _objdata = null;
	/**
	 * Object pools. Their lengths bound the maxPosts, maxClowns, maxBlood and killObjects counts
	 * set in _initobjects. The saw and scissor pools are walked with the post and clown indexes,
	 * so they must be at least that long.
	 */
	public main._objecttype[] _objpost = null;
	public main._objecttype[] _objclown = null;
	public CanvasWrapper.BitmapWrapper[] _bmpclown = null;
	public main._objecttype[] _objsaw = null;
	public CanvasWrapper.BitmapWrapper[] _bmpsaw = null;
	public main._objecttype[] _objblood = null;
	public CanvasWrapper.BitmapWrapper[] _bmpblood = null;
	public CanvasWrapper.BitmapWrapper[] _bmpsplash = null;
	public main._objecttype[] _objscissor = null;
	public CanvasWrapper.BitmapWrapper[] _bmpscissor = null;
	public main._objecttype[] _objkill = null;
	public main._objecttype _objkillstatic = null;
	public CanvasWrapper.BitmapWrapper[] _bmpkillstatic = null;
	public static Phone _phonedata = null;
	/**
	 * Set true by _initapp and _initnewgame. While true, the banner is created and the
	 * interstitial is shown before the app exits.
	 */
	public static boolean _showads = false;
/**
 * Process-wide: created once in _process_globals and reloaded by _initsounds on each creation.
 */
public static main._mdptype _mdp = null;
	public main._bmptype[] _bmppost = null;
	public Common __c = null;
	static boolean isFirst = true;
    /**
     * Null until the first key press, then caches whether the keypress sub exists.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
     
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       	// The first creation in a process builds the process-wide BA, registers this class's subs
       	// and records the display density. Later creations instead finish an older instance kept
       	// in previousOne.
       	if (isFirst) {
       		processBA = new BA(this.getApplicationContext(), null, null, "cat.grinder", "cat.grinder.main");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
       	}
       	else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Window features must be requested before setContentView, so these steps come first.
        if (!includeTitle) {
            getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mostCurrent = this;
        // Cleared until afterFirstLayout builds the new activity BA, so nothing reaches the
        // previous instance's context.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // View sizes are only known after layout, so creation continues in WaitForLayout, which is
        // polled every 5 ms.
        BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	/**
	 * Polls until the layout has a width, pins its layout params to the measured size, then runs
	 * afterFirstLayout once. It stops quietly if layout already finished or no instance is
	 * current.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A callback left over from an instance that has since been replaced does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cat.grinder", "cat.grinder.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Reset so view ids start over for this instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cat.grinder.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run once per process. _globals then reallocates this instance's game
        // objects, and activity_create fills them through _initapp.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have made another instance current; in that case resume is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection on API 11 and above, so menu items
        // added during create show up.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	/**
	 * Collects the items that onCreateOptionsMenu turns into platform menu entries; the list is
	 * created on first use.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    @Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        // With no items collected, the menu is not shown.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // On API 11 and above, items flagged addToBar go into the action bar when there is
            // room, set through reflection.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// A click raises the lowercased event name plus _click, with the item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
@Override
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Target class handed to CallSubDelayed when exitGame2 is queued.
     */
    public static Class<?> getObject() {
		return main.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Looked up once; the cached answer is reused for every later key.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
        	// On API 18 and above, the back key is handled later through the main handler and
        	// reported as consumed at once. Other keys run the keypress sub now and fall back to
        	// default handling when it returns false.
        	if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
        			android.os.Build.VERSION.SDK_INT >= 18) {
        		HandleKeyDelayed hke = new HandleKeyDelayed();
        		hke.kc = keyCode;
        		BA.handler.post(hke);
        		return true;
        	}
        	else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
        }
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result for back
		 * finishes the activity, and a false result for any other key leaves it to the platform.
		 * In this game the back key always returns true, after the exit dialog.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Same lazy lookup for activity_keyup; a null or true result consumes the key.
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true) 
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // There is nothing to pause if the activity paused before its first layout ran.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // activity_pause receives whether the activity is finishing; in this game it queues the
        // exit either way.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent stops pending resume messages for this instance. An unfinished
        // instance is remembered so the next onCreate can finish it.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;

	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }

	}
	/**
	 * Raises activity_resume later on the main handler, but only if the instance it was made for
	 * is still current. The weak reference keeps a replaced instance from being held.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false); 
            BA.LogInfo("** Activity (main) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
        }
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results from started activities are routed to the BA runtime.
		processBA.onActivityResult(requestCode, resultCode, data);
		
	}
	/**
	 * Raises the globals event, which runs _globals and allocates fresh game objects for the
	 * current instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        
	}
       

/**
 * True while some instance sits between creation or resume and pause.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
return vis;}
/**
 * Draw callback of the accelerated surface. It draws the background halves first, then the pooled
 * objects, which also move and collide during this call. Next comes the cat, unless the death
 * pieces are flying. The blood bar and the points come last so they sit on top.
 */
public static String  _acsf_draw(AcceleratedCanvas _acsf) throws Exception{
_acsf.DrawBitmap(mostCurrent._scroll.bmpBG[(int) (0)],null,mostCurrent._scroll.tRect[(int) (0)].getObject());
_acsf.DrawBitmap(mostCurrent._scroll.bmpBG[(int) (1)],null,mostCurrent._scroll.tRect[(int) (1)].getObject());
_drawobjects(_acsf);
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._game.killDelay)) { 
_acsf.DrawBitmap(mostCurrent._player.bmp[mostCurrent._player.mode],null,mostCurrent._player.tRect.getObject());
 };
_updatescore(_acsf);
_frm = (int) (_frm+1);
return "";
}
public static String  _acsf_touch(int _action,int _x,int _y,Object _motionevent) throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._game.killDelay)) { 
 // only a press makes the cat jump
switch (BA.switchObjectToInt(_action,android.view.MotionEvent.ACTION_MOVE,android.view.MotionEvent.ACTION_DOWN,android.view.MotionEvent.ACTION_UP)) {
case 1: {
// gravityUpCurrent stays at gravityUpMax, which is negative, so every tap gives the full upward speed.
if (mostCurrent._player.gravityUpCurrent>0) { 
mostCurrent._player.gravityUpCurrent = (float) (mostCurrent._player.gravityUpCurrent-1);
 };
// Any press starts a jump, even in mid-air. Setting postAnchor to -1 lets go of the post, and
// detectPostLast opens the window in which _detectposts skips landing, so the cat does not snap
// back onto the post it just left.
mostCurrent._player.mode = mostCurrent._player.MODE_JUMPING;
mostCurrent._player.postAnchor = (int) (-1);
mostCurrent._player.detectPostLast = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// acceleration takes the negative upward speed. gravityUpMax is −0.5 scale, so scale 25 gives
// −12.5 px per tick on every tap.
mostCurrent._player.acceleration = mostCurrent._player.gravityUpCurrent;
// Subtracting the negative gravityUpMax moves the rect down by half a scale unit (about 12 px at
// scale 25 after truncation). The following lines nudge it right by the same half unit and keep
// its width and height.
mostCurrent._player.tRect.setTop((int) (mostCurrent._player.tRect.getTop()-mostCurrent._player.gravityUpMax));
mostCurrent._player.tRect.setBottom((int) (mostCurrent._player.tRect.getTop()+mostCurrent._player.height));
mostCurrent._player.tRect.setLeft((int) (mostCurrent._player.tRect.getLeft()+0.5*mostCurrent._screen.scale));
mostCurrent._player.tRect.setRight((int) (mostCurrent._player.tRect.getLeft()+mostCurrent._player.width));
mostCurrent._player.jumpIndex = (int) (mostCurrent._player.jumpIndex+1);
// The jump sound is rewound if it is still playing, so rapid taps restart it.
if (_mdp.active) { 
if (_mdp.jump.IsPlaying()) { 
_mdp.jump.setPosition((int) (0));};
_mdp.jump.Play();
 };
 break; }
default:
 break;
 };
 };
return "";
}
/**
 * Runs the full setup on every creation, first or not, because _globals has just replaced every
 * game object.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
_initapp();
return "";
}
/**
 * Back opens the exit dialog and is consumed. The volume keys step the music stream by one and are
 * consumed, unless the volume is already at the limit. In that case the result falls through to
 * false and the platform handles the key, as it does any other key. Example: volume 0 with volume
 * down skips the step and returns false.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
boolean _result = false;
float _volume = 0f;
_result = anywheresoftware.b4a.keywords.Common.True;
if (_keycode==KeyCodes.KEYCODE_BACK) { 
_exitgame();
 }else {
if (_keycode==KeyCodes.KEYCODE_VOLUME_DOWN) { 
_volume = Phone.GetVolume(android.media.AudioManager.STREAM_MUSIC);
if (_volume>0) { 
Phone.SetVolume(android.media.AudioManager.STREAM_MUSIC,(int) (_volume-1),anywheresoftware.b4a.keywords.Common.True);
return _result;
 };
 };
if (_keycode==KeyCodes.KEYCODE_VOLUME_UP) { 
_volume = Phone.GetVolume(android.media.AudioManager.STREAM_MUSIC);
if (_volume<Phone.GetMaxVolume(android.media.AudioManager.STREAM_MUSIC)) { 
Phone.SetVolume(android.media.AudioManager.STREAM_MUSIC,(int) (_volume+1),anywheresoftware.b4a.keywords.Common.True);
return _result;
 };
 };
_result = anywheresoftware.b4a.keywords.Common.False;
 };
return _result;
}
/**
 * Any pause, not only a user close, shows the interstitial when ads are on and queues exitGame2,
 * so leaving the screen ends the app.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_showads) { 
mostCurrent._mwad.Show(mostCurrent.activityBA);};
anywheresoftware.b4a.keywords.Common.CallSubDelayed(mostCurrent.activityBA,main.getObject(),"exitGame2");
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Toggles all sounds; every play site checks _mdp.active.
 */
public static String  _btnsound_click() throws Exception{
_mdp.active = anywheresoftware.b4a.keywords.Common.Not(_mdp.active);
return "";
}
/**
 * Tests overlap on x using the cat's span shrunk by detectOX on both sides. It is true when either
 * shrunk end lies inside the object, or either object end lies inside the shrunk span, edges
 * included. Example: a cat from 100 to 225 with inset 31.25 tests 131.25 to 193.75, so an object
 * from 190 to 265 hits and one from 194 to 265 does not.
 */
public static boolean  _detectobjectx(main._objecttype _object) throws Exception{
boolean _result = false;
_result = anywheresoftware.b4a.keywords.Common.False;
if ((mostCurrent._player.tRect.getLeft()+mostCurrent._player.detectOX>=_object.tRect.getLeft() && mostCurrent._player.tRect.getLeft()+mostCurrent._player.detectOX<=_object.tRect.getRight()) || (mostCurrent._player.tRect.getRight()-mostCurrent._player.detectOX>=_object.tRect.getLeft() && mostCurrent._player.tRect.getRight()-mostCurrent._player.detectOX<=_object.tRect.getRight()) || (_object.tRect.getLeft()>=mostCurrent._player.tRect.getLeft()+mostCurrent._player.detectOX && _object.tRect.getLeft()<=mostCurrent._player.tRect.getRight()-mostCurrent._player.detectOX) || (_object.tRect.getRight()>=mostCurrent._player.tRect.getLeft()+mostCurrent._player.detectOX && _object.tRect.getRight()<=mostCurrent._player.tRect.getRight()-mostCurrent._player.detectOX)) { 
_result = anywheresoftware.b4a.keywords.Common.True;
 };
return _result;
}
/**
 * Same four-way overlap test on y, using the cat's full height with no inset; touching edges
 * count.
 */
public static boolean  _detectobjecty(main._objecttype _object) throws Exception{
boolean _result = false;
_result = anywheresoftware.b4a.keywords.Common.False;
if ((mostCurrent._player.tRect.getTop()>=_object.tRect.getTop() && mostCurrent._player.tRect.getTop()<=_object.tRect.getBottom()) || (mostCurrent._player.tRect.getBottom()>=_object.tRect.getTop() && mostCurrent._player.tRect.getBottom()<=_object.tRect.getBottom()) || (_object.tRect.getTop()>=mostCurrent._player.tRect.getTop() && _object.tRect.getTop()<=mostCurrent._player.tRect.getBottom()) || (_object.tRect.getBottom()>=mostCurrent._player.tRect.getTop() && _object.tRect.getBottom()<=mostCurrent._player.tRect.getBottom())) { 
_result = anywheresoftware.b4a.keywords.Common.True;
 };
return _result;
}
/**
 * True when the cat's bottom lies strictly within acceleration pixels of the object's top. The
 * window is empty unless acceleration is positive, so only a falling cat can land. Example: a top
 * of 500 with acceleration 6 accepts bottoms from 495 to 505.
 */
public static boolean  _detectobjecttop(main._objecttype _object) throws Exception{
boolean _result = false;
_result = anywheresoftware.b4a.keywords.Common.False;
if (mostCurrent._player.tRect.getBottom()>_object.tRect.getTop()-mostCurrent._player.acceleration && mostCurrent._player.tRect.getBottom()<_object.tRect.getTop()+mostCurrent._player.acceleration) { 
_result = anywheresoftware.b4a.keywords.Common.True;
 };
return _result;
}
public static boolean  _detectposts() throws Exception{
boolean _result = false;
int _i = 0;
_result = anywheresoftware.b4a.keywords.Common.False;
// Skipped during detectPostDelay after a tap. Otherwise the first active post, in index order,
// that overlaps the cat on x and meets its falling bottom becomes the anchor, and the loop stops
// there.
if ((anywheresoftware.b4a.keywords.Common.DateTime.getNow()-mostCurrent._player.detectPostLast)>mostCurrent._player.detectPostDelay) { 
{
final int step1 = 1;
final int limit1 = (int) (mostCurrent._objdata.maxPosts-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
if (mostCurrent._objpost[_i].active) { 
if (_detectobjectx(mostCurrent._objpost[_i])) { 
if (_detectobjecttop(mostCurrent._objpost[_i])) { 
 // the cat lands on this post
mostCurrent._player.postAnchor = _i;
// The offset keeps the cat at the same spot on the post while _drawobjects scrolls the post.
mostCurrent._player.postAnchorOffsetX = (float) (mostCurrent._player.tRect.getLeft()-mostCurrent._objpost[_i].tRect.getLeft());
mostCurrent._player.tRect.setTop((int) (mostCurrent._objpost[_i].tRect.getTop()-mostCurrent._player.height));
mostCurrent._player.tRect.setBottom((int) (mostCurrent._player.tRect.getTop()+mostCurrent._player.height));
mostCurrent._player.mode = mostCurrent._player.MODE_SITTING;
mostCurrent._player.acceleration = (float) (0);
mostCurrent._player.jumpIndex = (int) (0);
// Landing restores the full upward speed and clears jumpIndex for the next jump.
mostCurrent._player.gravityUpCurrent = mostCurrent._player.gravityUpMax;
mostCurrent._objpost[_i].bounceFrame = (int) (0);
// Speed 5 with bounceFrame 0 makes _drawobjects push the post down and back up over six frames
// while the splash plays.
mostCurrent._objpost[_i].acceleration = (float) (5);
mostCurrent._objpost[_i].anmFrame = (int) (0);
_result = anywheresoftware.b4a.keywords.Common.True;
if (_mdp.active) { 
_mdp.land.Play();};
break;
 };
 };
 };
 }
};
 };
return _result;
}
/**
 * Moves as well as draws. Scrolled objects shift left by scroll.oX per drawn frame rather than per
 * tick, and any object that leaves the screen is freed for the spawners. An overlap with a saw,
 * clown or scissor seeds one blood drop for every drawn frame it lasts.
 */
public static String  _drawobjects(AcceleratedCanvas _acsf) throws Exception{
int _i = 0;
int _flying = 0;
{
final int step1 = 1;
final int limit1 = (int) (mostCurrent._objdata.maxPosts-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
if (mostCurrent._objpost[_i].active) { 
mostCurrent._objpost[_i].tRect.setLeft((int) (mostCurrent._objpost[_i].tRect.getLeft()-mostCurrent._scroll.oX));
mostCurrent._objpost[_i].tRect.setRight((int) (mostCurrent._objpost[_i].tRect.getLeft()+mostCurrent._bmppost[mostCurrent._objpost[_i].bmpIndex].width));
 // post bounce after a landing
if (mostCurrent._objpost[_i].bounceFrame>=0) { 
mostCurrent._objpost[_i].tRect.setTop((int) (mostCurrent._objpost[_i].tRect.getTop()+mostCurrent._objpost[_i].acceleration));
mostCurrent._objpost[_i].tRect.setBottom((int) (mostCurrent._objpost[_i].tRect.getBottom()+mostCurrent._objpost[_i].acceleration));
mostCurrent._objpost[_i].tRect2.setLeft((int) (mostCurrent._objpost[_i].tRect.getLeft()-1.5*mostCurrent._screen.scale));
mostCurrent._objpost[_i].tRect2.setRight((int) (mostCurrent._objpost[_i].tRect.getRight()+1.5*mostCurrent._screen.scale));
mostCurrent._objpost[_i].bounceFrame = (int) (mostCurrent._objpost[_i].bounceFrame+1);
// Trace at speed 5: frames 1 to 6 move the post +5, +5, -5, -5, -5, +5, flipping after frames 2
// and 5, so it ends where it started. Each flip advances the splash frame, and frame 6 ends the
// bounce.
if (mostCurrent._objpost[_i].bounceFrame==2 || mostCurrent._objpost[_i].bounceFrame==5) { 
mostCurrent._objpost[_i].acceleration = (float) (-mostCurrent._objpost[_i].acceleration);
mostCurrent._objpost[_i].anmFrame = (int) (mostCurrent._objpost[_i].anmFrame+1);
 }else if(mostCurrent._objpost[_i].bounceFrame==6) { 
mostCurrent._objpost[_i].bounceFrame = (int) (-1);
 };
 };
if (mostCurrent._objpost[_i].tRect.getRight()<=0) { 
mostCurrent._objpost[_i].active = anywheresoftware.b4a.keywords.Common.False;
 }else {
_acsf.DrawBitmap(mostCurrent._objpost[_i].bmp,null,mostCurrent._objpost[_i].tRect.getObject());
// Splash frames 0 to 2 are drawn in tRect2, which is 1.5 scale units wider than the post on each
// side, while the bounce runs.
if (mostCurrent._objpost[_i].bounceFrame>=0) { 
if (mostCurrent._objpost[_i].anmFrame<mostCurrent._objpost[_i].anmMaxFrames) { 
_acsf.DrawBitmap(mostCurrent._bmpsplash[mostCurrent._objpost[_i].anmFrame],null,mostCurrent._objpost[_i].tRect2.getObject());
 };
 };
 };
 };
// Saws share the post loop's index, so the saw pool must hold at least maxPosts slots.
if (mostCurrent._objsaw[_i].active) { 
mostCurrent._objsaw[_i].tRect.setLeft((int) (mostCurrent._objsaw[_i].tRect.getLeft()-mostCurrent._scroll.oX));
mostCurrent._objsaw[_i].tRect.setRight((int) (mostCurrent._objsaw[_i].tRect.getLeft()+mostCurrent._objsaw[_i].width));
if (mostCurrent._objsaw[_i].tRect.getRight()<=0) { 
mostCurrent._objsaw[_i].active = anywheresoftware.b4a.keywords.Common.False;
 }else {
// Saws bob vertically by oY per frame. At the top margin of one scale unit, or near the panel
// bottom, they are pushed back by oY and their direction reverses.
mostCurrent._objsaw[_i].tRect.setTop((int) (mostCurrent._objsaw[_i].tRect.getTop()+mostCurrent._objsaw[_i].oY*mostCurrent._objsaw[_i].direction));
if (mostCurrent._objsaw[_i].tRect.getTop()<=mostCurrent._screen.scale) { 
mostCurrent._objsaw[_i].tRect.setTop((int) (mostCurrent._objsaw[_i].tRect.getTop()+mostCurrent._objsaw[_i].oY));
mostCurrent._objsaw[_i].direction = (int) (1);
 }else if(mostCurrent._objsaw[_i].tRect.getBottom()>mostCurrent._game.pnl.getHeight()-mostCurrent._screen.scale) { 
mostCurrent._objsaw[_i].tRect.setTop((int) (mostCurrent._objsaw[_i].tRect.getTop()-mostCurrent._objsaw[_i].oY));
mostCurrent._objsaw[_i].direction = (int) (-1);
 };
mostCurrent._objsaw[_i].tRect.setBottom((int) (mostCurrent._objsaw[_i].tRect.getTop()+mostCurrent._objsaw[_i].height));
mostCurrent._objsaw[_i].frame = (int) (mostCurrent._objsaw[_i].frame+1);
// The 12 saw frames match the 12 saw images loaded in _initbitmaps.
if (mostCurrent._objsaw[_i].frame>=12) { 
mostCurrent._objsaw[_i].frame = (int) (0);};
_acsf.DrawBitmap(mostCurrent._bmpsaw[mostCurrent._objsaw[_i].frame],null,mostCurrent._objsaw[_i].tRect.getObject());
if (_detectobjectx(mostCurrent._objsaw[_i]) && _detectobjecty(mostCurrent._objsaw[_i])) { 
_seedblood();
 };
 };
 };
 }
};
{
final int step15 = 1;
final int limit15 = (int) (mostCurrent._objdata.maxBlood-1);
_i = (int) (0) ;
for (;_i <= limit15 ;_i = _i + step15 ) {
if (mostCurrent._objblood[_i].active) { 
mostCurrent._objblood[_i].tRect.setLeft((int) (mostCurrent._objblood[_i].tRect.getLeft()-mostCurrent._scroll.oX));
mostCurrent._objblood[_i].tRect.setRight((int) (mostCurrent._objblood[_i].tRect.getLeft()+mostCurrent._objblood[_i].width));
if (mostCurrent._objblood[_i].tRect.getRight()<=0) { 
mostCurrent._objblood[_i].active = anywheresoftware.b4a.keywords.Common.False;
 }else {
// Blood falls by its own oY and is freed once its top passes the panel bottom.
mostCurrent._objblood[_i].tRect.setTop((int) (mostCurrent._objblood[_i].tRect.getTop()+mostCurrent._objblood[_i].oY));
if (mostCurrent._objblood[_i].tRect.getTop()>mostCurrent._game.pnl.getHeight()) { 
mostCurrent._objblood[_i].active = anywheresoftware.b4a.keywords.Common.False;
 }else {
mostCurrent._objblood[_i].tRect.setBottom((int) (mostCurrent._objblood[_i].tRect.getTop()+mostCurrent._objblood[_i].height));
_acsf.DrawBitmap(mostCurrent._bmpblood[mostCurrent._objblood[_i].bmpIndex],null,mostCurrent._objblood[_i].tRect.getObject());
 };
 };
 };
 }
};
{
final int step27 = 1;
final int limit27 = (int) (mostCurrent._objdata.maxClowns-1);
_i = (int) (0) ;
for (;_i <= limit27 ;_i = _i + step27 ) {
if (mostCurrent._objclown[_i].active) { 
 // clowns rise up to eY and then fall back down
if (mostCurrent._objclown[_i].tRect.getTop()<=mostCurrent._objclown[_i].eY) { 
// The sign flips only on the frame in which the top first reaches eY; on the way down the top
// stays below eY. Clowns do not scroll with the background. Example: starting at 1000 with eY 750
// and speed -8, the top is 744 after 32 frames, and the next frame turns the speed to +8.
mostCurrent._objclown[_i].acceleration = (float) (-mostCurrent._objclown[_i].acceleration);
 };
mostCurrent._objclown[_i].tRect.setTop((int) (mostCurrent._objclown[_i].tRect.getTop()+mostCurrent._objclown[_i].acceleration));
mostCurrent._objclown[_i].tRect.setBottom((int) (mostCurrent._objclown[_i].tRect.getTop()+mostCurrent._objclown[_i].height));
if (mostCurrent._objclown[_i].tRect.getTop()>=mostCurrent._game.pnl.getHeight()+mostCurrent._screen.scale) { 
mostCurrent._objclown[_i].active = anywheresoftware.b4a.keywords.Common.False;
 }else {
mostCurrent._objclown[_i].frame = (int) (mostCurrent._objclown[_i].frame+1);
if (mostCurrent._objclown[_i].frame>=mostCurrent._objclown[_i].maxFrames) { 
mostCurrent._objclown[_i].frame = (int) (0);};
_acsf.DrawBitmap(mostCurrent._bmpclown[mostCurrent._objclown[_i].frame],null,mostCurrent._objclown[_i].tRect.getObject());
if (_detectobjectx(mostCurrent._objclown[_i]) && _detectobjecty(mostCurrent._objclown[_i])) { 
_seedblood();
 };
 };
 };
// Scissors share the clown loop's index, so their pool must hold at least maxClowns slots. They
// move only with the scroll and animate in place.
if (mostCurrent._objscissor[_i].active) { 
mostCurrent._objscissor[_i].tRect.setLeft((int) (mostCurrent._objscissor[_i].tRect.getLeft()-mostCurrent._scroll.oX));
mostCurrent._objscissor[_i].tRect.setRight((int) (mostCurrent._objscissor[_i].tRect.getLeft()+mostCurrent._objscissor[_i].width));
mostCurrent._objscissor[_i].frame = (int) (mostCurrent._objscissor[_i].frame+1);
if (mostCurrent._objscissor[_i].frame>=mostCurrent._objscissor[_i].maxFrames) { 
mostCurrent._objscissor[_i].frame = (int) (0);};
if (mostCurrent._objscissor[_i].tRect.getRight()<=0) { 
mostCurrent._objscissor[_i].active = anywheresoftware.b4a.keywords.Common.False;
 }else {
_acsf.DrawBitmap(mostCurrent._bmpscissor[mostCurrent._objscissor[_i].frame],null,mostCurrent._objscissor[_i].tRect.getObject());
if (_detectobjectx(mostCurrent._objscissor[_i]) && _detectobjecty(mostCurrent._objscissor[_i])) { 
_seedblood();
 };
 };
 };
 }
};
// During the death sequence the splatter plays once over the cat's last rect, one image per frame,
// and then switches itself off.
if (mostCurrent._game.killDelay) { 
if (mostCurrent._objkillstatic.active) { 
_acsf.DrawBitmap(mostCurrent._bmpkillstatic[mostCurrent._objkillstatic.frame],null,mostCurrent._objkillstatic.tRect.getObject());
mostCurrent._objkillstatic.frame = (int) (mostCurrent._objkillstatic.frame+1);
if (mostCurrent._objkillstatic.frame>=mostCurrent._objkillstatic.maxFrames) { 
mostCurrent._objkillstatic.active = anywheresoftware.b4a.keywords.Common.False;
 };
 };
 // counts the pieces that were still flying at the start of this frame
_flying = (int) (0);
{
final int step45 = 1;
final int limit45 = (int) (mostCurrent._objdata.killObjects-1);
_i = (int) (0) ;
for (;_i <= limit45 ;_i = _i + step45 ) {
if (mostCurrent._objkill[_i].active) { 
mostCurrent._objkill[_i].tRect.setLeft((int) (mostCurrent._objkill[_i].tRect.getLeft()+mostCurrent._objkill[_i].oX));
mostCurrent._objkill[_i].tRect.setRight((int) (mostCurrent._objkill[_i].tRect.getLeft()+mostCurrent._objkill[_i].width));
mostCurrent._objkill[_i].tRect.setTop((int) (mostCurrent._objkill[_i].tRect.getTop()+mostCurrent._objkill[_i].oY));
mostCurrent._objkill[_i].tRect.setBottom((int) (mostCurrent._objkill[_i].tRect.getTop()+mostCurrent._objkill[_i].height));
if (mostCurrent._objkill[_i].tRect.getRight()<0 || mostCurrent._objkill[_i].tRect.getLeft()>mostCurrent._game.pnl.getWidth()) { 
mostCurrent._objkill[_i].active = anywheresoftware.b4a.keywords.Common.False;
 };
if (mostCurrent._objkill[_i].tRect.getBottom()<0 || mostCurrent._objkill[_i].tRect.getTop()>mostCurrent._game.pnl.getHeight()) { 
mostCurrent._objkill[_i].active = anywheresoftware.b4a.keywords.Common.False;
 };
if (mostCurrent._objkill[_i].active) { 
_acsf.DrawBitmap(mostCurrent._objkill[_i].bmp,null,mostCurrent._objkill[_i].tRect.getObject());
 };
_flying = (int) (_flying+1);
 };
 }
};
// When no piece was active at the start of the frame, the sequence is over; the next tick sees
// kill and ends the game.
if (_flying==0) { 
mostCurrent._game.killDelay = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._game.kill = anywheresoftware.b4a.keywords.Common.True;
 };
 };
return "";
}
/**
 * Stops the timer first, so the game stays frozen while the modal dialog waits. A new best is
 * stored both in memory and on disk. The positive button starts a new round. The cancel button
 * shows the interstitial when ads are on and queues the exit. The third button opens a browser
 * search for more apps.
 */
public static String  _endgame() throws Exception{
int _dr = 0;
mostCurrent._game.tmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._score.current>mostCurrent._score.best) { 
mostCurrent._score.best = mostCurrent._score.current;
_savescore(mostCurrent._score.current);
_dr = anywheresoftware.b4a.keywords.Common.Msgbox2("New high score: "+BA.NumberToString(mostCurrent._score.current),"You were sliced up but...","Play again","Get outa here","More apps",null,mostCurrent.activityBA);
 }else {
_dr = anywheresoftware.b4a.keywords.Common.Msgbox2("Play Again?","You were grinded!","go for it!","Noooo..","More apps by QUILLBYTE!",null,mostCurrent.activityBA);
 };
if (_dr==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_initnewgame();
 }else if(_dr==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
if (_showads) { 
mostCurrent._mwad.Show(mostCurrent.activityBA);};
anywheresoftware.b4a.keywords.Common.CallSubDelayed(mostCurrent.activityBA,main.getObject(),"exitGame2");
 }else {
_wazumbiclick();
 };
return "";
}
/**
 * Exit confirmation. Yes shows the interstitial when ads are on and queues exitGame2; any other
 * answer preloads a new interstitial instead.
 */
public static String  _exitgame() throws Exception{
int _dr = 0;
_dr = anywheresoftware.b4a.keywords.Common.Msgbox2("Are you sure?","Exit Cat Grinder!","Yes","Cancel","",null,mostCurrent.activityBA);
if (_dr==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (_showads) { 
mostCurrent._mwad.Show(mostCurrent.activityBA);};
anywheresoftware.b4a.keywords.Common.CallSubDelayed(mostCurrent.activityBA,main.getObject(),"exitGame2");
 }else {
if (_showads) { 
mostCurrent._mwad.LoadAd(mostCurrent.activityBA);};
 };
return "";
}
/**
 * Releases the four media players and ends the process. It runs through CallSubDelayed, so the
 * calling event finishes first.
 */
public static String  _exitgame2() throws Exception{
_releasesounds();
anywheresoftware.b4a.keywords.Common.ExitApplication();
return "";
}

/**
 * Runs _process_globals at most once per process and wraps its checked exception in a
 * RuntimeException.
 */
public static void initializeProcessGlobals() {
    
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Allocates this instance's game objects. Every array is filled with uninitialised records that
 * _initobjects, _initbitmaps and the other setup methods initialise later.
 */
public static String  _globals() throws Exception{
mostCurrent._adview1 = new AdViewWrapper();
mostCurrent._mwad = new AdmobInterstitialsAds();
_showads = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._screen = new _screendata();
_cnt = (long) (0);
_drw = (long) (0);
_cnt2 = (int) (0);
_frm = (int) (0);
mostCurrent._score = new _scoretype();
mostCurrent._game = new _gametype();
mostCurrent._scroll = new _scrolltype();
mostCurrent._player = new _playertype();
mostCurrent._objdata = new _objdatatype();
// Pool sizes are 5 posts and saws, 3 clowns and scissors, 20 blood drops and 6 kill pieces. The
// image arrays hold 6 clown, 12 saw, 6 blood, 3 splash, 6 scissor, 12 splatter and 10 post images.
mostCurrent._objpost = new _objecttype[(int) (5)];
{
int d0 = mostCurrent._objpost.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._objpost[i0] = new _objecttype();
}
}
mostCurrent._objclown = new _objecttype[(int) (3)];
{
int d0 = mostCurrent._objclown.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._objclown[i0] = new _objecttype();
}
}
mostCurrent._bmpclown = new CanvasWrapper.BitmapWrapper[(int) (6)];
{
int d0 = mostCurrent._bmpclown.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._bmpclown[i0] = new CanvasWrapper.BitmapWrapper();
}
}
mostCurrent._objsaw = new _objecttype[(int) (5)];
{
int d0 = mostCurrent._objsaw.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._objsaw[i0] = new _objecttype();
}
}
mostCurrent._bmpsaw = new CanvasWrapper.BitmapWrapper[(int) (12)];
{
int d0 = mostCurrent._bmpsaw.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._bmpsaw[i0] = new CanvasWrapper.BitmapWrapper();
}
}
mostCurrent._objblood = new _objecttype[(int) (20)];
{
int d0 = mostCurrent._objblood.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._objblood[i0] = new _objecttype();
}
}
mostCurrent._bmpblood = new CanvasWrapper.BitmapWrapper[(int) (6)];
{
int d0 = mostCurrent._bmpblood.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._bmpblood[i0] = new CanvasWrapper.BitmapWrapper();
}
}
mostCurrent._bmpsplash = new CanvasWrapper.BitmapWrapper[(int) (3)];
{
int d0 = mostCurrent._bmpsplash.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._bmpsplash[i0] = new CanvasWrapper.BitmapWrapper();
}
}
mostCurrent._objscissor = new _objecttype[(int) (3)];
{
int d0 = mostCurrent._objscissor.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._objscissor[i0] = new _objecttype();
}
}
mostCurrent._bmpscissor = new CanvasWrapper.BitmapWrapper[(int) (6)];
{
int d0 = mostCurrent._bmpscissor.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._bmpscissor[i0] = new CanvasWrapper.BitmapWrapper();
}
}
mostCurrent._objkill = new _objecttype[(int) (6)];
{
int d0 = mostCurrent._objkill.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._objkill[i0] = new _objecttype();
}
}
mostCurrent._objkillstatic = new _objecttype();
mostCurrent._bmpkillstatic = new CanvasWrapper.BitmapWrapper[(int) (12)];
{
int d0 = mostCurrent._bmpkillstatic.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._bmpkillstatic[i0] = new CanvasWrapper.BitmapWrapper();
}
}
mostCurrent._bmppost = new _bmptype[(int) (10)];
{
int d0 = mostCurrent._bmppost.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._bmppost[i0] = new _bmptype();
}
}
return "";
}
/**
 * Order matters. _initscreen supplies scale, and _initgamedata creates the panel whose size the
 * scroll, score and object setups read. _initplayerdata must come before _initobjects, because the
 * kill pieces and the splatter copy the player's sizes. _initobjects sets the splatter's maxFrames
 * before _initbitmaps loads that many images.
 */
public static String  _initapp() throws Exception{
// Ads are switched on before _initscreen, which creates the banner only while this flag is set.
_showads = anywheresoftware.b4a.keywords.Common.True;
_initscreen();
_initgamedata();
_initscrolldata();
_initplayerdata();
_initobjects();
_initscoredata();
_initbitmaps();
_initsounds();
_initfiles();
_initnewgame();
return "";
}
/**
 * Loads numbered asset images for each pool. Posts are scaled to four scale units wide, with the
 * height kept in proportion. Example: scale 25 and a 50 by 200 image give a 100 by 400 post.
 */
public static String  _initbitmaps() throws Exception{
int _i = 0;
float _scale2 = 0f;
{
final int step4 = 1;
final int limit4 = (int) (mostCurrent._objdata.maxPostBmp-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
mostCurrent._bmppost[_i].Initialize();
mostCurrent._bmppost[_i].bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"post-"+BA.NumberToString(_i)+".png");
mostCurrent._bmppost[_i].width = (float) (mostCurrent._screen.scale*4);
_scale2 = (float) (mostCurrent._bmppost[_i].width/(double)mostCurrent._bmppost[_i].bmp.getWidth());
mostCurrent._bmppost[_i].height = (float) (_scale2*mostCurrent._bmppost[_i].bmp.getHeight());
 }
};
{
final int step9 = 1;
final int limit9 = (int) (2);
_i = (int) (0) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
mostCurrent._bmpsplash[_i].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"splash-"+BA.NumberToString(_i)+".png");
 }
};
{
final int step12 = 1;
final int limit12 = (int) (11);
_i = (int) (0) ;
for (;_i <= limit12 ;_i = _i + step12 ) {
mostCurrent._bmpsaw[_i].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"saw-"+BA.NumberToString(_i)+".png");
 }
};
{
final int step15 = 1;
final int limit15 = (int) (mostCurrent._objdata.maxBloodBmp-1);
_i = (int) (0) ;
for (;_i <= limit15 ;_i = _i + step15 ) {
mostCurrent._bmpblood[_i].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"blood-"+BA.NumberToString(_i)+".png");
 }
};
{
// Clown and scissor images share one loop, so the number of scissor images loaded follows
// maxClownBmp.
final int step18 = 1;
final int limit18 = (int) (mostCurrent._objdata.maxClownBmp-1);
_i = (int) (0) ;
for (;_i <= limit18 ;_i = _i + step18 ) {
mostCurrent._bmpclown[_i].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"head-clown-"+BA.NumberToString(_i)+".png");
mostCurrent._bmpscissor[_i].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sc-"+BA.NumberToString(_i)+".png");
 }
};
{
final int step21 = 1;
final int limit21 = (int) (mostCurrent._objkillstatic.maxFrames-1);
_i = (int) (0) ;
for (;_i <= limit21 ;_i = _i + step21 ) {
mostCurrent._bmpkillstatic[_i].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bl-"+BA.NumberToString(_i)+".png");
 }
};
return "";
}
/**
 * Reads the best score from a one-entry list file under the external storage root. On first run it
 * creates the folders and writes a zero entry. When storage is not writable it only warns, and
 * best keeps the 0 set by _initscoredata.
 */
public static String  _initfiles() throws Exception{
anywheresoftware.b4a.objects.collections.List _lst = null;
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.IsDirectory(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"quillbyte"))) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"quillbyte");
 };
_lst = new anywheresoftware.b4a.objects.collections.List();
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.IsDirectory(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"quillbyte/catGrinder"))) { 
 // first run: create the save folder with a zero high score
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"quillbyte/catGrinder");
_lst.Initialize();
_lst.Add(0);
anywheresoftware.b4a.keywords.Common.File.WriteList(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"quillbyte/catGrinder/highScore.txt",_lst);
mostCurrent._score.current = (int) (0);
mostCurrent._score.best = (int) (0);
 }else {
_lst.Initialize2(anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"quillbyte/catGrinder/highScore.txt"));
mostCurrent._score.best = (int) (BA.ObjectToNumber(_lst.Get((int) (0))));
 };
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox("Cat Grinder cannot save your progress.","Cannot save games!",mostCurrent.activityBA);
 };
return "";
}
/**
 * Builds the view tree: the game panel below the banner area reserved by offsetY, the accelerated
 * surface filling the panel, and the sound button in the panel's top-left corner. By the B4A event
 * naming, tmrGame reaches _tmrgame_tick, acsf reaches _acsf_draw and _acsf_touch, and btnSound
 * reaches _btnsound_click.
 */
public static String  _initgamedata() throws Exception{
mostCurrent._game.Initialize();
// One tick every 30 ms, about 33 per second. The timer stays off until _initnewgame gets the go.
mostCurrent._game.tmr.Initialize(processBA,"tmrGame",(long) (30));
mostCurrent._game.pnl.Initialize(mostCurrent.activityBA,"pnlGame");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._game.pnl.getObject()),(int) (0),(int) (mostCurrent._screen.offsetY),(int) (mostCurrent._screen.x),(int) (mostCurrent._screen.y-mostCurrent._screen.offsetY));
mostCurrent._game.acsf.Initialize(mostCurrent.activityBA,"acsf",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._game.pnl.AddView((android.view.View)(mostCurrent._game.acsf.getObject()),(int) (0),(int) (0),mostCurrent._game.pnl.getWidth(),mostCurrent._game.pnl.getHeight());
mostCurrent._game.btnSound.Initialize(mostCurrent.activityBA,"btnSound");
mostCurrent._game.pnl.AddView((android.view.View)(mostCurrent._game.btnSound.getObject()),(int) (0.5*mostCurrent._screen.scale),(int) (0.5*mostCurrent._screen.scale),(int) (3*mostCurrent._screen.scale),(int) (3*mostCurrent._screen.scale));
mostCurrent._game.btnSound.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._game.btnSound.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnSound.png").getObject()));
return "";
}
/**
 * Resets the scroll, the pools, the player and the score, clears both death flags, and shows a
 * ready dialog with the best score. The timer starts only on the positive answer.
 */
public static String  _initnewgame() throws Exception{
int _dr = 0;
_showads = anywheresoftware.b4a.keywords.Common.True;
_resetscroll();
_resetobjects();
_resetplayer();
_resetscore();
mostCurrent._game.tmr.setInterval((long) (30));
mostCurrent._game.kill = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._game.killDelay = anywheresoftware.b4a.keywords.Common.False;
_cnt = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_cnt2 = (int) (0);
_frm = (int) (0);
_dr = anywheresoftware.b4a.keywords.Common.Msgbox2("Highest score: "+BA.NumberToString(mostCurrent._score.best),"Ready?","Go!","","",null,mostCurrent.activityBA);
if (_dr==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._game.tmr.setEnabled(anywheresoftware.b4a.keywords.Common.True);};
return "";
}
/**
 * Sets pool counts and object sizes in scale units: saws 3 square, blood 0.75 square, clowns 5
 * square and scissors 6 by 4. The counts must not exceed the array sizes from _globals.
 */
public static String  _initobjects() throws Exception{
int _i = 0;
float _scale3 = 0f;
mostCurrent._objdata.Initialize();
mostCurrent._objdata.maxPosts = (int) (5);
mostCurrent._objdata.maxPostBmp = (int) (10);
mostCurrent._objdata.seedPostTick = (long) (1000);
mostCurrent._objdata.maxBlood = (int) (20);
mostCurrent._objdata.maxBloodBmp = (int) (6);
mostCurrent._objdata.maxClownBmp = (int) (6);
mostCurrent._objdata.maxClowns = (int) (3);
mostCurrent._objdata.maxScissors = (int) (3);
mostCurrent._objdata.maxScissorBmp = (int) (6);
mostCurrent._objdata.seedScissorTick = (long) (3000);
mostCurrent._objdata.killObjects = (int) (6);
{
final int step1 = 1;
final int limit1 = (int) (mostCurrent._objdata.maxPosts-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
mostCurrent._objpost[_i].Initialize();
mostCurrent._objpost[_i].tRect.Initialize((int) (0),(int) (0),(int) (0),(int) (0));
mostCurrent._objpost[_i].tRect2.Initialize((int) (0),(int) (0),(int) (0),(int) (0));
mostCurrent._objpost[_i].acceleration = (float) (4);
mostCurrent._objpost[_i].anmMaxFrames = (int) (3);
mostCurrent._objsaw[_i].Initialize();
mostCurrent._objsaw[_i].tRect.Initialize((int) (0),(int) (0),(int) (0),(int) (0));
mostCurrent._objsaw[_i].width = (float) (3*mostCurrent._screen.scale);
mostCurrent._objsaw[_i].height = mostCurrent._objsaw[_i].width;
 }
};
{
final int step15 = 1;
final int limit15 = (int) (mostCurrent._objdata.maxBlood-1);
_i = (int) (0) ;
for (;_i <= limit15 ;_i = _i + step15 ) {
mostCurrent._objblood[_i].Initialize();
mostCurrent._objblood[_i].tRect.Initialize((int) (0),(int) (0),(int) (0),(int) (0));
mostCurrent._objblood[_i].width = (float) (0.75*mostCurrent._screen.scale);
mostCurrent._objblood[_i].height = mostCurrent._objblood[_i].width;
 }
};
{
final int step27 = 1;
final int limit27 = (int) (mostCurrent._objdata.maxClowns-1);
_i = (int) (0) ;
for (;_i <= limit27 ;_i = _i + step27 ) {
mostCurrent._objclown[_i].Initialize();
mostCurrent._objclown[_i].tRect.Initialize((int) (0),(int) (0),(int) (0),(int) (0));
mostCurrent._objclown[_i].width = (float) (5*mostCurrent._screen.scale);
mostCurrent._objclown[_i].height = mostCurrent._objclown[_i].width;
mostCurrent._objclown[_i].maxFrames = mostCurrent._objdata.maxClownBmp;
mostCurrent._objscissor[_i].Initialize();
mostCurrent._objscissor[_i].tRect.Initialize((int) (0),(int) (0),(int) (0),(int) (0));
mostCurrent._objscissor[_i].width = (float) (6*mostCurrent._screen.scale);
mostCurrent._objscissor[_i].height = (float) (4*mostCurrent._screen.scale);
mostCurrent._objscissor[_i].maxFrames = mostCurrent._objdata.maxScissorBmp;
 }
};
 // pieces that fly apart when the cat is killed
{
final int step45 = 1;
final int limit45 = (int) (mostCurrent._objdata.killObjects-1);
_i = (int) (0) ;
for (;_i <= limit45 ;_i = _i + step45 ) {
mostCurrent._objkill[_i].Initialize();
mostCurrent._objkill[_i].tRect.Initialize((int) (0),(int) (0),(int) (0),(int) (0));
mostCurrent._objkill[_i].bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cat-con-"+BA.NumberToString(_i)+".png");
// A piece's factor is its image width divided by the sitting cat's image width, and both sides are
// multiplied by it. Example: a 40 px piece against an 80 px cat image gives factor 0.5 and a width
// of 20.
_scale3 = (float) (mostCurrent._objkill[_i].bmp.getWidth()/(double)mostCurrent._player.bmp[(int) (0)].getWidth());
mostCurrent._objkill[_i].width = (float) (mostCurrent._objkill[_i].bmp.getWidth()*_scale3);
mostCurrent._objkill[_i].height = (float) (_scale3*mostCurrent._objkill[_i].bmp.getHeight());
 }
};
mostCurrent._objkillstatic.Initialize();
mostCurrent._objkillstatic.maxFrames = (int) (12);
mostCurrent._objkillstatic.tRect.Initialize((int) (0),(int) (0),(int) (0),(int) (0));
// The splatter takes the cat's size; _killplayer copies its position from the cat.
mostCurrent._objkillstatic.width = mostCurrent._player.width;
mostCurrent._objkillstatic.height = mostCurrent._player.height;
return "";
}
/**
 * The mode values 0, 1 and 2 also index bmp, so each mode draws its own image. At scale 25 this
 * gives an upward speed of -12.5, a fall speed capped near 25, a cat 125 px square and a hit inset
 * of 31.25 px.
 */
public static String  _initplayerdata() throws Exception{
mostCurrent._player.Initialize();
mostCurrent._player.MODE_SITTING = (int) (0);
mostCurrent._player.MODE_JUMPING = (int) (1);
mostCurrent._player.MODE_FALLING = (int) (2);
mostCurrent._player.gravityUpMax = (float) (-0.5*mostCurrent._screen.scale);
mostCurrent._player.gravityDownMax = mostCurrent._screen.scale;
mostCurrent._player.tRect.Initialize((int) (0),(int) (0),(int) (0),(int) (0));
mostCurrent._player.bmp[mostCurrent._player.MODE_SITTING].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cat3223.png");
mostCurrent._player.bmp[mostCurrent._player.MODE_JUMPING].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"jumping.png");
mostCurrent._player.bmp[mostCurrent._player.MODE_FALLING].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"falling-1.png");
mostCurrent._player.width = (float) (5*mostCurrent._screen.scale);
mostCurrent._player.height = (float) (5*mostCurrent._screen.scale);
mostCurrent._player.detectPostDelay = (long) (100);
mostCurrent._player.maxJumps = (int) (3);
mostCurrent._player.detectOX = (float) (0.25*mostCurrent._player.width);
mostCurrent._player.detectOY = (float) (0.25*mostCurrent._player.height);
return "";
}
/**
 * The bar spans the full panel width, from three scale units to one above the panel bottom, for
 * example 925 to 975 for a 1000 px panel at scale 25. The points use the right half of the panel,
 * with digits 2.5 scale units tall.
 */
public static String  _initscoredata() throws Exception{
int _i = 0;
mostCurrent._score.Initialize();
mostCurrent._score.bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bloodline.png");
mostCurrent._score.maxWidth = (float) (mostCurrent._game.pnl.getWidth());
mostCurrent._score.tRect.Initialize((int) (0),(int) (mostCurrent._game.pnl.getHeight()-3*mostCurrent._screen.scale),(int) (mostCurrent._score.maxWidth),(int) (mostCurrent._game.pnl.getHeight()-mostCurrent._screen.scale));
{
final int step6 = 1;
final int limit6 = (int) (9);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
mostCurrent._score.bmpNumer[_i].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"n"+BA.NumberToString(_i)+".png");
 }
};
mostCurrent._score.bX = (float) (mostCurrent._game.pnl.getWidth()/(double)2);
mostCurrent._score.eX = (float) (mostCurrent._game.pnl.getWidth());
mostCurrent._score.pointsWidth = (float) (mostCurrent._score.eX-mostCurrent._score.bX);
mostCurrent._score.tRectNumber.Initialize((int) (0),(int) (0.5*mostCurrent._screen.scale),(int) (0),(int) (3*mostCurrent._screen.scale));
mostCurrent._score.pointsHeight = (float) (mostCurrent._score.tRectNumber.getBottom()-mostCurrent._score.tRectNumber.getTop());
return "";
}
/**
 * Derives the layout from the device size. The screen is 32 scale units wide, so 800 px gives a
 * scale of 25. offsetY reserves 50 dip at the top for the banner, which is 320 by 50 dip and
 * centred.
 */
public static String  _initscreen() throws Exception{
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA)));
mostCurrent._screen.x = (float) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width);
mostCurrent._screen.y = (float) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height);
mostCurrent._screen.scale = (float) (mostCurrent._screen.x/(double)32);
mostCurrent._screen.centerX = (float) (mostCurrent._screen.x/(double)2);
mostCurrent._screen.quarterX = (float) (mostCurrent._screen.x/(double)4);
mostCurrent._screen.centerY = (float) (mostCurrent._screen.y/(double)2);
mostCurrent._screen.quarterY = (float) (mostCurrent._screen.y/(double)4);
mostCurrent._screen.bgHeight = (float) (mostCurrent._screen.y+4*mostCurrent._screen.scale);
mostCurrent._screen.offsetY = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
if (_showads) { 
mostCurrent._adview1.Initialize(mostCurrent.activityBA,"Ad","ADMOB_BANNER_UNIT_ID");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview1.getObject()),(int) (mostCurrent._screen.x/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (160))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (320)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._adview1.LoadAd();
mostCurrent._mwad.Initialize(mostCurrent.activityBA,"mwadi","ADMOB_INTERSTITIAL_UNIT_ID");
mostCurrent._mwad.LoadAd(mostCurrent.activityBA);
 };
return "";
}
/**
 * Each background copy is drawn as tall as the panel. Its width is the panel width times the ratio
 * of panel height to image height, and the second copy starts where the first ends. Example: an
 * 800 by 1000 panel and an image 500 tall give a width of 1600.
 */
public static String  _initscrolldata() throws Exception{
float _scale3 = 0f;
mostCurrent._scroll.Initialize();
mostCurrent._scroll.bmpBG[(int) (0)].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bg1-0.jpg");
mostCurrent._scroll.bmpBG[(int) (1)].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bg1-1.jpg");
_scale3 = (float) (mostCurrent._game.pnl.getHeight()/(double)mostCurrent._scroll.bmpBG[(int) (0)].getHeight());
mostCurrent._scroll.width = (float) (_scale3*mostCurrent._game.pnl.getWidth());
mostCurrent._scroll.tRect[(int) (0)].Initialize((int) (0),(int) (0),(int) (mostCurrent._scroll.width),mostCurrent._game.pnl.getHeight());
mostCurrent._scroll.tRect[(int) (1)].Initialize(mostCurrent._scroll.tRect[(int) (0)].getRight(),(int) (0),(int) (mostCurrent._scroll.tRect[(int) (0)].getRight()+mostCurrent._scroll.width),mostCurrent._game.pnl.getHeight());
// 10 px per tick for the background, and per drawn frame for the scrolled objects.
mostCurrent._scroll.oX = (float) (10);
return "";
}
/**
 * Sounds start on; each player gets its own event name and one asset file.
 */
public static String  _initsounds() throws Exception{
_mdp.Initialize();
_mdp.active = anywheresoftware.b4a.keywords.Common.True;
_mdp.jump.Initialize2(processBA,"mdpJump");
_mdp.jump.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cat4.ogg");
_mdp.die.Initialize2(processBA,"mdpDie");
_mdp.die.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"splooge.wav");
_mdp.saw.Initialize2(processBA,"mdpSaw");
_mdp.saw.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"saw2.ogg");
_mdp.land.Initialize2(processBA,"mdpLand");
_mdp.land.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"clobber.ogg");
return "";
}
/**
 * Starts the death sequence. Every kill piece starts at the cat's bottom-right and gets a random
 * speed between a quarter and 0.6 of a scale unit on each axis, with a random sign (6 to 14 px at
 * scale 25). The splatter takes the cat's rect.
 */
public static String  _killplayer() throws Exception{
int _i = 0;
{
final int step1 = 1;
final int limit1 = (int) (mostCurrent._objdata.killObjects-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
mostCurrent._objkill[_i].tRect.setLeft((int) (mostCurrent._player.tRect.getRight()-mostCurrent._objkill[_i].width));
mostCurrent._objkill[_i].tRect.setRight((int) (mostCurrent._objkill[_i].tRect.getLeft()+mostCurrent._objkill[_i].width));
mostCurrent._objkill[_i].tRect.setTop((int) (mostCurrent._player.tRect.getBottom()-mostCurrent._objkill[_i].height));
mostCurrent._objkill[_i].tRect.setBottom((int) (mostCurrent._objkill[_i].tRect.getTop()+mostCurrent._objkill[_i].height));
mostCurrent._objkill[_i].oX = (float) (anywheresoftware.b4a.keywords.Common.Rnd((int) (mostCurrent._screen.scale*0.25),(int) (mostCurrent._screen.scale*0.6)));
if (anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (100))<50) { 
mostCurrent._objkill[_i].oX = (float) (-mostCurrent._objkill[_i].oX);};
mostCurrent._objkill[_i].oY = (float) (anywheresoftware.b4a.keywords.Common.Rnd((int) (mostCurrent._screen.scale*0.25),(int) (mostCurrent._screen.scale*0.6)));
if (anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (100))<50) { 
mostCurrent._objkill[_i].oY = (float) (-mostCurrent._objkill[_i].oY);};
mostCurrent._objkill[_i].active = anywheresoftware.b4a.keywords.Common.True;
 }
};
mostCurrent._objkillstatic.tRect.setLeft(mostCurrent._player.tRect.getLeft());
mostCurrent._objkillstatic.tRect.setRight(mostCurrent._player.tRect.getRight());
mostCurrent._objkillstatic.tRect.setTop(mostCurrent._player.tRect.getTop());
mostCurrent._objkillstatic.tRect.setBottom(mostCurrent._player.tRect.getBottom());
mostCurrent._objkillstatic.frame = (int) (0);
mostCurrent._objkillstatic.active = anywheresoftware.b4a.keywords.Common.True;
 // move the cat far off screen while the pieces fly
mostCurrent._player.tRect.setTop((int) (-3*mostCurrent._screen.y));
// With top and bottom both far above the panel, no on-screen object overlaps the cat vertically,
// so no more blood is seeded.
mostCurrent._player.tRect.setBottom((int) (-3*mostCurrent._screen.y));
mostCurrent._game.kill = anywheresoftware.b4a.keywords.Common.False;
// killDelay hides the cat, blocks touches and movement, and makes _drawobjects run the pieces;
// kill stays false until they are gone.
mostCurrent._game.killDelay = anywheresoftware.b4a.keywords.Common.True;
if (_mdp.active) { 
_mdp.die.Play();};
return "";
}
public static String  _moveplayer() throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._game.killDelay)) { 
// switchObjectToInt yields 0 for jumping, 1 for falling and -1 for anything else, so sitting goes
// to the default branch.
switch (BA.switchObjectToInt(mostCurrent._player.mode,mostCurrent._player.MODE_JUMPING,mostCurrent._player.MODE_FALLING)) {
case 0: 
case 1: {
if (anywheresoftware.b4a.keywords.Common.Not(_detectposts())) { 
// In flight, acceleration moves the cat, and the top is held 5 px inside both panel edges;
// touching the bottom edge does not kill the cat.
mostCurrent._player.tRect.setTop((int) (mostCurrent._player.tRect.getTop()+mostCurrent._player.acceleration));
if (mostCurrent._player.tRect.getTop()<=0) { 
mostCurrent._player.tRect.setTop((int) (5));};
if (mostCurrent._player.tRect.getTop()>=mostCurrent._game.pnl.getHeight()-mostCurrent._player.height) { 
mostCurrent._player.tRect.setTop((int) (mostCurrent._game.pnl.getHeight()-mostCurrent._player.height-5));};
mostCurrent._player.tRect.setBottom((int) (mostCurrent._player.tRect.getTop()+mostCurrent._player.height));
// A jumping cat drifts right 1 px per tick up to 60% of the panel width; a falling cat drifts left
// 2 px per tick down to 0.
if (mostCurrent._player.mode==mostCurrent._player.MODE_JUMPING) { 
mostCurrent._player.tRect.setLeft((int) (mostCurrent._player.tRect.getLeft()+1));
if (mostCurrent._player.tRect.getLeft()>mostCurrent._game.pnl.getWidth()*0.6) { 
mostCurrent._player.tRect.setLeft((int) (mostCurrent._game.pnl.getWidth()*0.6));};
 }else {
mostCurrent._player.tRect.setLeft((int) (mostCurrent._player.tRect.getLeft()-2));
if (mostCurrent._player.tRect.getLeft()<0) { 
mostCurrent._player.tRect.setLeft((int) (0));};
 };
mostCurrent._player.tRect.setRight((int) (mostCurrent._player.tRect.getLeft()+mostCurrent._player.width));
// Gravity adds 1 per tick until acceleration reaches gravityDownMax, and a positive value switches
// the mode to falling. Example at scale 25: -12.5 after a tap becomes 0.5 after 13 ticks.
if (mostCurrent._player.acceleration<mostCurrent._player.gravityDownMax) { 
mostCurrent._player.acceleration = (float) (mostCurrent._player.acceleration+1);};
if (mostCurrent._player.acceleration>0) { 
mostCurrent._player.mode = mostCurrent._player.MODE_FALLING;
 };
 };
 break; }
default: {
 // sitting: the cat moves along with its post
if (mostCurrent._player.postAnchor>-1) { 
if (mostCurrent._player.tRect.getLeft()<=0) { 
mostCurrent._player.tRect.setLeft((int) (0));
 }else {
mostCurrent._player.tRect.setLeft((int) (mostCurrent._objpost[mostCurrent._player.postAnchor].tRect.getLeft()+mostCurrent._player.postAnchorOffsetX));
 };
mostCurrent._player.tRect.setRight((int) (mostCurrent._player.tRect.getLeft()+mostCurrent._player.width));
// A cat pushed to the left edge is held at 0 while its post scrolls on. Once the cat's left reaches
// the post's right edge, it starts to fall; a post that leaves with its right edge at 0 counts.
if (mostCurrent._player.tRect.getLeft()>=mostCurrent._objpost[mostCurrent._player.postAnchor].tRect.getRight()) { 
mostCurrent._player.mode = mostCurrent._player.MODE_FALLING;
mostCurrent._player.postAnchor = (int) (-1);
 };
 };
 break;
 }
}
;
 };
return "";
}
/**
 * Moves a half that has scrolled fully off the left to just after the other half. Its right edge
 * is set oX short here, and _scrollbghalf recomputes it as left plus width on the next tick.
 */
public static String  _offsetbg(CanvasWrapper.RectWrapper _rect,CanvasWrapper.RectWrapper _rect2) throws Exception{
if (_rect.getRight()<0) { 
_rect.setLeft(_rect2.getRight());
_rect.setRight((int) (_rect.getLeft()+mostCurrent._scroll.width-mostCurrent._scroll.oX));
 };
return "";
}
/**
 * Stops the timer and asks. The positive button leads to the exit confirmation, cancel restarts
 * the timer, and the third button opens the browser search.
 */
public static String  _pausegame() throws Exception{
int _dr = 0;
_pausegametimers(anywheresoftware.b4a.keywords.Common.False);
_dr = anywheresoftware.b4a.keywords.Common.Msgbox2("","Exit Cat Grinder?","Get Outa Here!","Grind some more...","More Apps",null,mostCurrent.activityBA);
if (_dr==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_exitgame();
 }else if(_dr==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
_pausegametimers(anywheresoftware.b4a.keywords.Common.True);
 }else {
_wazumbiclick();
 };
return "";
}
public static String  _pausegametimers(boolean _act) throws Exception{
mostCurrent._game.tmr.setEnabled(_act);
return "";
}
/**
 * Process-wide objects, created once per process through initializeProcessGlobals.
 */
public static String  _process_globals() throws Exception{
_phonedata = new Phone();
_mdp = new _mdptype();
return "";
}
public static String  _releasesounds() throws Exception{
_mdp.jump.Release();
_mdp.die.Release();
_mdp.saw.Release();
_mdp.land.Release();
return "";
}
/**
 * Frees every pool slot and restarts the spawn clocks from now, with clown gaps of 1000 to 1999 ms
 * and scissor gaps of 2500 to 4999 ms.
 */
public static String  _resetobjects() throws Exception{
int _i = 0;
{
final int step1 = 1;
final int limit1 = (int) (mostCurrent._objdata.maxPosts-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
mostCurrent._objpost[_i].active = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._objpost[_i].bounceFrame = (int) (0);
mostCurrent._objpost[_i].acceleration = (float) (3);
mostCurrent._objsaw[_i].active = anywheresoftware.b4a.keywords.Common.False;
 }
};
mostCurrent._objdata.seedPostLast = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
mostCurrent._objdata.seedClownTick = (long) (anywheresoftware.b4a.keywords.Common.Rnd((int) (1000),(int) (2000)));
mostCurrent._objdata.seedClownLast = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
mostCurrent._objdata.seedScissorTick = (long) (anywheresoftware.b4a.keywords.Common.Rnd((int) (2500),(int) (5000)));
mostCurrent._objdata.seedScissorLast = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
mostCurrent._objdata.seedSawFrequency = (int) (50);
{
final int step4 = 1;
final int limit4 = (int) (mostCurrent._objdata.maxBlood-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
mostCurrent._objblood[_i].active = anywheresoftware.b4a.keywords.Common.False;
 }
};
{
final int step9 = 1;
final int limit9 = (int) (mostCurrent._objdata.maxClowns-1);
_i = (int) (0) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
mostCurrent._objclown[_i].active = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._objscissor[_i].active = anywheresoftware.b4a.keywords.Common.False;
 }
};
{
final int step14 = 1;
final int limit14 = (int) (mostCurrent._objdata.killObjects-1);
_i = (int) (0) ;
for (;_i <= limit14 ;_i = _i + step14 ) {
mostCurrent._objkill[_i].active = anywheresoftware.b4a.keywords.Common.False;
 }
};
mostCurrent._objkillstatic.active = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Centres the cat in the panel in jumping mode with zero speed, so it starts by dropping, and
 * restores the full upward speed.
 */
public static String  _resetplayer() throws Exception{
mostCurrent._player.mode = mostCurrent._player.MODE_JUMPING;
mostCurrent._player.acceleration = (float) (0);
mostCurrent._player.tRect.setLeft((int) ((mostCurrent._game.pnl.getWidth()-mostCurrent._player.width)/(double)2));
mostCurrent._player.tRect.setRight((int) (mostCurrent._player.tRect.getLeft()+mostCurrent._player.width));
mostCurrent._player.tRect.setTop((int) ((mostCurrent._game.pnl.getHeight()-mostCurrent._player.height)/(double)2));
mostCurrent._player.tRect.setBottom((int) (mostCurrent._player.tRect.getTop()+mostCurrent._player.height));
mostCurrent._player.postAnchor = (int) (-1);
mostCurrent._player.jumpIndex = (int) (0);
mostCurrent._player.gravityUpCurrent = mostCurrent._player.gravityUpMax;
return "";
}
/**
 * A full bar. Setting timeLast 1500 ms back lets the first drawn frame award a point at once and
 * fill the digit string.
 */
public static String  _resetscore() throws Exception{
mostCurrent._score.tRect.setRight((int) (mostCurrent._score.maxWidth));
mostCurrent._score.current = (int) (0);
mostCurrent._score.timeLast = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-1500);
return "";
}
/**
 * Lays the two halves edge to edge again and restores the 10 px scroll speed.
 */
public static String  _resetscroll() throws Exception{
mostCurrent._scroll.tRect[(int) (0)].setLeft((int) (0));
mostCurrent._scroll.tRect[(int) (0)].setRight((int) (mostCurrent._scroll.width));
mostCurrent._scroll.tRect[(int) (1)].setLeft(mostCurrent._scroll.tRect[(int) (0)].getRight());
mostCurrent._scroll.tRect[(int) (1)].setRight((int) (mostCurrent._scroll.tRect[(int) (1)].getLeft()+mostCurrent._scroll.width));
mostCurrent._scroll.oX = (float) (10);
mostCurrent._scroll.active = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Overwrites the save file with a single entry; nothing is written when external storage is not
 * writable.
 */
public static String  _savescore(int _sc) throws Exception{
anywheresoftware.b4a.objects.collections.List _lst = null;
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
_lst.Add(_sc);
anywheresoftware.b4a.keywords.Common.File.WriteList(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"quillbyte/catGrinder/highScore.txt",_lst);
 };
return "";
}
/**
 * Both halves move first, and each is then wrapped against the other's new position, so no gap
 * opens between them.
 */
public static String  _scrollbg() throws Exception{
if (mostCurrent._scroll.active) { 
_scrollbghalf(mostCurrent._scroll.tRect[(int) (0)]);
_scrollbghalf(mostCurrent._scroll.tRect[(int) (1)]);
 // a background half that left the screen is moved behind the other one
_offsetbg(mostCurrent._scroll.tRect[(int) (0)],mostCurrent._scroll.tRect[(int) (1)]);
_offsetbg(mostCurrent._scroll.tRect[(int) (1)],mostCurrent._scroll.tRect[(int) (0)]);
 };
return "";
}
public static String  _scrollbghalf(CanvasWrapper.RectWrapper _rect) throws Exception{
_rect.setLeft((int) (_rect.getLeft()-mostCurrent._scroll.oX));
_rect.setRight((int) (_rect.getLeft()+mostCurrent._scroll.width));
return "";
}
/**
 * Uses the first free drop, placed within three scale units left or right of the cat's centre and
 * from three above to two below it, with a random image and fall speed. When all 20 drops are in
 * flight, nothing is seeded and the bar is not shortened.
 */
public static String  _seedblood() throws Exception{
int _i = 0;
{
final int step1 = 1;
final int limit1 = (int) (mostCurrent._objdata.maxBlood-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._objblood[_i].active)) { 
mostCurrent._objblood[_i].tRect.setLeft((int) (mostCurrent._player.tRect.getCenterX()+anywheresoftware.b4a.keywords.Common.Rnd((int) (-3*mostCurrent._screen.scale),(int) (3*mostCurrent._screen.scale))));
mostCurrent._objblood[_i].tRect.setRight((int) (mostCurrent._objblood[_i].tRect.getLeft()+mostCurrent._objblood[_i].width));
mostCurrent._objblood[_i].tRect.setTop((int) (mostCurrent._player.tRect.getCenterY()+anywheresoftware.b4a.keywords.Common.Rnd((int) (-3*mostCurrent._screen.scale),(int) (2*mostCurrent._screen.scale))));
mostCurrent._objblood[_i].tRect.setBottom((int) (mostCurrent._objblood[_i].tRect.getTop()+mostCurrent._objblood[_i].height));
mostCurrent._objblood[_i].bmpIndex = (int) (anywheresoftware.b4a.keywords.Common.Rnd((int) (0),mostCurrent._objdata.maxBloodBmp));
// oY is the falling speed: 0.5 to 1 scale unit per frame.
mostCurrent._objblood[_i].oY = (float) (anywheresoftware.b4a.keywords.Common.Rnd((int) (0.5*mostCurrent._screen.scale),(int) (mostCurrent._screen.scale)));
mostCurrent._objblood[_i].active = anywheresoftware.b4a.keywords.Common.True;
 // every hit shortens the blood bar
if (mostCurrent._score.tRect.getRight()-mostCurrent._score.tRect.getLeft()>25) { 
// A bar 25 px wide or less is left as it is; the tick kills the cat once the right edge is at 25
// or below.
mostCurrent._score.tRect.setRight((int) (mostCurrent._score.tRect.getRight()-25));
 };
// The saw sound is not restarted while it is playing, so overlapping hits keep one sound.
if (_mdp.active) { 
if (anywheresoftware.b4a.keywords.Common.Not(_mdp.saw.IsPlaying())) { 
_mdp.saw.Play();};
 };
break;
 };
 }
};
return "";
}
/**
 * After a random wait, the first free clown starts just below the panel at a random x and rises 8
 * px per frame toward eY. If all three are busy the clock is not reset, so a spawn is tried again
 * on every tick.
 */
public static String  _seedclown() throws Exception{
int _i = 0;
int _units = 0;
if ((anywheresoftware.b4a.keywords.Common.DateTime.getNow()-mostCurrent._objdata.seedClownLast)>mostCurrent._objdata.seedClownTick) { 
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._objdata.maxClowns-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._objclown[_i].active)) { 
mostCurrent._objclown[_i].tRect.setLeft((int) (anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (mostCurrent._game.pnl.getWidth()-mostCurrent._objclown[_i].width))));
mostCurrent._objclown[_i].tRect.setRight((int) (mostCurrent._objclown[_i].tRect.getLeft()+mostCurrent._objclown[_i].width));
mostCurrent._objclown[_i].tRect.setTop(mostCurrent._game.pnl.getHeight());
mostCurrent._objclown[_i].tRect.setBottom((int) (mostCurrent._objclown[_i].tRect.getTop()+mostCurrent._objclown[_i].height));
mostCurrent._objclown[_i].frame = (int) (anywheresoftware.b4a.keywords.Common.Rnd((int) (0),mostCurrent._objclown[_i].maxFrames));
mostCurrent._objclown[_i].acceleration = (float) (-8);
_units = anywheresoftware.b4a.keywords.Common.Rnd((int) (6),(int) (20));
// eY is 6 to 19 scale units above the panel bottom. Example: height 1000, scale 25 and units 10
// give eY 750.
mostCurrent._objclown[_i].eY = (float) (mostCurrent._game.pnl.getHeight()-_units*mostCurrent._screen.scale);
mostCurrent._objclown[_i].active = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._objdata.seedClownTick = (long) (anywheresoftware.b4a.keywords.Common.Rnd((int) (1000),(int) (2000)));
mostCurrent._objdata.seedClownLast = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
break;
 };
 }
};
 };
return "";
}
/**
 * Once a second, the first free post enters at the panel's right edge with a random image and
 * height, and a saw comes with it. seedPostLast is reset even when every slot is taken, so a full
 * pool waits another full second.
 */
public static String  _seedpost() throws Exception{
int _i = 0;
int _units = 0;
if ((anywheresoftware.b4a.keywords.Common.DateTime.getNow()-mostCurrent._objdata.seedPostLast)>=mostCurrent._objdata.seedPostTick) { 
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._objdata.maxPosts-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._objpost[_i].active)) { 
mostCurrent._objpost[_i].bmpIndex = (int) (anywheresoftware.b4a.keywords.Common.Rnd((int) (0),mostCurrent._objdata.maxPostBmp));
mostCurrent._objpost[_i].bmp = mostCurrent._bmppost[mostCurrent._objpost[_i].bmpIndex].bmp;
mostCurrent._objpost[_i].tRect.setLeft(mostCurrent._game.pnl.getWidth());
mostCurrent._objpost[_i].tRect.setRight((int) (mostCurrent._objpost[_i].tRect.getLeft()+mostCurrent._bmppost[mostCurrent._objpost[_i].bmpIndex].width));
_units = anywheresoftware.b4a.keywords.Common.Rnd((int) (3),(int) (8));
// The post sits units (3 to 7) scale units above the panel bottom. Example: panel height 1000,
// scale 25, units 4 and image height 400 give top 500 and bottom 900.
mostCurrent._objpost[_i].tRect.setTop((int) (mostCurrent._game.pnl.getHeight()-mostCurrent._bmppost[mostCurrent._objpost[_i].bmpIndex].height-mostCurrent._screen.scale*_units));
mostCurrent._objpost[_i].tRect.setBottom((int) (mostCurrent._game.pnl.getHeight()-_units*mostCurrent._screen.scale));
// The splash rect runs from one scale unit above the post bottom to 5 px below it; only its left
// and right follow the post.
mostCurrent._objpost[_i].tRect2.setTop((int) (mostCurrent._objpost[_i].tRect.getBottom()-mostCurrent._screen.scale));
mostCurrent._objpost[_i].tRect2.setBottom((int) (mostCurrent._objpost[_i].tRect.getBottom()+5));
mostCurrent._objpost[_i].active = anywheresoftware.b4a.keywords.Common.True;
// -1 means the new post does not bounce until a cat lands on it.
mostCurrent._objpost[_i].bounceFrame = (int) (-1);
_seedsaw(_i);
mostCurrent._objdata.seedPostLast = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
break;
 };
 }
};
mostCurrent._objdata.seedPostLast = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
 };
return "";
}
/**
 * Takes the first free saw slot, which is unrelated to postIndex. The saw is placed up to two
 * scale units right of that post, at a random height at least two saw heights from either panel
 * edge. It gets a speed of 0.5 to 1 scale unit and a random direction. With no free slot, the post
 * gets no saw.
 */
public static String  _seedsaw(int _postindex) throws Exception{
int _i = 0;
{
final int step1 = 1;
final int limit1 = (int) (mostCurrent._objdata.maxPosts-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._objsaw[_i].active)) { 
mostCurrent._objsaw[_i].frame = (int) (0);
mostCurrent._objsaw[_i].tRect.setLeft((int) (mostCurrent._objpost[_postindex].tRect.getRight()+anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (2*mostCurrent._screen.scale))));
mostCurrent._objsaw[_i].tRect.setRight((int) (mostCurrent._objsaw[_i].tRect.getLeft()+mostCurrent._objsaw[_i].width));
mostCurrent._objsaw[_i].tRect.setTop((int) (anywheresoftware.b4a.keywords.Common.Rnd((int) (mostCurrent._objsaw[_i].height*2),(int) (mostCurrent._game.pnl.getHeight()-mostCurrent._objsaw[_i].height*2))));
mostCurrent._objsaw[_i].tRect.setBottom((int) (mostCurrent._objsaw[_i].tRect.getTop()+mostCurrent._objsaw[_i].height));
mostCurrent._objsaw[_i].oY = (float) (anywheresoftware.b4a.keywords.Common.Rnd((int) (0.5*mostCurrent._screen.scale),(int) (mostCurrent._screen.scale)));
if (anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (100))<50) { 
mostCurrent._objsaw[_i].direction = (int) (1);}
else {
mostCurrent._objsaw[_i].direction = (int) (-1);};
mostCurrent._objsaw[_i].active = anywheresoftware.b4a.keywords.Common.True;
break;
 };
 }
};
return "";
}
/**
 * After a random wait, the first free scissor enters at the right edge, in the upper 60% of the
 * panel and at least one scale unit down, on a random frame. The next wait is 1500 to 3499 ms, and
 * a full pool leaves the clock untouched.
 */
public static String  _seedscissor() throws Exception{
int _i = 0;
if ((anywheresoftware.b4a.keywords.Common.DateTime.getNow()-mostCurrent._objdata.seedScissorLast)>mostCurrent._objdata.seedScissorTick) { 
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._objdata.maxScissors-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._objscissor[_i].active)) { 
mostCurrent._objscissor[_i].tRect.setLeft(mostCurrent._game.pnl.getWidth());
mostCurrent._objscissor[_i].tRect.setRight((int) (mostCurrent._objscissor[_i].tRect.getLeft()+mostCurrent._objscissor[_i].width));
mostCurrent._objscissor[_i].tRect.setTop((int) (anywheresoftware.b4a.keywords.Common.Rnd((int) (1*mostCurrent._screen.scale),(int) (mostCurrent._game.pnl.getHeight()*0.6))));
mostCurrent._objscissor[_i].tRect.setBottom((int) (mostCurrent._objscissor[_i].tRect.getTop()+mostCurrent._objscissor[_i].height));
mostCurrent._objscissor[_i].frame = (int) (anywheresoftware.b4a.keywords.Common.Rnd((int) (0),mostCurrent._objscissor[_i].maxFrames));
mostCurrent._objscissor[_i].active = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._objdata.seedScissorTick = (long) (anywheresoftware.b4a.keywords.Common.Rnd((int) (1500),(int) (3500)));
mostCurrent._objdata.seedScissorLast = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
break;
 };
 }
};
 };
return "";
}
/**
 * One game step. Player movement and background scrolling happen here, while objects move in the
 * draw callback that Invalidate schedules. kill is checked before the bar, so a finished death
 * sequence ends the game instead of starting another.
 */
public static String  _tmrgame_tick() throws Exception{
_moveplayer();
_scrollbg();
mostCurrent._game.acsf.Invalidate();
_frm = (int) (_frm+1);
_seedpost();
_seedclown();
_seedscissor();
 // the blood bar refills while the cat is in the air
if (mostCurrent._player.mode!=mostCurrent._player.MODE_SITTING) { 
if (mostCurrent._score.tRect.getRight()-mostCurrent._score.tRect.getLeft()<mostCurrent._score.maxWidth) { 
mostCurrent._score.tRect.setRight((int) (mostCurrent._score.tRect.getRight()+1));
 };
 };
if (mostCurrent._game.kill) { 
_endgame();
 }else if(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._game.killDelay) && mostCurrent._score.tRect.getRight()<=25) { 
_killplayer();
 };
return "";
}
/**
 * Draws the bar, adds a point whenever a second has passed since the last one, and lays the digits
 * out centred in the right half. numberWidth is that half divided by the digit count, but never
 * wider than the digit height. Example: a 400 px half, a height of 63 and a score of 12 give 63 px
 * digits starting at bX plus 137.
 */
public static String  _updatescore(AcceleratedCanvas _acsf) throws Exception{
int _i = 0;
_acsf.DrawBitmap(mostCurrent._score.bmp,null,mostCurrent._score.tRect.getObject());
 // one point per second
if ((anywheresoftware.b4a.keywords.Common.DateTime.getNow()-mostCurrent._score.timeLast)>=1000) { 
mostCurrent._score.current = (int) (mostCurrent._score.current+1);
mostCurrent._score.str = BA.NumberToString(mostCurrent._score.current);
mostCurrent._score.numberWidth = (float) (mostCurrent._score.pointsWidth/(double)mostCurrent._score.str.length());
if (mostCurrent._score.numberWidth>mostCurrent._score.pointsHeight) { 
mostCurrent._score.numberWidth = mostCurrent._score.pointsHeight;};
mostCurrent._score.timeLast = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
 };
mostCurrent._score.tRectNumber.setLeft((int) (mostCurrent._score.bX+(mostCurrent._score.pointsWidth-mostCurrent._score.str.length()*mostCurrent._score.numberWidth)/(double)2));
mostCurrent._score.tRectNumber.setRight((int) (mostCurrent._score.tRectNumber.getLeft()+mostCurrent._score.numberWidth));
{
final int step9 = 1;
final int limit9 = (int) (mostCurrent._score.str.length()-1);
_i = (int) (0) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
 // digit character to its bitmap index
_acsf.DrawBitmap(mostCurrent._score.bmpNumer[(int) (anywheresoftware.b4a.keywords.Common.Asc(mostCurrent._score.str.charAt(_i))-48)],null,mostCurrent._score.tRectNumber.getObject());
mostCurrent._score.tRectNumber.setLeft(mostCurrent._score.tRectNumber.getRight());
mostCurrent._score.tRectNumber.setRight((int) (mostCurrent._score.tRectNumber.getLeft()+mostCurrent._score.numberWidth));
 }
};
return "";
}
/**
 * Opens a browser on a store search page through a view intent.
 */
public static String  _wazumbiclick() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,new Phone.PhoneIntents().OpenBrowser("http://play.google.com/store/search?q=quillbyte"));
return "";
}
}
