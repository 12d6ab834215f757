/*
 * post may be called from any thread and does not block, since the queue is unbounded; delivery
 * happens only on this thread, so a slow notifyAsyncEvent delays every message behind it.
 */
package jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.impl;

import java.util.concurrent.LinkedBlockingQueue;

import jp.co.velralio.advop.printapp.mlp.utils.Log;

/**
 * Queue thread of AbstractEventReceiver. Posted events are handed to the receiver's
 * notifyAsyncEvent one at a time, in posting order, until stopThread.
 */
class MessageDispatchThread extends Thread {

	private static String TAG = Log.TAG;

	private final LinkedBlockingQueue<Message> mQueue = new LinkedBlockingQueue<Message>();

	private volatile boolean mIsRunning = true;

	private static class Message {
		final int type;
		final String data;
		final AbstractEventReceiver receiver;

		Message(int type, String data, AbstractEventReceiver receiver) {
			this.type = type;
			this.data = data;
			this.receiver = receiver;
		}
	}

	void post(int type, String data, AbstractEventReceiver receiver) {
		mQueue.offer(new Message(type, data, receiver));
	}

	void stopThread() {
		mIsRunning = false;
		// interrupt wakes a take() blocked on an empty queue; the loop then sees mIsRunning false
		// and ends, and messages still queued are not delivered.
		interrupt();
	}

	@Override
	public void run() {
		while (mIsRunning) {
			try {
				Message message = mQueue.take();
				message.receiver.notifyAsyncEvent(message.type, message.data);
			} catch (InterruptedException e) {
				Log.println(Log.INFO, TAG, "interrupted");
			}
		}
	}
}
