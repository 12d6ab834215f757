package jp.co.velralio.advop.printapp.mlp.utils;

/**
 * Reject buzzer of the panel, sounded when a key press is refused.
 */
public class Buzzer {

	public static void onBuzzer(int count) {
		for (int i = 0; i < count; i++) {
			MyToneGenerator.startToneNack();
		}
	}
}
