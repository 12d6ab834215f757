/*
 * Shows a modal dialog that collects a numeric, masked password for a user and hands it to
 * registered listeners as a login request. The caller supplies the user with setUser and adds
 * listeners. onCreate then builds the views from a layout and wires all three buttons to one
 * shared click handler. Pressing OK locks every input and calls loginRequest on each listener. The
 * inputs stay locked until closeLoginDialog dismisses the dialog, unlocks them and drops the user,
 * while Cancel and Clear wipe both the typed text and the user's stored password.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.job;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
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
import jp.co.velralio.advop.printapp.mlp.utils.ViewUtility;
import jp.co.velralio.advop.smartprtstoredjob.BaseDialog;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahUser;
import jp.co.velralio.advop.smartprtstoredjob.ui.user.LoginDialogListener;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.CommonTitleBar;

public class VerifyPasswordDialog extends BaseDialog
        implements DialogInterface.OnKeyListener {
    private final String LOG_TAG = "LoginDialog";
    private Context context = null;
    private TextView descTextView = null;
    private EditText inputTextView = null;
    private Button cancelButtonView = null;
    private Button okButtonView = null;
    private Button clearButtonView = null;
    /**
     * checkPassword notifies these in registration order. Because this is an ArrayList, adding the
     * same listener twice makes it receive each request twice.
     */
    private List<LoginDialogListener> listeners = null;
    private LinearLayout passwordLabel = null;
    /**
     * Must be set through setUser before OK, Cancel or Clear is pressed, since each of them writes
     * this user's password. closeLoginDialog sets it back to null.
     */
    private GloriaCheetahUser user = null;

    private Locale defaultLocale = null;

    private LayoutInflater inflater = null;
    private RelativeLayout dialogLinearLayout;

    /**
     * The context is kept so that onCreate and the click handlers can inflate the layout, read
     * strings and reach system services.
     */
    public VerifyPasswordDialog(Context context) {
        super(context, R.style.theme_dialog);
        this.context = context;
        this.listeners = new ArrayList<LoginDialogListener>();
        this.defaultLocale = context.getResources().getConfiguration().locale;
    }

    /**
     * add LoginDialogEvent.
     * 
     * @param listener
     *            LoginDialogListener
     */
    public void addLoginDialogListener(LoginDialogListener listener) {
        this.listeners.add(listener);
    }

    /**
     * remove LoginDialogEvent.
     * 
     * @param listener
     *            LoginDialogListener
     */
    public void removeLoginDialogListener(LoginDialogListener listener) {
        // ArrayList.remove drops only the first matching entry, so a listener added twice must be
        // removed twice.
        this.listeners.remove(listener);
    }

    /**
     * @param user
     *            the user to set
     */
    public void setUser(GloriaCheetahUser user) {
        this.user = user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialogLinearLayout = (RelativeLayout)inflater.inflate(R.layout.layout_password_dialog_smartdoc, null, false);
        
        this.descTextView = (TextView)dialogLinearLayout.findViewById(R.id.input_dialog_desc);
        this.descTextView.setText(context.getString(R.string.txid_prtsjob_d_verifypassword_msg));
        
        this.okButtonView = (Button)dialogLinearLayout.findViewById(R.id.input_dialog_ok);
        this.okButtonView.setText(context.getString(R.string.txid_prtsjob_b_run));

        this.cancelButtonView = (Button)dialogLinearLayout.findViewById(R.id.input_dialog_cancel);
        this.cancelButtonView.setText(context.getString(R.string.txid_prtsjob_b_cancel));
        
        this.clearButtonView = (Button)dialogLinearLayout.findViewById(R.id.input_dialog_clear);

        this.passwordLabel = (LinearLayout)dialogLinearLayout.findViewById(R.id.password_label);
        ((TextView)dialogLinearLayout.findViewById(R.id.setting_button_title)).setText(context.getString(R.string.txid_prtsjob_g_password_label));


        // The keyboard stays hidden when the dialog opens, and it appears only when the password
        // label is tapped.
        this.getWindow().setSoftInputMode(
                LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED |
                        LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        this.inputTextView = (EditText) dialogLinearLayout.findViewById(R.id.input_dialog);
        // The number input type together with the password transformation makes the field accept
        // digits and show them masked.
        this.inputTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.inputTextView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        
        this.passwordLabel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.println(Log.INFO, LOG_TAG, "[password_label]");
                MyToneGenerator.startToneAck();
                // Focus moves to the field first, so the keyboard shown next types into it.
                inputTextView.requestFocus();
                InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputTextView, 0);
            }
        });

        inputTextView.findViewById(R.id.input_dialog).setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean retResult = false;
                // Only the key-down of Enter is handled, so the matching key-up is not acted on a
                // second time. Enter closes the keyboard and consumes the event; it does not
                // submit the password.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    Log.println(Log.INFO, LOG_TAG, "[kybd][ENTER]");
                    InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    inputTextView.clearFocus();
                    retResult = true;
                }
                return retResult;
            }
        });

        inputTextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Cancelボタン押下時
        this.cancelButtonView.setOnClickListener(this.onClickListener);
        // OKボタン押下時
        this.okButtonView.setOnClickListener(this.onClickListener);
        // Clearボタン押下時
        this.clearButtonView.setOnClickListener(this.onClickListener);

        setContentView(dialogLinearLayout);
        
        this.getWindow().getAttributes().width  = 1024;
        this.getWindow().getAttributes().height = 520;

    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        
        // A touch that no view inside the dialog handled lands here. It closes the keyboard and
        // takes focus off the field, and returning true consumes it.
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputTextView.getWindowToken(), 0);
        inputTextView.clearFocus();

        return true;
    }
    
    private Button.OnClickListener onClickListener = new Button.OnClickListener() {

        @Override
        public void onClick(View button) {
            MyToneGenerator.startToneAck();

            // Any id not listed falls through the switch, so only the acknowledgement tone plays.
            int buttonId = button.getId();

            switch (buttonId) {
              case R.id.input_dialog_cancel:
                  cancelPassword();
                  break;
              case R.id.input_dialog_ok:
                  // Inputs are disabled before the request, so a second tap cannot send the
                  // password again while listeners work. Only closeLoginDialog enables them again.
                  setButtonEnable(false);
                  checkPassword();
                  break;
              case R.id.input_dialog_clear:
                  resetPassword();
                  break;
            }
        }
    };

    private void checkPassword() {
        String password;
        Editable loginPass = this.inputTextView.getText();

        // A null Editable is treated as an empty password, so listeners receive a non-null string
        // even when nothing was typed.
        if (loginPass != null) {
            password = loginPass.toString();
        } else {
            password = "";
        }

        user.setLoginPassword(password);
        for (int i=0; i < this.listeners.size(); i++) {
            this.listeners.get(i).loginRequest(this.user);
        }
    }

    private void cancelPassword() {
        // Clears both the typed text and the password stored on the user, so the next showing
        // starts empty.
        this.dismiss();
        this.user.setLoginPassword("");
        this.inputTextView.setText("");
    }

    private void resetPassword() {
        this.inputTextView.setText("");
        this.user.setLoginPassword("");
    }

    /**
     * Ends a request started by OK. Besides dismissing the dialog and clearing the field, it
     * re-enables the inputs that OK disabled and drops the user, so setUser is needed again before
     * the next OK.
     */
    public void closeLoginDialog() {
        this.dismiss();
        this.inputTextView.setText("");
        this.user = null;
        setButtonEnable(true);
    }

    @Override
    public boolean dispatchKeyEvent (KeyEvent event) {

        // The Menu key is swallowed for both its down and up events, while every other key goes
        // through normal dialog dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * @see android.content.DialogInterface.OnKeyListener#onKey(android.content.DialogInterface, int, KeyEvent)
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // For either of these two key codes on key-down, the app is finished when
        // CommonTitleBar.checkFinishApp allows it, and the key is consumed either way. All other
        // keys return false, so default handling continues.
        if ((keyCode == 100) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            Log.println(Log.INFO, "DLG", "[condition]");
            if (CommonTitleBar.checkFinishApp()) {
                CommonTitleBar.finishApp();
            }
            return true;
        } else if ((keyCode == 98) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            Log.println(Log.INFO, "DLG", "[stop]");
            Log.println(Log.INFO, "DLG", "stop");
            if (CommonTitleBar.checkFinishApp()) {
                CommonTitleBar.finishApp();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Replaces the shared click handler on Cancel, so cancelPassword no longer runs for that
     * button. Call it only after onCreate, because the button is looked up there and is null
     * before.
     */
    public void setOnClickCancelButtonListener(View.OnClickListener listener) {
        this.cancelButtonView.setOnClickListener(listener);
    }

    /**
     * Toggles the password label, the field and all three buttons together. The buttons go through
     * ViewUtility.setEnabledNonShadow rather than a plain setEnabled.
     */
    private synchronized void setButtonEnable(boolean enable) {
        this.passwordLabel.setEnabled(enable);
        this.inputTextView.setEnabled(enable);
        ViewUtility.setEnabledNonShadow(okButtonView, enable);
        ViewUtility.setEnabledNonShadow(cancelButtonView, enable);
        ViewUtility.setEnabledNonShadow(clearButtonView, enable);
    }
}
