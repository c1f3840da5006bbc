package stubs.server;

/** Server replacement: me tab and account screens. */
final class OwnApi {

    static void register(StubServer s) {
    }
}
