package stubs.server;

/** Server replacement: messages and reports tabs. */
final class MessageApi {

    static void register(StubServer s) {
    }
}
