/*
 * Hands the held request to the service through LoaderService.setRequest, then starts it, so the
 * request is set before start runs.
 */
package unnamed;

public final class StartLoaderServiceRunnable
        implements Runnable {
    public final LoaderService service;
    public final LoadRequest request;

    public StartLoaderServiceRunnable(LoaderService service, LoadRequest request) {
        this.service = service;
        this.request = request;
    }

    @Override
    public final void run() {
        LoaderService loaderService = service;
        LoaderService.setRequest(loaderService, request);
        loaderService.start();
    }
}
