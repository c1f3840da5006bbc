package stubs.server;

/** Server replacement: office tab. */
final class OfficeApi {

    static void register(StubServer s) {
    }
}
