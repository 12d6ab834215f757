/*
 * Keeps a one-line label readable by switching its text size between two fixed pixel values: 28
 * when the text fits the view's width at that size, and 18 when it does not. The choice is redone
 * after every layout pass, every setText call and every font-size setter call.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.utils;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class FontFitTextView extends TextView {

	// setup maximum font size
	private float MAX_FONT_SIZE = 20f;
	// setup minimum font size
	private float MIN_FONT_SIZE = 16f;

	// setup maximum font size
	private float MAX_FONT_SIZE_SMARTDOC = 28f;
	// setup minimum font size
	private float MIN_FONT_SIZE_SMARTDOC = 18f;


	public FontFitTextView(Context context) {
		super(context);
	}

	public FontFitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		resize();
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		super.setText(text, type);
		resize();
	}

	public void setMaxFontSize(float max) {
		MAX_FONT_SIZE = max;
		resize();
	}

	public void setMinFontSize(float min) {
		MIN_FONT_SIZE = min;
		resize();
	}

	public void setFontSize(float max, float min) {
		MAX_FONT_SIZE = max;
		MIN_FONT_SIZE = min;
		resize();
	}

	/**
	 * Measures the text at 28 px with the view's typeface; for example, a 200 px wide view holding
	 * text that measures 250 px gets 18 px. Before layout the width is 0, so visible text shrinks
	 * until onLayout repeats the check.
	 */
	private void resize() {

		float changeTextSize = MAX_FONT_SIZE_SMARTDOC;

		Paint paint = new Paint();
		int viewWidth = getWidth();
		float textWidth = MAX_FONT_SIZE;
		paint.setTextSize(changeTextSize);
		paint.setTypeface(getTypeface());
		textWidth = paint.measureText(getText().toString());

		// shrink to the minimum size when the text does not fit
		if(viewWidth < textWidth) {
			changeTextSize = MIN_FONT_SIZE_SMARTDOC;
		}
		setTextSize(TypedValue.COMPLEX_UNIT_PX, changeTextSize);
	}
}
