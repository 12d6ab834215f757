/*
 * Keeps the user-list text at one of two pixel sizes. Text whose width exceeds 200 px when
 * measured at 20 px is shown at 16 px, and shorter text at 20 px. The size is re-chosen after
 * every layout pass and every setText call, because both run the private resize step.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.user;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * ユーザ一覧のユーザ情報表示欄に使用するTextView
 */
public class UserListTextView extends TextView {

	private static final float MAX_FONT_SIZE = 20.0f;
	private static final float MIN_FONT_SIZE = 16.0f;

	public UserListTextView(Context context) {
		super(context);
	}

	public UserListTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		resize();
	}

	@Override
	public void setText(CharSequence text, TextView.BufferType type) {
		super.setText(text, type);
		resize();
	}

	/**
	 * 表示の際のフォントサイズを調整する
	 */
	private void resize() {
		// A fresh Paint at MAX_FONT_SIZE with this view's typeface measures the text, so the
		// result does not depend on the size an earlier call applied.
		Paint paint = new Paint();
		paint.setTextSize(MAX_FONT_SIZE);
		paint.setTypeface(this.getTypeface());

		// Example: text measuring 230 px gets 16. Text measuring exactly 200 px keeps 20, because
		// the test is strictly greater than 200.
		float s = paint.measureText(this.getText().toString()) > 200 ? MIN_FONT_SIZE
				: MAX_FONT_SIZE;
		// Raw pixels are used so the unit matches the measurement above rather than being scaled
		// like sp.
		this.setTextSize(TypedValue.COMPLEX_UNIT_PX, s);
	}
}
