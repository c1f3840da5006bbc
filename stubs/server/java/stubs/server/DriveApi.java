package stubs.server;

/** Server replacement: test drives, delivery, SMS and templates. */
final class DriveApi {

    static void register(StubServer s) {
    }
}
