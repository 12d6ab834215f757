/*
 * Collects a password in a text field with OK, Cancel and Clear buttons, and enables OK by the
 * typed length and two configuration flags. onCreate reads the flags userid_pin and
 * samepob_diffpwd from the configuration service, inflates the layout and binds the buttons to the
 * click listener held at that moment, so setOnClickListener must come before creation. The OK
 * state is recomputed only when ENTER is pressed in the field and in resetPassword. A touch on the
 * dialog or ENTER closes the soft keyboard, and two key codes may end the app.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.printapp.mlp.utils.MyToneGenerator;
import jp.co.velralio.advop.printapp.mlp.utils.ViewUtility;
import jp.co.velralio.advop.smartprtstoredjob.BaseDialog;
import jp.co.velralio.advop.smartprtstoredjob.CHDHManager;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.servlet.confservice.GloriaConfService;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.CommonTitleBar;

/**
 * 入力ダイアログのクラスです。<br>
 */
public class PasswordInputDialog extends BaseDialog implements DialogInterface.OnKeyListener{
	private final String LOG_TAG = "PWDID"; //$NON-NLS-1$
	private RelativeLayout dialogLinearLayout;
	/**
	 * Holds the configuration value as a string, "0" when unset. The value "1" keeps OK disabled
	 * for empty input, and samepob works the same way.
	 */
	private String userid_pin;
	private String samepob;
	private GloriaConfService conf_service;
	private TextView descTextView = null;
	private TextView descTextView2 = null;
	private EditText inputTextView = null;
	private Button cancelButtonView = null;
	private Button okButtonView = null;
	private Button clearButtonView = null;
	private LayoutInflater _inflater = null;
	private View.OnClickListener onClickListener = null;
	private Context context;

	/**
	 * コンストラクタ
	 * @param context コンテキスト
	 */
	public PasswordInputDialog(Context context) {
		super(context, R.style.theme_dialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dialogLinearLayout = (RelativeLayout)_inflater.inflate(R.layout.layout_password_dialog, null,false);
		conf_service = (GloriaConfService) CHDHManager.getInstance().getConfService();

		userid_pin = conf_service.getValue("userid_pin","0" ); //$NON-NLS-1$
		samepob = conf_service.getValue("samepob_diffpwd","0" ); //$NON-NLS-1$
		
		descTextView		= (TextView)dialogLinearLayout.findViewById(R.id.input_dialog_desc);
		descTextView2		= (TextView)dialogLinearLayout.findViewById(R.id.input_dialog_desc2);
		okButtonView		= (Button)dialogLinearLayout.findViewById(R.id.input_dialog_ok);
	    TextView okText = (TextView)dialogLinearLayout.findViewById(R.id.setting_button_title);
	    okText.setText(context.getString(R.string.config_dialog_cw0005));
	    // The field is empty at creation, so OK starts disabled if either flag is "1" and enabled
	    // otherwise.
	    if (userid_pin.equals("1") || samepob.equals("1")) { //$NON-NLS-1$ //$NON-NLS-2$
	    	ViewUtility.setEnabledNonShadow(okButtonView, false);
	    } else {
	    	ViewUtility.setEnabledNonShadow(okButtonView, true);
	    }

	    // Long press is turned off on the field, so a long press does not start its default
	    // action.
	    inputTextView = (EditText)dialogLinearLayout.findViewById(R.id.input_dialog);
	    ((EditText)dialogLinearLayout.findViewById(R.id.input_dialog)).setLongClickable(false);
	    inputTextView.clearFocus();
	    // findViewById on the field itself returns the field, so this listener and the key
	    // listener below both attach to inputTextView. Tapping it plays an acknowledge tone,
	    // focuses it and opens the soft keyboard.
	    inputTextView.findViewById(R.id.input_dialog).setOnClickListener(new View.OnClickListener() {

    		public void onClick(View v) {
    			Log.println(Log.INFO, LOG_TAG, "[password_label]"); //$NON-NLS-1$
    			MyToneGenerator.startToneAck();
    			inputTextView.requestFocus();
    			InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    			inputManager.showSoftInput(inputTextView, 0);
            }            
    	});
	    inputTextView.findViewById(R.id.input_dialog).setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN &&
						keyCode == KeyEvent.KEYCODE_ENTER) {
						Log.println(Log.INFO, LOG_TAG, "[kybd][ENTER]"); //$NON-NLS-1$
						InputMethodManager inputManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
						inputManager.hideSoftInputFromWindow(v.getWindowToken(),0);
						inputTextView.clearFocus();
						// Length rule: 4 to 8 characters enables OK, an empty field follows the
						// flags, and any other length disables it. For example, 2 or 9 characters
						// disable OK, 5 enables it, and an empty field with userid_pin "1"
						// disables it.
						if (inputTextView.getText().length() >= 4 && 
						    inputTextView.getText().length() <= 8) {
							ViewUtility.setEnabledNonShadow(okButtonView, true);
						} else if (inputTextView.getText().length() == 0){
							if (userid_pin.equals("1") || samepob.equals("1")) { //$NON-NLS-1$ //$NON-NLS-2$
					    	    ViewUtility.setEnabledNonShadow(okButtonView, false);
				    	    } else {
								ViewUtility.setEnabledNonShadow(okButtonView, true);
				    	    }
						} else {
							ViewUtility.setEnabledNonShadow(okButtonView, false);							
						}
						// ENTER is consumed so the field does not handle it further. Other keys
						// return false and reach the field normally.
						return true;
					}
					return false;
				}
	    	});

	    // All three callbacks are empty, so typing alone does not change the OK state.
	    inputTextView.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	    
		cancelButtonView			= (Button)dialogLinearLayout.findViewById(R.id.input_dialog_cancel);
		clearButtonView				= (Button)dialogLinearLayout.findViewById(R.id.input_dialog_clear);
		// The listener is read from the field here, so a null field at this point leaves the
		// buttons without click handling even if a listener is set later.
		cancelButtonView.setOnClickListener(onClickListener);
		okButtonView.setOnClickListener(onClickListener);
		clearButtonView.setOnClickListener(onClickListener);
		setContentView(dialogLinearLayout);
		// Edited in place to a fixed width of 1024 and height of 520.
		WindowManager.LayoutParams param = getWindow().getAttributes();
		param.width		= 1024;
		param.height	= 520;
	}

	/**
	 * 選択ボタンを押したときのイベントリスナを設定
	 * @param listener イベントリスナ
	 */
	public void setOnClickListener(View.OnClickListener listener) {
		this.onClickListener = listener;
	}
	
	/**
	 * 指定されたTextViewに文字列を設定します
	 * @param textView TextViewオブジェクト
	 * @param text     設定する文字列
	 */
	protected PasswordInputDialog setText(TextView textView, String text){
		// Buttons are TextViews, so setCancel, setOk and setClear use this as well. A null text
		// hides the view with INVISIBLE, keeping its space, and non-null text shows it.
		if(text == null){
			textView.setVisibility(View.INVISIBLE);
		} else {
			textView.setVisibility(View.VISIBLE);
			textView.setText(text);
		}
		return this;
	}

	/**
	 * タイトルから下の説明文を設定
	 * @param text 説明文とする文字列
	 */
	public PasswordInputDialog setDescription(String text) {
		return setText(descTextView, text);
	}

	/**
	 * タイトルから下の説明文を設定
	 * @param text 説明文とする文字列
	 */
	public PasswordInputDialog setDescription2(String text) {
		return setText(descTextView2, text);
	}

	/**
	 * キャンセルボタンの文字列を設定
	 * @param text ボタンに表示する文字列
	 */
	public PasswordInputDialog setCancel(String text) {
		return setText(cancelButtonView, text);
	}

	/**
	 * OKボタンの文字列を設定
	 * @param text ボタンに表示する文字列
	 */
	public PasswordInputDialog setOk(String text) {
		return setText(okButtonView, text);
	}

	/**
	 * クリアボタンの文字列を設定
	 * @param text ボタンに表示する文字列
	 */
	public PasswordInputDialog setClear(String text) {
		return setText(clearButtonView, text);
	}
	
	
	/**
	 * 入力文字列を空にする。
	 */
	public void resetPassword(){
		Log.println(Log.INFO, LOG_TAG, "resetPassword start"); //$NON-NLS-1$
		// Clearing the field returns OK to the empty-input state decided by the two flags, the
		// same rule used at creation.
		inputTextView.setText(""); //$NON-NLS-1$
	    if (userid_pin.equals("1") || samepob.equals("1")) { //$NON-NLS-1$ //$NON-NLS-2$
    	    ViewUtility.setEnabledNonShadow(okButtonView, false);
	    } else {
			ViewUtility.setEnabledNonShadow(okButtonView, true);
	    }
		
		Log.println(Log.INFO, LOG_TAG, "resetPassword end"); //$NON-NLS-1$
	}
	
	/**
	 * 入力文字列を取得する。
	 * @return String 入力されたパスワード文字列
	 */
	public String getPassword(){
		// Returns an empty string rather than null when nothing was typed. It needs onCreate to
		// have run first.
		return inputTextView.getText().toString();
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event){
		if(event.getKeyCode() == KeyEvent.KEYCODE_MENU){
			return true;
		} else {
        	return super.dispatchKeyEvent(event);
        }
    }

	@Override
	public boolean onTouchEvent(MotionEvent event){
        // Any touch that reaches the dialog itself hides the soft keyboard, drops focus from the
        // field and is consumed.
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(inputTextView.getWindowToken(),0);
        inputTextView.clearFocus();
    	return true;
    } 
    /**
     * CondをリモートごとSCSに捨てられたときの終了処理
     */
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// A press of key code 100 or 98 is reported as handled. It finishes the app only when
		// CommonTitleBar.checkFinishApp returns true.
		boolean shutdown = false;
		if (keyCode == 100 &&
		    event.getAction() == KeyEvent.ACTION_DOWN) {
		    Log.println(Log.INFO, "DLG", "[condition]");
			shutdown=true;
		} else if (keyCode == 98 &&
				event.getAction() == KeyEvent.ACTION_DOWN) {
		    Log.println(Log.INFO, "DLG", "[stop]");
			shutdown=true;
		}
		
		if (shutdown &&
			CommonTitleBar.checkFinishApp()) {
			CommonTitleBar.finishApp();
		}
		return shutdown;
	}
}
