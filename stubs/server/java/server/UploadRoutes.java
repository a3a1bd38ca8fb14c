package server;

/**
 * Serves back the files that calls sent to the server (profile photos...), by the path under
 * uploads/ that the route storing them gave them.
 */
final class UploadRoutes {

    private final Store store;

    UploadRoutes(Store store) {
        this.store = store;
    }

    void register(Routes routes) {
        routes.add("uploads/{folder}/{file}", this::file);
    }

    private Object file(Request r) {
        Request.Upload upload = store.uploads.get("uploads/" + r.param("folder") + "/" + r.param("file"));
        return upload != null ? upload : Routes.reply(0, "no such file");
    }
}
