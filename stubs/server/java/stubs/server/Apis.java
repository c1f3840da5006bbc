package stubs.server;

/** The server's parts, one class per area of the app; each registers its SOAP methods and paths. */
final class Apis {

    static void registerAll(StubServer s) {
        StartApi.register(s);
        HomeApi.register(s);
        MessageApi.register(s);
        OfficeApi.register(s);
        OwnApi.register(s);
        ManageApi.register(s);
        RegApi.register(s);
        DashboardApi.register(s);
        DriveApi.register(s);
    }
}
