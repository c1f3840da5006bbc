package stubs.server;

/** Server replacement: registration screens. */
final class RegApi {

    static void register(StubServer s) {
    }
}
