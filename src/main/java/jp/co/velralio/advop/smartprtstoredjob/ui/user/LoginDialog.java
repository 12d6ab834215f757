/*
 * Asks for a numeric password for one user and reports the outcome to registered
 * LoginDialogListener objects. onCreate builds the views and wires keyboard and button handlers,
 * and the shared onClickListener routes clear, cancel and run to resetPassword, cancelPassword and
 * checkPassword. setUser must be called before any button is pressed, since all three write the
 * password into that user. Cancel and run notify listeners in registration order through the
 * two-argument loginRequest. closeLoginDialog instead uses the one-argument loginRequest with null
 * and drops the user.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.user;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.printapp.mlp.utils.MyToneGenerator;
import jp.co.velralio.advop.smartprtstoredjob.BaseDialog;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahUser;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.CommonTitleBar;

public class LoginDialog extends BaseDialog implements DialogInterface.OnKeyListener {

    private final String LOG_TAG = "LoginDialog";

    private Context context = null;

    private TextView descTextView = null;
    private EditText inputTextView = null;
    private Button cancelButtonView = null;
    private Button okButtonView = null;
    private Button clearButtonView = null;
    /**
     * Called in the order they were added; a listener added twice receives each event twice.
     */
    private List<LoginDialogListener> listeners = null;
    private GloriaCheetahUser user = null;
    private RelativeLayout dialogLinearLayout;
    /**
     * Captured at construction and only stored here.
     */
    private Locale defaultLocale = null;
    private LayoutInflater _inflater = null;

    /**
     * OK means run was pressed with text, EMPTY_PASSWORD means run with an empty field, and CANCEL
     * means the cancel button; NONE is never produced by this class.
     */
    public enum Operation {
        NONE, OK, CANCEL,
        EMPTY_PASSWORD,
    }

    /**
     * コンストラクタ.
     *
     * @param context
     *            コンテキスト
     */
    public LoginDialog(Context context) {
        super(context, R.style.theme_dialog);
        this.context = context;
        listeners = new ArrayList<LoginDialogListener>();
        // デフォルトのロケールを取得しておく
        defaultLocale = context.getResources().getConfiguration().locale;
    }

    /**
     * パスワード入力ダイアログ終了時通知を行うリスナを登録する.<br>
     *
     * @param listener
     */
    public void addLoginDialogListener(LoginDialogListener listener) {
        listeners.add(listener);
    }

    /**
     * パスワード入力ダイアログ終了時通知を行うリスナの登録を解除する.<br>
     *
     * @param listener
     */
    public void removeLoginDialogListener(LoginDialogListener listener) {
        listeners.remove(listener);
    }

    public void setUser(GloriaCheetahUser user) {
        this.user = user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // layout inflate
        _inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialogLinearLayout = (RelativeLayout) _inflater.inflate(
                R.layout.layout_password_dialog,
                null, false);

        // param 1
        descTextView = (TextView) dialogLinearLayout.findViewById(R.id.input_dialog_desc);
        descTextView.setText(R.string.txid_prtsjob_d_password_msg_empty_password);

        // button 1
        okButtonView = (Button) dialogLinearLayout.findViewById(R.id.input_dialog_ok);
        okButtonView.setText(R.string.txid_prtsjob_b_run);

        // button 2
        cancelButtonView = (Button) dialogLinearLayout.findViewById(R.id.input_dialog_cancel);
        cancelButtonView.setText(R.string.txid_prtsjob_b_cancel);

        // button 3
        clearButtonView = (Button) dialogLinearLayout.findViewById(R.id.input_dialog_clear);

        // ボタンタイトル
        TextView titleTextview = (TextView) dialogLinearLayout
                .findViewById(R.id.setting_button_title);
        titleTextview.setText(R.string.txid_prtsjob_g_password_label);

        // パスワード入力ダイアログ
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        inputTextView = (EditText) dialogLinearLayout.findViewById(R.id.input_dialog);
        // A number input type combined with the password transformation gives a digits-only field
        // whose characters are masked.
        inputTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputTextView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        setEditTextNoEditMenu(inputTextView);

        // [password_label]
        LinearLayout passwrodLabel = (LinearLayout) dialogLinearLayout
                .findViewById(R.id.password_label);
        // The window opens with the soft keyboard hidden, so tapping this label moves focus to the
        // field and shows the keyboard.
        passwrodLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Log.println(Log.INFO, LOG_TAG, "[password_label]");
                MyToneGenerator.startToneAck();
                inputTextView.requestFocus();
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputTextView, 0);
            }
        });

        // set listener
        // [ enter ]
        inputTextView.findViewById(R.id.input_dialog).setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter only hides the keyboard and drops focus; it consumes the key and does not
                // call checkPassword.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    Log.println(Log.INFO, LOG_TAG, "[kybd][ENTER]");
                    // キーボードを隠す
                    InputMethodManager imm = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    inputTextView.clearFocus();
                    return true;
                }
                return false;
            }
        });
        // Every edit switches the run button between its normal text and the empty-password
        // variant.
        inputTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    okButtonView.setText(R.string.txid_prtsjob_b_run);
                } else {
                    okButtonView.setText(R.string.txid_prtsjob_b_run_empty_password);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // One listener instance serves all three buttons and tells them apart by view id.
        cancelButtonView.setOnClickListener(onClickListener);
        okButtonView.setOnClickListener(onClickListener);
        clearButtonView.setOnClickListener(onClickListener);

        setContentView(dialogLinearLayout);

        // Fixed pixel sizes written into the window attributes after setContentView, not derived
        // from the screen.
        getWindow().getAttributes().width = 1024;
        getWindow().getAttributes().height = 520;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every closing path clears the field, so a reopened dialog starts with the empty-password
        // label.
        okButtonView.setText(R.string.txid_prtsjob_b_run_empty_password);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // キーボードを隠す
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A touch that reaches the dialog itself hides the keyboard, clears focus and is always
        // reported as consumed.
        imm.hideSoftInputFromWindow(inputTextView.getWindowToken(), 0);
        inputTextView.clearFocus();
        return true;
    }

    /**
     * clear, ok, cancel ボタン制御.<br>
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MyToneGenerator.startToneAck();
            int viewId = v.getId();
            switch (viewId) {
            // [clear]
            case R.id.input_dialog_clear:
                resetPassword();
                break;
            // [Cancel]
            case R.id.input_dialog_cancel:
                cancelPassword();
                break;
            // [Run]
            case R.id.input_dialog_ok:
                checkPassword();
                break;
            default:
                break;
            }
        }
    };

    /** パスワードチェック. */
    private void checkPassword() {
        // The field can still be read after dismiss; it is cleared only after every listener has
        // been called.
        dismiss();
        Editable editable = inputTextView.getText();
        String password = "";
        if (null != editable) {
            password = editable.toString();
        }
        // Example: "1234" sends OK with password "1234", while an empty field sends EMPTY_PASSWORD
        // with "" and still reaches listeners. A null user throws here.
        Operation op = Operation.OK;
        if (password.length() == 0) {
            op = Operation.EMPTY_PASSWORD;
        }
        user.setLoginPassword(password);
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).loginRequest(user, op);
        }
        inputTextView.setText("");
    }

    /** パスワード入力キャンセル. */
    private void cancelPassword() {
        dismiss();
        // Cancel hands the user over with an empty password, whatever was typed.
        user.setLoginPassword("");
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).loginRequest(user, Operation.CANCEL);
        }
        inputTextView.setText("");
    }

    /** パスワードリセット. */
    private void resetPassword() {
        // Clear keeps the dialog open and notifies no listener.
        inputTextView.setText("");
        user.setLoginPassword("");
    }

    /**
     * ログインダイアログを閉じる.<br>
     */
    public void closeLoginDialog() {
        for (int i = 0; i < listeners.size(); i++) {
            // Listeners get null rather than the user, and user is cleared afterwards, so a new
            // setUser is needed before any button is pressed again.
            listeners.get(i).loginRequest(null);
        }
        dismiss();
        inputTextView.setText("");
        user = null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // メニューキーの無効化
        int keyCode = event.getKeyCode();
        // The menu key is swallowed on both press and release; every other key goes through normal
        // dispatch.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean ret = true;
        // [condition]
        if (keyCode == 100 && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The two key codes logged as condition and stop behave the same: on key down they end
            // the app when CommonTitleBar.checkFinishApp allows it.
            Log.println(Log.INFO, "DLG", "[condition]");
            if (CommonTitleBar.checkFinishApp()) {
                CommonTitleBar.finishApp();
            }
            // [stop]
        } else if (keyCode == 98 && event.getAction() == KeyEvent.ACTION_DOWN) {
            Log.println(Log.INFO, "DLG", "[stop]");
            Log.println(Log.INFO, "DLG", "stop");
            if (CommonTitleBar.checkFinishApp()) {
                CommonTitleBar.finishApp();
            }
        } else {
            // Any other key, or a key-up of those two, returns false so default handling
            // continues.
            ret = false;
        }
        return ret;
    }

    public void setOnClickCancelButtonListener(View.OnClickListener listener) {
        // Valid only after onCreate, because cancelButtonView is null until then; it replaces the
        // shared handler, so cancelPassword no longer runs for that button.
        cancelButtonView.setOnClickListener(listener);
    }

    private void setEditTextNoEditMenu(EditText editText) {
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false here stops the selection action mode from starting, so no cut,
                // copy or paste menu appears on the password field.
                return false;
            }

            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

}
