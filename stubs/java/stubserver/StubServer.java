// Stand-in for every server the app talks to: the maker's backend (config, ads, videos, users,
// quotas, products, orders, feedback, uploads, version, play URLs), the music catalogue, the
// sensitive-word check, the AI writer and the HTML-to-Word converter. One com.sun.net.httpserver
// server on port 8889; answers are computed from the request, the JSON files in <stubs.dir>/data
// (system property stubs.dir, default "stubs") and state kept in memory.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.management.MBeanServer;
import javax.management.ObjectName;

public class StubServer implements StubServerMBean {

    public static final int PORT = 8889;
    private static final String HOST = "http://api.example:" + PORT;
    private static final String MBEAN = "stubserver:type=StubServer";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final File data;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final List<String> devices = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Task> tasks = new HashMap<>();
    private int seq;

    private static class User {
        String name;
        String avatar = "";
        boolean paid;
        String endDate = "";
        long useNum;
    }

    private static class Order {
        String no;
        User user;
        JsonObject product;
        boolean paid;
        String time;
    }

    private static class Task {
        String text;
        int polls;
    }

    private static class Req {
        String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        String param(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }
    }

    private StubServer(File data) {
        this.data = data;
    }

    /** Starts the server once per JVM; a port bound elsewhere counts as running. */
    public static synchronized void start() {
        MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
        try {
            ObjectName name = new ObjectName(MBEAN);
            if (mbs.isRegistered(name)) {
                return;
            }
            StubServer server = new StubServer(new File(System.getProperty("stubs.dir", "stubs"), "data"));
            HttpServer http;
            try {
                http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
            } catch (BindException e) {
                return;
            }
            http.createContext("/", server::handle);
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            }));
            http.start();
            mbs.registerMBean(server, name);
        } catch (IOException | javax.management.JMException e) {
            throw new IllegalStateException(e);
        }
    }

    /** For tests only: makes the user of this token a paying member (and its orders paid). */
    public static void markPaid(String token) {
        try {
            ManagementFactory.getPlatformMBeanServer().invoke(new ObjectName(MBEAN), "pay",
                    new Object[]{token}, new String[]{String.class.getName()});
        } catch (javax.management.JMException e) {
            throw new IllegalStateException("no stand-in server with this token in this JVM", e);
        }
    }

    @Override
    public synchronized void pay(String token) {
        User user = tokens.get(token);
        if (user == null) {
            throw new IllegalArgumentException("unknown token " + token);
        }
        user.paid = true;
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, 1);
        user.endDate = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        for (Order o : orders) {
            if (o.user == user) {
                o.paid = true;
            }
        }
    }

    public static void main(String[] args) {
        start();
        System.out.println("StubServer on port " + PORT + ", data from "
                + new File(System.getProperty("stubs.dir", "stubs"), "data").getAbsolutePath());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            route(ex, read(ex));
        } catch (Exception e) {
            send(ex, 500, "application/json;charset=utf-8",
                    GSON.toJson(map("code", "500", "msg", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex, Req r) throws IOException {
        String path = r.path;
        if (path.startsWith("/files/")) {
            // GET /files/<name> -> an uploaded file, else stubs/data/files/<name>; 404 when neither
            String name = path.substring(7);
            byte[] body = uploads.get(name);
            File f = new File(data, "files/" + name);
            if (body == null && !name.contains("..") && f.isFile()) {
                body = Files.readAllBytes(f.toPath());
            }
            if (body == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                String type = name.endsWith(".html") ? "text/html;charset=utf-8"
                        : name.endsWith(".png") ? "image/png" : "application/octet-stream";
                send(ex, 200, type, body);
            }
            return;
        }
        if (path.startsWith("/media/") && path.endsWith(".wav")) {
            // GET /media/<kind>/<id>.wav -> a 2 s tone whose pitch follows the id (audio/wav)
            send(ex, 200, "audio/wav", wav(path));
            return;
        }
        switch (path) {
            case "/release/v1/convert":
                convert(ex, r);
                return;
            case "/pay/h5": {
                // /pay/h5 outTradeNo -> an HTML page showing the order as unpaid
                Order o = order(r.param("outTradeNo"));
                String html = o == null ? "<p>订单不存在</p>"
                        : "<h3>订单 " + o.no + "</h3><p>" + o.product.get("name").getAsString() + " ¥"
                        + o.product.get("salePrice").getAsString() + "</p><p>" + (o.paid ? "已支付" : "待支付") + "</p>";
                send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            default:
                Object answer = answer(r);
                if (answer == null) {
                    send(ex, 404, "application/json;charset=utf-8",
                            GSON.toJson(map("code", "404", "msg", "no such endpoint: " + path)).getBytes(StandardCharsets.UTF_8));
                } else {
                    json(ex, answer);
                }
        }
    }

    private Object answer(Req r) throws IOException {
        User user = tokens.get(r.param("token"));
        switch (r.path) {
            case "/config/get": {
                // keyword -> {"code":"0","data":[{configValue,adType,payType,remark}]}; [] when unknown
                JsonElement e = load("config.json").getAsJsonObject().get(r.param("keyword"));
                JsonArray list = new JsonArray();
                if (e != null) {
                    list.add(e);
                }
                return map("code", "0", "msg", "ok", "data", list);
            }
            case "/ad/get": {
                // adType -> ads.json[adType]: {"code":"0","data":{adPlatform,...}} or {"code":"66"}
                JsonElement e = load("ads.json").getAsJsonObject().get(r.param("adType"));
                return e != null ? e : map("code", "66", "msg", "暂无广告");
            }
            case "/video/list": {
                // categoryId, pageIndex, pageSize -> {"code":"0","total":"N","rows":[video...]}
                JsonElement e = load("videos.json").getAsJsonObject().get(r.param("categoryId"));
                JsonArray all = e == null ? new JsonArray() : e.getAsJsonArray();
                return map("code", "0", "total", String.valueOf(all.size()), "rows", page(all, r));
            }
            case "/video/playUrl": {
                // path (a video's link) -> {"code":"0","data":"<play URL>"}; code "1" when unknown
                for (Map.Entry<String, JsonElement> c : load("videos.json").getAsJsonObject().entrySet()) {
                    for (JsonElement v : c.getValue().getAsJsonArray()) {
                        JsonObject o = v.getAsJsonObject();
                        if (o.get("link").getAsString().equals(r.param("path"))) {
                            return map("code", "0", "data", HOST + "/media/course/" + o.get("videoId").getAsString() + ".wav");
                        }
                    }
                }
                return map("code", "1", "msg", "视频不存在");
            }
            case "/user/login":
                return login(r);
            case "/user/info":
                // token -> {"code":"0","data":{userName,userType,endDate,avatar}}; code "1" when unknown
                if (user == null) {
                    return map("code", "1", "msg", "登录已失效，请重新登录");
                }
                return map("code", "0", "data", map("userName", user.name, "userType", user.paid ? "1" : "0",
                        "endDate", user.endDate, "avatar", user.avatar));
            case "/user/logoff":
                // token -> the user and its tokens are removed; code "1" when unknown
                if (user == null) {
                    return map("code", "1", "msg", "登录已失效，请重新登录");
                }
                users.values().remove(user);
                tokens.values().removeIf(u -> u == user);
                return map("code", "0", "msg", "注销成功");
            case "/user/function": {
                // token -> {"code":"0","data":{id,maxNum,useNum}} (quota.json); code "1" when unknown
                if (user == null) {
                    return map("code", "1", "msg", "请先登录");
                }
                return map("code", "0", "data", quota(user));
            }
            case "/user/function/use": {
                // token, funcId -> useNum + 1, answers the quota; "1" unknown user, "2" wrong funcId
                if (user == null) {
                    return map("code", "1", "msg", "请先登录");
                }
                if (!r.param("funcId").equals(load("quota.json").getAsJsonObject().get("id").getAsString())) {
                    return map("code", "2", "msg", "功能不存在");
                }
                user.useNum++;
                return map("code", "0", "data", quota(user));
            }
            case "/upload/checkLimit": {
                // token -> "0" while paid or useNum < maxNum, else "9999"; "1" when unknown
                if (user == null) {
                    return map("code", "1", "msg", "请先登录");
                }
                long max = load("quota.json").getAsJsonObject().get("maxNum").getAsLong();
                return user.paid || user.useNum < max ? map("code", "0", "msg", "ok")
                        : map("code", "9999", "msg", "使用次数不足");
            }
            case "/product/list": {
                // useType -> {"code":"0","data":[product...]} (products.json); [] when unknown
                JsonElement e = load("products.json").getAsJsonObject().get(r.param("useType"));
                return map("code", "0", "data", e == null ? new JsonArray() : e);
            }
            case "/order/create":
                return createOrder(r, user);
            case "/order/succList": {
                // pageIndex, pageSize -> {"code":"0","total":"N","data":[{userName,productName,time}]}, paid only, newest first
                JsonArray list = new JsonArray();
                for (int i = orders.size() - 1; i >= 0; i--) {
                    Order o = orders.get(i);
                    if (o.paid) {
                        list.add(GSON.toJsonTree(map("userName", o.user.name,
                                "productName", o.product.get("name").getAsString(), "time", o.time)));
                    }
                }
                return map("code", "0", "total", String.valueOf(list.size()), "data", page(list, r));
            }
            case "/feedback/add": {
                // feed_back (1..200 chars), phone_num (phone or e-mail) -> stored, code "0"; else code "2"
                String text = r.param("feed_back");
                String contact = r.param("phone_num");
                if (text.isEmpty() || text.length() > 200) {
                    return map("code", "2", "msg", "举报内容须为1至200字");
                }
                if (!contact.matches("1[3-9]\\d{9}") && !contact.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
                    return map("code", "2", "msg", "联系方式不正确");
                }
                feedback.add(map("text", text, "contact", contact, "imei", r.param("imei")));
                return map("code", "0", "msg", "提交成功");
            }
            case "/version/check":
                // -> {"code":"0","data":{versionName,content,downloadUrl}} (version.json)
                return map("code", "0", "data", load("version.json"));
            case "/device/add":
                // deviceNo -> stored, code "0"; code "2" without it
                if (r.param("deviceNo").isEmpty()) {
                    return map("code", "2", "msg", "缺少设备号");
                }
                if (!devices.contains(r.param("deviceNo"))) {
                    devices.add(r.param("deviceNo"));
                }
                return map("code", "0", "msg", "ok");
            case "/upload/config":
                // -> {"code":"0","data":{uploadUrl,fileUrl}}
                return map("code", "0", "data", map("uploadUrl", HOST + "/upload/file", "fileUrl", HOST + "/files/"));
            case "/upload/file": {
                // multipart file -> stored, {"code":"0","data":{"url":"<host>/files/<name>"}}; code "2" without a file
                if (!r.files.containsKey("file")) {
                    return map("code", "2", "msg", "缺少文件");
                }
                String name = (++seq) + "_" + r.param("file").replaceAll("[^\\w.\\-]", "_");
                uploads.put(name, r.files.get("file"));
                return map("code", "0", "data", map("url", HOST + "/files/" + name));
            }
            case "/upload/saveLog":
                // token, url, fileName, suffix -> {"code":"0","data":{url,requestNo}}; code "1" when unknown
                if (user == null) {
                    return map("code", "1", "msg", "请先登录");
                }
                return map("code", "0", "data", map("url", r.param("url"), "requestNo", "R" + (++seq)));
            case "/music/cols":
                // -> {"data":{"cols":[{name,targetid}...]}} (music.json; the app skips cols[0])
                return map("data", map("cols", load("music.json").getAsJsonObject().get("cols")));
            case "/music/list": {
                // targetid -> {"total":"N","data":[{id,title,audiourl,duration,aword,singer}]}
                JsonElement e = load("music.json").getAsJsonObject().getAsJsonObject("songs").get(r.param("targetid"));
                JsonArray list = new JsonArray();
                if (e != null) {
                    for (JsonElement s : e.getAsJsonArray()) {
                        JsonObject o = s.getAsJsonObject().deepCopy();
                        o.addProperty("audiourl", HOST + "/media/song/" + o.get("id").getAsString() + ".wav");
                        list.add(o);
                    }
                }
                return map("total", String.valueOf(list.size()), "data", list);
            }
            case "/sensitive/check":
                // keyword -> {"code":0} when clean, {"code":9,"msg":"包含敏感词：X"} (words.json)
                for (JsonElement w : load("words.json").getAsJsonArray()) {
                    if (r.param("keyword").contains(w.getAsString())) {
                        return map("code", 9, "msg", "包含敏感词：" + w.getAsString());
                    }
                }
                return map("code", 0, "msg", "ok");
            case "/gpt/chatData02": {
                // text, instruction -> {"code":"0","data":{"taskId":".."}}; code "2" without text
                if (r.param("text").isEmpty()) {
                    return map("code", "2", "msg", "内容不能为空");
                }
                Task t = new Task();
                t.text = r.param("text");
                String id = "T" + (++seq);
                tasks.put(id, t);
                return map("code", "0", "data", map("taskId", id));
            }
            case "/gpt/jobDetail": {
                // taskId -> code "1" (生成中) on the first ask, then {"code":"0","data":{"result":[{content,title}]}}
                Task t = tasks.get(r.param("taskId"));
                if (t == null) {
                    return map("code", "2", "msg", "任务不存在");
                }
                if (t.polls++ == 0) {
                    return map("code", "1", "msg", "生成中");
                }
                return map("code", "0", "data", map("result", List.of(write(t.text))));
            }
            default:
                return null;
        }
    }

    private Object login(Req r) {
        // phone, or type ("2" WeChat, "3" QQ) + openId [+ nickname, avatar] -> {"code":"0","data":"<token>"}
        String key;
        String name;
        if (!r.param("phone").isEmpty()) {
            if (!r.param("phone").matches("1[3-9]\\d{9}")) {
                return map("code", "2", "msg", "手机号格式不正确");
            }
            key = r.param("phone");
            name = key.substring(0, 3) + "****" + key.substring(7);
        } else if (!r.param("openId").isEmpty()) {
            key = r.param("type") + ":" + r.param("openId");
            name = r.param("nickname").isEmpty() ? "用户" + r.param("openId") : r.param("nickname");
        } else {
            return map("code", "2", "msg", "缺少登录信息");
        }
        User user = users.get(key);
        if (user == null) {
            user = new User();
            user.name = name;
            user.avatar = r.param("avatar");
            users.put(key, user);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return map("code", "0", "msg", "登录成功", "data", token);
    }

    private Object createOrder(Req r, User user) throws IOException {
        // token, productId, payType (1 WeChat, 2 Alipay) -> {"code":"0","data":{mwebUrl,outTradeNo,payDomain,prepayid}};
        // the order stays unpaid; "1" unknown user, "2" unknown product
        if (user == null) {
            return map("code", "1", "msg", "请先登录");
        }
        JsonObject product = null;
        for (Map.Entry<String, JsonElement> e : load("products.json").getAsJsonObject().entrySet()) {
            for (JsonElement p : e.getValue().getAsJsonArray()) {
                if (p.getAsJsonObject().get("productId").getAsString().equals(r.param("productId"))) {
                    product = p.getAsJsonObject();
                }
            }
        }
        if (product == null) {
            return map("code", "2", "msg", "产品不存在");
        }
        Order o = new Order();
        o.no = "NO" + System.currentTimeMillis() + (++seq);
        o.user = user;
        o.product = product;
        o.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        orders.add(o);
        String mweb = "1".equals(r.param("payType")) ? HOST + "/pay/h5?outTradeNo=" + o.no : "";
        return map("code", "0", "data", map("mwebUrl", mweb, "outTradeNo", o.no, "payDomain", HOST,
                "prepayid", "P" + o.no));
    }

    private Order order(String no) {
        for (Order o : orders) {
            if (o.no.equals(no)) {
                return o;
            }
        }
        return null;
    }

    private Map<String, Object> quota(User user) throws IOException {
        JsonObject q = load("quota.json").getAsJsonObject();
        return map("id", q.get("id").getAsLong(), "maxNum", q.get("maxNum").getAsLong(), "useNum", user.useNum);
    }

    /** The AI writer: lyrics or a numbered score built from the prompt's style, moods and keywords. */
    private Map<String, Object> write(String text) {
        String style = find(text, "《(.+?)》", "流行");
        String moods = find(text, "情绪基调(.+?)(?=\\d|$)", "温暖");
        String keys = find(text, "关键词(.+)$", "生活");
        if (text.contains("生成歌曲简谱")) {
            StringBuilder bars = new StringBuilder("1=C 4/4  风格：《" + style + "》  情绪：" + moods + "\n|");
            String seed = keys + moods;
            for (int i = 0; i < 16; i++) {
                bars.append(' ').append((seed.charAt(i % seed.length()) + 3 * i) % 7 + 1);
                if (i % 4 == 3) {
                    bars.append(i == 7 ? " |\n|" : " |");
                }
            }
            return map("title", "《" + keys + "》简谱", "content", bars.toString());
        }
        String content = "【主歌】\n风吹过" + keys + "的街角\n心里装着" + moods + "的温度\n学着《" + style
                + "》的样子轻轻唱\n【副歌】\n" + keys + "啊" + keys + "\n把" + moods + "写进每一句歌\n等到天亮我还在唱";
        return map("title", "《" + keys + "》", "content", content);
    }

    private static String find(String text, String regex, String fallback) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() && !m.group(1).trim().isEmpty() ? m.group(1).trim() : fallback;
    }

    private void convert(HttpExchange ex, Req r) throws IOException {
        // multipart file (HTML), token, taskname=html-to-doc -> 200 application/msword, the HTML's body
        // in a Word HTML document; 400 JSON {"code":"2"} otherwise
        byte[] file = r.files.get("file");
        if (!"html-to-doc".equals(r.param("taskname")) || file == null) {
            send(ex, 400, "application/json;charset=utf-8",
                    GSON.toJson(map("code", "2", "msg", "需要 taskname=html-to-doc 和 file")).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = new String(file, StandardCharsets.UTF_8)
                .replaceAll("(?is)<head.*?</head>", "")
                .replaceAll("(?i)</?(html|body|!doctype)[^>]*>", "");
        String doc = "<html xmlns:o=\"urn:schemas-microsoft-com:office:office\""
                + " xmlns:w=\"urn:schemas-microsoft-com:office:word\" xmlns=\"http://www.w3.org/TR/REC-html40\">"
                + "<head><meta charset=\"utf-8\"><!--[if gte mso 9]><xml><w:WordDocument><w:View>Print</w:View>"
                + "</w:WordDocument></xml><![endif]--></head><body>" + html + "</body></html>";
        send(ex, 200, "application/msword", doc.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] wav(String path) {
        int rate = 8000;
        int n = rate * 2;
        double freq = 220 + Math.floorMod(path.hashCode(), 440);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        writeLittleEndian(out, 36 + n, 4);
        out.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        writeLittleEndian(out, 16, 4);
        writeLittleEndian(out, 1, 2);
        writeLittleEndian(out, 1, 2);
        writeLittleEndian(out, rate, 4);
        writeLittleEndian(out, rate, 4);
        writeLittleEndian(out, 1, 2);
        writeLittleEndian(out, 8, 2);
        out.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        writeLittleEndian(out, n, 4);
        for (int i = 0; i < n; i++) {
            out.write((int) (128 + 60 * Math.sin(2 * Math.PI * freq * i / rate)));
        }
        return out.toByteArray();
    }

    private static void writeLittleEndian(ByteArrayOutputStream out, int v, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write(v >> (8 * i) & 0xff);
        }
    }

    private static JsonArray page(JsonArray all, Req r) {
        int size = r.param("pageSize").isEmpty() ? all.size() : Integer.parseInt(r.param("pageSize"));
        int index = r.param("pageIndex").isEmpty() ? 1 : Integer.parseInt(r.param("pageIndex"));
        JsonArray rows = new JsonArray();
        for (int i = (index - 1) * size; i >= 0 && i < all.size() && i < index * size; i++) {
            rows.add(all.get(i));
        }
        return rows;
    }

    private JsonElement load(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static void json(HttpExchange ex, Object body) throws IOException {
        send(ex, 200, "application/json;charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Query string, url-encoded form and multipart params; a file part's name goes in params too. */
    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.path = ex.getRequestURI().getPath();
        form(r, ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : raw.split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                String name = find(head, "name=\"([^\"]*)\"", "");
                String filename = find(head, "filename=\"([^\"]*)\"", null);
                if (filename != null) {
                    r.files.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
                    r.params.put(name, URLDecoder.decode(filename, StandardCharsets.UTF_8));
                } else {
                    r.params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else {
            form(r, new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    private static void form(Req r, String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            r.params.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
