package com.melvinor.real3d.calculator;

import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * After each change, resizes the display text in 1 sp steps so it fills the width while staying
 * within the sp limits.
 */
class AutoSizeTextWatcher implements TextWatcher {

	final CalculatorActivity activity;
	
	private final TextView textView;
	private final int maxSizeSp;
	private final int minSizeSp;

	AutoSizeTextWatcher(CalculatorActivity a, TextView tv, int maxTextSize, int minTextSize) {
		super();
		this.activity = a;
		this.textView = tv;
		this.maxSizeSp = maxTextSize;
		this.minSizeSp = minTextSize;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Get the TextView width (width - horizontal padding width)
		int tvWidth = textView.getWidth() - textView.getPaddingRight() - textView.getPaddingLeft();

		// Font size from pixel to sp
		float textSize = activity.pxToSp(textView.getTextSize());
		Paint textPaint = new Paint();
		textPaint.setTextSize(activity.spToPx(textSize));
		textPaint.setTypeface(activity.type);

		// Increase or decrease textSize until it fits tvWidth
		float textWidth = textPaint.measureText(textView.getText().toString());
		// Growing: stops at the first size that overflows or passes maxSizeSp, then steps back
		// one. For example, fits at 40 and overflows at 41 gives 40. Before layout the width is 0
		// or less, so the shrink branch runs instead.
		if (textWidth < tvWidth) {
			while (textWidth < tvWidth && textSize <= maxSizeSp) {
				textSize++;
				textPaint.setTextSize(activity.spToPx(textSize));
				textWidth = textPaint.measureText(textView.getText().toString());
			}
			textSize--; // Step back from the size that no longer fits
		} else {
			// Shrinking: stops once the text fits and is at most maxSizeSp. The size is clamped to
			// minSizeSp, so very long text can still overflow.
			while (textWidth > tvWidth || textSize > maxSizeSp) {
				if (textSize < minSizeSp) {
					textSize = minSizeSp;
					break;
				}

				textSize--;
				textPaint.setTextSize(activity.spToPx(textSize));
				textWidth = textPaint.measureText(textView.getText().toString());
			}
		}

		// Set the new text size
		textView.setTextSize(textSize);
	}

}
