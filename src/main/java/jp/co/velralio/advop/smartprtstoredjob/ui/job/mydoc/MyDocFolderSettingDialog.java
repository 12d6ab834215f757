/*
 * Dialog for editing one user's folder settings: display name, password and index label. onCreate
 * inflates a ViewFlipper with two pages, the settings form and a list of index labels, and reads
 * two values from the conf service that choose which rows and which label set appear. setUserData
 * must run after the dialog is shown, because the views are looked up in onCreate; it fills the
 * form from a GloriaCheetahUser. Edits are then written back into that same object by the Enter
 * key, hideSoftKeyboard, applyUserData, setPassword and a list click. Clicks on OK, the password
 * row and the index row go to the listener passed to setOnClickListener.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.job.mydoc;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.co.velralio.advop.printapp.mlp.connection.ServerInfo;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.printapp.mlp.utils.MyToneGenerator;
import jp.co.velralio.advop.printapp.mlp.utils.WordFormat;
import jp.co.velralio.advop.printapp.mlp.utils.strUtil;
import jp.co.velralio.advop.smartprtstoredjob.CHDHManager;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahUser;
import jp.co.velralio.advop.smartprtstoredjob.servlet.confservice.GloriaConfService;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.CommonTitleBar;

public class MyDocFolderSettingDialog extends Dialog implements View.OnClickListener, DialogInterface.OnKeyListener {
    private static final long serialVersionUID = 1L;

    /**
     * Tag for the dialog's own log lines. onKey logs under a separate "DLG" tag.
     */
    private final String LOG_TAG = "MDFSD";

    private LayoutInflater _inflater = null;
    private Context context = null;
    private ServerInfo serverInfo = null;
    private TextView hostnameLayout = null;
    private TextView usernameLayout = null;
    private LinearLayout displaynameLayout = null;
    private LinearLayout passwordayout = null;
    private LinearLayout indexLayout = null;
    /**
     * Starts true so that the first text change in the name editor plays no tone. That first
     * change is normally the setText in setUserData.
     */
    boolean first = true;
    /**
     * Label mode read from the "user_list" setting in onCreate. "0" shows colour labels stored as
     * the user's colour index, and any other value shows character labels stored per locale.
     */
    String index_tab = "0";
    private GloriaCheetahUser user = null;
    /**
     * Read from the "samepob_diffpwd" setting in onCreate. Only "0" shows the password row and
     * lets setPassword change the user.
     */
    String samepob_diffpwd = "0";
    private Button okButtonView = null;
    private Button cancelButtonView = null;
    IndexLabelAdapter adapter = null;
    ListView listView = null;
    /**
     * Limit in Shift_JIS bytes, not characters. The editor's LengthFilter caps characters at 20,
     * so a name of wide characters can still exceed this limit and gets shortened on commit.
     */
    int dispNameMaxLength = 20;

    private GloriaConfService conf_service;

    /**
     * Receives every click that this dialog handles through its own onClick: OK, the password row
     * and the index row.
     */
    private View.OnClickListener onClickListener= null;
    private ViewFlipper viewFlipper;
    private Animation inFromRightAnimation;
    private Animation inFromLeftAnimation;
    private Animation outToRightAnimation;
    private Animation outToLeftAnimation;

    public MyDocFolderSettingDialog(Context context, ServerInfo serverInfo) {
        super(context, R.style.theme_dialog);
        this.context = context;
        this.serverInfo = serverInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        conf_service = (GloriaConfService) CHDHManager.getInstance().getConfService();

        _inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        viewFlipper = (ViewFlipper)_inflater.inflate(R.layout.layout_pbox_setting_dialog, null, false);
        setContentView(viewFlipper);

        // Sets a fixed pixel size and offset for the dialog window, independent of screen density.
        getWindow().getAttributes().width = 970;
        getWindow().getAttributes().height = 506;
        getWindow().getAttributes().x = -4;
        getWindow().getAttributes().y = -22;

        okButtonView = (Button) viewFlipper.findViewById(R.id.input_pbox_ok);
        okButtonView.setOnClickListener(this);

        hostnameLayout = (TextView) viewFlipper.findViewById(R.id.pbox_hostname);
        usernameLayout = (TextView) viewFlipper.findViewById(R.id.pbox_username);

        displaynameLayout = (LinearLayout) viewFlipper.findViewById(R.id.pbox_dispname);
        ((TextView)displaynameLayout.findViewById(R.id.setting_param_title)).setText(context.getString(R.string.config_dialog_cw0004));
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(20);
        ((EditText)displaynameLayout.findViewById(R.id.setting_editor)).setFilters(filters);
        ((ImageView)displaynameLayout.findViewById(R.id.slide)).setImageResource(R.drawable.com_icon_act_popup01);
        ((EditText)displaynameLayout.findViewById(R.id.setting_editor)).clearFocus();
        // Sends each touch on the name row, its editor, blank area or arrow to both the editor and
        // the row, then returns true to stop default handling. Passing the event to the row lets a
        // complete tap fire the row's click listener below, which focuses the editor and opens the
        // keyboard.
        View.OnTouchListener display_lis = new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent motionevent) {
                displaynameLayout.findViewById(R.id.setting_editor).onTouchEvent(motionevent);
                displaynameLayout.requestFocusFromTouch();
                displaynameLayout.onTouchEvent(motionevent);
                return true;
            }
        };
        displaynameLayout.findViewById(R.id.setting_editor).setOnTouchListener(display_lis);
        displaynameLayout.findViewById(R.id.blank).setOnTouchListener(display_lis);
        displaynameLayout.findViewById(R.id.slide).setOnTouchListener(display_lis);
        displaynameLayout.setOnTouchListener(display_lis);
        // Enables editing only on a tap. The Enter handler turns focusability off again, so the
        // editor takes focus only through this path.
        displaynameLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Log.println(Log.INFO, LOG_TAG, "[displayname]");
                MyToneGenerator.startToneAck();
                ((EditText)displaynameLayout.findViewById(R.id.setting_editor)).setFocusable(true);
                ((EditText)displaynameLayout.findViewById(R.id.setting_editor)).requestFocus();
                ((EditText)displaynameLayout.findViewById(R.id.setting_editor)).setCursorVisible(true);
                InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput((EditText)displaynameLayout.findViewById(R.id.setting_editor), 0);
            }
        });
        ((EditText)displaynameLayout.findViewById(R.id.setting_editor)).setLongClickable(false);
        // Enter commits the name. It leaves edit mode, hides the keyboard, shortens the text with
        // strUtil.strCompensation when its Shift_JIS size exceeds dispNameMaxLength, and stores
        // the result in the user. For example, twelve full-width characters take 24 bytes, which
        // is more than 20. The user must already be set by setUserData.
        displaynameLayout.findViewById(R.id.setting_editor).setOnKeyListener(new View.OnKeyListener(){
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean consumed = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_ENTER) {
                    Log.println(Log.INFO, LOG_TAG, "[displayname][ENTER]");
                    MyToneGenerator.startToneAck();
                    ((EditText)displaynameLayout.findViewById(R.id.setting_editor)).setFocusable(false);
                    ((EditText)displaynameLayout.findViewById(R.id.setting_editor)).setCursorVisible(false);
                    InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    String newValue = ((EditText)displaynameLayout.findViewById(R.id.setting_editor)).getText().toString();
                    try {
                        // If the platform lacks the SJIS charset, the error is only logged and the
                        // text is stored as typed.
                        if(newValue.getBytes("SJIS").length > dispNameMaxLength) {
                            String fixValue = strUtil.strCompensation(newValue, dispNameMaxLength, "SJIS");
                            ((EditText)displaynameLayout.findViewById(R.id.setting_editor)).setText(fixValue);
                            ((EditText)displaynameLayout.findViewById(R.id.setting_editor)).setSelection(fixValue.length());
                        }
                    } catch (UnsupportedEncodingException e) {
                        Log.println(Log.ERROR, LOG_TAG, "UnsupportedEncodingException");
                    }
                    user.setDisplayName(((EditText)displaynameLayout.findViewById(R.id.setting_editor)).getText().toString());
                    ((EditText)displaynameLayout.findViewById(R.id.setting_editor)).clearFocus();
                    consumed = true;
                }
                return consumed;
            }});
        ((EditText)displaynameLayout.findViewById(R.id.setting_editor)).addTextChangedListener(new TextWatcher(){
            // Holds the text from before the current edit, so that a tone plays only when the
            // content really changed and not when the same text is set again.
            String beforeSt = "";
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (first == false) {
                    if(!s.toString().equals(beforeSt)){
                        MyToneGenerator.startToneAck();
                    }
                } else {
                    first = false;
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeSt = s.toString();
            }
            @Override
            public void afterTextChanged(Editable s) {
                beforeSt = "";
            }
        });

        samepob_diffpwd = conf_service.getValue("samepob_diffpwd", "0");
        passwordayout = (LinearLayout) viewFlipper.findViewById(R.id.pbox_password);
        // With "0" the password row is labelled and made clickable. Any other value hides it but
        // keeps its space in the layout.
        if (samepob_diffpwd.equals("0")){
            ((TextView) passwordayout.findViewById(R.id.setting_button_title)).setText(context.getString(R.string.config_dialog_cw0005));
            ((ImageView)passwordayout.findViewById(R.id.slide)).setImageResource(R.drawable.com_icon_act_popup01);
            passwordayout.setOnClickListener(this);
        }else{
            passwordayout.setVisibility(View.INVISIBLE);
        }

        indexLayout = (LinearLayout)viewFlipper.findViewById(R.id.pbox_label);
        // cancel Button
        cancelButtonView = (Button) viewFlipper.findViewById(R.id.input_pbox_cancel);
        // Slides back from the label list to the settings form, then turns OK back on and turns
        // Cancel off.
        cancelButtonView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Log.println(Log.INFO, LOG_TAG, "[cancel]");
                MyToneGenerator.startToneAck();
                cancelButtonView.setClickable(false);
                viewFlipper.setInAnimation(inFromLeftAnimation);
                viewFlipper.setOutAnimation(outToRightAnimation);
                viewFlipper.showPrevious();
                cancelButtonView.setClickable(false);
                okButtonView.setClickable(true);
            }
        });
        ((TextView) indexLayout.findViewById(R.id.setting_param_title)).setText(context.getString(R.string.config_dialog_cw0006));
        ((ImageView) indexLayout.findViewById(R.id.slide)).setImageResource(R.drawable.com_icon_act_slide01);

        // The label mode defaults to "2", which is a non-"0" value, so character labels are used
        // when the setting is absent.
        index_tab = conf_service.getValue("user_list", "2");
        adapter = new IndexLabelAdapter(context, R.style.theme_setting_dialog, new ArrayList<IndexLabel>());
        // Colour mode builds exactly seven rows. Row 0 takes its text from a string resource and
        // has no icon. Rows 1 to 6 take the server index list entry at the same position and a
        // matching label icon, so that list needs at least seven entries.
        if(index_tab.equals("0")){
            List<String> indexList = serverInfo.getIndexList();
            for (int i = 0; i < 7; i++) {
                IndexLabel appData = new IndexLabel();
                appData.setChecked(false);
                switch (i) {
                    case 0:
                        appData.setLabel(context.getResources().getString(R.string.user_list_word001));
                        break;
                    case 1:
                        appData.setLabel(indexList.get(i));
                        appData.setIcon(GraphicUtil.getBitmap(context
                                .getResources().getDrawable(R.drawable.com_icon_value_label01)));
                        break;
                    case 2:
                        appData.setLabel(indexList.get(i));
                        appData.setIcon(GraphicUtil.getBitmap(context
                                .getResources().getDrawable(R.drawable.com_icon_value_label02)));
                        break;
                    case 3:
                        appData.setLabel(indexList.get(i));
                        appData.setIcon(GraphicUtil.getBitmap(context
                                .getResources().getDrawable(R.drawable.com_icon_value_label03)));
                        break;
                    case 4:
                        appData.setLabel(indexList.get(i));
                        appData.setIcon(GraphicUtil.getBitmap(context
                                .getResources().getDrawable(R.drawable.com_icon_value_label04)));
                        break;
                    case 5:
                        appData.setLabel(indexList.get(i));
                        appData.setIcon(GraphicUtil.getBitmap(context
                                .getResources().getDrawable(R.drawable.com_icon_value_label05)));
                        break;
                    case 6:
                        appData.setLabel(indexList.get(i));
                        appData.setIcon(GraphicUtil.getBitmap(context
                                .getResources().getDrawable(R.drawable.com_icon_value_label06)));
                        break;
                    default:
                        break;
                }
                adapter.add(appData);
            }
            // Row 0 is checked and shown on the form as the starting choice, until setUserData
            // applies the user's own value.
            if (!adapter.isEmpty()) {
                adapter.getItem(0).setChecked(true);
            }
            ((TextView) indexLayout.findViewById(R.id.textview)).setText(adapter.getItem(0).getLabel());
            ((ImageView)indexLayout.findViewById(R.id.imageview)).setImageBitmap(adapter.getItem(0).getIcon());
        }else{
            // Character mode builds one row per entry of the index_array resource, with no icons.
            String[] indexes = context.getResources().getStringArray(R.array.index_array);
            for (int i = 0; i < indexes.length; i++) {
                IndexLabel appData = new IndexLabel();
                appData.setChecked(false);
                appData.setLabel(indexes[i]);
                adapter.add(appData);
            }
            if (!adapter.isEmpty()) {
                adapter.getItem(0).setChecked(true);
            }
            ((TextView) indexLayout.findViewById(R.id.textview)).setText(adapter.getItem(0).getLabel());
            ((ImageView)indexLayout.findViewById(R.id.imageview)).setImageBitmap(adapter.getItem(0).getIcon());
        }
        // A click on the index row is passed to the external listener, which is expected to call
        // showIndexView.
        indexLayout.setOnClickListener(this);

        listView = (ListView)viewFlipper.findViewById(R.id.listview);
        listView.setAdapter(adapter);

        setAnimations();
    }

    /**
     * Slides from the form to the label list and disables OK while the list is visible. The
     * position argument is not used; the list scrolls to the user's stored index. Each call
     * installs a fresh item listener that replaces the previous one.
     */
    public void showIndexView(int position) {
        Log.println(Log.INFO, LOG_TAG, "showIndexView start");
        okButtonView.setClickable(false);
        cancelButtonView.setClickable(true);
        viewFlipper.setInAnimation(inFromRightAnimation);
        viewFlipper.setOutAnimation(outToLeftAnimation);
        viewFlipper.showNext();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){

                Log.println(Log.INFO, LOG_TAG, "listView onItemClick start");

                // Checks only the row whose item id equals the clicked id, so the choice behaves
                // like a single-select radio group.
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (adapter.getItemId(i) == id) {
                        Log.println(Log.INFO, LOG_TAG, "listView click:" + id);
                        MyToneGenerator.startToneAck();
                        adapter.getItem(i).setChecked(true);
                    }
                    else
                        adapter.getItem(i).setChecked(false);
                }
                adapter.notifyDataSetChanged();

                if (index_tab.equals("0")){
                    // The clicked id is stored and then used directly as an adapter position. This
                    // relies on each row's id being equal to its position. For example, clicking
                    // the third colour row stores 2 and shows row 2's icon and text on the form.
                    user.setColorIndex((int)id);
                    IndexLabel item = adapter.getItem(user.getColorIndex());
                    ((ImageView)indexLayout.findViewById(R.id.imageview)).setImageBitmap(item.getIcon());
                    ((TextView) indexLayout.findViewById(R.id.textview)).setText(item.getLabel());
                }else{
                    // In character mode only the text is copied, because those rows have no icon.
                    // The index is saved under the current locale, see setCharIndex.
                    setCharIndex((int)id);
                    IndexLabel item = (IndexLabel) adapter.getItem(getCharIndex());
                    ((TextView) indexLayout.findViewById(R.id.textview)).setText(item.getLabel());
                }
                Log.println(Log.INFO, LOG_TAG, "listView onItemClick end");
            }
        });

        if (index_tab.equals("0")){
            listView.setSelection(user.getColorIndex());
        }else{
            listView.setSelection(getCharIndex());
        }
        Log.println(Log.INFO, LOG_TAG, "showIndexView end");
    }

    public void setOnClickListener(View.OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    /**
     * Hides the view when the text is null. Otherwise it shows the view and sets the text, and it
     * returns this so that calls can be chained.
     */
    protected MyDocFolderSettingDialog setText(TextView textView, String text) {
        if (text == null) {
            textView.setVisibility(View.INVISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
        return this;
    }

    /**
     * Loads the four slide animations. showIndexView and the Cancel button rely on them being
     * loaded before they run, which happens at the end of onCreate.
     */
    protected void setAnimations() {
        inFromRightAnimation = AnimationUtils.loadAnimation(context, R.anim.right_in);
        inFromLeftAnimation = AnimationUtils.loadAnimation(context, R.anim.left_in);
        outToRightAnimation = AnimationUtils.loadAnimation(context, R.anim.right_out);
        outToLeftAnimation = AnimationUtils.loadAnimation(context, R.anim.left_out);
    }

    /**
     * Forwards the click to the external listener, or ignores it when no listener has been set.
     */
    @Override
    public void onClick(View v) {
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }

    /**
     * Keeps a reference to the user for all later edits and fills the form from it. The host and
     * user names are passed through WordFormat with a width of 36, and the password shows eight
     * asterisks when the user is locked.
     */
    public void setUserData(GloriaCheetahUser user){
        Log.println(Log.INFO, LOG_TAG, "setUserData start");
        this.user = user;

        hostnameLayout.setText(WordFormat.indentString(36, this.user.getClientPCName()));
        usernameLayout.setText(WordFormat.indentAlphaString(36, this.user.getUserName()));
        ((EditText)displaynameLayout.findViewById(R.id.setting_editor)).setText(this.user.getDisplayName());

        if (samepob_diffpwd.equals("0")){
            if(!this.user.getIsLocked()){
                ((TextView)passwordayout.findViewById(R.id.input_pass)).setText("");
            }else{
                Log.println(Log.INFO, LOG_TAG, "setUserData input_pass isLocked");
                ((TextView)passwordayout.findViewById(R.id.input_pass)).setText("********");
            }
        }

        // Checks the row whose id matches the stored index and reads the item at that index as a
        // position. The stored index must therefore be within the built rows: 0 to 6 in colour
        // mode, or the array size in character mode.
        if (index_tab.equals("0")){
            int id = user.getColorIndex();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getItemId(i) == id) {
                    Log.println(Log.INFO, LOG_TAG, "index_tab:" + id);
                    adapter.getItem(i).setChecked(true);
                }
                else
                    adapter.getItem(i).setChecked(false);
            }
            adapter.notifyDataSetChanged();
            IndexLabel item = adapter.getItem(id);
            ((ImageView)indexLayout.findViewById(R.id.imageview)).setImageBitmap(item.getIcon());
            ((TextView) indexLayout.findViewById(R.id.textview)).setText(item.getLabel());
        }else{
            int id = getCharIndex();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getItemId(i) == id) {
                    Log.println(Log.INFO, LOG_TAG, "setUserData index_tab:" + id);
                    adapter.getItem(i).setChecked(true);
                }
                else
                    adapter.getItem(i).setChecked(false);
            }
            adapter.notifyDataSetChanged();
            IndexLabel item = adapter.getItem(id);
            ((TextView) indexLayout.findViewById(R.id.textview)).setText(item.getLabel());
        }
        Log.println(Log.INFO, LOG_TAG, "setUserData end");
    }

    /**
     * Copies the editor text into the user as it stands, without the Shift_JIS length check used
     * by Enter and hideSoftKeyboard.
     */
    public void applyUserData(){
        Log.println(Log.INFO, LOG_TAG, "applyUserData start");
        user.setDisplayName(((EditText)displaynameLayout.findViewById(R.id.setting_editor)).getText().toString());
        ((EditText)displaynameLayout.findViewById(R.id.setting_editor)).clearFocus();
        Log.println(Log.INFO, LOG_TAG, "applyUserData end");
    }

    /**
     * Acts only while the input method is active. It hides the keyboard, applies the same
     * Shift_JIS shortening as the Enter key and stores the name in the user.
     */
    public void hideSoftKeyboard(){
        Log.println(Log.INFO, LOG_TAG, "hideSoftKeyboard start");
        InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(inputMethodManager.isActive()){
            Log.println(Log.INFO, LOG_TAG, "hideSKB");
            EditText inputDisp = (EditText)displaynameLayout.findViewById(R.id.setting_editor);
            inputMethodManager.hideSoftInputFromWindow(inputDisp.getWindowToken(), 0);
            String newValue = ((EditText)displaynameLayout.findViewById(R.id.setting_editor)).getText().toString();
            try {
                if(newValue.getBytes("SJIS").length > dispNameMaxLength) {
                    String fixValue = strUtil.strCompensation(newValue, dispNameMaxLength, "SJIS");
                    ((EditText)displaynameLayout.findViewById(R.id.setting_editor)).setText(fixValue);
                    ((EditText)displaynameLayout.findViewById(R.id.setting_editor)).setSelection(fixValue.length());
                }
            } catch (UnsupportedEncodingException e) {
                Log.println(Log.ERROR, LOG_TAG, "UnsupportedEncodingException");
            }
            user.setDisplayName(((EditText)displaynameLayout.findViewById(R.id.setting_editor)).getText().toString());
        }
        Log.println(Log.INFO, LOG_TAG, "hideSoftKeyboard end");
    }

    /**
     * Only takes effect when the password row is enabled. An empty string clears the masked field
     * and unlocks the user. Any other value shows eight asterisks and locks the user. The password
     * itself is stored in both cases.
     */
    public void setPassword(String pass){
        if (samepob_diffpwd.equals("0")){
            user.setLoginPassword(pass);
            if(pass.equals("")){
                ((TextView)passwordayout.findViewById(R.id.input_pass)).setText("");
                user.setIsLocked(false);
            }else{
                Log.println(Log.INFO, LOG_TAG, "setPassword isLocked");
                ((TextView)passwordayout.findViewById(R.id.input_pass)).setText("********");
                user.setIsLocked(true);
            }
        }
    }

    /**
     * Chooses the Japanese slot only for the ja_JP and plain ja locales, so any other locale,
     * including other Japanese variants, uses the English slot. For example, en_US writes
     * setCharIndexEn.
     */
    private void setCharIndex(int i) {
        Locale locale = Locale.getDefault();
        if (locale.equals(Locale.JAPAN) || locale.equals(Locale.JAPANESE)) {
            user.setCharIndexJp(i);
        } else {
            user.setCharIndexEn(i);
        }
    }

    /**
     * Reads the slot chosen by the same locale rule as setCharIndex, so a value saved under one
     * locale is not seen under the other.
     */
    private int getCharIndex() {
        int idx = 0;
        Locale locale = Locale.getDefault();
        if (locale.equals(Locale.JAPAN) || locale.equals(Locale.JAPANESE)) {
            idx = user.getCharIndexJp();
        } else {
            idx = user.getCharIndexEn();
        }
        return idx;
    }

    /**
     * Back returns false without dispatching, so the dialog never receives it and does not close.
     * Menu is reported as consumed and goes nowhere. Every other key is handled normally.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return false;
        } else if (e.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            return true;
        } else {
            return super.dispatchKeyEvent(e);
        }
    }

    /**
     * On key down, codes 100 and 98 call CommonTitleBar.finishApp when checkFinishApp allows it.
     * Both codes are reported as consumed either way, and every other key is left unconsumed.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean consumed = false;

        if (keyCode == 100
            && event.getAction() == KeyEvent.ACTION_DOWN) {
            Log.println(Log.INFO, "DLG", "[condition]");
            if (CommonTitleBar.checkFinishApp()) {
                CommonTitleBar.finishApp();
            }
            consumed = true;
        } else if (keyCode == 98
            && event.getAction() == KeyEvent.ACTION_DOWN) {
            Log.println(Log.INFO, "DLG", "[stop]");
            Log.println(Log.INFO, "DLG", "stop");
            if (CommonTitleBar.checkFinishApp()) {
                CommonTitleBar.finishApp();
            }
            consumed = true;
        }
        return consumed;
    }
}
