/*
 * Stand-in for the shop's server (the real one cannot be reached; this is not it). A small working
 * replacement on the JDK's HTTP server, bound to 127.0.0.1 on a free port: the app's endpoints
 * under /fruit/appuser/ (ApiConfig.appUrl) and the pictures under /fruit/TP/ (ApiConfig.tpUrl).
 * State lives in memory, seeded from shop.json; users, carts, addresses, orders and comments change
 * as requests arrive. Every answer is {"result":"00"|"01","msg":...,"Data":...}. No payment happens
 * here: an order stays unpaid (ORDERSTATUE 0) until a test's own markPaid call, which stands in for
 * the payment service's notice.
 */
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ShopServer {

    private static final String APP = "/fruit/appuser/";
    private static final String TP = "/fruit/TP/";
    private static final String DEFAULT_HEAD = "head/default.png";
    private static final int PAGE_SIZE = 10;
    private static final String[] PRODUCT_KEYS = {"PRODUCTMANAGER_ID", "PRODUCTNAME", "JIESAO", "PRICE", "DANWEI", "PRODUCTCOUNT", "IMAGE"};
    private static final String[] ADDRESS_FIELDS = {"RESPEOPLE", "PHONE", "SF", "SQ", "EARE", "ADDRESS", "BIANMA", "IFMOREN"};

    /** A refused request: answered with result "01" and this message. */
    private static final class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    private final HttpServer http;
    private final JSONObject shop; // startPrice, contact, banners
    private final Map<String, JSONObject> products = new LinkedHashMap<>();
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, JSONObject> cart = new LinkedHashMap<>(); // by GOODS_ID
    private final Map<String, JSONObject> addresses = new LinkedHashMap<>(); // by ADDRMANAGER_ID
    private final Map<String, JSONObject> orders = new LinkedHashMap<>(); // by ORDERS_ID, oldest first
    private final List<JSONObject> comments = new ArrayList<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    private final Map<String, byte[]> pictures = new HashMap<>(); // by path under TP/
    private int lastId = 1000;

    private ShopServer(JSONObject seed) throws IOException, JSONException {
        shop = seed;
        pictures.put(DEFAULT_HEAD, png(DEFAULT_HEAD));
        JSONArray list = seed.getJSONArray("products");
        for (int i = 0; i < list.length(); i++) {
            JSONObject product = list.getJSONObject(i);
            products.put(product.getString("PRODUCTMANAGER_ID"), product);
            pictures.put(product.getString("IMAGE"), png(product.getString("IMAGE")));
        }
        list = seed.getJSONArray("banners");
        for (int i = 0; i < list.length(); i++) {
            pictures.put(list.getJSONObject(i).getString("PATH"), png(list.getJSONObject(i).getString("PATH")));
        }
        list = seed.getJSONArray("users");
        for (int i = 0; i < list.length(); i++) {
            users.put(list.getJSONObject(i).getString("USER_ID"), list.getJSONObject(i));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext(APP, this::serveApp);
        http.createContext(TP, this::servePicture);
    }

    /** Starts a freshly seeded server on a free port. */
    public static ShopServer start() {
        try {
            ShopServer server = new ShopServer(new JSONObject(readSeed()));
            server.http.start();
            return server;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("shop server did not start", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String appUrl() {
        return "http://127.0.0.1:" + port() + APP;
    }

    public String tpUrl() {
        return "http://127.0.0.1:" + port() + TP;
    }

    public void stop() {
        http.stop(0);
    }

    /** For tests: the payment service's notice that an order is paid (state 1). */
    public synchronized void markPaid(String orderId) {
        JSONObject order = orders.get(orderId);
        if (order != null) {
            put(order, "ORDERSTATUE", 1);
        }
    }

    /** Number of cart entries the user holds. */
    public synchronized int cartSize(String userId) {
        int n = 0;
        for (JSONObject entry : cart.values()) {
            n += entry.optString("USER_ID").equals(userId) ? 1 : 0;
        }
        return n;
    }

    /** Stock left of a product, -1 for no such product. */
    public synchronized int stock(String productId) {
        JSONObject product = products.get(productId);
        return product == null ? -1 : product.optInt("PRODUCTCOUNT");
    }

    /** The user's orders (cancelled ones are gone), newest first. */
    public synchronized List<String> orderIds(String userId) {
        List<String> ids = new ArrayList<>();
        for (JSONObject order : newestFirst(orders)) {
            if (order.optString("USER_ID").equals(userId)) {
                ids.add(order.optString("ORDERS_ID"));
            }
        }
        return ids;
    }

    /** 0 unpaid, 1 paid, -1 for no such order (never made, or cancelled). */
    public synchronized int orderState(String orderId) {
        JSONObject order = orders.get(orderId);
        return order == null ? -1 : order.optInt("ORDERSTATUE");
    }

    /** Number of comments a product has. */
    public synchronized int commentCount(String productId) {
        int n = 0;
        for (JSONObject comment : comments) {
            n += comment.optString("PRODUCTMANAGER_ID").equals(productId) ? 1 : 0;
        }
        return n;
    }

    /** Whether the account (phone) exists and has this password. */
    public synchronized boolean passwordMatches(String userName, String password) {
        JSONObject user = userNamed(userName);
        return user != null && user.optString("PASSWORD").equals(password);
    }

    /** The user's nickname, null for no such user. */
    public synchronized String nickname(String userId) {
        JSONObject user = users.get(userId);
        return user == null ? null : user.optString("NAME");
    }

    /** Number of addresses the user holds. */
    public synchronized int addressCount(String userId) {
        return userAddresses(userId, false).size();
    }

    /** The id of the user's default address, null when there is none. */
    public synchronized String defaultAddressId(String userId) {
        List<JSONObject> found = userAddresses(userId, true);
        return found.isEmpty() ? null : found.get(0).optString("ADDRMANAGER_ID");
    }

    /** Number of feedback messages received. */
    public synchronized int feedbackCount() {
        return feedback.size();
    }

    // ---- requests

    private void serveApp(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(APP.length());
        Params params = new Params(exchange);
        JSONObject answer;
        try {
            try {
                answer = answer(name, params);
            } catch (Refused refused) {
                // the failure message also goes in Data, which OrderDetailCallback toasts
                answer = new JSONObject().put("result", "01").put("msg", refused.getMessage())
                        .put("Data", refused.getMessage());
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        if (answer == null) {
            send(exchange, 404, "text/plain", ("no such endpoint: " + name).getBytes(UTF_8));
        } else {
            send(exchange, 200, "application/json;charset=UTF-8", answer.toString().getBytes(UTF_8));
        }
    }

    private void servePicture(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(TP.length());
        byte[] picture;
        synchronized (this) {
            picture = pictures.get(path);
        }
        if (picture == null) {
            send(exchange, 404, "text/plain", ("no such picture: " + path).getBytes(UTF_8));
        } else {
            send(exchange, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", picture);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The answer to one endpoint, null for an unknown one. */
    private synchronized JSONObject answer(String name, Params p) throws JSONException {
        switch (name) {
            case "login.do": {
                JSONObject user = userNamed(p.s("USERNAME"));
                if (user == null || !user.getString("PASSWORD").equals(p.s("PASSWORD"))) {
                    throw new Refused("手机号或密码错误");
                }
                return ok("登录成功", pick(user, "USER_ID", "USERNAME", "NAME").put("SFID", user.getString("RIGHTS")));
            }
            case "register.do": {
                String phone = p.s("USERNAME");
                if (phone.isEmpty() || p.s("PASSWORD").isEmpty()) {
                    throw new Refused("手机号和密码不能为空");
                }
                if (userNamed(phone) != null) {
                    throw new Refused("该手机号已注册");
                }
                String id = nextId();
                users.put(id, new JSONObject().put("USER_ID", id).put("USERNAME", phone)
                        .put("PASSWORD", p.s("PASSWORD")).put("NAME", phone).put("RIGHTS", DEFAULT_HEAD));
                return ok("注册成功", "");
            }
            case "editPassword.do": {
                // USER_ID + YPASSWORD (the old one) from ChangePasswordActivity, or USERNAME alone
                // after the SMS check of a forgotten password
                boolean change = p.has("YPASSWORD");
                JSONObject user = change ? users.get(p.s("USER_ID")) : userNamed(p.s("USERNAME"));
                if (user == null) {
                    throw new Refused(change ? "用户不存在" : "该手机号未注册");
                }
                if (change && !user.getString("PASSWORD").equals(p.s("YPASSWORD"))) {
                    throw new Refused("旧密码错误");
                }
                if (p.s("PASSWORD").isEmpty()) {
                    throw new Refused("新密码不能为空");
                }
                user.put("PASSWORD", p.s("PASSWORD"));
                return ok("密码修改成功", "");
            }
            case "userInfo.do":
                return ok("获取成功", pick(user(p.s("USER_ID")), "NAME", "RIGHTS"));
            case "editName.do": {
                JSONObject user = user(p.s("USER_ID"));
                if (p.s("NAME").trim().isEmpty()) {
                    throw new Refused("昵称不能为空");
                }
                user.put("NAME", p.s("NAME"));
                return ok("昵称修改成功", p.s("NAME"));
            }
            case "editHeadImage.do": {
                JSONObject user = user(p.s("USER_ID"));
                byte[] file = p.bytes("file");
                if (file == null || file.length == 0) {
                    throw new Refused("请选择头像图片");
                }
                String path = "head/" + user.getString("USER_ID") + "-" + nextId() + ".jpg";
                pictures.put(path, file);
                user.put("RIGHTS", path);
                return ok("头像修改成功", path);
            }
            case "adList.do":
                return ok("获取成功", shop.getJSONArray("banners"));
            case "product.do":
                return page(productsWhere("PRODUCTTYPE", p.s("PRODUCTTYPE"), true), p);
            case "productSearch.do":
                return page(productsWhere("PRODUCTNAME", p.s("PRODUCTNAME"), false), p);
            case "productDetail.do":
                return ok("获取成功", pick(product(p.s("PRODUCTMANAGER_ID")), PRODUCT_KEYS));
            case "commentListPro.do": {
                List<JSONObject> rows = new ArrayList<>();
                for (int i = comments.size() - 1; i >= 0; i--) {
                    JSONObject comment = comments.get(i);
                    if (comment.getString("PRODUCTMANAGER_ID").equals(p.s("PRODUCTMANAGER_ID"))) {
                        JSONObject user = users.get(comment.getString("USER_ID"));
                        rows.add(pick(comment, "COMMENT_ID", "USER_ID", "CONTENT", "BZ", "DATES")
                                .put("NAME", user.getString("NAME")).put("RIGHTS", user.getString("RIGHTS")));
                    }
                }
                return page(rows, p);
            }
            case "goods.do": {
                String userId = user(p.s("USER_ID")).getString("USER_ID");
                String productId = product(p.s("PRODUCTMANAGER_ID")).getString("PRODUCTMANAGER_ID");
                int counts = p.num("COUNTS", 0);
                if (counts < 1) {
                    throw new Refused("请添加购买数量");
                }
                JSONObject entry = null;
                for (JSONObject e : cart.values()) {
                    if (e.getString("USER_ID").equals(userId) && e.getString("PRODUCTMANAGER_ID").equals(productId)) {
                        entry = e;
                    }
                }
                if (entry == null) {
                    String id = nextId();
                    entry = new JSONObject().put("GOODS_ID", id).put("USER_ID", userId)
                            .put("PRODUCTMANAGER_ID", productId).put("COUNTS", 0);
                    cart.put(id, entry);
                }
                entry.put("COUNTS", entry.getInt("COUNTS") + counts);
                return ok("已加入购物车", "");
            }
            case "goodsList.do": {
                JSONArray rows = new JSONArray();
                for (JSONObject entry : cart.values()) {
                    if (entry.getString("USER_ID").equals(p.s("USER_ID"))) {
                        rows.put(pick(products.get(entry.getString("PRODUCTMANAGER_ID")), PRODUCT_KEYS)
                                .put("GOODS_ID", entry.getString("GOODS_ID")).put("COUNTS", entry.getInt("COUNTS")));
                    }
                }
                return ok("获取成功", rows);
            }
            case "pdeleteGoods.do":
                for (String id : p.list("GOODS_IDS")) {
                    cart.remove(id);
                }
                return ok("删除成功", "");
            case "AddrList.do":
                return ok("获取成功", addressRows(userAddresses(p.s("USER_ID"), false)));
            case "AddrListMr.do":
                return ok("获取成功", addressRows(userAddresses(p.s("USER_ID"), true)));
            case "addAddr.do": {
                String id = nextId();
                JSONObject address = new JSONObject().put("ADDRMANAGER_ID", id)
                        .put("USER_ID", user(p.s("USERID")).getString("USER_ID")).put("IFMOREN", "1");
                addresses.put(id, address);
                saveAddress(address, p);
                return ok("地址添加成功", "");
            }
            case "editAddr.do": {
                JSONObject address = addresses.get(p.s("ADDRMANAGER_ID"));
                if (address == null) {
                    throw new Refused("地址不存在");
                }
                saveAddress(address, p);
                return ok("地址修改成功", "");
            }
            case "deleteAddrs.do":
                for (String id : p.list("ADDRMANAGER_IDS")) {
                    addresses.remove(id);
                }
                return ok("删除成功", "");
            case "qbprice.do":
                return ok("获取成功", shop.getString("startPrice"));
            case "lijigm.do": {
                List<String> ids = p.list("PRODUCTMANAGER_ID");
                List<String> counts = p.list("COUNTS");
                Map<JSONObject, Integer> lines = new LinkedHashMap<>();
                for (int i = 0; i < ids.size(); i++) {
                    lines.merge(product(ids.get(i)), count(counts, i, 0), Integer::sum);
                }
                return placeOrder(p, lines);
            }
            case "addOrders.do": {
                List<String> ids = p.list("GOODS_IDS");
                List<String> counts = p.list("COUNTS");
                Map<JSONObject, Integer> lines = new LinkedHashMap<>();
                for (int i = 0; i < ids.size(); i++) {
                    JSONObject entry = cart.get(ids.get(i));
                    if (entry == null || !entry.getString("USER_ID").equals(p.s("USER_ID"))) {
                        throw new Refused("购物车中没有该商品");
                    }
                    lines.merge(products.get(entry.getString("PRODUCTMANAGER_ID")),
                            count(counts, i, entry.getInt("COUNTS")), Integer::sum);
                }
                JSONObject answer = placeOrder(p, lines);
                for (String id : ids) {
                    cart.remove(id);
                }
                return answer;
            }
            case "orderList.do": {
                String state = p.s("ORDERSTATUE");
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject order : newestFirst(orders)) {
                    // ORDERSTATUE 2 asks for every state
                    if (order.getString("USER_ID").equals(p.s("USER_ID"))
                            && (state.isEmpty() || state.equals("2") || state.equals(order.getString("ORDERSTATUE")))) {
                        rows.add(pick(order, "ORDERS_ID", "ORDERNO", "PRICES", "ORDERSTATUE", "ISCOMMENT")
                                .put("IMAGE", order.getJSONArray("array").getJSONObject(0).getString("IMAGE")));
                    }
                }
                return page(rows, p).put("AlipayNotify", notifyUrl());
            }
            case "orderDetail.do": {
                // OrderDetailCallback reads AlipayNotify from Data
                JSONObject data = pick(order(p.s("ORDERS_ID")), "ORDERNO", "DATES", "PRICES", "ORDERSTATUE",
                        "ISCOMMENT", "lxr", "phone", "addr", "bz", "zfbs", "array").put("AlipayNotify", notifyUrl());
                return ok("获取成功", data);
            }
            case "cancelorder.do": {
                JSONObject order = order(p.s("ORDERS_ID"));
                if (order.getInt("ORDERSTATUE") != 0) {
                    throw new Refused("已支付的订单不能取消");
                }
                JSONArray items = order.getJSONArray("array");
                for (int i = 0; i < items.length(); i++) {
                    // the stock the order took goes back
                    JSONObject product = products.get(items.getJSONObject(i).getString("PRODUCTMANAGER_ID"));
                    product.put("PRODUCTCOUNT", product.getInt("PRODUCTCOUNT") + items.getJSONObject(i).getInt("COUNTS"));
                }
                orders.remove(order.getString("ORDERS_ID"));
                return ok("订单已取消", "");
            }
            case "comment.do": {
                String userId = user(p.s("USER_ID")).getString("USER_ID");
                JSONObject order = order(p.s("ORDERS_ID"));
                JSONArray items = order.getJSONArray("array");
                String date = now("yyyy-MM-dd HH:mm");
                for (int i = 0; i < items.length(); i++) {
                    // the comment lands on each product of the order
                    comments.add(new JSONObject().put("COMMENT_ID", nextId()).put("USER_ID", userId)
                            .put("PRODUCTMANAGER_ID", items.getJSONObject(i).getString("PRODUCTMANAGER_ID"))
                            .put("CONTENT", p.s("CONTENT")).put("BZ", p.s("BZ")).put("DATES", date));
                }
                // ISCOMMENT 0: the order has its comment
                order.put("ISCOMMENT", 0);
                return ok("评价成功", "");
            }
            case "lianxifang.do":
                return ok("获取成功", shop.getJSONObject("contact"));
            case "fankui.do":
                if (p.s("CONTENT").trim().isEmpty()) {
                    throw new Refused("反馈内容不能为空");
                }
                feedback.add(new JSONObject().put("USER_ID", p.s("USER_ID")).put("USERNAME", p.s("USERNAME"))
                        .put("CONTENT", p.s("CONTENT")).put("PHONEORQQ", p.s("PHONEORQQ")));
                return ok("提交成功，感谢您的反馈", "");
            default:
                return null;
        }
    }

    /** Checks the address and the stock, takes the stock and records the order, unpaid. */
    private JSONObject placeOrder(Params p, Map<JSONObject, Integer> lines) throws JSONException {
        String userId = user(p.s("USER_ID")).getString("USER_ID");
        JSONObject address = addresses.get(p.s("ADDR_ID"));
        if (address == null || !address.getString("USER_ID").equals(userId)) {
            throw new Refused("请设置收货地址");
        }
        if (lines.isEmpty()) {
            throw new Refused("请选择商品");
        }
        for (Map.Entry<JSONObject, Integer> line : lines.entrySet()) {
            if (line.getValue() < 1) {
                throw new Refused("请添加购买数量");
            }
            if (line.getValue() > line.getKey().getInt("PRODUCTCOUNT")) {
                throw new Refused(line.getKey().getString("PRODUCTNAME") + "库存不足");
            }
        }
        JSONArray items = new JSONArray();
        double total = 0;
        for (Map.Entry<JSONObject, Integer> line : lines.entrySet()) {
            JSONObject product = line.getKey();
            product.put("PRODUCTCOUNT", product.getInt("PRODUCTCOUNT") - line.getValue());
            items.put(pick(product, "PRODUCTMANAGER_ID", "PRODUCTNAME", "IMAGE", "DANWEI", "PRICE")
                    .put("COUNTS", line.getValue()));
            total += product.getDouble("PRICE") * line.getValue();
        }
        String id = nextId();
        orders.put(id, new JSONObject().put("ORDERS_ID", id).put("USER_ID", userId)
                .put("ORDERNO", now("yyyyMMddHHmmss") + id).put("DATES", now("yyyy-MM-dd HH:mm:ss"))
                .put("PRICES", String.format(Locale.US, "%.2f", total)).put("ORDERSTATUE", 0).put("ISCOMMENT", 1)
                .put("lxr", address.optString("RESPEOPLE")).put("phone", address.optString("PHONE"))
                .put("addr", address.optString("SF") + address.optString("SQ") + address.optString("EARE")
                        + address.optString("ADDRESS"))
                .put("bz", p.s("BZ")).put("zfbs", "在线支付").put("array", items));
        return ok("下单成功", new JSONObject().put("ORDERS_ID", id));
    }

    private void saveAddress(JSONObject address, Params p) throws JSONException {
        for (String key : ADDRESS_FIELDS) {
            if (p.has(key)) {
                address.put(key, p.s(key));
            }
        }
        if (address.getString("IFMOREN").equals("0")) {
            // one default address per user: IFMOREN "0" is the default, "1" any other
            for (JSONObject other : userAddresses(address.getString("USER_ID"), false)) {
                if (other != address) {
                    other.put("IFMOREN", "1");
                }
            }
        }
    }

    // ---- lookups

    private JSONObject user(String userId) {
        JSONObject user = users.get(userId);
        if (user == null) {
            throw new Refused("请先登录");
        }
        return user;
    }

    private JSONObject userNamed(String userName) {
        for (JSONObject user : users.values()) {
            if (user.optString("USERNAME").equals(userName)) {
                return user;
            }
        }
        return null;
    }

    private JSONObject product(String productId) {
        JSONObject product = products.get(productId);
        if (product == null) {
            throw new Refused("商品不存在");
        }
        return product;
    }

    private JSONObject order(String orderId) {
        JSONObject order = orders.get(orderId);
        if (order == null) {
            throw new Refused("订单不存在");
        }
        return order;
    }

    /** Products whose key equals (or, for a search, contains) the value. */
    private List<JSONObject> productsWhere(String key, String value, boolean equal) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject product : products.values()) {
            String field = product.optString(key);
            if (equal ? field.equals(value) : field.contains(value)) {
                rows.add(pick(product, PRODUCT_KEYS));
            }
        }
        return rows;
    }

    private List<JSONObject> userAddresses(String userId, boolean defaultOnly) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject address : addresses.values()) {
            if (address.optString("USER_ID").equals(userId) && (!defaultOnly || address.optString("IFMOREN").equals("0"))) {
                found.add(address);
            }
        }
        return found;
    }

    private static JSONArray addressRows(List<JSONObject> found) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject address : found) {
            rows.put(pick(address, "ADDRMANAGER_ID", "RESPEOPLE", "PHONE", "SF", "SQ", "EARE", "ADDRESS", "BIANMA", "IFMOREN"));
        }
        return rows;
    }

    private static List<JSONObject> newestFirst(Map<String, JSONObject> records) {
        List<JSONObject> list = new ArrayList<>(records.values());
        Collections.reverse(list);
        return list;
    }

    private static int count(List<String> counts, int i, int fallback) {
        try {
            return i < counts.size() ? Integer.parseInt(counts.get(i)) : fallback;
        } catch (NumberFormatException e) {
            throw new Refused("购买数量有误");
        }
    }

    /** Where the payment service would send its notice; markPaid stands in for that notice. */
    private String notifyUrl() {
        // No handler is created for this path, so the JDK server answers anything sent there with
        // 404 and never receives a payment notice.
        return "http://127.0.0.1:" + port() + "/fruit/alipayNotify";
    }

    private String nextId() {
        return String.valueOf(++lastId);
    }

    // ---- JSON

    private static JSONObject ok(String msg, Object data) throws JSONException {
        return new JSONObject().put("result", "00").put("msg", msg).put("Data", data);
    }

    /** One page (pageNo, from 1) of a list, with totalPage, currentPage and totalResult. */
    private static JSONObject page(List<JSONObject> rows, Params p) throws JSONException {
        int pageNo = Math.max(1, p.num("pageNo", 1));
        JSONArray data = new JSONArray();
        for (int i = (pageNo - 1) * PAGE_SIZE; i < Math.min(rows.size(), pageNo * PAGE_SIZE); i++) {
            data.put(rows.get(i));
        }
        return ok("获取成功", data).put("totalResult", rows.size())
                .put("totalPage", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE).put("currentPage", pageNo);
    }

    private static JSONObject pick(JSONObject from, String... keys) throws JSONException {
        JSONObject to = new JSONObject();
        for (String key : keys) {
            to.put(key, from.opt(key));
        }
        return to;
    }

    private static void put(JSONObject to, String key, Object value) {
        try {
            to.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    // ---- seed and pictures

    private static String readSeed() throws IOException {
        try (InputStream in = ShopServer.class.getResourceAsStream("/shopserver/shop.json")) {
            return new String(in.readAllBytes(), UTF_8);
        }
    }

    /** A small PNG of one solid colour, picked from the path. */
    private static byte[] png(String path) throws IOException {
        int rgb = path.hashCode() & 0x7f7f7f | 0x606060;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream rows = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < 8; y++) {
                rows.write(0); // no filter
                for (int x = 0; x < 8; x++) {
                    rows.write(new byte[] {(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[] {(byte) 137, 'P', 'N', 'G', '\r', '\n', 26, '\n'});
        chunk(out, "IHDR", new byte[] {0, 0, 0, 8, 0, 0, 0, 8, 8, 2, 0, 0, 0}); // 8x8, 8-bit RGB
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(UTF_8));
        crc.update(data);
        out.writeInt(data.length);
        out.writeBytes(type);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
