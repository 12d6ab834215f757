/*
 * Handler that defers messages while paused. Delivered messages are copied into a buffer, capped
 * to the newest maxQueue entries when maxQueue is positive, and re-sent in arrival order on
 * resume; while not paused, each message goes straight to processMessage.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.utils;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

public abstract class PauseHandler extends Handler {

    private boolean mPaused;
    final ArrayList<Message> mMessageQueueBuffer = new ArrayList<Message>();
    private int mMaxQueue = 0;

    protected PauseHandler(int maxQueue) {
    	mMaxQueue = maxQueue;
	}

	/**
     * Leaves the paused state and sends all buffered messages again,
     * oldest first.
     */
    public final void resume() {
        mPaused = false;
        while (mMessageQueueBuffer.size() > 0) {
            final Message msg = mMessageQueueBuffer.get(0);
            mMessageQueueBuffer.remove(0);
            // Re-sent messages pass through handleMessage again, so pausing before they are
            // delivered buffers them once more.
            sendMessage(msg);
        }
    }

    public final void pause() {
        mPaused = true;
    }
    
    public boolean isPaused(){
    	return mPaused;
    }

    @Override
    public final void handleMessage(final Message msg) {
        if (mPaused) {
            if (mMaxQueue > 0) {
                while (mMaxQueue <= mMessageQueueBuffer.size()) {
                    mMessageQueueBuffer.remove(0);
                }
            }
            // The copy is needed because the Looper recycles the delivered Message after
            // handleMessage returns.
            Message msgCopy = new Message();
            msgCopy.copyFrom(msg);
            mMessageQueueBuffer.add(msgCopy);
        } else {
        	processMessage(msg);
        }
    }
    
    abstract protected void processMessage(Message msg);
}
