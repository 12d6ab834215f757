/*
 * Edit field that tells an optional listener when Back is released, before the input method sees
 * the key, and hides Menu key events from EditText. onKeyPreIme does the Back check and then
 * defers to EditText for every key except Menu. onCreateInputConnection wraps the input method
 * connection so that text deletion requests arrive as Del key events.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import jp.co.velralio.advop.printapp.mlp.utils.Log;

/**
 * <p>BKボタン検知用カスタマイズEditText</P>
 */
public class BackKeyDetectableEditText extends EditText {
	private static final String TAG = "KS:WG:BKET";

	public BackKeyDetectableEditText(Context context) {
		super(context);
	}

	public BackKeyDetectableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BackKeyDetectableEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {

		// ret stays true for Menu, so that key is reported as consumed without reaching EditText.
		boolean ret = true;
		// Masking with 0xFF keeps only the low byte of the action code.
		int action = event.getAction() & 0xFF;

		// メニューキーは処理済みとして扱う
		if (event.getKeyCode() != KeyEvent.KEYCODE_MENU) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// Notifying only on ACTION_UP gives one notification per press. The event is still
				// passed to super afterwards.
				if (action == KeyEvent.ACTION_UP) {
					if (mListener != null) {
						mListener.notifyBackKeyPressed();
					}
				}
			}
			ret = super.onKeyPreIme(keyCode, event);
		}

		return ret;
	}

	/**
	 * <p>BKボタン押下検知リスナ設定メソッド</p>
	 *
	 * @param listener BKボタン押下検知リスナ
	 */
	public void setListener(BackKeyDetectableEditTextListener listener) {
		mListener = listener;
	}

	/**
	 * Stays null until setListener is called. While it is null, Back is passed on without any
	 * notification.
	 */
	private BackKeyDetectableEditTextListener mListener = null;

	/**
	 *
	 * <p>BKボタン押下通知リスナ</p>
	 *
	 */
	public interface BackKeyDetectableEditTextListener {
		/**
		 *
		 * <p>BKボタン押下通知</p>
		 *
		 */
		void notifyBackKeyPressed();
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		// Passing true as the second argument lets the wrapper's target be replaced later through
		// setTarget.
		return new ZanyInputConnection(super.onCreateInputConnection(outAttrs), true);
	}

	private class ZanyInputConnection extends InputConnectionWrapper {
		public ZanyInputConnection(InputConnection target, boolean mutable) {
			super(target, mutable);
		}

		// 文字削除をDELキーの押下・解放イベントとして送る
		@Override
		public boolean deleteSurroundingText(int beforeLength, int afterLength) {
			Log.println(android.util.Log.INFO, TAG, "BackSpace is pressed");
			// The requested lengths are ignored, so every call sends exactly one Del down and one
			// Del up. The up event is sent only if the down event returned true, because of the &&
			// operator.
			return super.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
					&& super.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
		}
	}

	public static void onClickDelKey() {

	}
}
