package stubs.server;

/** Server replacement: home tab work lists and counts. */
final class HomeApi {

    static void register(StubServer s) {
    }
}
