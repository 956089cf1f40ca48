// Stand-in for the app's backend: answers every opt of AppGateway.ashx from its in-memory state (accounts, shelf, coins, orders...).
package backend;

import backend.Catalog.Book;
import backend.Catalog.Chapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.stream.Collectors;

import static backend.Catalog.array;
import static backend.Catalog.obj;

final class Opts {

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class User {
        int uid, gold, signCount, shareCount;
        String token, acc, mobile, shareKey, pushId = "", signDay = "", popupDay = "";
        long vipUntil, registered;
        boolean auto, accModified;
        final Set<String> passwords = new HashSet<>(), usedKeys = new HashSet<>();
        final List<Long> tickets = new ArrayList<>();
        final Map<Integer, Long> loves = new LinkedHashMap<>(), boughtAt = new HashMap<>();
        final Map<Integer, long[]> history = new HashMap<>();
        final Map<Integer, Set<Integer>> bought = new HashMap<>();
        final Map<Integer, Integer> scores = new HashMap<>();
        final List<JsonObject> bills = new ArrayList<>(), rewards = new ArrayList<>(), messages = new ArrayList<>();
        final List<long[]> vouchers = new ArrayList<>();
    }

    static final class Order {
        String id, channel;
        int uid;
        JsonObject goods;
        boolean paid;
    }

    private static final String STAFF = "管理员";
    private final String base;
    private final Catalog catalog;
    private final JsonObject data;
    private final long started = System.currentTimeMillis();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final List<int[]> reports = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUid = 10001, nextMessageId = 1, nextVoucherId = 1, nextOrder = 1, adTurn;

    private String[] release;
    private User current;
    private String appVersion;
    private int authError;
    private String authMessage;
    private Map<String, String> in;
    private long now;

    Opts(String base) {
        this.base = base;
        data = Catalog.load();
        catalog = new Catalog(data, base + "img/", started);
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject row = element.getAsJsonObject();
            User user = newUser(row.get("acc").getAsString(), started);
            user.passwords.addAll(hashes(row.get("pwd").getAsString()));
            user.mobile = row.get("mobile").getAsString();
            user.gold = row.get("gold").getAsInt();
        }
    }

    synchronized JsonObject handle(String opt, String uid, String token, String appVersion, Map<String, String> fields) {
        now = System.currentTimeMillis();
        in = fields;
        this.appVersion = appVersion;
        current = null;
        authError = -10006;
        authMessage = "请先登录";
        if (uid != null && !uid.isEmpty() && token != null && !token.isEmpty()) {
            User user = users.get(toInt(uid, -1));
            authError = user == null ? -10007 : -10008;
            authMessage = user == null ? "登录信息有误，请重新登录" : "登录已失效，请重新登录";
            current = user != null && user.token.equals(token) ? user : null;
        }
        try {
            JsonObject out = dispatch(opt);
            out.addProperty("error", 0);
            if (!out.has("msg")) {
                out.addProperty("msg", "成功");
            }
            return out;
        } catch (Fail fail) {
            return obj("error", fail.code, "msg", fail.getMessage());
        }
    }

    private JsonObject dispatch(String opt) {
        switch (opt) {
            case "": return new JsonObject();
            case "0": return baseInfo();
            case "1": return register();
            case "2": return login();
            case "3": return recommend();
            case "4": return filter();
            case "5": return bookInfo();
            case "6": return chapterList(true);
            case "7": return obj("acc", freeAccountName());
            case "8": return read();
            case "9": need().loves.putIfAbsent(book("id").id, now); return obj("msg", "收藏成功");
            case "10": Arrays.stream(in("id").split(",")).forEach(id -> need().loves.remove(toInt(id, -1))); return obj("msg", "已取消收藏");
            case "11": return shelf(need().loves.keySet(), bid -> need().loves.get(bid));
            case "12": return shelf(need().history.keySet(), bid -> need().history.get(bid)[1]);
            case "13": return obj("data", page(need().bills));
            case "14": return changeName();
            case "15": return setPassword(need(), password(), true, "修改成功");
            case "16": return profile(need());
            case "17": return ranking();
            case "18": return chapterList(false);
            case "19": return deleteHistory();
            case "20": return sendSmsCode();
            case "21": return bindPhone();
            case "22": return obj("url", base + "share/" + need().shareKey);
            case "23": return feedback();
            case "24": return feedbackList();
            case "25": return obj("data", array(need().messages.stream().filter(message -> STAFF.equals(message.get("name").getAsString())
                    && message.get("id").getAsInt() > toInt(in("id"), 0)).collect(Collectors.toList())));
            case "26": return registerByPhone();
            case "27": case "31": case "32": case "33": case "34": case "52": case "56": return makeOrder(opt);
            case "28": return checkOrder();
            case "29": return obj("gold", data.getAsJsonObject("goods").getAsJsonArray("gold").deepCopy(),
                    "vip", data.getAsJsonObject("goods").getAsJsonArray("vip").deepCopy());
            case "30": return forgetPassword();
            case "35": return signIn();
            case "36": if (current != null) current.pushId = "clear".equals(in("gtid")) ? "" : in("gtid"); return new JsonObject();
            case "37": return obj("books", array(titleMatches(10, false).stream().map(book -> obj("id", book.id, "title", book.title))
                    .collect(Collectors.toList())));
            case "38": return obj("books", array(bookRows(titleMatches(14, true))));
            case "39": return shelf(need().bought.keySet(), bid -> need().boughtAt.get(bid));
            case "40": return todayUpdate();
            case "41": return vipArea();
            case "42": return events();
            case "43": return completeBooks();
            case "44": return reportTypes();
            case "45": return report();
            case "46": return tickets();
            case "47": return swap();
            case "48": return ad();
            case "53": return obj("link", base + "share/book/" + book("bid").id + (current == null ? "" : "?key=" + current.shareKey));
            case "55": return giveScore();
            case "57": return obj("share_key", need().shareKey, "share_link", base + "share/" + current.shareKey,
                    "share_img", catalog.image(data.get("share_img").getAsString()), "share_info", data.get("share_info").getAsString(),
                    "share_count", current.shareCount);
            case "58": return exchange();
            case "59": return obj("items", page(need().rewards), "desc", "已邀请" + current.shareCount + "位好友");
            case "60": return vouchers();
            case "61": return useVoucher();
            default: throw new Fail(-1, "未知的操作：" + opt);
        }
    }

    private JsonObject register() {
        String acc = accountName();
        String password = password();
        if (findUser(acc) != null) {
            throw new Fail(-1, "账号已存在");
        }
        User user = newUser(acc, now);
        user.passwords.add(password);
        user.auto = Boolean.parseBoolean(in("is_auto"));
        return loginJson(user, false, "");
    }

    private JsonObject login() {
        User user = findUser(in("acc").trim());
        if (user == null || !user.passwords.contains(in("pwd").toLowerCase())) {
            throw new Fail(-1, "账号或密码错误");
        }
        user.token = newToken();
        return loginJson(user, false, "");
    }

    private JsonObject registerByPhone() {
        String mobile = mobile();
        checkCode(mobile);
        User user = findUser(mobile);
        if (user != null) {
            user.token = newToken();
            return loginJson(user, false, "");
        }
        user = newUser(freeAccountName(), now);
        String password = String.valueOf(100000 + random.nextInt(900000));
        user.passwords.addAll(hashes(password));
        user.mobile = mobile;
        return loginJson(user, true, password);
    }

    private JsonObject bindPhone() {
        User user = need();
        String mobile = mobile();
        User owner = findUser(mobile);
        if (owner != null && owner != user) {
            throw new Fail(-1, "该手机号已绑定其他账号");
        }
        checkCode(mobile);
        user.mobile = mobile;
        return obj("msg", "绑定成功");
    }

    private JsonObject forgetPassword() {
        String mobile = mobile();
        User user = users.values().stream().filter(u -> mobile.equals(u.mobile)).findFirst()
                .orElseThrow(() -> new Fail(-1, "该手机号未绑定任何账号"));
        String password = password();
        checkCode(mobile);
        return setPassword(user, password, false, "密码已重置");
    }

    private JsonObject setPassword(User user, String password, boolean modified, String message) {
        user.passwords.clear();
        user.passwords.add(password);
        user.accModified |= modified;
        return obj("msg", message);
    }

    private JsonObject sendSmsCode() {
        String mobile = mobile();
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(mobile, new String[]{code, String.valueOf(now + 10 * 60 * 1000)});
        // The code is only printed and kept in memory with a ten-minute expiry. No text message is
        // sent to the phone, unlike a real SMS verification service.
        System.out.println("[backend] SMS code for " + mobile + ": " + code);
        return obj("msg", "验证码已发送");
    }

    private JsonObject changeName() {
        User user = need();
        String acc = accountName();
        User owner = findUser(acc);
        if (owner != null && owner != user) {
            throw new Fail(-1, "该用户名已被使用");
        }
        user.acc = acc;
        user.accModified = true;
        return obj("msg", "修改成功");
    }

    private String accountName() {
        String acc = in("acc").trim();
        if (acc.length() < 6 || acc.contains(" ")) {
            throw new Fail(-1, "账号至少6位且不能有空格");
        }
        return acc;
    }

    private String password() {
        if (in("pwd").trim().isEmpty()) {
            throw new Fail(-1, "请输入密码");
        }
        return in("pwd").trim().toLowerCase();
    }

    private String mobile() {
        String mobile = in("mobile").trim();
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail(-1, "请输入正确的手机号");
        }
        return mobile;
    }

    private void checkCode(String mobile) {
        String[] sent = smsCodes.get(mobile);
        if (sent == null || !sent[0].equals(in("code").trim()) || Long.parseLong(sent[1]) < now) {
            throw new Fail(-1, "验证码错误或已过期");
        }
        smsCodes.remove(mobile);
    }

    private User newUser(String acc, long time) {
        User user = new User();
        user.uid = nextUid++;
        user.registered = time;
        user.acc = acc;
        user.token = newToken();
        do {
            user.shareKey = new BigInteger(40, random).toString(36).toUpperCase();
        } while (user.shareKey.length() < 6 || users.values().stream().anyMatch(u -> u.shareKey.equals(user.shareKey)));
        user.tickets.addAll(Collections.nCopies(data.get("new_user_tickets").getAsInt(), time));
        users.put(user.uid, user);
        return user;
    }

    private String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private String freeAccountName() {
        String name;
        do {
            name = "mh" + (1000000 + random.nextInt(9000000));
        } while (findUser(name) != null);
        return name;
    }

    private User findUser(String accOrMobile) {
        return users.values().stream().filter(u -> u.acc.equalsIgnoreCase(accOrMobile) || accOrMobile.equals(u.mobile)).findFirst().orElse(null);
    }

    private JsonObject loginJson(User user, boolean isRegistered, String plainPassword) {
        JsonObject json = profile(user);
        json.addProperty("is_reg", isRegistered);
        json.addProperty("pwd", plainPassword);
        return json;
    }

    private JsonObject profile(User user) {
        return obj("uid", String.valueOf(user.uid), "token", user.token, "acc", user.acc, "account", user.acc, "gold", String.valueOf(user.gold),
                "tyj", String.valueOf(user.tickets.size()), "vip_date", user.vipUntil == 0 ? "" : format(user.vipUntil), "qd", day(now).equals(user.signDay),
                "is_auto", user.auto, "acc_modified", user.accModified, "bind_mobile", user.mobile != null,
                "mobile", user.mobile == null ? "" : user.mobile, "share_key", user.shareKey);
    }

    /** NormalUtil.getPassword(plain), with the inner MD5 in lower and in upper case. */
    static List<String> hashes(String plain) {
        String inner = md5(plain);
        return Arrays.asList(md5(inner + "IEaGDoay"), md5(inner.toUpperCase() + "IEaGDoay"));
    }

    static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject baseInfo() {
        JsonArray rewards = data.getAsJsonArray("sign_rewards");
        boolean popup = current != null && !day(now).equals(current.popupDay), upgrade = release != null && newer(release[0], appVersion);
        JsonObject json = obj("upgrade", upgrade, "upgrade_desc", upgrade ? release[1] : "", "upgrade_url", upgrade ? base + "download/" + release[0] + ".apk" : "", "server_time", format(now), "home_page", 0,
                "pay_type", data.get("pay_type").getAsString(), "vip", true, "vip_discount", data.get("vip_discount").getAsFloat(),
                "classify", String.join(",", catalog.classify), "is_review", false, "no_phone_permission", 0, "lv", 0, "low_phone", "", "md5", "",
                "gold", current == null ? 0 : current.gold, "low_image_width", 500, "low_image_height", 1200,
                "qd_gift_type", rewards.get((current == null ? 0 : current.signCount) % rewards.size()).getAsJsonArray().get(0).getAsInt(),
                "popup", obj("img", popup ? catalog.image(data.getAsJsonObject("popup").get("img").getAsString()) : "",
                        "url", popup ? data.getAsJsonObject("popup").get("url").getAsString() : ""));
        if (popup) {
            current.popupDay = day(now);
        }
        for (String key : new String[]{"top_goods", "top_goods2", "recommend_goods"}) {
            JsonObject goods = goods(data.get(key).getAsInt());
            boolean vip = goods.has("days");
            json.add(key, obj("type", vip ? 2 : 1, "id", goods.get("id").getAsInt(), "title", title(goods),
                    "price", (vip ? goods.get("price") : goods.get("real_price")).getAsString(), "real_price", goods.get("real_price").getAsString(),
                    "discount", goods.get("discount").getAsString(), "gift", !vip && goods.get("gift_gold").getAsInt() > 0,
                    "recommend", goods.get("recommend").getAsBoolean(), "gift_gold", vip ? 0 : goods.get("gift_gold").getAsInt(),
                    "gold", vip ? 0 : goods.get("gold").getAsInt(), "days", vip ? goods.get("days").getAsInt() : 0));
        }
        return json;
    }

    /** Whether version (dotted numbers) is later than the client's. */
    private static boolean newer(String version, String client) {
        String[] mine = version.split("\\."), theirs = client.split("\\.");
        for (int i = 0; i < Math.max(mine.length, theirs.length); i++) {
            int mineNumber = i < mine.length ? toInt(mine[i], 0) : 0, theirNumber = i < theirs.length ? toInt(theirs[i], 0) : 0;
            if (mineNumber != theirNumber) {
                return mineNumber > theirNumber;
            }
        }
        return false;
    }

    private JsonObject goods(int id) {
        for (String kind : new String[]{"gold", "vip"}) {
            for (JsonElement element : data.getAsJsonObject("goods").getAsJsonArray(kind)) {
                if (element.getAsJsonObject().get("id").getAsInt() == id) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static String title(JsonObject goods) {
        return goods.has("days") ? goods.get("title").getAsString() : goods.get("gold").getAsInt() + "金币";
    }

    private JsonObject makeOrder(String opt) {
        User user = need();
        JsonObject goods = goods(toInt(in("goods"), -1));
        if (goods == null) {
            throw new Fail(-1, "商品不存在");
        }
        Order order = new Order();
        order.id = "SO" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + String.format("%04d", nextOrder++);
        order.uid = user.uid;
        order.goods = goods;
        order.channel = opt.equals("27") ? in("type") : "opt" + opt;
        orders.put(order.id, order);
        String price = goods.get("real_price").getAsString();
        return obj("order_id", order.id, "url", base + "pay/" + order.id, "price", price, "data", opt.equals("31")
                ? "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + order.id + "&total_amount=" + price + "&subject=" + title(goods) : "");
    }

    private JsonObject checkOrder() {
        Order order = orders.get(in("order_id"));
        if (order == null || order.uid != need().uid) {
            throw new Fail(-1, "订单不存在");
        }
        if (!order.paid) {
            throw new Fail(-1, "订单尚未支付");
        }
        JsonObject json = profile(current);
        json.addProperty("order_id", order.id);
        json.addProperty("gift_title", "");
        json.addProperty("gift_cover", "");
        return json;
    }

    synchronized void markOrderPaid(String orderId) {
        Order order = orders.get(orderId);
        if (order == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        if (!order.paid) {
            order.paid = true;
            User user = users.get(order.uid);
            long time = System.currentTimeMillis();
            if (order.goods.has("days")) {
                extendVip(user, order.goods.get("days").getAsInt() * 24L, time);
                bill(user, "开通" + title(order.goods), 0, time);
            } else {
                int gold = order.goods.get("gold").getAsInt() + order.goods.get("gift_gold").getAsInt();
                user.gold += gold;
                bill(user, "充值", gold, time);
            }
        }
    }

    synchronized String payPage(String orderId) {
        Order order = orders.get(orderId);
        return order == null ? null : "订单 " + order.id + "：" + title(order.goods) + "，¥" + order.goods.get("real_price").getAsString()
                + "，" + order.channel + "，" + (order.paid ? "已支付" : "待支付");
    }

    private void extendVip(User user, long hours, long time) {
        user.vipUntil = Math.max(user.vipUntil, time) + hours * 3600 * 1000;
    }

    private void bill(User user, String type, int gold, long time) {
        user.bills.add(0, obj("type", type, "datetime", format(time), "gold", gold));
    }

    private JsonObject recommend() {
        List<JsonObject> banners = new ArrayList<>(), sections = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("banners")) {
            JsonObject row = element.getAsJsonObject();
            banners.add(obj("img", catalog.image(row.get("img").getAsString()), "url", row.get("url").getAsString()));
        }
        for (JsonElement element : data.getAsJsonArray("sections")) {
            JsonObject row = element.getAsJsonObject();
            List<Book> books = sectionBooks(row);
            int size = row.get("size").getAsInt(), maxPage = Math.max(1, (books.size() + size - 1) / size), template = row.get("template").getAsInt();
            sections.add(obj("id", row.get("id").getAsString(), "title", row.get("title").getAsString(), "template", template,
                    "books", array(bookRows(books.subList(0, Math.min(size, books.size())))),
                    "banner_img", row.has("banner_img") ? catalog.image(row.get("banner_img").getAsString()) : "",
                    "banner_url", row.has("banner_url") ? row.get("banner_url").getAsString() : "",
                    "maxPage", maxPage, "max_page", maxPage, "change", template != 3 && maxPage > 1));
        }
        return obj("banner", array(banners), "recommend", array(sections));
    }

    private List<Book> sectionBooks(JsonObject section) {
        if (section.has("books")) {
            List<Book> books = new ArrayList<>();
            section.getAsJsonArray("books").forEach(id -> books.add(catalog.books.get(id.getAsInt())));
            return books;
        }
        String sort = section.get("sort").getAsString();
        List<Book> books = catalog.sorted(sort.equals("new") ? catalog.byFirstChapter() : catalog.byClicks(0, now));
        books.removeIf(book -> sort.equals("vip") && !book.vip);
        return books;
    }

    private JsonObject swap() {
        for (JsonElement element : data.getAsJsonArray("sections")) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("id").getAsString().equals(in("id"))) {
                List<Book> books = sectionBooks(row);
                int size = row.get("size").getAsInt(), from = Math.min((Math.max(1, toInt(in("page"), 1)) - 1) * size, books.size());
                return obj("books", array(bookRows(books.subList(from, Math.min(from + size, books.size())))));
            }
        }
        throw new Fail(-1, "推荐栏目不存在");
    }

    private JsonObject filter() {
        String category = in("classfiy");
        int progress = toInt(in("progress"), 1), type = toInt(in("type"), 1);
        List<Book> books = catalog.sorted(toInt(in("sort"), 1) == 2 ? catalog.byClicks(0, now) : catalog.byUpdate());
        books.removeIf(book -> !(category.isEmpty() || category.equals(catalog.classify.get(0)) || Arrays.asList(book.tag.split(",")).contains(category))
                || (progress == 2 && book.end) || (progress == 3 && !book.end)
                || (type == 2 && !book.vip) || (type == 3 && !catalog.paid(book)) || (type == 4 && catalog.paid(book)));
        return obj("data", page(bookRows(books)));
    }

    private JsonObject ranking() {
        int type = toInt(in("type"), 1);
        return obj("data", page(bookRows(catalog.sorted(type == 2 ? catalog.byFirstChapter() : catalog.byClicks(type == 3 ? 2 : type == 4 ? 1 : 0, now)))));
    }

    /** Hints (not trimmed) must contain the key exactly as typed: the app highlights it with indexOf. */
    private List<Book> titleMatches(int limit, boolean trim) {
        String key = (trim ? in("title").trim() : in("title")).toLowerCase();
        return key.isEmpty() ? Collections.emptyList() : catalog.books.values().stream()
                .filter(book -> book.title.toLowerCase().contains(key)).limit(limit).collect(Collectors.toList());
    }

    private JsonObject vipArea() {
        int type = toInt(in("type"), 4);
        List<Book> books = catalog.sorted(type == 1 ? catalog.byClicks(0, now) : catalog.byUpdate());
        books.removeIf(book -> !book.vip || (type == 2 && book.end) || (type == 3 && !book.end));
        return obj("books", page(bookRows(books)));
    }

    private JsonObject completeBooks() {
        int type = toInt(in("type"), 3);
        List<Book> books = catalog.sorted(type == 1 ? catalog.byClicks(0, now) : type == 2 ? catalog.byUpdate() : Comparator.comparingInt(book -> book.id));
        books.removeIf(book -> !book.end);
        return obj("books", page(bookRows(books)));
    }

    private JsonObject events() {
        List<JsonObject> events = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("events")) {
            JsonObject row = element.getAsJsonObject();
            events.add(obj("img", catalog.image(row.get("img").getAsString()), "url", row.get("url").getAsString(),
                    "is_end", now > started + row.get("days").getAsInt() * Catalog.DAY));
        }
        return obj("event", array(events));
    }

    private JsonObject bookInfo() {
        Book book = book("id");
        JsonObject json = catalog.bookJson(book, now);
        json.addProperty("tagSpecial", book.tag);
        json.addProperty("chapter_count", book.chapters.size());
        json.addProperty("collection", current != null && current.loves.containsKey(book.id));
        json.addProperty("my_score", current == null ? -1 : current.scores.getOrDefault(book.id, -1));
        json.addProperty("first_chapter", book.chapters.get(0).id);
        json.addProperty("first_chapter_title", book.chapters.get(0).title);
        json.addProperty("currentOrderDesc", 1);
        return json;
    }

    private JsonObject chapterList(boolean paged) {
        Book book = book("id");
        List<JsonObject> rows = new ArrayList<>();
        for (Chapter chapter : book.chapters) {
            boolean bought = bought(current, chapter), free = chapter.price == 0 || vipFree(current, book);
            rows.add(obj("id", chapter.id, "title", chapter.title, "datetime", format(chapter.time), "cover", catalog.cover(book),
                    "price", chapter.price, "buyed", bought, "tyj", chapter.tyj && !bought && !free && current != null && !current.tickets.isEmpty()));
        }
        if (toInt(in("sort"), 1) == 2) {
            Collections.reverse(rows);
        }
        return obj("title", book.title, "ie_end", book.end, "is_end", book.end, "count", rows.size(), "data", paged ? page(rows) : array(rows));
    }

    private JsonObject read() {
        Chapter chapter = catalog.chapters.get(toInt(in("id"), -1));
        if (chapter == null) {
            throw new Fail(-1, "章节不存在");
        }
        Book book = chapter.book;
        int type = toInt(in("type"), 0), index = chapter.index + (type == 1 ? -1 : type == 2 ? 1 : 0);
        if (index < 1 || index > book.chapters.size()) {
            throw new Fail(-1, index < 1 ? "已经是第一话了" : "已经是最后一话了");
        }
        chapter = book.chapters.get(index - 1);
        User user = current;
        boolean vipFree = vipFree(user, book), useTicket = false, open = chapter.price == 0 || vipFree || bought(user, chapter);
        int cost = user != null && user.vipUntil > now ? Math.round(chapter.price * data.get("vip_discount").getAsFloat()) : chapter.price, used = 0;
        String message = "成功";
        if (!open) {
            if (user == null) {
                throw new Fail(authError, authMessage);
            }
            if (chapter.tyj && !user.tickets.isEmpty()) {
                user.tickets.remove(0);
                useTicket = open = true;
            } else if ("1".equals(in("buy")) && user.gold >= cost) {
                user.gold -= cost;
                used = cost;
                open = true;
                bill(user, "购买《" + book.title + "》" + chapter.title, -cost, now);
            } else if ("1".equals(in("buy"))) {
                message = "金币不足，请先充值";
            }
            if (open) {
                user.bought.computeIfAbsent(book.id, bid -> new HashSet<>()).add(chapter.id);
                user.boughtAt.put(book.id, now);
            }
        }
        if (open) {
            book.reads.add(now);
            if (user != null) {
                user.history.put(book.id, new long[]{chapter.id, now});
            }
        }
        return obj("id", String.valueOf(chapter.id), "bid", book.id, "title", chapter.title, "data", open ? array(catalog.pages(chapter)) : new JsonArray(),
                "need_buy", !open, "price", String.valueOf(cost), "use_gold", used, "use_tyj", useTicket, "left_tyj", user == null ? 0 : user.tickets.size(),
                "is_collection", user != null && user.loves.containsKey(book.id), "my_score", user == null ? -1 : user.scores.getOrDefault(book.id, -1),
                "vip_free", book.vip, "msg", message);
    }

    private boolean bought(User user, Chapter chapter) {
        return user != null && user.bought.getOrDefault(chapter.book.id, Collections.emptySet()).contains(chapter.id);
    }

    private boolean vipFree(User user, Book book) {
        return user != null && book.vip && user.vipUntil > now;
    }

    /** Bookcase rows (love list, history, my buys), newest by the given time first. */
    private JsonObject shelf(Set<Integer> bookIds, Function<Integer, Long> time) {
        User user = need();
        List<JsonObject> rows = new ArrayList<>();
        for (int bid : bookIds.stream().sorted(Comparator.comparing(time).reversed()).collect(Collectors.toList())) {
            Book book = catalog.books.get(bid);
            long[] read = user.history.get(bid);
            Chapter last = read == null ? null : catalog.chapters.get((int) read[0]);
            long seen = Math.max(read == null ? 0 : read[1], Math.max(user.loves.getOrDefault(bid, 0L), user.boughtAt.getOrDefault(bid, 0L)));
            JsonObject row = catalog.bookJson(book, now);
            row.addProperty("cid", last == null ? book.chapters.get(0).id : last.id);
            row.addProperty("ctitle", last == null ? "" : last.title);
            row.addProperty("index", last == null ? -1 : last.index);
            row.addProperty("total_count", book.chapters.size());
            row.addProperty("buyed_count", user.bought.getOrDefault(bid, Collections.emptySet()).size());
            row.addProperty("update", catalog.latest(book).time > seen);
            row.addProperty("datetime", format(seen));
            rows.add(row);
        }
        return obj("data", page(rows));
    }

    private JsonObject deleteHistory() {
        Set<Integer> chapterIds = Arrays.stream(in("id").split(",")).map(id -> toInt(id, -1)).collect(Collectors.toSet());
        need().history.values().removeIf(read -> chapterIds.contains((int) read[0]));
        return obj("msg", "删除成功");
    }

    private JsonObject todayUpdate() {
        List<JsonObject> rows = new ArrayList<>();
        for (int bid : current == null ? Collections.<Integer>emptySet() : current.loves.keySet()) {
            Chapter latest = catalog.latest(catalog.books.get(bid));
            if (day(latest.time).equals(day(now))) {
                rows.add(obj("title", latest.book.title, "bid", bid, "cover", catalog.cover(latest.book), "last_ctitle", latest.title, "last_cid", latest.id));
            }
        }
        return obj("books", array(rows));
    }

    private JsonObject ad() {
        List<Book> candidates = catalog.books.values().stream()
                .filter(book -> current == null || !(current.loves.containsKey(book.id) || current.history.containsKey(book.id)))
                .collect(Collectors.toList());
        return candidates.isEmpty() ? new JsonObject() : obj("ad", catalog.bookJson(candidates.get(adTurn++ % candidates.size()), now));
    }

    private JsonObject signIn() {
        User user = need();
        if (day(now).equals(user.signDay)) {
            throw new Fail(-1, "今天已经签到过了，明天再来吧");
        }
        if (user.auto && now - user.registered < 3 * 3600 * 1000L) {
            throw new Fail(-3502, "注册未满3小时");
        }
        JsonArray rewards = data.getAsJsonArray("sign_rewards");
        JsonArray reward = rewards.get(user.signCount % rewards.size()).getAsJsonArray();
        int type = reward.get(0).getAsInt(), count = reward.get(1).getAsInt();
        if (type == 3) {
            extendVip(user, count * 24L, now);
        } else {
            give(user, type, count, "签到奖励");
        }
        user.signDay = day(now);
        user.signCount++;
        return obj("qd_gift_type", type, "qd_gift_count", count);
    }

    /** type 1 gold, 2 trial tickets, 3 a VIP voucher of count hours. */
    private void give(User user, int type, int count, String reason) {
        if (type == 1) {
            user.gold += count;
            bill(user, reason, count, now);
        } else if (type == 2) {
            user.tickets.addAll(Collections.nCopies(count, now));
        } else {
            user.vouchers.add(new long[]{nextVoucherId++, count, now});
        }
    }

    private JsonObject tickets() {
        List<Long> tickets = need().tickets;
        List<JsonObject> rows = new ArrayList<>();
        for (int i = tickets.size() - 1; i >= 0; i--) {
            rows.add(obj("id", i + 1, "title", "阅读体验券", "datetime", format(tickets.get(i))));
        }
        return obj("items", page(rows));
    }

    private JsonObject vouchers() {
        List<long[]> vouchers = need().vouchers;
        List<JsonObject> rows = new ArrayList<>();
        for (int i = vouchers.size() - 1; i >= 0; i--) {
            long[] voucher = vouchers.get(i);
            rows.add(obj("id", voucher[0], "hours", voucher[1], "datetime", format(voucher[2]),
                    "title", voucher[1] % 24 == 0 ? voucher[1] / 24 + "天VIP抵用券" : voucher[1] + "小时VIP抵用券"));
        }
        return obj("items", page(rows));
    }

    private JsonObject useVoucher() {
        User user = need();
        long[] voucher = user.vouchers.stream().filter(v -> v[0] == toInt(in("id"), -1)).findFirst()
                .orElseThrow(() -> new Fail(-1, "抵用券不存在或已使用"));
        user.vouchers.remove(voucher);
        extendVip(user, voucher[1], now);
        return obj("vip_date", format(user.vipUntil), "msg", "使用成功");
    }

    private JsonObject exchange() {
        User user = need();
        String key = in("key").trim().toUpperCase();
        if (key.isEmpty() || user.usedKeys.contains(key)) {
            throw new Fail(-1, key.isEmpty() ? "请输入兑换码" : "该兑换码已使用过");
        }
        JsonArray gift = data.getAsJsonObject("keys").getAsJsonArray(key);
        if (gift == null) {
            User owner = users.values().stream().filter(u -> u.shareKey.equals(key)).findFirst().orElseThrow(() -> new Fail(-1, "兑换码无效"));
            if (owner == user) {
                throw new Fail(-1, "不能使用自己的邀请码");
            }
            gift = data.getAsJsonArray("invite_gift");
            JsonArray reward = data.getAsJsonArray("invite_reward");
            give(owner, reward.get(0).getAsInt(), reward.get(1).getAsInt(), "邀请奖励");
            owner.shareCount++;
            owner.rewards.add(0, obj("type", reward.get(0).getAsInt(), "count", reward.get(1).getAsInt(), "date", format(now), "name", user.acc));
        }
        user.usedKeys.add(key);
        give(user, gift.get(0).getAsInt(), gift.get(1).getAsInt(), "兑换码奖励");
        return obj("gift_type", gift.get(0).getAsInt(), "gift_count", gift.get(1).getAsInt());
    }

    private JsonObject giveScore() {
        User user = need();
        Book book = book("bid");
        int score = toInt(in("score"), 0);
        if (score < 1 || score > 10) {
            throw new Fail(-1, "评分需在1到10之间");
        }
        user.scores.put(book.id, score);
        book.votes.put(user.uid, score);
        return obj("msg", "评分成功");
    }

    private JsonObject reportTypes() {
        List<JsonObject> rows = new ArrayList<>();
        JsonArray types = data.getAsJsonArray("report_types");
        for (int i = 0; i < types.size(); i++) {
            rows.add(obj("id", String.valueOf(i + 1), "title", types.get(i).getAsString()));
        }
        return obj("items", array(rows));
    }

    private JsonObject report() {
        User user = need();
        Book book = book("bid");
        int type = toInt(in("complain_id"), 0);
        if (type < 1 || type > data.getAsJsonArray("report_types").size()) {
            throw new Fail(-1, "请选择举报类型");
        }
        reports.add(new int[]{user.uid, book.id, type});
        return obj("msg", "举报成功，我们会尽快核实");
    }

    private JsonObject feedback() {
        User user = need();
        boolean image = "2".equals(in("type"));
        String content = in(image ? "img" : "msg").trim();
        if (content.isEmpty()) {
            throw new Fail(-1, image ? "图片为空" : "请输入反馈内容");
        }
        int id = nextMessageId++;
        if (image) {
            try {
                uploads.put("feedback/" + id + ".png", Base64.getMimeDecoder().decode(content.replace('-', '+').replace(' ', '+')));
            } catch (IllegalArgumentException e) {
                throw new Fail(-1, "图片格式错误");
            }
            content = catalog.image("feedback/" + id + ".png");
        }
        boolean answered = user.messages.stream().anyMatch(message -> STAFF.equals(message.get("name").getAsString()));
        user.messages.add(0, obj("id", id, "type", image ? 2 : 1, "name", user.acc, "content", content, "datetime", format(now)));
        if (!answered) {
            user.messages.add(0, obj("id", nextMessageId++, "type", 1, "name", STAFF,
                    "content", "您好，您的反馈（编号" + id + "）已收到，我们会尽快处理。", "datetime", format(now)));
        }
        return obj("new_id", id, "img", image ? content : "");
    }

    private JsonObject feedbackList() {
        JsonArray rows = page(need().messages);
        if (rows.size() == 0 && toInt(in("page_index"), 1) > 1) {
            throw new Fail(-12603, "没有更多记录了");
        }
        return obj("data", rows);
    }

    synchronized void publishRelease(String version, String description) {
        release = version == null ? null : new String[]{version, description};
    }

    synchronized String smsCode(String mobile) {
        String[] sent = smsCodes.get(mobile);
        return sent == null ? null : sent[0];
    }

    synchronized JsonObject user(String accOrMobile) {
        User user = findUser(accOrMobile);
        if (user == null) {
            return null;
        }
        now = System.currentTimeMillis();
        JsonObject history = new JsonObject(), scores = new JsonObject();
        user.history.forEach((bid, read) -> history.addProperty(String.valueOf(bid), read[0]));
        user.scores.forEach((bid, score) -> scores.addProperty(String.valueOf(bid), score));
        JsonObject json = profile(user);
        for (Map.Entry<String, JsonElement> entry : obj("push_id", user.pushId, "share_count", user.shareCount,
                "loves", array(new ArrayList<>(user.loves.keySet())),
                "history", history, "bought", array(user.bought.values().stream().flatMap(Set::stream).sorted().collect(Collectors.toList())),
                "bills", array(user.bills), "vouchers", array(user.vouchers.stream().map(v -> v[1]).collect(Collectors.toList())), "scores", scores,
                "reports", reports.stream().filter(r -> r[0] == user.uid).count(), "messages", user.messages.size()).entrySet()) {
            json.add(entry.getKey(), entry.getValue());
        }
        return json;
    }

    byte[] image(String name) {
        byte[] upload = uploads.get(name);
        return upload != null ? upload : catalog.imageFile(name);
    }

    private User need() {
        if (current == null) {
            throw new Fail(authError, authMessage);
        }
        return current;
    }

    private String in(String key) {
        String value = in.get(key);
        return value == null ? "" : value;
    }

    private Book book(String key) {
        Book book = catalog.books.get(toInt(in(key), -1));
        if (book == null) {
            throw new Fail(-1, "漫画不存在");
        }
        return book;
    }

    private List<JsonObject> bookRows(List<Book> books) {
        return books.stream().map(book -> catalog.bookJson(book, now)).collect(Collectors.toList());
    }

    /** page_index from 1 and page_size as sent; past the end gives an empty page. */
    private JsonArray page(List<JsonObject> rows) {
        int size = toInt(in("page_size"), 20), index = Math.max(1, toInt(in("page_index"), 1));
        size = size <= 0 ? 20 : size;
        return array(rows.stream().skip((long) (index - 1) * size).limit(size).collect(Collectors.toList()));
    }

    static int toInt(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }
}
