package jp.co.velralio.advop.smartprtstoredjob;

public final class BuildConfig {
  /** Whether it is a debug or release. */
	public static final boolean DEBUG = false;

}
