/*
 * Stand-in for the app's own server (the paths of unnamed.ApiUrls, normally at 203.0.113.10:8081)
 * and for the public quote service v1.hitokoto.cn, neither of which can be reached from here. One
 * port serves plain HTTP and the chat websocket; everything is kept in memory while it runs.
 * - Sign-in (login, WeChat login, bind phone / WeChat, delete account, account info) is a plain
 *   stand-in: it checks no SMS or WeChat code and grants no paid status (vip expiry 0, long past).
 * - Pay orders (Alipay, WeChat pay) always answer unpaid: no order data.
 * - Check-ins, nicknames and the chat partner do the real work.
 * - Weather city search filters a small city list; constellation answers the sign's name and dates
 *   only (no horoscope can be had here); quotes come from a small list by category.
 * Run: java -cp target/classes:$(cat target/classpath.txt) server.ApiServer 8081, and run the app
 * with -Dapi.host=127.0.0.1 -Dapi.port=8081 -Dhitokoto.url=http://127.0.0.1:8081/hitokoto
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    private static final String[][] CITIES = {
            {"101010100", "北京"}, {"101020100", "上海"}, {"101030100", "天津"}, {"101040100", "重庆"},
            {"101050101", "哈尔滨"}, {"101070101", "沈阳"}, {"101110101", "西安"}, {"101120101", "济南"},
            {"101190101", "南京"}, {"101200101", "武汉"}, {"101210101", "杭州"}, {"101270101", "成都"},
            {"101280101", "广州"}, {"101280601", "深圳"}};
    private static final String[][] SIGNS = {
            {"白羊座", "3.21-4.19"}, {"金牛座", "4.20-5.20"}, {"双子座", "5.21-6.21"}, {"巨蟹座", "6.22-7.22"},
            {"狮子座", "7.23-8.22"}, {"处女座", "8.23-9.22"}, {"天秤座", "9.23-10.23"}, {"天蝎座", "10.24-11.22"},
            {"射手座", "11.23-12.21"}, {"摩羯座", "12.22-1.19"}, {"水瓶座", "1.20-2.18"}, {"双鱼座", "2.19-3.20"}};
    /** Category, quote, source. A category with no quote here gets one of any category. */
    private static final String[][] QUOTES = {
            {"d", "路漫漫其修远兮，吾将上下而求索。", "离骚"}, {"d", "千里之行，始于足下。", "道德经"},
            {"i", "床前明月光，疑是地上霜。", "静夜思"}, {"i", "春眠不觉晓，处处闻啼鸟。", "春晓"},
            {"k", "学而不思则罔，思而不学则殆。", "论语"}, {"k", "知人者智，自知者明。", "道德经"},
            {"e", "今天也要好好吃饭。", "本机替身"}};

    private static ApiServer running;

    private final ServerSocket serverSocket;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final List<User> users = new ArrayList<>();
    private final User guest = new User("guest", "游客");
    private final Map<User, List<OutputStream>> chats = new HashMap<>();
    private User lastLogin;

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        System.out.println("ApiServer on 127.0.0.1:" + server.getPort() + ", run the app with -Dapi.host=127.0.0.1"
                + " -Dapi.port=" + server.getPort() + " -Dhitokoto.url=" + System.getProperty("hitokoto.url"));
        synchronized (server) {
            while (true) {
                try {
                    server.wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    /**
     * Starts the one server of this JVM (port 0: a free one) and sets the app's settings to it
     * where they are unset. A port already set in api.port is taken, since ApiUrls may have read it.
     */
    public static synchronized ApiServer start(int port) throws IOException {
        if (running == null) {
            String setPort = System.getProperty("api.port");
            running = new ApiServer(setPort != null ? Integer.parseInt(setPort) : port);
            System.setProperty("api.port", String.valueOf(running.getPort()));
            if (System.getProperty("api.host") == null) System.setProperty("api.host", "127.0.0.1");
            if (System.getProperty("hitokoto.url") == null) {
                System.setProperty("hitokoto.url", "http://127.0.0.1:" + running.getPort() + "/hitokoto");
            }
        }
        return running;
    }

    private ApiServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = serverSocket.accept();
                    Thread worker = new Thread(() -> serve(socket));
                    worker.setDaemon(true);
                    worker.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "ApiServer");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    // ---- HTTP ---- //

    private static class Exchange {
        String method, target, path, body, setCookie;
        final Map<String, String> headers = new HashMap<>();
        final Map<String, String> query = new HashMap<>();
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) return;
            Exchange ex = new Exchange();
            String[] parts = requestLine.split(" ");
            ex.method = parts[0];
            ex.target = parts[1];
            for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                String name = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
                String value = line.substring(colon + 1).trim();
                ex.headers.merge(name, value, (a, b) -> a + ", " + b);
            }
            byte[] body = new byte[Integer.parseInt(ex.headers.getOrDefault("content-length", "0"))];
            readFully(in, body);
            ex.body = new String(body, StandardCharsets.UTF_8);
            try {
                URI uri = new URI(ex.target);
                ex.path = uri.getPath();
                ex.query.putAll(form(uri.getRawQuery()));
            } catch (URISyntaxException e) {
                ex.path = ex.target.split("\\?")[0];
            }
            if ("websocket".equalsIgnoreCase(ex.headers.get("upgrade"))) {
                chat(in, out, ex.headers.get("sec-websocket-key"));
                return;
            }
            Object reply;
            synchronized (this) {
                reply = handle(ex);
            }
            byte[] json = gson.toJson(reply != null ? reply : result(1, "没有这个接口"))
                    .getBytes(StandardCharsets.UTF_8);
            String head = "HTTP/1.1 " + (reply != null ? "200 OK" : "404 Not Found") + "\r\n"
                    + "Content-Type: application/json; charset=utf-8\r\nContent-Length: " + json.length + "\r\n"
                    + (ex.setCookie != null ? "Set-Cookie: " + ex.setCookie + "\r\n" : "")
                    + "Connection: close\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            out.write(json);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Object handle(Exchange ex) {
        String p = ex.path;
        // Only one c value reaches quote, because form keeps the last value of each key. The
        // public service accepts several c parameters and picks from any of them; here only the
        // last category named is used.
        if (p.equals("/hitokoto")) return quote(ex.query.get("c"));
        if (!p.startsWith("/dialogwidget/")) return null;
        p = p.substring("/dialogwidget".length());
        if (p.equals("/user/login")) {
            // The body's format is hidden in the app: its longest run of digits (the phone) names
            // the account.
            String phone = "";
            for (Matcher m = Pattern.compile("\\d+").matcher(ex.body); m.find(); ) {
                if (m.group().length() > phone.length()) phone = m.group();
            }
            return login(phone.isEmpty() ? ex.body : phone, phone, ex);
        }
        if (p.startsWith("/user/login/wx/")) return login("wx:" + rest(p, "/user/login/wx/"), "", ex);
        if (p.startsWith("/user/nick/list/")) {
            String nick = rest(p, "/user/nick/list/");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (User user : users) {
                if (user.userNick.contains(nick)) rows.add(map("userId", user.userId, "userNick", user.userNick));
            }
            return map("code", 0, "msg", "查询成功", "rows", rows);
        }
        if (p.startsWith("/pay/alipay/order/") || p.startsWith("/wx/pay/order/")) {
            return map("code", 1, "msg", "本机替身不收款：订单未支付", "data", null);
        }
        if (p.startsWith("/weather/city/")) {
            String q = rest(p, "/weather/city/");
            List<Map<String, Object>> found = new ArrayList<>();
            for (String[] city : CITIES) {
                if (!q.isEmpty() && (city[1].contains(q) || q.contains(city[1]))) {
                    found.add(map("id", city[0], "cityzh", city[1]));
                }
            }
            return map("data", found);
        }
        if (p.equals("/juhe/constellation")) return constellation(ex.query.get("consName"));
        User user = user(ex);
        if (p.startsWith("/check_in/")) return checkIn(p, ex, user != null ? user : guest);
        if (user == null) return result(9, "请先登录");
        if (p.startsWith("/user/bind/phone/")) {
            // zone/phone/code, as BindPhoneTask sends them
            user.userPhone = rest(p, "/user/bind/phone/").split("/")[1];
            return loginResp(user, "绑定成功", ex);
        }
        if (p.startsWith("/user/bind/wx/")) {
            user.wxOpenId = "wx-" + rest(p, "/user/bind/wx/");
            user.wxUserNick = "微信用户";
            return loginResp(user, "绑定成功", ex);
        }
        if (p.equals("/user/del/account")) {
            users.remove(user);
            lastLogin = null;
            return result(0, "账号已注销");
        }
        if (p.equals("/user/new/info")) return loginResp(user, "账号信息已更新", ex);
        if (p.equals("/user/nick")) {
            user.userNick = form(ex.body).get("nick");
            return result(0, "昵称已修改");
        }
        if (p.equals("/chat/set")) {
            String friendId = form(ex.body).get("friendId");
            for (User friend : users) {
                if (friend.userId.equals(friendId)) {
                    user.partnerId = friendId;
                    return result(0, "已设为聊天对象：" + friend.userNick);
                }
            }
            return result(1, "用户不存在");
        }
        return null;
    }

    // ---- Sign-in stand-in ---- //

    private static class User {
        final String userId;
        String userNick, userPhone = "", wxOpenId = "", wxUserNick = "", token, partnerId;
        final long createTime = System.currentTimeMillis();
        final List<Item> items = new ArrayList<>();
        final List<Log> logs = new ArrayList<>();
        String key;

        User(String userId, String userNick) {
            this.userId = userId;
            this.userNick = userNick;
        }
    }

    /** The user whose token a header carries, else the last one signed in. */
    private User user(Exchange ex) {
        for (User user : users) {
            for (String value : ex.headers.values()) {
                if (value.contains(user.token)) return user;
            }
        }
        return lastLogin;
    }

    private User byToken(String token) {
        for (User user : users) {
            if (user.token.equals(token)) return user;
        }
        return null;
    }

    private Object login(String key, String phone, Exchange ex) {
        User user = null;
        for (User known : users) {
            if (known.key.equals(key)) user = known;
        }
        if (user == null) {
            user = new User(UUID.randomUUID().toString().replace("-", ""), "用户" + (users.size() + 1));
            user.key = key;
            user.userPhone = phone;
            users.add(user);
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        lastLogin = user;
        return loginResp(user, "登录成功", ex);
    }

    private Map<String, Object> loginResp(User user, String msg, Exchange ex) {
        ex.setCookie = "token=" + user.token + "; Path=/";
        return map("code", 0, "msg", msg, "data", map("userId", user.userId, "userNick", user.userNick,
                "userPhone", user.userPhone, "createTime", user.createTime, "vipCountDay", null,
                "vipExpiryDate", 0L, "wxOpenId", user.wxOpenId, "wxUnionId", user.wxOpenId,
                "wxUserNick", user.wxUserNick, "wxHeadImgUrl", ""));
    }

    // ---- Check-in ---- //

    private static class Item {
        String checkInItemId, checkInTitle;
        int checkInStatus;
        long checkInCreateTime, checkInFinishTime;
    }

    private static class Log {
        String checkInItemId, checkInLogId, checkInLog;
        int checkInYear;
    }

    private Object checkIn(String p, Exchange ex, User user) {
        if (p.equals("/check_in/download")) {
            return map("code", 0, "msg", "同步成功", "data", user.items, "log", user.logs);
        }
        if (p.startsWith("/check_in/add/")) {
            Item item = new Item();
            item.checkInItemId = "check-" + UUID.randomUUID().toString().replace("-", "");
            item.checkInTitle = rest(p, "/check_in/add/");
            item.checkInCreateTime = System.currentTimeMillis();
            user.items.add(item);
            return map("code", 0, "msg", "添加成功", "data", item);
        }
        // Every other call names an item: found by its id anywhere in the request line, since the
        // click call joins time and id with a hidden separator.
        Item item = null;
        for (Item known : user.items) {
            if (ex.target.contains(known.checkInItemId)) item = known;
        }
        if (item == null) return result(1, "打卡项不存在");
        if (p.startsWith("/check_in/click/")) {
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(Long.parseLong(rest(p, "/check_in/click/").replaceAll("\\D.*", "")));
            Log log = null;
            for (Log known : user.logs) {
                if (known.checkInItemId.equals(item.checkInItemId) && known.checkInYear == day.get(Calendar.YEAR)) {
                    log = known;
                }
            }
            if (log == null) {
                log = new Log();
                log.checkInItemId = item.checkInItemId;
                log.checkInLogId = "clog-" + UUID.randomUUID().toString().replace("-", "");
                log.checkInYear = day.get(Calendar.YEAR);
                char[] month = new char[32];
                Arrays.fill(month, '0');
                String[] months = new String[12];
                Arrays.fill(months, new String(month));
                log.checkInLog = String.join(",", months);
                user.logs.add(log);
            }
            String[] months = log.checkInLog.split(",");
            char[] month = months[day.get(Calendar.MONTH)].toCharArray();
            month[day.get(Calendar.DAY_OF_MONTH)] = '1';
            months[day.get(Calendar.MONTH)] = new String(month);
            log.checkInLog = String.join(",", months);
            return map("code", 0, "msg", "打卡成功", "data", log);
        }
        if (p.startsWith("/check_in/edit/title/")) {
            String idAndTitle = rest(p, "/check_in/edit/title/");
            item.checkInTitle = idAndTitle.substring(idAndTitle.indexOf('/') + 1);
            return result(0, "标题已修改");
        }
        if (p.startsWith("/check_in/finish/")) {
            item.checkInStatus = 1;
            item.checkInFinishTime = System.currentTimeMillis();
            return map("code", 0, "msg", "已归档", "finishTime", item.checkInFinishTime);
        }
        if (p.startsWith("/check_in/del/")) {
            user.items.remove(item);
            for (Iterator<Log> logs = user.logs.iterator(); logs.hasNext(); ) {
                if (logs.next().checkInItemId.equals(item.checkInItemId)) logs.remove();
            }
            return result(0, "已删除");
        }
        return null;
    }

    // ---- Constellation and quotes ---- //

    private Object constellation(String name) {
        for (String[] sign : SIGNS) {
            if (sign[0].equals(name)) {
                int date = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()));
                return map("code", 0, "msg", "本机替身：没有运势数据", "data", map("name", name, "datetime", sign[1],
                        "date", date, "all", "", "color", "", "health", "", "love", "", "money", "",
                        "number", 0, "work", "", "qfriend", "", "summary", "本机替身服务器没有星座运势数据"));
            }
        }
        return result(1, "没有这个星座");
    }

    private Object quote(String category) {
        List<String[]> found = new ArrayList<>();
        for (String[] quote : QUOTES) {
            if (quote[0].equals(category)) found.add(quote);
        }
        List<String[]> from = found.isEmpty() ? Arrays.asList(QUOTES) : found;
        String[] quote = from.get(new Random().nextInt(from.size()));
        // The public service's reply also carries fields such as id, uuid, type and from_who. This
        // stub answers only hitokoto and from, so code that reads any other field finds nothing
        // here.
        return map("hitokoto", quote[1], "from", quote[2]);
    }

    // ---- Chat websocket ---- //

    /**
     * Frames carry SocketMsg JSON. Action 0 {token} names the user; action 1 {msg} sends a line:
     * the sender gets it back as code 2, the chat partner (set through /chat/set) as code 1 when
     * connected, else the bot answers it as code 0.
     */
    private void chat(InputStream in, OutputStream out, String key) throws Exception {
        String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        User user = guest;
        try {
            while (true) {
                int opcode = in.read() & 0x0f;
                int second = in.read();
                if (second < 0) return;
                long length = second & 0x7f;
                if (length == 126) length = (in.read() << 8) | in.read();
                else if (length == 127) for (int i = 0; i < 8; i++) length = (length << 8) | in.read();
                byte[] mask = new byte[4];
                if ((second & 0x80) != 0) readFully(in, mask);
                byte[] payload = new byte[(int) length];
                readFully(in, payload);
                for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                if (opcode == 8) {
                    send(out, 8, payload);
                    return;
                }
                if (opcode == 9) send(out, 10, payload);
                if (opcode != 1) continue;
                JsonObject msg = JsonParser.parseString(new String(payload, StandardCharsets.UTF_8)).getAsJsonObject();
                synchronized (this) {
                    if (msg.get("action").getAsInt() == 0) {
                        remove(user, out);
                        JsonElement token = msg.get("token");
                        User named = token == null || token.isJsonNull() ? null : byToken(token.getAsString());
                        user = named != null ? named : guest;
                        chats.computeIfAbsent(user, u -> new ArrayList<>()).add(out);
                    } else {
                        String text = msg.get("msg").getAsString();
                        send(out, 1, socketMsg(2, text, user.userNick));
                        List<OutputStream> partner = new ArrayList<>();
                        for (User other : chats.keySet()) {
                            if (other.userId.equals(user.partnerId)) partner.addAll(chats.get(other));
                        }
                        for (OutputStream other : partner) send(other, 1, socketMsg(1, text, user.userNick));
                        if (partner.isEmpty()) send(out, 1, socketMsg(0, "收到：" + text, "机器人"));
                    }
                }
            }
        } finally {
            synchronized (this) {
                remove(user, out);
            }
        }
    }

    private void remove(User user, OutputStream out) {
        List<OutputStream> outs = chats.get(user);
        if (outs != null) outs.remove(out);
    }

    private byte[] socketMsg(int code, String msg, String sender) {
        return gson.toJson(map("code", code, "msg", msg, "sender", sender)).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(OutputStream out, int opcode, byte[] payload) {
        synchronized (out) {
            try {
                ByteArrayOutputStream frame = new ByteArrayOutputStream();
                frame.write(0x80 | opcode);
                if (payload.length < 126) {
                    frame.write(payload.length);
                } else {
                    frame.write(126);
                    frame.write(payload.length >> 8);
                    frame.write(payload.length & 0xff);
                }
                frame.write(payload);
                out.write(frame.toByteArray());
                out.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // ---- Helpers ---- //

    private static String rest(String path, String prefix) {
        return path.substring(prefix.length());
    }

    private static Map<String, Object> result(int code, String msg) {
        return map("code", code, "msg", msg);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static Map<String, String> form(String text) {
        Map<String, String> fields = new HashMap<>();
        if (text == null || text.isEmpty()) return fields;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            try {
                fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return fields;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) return line.size() == 0 ? null : line.toString("ISO-8859-1");
            if (b != '\r') line.write(b);
        }
        return line.toString("ISO-8859-1");
    }

    private static void readFully(InputStream in, byte[] buffer) throws IOException {
        for (int read = 0, n; read < buffer.length; read += n) {
            n = in.read(buffer, read, buffer.length - read);
            if (n < 0) throw new EOFException();
        }
    }
}
