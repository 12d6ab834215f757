/*
 * Switches a panel LED on or off by broadcasting an Intent that carries a fixed action, the
 * calling app's package name, LED number 0 and the on/off flag. onLed and offLed are shorthands
 * for changeLed with LED_ON and LED_OFF.
 */
package jp.co.velralio.advop.printapp.mlp.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Provides methods for LED control.
 */
public class HardKeyLEDController {

    private static final String REQUEST_APPLI_NAME = "REQUEST_APPLI_NAME";

    private static final String LED_WRITE = "jp.co.velralio.isdk.sdkservice.panel.LED.LED_WRITE";
    private static final String LED_NO = "LED_NO";
    private static final String CTRL_FLAG = "CTRL_FLAG";
    public static final int LED_OFF = 0;
    public static final int LED_ON = 1;

    public static void onLed(Context context) {
        changeLed(context, LED_ON);
    }

    public static void offLed(Context context) {
        changeLed(context, LED_OFF);
    }

    /**
     * status is sent as given without checking, so values other than LED_OFF and LED_ON reach the
     * receiver unchanged.
     */
    public static void changeLed(Context context, int status) {
        Intent intent = new Intent();
        intent.setAction(LED_WRITE);
        intent.putExtra(REQUEST_APPLI_NAME, context.getPackageName());
        intent.putExtra(LED_NO, 0);
        intent.putExtra(CTRL_FLAG, status);
        context.sendBroadcast(intent);
    }
}
