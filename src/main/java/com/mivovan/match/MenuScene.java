package com.mivovan.match;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Process;
import android.view.MotionEvent;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

//  The front-end scene that shows the level buttons and the icon buttons

public final class MenuScene {
    // Six text labels. label 0 is "Practice" to label 5 for "extreme"
    private static final int[] levelStringIds = new int[] {
        R.string.level_0,
        R.string.level_1,
        R.string.level_2,
        R.string.level_3,
        R.string.level_4,
        R.string.level_5
    };
    // Need four rectangles, with same order as R.drawable.icons
    // First Rect need from upper left corner (0,0) to (0.5,0.5)
    static final float[][] cellUvs;

    // Constants for initializing
    private static final float[] whiteColor = { 1f, 1f, 1f, 1f };
    private static final float[] blackColor = { 0f, 0f, 0f, 1f };

    // Fraction of the text texture's width and row height covered by the labels
    public static float texWidthScale;
    public static float texHeightScale;
    // Ratio of width and height of a single label row
    public static float itemAspect;
    private boolean scrollFinished = false;
    private boolean scrollingIn = true;
    // Level names loaded from the resources
    private String[] levelNames = null;
    // Six MenuEntry instances
    private ArrayList<MenuEntry> levelItems = null;
    // Four icon buttons below the level entries
    private PressableButton[] buttons = null;
    private Callback listener;

    private boolean noAd = false;
    // Speed the rectangles scroll at
    private float scrollSpeed = 0;
    // The distance of scrolled from its current original positions
    private float scrollOffset = 0;
    private float listHeight;
    private float viewWidth;
    boolean wideLayout = AdConfig.isWideLayout();
    private float adHeight;
    // The index of the level entry pressed on the last touch down, or -1.
    // Reset to -1 once a release on that entry has been reported
    int pressedIndex;

    private Resources resources;
    // Four quarters of the icon texture, from the top left corner to the bottom right
    private static final float[] cellUv0 = new float[] {
        0f, 0f,
        0f, 0.5f,
        0.5f, 0.5f,
        0.5f, 0f
    };
    private static final float[] cellUv1 = new float[] {
        0.5f, 0f,
        0.5f, 0.5f,
        1f, 0.5f,
        1f, 0f
    };
    private static final float[] cellUv2 = new float[] {
        0f, 0.5f,
        0f, 1f,
        0.5f, 1f,
        0.5f, 0.5f
    };
    private static final float[] cellUv3 = new float[] {
        0.5f, 0.5f,
        0.5f, 1f,
        1f, 1f,
        1f, 0.5f
    };
    private static final short[] indices = new short[] { 0, 1, 2, 2, 3, 0, };

    static {
        cellUvs = new float[][] { cellUv0, cellUv1, cellUv2, cellUv3 };
    }

    private int textSize;
    private int textColor;
    private ColoredRect background;
    private ColoredRect frame;

    public MenuScene(Context context) {
        // Determine if we should show the ad
        noAd = PrefsHelper.isNoAd(context);
        // Prepare the text labels
        resources = context.getResources();
        int levelCount = levelStringIds.length;
        levelNames = new String[levelCount];
        for(int i = 0; i < levelCount; i++) {
            levelNames[i] = resources.getString(levelStringIds[i]);
        }
        // Prepare dynamic values (will be used to measure the screen)
        textSize = resources.getDimensionPixelSize(R.dimen.menu_textsize);
        textColor = resources.getColor(R.color.black);
        int adHeightFull = resources.getDimensionPixelSize(R.dimen.ad_height);
        // Without ads only half the ad height is reserved. This is integer division before the
        // float widening, so 101 becomes 50.
        adHeight = noAd ? adHeightFull / 2 : adHeightFull;
        // Create the six level entries (label and background)
        levelItems = new ArrayList<MenuEntry>(levelCount);
        for(int i = 0; i < levelCount; i++) {
            MenuEntry entry = new MenuEntry(this, i);
            levelItems.add(entry);
        }
        // Create the four icon buttons
        buttons = new PressableButton[4];
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = new PressableButton(this, i);
        }
        // Create the background (rendered first) and frame (the divider between the two columns).
        this.background = new ColoredRect();
        this.background.setColor(ColoredRect.whiteColor);
        this.frame = new ColoredRect();
        this.frame.setColor(ColoredRect.blackColor);
        // Verify the package name. If it has been changed, abort
        try {
        	final String pkgName = context.getPackageName();
        	if (pkgName.length() != 20 || !pkgName.endsWith("match")) {
        		Process.killProcess(Process.myPid());
        	}
        } catch (Exception e) {}
    }
    // Returns the texture coordinates of a label, in order 0->5 (practice->extreme)
    // The array contains four (x,y) pairs that define a rectangle
    // One of six possible boxes that will contain a difficulty label
    public static float[] getTextureCoords(int itemIndex) {
        // Each label owns a 1/itemCount slice of the texture height, and its text fills
        // texHeightScale of that slice. For example, index 2 with texHeightScale 0.75 spans v from
        // 2/6 to 2.75/6. Both scales are 0 until uploadTextTexture has run, which gives an empty
        // rectangle.
        final int itemCount = levelStringIds.length;
        float y = 1f / itemCount;
        return new float[] {
            0f, itemIndex * y,
            0f, (itemIndex + texHeightScale) * y,
            texWidthScale, (itemIndex + texHeightScale) * y,
            texWidthScale, itemIndex * y
        };
    }
    // Loads the icon texture and renders all level names into one texture; returns the text texture id
    public final int uploadTextTexture(GL10 gl) {
    	// Load the icon texture for the buttons
        final int iconTexture = GlUtils.loadTextureResource(gl, resources, R.drawable.icons);
        // Must run before layout: layout reads itemAspect, and MenuEntry.layout uses the label
        // quad that is created below through setTexture.
        int count = buttons.length;
        for (int i = 0; i < count; i++) {
            buttons[i].setTextureId(iconTexture);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        // Measure the first string; its bounding box is used as the size of every row
        Rect bounds = new Rect();
        // Only the first label is measured. The texture coordinates span just its width, so any
        // label wider than levelNames[0] is cut off.
        String sampleString = levelNames[0];
        paint.getTextBounds(sampleString, 0, sampleString.length(), bounds);
        int entries = levelNames.length;
        float width = bounds.right + bounds.left;
        float height = (bounds.bottom - bounds.top) * entries;
        // Best texture size is a power of two dimensions on each side
        int texWidth = GlUtils.nextPowerOfTwo((int)width);
        int texHeight = GlUtils.nextPowerOfTwo((int)height);
        // Height of a text row in the texture
        float textRowHeight = 1f * texHeight / entries;
        // Percentage of the texture taken up by our string
        texWidthScale = width / texWidth;
        // For example, width 300 in a 512 texture gives 0.586, and height 240 in a 256 texture
        // gives 0.9375.
        texHeightScale = height / texHeight;
        // Aspect ratio of a single label row
        itemAspect = width * entries / height;
        Bitmap bitmap = Bitmap.createBitmap(texWidth, texHeight, Bitmap.Config.ARGB_8888);
        // The actual drawing surface of the bitmap. Loop and draw the same number of lines as entries into the bitmap
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < entries; i++) {
            // Shift down by the ascent so each row's text starts at the top of its row
            float x = 0;
            // -bounds.top is the positive ascent, so the baseline sits that far below the row top
            // and the text starts at the row top.
            float y = textRowHeight * i + (-bounds.top);
            // Draw the level names from top to bottom
            canvas.drawText(levelNames[i], x, y, paint);
        }
        // Load the text texture
        int loadTextBitmap = GlUtils.loadTextureBitmap(gl, bitmap);
        // Now go through MenuEntry instances and set the texture for each one
        int cells = levelStringIds.length;
        for (int i = 0; i < cells; i++) {
            MenuEntry cell = levelItems.get(i);
            cell.setTexture(loadTextBitmap);
        }
        return loadTextBitmap;
    }
    public final void scrollIn() {
    	this.scrollingIn = true;
    	this.scrollFinished = false;
    	// Each draw moves 16/250 of listHeight, so the list arrives in about 16 draws; with
    	// listHeight 800 the step is 51.2. The offset is not reset here, so the scroll starts from
    	// wherever scrollOut left it. If it is already 0, the next draw finishes at once.
    	final float animationLength = 250;
    	this.scrollSpeed = 16 * this.listHeight / animationLength;
    }
    // Set the dimensions of the list and buttons for the given view size
    public final void layout(float viewWidth, float viewHeight) {
        this.viewWidth = viewWidth;
        // List height = view height - adHeight
        listHeight = viewHeight - adHeight;
        background.setRect(0, 0, viewWidth, viewHeight);
        float columnWidth = viewWidth / 2;
        // The entries are split into two columns of 3. An odd count would leave the last entry
        // without a layout.
        int halfLevelCount = levelStringIds.length / 2;
        // Rows: the level entries of one column plus two more for padding and the button row
        float cellHeight = listHeight / (halfLevelCount + 2);
        // Cells take three fifths of a column
        float cellWidth = columnWidth * 3 / 5;
        float cellPadLeft = (columnWidth - cellWidth) / 2;
        float cellPadTop = cellHeight / 2;
        // Lay out the level entries of the left column
        for (int i = 0; i < halfLevelCount; i++) {
            // Position itemIndex item
            MenuEntry entry = levelItems.get(i);
            entry.layout(cellPadLeft, cellPadTop + (cellHeight * i), cellWidth, cellHeight, itemAspect);
        }
        // Now lay out the level entries of the right column
        for (int i = 0; i < halfLevelCount; i++) {
            // Position the item on the right half of the screen
            MenuEntry entry = levelItems.get(i + halfLevelCount);
            float left = (columnWidth - cellWidth) / 2 + columnWidth;
            float top = cellPadTop + (cellHeight * i);
            entry.layout(left, top, cellWidth, cellHeight, itemAspect);
        }
        // Space remaining between the last level row and the bottom of the list
        float extraSpace = listHeight - (cellHeight * halfLevelCount) - cellHeight / 2;
        // The icon buttons are 55% of the remaining space, centered vertically in it
        float buttonSize = extraSpace * 0.55f;
        // Two buttons with a gap of one button width span three button widths, centered in the
        // column.
        float buttonPadLeft = (columnWidth - (buttonSize * 3)) / 2;
        // The buttons are centered vertically in extraSpace, which begins below the top padding and
        // the three rows.
        float buttonTop = (extraSpace - buttonSize) / 2 + halfLevelCount * cellHeight + cellPadTop;
        float leftButton2Left = buttonPadLeft + (buttonSize * 2);
        float rightButton1Left = columnWidth + buttonPadLeft;
        float rightButton2Left = rightButton1Left + (buttonSize * 2);
        buttons[0].setRect(buttonPadLeft, buttonTop, buttonSize, buttonSize);
        buttons[1].setRect(leftButton2Left, buttonTop, buttonSize, buttonSize);
        buttons[2].setRect(rightButton1Left, buttonTop, buttonSize, buttonSize);
        buttons[3].setRect(rightButton2Left, buttonTop, buttonSize, buttonSize);
        // The divider is 3.5 wide and centered on the column boundary. It runs from the top
        // padding down to the bottom of the buttons.
        float frameLeft = columnWidth - 1.75f;
        float frameWidth = 3.5f;
        float frameBottom = buttonTop + buttonSize;
        float frameHeight = frameBottom - cellPadTop;
        frame.setRect(frameLeft, cellPadTop, frameWidth, frameHeight);
    }
    // Handles touch down and touch up
    public final void onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN and ACTION_UP are handled; every other action is ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
        	// Untouched option is -1 (no item pressed)
        	this.pressedIndex = -1;
        	// Hit detection is pixel-precise, so find the exact touched spot
        	int pointerX = (int) event.getX();
        	int pointerY = (int) event.getY();
        	// Loop and check a press for each of the six level entries
        	int cellCount = levelStringIds.length;
        	for (int i = 0; i < cellCount; i++) {
                MenuEntry entry = this.levelItems.get(i);
                entry.onPress(pointerX, pointerY);
            }
            // Loop and check a press for each of the pressable buttons
            int count = this.buttons.length;
            for (int i = 0; i < count; i++) {
                PressableButton button = this.buttons[i];
                button.onPress(pointerX, pointerY);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Hit detection is pixel-precise, so find the exact touched spot
            int pointerX = (int) event.getX();
            int pointerY = (int) event.getY();
            // Loop and check a release for each of the level entries
            int cellCount = this.levelStringIds.length;
            // Every entry gets the release so that each one clears its pressed state, not only the
            // one that was hit.
            for (int i = 0; i < cellCount; i++) {
                MenuEntry entry = this.levelItems.get(i);
                entry.onRelease(pointerX, pointerY);
            }
            // Loop and check a release for each of the pressable buttons
            int count = this.buttons.length;
            for (int i = 0; i < count; i++) {
                PressableButton button = this.buttons[i];
                button.onRelease(pointerX, pointerY);
            }
        }
    }
    // Listener notified when scrolling in has finished
    public final void setListener(Callback listener) {
        this.listener = listener;
    }
    public final void setItemListener(StateListener listener) {
    	// Entries and buttons share one listener. onResult's first argument is true for a level
    	// entry (index 0-5) and false for an icon button (index 0-3).
    	int cellCount = this.levelStringIds.length;
    	for (int i = 0; i < cellCount; i++) {
            MenuEntry entry = this.levelItems.get(i);
            entry.listener = listener;
        }
        int buttonCount = this.buttons.length;
        for (int i = 0; i < buttonCount; i++) {
            PressableButton button = this.buttons[i];
            button.listener = listener;
        }
    }
    // Reset to scrolling in, with scrollOffset and scrollSpeed zero
    public final void reset() {
    	// Offset 0 is the shown position, so the next draw clamps straight away and notifies the
    	// listener.
    	this.scrollingIn = true;
        this.scrollFinished = false;
        this.scrollOffset = 0;
        this.scrollSpeed = 0;
    }
    // Draw the background, the divider, the six level entries and the four buttons, then advance the scroll
    public final void draw(GL10 gl) {
        // Once a scroll out completes, nothing is drawn until scrollIn or reset clears
        // scrollFinished.
        if (this.scrollFinished) {
            return;
        }
        // Scroll the menu the specified speed. Start and end position by translating the (x,y) coordinates
        gl.glPushMatrix();
        gl.glTranslatef(0, this.scrollOffset, 0);
        this.background.draw(gl);
        this.frame.draw(gl);
        int cells = this.levelStringIds.length;
        for (int i = 0; i < cells; i++) {
            MenuEntry entry = this.levelItems.get(i);
            entry.draw(gl);
        }
        int buttonCount = this.buttons.length;
        for (int i = 0; i < buttonCount; i++) {
            PressableButton button = this.buttons[i];
            button.draw(gl);
        }
        gl.glPopMatrix();
        // Now update scroll status and check if we're at the end of the scroll in
        this.scrollOffset += this.scrollSpeed;
        if (scrollingIn) {
            // If we're moving in and have reached the edge
            if (scrollOffset >= 0) {
                // Consider edge position to be zero and stop scrolling
                scrollOffset = 0;
                scrollSpeed = 0;
                // Notifies that we've finished scrolling
                if (listener != null) {
                    listener.onScrolledIn();
                }
            }
        } else {
            // Else we're scrolling out. If we've moved completely out of bounds
            if (scrollOffset <= -listHeight) {
                // Set the offset to the maximum offset
                scrollOffset = -listHeight;
                scrollSpeed = 0;
                scrollFinished = true;
            }
        }
    }
    public final void scrollOut() {
    	this.scrollingIn = false;
    	this.scrollFinished = false;
    	// Same step size as scrollIn, but negative.
    	final float animationLength = 250;
    	this.scrollSpeed = (-16 * this.listHeight / animationLength);
    }
    public final boolean isScrollingIn() {
    	return this.scrollingIn;
    }
}
