/*
 * Clickable view that fills its background white, or yellow when checked, and draws an image
 * centred inside it.
 */
package com.mivovan.match;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class ManSelectItemView extends View {
	
	private Rect bounds;
	private Drawable image;
	private int selectedColor;
	private int unselectedColor;
	private Resources resources;
	/**
	 * Checked state is kept in this field, apart from View's own selection state.
	 */
	private boolean selected = false;
	
	public ManSelectItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public ManSelectItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ManSelectItemView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		setClickable(true);
		resources = context.getResources();
		unselectedColor = resources.getColor(R.color.white);
		selectedColor = Color.YELLOW;
		bounds = new Rect();
	}


	public final void setImageResource(int resId) {
		// The drawable's bounds are set only in onSizeChanged.
		image = resources.getDrawable(resId);
	}
	
	public final void setChecked(boolean selected) {
		this.selected = selected;
		// invalidate makes the next onDraw repaint with the new colour.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The background fill covers the whole canvas before the image is drawn on top.
		canvas.drawColor(selected ? selectedColor : unselectedColor);
		if (image != null) {
			image.draw(canvas);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (image != null) {
			// 图片边长为视图高度的一半，居中显示
			final float size = h / 2f;
			// For a 200x100 view: size 50, top 25, left 75, so bounds (75,25,125,75); only the
			// height sets the image size.
			final float top = (h - size) / 2f;
			final float left = (w - size) / 2f;
			bounds.set((int) left, (int) top, (int) (left + size), (int) (size + top));
			image.setBounds(bounds);
		}
	}
}
