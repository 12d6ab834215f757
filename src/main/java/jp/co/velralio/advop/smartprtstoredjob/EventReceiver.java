/*
 * Receives back-key broadcasts on a Context it is given and passes the boolean ENABLE extra to one
 * listener. registerEventReceiver adds this receiver to the context for the GET action only, and
 * unregisterEventReceiver removes it. onReceive routes by action name to one of two handlers,
 * which read the flag from different places. The listener can be set or replaced at any time and
 * is skipped when null.
 */
package jp.co.velralio.advop.smartprtstoredjob;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import jp.co.velralio.advop.printapp.mlp.utils.Log;

/**
 * Broadcast receiver for handling the events.
 */
public class EventReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = "EventReceiver";

    /**
     * Action to enable/disable hardware back key.
     */
    public static final String ACTION_ENABLE_BACKKEY = "jp.co.velralio.advop.settings2.ENABLE_BACKKEY";

    private static final String ACTION_GET_ENABLE_BACKKEY = "jp.co.velralio.advop.settings2.GET_ENABLE_BACKKEY";

    /**
     * Key for ACTION_ENABLE_BACKKEY/ACTION_GET_ENABLE_BACKKEY
     */
    public static final String ENABLE_BACKKEY_KEY = "ENABLE";

    /**
     * When this is null, register and unregister only log and return.
     */
    private Context mContext = null;

    private BackkeyEnableChangeListener mBackkeyEnableChangeListener;

    public EventReceiver(Context context) {
        Log.println(Log.INFO, LOG_TAG, "EventReceiver()");
        mContext = context;
    }

    /**
     * (Hardware) Back key behavior listener
     */
    public interface BackkeyEnableChangeListener {
        /**
         * This is invoked when the (hardware) back key behavior is changed
         *
         * @param enable if true, then back key is enabled
         */
        void onBackkeyEnableChange(boolean enable);
    }

    public void setBackkeyEnableChangeListener(BackkeyEnableChangeListener li) {
        Log.println(Log.INFO, LOG_TAG, "setEventListener()");
        mBackkeyEnableChangeListener = li;
    }

    /**
     * Register broadcast receiver for tracking events.
     */
    public void registerEventReceiver() {
        Log.println(Log.INFO, LOG_TAG, "registerEventReceiver()");

        if(mContext == null) {
            Log.println(Log.ERROR, LOG_TAG, "mContext is null");
            return;
        }

        // Only the GET action is placed in the filter, so the ENABLE branch of onReceive runs only
        // when that action reaches this receiver by some other registration.
        String[] actions = new String[]{
                ACTION_GET_ENABLE_BACKKEY,
        };
        IntentFilter filter = new IntentFilter();
        for(String act : actions) {
            filter.addAction(act);
        }
        mContext.registerReceiver(this, filter);
    }

    /**
     * Unregister broadcast receiver.
     */
    public void unregisterEventReceiver() {
        Log.println(Log.INFO, LOG_TAG, "unregisterEventReceiver()");

        if(mContext == null) {
            Log.println(Log.ERROR, LOG_TAG, "mContext is null");
            return;
        }
        // Android throws IllegalArgumentException if this receiver is not currently registered, so
        // each call must pair with an earlier registerEventReceiver.
        mContext.unregisterReceiver(this);
    }

    /**
     * This method is invoked when this class receives the broadcast.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.println(Log.INFO, LOG_TAG, "onReceive() action:" + action);

        // The constant comes first in equals, so a broadcast with a null action falls through to
        // the ignore branch.
        if(ACTION_ENABLE_BACKKEY.equals(action)) {
            actionEnableBackkey(intent);
        } else if(ACTION_GET_ENABLE_BACKKEY.equals(action)) {
            actionGetEnableBackkey(intent);
        } else {
            Log.println(Log.INFO, LOG_TAG, "Ignore action:" + action);
        }
    }

    private void actionEnableBackkey(Intent intent) {
        Log.println(Log.INFO, LOG_TAG, "actionEnableBackkey()");

        // Reads the ordered-broadcast result extras instead of the intent's extras; passing true
        // makes Android create an empty Bundle if none exists, in which case the flag defaults to
        // false.
        Bundle extras = getResultExtras(true);
        if(extras != null) {
            final boolean isEnabled = extras.getBoolean(ENABLE_BACKKEY_KEY, false);
            Log.println(Log.INFO, LOG_TAG, "isEnabled:" + isEnabled);
            if(mBackkeyEnableChangeListener != null) {
                mBackkeyEnableChangeListener.onBackkeyEnableChange(isEnabled);
            }
        } else {
            Log.println(Log.INFO, LOG_TAG, "extras is null");
        }
    }

    private void actionGetEnableBackkey(Intent intent) {
        Log.println(Log.INFO, LOG_TAG, "actionGetEnableBackkey()");

        // Here the flag comes from the intent itself. A missing extras bundle is logged and the
        // listener is not called, while a bundle without the key reports false.
        Bundle extras = intent.getExtras();
        if(extras != null) {
            final boolean isEnabled = extras.getBoolean(ENABLE_BACKKEY_KEY, false);
            Log.println(Log.INFO, LOG_TAG, "isEnabled:" + isEnabled);
            if(mBackkeyEnableChangeListener != null) {
                mBackkeyEnableChangeListener.onBackkeyEnableChange(isEnabled);
            }
        } else {
            Log.println(Log.INFO, LOG_TAG, "extras is null");
        }
    }

}
