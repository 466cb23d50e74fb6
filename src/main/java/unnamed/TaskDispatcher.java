/*
 * Starts background work for an AdModel: it reflectively instantiates a class the model names,
 * wires it to a callback and the model, and submits it to the executor from the model's factory.
 * runTask uses the listener class with a DelegatingAdCallback; runTaskWithParam uses the view
 * class with an AdLoadController2 and an UpdateInfo2.
 */
package unnamed;

public final class TaskDispatcher {
    private TaskDispatcher() {
    }

    /**
     * Created on the first call and reused afterward.
     */
    public static TaskDispatcher getInstance() {
        if (instance == null) instance = new TaskDispatcher();
        return instance;
    }

    private static TaskDispatcher instance;

    /**
     * onAdSkipped fires on the new callback before the client is instantiated, so it has already
     * run if creation fails. A missing accessible no-argument constructor, or a class that is not
     * a BaseHttpClient, is rethrown as a RuntimeException naming the class.
     */
    public void runTask(AdModel adModel) {
        DelegatingAdCallback delegatingHttpClientCallback = new DelegatingAdCallback();
        delegatingHttpClientCallback.setProvider(adModel);
        delegatingHttpClientCallback.onAdSkipped();
        BaseHttpClient baseHttpCall;
        try {
            baseHttpCall = (BaseHttpClient) adModel.getListenerClass()
                    .newInstance();
        } catch (final Exception e) {
            throw new RuntimeException(String.format("Could not create instance for %s",
                    adModel.getListenerClass().getCanonicalName()), e);
        }
        baseHttpCall.init(adModel);
        baseHttpCall.setCallback(delegatingHttpClientCallback);
        adModel.getFactory().getExecutor().execute(baseHttpCall);
    }

    public void runTaskWithParam(UpdateInfo2 param, AdModel adModel) {
        AdLoadController2 delegatingHttpClientCallback = new AdLoadController2();
        delegatingHttpClientCallback.setAdModel(adModel);
        delegatingHttpClientCallback.setRequestInfo(param);
        DownloadTask baseHttpDown;
        try {
            baseHttpDown =
                    (DownloadTask) adModel.getViewClass().newInstance();
        } catch (final Exception e) {
            throw new RuntimeException(String.format("Could not create instance for %s",
                    adModel.getViewClass().getCanonicalName()), e);
        }
        baseHttpDown.setUpdateInfo(param);
        baseHttpDown.setDownloader(adModel);
        baseHttpDown.setListener(delegatingHttpClientCallback);
        adModel.getFactory().getExecutor().execute(baseHttpDown);
    }
}
