package stubs.server;

/** Server replacement: start, login, version check. */
final class StartApi {

    static void register(StubServer s) {
    }
}
