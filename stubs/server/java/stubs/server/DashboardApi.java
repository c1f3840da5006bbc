package stubs.server;

/** Server replacement: dashboards and customer photos. */
final class DashboardApi {

    static void register(StubServer s) {
    }
}
