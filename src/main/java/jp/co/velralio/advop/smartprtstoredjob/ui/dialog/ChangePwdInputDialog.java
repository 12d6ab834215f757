/*
 * Collects a numeric document password in a masked field and reports it to a ChangeDocPwdListener.
 * OK passes the typed text to getInputInfo, Cancel calls cancelChgDocPwd, and both then close the
 * dialog. OK stays enabled only while the text is 4 to 8 characters long, or while it is empty
 * when docType is not "secure". The key listener, the back-key listener, onStart and resetPassword
 * each apply this rule again. The soft keyboard starts hidden, opens when the password label is
 * tapped, and closes on Enter, on back or on a touch on the dialog. setChangeDocPwdListener must
 * be called before OK or Cancel is tapped.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.printapp.mlp.utils.MyToneGenerator;
import jp.co.velralio.advop.printapp.mlp.utils.ViewUtility;
import jp.co.velralio.advop.smartprtstoredjob.BaseDialog;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.ui.job.ChangeDocPwdListener;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.BackKeyDetectableEditText;

public class ChangePwdInputDialog extends BaseDialog {
	private final String LOG_TAG = "NewPWDinput";
	/**
	 * A dlgType equal to this value selects the change-password prompt; any other value selects
	 * the confirm-password prompt.
	 */
	private final int NEW_INPUT_DIALOG_TYPE = 1;
	private Context context;
	private int dlgType;
	/**
	 * Compared with "secure" in several places, so it must not be null; when it is "secure", an
	 * empty password never enables OK.
	 */
	private String docType;
	private RelativeLayout dialogLinearLayout;
	private ChangeDocPwdListener chgPwdListener = null;
	private TextView descTextView = null;
	private EditText inputTextView = null;
	private Button cancelButtonView = null;
	private Button okButtonView = null;
	private Button clearButtonView = null;
	private LayoutInflater _inflater = null;

	/** View.OnClickListener */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			int id = v.getId() ;
			MyToneGenerator.startToneAck();
			switch (id) {
			// OKボタン
			case R.id.ok_button: {
				// Making the button unclickable at once stops a second tap from calling the
				// listener twice before the dialog closes; closeDialog makes it clickable again.
				v.setClickable(false);
				chgPwdListener.getInputInfo(getPassword());
				closeDialog();
			}
			break;
			// Cancelボタン
			case R.id.cancel_button: {
				v.setClickable(false);
				chgPwdListener.cancelChgDocPwd();
				closeDialog();
			}
			break;
			// Clearボタン
			case R.id.input_dialog_clear: {
				// Clears the text and puts OK back in its empty-input state, while the dialog
				// stays open.
				resetPassword();
			}
			default:
				break;
			}
		}
	};

	/**
	 * コンストラクタ
	 * @param context コンテキスト
	 * @return なし
	 */
	public ChangePwdInputDialog(Context context,int dlgType, String docType) {
		super(context, R.style.theme_dialog);
		this.context = context;
		this.dlgType = dlgType;
		this.docType = docType;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// LayoutParameters
		_inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// The views are inflated here rather than in the constructor, so they exist only after
		// onCreate has run.
		dialogLinearLayout = (RelativeLayout) _inflater.inflate(R.layout.layout_change_pwd_fragment,
				null, false);
		descTextView = (TextView)dialogLinearLayout.findViewById(R.id.input_dialog_desc);
		if (dlgType == NEW_INPUT_DIALOG_TYPE) {
			descTextView.setText(context.getString(R.string.txid_prtsjob_d_change_pwd));
		} else {
			descTextView.setText(context.getString(R.string.txid_prtsjob_d_confirm_pwd));
		}
		//ボタン表示
		okButtonView = (Button)dialogLinearLayout.findViewById(
				R.id.ok_button);
		cancelButtonView = (Button)dialogLinearLayout.findViewById(
				R.id.cancel_button);
		registBackkey(cancelButtonView);
		clearButtonView = (Button)dialogLinearLayout.findViewById(
				R.id.input_dialog_clear);
		((TextView)dialogLinearLayout.findViewById(R.id.setting_button_title)).setText(
				context.getString(R.string.txid_prtsjob_f_new_pwd_input));
		//インプットテキスト設定
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		inputTextView = (EditText)dialogLinearLayout.findViewById(
				R.id.input_dialog);
		inputTextView.clearFocus();
		// Accepts digits only, and the password transformation masks each typed character.
		inputTextView.setInputType(
				InputType.TYPE_CLASS_NUMBER |
				InputType.TYPE_NUMBER_VARIATION_NORMAL);
		inputTextView.setTransformationMethod(
				PasswordTransformationMethod.getInstance());
		setEditTextNoEditMenu(inputTextView);
		LinearLayout passwordlabel = (LinearLayout)dialogLinearLayout.findViewById(
				R.id.password_label);
		// Tapping the label is what opens the keyboard, since the window keeps it hidden by
		// default.
		passwordlabel.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0) {
				Log.println(Log.INFO, LOG_TAG, "[password_label]");
				MyToneGenerator.startToneAck();
				inputTextView.requestFocus();
				InputMethodManager imm2 = (InputMethodManager)context.
						getSystemService(Context.INPUT_METHOD_SERVICE);
				imm2.showSoftInput(inputTextView, 0);
			}
		});
		inputTextView.findViewById(R.id.input_dialog).setOnKeyListener(
				new View.OnKeyListener() {
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						boolean result = false;
						// For a DEL key-down, the listener runs before the view removes the
						// character, so PwdLength - 1 is the length it will have. For example, 5
						// digits and DEL give 4, which keeps OK enabled, while 4 digits and DEL
						// give 3, which disables it.
						int PwdLength = inputTextView.getText().length();
						if (event.getAction()==KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
							if (PwdLength - 1 >= 4 && PwdLength - 1 <= 8)
							{
								ViewUtility.setEnabledNonShadow(okButtonView, true);
							}
							else
							{
								ViewUtility.setEnabledNonShadow(okButtonView, false);
							}
							// Overrides the range check when the result is empty: OK is enabled
							// for an empty password except when docType is "secure".
							if (PwdLength - 1 <= 0)
							{
								if (docType.equals("secure")) {
									ViewUtility.setEnabledNonShadow(okButtonView, false);
								} else {
									ViewUtility.setEnabledNonShadow(okButtonView, true);
								}
							}
						}
						else
						{
							// For other keys and for key-up events, the current length is checked
							// as it stands.
							if (PwdLength >= 4 && PwdLength <= 8)
							{
								ViewUtility.setEnabledNonShadow(okButtonView, true);
							}
							else
							{
								ViewUtility.setEnabledNonShadow(okButtonView, false);
							}
							if (PwdLength == 0)
							{
								if (docType.equals("secure")) {
									ViewUtility.setEnabledNonShadow(okButtonView, false);
								} else {
									ViewUtility.setEnabledNonShadow(okButtonView, true);
								}
							}
						}
						// Enter hides the keyboard and is consumed; every other key returns false,
						// so the EditText still handles it.
						if (event.getAction()==KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
							InputMethodManager imm2 = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
							imm2.hideSoftInputFromWindow(v.getWindowToken(), 0);
							inputTextView.clearFocus();
							result = true ;
						}
						return result;
					}
		});
		//リスナ設定
		cancelButtonView.setOnClickListener(onClickListener);
		okButtonView.setOnClickListener(onClickListener);
		clearButtonView.setOnClickListener(onClickListener);

		setContentView(dialogLinearLayout);
		// Fixed window size in pixels, set after setContentView.
		this.getWindow().getAttributes().width = 980;
		this.getWindow().getAttributes().height = 506;

		BackKeyDetectableEditText.BackKeyDetectableEditTextListener qtyBacklistener
		= new BackKeyDetectableEditText.BackKeyDetectableEditTextListener() {
			@Override
			public void notifyBackKeyPressed() {
				Log.println(Log.INFO, LOG_TAG, "bacKEY is pressed");

				InputMethodManager imm2 = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm2.hideSoftInputFromWindow(inputTextView.getWindowToken(), 0);
				inputTextView.clearFocus();
				// Same rule as in the key listener, applied to the final length, since no key is
				// pending at this point.
				if ((inputTextView.getText().length() >= 4
						&& inputTextView.getText().length() <= 8)
						|| (inputTextView.getText().length() == 0 && !docType.equals("secure"))) {
					ViewUtility.setEnabledNonShadow(okButtonView, true);
				} else {
					ViewUtility.setEnabledNonShadow(okButtonView, false);
				}
			}
		};
		((BackKeyDetectableEditText)inputTextView).setListener(qtyBacklistener);

	}

	@Override
	public void onStart() {
		super.onStart();
		// Each time the dialog is shown it starts empty, with OK in its empty-input state.
		inputTextView.setText("");
		if (docType.equals("secure")) {
			ViewUtility.setEnabledNonShadow(okButtonView, false);
		} else {
			ViewUtility.setEnabledNonShadow(okButtonView, true);
		}
	}

	/**
	 * Consumes every touch on the dialog and uses it to close the keyboard and drop focus.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager imm2 = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm2.hideSoftInputFromWindow(inputTextView.getWindowToken(), 0);
		inputTextView.clearFocus();
		return true;
	}

	/**
	 * パスワード変更ダイアログ終了
	 * @param なし
	 * @return なし
	 */
	private void closeDialog() {
		// Text and clickability are reset after cancel so the same instance can be shown again
		// with a blank field and working buttons.
		ChangePwdInputDialog.this.cancel();
		inputTextView.setText("");
		okButtonView.setClickable(true);
		cancelButtonView.setClickable(true);
	}

	private void resetPassword() {
		inputTextView.setText("");
		if (docType.equals("secure")) {
			ViewUtility.setEnabledNonShadow(okButtonView, false);
		} else {
			ViewUtility.setEnabledNonShadow(okButtonView, true);
		}
	}

	/**
	 * Returns the field's text as typed; when docType is not "secure", the OK handler can pass an
	 * empty string through it.
	 */
	public String getPassword(){
		return inputTextView.getText().toString();
	}


	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Swallows the menu key so it never reaches the dialog.
		if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
			return true;
		}

		return super.dispatchKeyEvent(event);
	}

	/**
	 * ChangeDocPwdListenerの設定
	 * @param chgPwdListener パスワード変更リスナ
	 * @return なし
	 */
	public void setChangeDocPwdListener(ChangeDocPwdListener chgPwdListener) {
		this.chgPwdListener = chgPwdListener;
	}

	/**
	 * Returning false from onCreateActionMode stops the selection action mode from starting, so no
	 * cut, copy or paste menu appears on the field.
	 */
	private void setEditTextNoEditMenu(EditText editText) {
		editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				return false;
			}

			@Override
			public void onDestroyActionMode(ActionMode mode) {
			}

			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				return false;
			}

			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
				return false;
			}
		});
	}
}
