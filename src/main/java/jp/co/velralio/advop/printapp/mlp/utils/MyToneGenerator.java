/*
 * Plays short tones through one ToneGenerator shared by all callers and created when the class
 * loads. Each start method starts a fixed tone and returns whether it started; only startToneAck
 * logs before and after, and stopTone stops the shared generator's tone.
 */
package jp.co.velralio.advop.printapp.mlp.utils;

import android.media.ToneGenerator;

public class MyToneGenerator {
	private static final String TAG = "MTG";
	private static final ToneGenerator toneGenerator = new ToneGenerator(1, 100);

	public static boolean startToneAck(){
		Log.println(Log.INFO, TAG, "beep start");
		boolean result = toneGenerator.startTone(107);
		Log.println(Log.INFO, TAG, "beep end result " + result);
		return result;
	}
	public static boolean startToneNack(){
		boolean result = toneGenerator.startTone(108);
		return result;
	}
	public static boolean startToneAttention(){
		boolean result = toneGenerator.startTone(114);
		return result;
	}
	public static boolean startToneWarning(){
		boolean result = toneGenerator.startTone(115);
		return result;
	}
	public static void stopTone(){
		toneGenerator.stopTone();
	}
}
