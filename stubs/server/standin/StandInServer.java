/*
 * Stand-in for the servers the app talks to and that cannot be had here: the darts network's backend
 * (ApiManager's /api/<method>.json calls, the Retrofit shop search and face-registration services), its web
 * pages (default_site_key), the face-recognition API (/v1/face) and the chat platform's REST API (/v3/users).
 * One JDK HTTP server on localhost; all state in memory, started from standin-data.json; every answer is
 * computed from the request and that state. Start: new StandInServer(0) (port 0 = a free port), getPort(),
 * getBaseUrl(), stop(); or main(args): [port] [data file]. SNS sign-in takes the token the app sends as the SNS
 * user id (Apple: the part before the delimiter); e-mail codes are printed (and read by emailCode), SMS codes come
 * back in the answer; the face API finds faces as skin-coloured regions of the photo.
 * /AppleLogin.html stands in for the Apple sign-in page: a form for the e-mail, then a page whose getEmail() and
 * getRefresh_token() answer that e-mail and a fresh token. A member with a system_message gets "016" and it as
 * system_data instead of a session at every login.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;
import java.util.stream.Collectors;

public class StandInServer {
    static final String OK = "001", BAD_ID = "002", FAIL = "003", NOT_FOUND = "004", BAD_PASSWORD = "005",
            NO_SNS_MEMBER = "006", BAD_SESSION = "007", NO_SNS_EMAIL = "008", SYSTEM_MESSAGE = "016";
    static final long CODE_TTL = 3 * 60_000L, SESSION_TTL = 24 * 3600_000L, RECENT = 3 * 3600_000L;
    static final int RANK_PAGE = 20, EVENT_LIMIT = 10;
    /** Rows per ranking page (tests may set fewer). */
    public int rankPage = RANK_PAGE;

    // ---- state (shapes of standin-data.json) ----
    static class Sns { String type, id; }
    static class Member {
        int m_seq, home_s_seq, news_cnt, itemshop_cnt; String m_id, login_id, email, password, nationcode, name, phone,
                status_txt, playnavi_display = "1", device_token; JsonObject system_message; List<Sns> sns = new ArrayList<>(); Map<String, String> push = new HashMap<>();
    }
    static class Vs { int win, loose, max_success; String level2 = "0", rankup_per = "0", rankdown_per = "0"; }
    static class Rec { String date; long ago; int s_seq; double rating, ppd, mpr, countup; Map<String, Double> figures = new HashMap<>(); }
    static class Card {
        int c_seq, m_seq, class_no; String card_no, card_type, name, class_name, sex, birth, blood, image_url, class_image_url,
                card_back_image_url, referral_code, recruit_yn; Vs vs = new Vs(); List<Rec> records = new ArrayList<>();
    }
    static class Shop { int s_seq; String name, address, nationcode, region, city, place, category, image_url; double latitude, longitude; List<String> machines; }
    static class Event { int event_seq, s_seq, period, radius, bg_number; String event_type, event_title, event_contents, start_date, end_date, event_awarding; }
    static class Checkin { int c_seq, s_seq; long ago, at; }
    static class Registry { String card_no; int status; }
    static class Data {
        String face_api_key, chat_api_token; int sms_daily_limit; JsonObject version, ranking_pages, ranking_types, ranking_days;
        List<String> ranking_sums; List<JsonObject> nations, machines, categories, banners, popups, campaigns;
        List<Shop> shops; List<Event> events; List<Member> members; List<Card> cards; List<Registry> card_registry;
        List<Checkin> checkins; List<int[]> friends;
        List<JsonObject> my_services, news, gifts; // the home tab: service groups and news per nation, gift counts per member
    }
    static class Session { int m_seq; long expires; Session(int m, long e) { m_seq = m; expires = e; } }
    static class Code { String value; long expires; Code(String v, long e) { value = v; expires = e; } }

    final Data d;
    /** How long a check-in PIN lasts (ms). */
    public long pinTtl = 3 * 60_000L;
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Integer> ssoTokens = new HashMap<>();
    final Map<String, Code> emailCodes = new HashMap<>(), smsCodes = new HashMap<>(), pins = new HashMap<>();
    final Set<String> verifiedEmails = new HashSet<>();
    final Map<String, Integer> smsSentToday = new HashMap<>();
    final Set<String> friendRequests = new HashSet<>(); // "from>to" c_seq pairs
    final List<String> pushOpens = new ArrayList<>();
    final Set<String> faceUids = new HashSet<>(), faceRegistered = new HashSet<>();
    final Map<String, Integer> facePrints = new HashMap<>(); // uid -> the registered photo's hash (a stand-in's face identity)
    final Map<String, JsonObject> chatUsers = new HashMap<>();
    final Map<String, Set<String>> chatTokens = new HashMap<>();
    final Random random = new Random();
    final Gson gson = new Gson();
    final HttpServer http;
    final Map<String, Function<Req, Object>> api = new HashMap<>();

    public static void main(String[] args) throws IOException {
        StandInServer s = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? args[1] : null);
        System.out.println("stand-in listening on " + s.getBaseUrl());
    }

    public StandInServer(int port) throws IOException { this(port, null); }

    /** Loads the data (a file path, or standin-data.json from the class path or stubs/server/standin) and starts listening. */
    public StandInServer(int port, String dataFile) throws IOException {
        d = gson.fromJson(readData(dataFile), Data.class);
        long now = System.currentTimeMillis();
        for (Checkin c : d.checkins) c.at = now - c.ago * 60_000L;
        for (Card c : d.cards) for (Rec x : c.records) if (x.date == null) x.date = now("yyyyMMdd HH:mm:ss", now - x.ago * 60_000L);
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    static String readData(String dataFile) throws IOException {
        if (dataFile != null) return new String(Files.readAllBytes(new File(dataFile).toPath()), StandardCharsets.UTF_8);
        try (InputStream in = StandInServer.class.getResourceAsStream("standin-data.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        return new String(Files.readAllBytes(new File("stubs/server/standin/standin-data.json").toPath()), StandardCharsets.UTF_8);
    }

    public int getPort() { return http.getAddress().getPort(); }
    public String getBaseUrl() { return "http://127.0.0.1:" + getPort(); }
    public void stop() { http.stop(0); }
    /** For tests: what the server holds, and the sessions expiring as a day passes. */
    public synchronized boolean sessionLive(String key) { return sessions.containsKey(key); }
    public synchronized void expireSessions() { sessions.clear(); }
    public synchronized String deviceToken(String loginId) { return d.members.stream().filter(m -> loginId.equals(m.login_id)).map(m -> m.device_token).findFirst().orElse(null); }
    public synchronized Integer ssoTokenOwner(String token) { return ssoTokens.get(token); }
    /** The e-mail code last sent to this address (also printed), or null. */
    public synchronized String emailCode(String email) { Code c = emailCodes.get(email.trim().toLowerCase(Locale.ROOT)); return c == null ? null : c.value; }
    /** Push opens reported (setPushOpenTracking), as "m_seq:p_seq:e_seq". */
    public synchronized List<String> pushOpens() { return new ArrayList<>(pushOpens); }
    /** Test access: a card's face as RegisterFaceActivity leaves it registered (face API uid and the backend's record). */
    public synchronized void registerFace(int m_seq, int c_seq) { faceUids.add("" + c_seq); faceRegistered.add(m_seq + "/" + c_seq); }

    // ---- HTTP plumbing ----
    static class Req {
        String method, path; Map<String, String> p = new HashMap<>(); HttpExchange ex; byte[] body; Map<String, byte[]> files = new HashMap<>();
        String get(String k) { return p.getOrDefault(k, ""); }
        int num(String k) { try { return (int) Double.parseDouble(get(k)); } catch (Exception e) { return 0; } }
        double dbl(String k) { try { return Double.parseDouble(get(k)); } catch (Exception e) { return 0; } }
        String header(String k) { return ex.getRequestHeaders().getFirst(k); }
    }
    static class Reply { int status; Object body; Reply(int s, Object b) { status = s; body = b; } }

    synchronized void handle(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.ex = ex; r.method = ex.getRequestMethod(); r.path = ex.getRequestURI().getPath();
        r.body = ex.getRequestBody().readAllBytes();
        parseForm(ex.getRequestURI().getRawQuery(), r.p);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) parseForm(new String(r.body, StandardCharsets.UTF_8), r.p);
        if (type.startsWith("multipart/form-data")) parseMultipart(r, type);
        Object out;
        try {
            Function<Req, Object> h = api.get(r.path);
            if (h != null) out = h.apply(r);
            else if (r.path.equals("/v1/face")) out = face(r);
            else if (r.path.startsWith("/v3/users")) out = chat(r);
            else if (r.path.equals("/AppleLogin.html")) { send(ex, 200, "text/html; charset=utf-8", appleLogin(r.get("email").replaceAll("[^\\w@.+-]", ""))); return; }
            else if (r.path.startsWith("/img/")) { send(ex, 200, "image/png", png(r.path)); return; }
            else { send(ex, 200, "text/html; charset=utf-8", page(r)); return; }
        } catch (Exception e) {
            e.printStackTrace();
            out = new Reply(500, Map.of("code", "099", "message", String.valueOf(e)));
        }
        Reply reply = out instanceof Reply ? (Reply) out : new Reply(200, out);
        // the data's image paths ("/img/...") are served from here too
        send(ex, reply.status, "application/json; charset=utf-8", gson.toJson(reply.body).replace("\"/img/", "\"" + getBaseUrl() + "/img/"));
    }

    static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** Text parts become parameters; a file part's size is kept as "<name>.size". */
    static void parseMultipart(Req r, String type) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String all = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n"), n = part.indexOf("name=\"");
            if (head < 0 || n < 0) continue;
            String name = part.substring(n + 6, part.indexOf('"', n + 6));
            String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            if (part.substring(0, head).contains("filename=")) { r.p.put(name + ".size", String.valueOf(value.length())); r.files.put(name, value.getBytes(StandardCharsets.ISO_8859_1)); }
            else r.p.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    /** The data's images: a 24x24 PNG of one colour taken from the path. */
    static byte[] png(String path) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(24, 24, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 24 * 24; i++) img.setRGB(i % 24, i / 24, path.hashCode() & 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The web pages: a plain page naming what was asked for. */
    String page(Req r) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(esc(r.get("index").isEmpty() ? r.path : r.get("index")))
                .append("</title></head><body><h1>Stand-in page: ").append(esc(r.get("index").isEmpty() ? r.path : r.get("index"))).append("</h1><p>Path: ")
                .append(esc(r.path)).append("</p><ul>");
        new TreeMap<>(r.p).forEach((k, v) -> b.append("<li>").append(esc(k)).append(" = ").append(esc(v)).append("</li>"));
        return b.append("</ul></body></html>").toString();
    }

    static String appleLogin(String email) {
        String token = email.isEmpty() ? "" : UUID.randomUUID().toString();
        return "<!DOCTYPE html><html><body><form method=\"get\"><input name=\"email\" type=\"email\"><button>Sign in with Apple</button></form><script>"
                + "function getEmail(){return '" + email + "';}function getRefresh_token(){return '" + token + "';}</script></body></html>";
    }

    static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    // ---- lookups ----
    static Map<String, Object> code(String c) { Map<String, Object> m = new LinkedHashMap<>(); m.put("code", c); return m; }
    Member member(Req r) {
        Session s = sessions.get(r.get("session_key"));
        if (s == null || s.expires < System.currentTimeMillis()) return null;
        return memberBySeq(s.m_seq);
    }
    Member memberBySeq(int m) { return d.members.stream().filter(x -> x.m_seq == m).findFirst().orElse(null); }
    Card card(int c) { return d.cards.stream().filter(x -> x.c_seq == c).findFirst().orElse(null); }
    Card ownCard(Member m, String c) { Card k = card(num(c)); return k != null && k.m_seq == m.m_seq ? k : mainCard(m); }
    List<Card> cards(Member m) { return d.cards.stream().filter(c -> c.m_seq == m.m_seq).sorted(Comparator.comparing(c -> !"main".equals(c.card_type))).collect(Collectors.toList()); }
    Card mainCard(Member m) { List<Card> l = cards(m); return l.isEmpty() ? null : l.get(0); }
    Shop shop(int s) { return d.shops.stream().filter(x -> x.s_seq == s).findFirst().orElse(null); }
    static int num(String s) { try { return (int) Double.parseDouble(s); } catch (Exception e) { return 0; } }
    String site() { return getBaseUrl(); }
    boolean friends(int a, int b) { return d.friends.stream().anyMatch(f -> f[0] == a && f[1] == b || f[0] == b && f[1] == a); }
    Checkin lastCheckin(int c_seq) { return d.checkins.stream().filter(x -> x.c_seq == c_seq).max(Comparator.comparingLong(x -> x.at)).orElse(null); }
    static String show(String stat, double v) { return "countup".equals(stat) ? "" + Math.round(v) : fmt(v); }
    static String fmt(double v) { return String.format(Locale.US, "%.2f", v); }
    static String digits(Random r, int n) { StringBuilder b = new StringBuilder(); for (int i = 0; i < n; i++) b.append(r.nextInt(10)); return b.toString(); }
    static String now(String pattern, long t) { return new SimpleDateFormat(pattern, Locale.US).format(new Date(t)); }

    /** Average of one stat over a card's records, optionally only those within the last days. */
    static double avg(Card c, String stat, int days) {
        String from = days > 0 ? now("yyyyMMdd HH:mm:ss", System.currentTimeMillis() - days * 86_400_000L) : "";
        return c.records.stream().filter(r -> r.date.compareTo(from) >= 0).mapToDouble(r -> stat(r, stat)).average().orElse(0);
    }
    static double stat(Rec r, String stat) {
        switch (stat) { case "ppd": return r.ppd; case "mpr": return r.mpr; case "countup": return r.countup; case "rating": return r.rating; default: return r.figures.getOrDefault(stat, 0.0); }
    }
    /** A card's ranking figure over the last days: the mean of the records holding it (the sum for ranking_sums:
     *  award counts, gold); null when none does. */
    Double score(Card c, String stat, int days) {
        String from = now("yyyyMMdd HH:mm:ss", System.currentTimeMillis() - days * 86_400_000L);
        DoubleSummaryStatistics s = c.records.stream().filter(r -> r.date.compareTo(from) >= 0 && (r.figures.containsKey(stat)
                || List.of("rating", "ppd", "mpr", "countup").contains(stat))).mapToDouble(r -> stat(r, stat)).summaryStatistics();
        return s.getCount() == 0 ? null : d.ranking_sums.contains(stat) ? s.getSum() : s.getAverage();
    }
    /** Last record minus the one before, for the *_difference fields. */
    static double diff(Card c, String stat) {
        List<Rec> l = sorted(c); int n = l.size();
        return n < 2 ? 0 : stat(l.get(n - 1), stat) - stat(l.get(n - 2), stat);
    }
    static List<Rec> sorted(Card c) { return c.records.stream().sorted(Comparator.comparing(r -> r.date)).collect(Collectors.toList()); }
    int todayCount(Card c) { String t = now("yyyyMMdd", System.currentTimeMillis()); return (int) c.records.stream().filter(r -> r.date.startsWith(t)).count(); }
    int requestCount(Card c) { return (int) friendRequests.stream().filter(f -> f.endsWith(">" + c.c_seq)).count(); }

    Map<String, Object> session(Member m, String key) {
        Card main = mainCard(m);
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("session_key", key); s.put("site", site()); s.put("itemshop", site() + "/itemshop"); s.put("login_id", m.login_id);
        s.put("name", m.name); s.put("mem_type", m.sns.isEmpty() ? "normal" : "sns"); s.put("c_seq", main == null ? "" : "" + main.c_seq);
        s.put("m_seq", "" + m.m_seq); s.put("m_id", m.m_id); s.put("nationcode", m.nationcode.toLowerCase()); s.put("m_status", "1");
        s.put("analytics_code", "ga-" + m.m_seq); s.put("exist_subway_info", "N"); s.put("is_used_vd", "N");
        s.put("country", m.nationcode.toUpperCase()); s.put("email", m.email);
        s.put("enabled_push", m.push.getOrDefault("main", "N")); s.put("enabled_push_phoenix", m.push.getOrDefault("phoenix", "N"));
        s.put("enabled_push_homeshop", m.push.getOrDefault("homeshop", "N")); s.put("enabled_push_homeshop_5km", m.push.getOrDefault("homeshop_5km", "N"));
        s.put("enabled_push_local", m.push.getOrDefault("local", "N")); s.put("enabled_push_mission", m.push.getOrDefault("mission", "N"));
        return s;
    }
    Map<String, Object> startSession(Member m, Req r) {
        Map<String, Object> out = code(m.system_message == null ? OK : SYSTEM_MESSAGE);
        if (m.system_message != null) { out.put("system_data", m.system_message); return out; }
        String key = UUID.randomUUID().toString().replace("-", "");
        sessions.put(key, new Session(m.m_seq, System.currentTimeMillis() + SESSION_TTL));
        if (!r.get("device_token").isEmpty()) m.device_token = r.get("device_token");
        out.put("session", session(m, key));
        return out;
    }

    Map<String, Object> cardJson(Card c) {
        Map<String, Object> j = new LinkedHashMap<>();
        Shop home = shop(memberBySeq(c.m_seq).home_s_seq);
        j.put("c_seq", "" + c.c_seq); j.put("card_no", c.card_no); j.put("card_number", c.card_no); j.put("rfid", c.card_no); j.put("card_type", c.card_type);
        j.put("name", c.name); j.put("sex", c.sex); j.put("birth", c.birth); j.put("blood", c.blood); j.put("class_name", c.class_name);
        j.put("class_no", "" + c.class_no); j.put("image_url", c.image_url); j.put("class_image_url", c.class_image_url);
        j.put("card_back_image_url", c.card_back_image_url); j.put("recruit_yn", c.recruit_yn); j.put("placename", home == null ? "" : home.name);
        for (String s : new String[]{"rating", "ppd", "mpr"}) { j.put(s, fmt(avg(c, s, 0))); j.put(s + "_difference", fmt(diff(c, s))); }
        j.put("countup_avg", "" + Math.round(avg(c, "countup", 0))); j.put("countup_difference", "" + Math.round(diff(c, "countup")));
        j.put("today_cnt", "" + todayCount(c)); j.put("today", now("yyyy-MM-dd", System.currentTimeMillis()));
        j.put("vsgame_win_cnt", "" + c.vs.win); j.put("vsgame_loose_cnt", "" + c.vs.loose);
        j.put("vsgame_win_per", fmt(c.vs.win + c.vs.loose == 0 ? 0 : 100.0 * c.vs.win / (c.vs.win + c.vs.loose)));
        j.put("max_success_cnt", "" + c.vs.max_success); j.put("rankup_per", c.vs.rankup_per); j.put("rankdown_per", c.vs.rankdown_per);
        j.put("vs_level2", c.vs.level2); j.put("requestfriend_cnt", "" + requestCount(c)); j.put("msg_status_txt", memberBySeq(c.m_seq).status_txt);
        if ("kr".equalsIgnoreCase(memberBySeq(c.m_seq).nationcode)) { // the KR level system: the same versus figures, world-wide
            Map<String, Object> lv = new LinkedHashMap<>();
            lv.put("global_win_cnt", "" + c.vs.win); lv.put("global_loose_cnt", "" + c.vs.loose); lv.put("global_draw_cnt", "0");
            lv.put("global_win_per", j.get("vsgame_win_per")); lv.put("global_max_success_cnt", "" + c.vs.max_success);
            lv.put("global_success_win_cnt", "" + c.vs.max_success); lv.put("global_rankup_per", c.vs.rankup_per);
            lv.put("global_rankdown_per", c.vs.rankdown_per); lv.put("vs_level2", c.vs.level2);
            j.put("phoenixlevel", lv);
        }
        j.put("isdisplay", memberBySeq(c.m_seq).playnavi_display); j.put("ispaid", "Y"); j.put("pro", "N"); j.put("promotion_cnt", "0");
        return j;
    }

    List<JsonObject> forNation(List<JsonObject> l, String nation) {
        return l.stream().filter(o -> o.get("nationcode").getAsString().equalsIgnoreCase(nation)).collect(Collectors.toList());
    }
    String nationOf(Req r, Member m) { return m != null ? m.nationcode : r.get("nationcode").isEmpty() ? "us" : r.get("nationcode"); }

    /** Shops within the box centre +- deltas (no box when the deltas are 0), with the machine filter (option values, comma list; "" = any). */
    List<Shop> inBox(Req r) {
        double lat = r.dbl("latitude"), lng = r.dbl("longitude"), dl = r.dbl("latitude_delta"), dg = r.dbl("longitude_delta");
        return d.shops.stream().filter(s -> dl == 0 || Math.abs(s.latitude - lat) <= dl && Math.abs(s.longitude - lng) <= dg)
                .filter(s -> machineMatch(s, r.get("filter"))).sorted(Comparator.comparingDouble(s -> km(s, lat, lng))).collect(Collectors.toList());
    }
    boolean machineMatch(Shop s, String filter) {
        if (filter.isEmpty()) return true;
        Set<String> wanted = new HashSet<>(Arrays.asList(filter.split(",")));
        return d.machines.stream().anyMatch(m -> wanted.contains(m.get("option_value").getAsString()) && s.machines.contains(m.get("code").getAsString()));
    }
    static double km(Shop s, double lat, double lng) {
        double dLat = Math.toRadians(s.latitude - lat), dLng = Math.toRadians(s.longitude - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(s.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
    boolean running(Event e) { String t = now("yyyy-MM-dd", System.currentTimeMillis()); return e.start_date.compareTo(t) <= 0 && e.end_date.compareTo(t) >= 0; }

    /** A shop as the Retrofit shop services answer it (numbers as numbers, "<code>_ind" booleans). */
    Map<String, Object> shopJson(Shop s, Req r, boolean strings) {
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("shop_id", s.s_seq); j.put("name", s.name); j.put("address", s.address); j.put("image_url", s.image_url);
        j.put("latitude", strings ? "" + s.latitude : s.latitude); j.put("longitude", strings ? "" + s.longitude : s.longitude);
        j.put("distance", fmt(km(s, r.dbl("latitude"), r.dbl("longitude"))) + "km");
        for (JsonObject m : d.machines) { boolean has = s.machines.contains(m.get("code").getAsString()); j.put(m.get("code").getAsString() + "_ind", strings ? "" + has : has); }
        boolean event = d.events.stream().anyMatch(e -> e.s_seq == s.s_seq && running(e));
        if (!strings && event) j.put("badge_info", Map.of("text", "EVENT", "text_color", "FFFFFF", "background_color", "D32F2F"));
        return j;
    }
    Map<String, Object> shopAnswer(Req r, List<Shop> list, Member m) {
        Map<String, Object> out = code(OK);
        out.put("shop_list", list.stream().map(s -> shopJson(s, r, false)).collect(Collectors.toList()));
        out.put("event_shop_list", list.stream().filter(s -> d.events.stream().anyMatch(e -> e.s_seq == s.s_seq && running(e))).map(s -> shopJson(s, r, false)).collect(Collectors.toList()));
        out.put("event_section_header_title", "Shops with events");
        out.put("event_filter_button", Map.of("text", "Events", "text_color", "FFFFFF", "background_color", "D32F2F"));
        out.put("last_shop_location", lastLocation(m));
        return out;
    }
    Map<String, Object> lastLocation(Member m) {
        Shop s = null;
        if (m != null) {
            Checkin last = cards(m).stream().map(c -> lastCheckin(c.c_seq)).filter(Objects::nonNull).max(Comparator.comparingLong(c -> c.at)).orElse(null);
            s = shop(last != null ? last.s_seq : m.home_s_seq);
        }
        if (s == null) s = d.shops.get(0);
        return Map.of("latitude", s.latitude, "longitude", s.longitude);
    }

    Map<String, Object> player(Card c, Card me, Checkin at) {
        Map<String, Object> j = new LinkedHashMap<>();
        Member m = memberBySeq(c.m_seq); Shop s = at == null ? null : shop(at.s_seq);
        j.put("name", c.name); j.put("image_url", c.image_url); j.put("class_name", c.class_name); j.put("c_seq", c.c_seq);
        j.put("rating", (float) avg(c, "rating", 0)); j.put("ago", at == null ? 0 : (int) ((System.currentTimeMillis() - at.at) / 60_000));
        j.put("shop_name", s == null ? "" : s.name); j.put("s_seq", s == null ? 0 : s.s_seq);
        j.put("isbuddy", me != null && friends(me.c_seq, c.c_seq) ? 1 : 0);
        j.put("isreqfriend", me != null && friendRequests.contains(me.c_seq + ">" + c.c_seq) ? 1 : 0);
        j.put("recruit_yn", c.recruit_yn); j.put("nationcode", m.nationcode.toUpperCase()); j.put("msg_status_txt", m.status_txt);
        return j;
    }
    /** A shop with the players (other cards, also the member's own other cards, whose display is on) who checked in there within the last hours. */
    Map<String, Object> playNaviShop(Shop s, Card me) {
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("name", s.name); j.put("address", s.address); j.put("s_seq", s.s_seq); j.put("image_url", s.image_url); j.put("shop_name", s.name);
        List<Map<String, Object>> players = d.checkins.stream().filter(c -> c.s_seq == s.s_seq && System.currentTimeMillis() - c.at < RECENT && lastCheckin(c.c_seq) == c)
                .map(c -> card(c.c_seq)).filter(c -> c != null && c.c_seq != me.c_seq && "1".equals(memberBySeq(c.m_seq).playnavi_display))
                .map(c -> player(c, me, lastCheckin(c.c_seq))).collect(Collectors.toList());
        j.put("player_cnt", players.size()); j.put("player_list", players);
        return j;
    }

    // ---- routes ----
    void on(String method, Function<Req, Object> h) { api.put("/api/" + method + ".json", h); }
    /** A session call: answers 007 when session_key is unknown or expired. */
    void onSession(String method, java.util.function.BiFunction<Req, Member, Object> h) {
        on(method, r -> { Member m = member(r); return m == null ? code(BAD_SESSION) : h.apply(r, m); });
    }

    void routes() {
        on("login", r -> {
            String id = r.get("login_id");
            Member m = d.members.stream().filter(x -> id.equals(x.login_id) || id.equals(x.m_id) || id.equalsIgnoreCase(x.email)).findFirst().orElse(null);
            if (id.isEmpty() || m == null) return code(BAD_ID);
            if (!r.get("password").equals(m.password)) return code(BAD_PASSWORD);
            return startSession(m, r);
        });
        on("loginwithsns", r -> {
            String type = r.get("sns_type"), id = r.get("token").split("『tokendelimiter』")[0];
            Member m = d.members.stream().filter(x -> x.sns.stream().anyMatch(s -> s.type.equals(type) && s.id.equals(id))).findFirst().orElse(null);
            if (m != null && !id.isEmpty()) return startSession(m, r);
            return ("kakao".equals(type) || "apple_web".equals(type)) && r.get("email").isEmpty() ? code(NO_SNS_EMAIL) : code(NO_SNS_MEMBER);
        });
        on("logout", r -> code(sessions.remove(r.get("session_key")) != null ? OK : BAD_SESSION));
        onSession("deleteDeviceTokenFromSendbird", (r, m) -> {
            Set<String> tokens = chatTokens.getOrDefault(r.get("user_id"), new HashSet<>());
            return code(tokens.remove(r.get("token")) ? OK : NOT_FOUND);
        });
        on("getDefaultSite", r -> {
            Map<String, Object> out = code(OK);
            out.put("version", d.version);
            out.put("default_site", Map.of("site", site(), "itemshop", site() + "/itemshop"));
            return out;
        });
        onSession("getUpdateSession", (r, m) -> {
            sessions.get(r.get("session_key")).expires = System.currentTimeMillis() + SESSION_TTL;
            Map<String, Object> out = code(OK);
            out.put("session", Map.of("mem_type", m.sns.isEmpty() ? "normal" : "sns"));
            return out;
        });
        onSession("requestAuthToken", (r, m) -> {
            String token = UUID.randomUUID().toString();
            ssoTokens.put(token, m.m_seq);
            Map<String, Object> out = code(OK); out.put("authToken", token); return out;
        });
        on("getOpenNationInfo", r -> { Map<String, Object> out = code(OK); out.put("nation", d.nations); return out; });
        onSession("setPushOpenTracking", (r, m) -> {
            if (d.campaigns.stream().noneMatch(c -> c.get("p_seq").getAsString().equals(r.get("p_seq")))) return code(NOT_FOUND);
            pushOpens.add(m.m_seq + ":" + r.get("p_seq") + ":" + r.get("e_seq"));
            return code(OK);
        });
        onSession("GetMissionData4Push", (r, m) -> {
            JsonObject c = d.campaigns.stream().filter(x -> x.get("p_seq").getAsString().equals(r.get("p_seq"))).findFirst().orElse(null);
            if (c == null) return code(NOT_FOUND);
            JsonObject out = c.deepCopy();
            out.addProperty("code", OK);
            out.addProperty("skillup_history_url", site() + "/" + m.nationcode + "/skillup/history?p_seq=" + r.get("p_seq"));
            return out;
        });
        onSession("setDeviceToken", (r, m) -> { m.device_token = r.get("token"); return code(OK); });
        onSession("setNotification", (r, m) -> {
            if (!m.push.containsKey(r.get("type")) || !r.get("is_enabled").matches("[YN]")) return code(FAIL);
            m.push.put(r.get("type"), r.get("is_enabled"));
            return code(OK);
        });
        onSession("getMainNotice", (r, m) -> {
            Map<String, Object> out = code(OK);
            Card me = mainCard(m);
            out.put("news_cnt", m.news_cnt + requestCount(me)); out.put("itemshop_cnt", m.itemshop_cnt);
            out.put("playnavion_cnt", (int) d.cards.stream().filter(c -> friends(me.c_seq, c.c_seq)).map(c -> lastCheckin(c.c_seq))
                    .filter(c -> c != null && System.currentTimeMillis() - c.at < RECENT).count());
            return out;
        });
        // the home tab: the nation's service groups and news (create_dt "ago" days before today), the member's gift count
        onSession("getMyService", (r, m) -> { Map<String, Object> out = code(OK); out.put("myServiceList", forNation(d.my_services, m.nationcode)); return out; });
        onSession("getMyNews", (r, m) -> {
            Map<String, Object> out = code(OK);
            out.put("nationcode", m.nationcode);
            out.put("news", forNation(d.news, m.nationcode).stream().map(n -> {
                JsonObject j = n.deepCopy(); j.addProperty("create_dt", now("yyyy-MM-dd", System.currentTimeMillis() - j.get("ago").getAsInt() * 86_400_000L)); return j;
            }).collect(Collectors.toList()));
            return out;
        });
        onSession("getMainGiftInfo", (r, m) -> {
            JsonObject g = d.gifts.stream().filter(x -> x.get("m_seq").getAsInt() == m.m_seq).findFirst().orElse(null);
            Map<String, Object> out = code(OK); out.put("total", g == null ? 0 : g.get("total").getAsInt()); out.put("new", g == null ? 0 : g.get("new").getAsInt());
            return out;
        });
        onSession("getPopupList", (r, m) -> { Map<String, Object> out = code(OK); out.put("popup_data", forNation(d.popups, m.nationcode)); return out; });
        onSession("getMachineResource", (r, m) -> { Map<String, Object> out = code(OK); out.put("machine_list", d.machines); return out; });
        on("getMachineResourceWithoutSession", r -> { Map<String, Object> out = code(OK); out.put("machine_list", d.machines); return out; });
        onSession("getCardList", (r, m) -> {
            Map<String, Object> out = code(OK);
            List<Map<String, Object>> all = cards(m).stream().map(c -> {
                Map<String, Object> j = cardJson(c); j.put("c_seq", c.c_seq); j.put("class_no", c.class_no); j.put("rating", (float) avg(c, "rating", 0)); return j;
            }).collect(Collectors.toList());
            out.put("email", m.email); out.put("primary_card", all.subList(0, Math.min(1, all.size())));
            out.put("sub_cards", all.subList(Math.min(1, all.size()), all.size())); out.put("league_cards", new ArrayList<>());
            return out;
        });
        onSession("get_card_infos", (r, m) -> {
            Map<String, Object> out = code(OK);
            out.put("email", m.email);
            out.put("cards", cards(m).stream().map(this::cardJson).collect(Collectors.toList()));
            out.put("banner_list", forNation(d.banners, m.nationcode));
            return out;
        });
        onSession("getMainTopInfo", (r, m) -> {
            Card c = ownCard(m, r.get("c_seq"));
            Map<String, Object> out = code(OK);
            out.put("name", c.name); out.put("class_name", c.class_name); out.put("card_no", c.card_no); out.put("image_url", c.image_url);
            out.put("class_image_url", c.class_image_url); out.put("msg_status_txt", m.status_txt);
            out.put("rating", avg(c, "rating", 0)); out.put("rating_difference", diff(c, "rating"));
            out.put("ppd", avg(c, "ppd", 0)); out.put("ppd_difference", diff(c, "ppd")); out.put("mpr", avg(c, "mpr", 0)); out.put("mpr_difference", diff(c, "mpr"));
            out.put("countup_avg", Math.round(avg(c, "countup", 0))); out.put("countup_difference", Math.round(diff(c, "countup")));
            out.put("vsgame_win_cnt", c.vs.win); out.put("vsgame_loose_cnt", c.vs.loose); out.put("max_success_cnt", c.vs.max_success);
            out.put("vsgame_win_per", c.vs.win + c.vs.loose == 0 ? 0 : 100.0 * c.vs.win / (c.vs.win + c.vs.loose));
            out.put("rankup_per", c.vs.rankup_per); out.put("rankdown_per", c.vs.rankdown_per); out.put("vs_level2", c.vs.level2);
            out.put("today_cnt", todayCount(c)); out.put("today", now("yyyy-MM-dd", System.currentTimeMillis()));
            out.put("requestfriend_cnt", requestCount(c)); out.put("isBuddy", 0); out.put("banner_list", forNation(d.banners, m.nationcode));
            return out;
        });
        onSession("getCardLatest", (r, m) -> {
            Card c = ownCard(m, r.get("c_seq"));
            String stat = r.get("type");
            List<Rec> recs = sorted(c), last = recs.subList(Math.max(0, recs.size() - 10), recs.size());
            List<String> keys = new ArrayList<>(), vals = new ArrayList<>();
            for (int i = last.size(); i < 10; i++) { keys.add(""); vals.add(""); }
            for (Rec x : last) { keys.add(x.date); vals.add(show(stat, stat(x, stat))); }
            Map<String, List<Double>> months = new TreeMap<>();
            for (Rec x : recs) months.computeIfAbsent(x.date.substring(0, 6), k -> new ArrayList<>()).add(stat(x, stat));
            Map<String, Object> out = code(OK);
            out.put("totalData", show(stat, avg(c, stat, 0)));
            out.put("latest10Data", Map.of("latest10DataKey", String.join(",", keys), "latest10DataVal", String.join(",", vals)));
            out.put("monthlyData", Map.of("monthlyKey", String.join(",", months.keySet()),
                    "monthlyVal", months.values().stream().map(v -> show(stat, v.stream().mapToDouble(Double::doubleValue).average().orElse(0))).collect(Collectors.joining(","))));
            out.put("box", Map.of("type", stat, "ranktype", 0, "session_key", r.get("session_key"), "c_seq", "" + c.c_seq, "p_country", m.nationcode));
            return out;
        });
        onSession("get_Rating", this::rating);
        onSession("GetCardDataForWidget", (r, m) -> {
            Card c = ownCard(m, r.get("c_seq"));
            Map<String, Object> out = code(OK);
            out.put("name", c.name); out.put("image_url", c.image_url); out.put("card_no", c.card_no); out.put("class", c.class_name);
            out.put("class_image_url", c.class_image_url); out.put("rating", avg(c, "rating", 0)); out.put("ppd", avg(c, "ppd", 0));
            out.put("mpr", avg(c, "mpr", 0)); out.put("countup_avg", Math.round(avg(c, "countup", 0)));
            return out;
        });
        on("getBannerInfo", r -> { Map<String, Object> out = code(OK); out.put("banner_list", forNation(d.banners, nationOf(r, null))); return out; });
        onSession("getPinNumberWithCSeq", (r, m) -> {
            Card c = card(num(r.get("c_seq")));
            if (c == null || c.m_seq != m.m_seq) return code(FAIL);
            long now = System.currentTimeMillis();
            Code pin = pins.get("" + c.c_seq);
            if (pin == null || pin.expires <= now) pins.put("" + c.c_seq, pin = new Code(digits(random, 6), (now + pinTtl) / 1000 * 1000)); // whole seconds, as expire_date tells it
            Map<String, Object> out = code(OK);
            out.put("pin_number", pin.value); out.put("expire_date", now("yyyy-MM-dd HH:mm:ss", pin.expires));
            return out;
        });
        onSession("getPdRequestFriend", (r, m) -> {
            Card me = ownCard(m, r.get("my_c_seq")), other = card(num(r.get("c_seq")));
            if (other == null || other.m_seq == m.m_seq || friends(me.c_seq, other.c_seq)) return code(FAIL);
            if (friendRequests.remove(other.c_seq + ">" + me.c_seq)) d.friends.add(new int[]{me.c_seq, other.c_seq});
            else friendRequests.add(me.c_seq + ">" + other.c_seq);
            return code(OK);
        });
        onSession("getPdDelBuddy", (r, m) -> {
            Card me = ownCard(m, r.get("my_c_seq")); int other = num(r.get("c_seq"));
            return code(d.friends.removeIf(f -> f[0] == me.c_seq && f[1] == other || f[1] == me.c_seq && f[0] == other) ? OK : FAIL);
        });
        onSession("setNotificationPlayNavi", (r, m) -> {
            if (!r.get("isdisplay").matches("[01]")) return code(FAIL);
            m.playnavi_display = r.get("isdisplay");
            Map<String, Object> out = code(OK); out.put("isdisplay", m.playnavi_display); return out;
        });
        onSession("getShopListByType", (r, m) -> {
            Card me = ownCard(m, r.get("c_seq"));
            Map<String, Object> out = code(OK);
            out.put("name", me.name); out.put("image_url", me.image_url); out.put("isdisplay", m.playnavi_display);
            Shop home = shop(m.home_s_seq);
            out.put("home_list", home == null ? new ArrayList<>() : List.of(playNaviShop(home, me)));
            out.put("visited_list", d.checkins.stream().filter(c -> c.c_seq == me.c_seq).map(c -> c.s_seq).distinct().filter(s -> s != m.home_s_seq)
                    .map(this::shop).filter(Objects::nonNull).map(s -> playNaviShop(s, me)).collect(Collectors.toList()));
            out.put("player_list", d.cards.stream().filter(c -> friends(me.c_seq, c.c_seq) && "1".equals(memberBySeq(c.m_seq).playnavi_display))
                    .map(c -> player(c, me, lastCheckin(c.c_seq))).collect(Collectors.toList()));
            return out;
        });
        onSession("getShopDefaultLocation", (r, m) -> { Map<String, Object> out = code(OK); out.put("last_shop_location", lastLocation(m)); return out; });
        onSession("getShopEventR3", (r, m) -> {
            String kw = r.get("keyword").toLowerCase(Locale.ROOT), type = r.get("event_type");
            List<JsonObject> list = d.events.stream().filter(this::running).filter(e -> type.isEmpty() || type.equals(e.event_type))
                    .filter(e -> kw.isEmpty() || (e.event_title + " " + shop(e.s_seq).name).toLowerCase(Locale.ROOT).contains(kw))
                    .sorted(Comparator.comparingDouble(e -> km(shop(e.s_seq), r.dbl("latitude"), r.dbl("longitude"))))
                    .skip(Math.max(0, r.num("offset"))).limit(EVENT_LIMIT).map(e -> {
                        JsonObject j = gson.toJsonTree(e).getAsJsonObject();
                        j.addProperty("shop_name", shop(e.s_seq).name);
                        j.addProperty("distance", fmt(km(shop(e.s_seq), r.dbl("latitude"), r.dbl("longitude")))); // the app adds the unit
                        j.addProperty("is_data", true);
                        return j;
                    }).collect(Collectors.toList());
            Map<String, Object> out = code(OK);
            out.put("shopevents", list); out.put("config_limit", EVENT_LIMIT); out.put("description", list.size() + " events");
            return out;
        });
        on("getShopListLocationWithoutSession", r -> {
            Map<String, Object> out = code(OK);
            out.put("shop_list", inBox(r).stream().limit(r.num("limit") > 0 ? r.num("limit") : Long.MAX_VALUE).map(s -> shopJson(s, r, true)).collect(Collectors.toList()));
            return out;
        });
        onSession("getReferralCodeWithCSeq", (r, m) -> {
            Card c = ownCard(m, r.get("c_seq"));
            Map<String, Object> out = code(OK); out.put("referral_code", c.referral_code); return out;
        });
        onSession("getReferralURLForQR", (r, m) -> {
            Card c = ownCard(m, r.get("c_seq"));
            Map<String, Object> out = code(OK); out.put("referral_url", "https://qr/signup/referral.json?referral_code=" + c.referral_code); return out;
        });
        on("sendReferralConfirm", r -> code(d.cards.stream().anyMatch(c -> c.referral_code.equalsIgnoreCase(r.get("referral_code"))) ? OK : FAIL));
        on("verifyEmailGlobal", r -> {
            String email = r.get("email").trim().toLowerCase(Locale.ROOT);
            Map<String, Object> out = code(OK);
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) out.put("result", 0);
            else if (d.members.stream().anyMatch(x -> email.equalsIgnoreCase(x.email))) out.put("result", 2);
            else {
                emailCodes.put(email, new Code(digits(random, 6), System.currentTimeMillis() + CODE_TTL));
                System.out.println("stand-in: e-mail code for " + email + " = " + emailCodes.get(email).value);
                out.put("result", 1);
            }
            return out;
        });
        on("verifyEmailCodeGlobal", r -> {
            String email = r.get("email").trim().toLowerCase(Locale.ROOT);
            Code c = emailCodes.get(email);
            Map<String, Object> out = code(OK);
            if (c == null || !c.value.equals(r.get("auth_code").trim())) out.put("result", 2);
            else if (c.expires < System.currentTimeMillis()) out.put("result", 3);
            else { verifiedEmails.add(email); emailCodes.remove(email); out.put("result", 1); }
            return out;
        });
        on("sendSMS", r -> {
            String phone = r.get("phone_no").replaceAll("\\D", ""), day = phone + "@" + now("yyyyMMdd", System.currentTimeMillis());
            Map<String, Object> out = code(OK);
            if (phone.isEmpty()) return code(FAIL);
            if (d.members.stream().anyMatch(x -> phone.equals(x.phone))) out.put("result", 1);
            else if (smsSentToday.getOrDefault(day, 0) >= d.sms_daily_limit) out.put("result", 2);
            else {
                smsSentToday.merge(day, 1, Integer::sum);
                Code c = new Code(digits(random, 6), System.currentTimeMillis() + CODE_TTL);
                smsCodes.put(phone, c);
                out.put("result", 0); out.put("authkey", c.value);
            }
            return out;
        });
        on("comfirmSMSAuth", r -> {
            Code c = smsCodes.get(r.get("phone_no").replaceAll("\\D", ""));
            return code(c != null && c.value.equals(r.get("authkey")) && c.expires >= System.currentTimeMillis() ? OK : FAIL);
        });
        on("get_random_m_id", r -> {
            String id;
            do id = "u" + digits(random, 8); while (idTaken(id));
            Map<String, Object> out = code(OK); out.put("m_id", id); return out;
        });
        on("registAccount", this::register);
        on("verifyCardNo", r -> {
            Map<String, Object> out = code(OK);
            String no = r.get("card_no").trim();
            Registry reg = d.card_registry.stream().filter(x -> x.card_no.equals(no)).findFirst().orElse(null);
            out.put("result", d.cards.stream().anyMatch(c -> c.card_no.equals(no)) ? 2 : reg == null ? 5 : reg.status);
            return out;
        });

        // the same backend through Retrofit (apis/services)
        api.put("/v3/global/shops/list/by-keyword.json", r -> {
            Member m = member(r);
            if (m == null) return code(BAD_SESSION);
            String kw = r.get("keyword").toLowerCase(Locale.ROOT), cat = r.get("shop_category_id");
            List<Shop> list = inBox(r).stream().filter(s -> kw.isEmpty() || (s.name + " " + s.address).toLowerCase(Locale.ROOT).contains(kw))
                    .filter(s -> cat.isEmpty() || cat.equals(s.category)).collect(Collectors.toList());
            if ("name".equals(r.get("sort"))) list.sort(Comparator.comparing(s -> s.name));
            int from = Math.min(list.size(), Math.max(0, r.num("offset")));
            return shopAnswer(r, new ArrayList<>(list.subList(from, Math.min(list.size(), from + (r.num("limit") > 0 ? r.num("limit") : list.size())))), m);
        });
        api.put("/v3/global/shops/tags_v2.json", r -> {
            if (member(r) == null) return code(BAD_SESSION);
            Map<String, Object> out = code(OK); out.put("shop_tags", d.categories); return out;
        });
        api.put("/v4/pd/shop/eventShopList.json", r -> {
            Member m = member(r);
            if (m == null) return code(BAD_SESSION);
            List<Shop> list = inBox(r).stream().filter(s -> d.events.stream().anyMatch(e -> e.s_seq == s.s_seq && running(e)))
                    .limit(r.num("limit") > 0 ? r.num("limit") : Long.MAX_VALUE).collect(Collectors.toList());
            return shopAnswer(r, list, m);
        });
        api.put("/v4/pd/shop/checkEvent.json", r -> member(r) == null ? code(BAD_SESSION)
                : code(inBox(r).stream().anyMatch(s -> d.events.stream().anyMatch(e -> e.s_seq == s.s_seq && running(e))) ? OK : NOT_FOUND));
        api.put("/v4/pd/shop/nearbyShopInfo.json", r -> {
            Member m = member(r);
            if (m == null) return code(BAD_SESSION);
            return shopAnswer(r, inBox(r).stream().limit(r.num("limit") > 0 ? r.num("limit") : Long.MAX_VALUE).collect(Collectors.toList()), m);
        });
        api.put("/pd/v6/api/register_face_info.json", r -> {
            if (memberBySeq(r.num("m_seq")) == null || card(r.num("c_seq")) == null) return new Reply(400, Map.of("result", 0, "code", FAIL));
            faceRegistered.add(r.get("m_seq") + "/" + r.get("c_seq"));
            return Map.of("result", 1, "code", OK, "c_seq", r.get("c_seq"));
        });
        api.put("/pd/v6/api/face_info.json", r -> faceRegistered.contains(r.get("m_seq") + "/" + r.get("c_seq"))
                ? Map.of("result", 1, "code", OK, "c_seq", r.get("c_seq")) : Map.of("result", 0, "code", NOT_FOUND));
        api.put("/pd/v6/api/delete_face_info.json", r -> faceRegistered.remove(r.get("m_seq") + "/" + r.get("c_seq"))
                ? Map.of("result", 1, "code", OK, "c_seq", r.get("c_seq")) : Map.of("result", 0, "code", NOT_FOUND));
    }

    boolean idTaken(String id) { return d.members.stream().anyMatch(x -> id.equalsIgnoreCase(x.m_id) || id.equalsIgnoreCase(x.login_id)); }

    /** Rankings of the cards holding one stat (the tab's in ranking_pages, else game_type's in ranking_types; an unknown
     *  type ranks none) over date_type's window (days in ranking_days), in the app's area order (world, nation, region,
     *  place, city, shop: Fragment_Ranking's my-rank rows); answers the page count in "page". */
    Object rating(Req r, Member m) {
        JsonElement t = d.ranking_pages.has(r.get("page")) ? d.ranking_pages.get(r.get("page")) : d.ranking_types.get(r.get("game_type")),
                days = d.ranking_days.get(r.get("date_type"));
        String stat = t == null ? "" : t.getAsString();
        int window = days == null ? 0 : days.getAsInt();
        Card me = mainCard(m); Shop myShop = shop(m.home_s_seq);
        Map<Card, Double> scores = new HashMap<>();
        for (Card c : d.cards) { Double v = score(c, stat, window); if (v != null) scores.put(c, v); }
        List<Card> ranked = d.cards.stream().filter(scores::containsKey)
                .sorted(Comparator.comparingDouble((Card c) -> -scores.get(c))).collect(Collectors.toList());
        List<Function<Card, Boolean>> scopes = List.of(c -> true,
                c -> memberBySeq(c.m_seq).nationcode.equalsIgnoreCase(m.nationcode),
                c -> myShop != null && shop(memberBySeq(c.m_seq).home_s_seq) != null && myShop.region.equals(shop(memberBySeq(c.m_seq).home_s_seq).region),
                c -> myShop != null && shop(memberBySeq(c.m_seq).home_s_seq) != null && myShop.place.equals(shop(memberBySeq(c.m_seq).home_s_seq).place),
                c -> myShop != null && shop(memberBySeq(c.m_seq).home_s_seq) != null && myShop.city.equals(shop(memberBySeq(c.m_seq).home_s_seq).city),
                c -> memberBySeq(c.m_seq).home_s_seq == m.home_s_seq);
        Map<String, Object> out = code(OK);
        int offset = Math.max(0, r.num("offset")), pages = 1;
        Map<String, Object> mine = new LinkedHashMap<>();
        String[] rankKeys = {"rank_world", "rank_nation", "rank_region", "rank_place", "rank_city", "rank_shop"};
        for (int i = 0; i < 6; i++) {
            List<Card> scoped = ranked.stream().filter(scopes.get(i)::apply).collect(Collectors.toList());
            pages = Math.max(pages, (scoped.size() + rankPage - 1) / rankPage);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int k = offset; k < Math.min(scoped.size(), offset + rankPage); k++) {
                Card c = scoped.get(k); Member o = memberBySeq(c.m_seq); Shop s = shop(o.home_s_seq);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("rank", "" + (k + 1)); row.put("c_seq", "" + c.c_seq); row.put("name", c.name); row.put("nationcode", o.nationcode.toUpperCase());
                row.put("shopname", s == null ? "" : s.name); row.put("s_seq", s == null ? "" : "" + s.s_seq); row.put("score", d.ranking_sums.contains(stat) ? "" + Math.round(scores.get(c)) : fmt(scores.get(c)));
                row.put("webrate", fmt(avg(c, "rating", window))); row.put("class_no", "" + c.class_no); row.put("class_name", c.class_name);
                row.put("class_num_30", "" + c.class_no); row.put("status", o.status_txt);
                rows.add(row);
            }
            out.put("player_ranking_list_" + i, rows);
            mine.put(rankKeys[i], me == null || !scoped.contains(me) ? "-" : "" + (scoped.indexOf(me) + 1));
        }
        out.put("page", "" + pages);
        out.put("my_rankings", List.of(mine));
        out.put("areaname3", myShop == null ? "" : myShop.region); out.put("areaname4", myShop == null ? "" : myShop.place);
        out.put("areaname5", myShop == null ? "" : myShop.city); out.put("areaname6", myShop == null ? "" : myShop.name);
        out.put("versus_raking", new ArrayList<>());
        return out;
    }

    /** registAccount: result 1 and a new member with one card (the given card number, or a virtual one); result 0 otherwise. */
    Object register(Req r) {
        Map<String, Object> out = code(OK);
        String id = r.get("m_id"), email = r.get("email").trim().toLowerCase(Locale.ROOT), card_no = r.get("card_no").trim();
        boolean sns = "Y".equals(r.get("is_sns"));
        Registry reg = d.card_registry.stream().filter(x -> x.card_no.equals(card_no)).findFirst().orElse(null);
        boolean virtual = card_no.isEmpty() || "y".equalsIgnoreCase(r.get("isvirtualcard"));
        boolean cardOk = virtual ? d.nations.stream().anyMatch(n -> n.get("nationcode").getAsString().equalsIgnoreCase(r.get("nationcode")) && "Y".equals(n.get("isvcard").getAsString()))
                : reg != null && reg.status == 0 && d.cards.stream().noneMatch(c -> c.card_no.equals(card_no));
        if (id.isEmpty() || idTaken(id) || !sns && r.get("passwd").isEmpty() || !cardOk
                || !email.isEmpty() && d.members.stream().anyMatch(x -> email.equalsIgnoreCase(x.email))) {
            out.put("code", FAIL); out.put("result", 0); return out;
        }
        Member m = new Member();
        m.m_seq = d.members.stream().mapToInt(x -> x.m_seq).max().orElse(0) + 1;
        m.m_id = id; m.login_id = id; m.email = email; m.password = r.get("passwd"); m.name = id; m.phone = r.get("phone_no").replaceAll("\\D", "");
        m.nationcode = r.get("nationcode").isEmpty() ? "us" : r.get("nationcode").toLowerCase(Locale.ROOT); m.status_txt = "";
        for (String k : new String[]{"main", "phoenix", "homeshop", "homeshop_5km", "local", "mission"}) m.push.put(k, "Y");
        if (sns) {
            Sns s = new Sns();
            String[] types = {"facebook", "kakao", "google", "apple_web"};
            int t = r.num("sns_type");
            s.type = t >= 0 && t < types.length ? types[t] : "";
            s.id = r.get("sns_token").split("『tokendelimiter』")[0];
            m.sns.add(s);
        }
        Card c = new Card();
        c.c_seq = d.cards.stream().mapToInt(x -> x.c_seq).max().orElse(0) + 1;
        c.m_seq = m.m_seq; c.card_type = "main"; c.name = id; c.class_name = "C"; c.class_no = 1; c.recruit_yn = "N"; c.sex = c.birth = c.blood = "";
        c.image_url = "/img/card.png"; c.class_image_url = "/img/class_c.png"; c.card_back_image_url = "/img/back.png";
        c.card_no = virtual ? "9" + String.format("%015d", c.c_seq) : card_no;
        c.referral_code = (id.replaceAll("\\W", "") + c.c_seq).toUpperCase(Locale.ROOT);
        d.members.add(m); d.cards.add(c);
        if (!r.get("recommender_code").isEmpty()) d.cards.stream().filter(x -> x.referral_code.equalsIgnoreCase(r.get("recommender_code")))
                .findFirst().ifPresent(x -> friendRequests.add(c.c_seq + ">" + x.c_seq));
        out.put("result", 1);
        return out;
    }

    /** For tests: the push tokens a chat user registered, and a member's push flag of one type. */
    public synchronized Set<String> chatTokensOf(String userId) { return new HashSet<>(chatTokens.getOrDefault(userId, Set.of())); }
    public synchronized String pushFlag(String loginId, String type) {
        return d.members.stream().filter(x -> loginId.equals(x.login_id)).findFirst().map(x -> x.push.get(type)).orElse(null);
    }

    // ---- face API: uid header, x-api-key header ----
    Object face(Req r) {
        String uid = r.header("uid");
        if (uid == null || uid.isEmpty()) return faceResult(400, 1, "Request header is invalid.", null);
        if (!d.face_api_key.equals(r.header("x-api-key"))) return faceResult(401, 3, "Unusable api key.", null);
        if (r.method.equals("DELETE")) { facePrints.remove(uid); return faceUids.remove(uid) ? faceResult(200, 0, "Success", uid) : faceResult(404, 5, "Uid does not exist.", null); }
        if (num(r.p.getOrDefault("image.size", "0")) == 0) return faceResult(400, 2, "Request image file is empty.", null);
        int faces = faces(r.files.get("image")), print = Arrays.hashCode(r.files.get("image"));
        if (faces == 0) return faceResult(400, 7, "Cannot find face in request image.", null);
        if (faces > 1) return faceResult(400, 8, "More than one face in request image.", null);
        if (faceUids.contains(uid)) return faceResult(409, 4, "Same user already exists.", null);
        if (facePrints.containsValue(print)) return faceResult(409, 12, "Same face already exists.", null);
        faceUids.add(uid); facePrints.put(uid, print);
        return faceResult(200, 0, "Success", uid);
    }
    /** The stand-in's face detector: regions of skin-coloured pixels (4-connected) covering at least 1% of the image. */
    static int faces(byte[] image) {
        java.awt.image.BufferedImage img;
        try { img = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(image)); } catch (IOException e) { return 0; }
        if (img == null) return 0;
        int w = img.getWidth(), h = img.getHeight(), n = 0; boolean[] seen = new boolean[w * h];
        for (int i = 0; i < w * h; i++) {
            if (seen[i] || !skin(img.getRGB(i % w, i / w))) continue;
            int size = 0; Deque<Integer> todo = new ArrayDeque<>(List.of(i)); seen[i] = true;
            while (!todo.isEmpty()) {
                int p = todo.pop(), x = p % w; size++;
                for (int q : new int[]{x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, p - w, p + w})
                    if (q >= 0 && q < w * h && !seen[q] && skin(img.getRGB(q % w, q / w))) { seen[q] = true; todo.push(q); }
            }
            if (size * 100 >= w * h) n++;
        }
        return n;
    }
    static boolean skin(int rgb) {
        int r = rgb >> 16 & 255, g = rgb >> 8 & 255, b = rgb & 255;
        return r > 95 && g > 40 && b > 20 && r - Math.min(g, b) > 15 && r - g > 15 && r > b;
    }
    Reply faceResult(int status, int code, String message, String uid) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("result", Map.of("code", code, "message", message));
        if (uid != null) out.put("uid", uid);
        return new Reply(status, out);
    }

    // ---- chat platform API: Api-Token header ----
    Object chat(Req r) {
        if (!d.chat_api_token.equals(r.header("Api-Token"))) return new Reply(401, Map.of("error", true, "code", 400401, "message", "Invalid API Token."));
        JsonObject body = r.body.length == 0 ? new JsonObject() : gson.fromJson(new String(r.body, StandardCharsets.UTF_8), JsonObject.class);
        String[] parts = r.path.split("/"); // "", v3, users, {id}, push, {type}
        if (parts.length == 3 && r.method.equals("POST")) {
            String id = body.has("user_id") ? body.get("user_id").getAsString() : "";
            if (id.isEmpty() || chatUsers.containsKey(id)) return new Reply(400, Map.of("error", true, "code", 400202, "message", "User not created: " + id));
            // The user built here carries only user_id, nickname, profile_url and metadata. The
            // chat platform's own user object also answers further fields, such as online state
            // and last-seen time, which this stub never sends back.
            JsonObject user = new JsonObject();
            user.addProperty("user_id", id);
            // When the request body has no nickname, profile_url or metadata, each of those fields
            // is stored as JSON null, because Gson's JsonObject.add turns a null value into
            // JsonNull. This stub accepts such a request, while the chat platform itself refuses
            // to create a user without a nickname or profile_url.
            user.add("nickname", body.get("nickname")); user.add("profile_url", body.get("profile_url")); user.add("metadata", body.get("metadata"));
            chatUsers.put(id, user);
            return user;
        }
        if (parts.length == 6 && parts[4].equals("push") && r.method.equals("POST")) {
            if (!chatUsers.containsKey(parts[3])) return new Reply(400, Map.of("error", true, "code", 400201, "message", "User not found: " + parts[3]));
            String token = body.has("gcm_reg_token") ? body.get("gcm_reg_token").getAsString() : "";
            chatTokens.computeIfAbsent(parts[3], k -> new HashSet<>()).add(token);
            return Map.of("token", token, "type", parts[5].toUpperCase(Locale.ROOT), "user", chatUsers.get(parts[3]));
        }
        return new Reply(404, Map.of("error", true, "code", 400404, "message", "Not found"));
    }
}
