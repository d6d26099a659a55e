/*
 * A Button that draws itself as a rounded face over a darker rounded shadow, so it looks raised,
 * and sinks when touched. initDefaults loads the default values from resources, and readAttributes
 * then lets XML attributes override them. updateDrawables turns color, shadow and radius into a
 * normal and a pressed background, and each setter calls it again. The button is its own touch
 * listener and swaps between the two backgrounds and paddings as the finger goes down, moves and
 * lifts.
 */
package com.melvinor.real3d.calculator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public class FButton extends Button implements View.OnTouchListener {

	private int shadowColor;
	private int buttonColor;
	private int shadowHeight;
	private int cornerRadius;
	/**
	 * Cleared by setShadowEnabled(false), which also drives shadowHeight to 0; the pressed face
	 * then uses shadowColor instead of a sunken layer.
	 */
	private boolean shadowEnabled = true;
	/**
	 * Base paddings read from XML; updateDrawables and onTouch add shadowHeight on top of them, so
	 * these must stay free of the shadow offset.
	 */
	private int paddingLeft;
	private int paddingRight;
	private int paddingTop;
	private int paddingBottom;
	/**
	 * Height that setShadowEnabled(true) restores, because disabling the shadow overwrites
	 * shadowHeight with 0.
	 */
	private int defaultShadowHeight;
	/**
	 * When true, updateDrawables keeps shadowColor as given instead of deriving it from
	 * buttonColor; set by the shadowColor attribute or setShadowColor.
	 */
	boolean customShadowColor = false;

	/**
	 * Both drawables are built only by updateDrawables and stay null until it first runs; until
	 * then setBackgroundCompat ignores the swaps in onTouch.
	 */
	private Drawable pressedDrawable;
	private Drawable normalDrawable;

	public FButton(Context context) {
		super(context);
		initDefaults();
		// A View holds one touch listener, so a later setOnTouchListener call on this button
		// replaces this one and ends the pressed effect.
		this.setOnTouchListener(this);
	}

	public FButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDefaults();
		// initDefaults must run before readAttributes so that XML values overwrite the resource
		// defaults and not the other way round.
		readAttributes(context, attrs);
		this.setOnTouchListener(this);
	}

	public FButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initDefaults();
		readAttributes(context, attrs);
		this.setOnTouchListener(this);
	}

	/**
	 * Layer 0 is the shadow in bottomColor and layer 1 the face in topColor, always inset from the
	 * bottom by shadowHeight. With shadowHeight 4 on a 48px view, the normal face covers rows 0 to
	 * 43 and the shadow shows in rows 44 to 47. When pressed, the transparent face leaves the
	 * button-colored layer 0 in rows 4 to 47, so the button looks pushed down.
	 */
	private LayerDrawable createLayerDrawable(int shapeRadius, int topColor, int bottomColor) {
		float r = shapeRadius;
		// Eight radii, an x and y pair for each corner, all equal.
		float[] rad = { r, r, r, r, r, r, r, r };
		RoundRectShape topShape = new RoundRectShape(rad, null, null);
		ShapeDrawable topSd = new ShapeDrawable(topShape);
		topSd.getPaint().setColor(topColor);
		r = shapeRadius;
		float[] rad1 = { r, r, r, r, r, r, r, r };
		RoundRectShape bottomShape = new RoundRectShape(rad1, null, null);
		ShapeDrawable bottomSd = new ShapeDrawable(bottomShape);
		bottomSd.getPaint().setColor(bottomColor);
		Drawable[] layerDrawables = new Drawable[] { bottomSd, topSd };
		LayerDrawable layerDrawable = new LayerDrawable(layerDrawables);
		// A transparent face marks the pressed drawable, and a disabled shadow flattens both, so
		// in either case the bottom layer is shifted down by shadowHeight.
		if (shadowEnabled && topColor != Color.TRANSPARENT) {
			// NOT pressed
			layerDrawable.setLayerInset(0, 0, 0, 0, 0);
		} else {
			// pressed
			layerDrawable.setLayerInset(0, 0, shadowHeight, 0, 0);
		}
		layerDrawable.setLayerInset(1, 0, 0, 0, shadowHeight);
		return layerDrawable;
	}

	private void readAttributes(Context context, AttributeSet attributeSet) {

		// Only attributes actually present in the XML are visited, so absent ones keep their
		// initDefaults values.
		TypedArray attr = context.obtainStyledAttributes(attributeSet, R.styleable.FButton);

		if (attr != null) {
			for (int i = 0; i < attr.getIndexCount(); ++i) {
				int idx = attr.getIndex(i);
				if (idx == R.styleable.FButton_shadowEnabled) {
					shadowEnabled = attr.getBoolean(idx, true);
				} else if (idx == R.styleable.FButton_buttonColor) {
					buttonColor = attr.getColor(idx, R.color.fbutton_default_color);
				} else if (idx == R.styleable.FButton_shadowColor) {
					shadowColor = attr.getColor(idx, R.color.fbutton_default_shadow_color);
					customShadowColor = true;
				} else if (idx == R.styleable.FButton_shadowHeight) {
					shadowHeight = attr.getDimensionPixelSize(idx, R.dimen.fbutton_default_shadow_height);
					defaultShadowHeight = shadowHeight;
				} else if (idx == R.styleable.FButton_cornerRadius) {
					cornerRadius = attr.getDimensionPixelSize(idx, R.dimen.fbutton_default_conner_radius);
				}

			}

			attr.recycle();

			// get paddings
			attr = context.obtainStyledAttributes(attributeSet, new int[] { android.R.attr.paddingLeft, android.R.attr.paddingRight });

			if (attr != null) {
				paddingLeft = attr.getDimensionPixelSize(0, 0);
				paddingRight = attr.getDimensionPixelSize(1, 0);
				attr.recycle();

				attr = context.obtainStyledAttributes(attributeSet, new int[] { android.R.attr.paddingTop, android.R.attr.paddingBottom });

				if (attr != null) {
					paddingTop = attr.getDimensionPixelSize(0, 0);
					paddingBottom = attr.getDimensionPixelSize(1, 0);
					attr.recycle();
				}
			}
		}

	}

	/**
	 * A null drawable is ignored; API 16 and newer use setBackground, while older versions use the
	 * deprecated setBackgroundDrawable.
	 */
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	private void setBackgroundCompat(Drawable drawable) {
		if (drawable != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
				setBackground(drawable);
			else
				setBackgroundDrawable(drawable);
		}
	}
	
	/**
	 * If Resources is null, every color and size stays 0.
	 */
	private void initDefaults() {

		shadowEnabled = true;

		Resources r = getResources();

		if (r != null) {
			buttonColor = r.getColor(R.color.fbutton_default_color);
			shadowColor = r.getColor(R.color.fbutton_default_shadow_color);
			shadowHeight = r.getDimensionPixelSize(R.dimen.fbutton_default_shadow_height);
			cornerRadius = r.getDimensionPixelSize(R.dimen.fbutton_default_conner_radius);
			defaultShadowHeight = shadowHeight;
		}
	}

	/**
	 * The derived shadow keeps the button's hue, saturation and alpha at 80% brightness, so opaque
	 * pure red (value 1.0) gives 0xFFCC0000. shadowColor is computed before the enabled check
	 * because the enabled branches use it.
	 */
	public void updateDrawables() {

		int alpha = Color.alpha(buttonColor);
		float[] hsv = new float[3];
		Color.colorToHSV(buttonColor, hsv);
		hsv[2] *= 0.8f; // value component
		if (!customShadowColor) {
			shadowColor = Color.HSVToColor(alpha, hsv);
		}
		if (isEnabled()) {
			if (shadowEnabled) {
				pressedDrawable = createLayerDrawable(cornerRadius, Color.TRANSPARENT, buttonColor);
				normalDrawable = createLayerDrawable(cornerRadius, buttonColor, shadowColor);
			} else {
				// Zeroing shadowHeight here lasts until setShadowEnabled(true) or setShadowHeight
				// sets it again.
				shadowHeight = 0;
				pressedDrawable = createLayerDrawable(cornerRadius, shadowColor, Color.TRANSPARENT);
				normalDrawable = createLayerDrawable(cornerRadius, buttonColor, Color.TRANSPARENT);
			}
		} else {
			// The HSV values are read again to undo the darkening above, then saturation is cut to
			// a quarter; both layers share this muted color, which replaces shadowColor.
			Color.colorToHSV(buttonColor, hsv);
			hsv[1] *= 0.25f; // saturation component

			int disableColor;

			disableColor = Color.HSVToColor(alpha, hsv);
			shadowColor = disableColor;
			pressedDrawable = createLayerDrawable(cornerRadius, disableColor, Color.TRANSPARENT);
			normalDrawable = createLayerDrawable(cornerRadius, disableColor, Color.TRANSPARENT);
		}

		setBackgroundCompat(normalDrawable);
		// Top and bottom both include shadowHeight, which matches the resting state that onTouch
		// restores.
		setPadding(paddingLeft, paddingTop + shadowHeight, paddingRight, paddingBottom + shadowHeight);
	}

	public int getButtonColor() {
		return buttonColor;
	}

	public int getCornerRadius() {
		return cornerRadius;
	}

	/**
	 * Overrides TextView's text-shadow getter, so any caller gets the button's shadow color
	 * instead.
	 */
	@Override
	public int getShadowColor() {
		return shadowColor;
	}

	public int getShadowHeight() {
		return shadowHeight;
	}

	/**
	 * Buttons inflated from XML get their first drawables here, after readAttributes has run.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		updateDrawables();
	}

	/**
	 * Returns false so Button's own touch handling, including click detection, still runs after
	 * the visual swap.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			setBackgroundCompat(pressedDrawable);
			// Dropping shadowHeight from the bottom padding while the pressed drawable is shown
			// lets the content move down with the face.
			setPadding(paddingLeft, paddingTop + shadowHeight, paddingRight, paddingBottom);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
			setBackgroundCompat(normalDrawable);
			setPadding(paddingLeft, paddingTop + shadowHeight, paddingRight, paddingBottom + shadowHeight);
			break;
		// The pressed look is cancelled when the finger is more than three shadow heights above or
		// below the visible area, or outside it sideways. With a shadowHeight of 4 and the top
		// edge at 0, y = -10 stays pressed because -10 + 12 is inside, while y = -13 restores the
		// normal look.
		case MotionEvent.ACTION_MOVE:
			Rect r = new Rect();
			v.getLocalVisibleRect(r);
			if (!r.contains((int) event.getX(), (int) event.getY() + shadowHeight * 3) && !r.contains((int) event.getX(), (int) event.getY() - shadowHeight * 3)) {
				setBackgroundCompat(normalDrawable);
				setPadding(paddingLeft, paddingTop + shadowHeight, paddingRight, paddingBottom + shadowHeight);
			}
		// The move case falls through into default, which only breaks.
		default:
			break;
		}

		return false;
	}

	/**
	 * Each setter rebuilds both drawables at once, so changes show without a separate refresh.
	 */
	public void setButtonColor(int buttonColor) {
		this.buttonColor = buttonColor;
		updateDrawables();
	}

	public void setCornerRadius(int cornerRadius) {
		this.cornerRadius = cornerRadius;
		updateDrawables();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		updateDrawables();
	}

	/**
	 * Marking the color as custom keeps later setButtonColor calls from replacing it with a
	 * derived shade.
	 */
	public void setShadowColor(int shadowColor) {
		this.shadowColor = shadowColor;
		customShadowColor = true;
		updateDrawables();
	}

	/**
	 * Turning the shadow on restores defaultShadowHeight, and turning it off sets 0;
	 * updateDrawables then rebuilds with the new state.
	 */
	public void setShadowEnabled(boolean shadowEnabled) {
		this.shadowEnabled = shadowEnabled;
		if (shadowEnabled) {
			setShadowHeight(defaultShadowHeight);
		} else {
			setShadowHeight(0);
		}
		updateDrawables();
	}

	public void setShadowHeight(int shadowHeight) {
		this.shadowHeight = shadowHeight;
		updateDrawables();
	}

}
