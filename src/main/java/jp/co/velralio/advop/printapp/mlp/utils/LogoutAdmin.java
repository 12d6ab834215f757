/*
 * Hands out logout locks from a single shared instance. lockLogout returns null when the
 * shutdown-ready flag reads "true"; otherwise it creates a LogoutLock keyed by the class, method
 * and line of the fourth stack frame and returns it only if the lock was taken, so callers must
 * check for null and call unlock on a non-null result.
 */
package jp.co.velralio.advop.printapp.mlp.utils;

import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.SDKServiceApplication;
import jp.co.velralio.advop.printapp.mlp.utils.energy.Locked;

public class LogoutAdmin {
    private static final LogoutAdmin INSTANCE = new LogoutAdmin();

    private LogoutAdmin(){
        // Do nothing
    }

    public static LogoutAdmin getInstance(){
        return INSTANCE;
    }

    public Locked lockLogout(){
        String shutdown = SDKServiceApplication.getShutdownReady();
        if (shutdown == null || !shutdown.equals("true")) {
            LogoutLock logoutLock = null;
            StackTraceElement[] stackTraceElements;
            stackTraceElements = Thread.currentThread().getStackTrace();
            // The lock key identifies the caller of this method
            if (stackTraceElements != null && 4 <= stackTraceElements.length) {
                logoutLock = new LogoutLock(stackTraceElements[3].getClassName()
                        + ":" + stackTraceElements[3].getMethodName() +
                        ":" + stackTraceElements[3].getLineNumber());
            } else {
                // With too few frames the key is empty; LogoutLock still appends a timestamp to
                // it.
                logoutLock = new LogoutLock("");
            }
            if (!logoutLock.isLockResult())
                logoutLock = null;
            return logoutLock;
        }
        return null;
    }

}
