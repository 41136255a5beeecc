package modeldownload;

/**
 * Loads one model on the AI model executor: the bundled copy or the downloaded file, whichever
 * ModelManager.initModel picks (afterDownload when a download has just finished).
 */
public final class ModelTask implements Runnable {
    private final ModelManager manager;
    private final String name;
    private final boolean afterDownload;

    public ModelTask(ModelManager manager, String name, boolean afterDownload) {
        this.manager = manager;
        this.name = name;
        this.afterDownload = afterDownload;
    }

    @Override
    public void run() {
        ModelManager.initModel(manager, name, afterDownload);
    }
}
