package jp.co.velralio.advop.smartprtstoredjob.ui.preview;

/**
 * Implemented by preview screens; CreatePreviewObserver calls it after clearing its creating flag.
 */
public interface CreatePrintPlusPreviewCompletedListener {
    /**
     * whenever a printPlus preview is created, this method should be implemented to
     * notify to the listener.
     */
    public void onPreviewCompleted();
}
