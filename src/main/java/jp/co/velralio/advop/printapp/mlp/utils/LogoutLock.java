/*
 * Wraps one logout lock taken through SDKServiceApplication. The constructor builds the key from
 * the given text, null treated as empty, plus ':' and the current time in milliseconds, and
 * records whether locking succeeded; unlock hands that key back once and clears both fields, so
 * later calls do nothing, and unlockOffline does nothing.
 */
package jp.co.velralio.advop.printapp.mlp.utils;

import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.SDKServiceApplication;
import jp.co.velralio.advop.printapp.mlp.utils.energy.Locked;

public class LogoutLock implements Locked {
    boolean mLockResult = false;
    String mLockKey = null;

    public LogoutLock(String key) {
        if (mLockKey == null) {
            if (key == null) key = "";
            mLockKey = new String(key + ":" + System.currentTimeMillis());
            mLockResult = SDKServiceApplication.lockLogout(mLockKey);
        }
    }

    @Override
    public void unlock() {
        if ((mLockKey != null) || mLockResult) {
            SDKServiceApplication.unlockLogout(mLockKey);
            mLockKey = null;
            mLockResult = false;
        }
    }

    @Override
    public boolean isLockResult() {
        return mLockResult;
    }

    @Override
    public void unlockOffline() {
    }
}
