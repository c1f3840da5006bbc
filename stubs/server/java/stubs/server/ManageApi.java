package stubs.server;

/** Server replacement: management screens. */
final class ManageApi {

    static void register(StubServer s) {
    }
}
