/*
 * Runs one analytics job for an AppRequest on the service behind a ServiceBinder, chosen by type.
 * Every case first asserts the service is initialized, and types 0 to 2 also flush the task queue
 * and ensure the service has started. Type 0 runs a bounded batch of uploads and may schedule a
 * client-side upload when going to the background; type 1 hands the request to handleRequest, type
 * 2 dispatches then finishes it, and any other type only dispatches.
 */
package unnamed;

public final class SessionTask implements Runnable {
    public final AppRequest request;
    public final int type;
    public final ServiceBinder owner;

    public SessionTask(ServiceBinder owner, final AppRequest request, int n) {
        type = n;
        this.request = request;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                final AnalyticsService service = owner.service;
                service.assertInitialized();
                service.getTaskQueue().flush();
                service.ensureStarted();
                final AppRequest appRequest = this.request;
                // The request must be non-null with a non-empty appId before any upload is tried.
                ScopeHelper.checkNotNull(appRequest);
                final String appId = appRequest.appId;
                ScopeHelper.checkNotEmpty(appId);
                int n = 0;
                // In window mode up to maxUploadsPerWindow tryUpload calls run with a null app id
                // and a cutoff of now minus timeWindow, e.g. now 10000 and window 3000 give cutoff
                // 7000; the loop stops at the first false result.
                if (service.settings().getBoolean(null, MeasurementFlags.timeWindowUploadsEnabled)) {
                    service.getClock().getClass();
                    final long currentTimeMillis = System.currentTimeMillis();
                    final int maxUploads = service.settings().getInt(null, MeasurementFlags.maxUploadsPerWindow);
                    service.settings();
                    final long cutoff = currentTimeMillis - (Long) MeasurementFlags.timeWindow.get(null);
                    while (n < maxUploads && service.tryUpload(null, cutoff)) {
                        ++n;
                    }
                }
                else {
                    service.settings();
                    // Otherwise up to countLimit uploads run for this appId with a zero cutoff,
                    // again stopping at the first false result.
                    final long limit = ((Integer) MeasurementFlags.countLimit.get(null)).intValue();
                    while (n < limit && service.tryUpload(appId, 0L)) {
                        ++n;
                    }
                }
                // With flushAfterUpload set, the task queue and pending uploads are flushed before
                // the background check.
                if (service.settings().getBoolean(null, MeasurementFlags.flushAfterUpload)) {
                    service.getTaskQueue().flush();
                    service.flushUploads();
                }
                final UploadManager uploader = service.uploader;
                final int uploadMode = EnumCodec.decode(appRequest.uploadType);
                uploader.flush();
                // Only upload mode 2 with an appId that UploadManager rejects goes on to the
                // config lookup; an upload is scheduled for now only if the entry exists, is ready
                // and has uploads configured.
                if (uploadMode == 2 && !UploadManager.isValid(appId)) {
                    final ConfigStore store = uploader.config.store;
                    AnalyticsService.ensure(store);
                    final AppEntry entry = store.findEntry(appId);
                    if (entry != null && entry.isReady() && !entry.getConfig().getUploads().isEmpty()) {
                        service.getLogger().out.info(appId, "[sgtm] Going background, trigger client side upload. appId");
                        service.getClock().getClass();
                        service.scheduleUpload(appId, System.currentTimeMillis());
                    }
                }
                return;
            }
            case 1: {
                final AnalyticsService service = owner.service;
                service.assertInitialized();
                service.getTaskQueue().flush();
                service.ensureStarted();
                final AppRequest appRequest = this.request;
                ScopeHelper.checkNotEmpty(appRequest.appId);
                service.handleRequest(appRequest);
                return;
            }
            case 2: {
                final AnalyticsService service = owner.service;
                service.assertInitialized();
                service.getTaskQueue().flush();
                service.ensureStarted();
                final AppRequest appRequest = this.request;
                ScopeHelper.checkNotEmpty(appRequest.appId);
                service.dispatch(appRequest);
                service.finish(appRequest);
                return;
            }
            // Unknown types skip the queue flush and start-up steps and dispatch the request
            // directly.
            default: {
                final AnalyticsService service = owner.service;
                service.assertInitialized();
                service.dispatch(this.request);
                return;
            }
        }
    }
}
