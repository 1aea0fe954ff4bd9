package standin;

/** Test access to the stand-in: copies of a shop (new s_seq, name + number) for paging; ending an event; refusing connections for a while. */
public class ShopRows {
    public static void addCopies(StandInServer server, int s_seq, int count) {
        StandInServer.Shop from = server.shop(s_seq);
        for (int i = 1; i <= count; i++) {
            StandInServer.Shop s = server.gson.fromJson(server.gson.toJson(from), StandInServer.Shop.class);
            s.s_seq = 1000 + i; s.name = from.name + " " + i; s.latitude += i * 1e-4;
            server.d.shops.add(s);
        }
    }

    public static void endEvent(StandInServer server, int event_seq) {
        server.d.events.stream().filter(e -> e.event_seq == event_seq).forEach(e -> e.end_date = "2020-01-02");
    }

    /** Stops answering (connections are refused) while the stand-in keeps its state; resume listens on the same port again. */
    public static void pause(StandInServer server) {
        server.http.stop(0);
    }

    public static com.sun.net.httpserver.HttpServer resume(StandInServer server, int port) throws java.io.IOException {
        com.sun.net.httpserver.HttpServer http = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", server::handle);
        http.start();
        return http;
    }
}
