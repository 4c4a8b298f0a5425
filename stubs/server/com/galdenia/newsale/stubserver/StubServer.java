/*
 * Stand-in for the NewSale backend: the server behind src/main/java/com/galdenia/newsale/serverapi/*.java
 * (and the token refresh in TokenInterceptor), which cannot be had. It serves every method of those
 * interfaces at its path, on 127.0.0.1, with the envelope the app reads: HTTP 200 and a JSON object
 * with "code" ("100" = success, "C2001" = login needed, "C1001" = a rule broken, with a "desc" the
 * app shows) and the data flat beside them. It reads the query (base params, accessToken), form
 * bodies and JSON bodies as the app sends them. State lives in memory, seeded from stub-data.json
 * (stubs/server/data). Nothing is canned: accounts, codes, tokens, addresses, orders, balances,
 * applications and messages are worked out from that state.
 *
 * Field names of the calls that no screen makes yet: registerByMobile {mobile, password, vcode},
 * findMyPassword {mobile, vcode, password}, changePassword {oldPassword, password},
 * confirmPassword {password}, agent/info {levelId}.
 *
 * Alone: see README.md. In a test: StubServer s = StubServer.start(0); point the app at s.url()
 * (NUApplication.setServerUrl); read s.lastPicCode() and s.smsCode(mobile); s.expireTokens(),
 * s.expireTgts(), s.setLifetimes(..), s.ship(orderCode), s.approve(mobile); s.stop().
 */
package com.galdenia.newsale.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StubServer {
    public static final String OK = "100";
    public static final String LOGIN = "C2001";
    public static final String FAIL = "C1001";
    private static final int PAGE = 20;
    private static final long SMS_LIFE = 5 * 60 * 1000L;
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final Pattern ID_CARD = Pattern.compile("\\d{17}[\\dXx]");
    private static final Pattern MONEY = Pattern.compile("\\d+(\\.\\d{1,2})?");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final String url;
    private final SecureRandom random = new SecureRandom();
    private JsonObject data;
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private final Map<String, JsonObject> skus = new LinkedHashMap<>();
    private final Map<String, JsonObject> tgts = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, String> picCodes = new HashMap<>();
    private final Map<String, JsonObject> smsCodes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final JsonArray statistics = new JsonArray();
    private String lastPicCode;
    private long tokenLife = 2 * 3600 * 1000L;
    private long tgtLife = 30L * 24 * 3600 * 1000L;
    private long seq = 1000;

    /** Starts on 127.0.0.1 at the port (0 = a free one), seeded from stub-data.json. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    private StubServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-data.json")) {
            // "{base}" in the data stands for this server's URL, so pictures and pages come from it.
            data = JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8).replace("{base}", url)).getAsJsonObject();
        }
        seed();
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::exchange);
        http.start();
        System.out.println("[stub-server] NewSale backend stand-in at " + url);
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- for tests

    /** The base URL, e.g. http://127.0.0.1:41234/ */
    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
    }

    /** The text of the picture code drawn last. */
    public synchronized String lastPicCode() {
        return lastPicCode;
    }

    /** The SMS code sent last to this mobile, or null. */
    public synchronized String smsCode(String mobile) {
        JsonObject sms = smsCodes.get(mobile);
        return sms == null ? null : s(sms, "code");
    }

    /** Every access token given so far stops being accepted. */
    public synchronized void expireTokens() {
        for (JsonObject t : tokens.values()) t.addProperty("exp", now() - 1);
    }

    /** Every TGT (and access token) given so far stops being accepted. */
    public synchronized void expireTgts() {
        for (JsonObject t : tgts.values()) t.addProperty("exp", now() - 1);
        expireTokens();
    }

    /** Lifetimes, in ms, of the access tokens and TGTs given from now on. */
    public synchronized void setLifetimes(long tokenMillis, long tgtMillis) {
        tokenLife = tokenMillis;
        tgtLife = tgtMillis;
    }

    /** The warehouse ships an order that waits for it (status 2 to 3). */
    public synchronized void ship(String orderCode) {
        for (JsonObject a : accounts.values())
            for (JsonElement e : a.getAsJsonArray("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (s(o, "orderCode").equals(orderCode) && i(o, "status") <= 2) {
                    o.addProperty("status", 3);
                    track(o, "已从" + s(o, "supplierName") + "发出,快递单号 SF" + orderCode.substring(2));
                }
            }
    }

    /**
     * The back office approves what waits for it on this account: each recharge under review is
     * credited to the goods balance, and a level-up application under review gives its level.
     */
    public synchronized void approve(String mobile) {
        JsonObject a = accounts.get(mobile);
        for (JsonObject r : objects(a.getAsJsonArray("recharges")))
            if (s(r, "statusDesc").equals("审核中")) {
                r.addProperty("statusDesc", "已到账");
                move(a, "goodsAmount", "goodsLog", d(r, "amount"), "充值", "已完成");
            }
        JsonObject app = a.getAsJsonObject("levelUp");
        if (app != null && s(app, "status").equals("审核中")) {
            JsonObject lv = level(i(app, "levelId"));
            a.addProperty("level", i(lv, "level"));
            a.addProperty("deposit", d(lv, "conditionCashDeposit"));
            a.remove("levelUp");
        }
    }

    /** The statistics events received so far ({code, extra}). */
    public synchronized JsonArray statistics() {
        return statistics.deepCopy();
    }

    /** The state of an account (a copy), e.g. its balance, goodsAmount, addresses, orders. */
    public synchronized JsonObject account(String mobile) {
        return accounts.get(mobile).deepCopy();
    }

    // ---------------------------------------------------------------- HTTP

    private static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    private static Fail fail(String desc) {
        return new Fail(FAIL, desc);
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().trim();
        byte[] raw = readAll(ex.getRequestBody());
        try {
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring(7));
                return;
            }
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            JsonObject body = new JsonObject();
            if (type.contains("json") && raw.length > 0) {
                body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
            } else if (type.contains("form")) {
                parseForm(new String(raw, StandardCharsets.UTF_8), p);
            }
            JsonObject out = new JsonObject();
            synchronized (this) {
                try {
                    JsonObject reply = dispatch(path, p, body);
                    out.addProperty("code", OK);
                    out.addProperty("desc", reply.has("desc") ? reply.remove("desc").getAsString() : "成功");
                    for (Map.Entry<String, JsonElement> e : reply.entrySet()) out.add(e.getKey(), e.getValue());
                } catch (Fail f) {
                    out = new JsonObject();
                    out.addProperty("code", f.code);
                    out.addProperty("desc", f.getMessage());
                }
            }
            send(ex, "application/json;charset=UTF-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject out = new JsonObject();
            out.addProperty("code", FAIL);
            out.addProperty("desc", "请求格式错误");
            send(ex, "application/json;charset=UTF-8", out.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] bytes;
        String type;
        synchronized (this) {
            bytes = images.get(name);
        }
        type = "image/jpeg";
        if (bytes == null && name.equals(s(data.getAsJsonObject("version"), "apkFile"))) {
            try (InputStream in = StubServer.class.getResourceAsStream("/" + name)) {
                bytes = readAll(in);
            }
            type = "application/vnd.android.package-archive";
        } else if (bytes == null && name.startsWith("pic-")) {
            // A plain picture for the data's images: one colour, taken from the name.
            BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(name.hashCode() & 0xFFFFFF));
            g.fillRect(0, 0, 120, 120);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            bytes = png.toByteArray();
            type = "image/png";
        } else if (bytes == null && name.startsWith("gallery-")) {
            JsonObject sku = skus.get(name.substring(8).replace(".html", ""));
            if (sku != null) {
                StringBuilder html = new StringBuilder("<html><body><h3>" + s(sku, "skuName") + "</h3>");
                for (JsonElement img : sku.getAsJsonArray("loopImgs")) html.append("<img src='").append(img.getAsString()).append("'/>");
                bytes = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
                type = "text/html;charset=UTF-8";
            }
        }
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        send(ex, type, bytes);
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            try {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // ---------------------------------------------------------------- the calls

    private JsonObject dispatch(String path, Map<String, String> p, JsonObject body) {
        JsonObject user = null;
        if (path.startsWith("/ns/auth/") || path.equals("/ns/security/confirmPassword")) {
            user = sessionUser(p);
            if (user == null) throw new Fail(LOGIN, "登录已过期,请重新登录");
        }
        switch (path) {
            // AccountApi
            case "/ns/unauth/security/getPicCode": return picCode(p);
            case "/ns/unauth/security/sendSmsVCode": return sendSms(p);
            case "/ns/unauth/security/loginByAccount": return login(p);
            case "/ns/unauth/security/tgtGetAccessToken": return tokenByTgt(p);
            case "/ns/auth/security/logout": return logout(user, p);
            case "/ns/security/confirmPassword": return password(user, req(p, "password", "请输入密码"));
            case "/ns/auth/account/update": return accountUpdate(user, p);
            case "/ns/auth/account/info": return accountInfo(user);
            case "/sw/security/registerByMobile": return register(p);
            case "/sw/security/registerValidate": return registerValidate(p);
            case "/ns/auth/security/changePassword": return changePassword(user, p);
            case "/ns/unauth/security/findMyPassword": return findPassword(p);
            // AddressApi
            case "/ns/auth/address/add": return addressSave(user, p, null);
            case "/ns/auth/address/edit": return addressSave(user, p, address(user, p));
            case "/ns/auth/address/list": return addressList(user);
            case "/ns/auth/address/detail": return address(user, p).deepCopy();
            case "/ns/auth/address/operate": return addressOperate(user, p);
            // AgentApi
            case "/ns/auth/agent/qrcode": return qrcode(user, p);
            case "/ns/agent/info": return level(i(p, "levelId")).deepCopy();
            case "/ns/agent/list": return with("list", data.getAsJsonArray("levels").deepCopy());
            case "/ns/auth/level/up": return levelUp(user, p);
            case "/ns/auth/level/up/info": return levelUpInfo(user);
            // CommApi
            case "/ns/unauth/version": return version(p);
            case "/ns/unauth/upload/image": return upload(body);
            case "/ns/statistics": return statistics(p);
            case "/ns/home/info": return home();
            // MessageApi
            case "/ns/auth/msg/bind": return msgBind(user, p, true);
            case "/ns/auth/msg/unBind": return msgBind(user, p, false);
            case "/ns/auth/msg/list": return msgList(p);
            // OrderApi
            case "/ns/auth/order/base_info": return baseInfo(user, body, true);
            case "/ns/auth/shoppingcart/info": return baseInfo(user, body, false);
            case "/ns/auth/order/submit": return submit(user, body);
            case "/ns/auth/order/list": return orderList(user, p);
            case "/ns/auth/order/detail": return orderDetail(order(user, p));
            case "/ns/auth/order/cancel": return orderCancel(user, order(user, p));
            case "/ns/auth/order/sign": return orderSign(order(user, p));
            case "/ns/auth/logistics/info": return logistics(order(user, p));
            // ProductApi
            case "/ns/product/home": return productHome(p);
            case "/ns/product/detail": return productDetail(p);
            case "/ns/materiel/info": return materials(p);
            case "/ns/product/list": return productList(p);
            // UserApi
            case "/ns/auth/income/home": return income(user, p);
            case "/ns/auth/balance/detail": return page(user, "balanceLog", p, "balance", "deposit");
            case "/ns/auth/balance/cash": return cash(user, p);
            case "/ns/auth/bank/bind": return bankBind(user, p);
            case "/ns/auth/bank/info": return bankInfo(user);
            case "/ns/auth/goodsamount/detail": return page(user, "goodsLog", p, "goodsAmount");
            case "/ns/auth/goodsamount/recharge": return recharge(user, p);
            case "/ns/auth/recharge/detail": return page(user, "recharges", p);
            case "/ns/auth/team/info": return team(user);
            default: throw fail("没有这个接口: " + path);
        }
    }

    // ---- accounts

    private JsonObject picCode(Map<String, String> p) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int k = 0; k < 4; k++) code.append(chars.charAt(random.nextInt(chars.length())));
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        for (int k = 0; k < 6; k++) {
            g.setColor(new Color(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
            g.drawLine(random.nextInt(100), random.nextInt(40), random.nextInt(100), random.nextInt(40));
        }
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
        for (int k = 0; k < 4; k++) {
            g.setColor(new Color(random.nextInt(120), random.nextInt(120), random.nextInt(120)));
            g.drawString(String.valueOf(code.charAt(k)), 10 + k * 22, 29 + random.nextInt(6) - 3);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        lastPicCode = code.toString();
        picCodes.put(String.valueOf(p.get("devid")), lastPicCode);
        return with("picCodeStr", Base64.getEncoder().encodeToString(png.toByteArray()));
    }

    private JsonObject sendSms(Map<String, String> p) {
        String mobile = mobile(p);
        String pic = picCodes.remove(String.valueOf(p.get("devid")));
        if (pic == null || !pic.equalsIgnoreCase(String.valueOf(p.get("picCode")))) throw fail("图形验证码错误");
        String type = p.getOrDefault("smsType", "");
        if (type.equals("register") && accounts.containsKey(mobile)) throw fail("该手机号已注册");
        if (!type.equals("register") && !accounts.containsKey(mobile)) throw fail("该手机号未注册");
        JsonObject last = smsCodes.get(mobile);
        if (last != null && now() - l(last, "sent") < 60000) throw fail("发送过于频繁,请稍后再试");
        JsonObject sms = new JsonObject();
        sms.addProperty("code", String.format("%06d", random.nextInt(1000000)));
        sms.addProperty("type", type);
        sms.addProperty("sent", now());
        smsCodes.put(mobile, sms);
        System.out.println("[stub-server] SMS to " + mobile + " (" + type + "): " + s(sms, "code"));
        return msg("验证码已发送");
    }

    private void checkSms(String mobile, String vcode, boolean register, boolean use) {
        JsonObject sms = smsCodes.get(mobile);
        if (sms == null || now() - l(sms, "sent") > SMS_LIFE || register != s(sms, "type").equals("register"))
            throw fail("请先获取短信验证码");
        if (!s(sms, "code").equals(vcode)) throw fail("短信验证码错误");
        if (use) smsCodes.remove(mobile);
    }

    private JsonObject login(Map<String, String> p) {
        JsonObject a = accounts.get(String.valueOf(p.get("mobile")));
        if (a == null) throw fail("账号不存在");
        if (!s(a, "password").equals(p.get("password"))) throw fail("密码错误");
        String tgt = newKey("TGT");
        tgts.put(tgt, session(a, tgtLife));
        return loginReply(a, tgt);
    }

    private JsonObject loginReply(JsonObject a, String tgt) {
        String token = newKey("AT");
        tokens.put(token, session(a, tokenLife));
        JsonObject out = new JsonObject();
        out.addProperty("tgt", tgt);
        out.addProperty("tgtExpTimeMillis", String.valueOf(l(tgts.get(tgt), "exp")));
        out.addProperty("accessToken", token);
        out.addProperty("accessTokenExpTimeMillis", String.valueOf(l(tokens.get(token), "exp")));
        out.addProperty("customerId", s(a, "userId"));
        out.addProperty("type", 1);
        for (Map.Entry<String, JsonElement> e : user(a).entrySet()) out.add(e.getKey(), e.getValue());
        return out;
    }

    private JsonObject user(JsonObject a) {
        JsonObject u = new JsonObject();
        for (String k : new String[]{"userId", "name", "avatar", "gender", "level"}) u.add(k, a.get(k).deepCopy());
        u.addProperty("levelName", s(levelByRank(i(a, "level")), "levelName"));
        u.addProperty("bindedCard", a.getAsJsonObject("bank").has("cardNo") ? "1" : "0");
        return u;
    }

    private JsonObject tokenByTgt(Map<String, String> p) {
        String tgt = String.valueOf(p.get("tgt"));
        JsonObject a = valid(tgts.get(tgt));
        if (a == null) throw new Fail(LOGIN, "TGT已过期,请重新登录");
        return loginReply(a, tgt);
    }

    private JsonObject logout(JsonObject a, Map<String, String> p) {
        tokens.remove(p.get("accessToken"));
        tgts.values().removeIf(t -> s(t, "mobile").equals(s(a, "mobile")));
        tokens.values().removeIf(t -> s(t, "mobile").equals(s(a, "mobile")));
        return msg("已退出登录");
    }

    private JsonObject password(JsonObject a, String password) {
        if (!s(a, "password").equals(password)) throw fail("密码错误");
        return msg("密码正确");
    }

    private JsonObject accountUpdate(JsonObject a, Map<String, String> p) {
        if (p.containsKey("name")) {
            String name = p.get("name").trim();
            if (name.isEmpty() || name.length() > 16) throw fail("昵称应为1-16个字");
            a.addProperty("name", name);
        }
        if (p.containsKey("avatar")) a.addProperty("avatar", p.get("avatar"));
        return msg("修改成功");
    }

    private JsonObject accountInfo(JsonObject a) {
        JsonObject out = user(a);
        for (String k : new String[]{"balance", "goodsAmount", "totalIncome", "saleDesc"}) out.add(k, a.get(k));
        return out;
    }

    private JsonObject registerValidate(Map<String, String> p) {
        String mobile = mobile(p);
        if (accounts.containsKey(mobile)) throw fail("该手机号已注册");
        checkSms(mobile, p.get("vcode"), true, false);
        return msg("验证通过");
    }

    private JsonObject register(Map<String, String> p) {
        String mobile = mobile(p);
        if (accounts.containsKey(mobile)) throw fail("该手机号已注册");
        String password = newPassword(p.get("password"));
        checkSms(mobile, p.get("vcode"), true, true);
        JsonArray levels = data.getAsJsonArray("levels");
        JsonObject a = newAccount(mobile, password, "用户" + mobile.substring(7), i(levels.get(levels.size() - 1).getAsJsonObject(), "level"));
        String tgt = newKey("TGT");
        tgts.put(tgt, session(a, tgtLife));
        JsonObject out = loginReply(a, tgt);
        out.addProperty("desc", "注册成功");
        return out;
    }

    private JsonObject changePassword(JsonObject a, Map<String, String> p) {
        if (!s(a, "password").equals(p.get("oldPassword"))) throw fail("原密码错误");
        a.addProperty("password", newPassword(p.get("password")));
        return msg("密码已修改");
    }

    private JsonObject findPassword(Map<String, String> p) {
        String mobile = mobile(p);
        JsonObject a = accounts.get(mobile);
        if (a == null) throw fail("该手机号未注册");
        String password = newPassword(p.get("password"));
        checkSms(mobile, p.get("vcode"), false, true);
        a.addProperty("password", password);
        return msg("密码已重置,请重新登录");
    }

    private static String newPassword(String password) {
        if (password == null || password.length() < 6 || password.length() > 20) throw fail("密码应为6-20位");
        return password;
    }

    private static String mobile(Map<String, String> p) {
        String mobile = String.valueOf(p.get("mobile")).trim();
        if (!MOBILE.matcher(mobile).matches()) throw fail("请输入正确的手机号");
        return mobile;
    }

    private JsonObject session(JsonObject a, long life) {
        JsonObject t = new JsonObject();
        t.addProperty("mobile", s(a, "mobile"));
        t.addProperty("exp", now() + life);
        return t;
    }

    private JsonObject valid(JsonObject session) {
        return session == null || l(session, "exp") <= now() ? null : accounts.get(s(session, "mobile"));
    }

    private JsonObject sessionUser(Map<String, String> p) {
        return valid(tokens.get(p.get("accessToken")));
    }

    // ---- addresses

    private JsonObject addressSave(JsonObject a, Map<String, String> p, JsonObject old) {
        JsonObject ad = old != null ? old : new JsonObject();
        String[] keys = {"receiver", "phone", "address", "provCode", "provName", "cityCode", "cityName", "distCode", "districtName", "identityCardNo"};
        for (String k : keys) if (p.getOrDefault(k, "").trim().isEmpty()) throw fail("请填写完整的收货信息");
        if (!MOBILE.matcher(p.get("phone").trim()).matches()) throw fail("收货人电话格式不正确");
        if (!ID_CARD.matcher(p.get("identityCardNo").trim()).matches()) throw fail("身份证号格式不正确");
        for (String k : keys) ad.addProperty(k, p.get(k).trim());
        JsonArray list = a.getAsJsonArray("addresses");
        if (old == null) {
            ad.addProperty("addressId", ++seq);
            list.add(ad);
        }
        if (Boolean.parseBoolean(p.get("isDefault")) || list.size() == 1) makeDefault(list, ad);
        else ad.addProperty("isDefault", false);
        if (!hasDefault(list)) makeDefault(list, list.get(0).getAsJsonObject());
        return msg(old == null ? "地址已添加" : "地址已修改");
    }

    private static boolean hasDefault(JsonArray list) {
        for (JsonElement e : list) if (e.getAsJsonObject().get("isDefault").getAsBoolean()) return true;
        return false;
    }

    private static void makeDefault(JsonArray list, JsonObject ad) {
        for (JsonElement e : list) e.getAsJsonObject().addProperty("isDefault", e == ad);
        ad.addProperty("isDefault", true);
    }

    private JsonObject address(JsonObject a, Map<String, String> p) {
        for (JsonElement e : a.getAsJsonArray("addresses"))
            if (String.valueOf(l(e.getAsJsonObject(), "addressId")).equals(p.get("addressId"))) return e.getAsJsonObject();
        throw fail("地址不存在");
    }

    private JsonObject addressList(JsonObject a) {
        List<JsonObject> list = objects(a.getAsJsonArray("addresses"));
        list.sort(Comparator.comparing(ad -> !ad.get("isDefault").getAsBoolean()));
        JsonArray out = new JsonArray();
        for (JsonObject ad : list) out.add(ad.deepCopy());
        return with("addressList", out);
    }

    private JsonObject addressOperate(JsonObject a, Map<String, String> p) {
        JsonObject ad = address(a, p);
        JsonArray list = a.getAsJsonArray("addresses");
        String op = String.valueOf(p.get("operateType"));
        if (op.equals("1") || op.equals("delete")) {
            list.remove(ad);
            if (list.size() > 0 && !hasDefault(list)) makeDefault(list, list.get(0).getAsJsonObject());
            return msg("地址已删除");
        }
        if (op.equals("2") || op.equals("default")) {
            makeDefault(list, ad);
            return msg("已设为默认地址");
        }
        throw fail("不支持的操作");
    }

    // ---- agents

    private JsonObject level(int id) {
        return find(data.getAsJsonArray("levels"), "id", id);
    }

    private JsonObject levelByRank(int rank) {
        return find(data.getAsJsonArray("levels"), "level", rank);
    }

    private static JsonObject find(JsonArray levels, String key, int value) {
        for (JsonObject lv : objects(levels)) if (i(lv, key) == value) return lv;
        throw fail("代理等级不存在");
    }

    private JsonObject qrcode(JsonObject a, Map<String, String> p) {
        JsonObject lv = level(i(p, "levelId"));
        if (i(lv, "level") < i(a, "level")) throw fail("只能招募与自己同级或更低等级的代理");
        long expiry = l(p, "expiryTime");
        if (expiry <= now()) throw fail("有效期应晚于今天");
        return with("url", url + "sw/register?inviter=" + s(a, "userId") + "&levelId=" + i(lv, "id") + "&expiryTime=" + expiry);
    }

    private JsonObject levelUp(JsonObject a, Map<String, String> p) {
        JsonObject app = a.getAsJsonObject("levelUp");
        if (app != null && s(app, "status").equals("审核中")) throw fail("已有升级申请在审核中");
        JsonObject lv = level(i(p, "levelId"));
        if (i(lv, "level") >= i(a, "level")) throw fail("只能申请更高的等级");
        String account = p.getOrDefault("apipayAccount", "").trim();
        if (account.isEmpty()) throw fail("请填写付款支付宝账号");
        if (p.getOrDefault("date", "").trim().isEmpty()) throw fail("请选择付款日期");
        if (p.getOrDefault("imgUrls", "").trim().isEmpty()) throw fail("请上传付款凭证");
        JsonObject cur = levelByRank(i(a, "level"));
        app = new JsonObject();
        app.addProperty("levelId", i(lv, "id"));
        app.addProperty("nextGradeName", s(lv, "levelName"));
        app.addProperty("status", "审核中");
        app.addProperty("myAlipayAccount", account);
        app.addProperty("goodsAmount", d(lv, "conditionGoodsAmount"));
        app.addProperty("deposit", d(lv, "conditionCashDeposit"));
        app.addProperty("payable", r2(d(lv, "conditionGoodsAmount") + d(lv, "conditionCashDeposit") - d(cur, "conditionCashDeposit")));
        app.addProperty("date", p.get("date").trim());
        app.addProperty("note", p.getOrDefault("note", ""));
        JsonArray imgs = new JsonArray();
        for (String u : p.get("imgUrls").split(",")) if (!u.trim().isEmpty()) imgs.add(u.trim());
        app.add("imgUrls", imgs);
        a.add("levelUp", app);
        return msg("提交成功,审核中");
    }

    private JsonObject levelUpInfo(JsonObject a) {
        JsonObject out = a.has("levelUp") ? a.getAsJsonObject("levelUp").deepCopy() : new JsonObject();
        if (!out.has("nextGradeName")) {
            out.addProperty("nextGradeName", "");
            out.add("imgUrls", new JsonArray());
        }
        out.add("alipayAccount", data.get("alipayAccount"));
        out.add("wxCustomerService", data.get("wxCustomerService"));
        return out;
    }

    private JsonObject team(JsonObject a) {
        JsonObject out = new JsonObject();
        out.add("parentAgent", a.has("parentAgent") ? a.get("parentAgent").deepCopy() : JsonNull.INSTANCE);
        Map<String, JsonArray> byLevel = new LinkedHashMap<>();
        List<JsonObject> members = objects(a.getAsJsonArray("team"));
        members.sort(Comparator.comparingInt(m -> i(m, "agentLevel")));
        for (JsonObject m : members) {
            JsonObject agent = m.deepCopy();
            agent.addProperty("agentLevelName", s(levelByRank(i(m, "agentLevel")), "levelName"));
            JsonArray history = new JsonArray();
            for (JsonElement h : m.getAsJsonArray("list")) {
                JsonObject step = h.getAsJsonObject().deepCopy();
                step.addProperty("agentLevelName", s(levelByRank(i(step, "agentLevel")), "levelName"));
                history.add(step);
            }
            agent.add("list", history);
            byLevel.computeIfAbsent(s(agent, "agentLevelName"), k -> new JsonArray()).add(agent);
        }
        JsonArray list = new JsonArray();
        for (JsonArray group : byLevel.values()) list.add(with("agentList", group));
        out.add("list", list);
        return out;
    }

    // ---- common

    private JsonObject version(Map<String, String> p) {
        JsonObject v = data.getAsJsonObject("version");
        int ver = i(p, "ver");
        JsonObject out = new JsonObject();
        out.addProperty("canUpdate", ver < i(v, "versionCode"));
        out.addProperty("forceUpdate", ver < i(v, "minVersionCode"));
        out.addProperty("updateDesc", s(v, "versionName") + ": " + s(v, "updateDesc"));
        out.addProperty("downloadUrl", url + "files/" + s(v, "apkFile"));
        return out;
    }

    private JsonObject upload(JsonObject body) {
        JsonArray pics = body.has("picList") ? body.getAsJsonArray("picList") : new JsonArray();
        if (pics.size() == 0) throw fail("请选择图片");
        JsonArray urls = new JsonArray();
        for (JsonElement pic : pics) {
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(pic.getAsString());
            } catch (IllegalArgumentException e) {
                throw fail("图片格式错误");
            }
            if (bytes.length == 0) throw fail("图片格式错误");
            String name = "img" + (++seq) + ".jpg";
            images.put(name, bytes);
            urls.add(url + "files/" + name);
        }
        return with("imgUrl", urls);
    }

    private JsonObject statistics(Map<String, String> p) {
        JsonElement list;
        try {
            list = JsonParser.parseString(String.valueOf(p.get("list")));
        } catch (RuntimeException e) {
            throw fail("统计数据格式错误");
        }
        if (!list.isJsonArray()) throw fail("统计数据格式错误");
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject ev = e.getAsJsonObject().deepCopy();
            ev.addProperty("user", String.valueOf(s(valid(tokens.get(p.get("accessToken"))), "userId")));
            statistics.add(ev);
        }
        return msg("已记录");
    }

    private JsonObject home() {
        JsonObject out = new JsonObject();
        out.add("list", data.get("banners").deepCopy());
        out.add("brandList", brands(0, 0));
        out.add("recommendList", data.get("recommends").deepCopy());
        JsonArray offers = new JsonArray();
        for (JsonObject sku : skus.values()) if (i(sku, "specialId") != 0) offers.add(skuBean(sku));
        out.add("preferentialList", offers);
        return out;
    }

    // ---- messages

    private JsonObject msgBind(JsonObject a, Map<String, String> p, boolean bind) {
        String client = p.getOrDefault("clientId", "").trim();
        if (client.isEmpty()) throw fail("推送客户端ID为空");
        JsonArray clients = a.getAsJsonArray("pushClients");
        clients.remove(new com.google.gson.JsonPrimitive(client));
        if (bind) clients.add(client);
        System.out.println("[stub-server] push client " + client + (bind ? " bound" : " unbound"));
        return msg(bind ? "绑定成功" : "解绑成功");
    }

    private JsonObject msgList(Map<String, String> p) {
        int type = i(p, "type");
        int page = Math.max(1, i(p, "page"));
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject m : objects(data.getAsJsonArray("messages"))) if (i(m, "type") == type) all.add(m);
        all.sort(Comparator.comparing((JsonObject m) -> s(m, "date")).reversed());
        JsonObject out = new JsonObject();
        out.add("list", slice(all, (page - 1) * PAGE));
        out.addProperty("hadNext", page * PAGE < all.size());
        return out;
    }

    // ---- products

    private JsonObject skuBean(JsonObject sku) {
        JsonObject b = new JsonObject();
        for (String k : new String[]{"sku", "skuName", "url", "price", "suggestPrice", "tax", "freight", "brandId", "isPerformanceIndicators",
                "supplierCode", "supplierName", "logisticsType", "skuType", "status", "specialId", "speicalName", "preferentialPrice"})
            b.add(k, sku.get(k));
        if (i(sku, "specialId") != 0) b.addProperty("preferentialLeftTime", leftTime(sku));
        return b;
    }

    private String leftTime(JsonObject sku) {
        long left = Math.max(0, l(sku, "preferentialEnds") - now());
        return String.format("%d天%02d:%02d:%02d", left / 86400000, left / 3600000 % 24, left / 60000 % 60, left / 1000 % 60);
    }

    private boolean matches(JsonObject sku, int type, int logisticsType) {
        return (type == 0 || type == 3 || i(sku, "skuType") == type) && (logisticsType == 0 || i(sku, "logisticsType") == logisticsType)
                && i(sku, "status") == 1;
    }

    private JsonArray brands(int type, int logisticsType) {
        JsonArray out = new JsonArray();
        for (JsonObject b : objects(data.getAsJsonArray("brands"))) {
            boolean any = false;
            for (JsonObject sku : skus.values()) any |= s(sku, "brandId").equals(s(b, "id")) && matches(sku, type, logisticsType);
            if (any) out.add(b.deepCopy());
        }
        return out;
    }

    private JsonObject productHome(Map<String, String> p) {
        return with("brandList", brands(i(p, "type"), i(p, "logisticsType")));
    }

    private JsonObject sku(String id) {
        JsonObject sku = skus.get(String.valueOf(id));
        if (sku == null) throw fail("商品不存在");
        return sku;
    }

    private JsonObject productDetail(Map<String, String> p) {
        JsonObject sku = sku(p.get("sku"));
        JsonObject out = skuBean(sku);
        out.add("loopImgs", sku.get("loopImgs").deepCopy());
        out.add("adWords", sku.get("adWords"));
        JsonObject w = warehouse(s(sku, "supplierCode"));
        out.addProperty("freightDesc", "运费¥" + d(sku, "freight") + ",满¥" + d(w, "freeFreightPrice") + "包邮");
        out.addProperty("taxDesc", d(sku, "tax") == 0 ? "免税" : "税费¥" + d(sku, "tax"));
        out.addProperty("freeFreightPrice", d(w, "freeFreightPrice"));
        out.addProperty("galleryDetail", url + "files/gallery-" + s(sku, "sku") + ".html");
        return out;
    }

    private JsonObject materials(Map<String, String> p) {
        String sku = String.valueOf(p.get("sku"));
        JsonArray out = new JsonArray();
        for (JsonObject m : objects(data.getAsJsonArray("materials"))) if (sku.equals(s(m, "sku"))) out.add(m.deepCopy());
        return with("list", out);
    }

    private JsonObject productList(Map<String, String> p) {
        String brand = p.get("brandId");
        String words = p.getOrDefault("keywords", "").trim();
        JsonArray out = new JsonArray();
        for (JsonObject sku : skus.values())
            if (matches(sku, i(p, "type"), i(p, "logisticsType")) && (brand == null || brand.isEmpty() || brand.equals("0") || brand.equals(s(sku, "brandId")))
                    && (words.isEmpty() || s(sku, "skuName").contains(words)))
                out.add(skuBean(sku));
        return with("skuList", out);
    }

    private JsonObject warehouse(String code) {
        for (JsonElement w : data.getAsJsonArray("warehouses")) if (s(w.getAsJsonObject(), "supplierCode").equals(code)) return w.getAsJsonObject();
        throw fail("仓库不存在");
    }

    // ---- orders

    /** The SKUs sent, priced and grouped by warehouse. An order must name sellable SKUs in stock. */
    private JsonObject baseInfo(JsonObject a, JsonObject body, boolean forOrder) {
        JsonArray prd = body.has("prdList") ? body.getAsJsonArray("prdList") : new JsonArray();
        if (forOrder && prd.size() == 0) throw fail("请选择商品");
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        double total = 0;
        for (JsonObject line : objects(prd)) {
            JsonObject sku = skus.get(s(line, "sku"));
            int num = i(line, "num");
            if (sku == null || i(sku, "status") != 1) {
                if (forOrder) throw fail("商品已下架");
                continue;
            }
            if (forOrder && num < 1) throw fail("商品数量不正确");
            if (forOrder && num > i(sku, "stock")) throw fail(s(sku, "skuName") + " 库存不足");
            JsonObject w = warehouse(s(sku, "supplierCode"));
            JsonObject g = groups.computeIfAbsent(s(w, "supplierCode"), k -> {
                JsonObject n = new JsonObject();
                n.addProperty("supplierCode", s(w, "supplierCode"));
                n.addProperty("supplierName", s(w, "supplierName"));
                n.add("skuList", new JsonArray());
                n.addProperty("productPrice", 0.0);
                n.addProperty("taxOriginal", 0.0);
                n.addProperty("freight", 0.0);
                return n;
            });
            JsonObject os = new JsonObject();
            for (String k : new String[]{"sku", "skuName", "url", "price", "tax", "freight", "skuType"}) os.add(k, sku.get(k));
            os.addProperty("num", num);
            g.getAsJsonArray("skuList").add(os);
            g.addProperty("productPrice", r2(d(g, "productPrice") + d(sku, "price") * num));
            g.addProperty("taxOriginal", r2(d(g, "taxOriginal") + d(sku, "tax") * num));
            g.addProperty("freight", Math.max(d(g, "freight"), d(sku, "freight")));
        }
        JsonArray list = new JsonArray();
        for (JsonObject g : groups.values()) {
            if (d(g, "productPrice") >= d(warehouse(s(g, "supplierCode")), "freeFreightPrice")) g.addProperty("freight", 0.0);
            total += d(g, "productPrice") + d(g, "taxOriginal") + d(g, "freight");
            list.add(g);
        }
        JsonObject out = with("warehouseList", list);
        out.addProperty("totalPrice", r2(total));
        if (forOrder) {
            JsonObject def = null;
            for (JsonObject ad : objects(a.getAsJsonArray("addresses"))) if (ad.get("isDefault").getAsBoolean()) def = ad.deepCopy();
            out.add("address", def == null ? JsonNull.INSTANCE : def);
        }
        return out;
    }

    /** One order per warehouse, paid from the goods balance. */
    private JsonObject submit(JsonObject a, JsonObject body) {
        JsonObject ad = null;
        for (JsonObject x : objects(a.getAsJsonArray("addresses"))) if (body.has("addressId") && l(x, "addressId") == l(body, "addressId")) ad = x;
        if (ad == null) throw fail("请添加收货地址");
        JsonObject info = baseInfo(a, body, true);
        double total = d(info, "totalPrice");
        if (total > d(a, "goodsAmount")) throw fail("商品余额不足,请先充值");
        JsonArray results = new JsonArray();
        for (JsonObject g : objects(info.getAsJsonArray("warehouseList"))) {
            JsonObject o = new JsonObject();
            String code = "NS" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + (++seq);
            o.addProperty("orderCode", code);
            o.addProperty("created", now());
            o.addProperty("status", 2);
            o.addProperty("supplierName", s(g, "supplierName"));
            o.addProperty("specialClassification", i(g.getAsJsonArray("skuList").get(0).getAsJsonObject(), "skuType"));
            JsonObject receiver = new JsonObject();
            for (String k : new String[]{"receiver", "phone", "identityCardNo"}) receiver.add(k, ad.get(k));
            receiver.addProperty("address", s(ad, "provName") + s(ad, "cityName") + s(ad, "districtName") + s(ad, "address"));
            o.add("receiverInfo", receiver);
            o.add("prdList", g.get("skuList"));
            o.add("productAmount", g.get("productPrice"));
            o.add("tax", g.get("taxOriginal"));
            o.add("freight", g.get("freight"));
            o.addProperty("orderAmount", r2(d(g, "productPrice") + d(g, "taxOriginal") + d(g, "freight")));
            o.add("logistics", new JsonArray());
            track(o, "订单已提交,等待" + s(g, "supplierName") + "发货");
            for (JsonObject line : objects(g.getAsJsonArray("skuList"))) {
                JsonObject sku = skus.get(s(line, "sku"));
                sku.addProperty("stock", i(sku, "stock") - i(line, "num"));
            }
            a.getAsJsonArray("orders").add(o);
            move(a, "goodsAmount", "goodsLog", -d(o, "orderAmount"), "订单支付 " + code, "已完成");
            results.add(with("orderCode", code));
        }
        JsonObject out = with("resultList", results);
        out.addProperty("desc", "下单成功");
        return out;
    }

    private JsonObject order(JsonObject a, Map<String, String> p) {
        for (JsonObject o : objects(a.getAsJsonArray("orders"))) if (s(o, "orderCode").equals(p.get("orderCode"))) return o;
        throw fail("订单不存在");
    }

    private static void track(JsonObject o, String memo) {
        JsonObject t = new JsonObject();
        t.addProperty("changeTime", time(now()));
        t.addProperty("changeMemo", memo);
        o.getAsJsonArray("logistics").add(t);
    }

    private JsonObject orderList(JsonObject a, Map<String, String> p) {
        int type = i(p, "type");
        int status = i(p, "status");
        int page = Math.max(1, i(p, "page"));
        int size = p.containsKey("pageSize") ? Math.max(1, i(p, "pageSize")) : PAGE;
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject o : objects(a.getAsJsonArray("orders"))) {
            int st = i(o, "status");
            int group = st <= 2 ? 2 : st == 3 ? 3 : 4;
            if ((type == 0 || i(o, "specialClassification") == type) && (status == 0 || group == status)) hits.add(o);
        }
        hits.sort(Comparator.comparingLong(o -> -l(o, "created")));
        JsonArray list = new JsonArray();
        for (JsonObject o : hits.subList(Math.min(hits.size(), (page - 1) * size), Math.min(hits.size(), page * size))) {
            JsonObject item = new JsonObject();
            item.add("orderCode", o.get("orderCode"));
            item.addProperty("orderTime", time(l(o, "created")));
            item.add("receiver", o.getAsJsonObject("receiverInfo").get("receiver"));
            item.add("prdList", o.get("prdList").deepCopy());
            item.add("orderAmount", o.get("orderAmount"));
            item.add("status", o.get("status"));
            list.add(item);
        }
        JsonObject out = with("list", list);
        out.addProperty("hadNext", page * size < hits.size());
        return out;
    }

    private static final String[] STATUS = {"", "待付款", "待发货", "待收货", "已完成", "已取消"};

    private JsonObject orderDetail(JsonObject o) {
        JsonObject out = new JsonObject();
        for (String k : new String[]{"orderCode", "specialClassification", "status", "receiverInfo", "orderAmount", "productAmount", "freight", "tax", "prdList"})
            out.add(k, o.get(k).deepCopy());
        out.addProperty("createTime", time(l(o, "created")));
        JsonArray log = o.getAsJsonArray("logistics");
        out.addProperty("statusDes", STATUS[i(o, "status")] + ": " + s(log.get(log.size() - 1).getAsJsonObject(), "changeMemo"));
        return out;
    }

    private JsonObject orderCancel(JsonObject a, JsonObject o) {
        if (i(o, "status") > 2) throw fail("订单已发货,不能取消");
        // the order stays, closed (status 5: the app lists it with the finished ones), so it still loads
        o.addProperty("status", 5);
        track(o, "订单已取消");
        for (JsonObject line : objects(o.getAsJsonArray("prdList"))) {
            JsonObject sku = skus.get(s(line, "sku"));
            if (sku != null) sku.addProperty("stock", i(sku, "stock") + i(line, "num"));
        }
        move(a, "goodsAmount", "goodsLog", d(o, "orderAmount"), "订单取消退款 " + s(o, "orderCode"), "已完成");
        return msg("订单已取消");
    }

    private JsonObject orderSign(JsonObject o) {
        if (i(o, "status") != 3) throw fail("订单不在待收货状态");
        o.addProperty("status", 4);
        track(o, "已签收");
        return msg("已确认收货");
    }

    private JsonObject logistics(JsonObject o) {
        JsonArray log = o.getAsJsonArray("logistics");
        JsonArray info = new JsonArray();
        for (int k = log.size() - 1; k >= 0; k--) info.add(log.get(k).deepCopy());
        JsonObject out = with("infoList", info);
        out.add("status", o.get("status"));
        out.addProperty("statusString", STATUS[i(o, "status")]);
        out.addProperty("statusDes", s(o, "supplierName"));
        return out;
    }

    // ---- money

    /** One page of a statement, newest first, from the anchorId (the last id the app has) on. */
    private JsonObject page(JsonObject a, String logName, Map<String, String> p, String... amounts) {
        long anchor = l(p, "anchorId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : objects(a.getAsJsonArray(logName))) if (anchor <= 0 || l(e, "id") < anchor) rows.add(e);
        rows.sort(Comparator.comparingLong(e -> -l(e, "id")));
        JsonObject out = with("list", slice(rows, 0));
        out.addProperty("hadNext", rows.size() > PAGE);
        out.addProperty("anchorId", rows.isEmpty() ? anchor : l(rows.get(Math.min(PAGE, rows.size()) - 1), "id"));
        for (String k : amounts) out.add(k, a.get(k));
        return out;
    }

    private void move(JsonObject a, String amount, String logName, double delta, String type, String status) {
        a.addProperty(amount, r2(d(a, amount) + delta));
        JsonObject e = new JsonObject();
        e.addProperty("id", ++seq);
        e.addProperty("amount", r2(delta));
        e.addProperty("createdTime", time(now()));
        e.addProperty("tsno", "TS" + (now() / 1000) + seq);
        e.addProperty("typeDesc", type);
        e.addProperty("statusDesc", status);
        a.getAsJsonArray(logName).add(e);
    }

    private static double money(Map<String, String> p) {
        String text = p.getOrDefault("amount", "").trim();
        if (!MONEY.matcher(text).matches() || Double.parseDouble(text) <= 0) throw fail("请输入正确的金额");
        return Double.parseDouble(text);
    }

    private JsonObject cash(JsonObject a, Map<String, String> p) {
        double amount = money(p);
        if (!a.getAsJsonObject("bank").has("cardNo")) throw fail("请先绑定银行卡");
        if (amount > d(a, "balance")) throw fail("余额不足");
        move(a, "balance", "balanceLog", -amount, "提现", "审核中");
        return msg("提现申请已提交");
    }

    private JsonObject bankBind(JsonObject a, Map<String, String> p) {
        JsonObject bank = new JsonObject();
        for (String k : new String[]{"realName", "cardNo", "province", "city", "bankBranch"}) {
            String v = p.getOrDefault(k, "").trim();
            if (v.isEmpty()) throw fail("请填写完整的银行卡信息");
            bank.addProperty(k, v);
        }
        if (!s(bank, "cardNo").matches("\\d{12,19}")) throw fail("银行卡号格式不正确");
        a.add("bank", bank);
        return msg("银行卡已绑定");
    }

    private JsonObject bankInfo(JsonObject a) {
        JsonObject out = new JsonObject();
        for (String k : new String[]{"realName", "cardNo", "province", "city", "bankBranch"})
            out.addProperty(k, a.getAsJsonObject("bank").has(k) ? s(a.getAsJsonObject("bank"), k) : "");
        out.add("balance", a.get("balance"));
        return out;
    }

    private JsonObject recharge(JsonObject a, Map<String, String> p) {
        double amount = money(p);
        if (p.getOrDefault("alipayAccount", "").trim().isEmpty()) throw fail("请填写付款支付宝账号");
        if (p.getOrDefault("payDate", "").trim().isEmpty()) throw fail("请选择付款日期");
        if (p.getOrDefault("imgUrls", "").trim().isEmpty()) throw fail("请上传付款凭证");
        JsonObject r = new JsonObject();
        r.addProperty("id", ++seq);
        r.addProperty("amount", String.format("%.2f", amount));
        r.addProperty("createdTime", time(now()));
        r.addProperty("statusDesc", "审核中");
        for (String k : new String[]{"alipayAccount", "payDate", "note", "imgUrls"}) r.addProperty(k, p.getOrDefault(k, ""));
        a.getAsJsonArray("recharges").add(r);
        return msg("充值申请已提交");
    }

    /** The month's sales from the user's orders: per day, retail profit, reward (top level) and return. */
    private JsonObject income(JsonObject a, Map<String, String> p) {
        String month = String.valueOf(p.get("month"));
        if (!month.matches("\\d{6}")) throw fail("月份格式不正确");
        Calendar c = Calendar.getInstance();
        c.set(Integer.parseInt(month.substring(0, 4)), Integer.parseInt(month.substring(4)) - 1, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        double[] sales = new double[days];
        double[] achieved = new double[days];
        double profit = 0;
        Map<String, Integer> sold = new HashMap<>();
        for (JsonObject o : objects(a.getAsJsonArray("orders"))) {
            c.setTimeInMillis(l(o, "created"));
            if (!new SimpleDateFormat("yyyyMM").format(c.getTime()).equals(month)) continue;
            int day = c.get(Calendar.DAY_OF_MONTH) - 1;
            sales[day] += d(o, "productAmount");
            for (JsonObject line : objects(o.getAsJsonArray("prdList"))) {
                JsonObject sku = skus.get(s(line, "sku"));
                if (sku == null) continue;
                if (i(sku, "isPerformanceIndicators") == 1) achieved[day] += d(line, "price") * i(line, "num");
                profit += (d(sku, "suggestPrice") - d(line, "price")) * i(line, "num");
                sold.merge(s(sku, "sku"), i(line, "num"), Integer::sum);
            }
        }
        JsonArray list = new JsonArray();
        double salesSum = 0, achievedSum = 0;
        for (int k = 0; k < days; k++) {
            JsonObject day = new JsonObject();
            day.addProperty("amount", r2(sales[k]));
            day.addProperty("amountOfAchievement", r2(achieved[k]));
            day.addProperty("day", String.valueOf(k + 1));
            list.add(day);
            salesSum += sales[k];
            achievedSum += achieved[k];
        }
        List<String> top = new ArrayList<>(sold.keySet());
        top.sort(Comparator.comparing(k -> -sold.get(k)));
        JsonArray skuList = new JsonArray();
        for (String k : top.subList(0, Math.min(6, top.size()))) skuList.add(skuBean(skus.get(k)));
        double reward = i(a, "level") == 1 ? r2(achievedSum * d(data, "rewardRate")) : 0;
        double ret = r2(achievedSum * d(data, "returnRate"));
        JsonObject out = user(a);
        out.add("totalIncome", a.get("totalIncome"));
        out.addProperty("salesOfMonth", r2(salesSum));
        out.addProperty("salesOfAchievement", r2(achievedSum));
        out.addProperty("monthProfit", r2(profit));
        out.addProperty("monthReward", reward);
        out.addProperty("monthReturn", ret);
        out.addProperty("monthIncome", r2(profit + reward + ret));
        out.add("list", list);
        out.add("skuList", skuList);
        return out;
    }

    // ---------------------------------------------------------------- seed

    private JsonObject newAccount(String mobile, String password, String name, int level) {
        JsonObject a = new JsonObject();
        a.addProperty("mobile", mobile);
        a.addProperty("password", password);
        a.addProperty("userId", String.valueOf(++seq));
        a.addProperty("name", name);
        a.addProperty("avatar", "");
        a.addProperty("gender", "1");
        a.addProperty("level", level);
        a.addProperty("saleDesc", "");
        for (String k : new String[]{"balance", "goodsAmount", "deposit", "totalIncome"}) a.addProperty(k, 0.0);
        a.add("bank", new JsonObject());
        for (String k : new String[]{"addresses", "orders", "balanceLog", "goodsLog", "recharges", "team", "pushClients"}) a.add(k, new JsonArray());
        accounts.put(mobile, a);
        return a;
    }

    private void seed() {
        for (JsonObject sku : objects(data.getAsJsonArray("skus"))) {
            JsonObject copy = sku.deepCopy();
            copy.addProperty("preferentialEnds", now() + l(sku, "preferentialHours") * 3600000L);
            skus.put(s(sku, "sku"), copy);
        }
        for (JsonObject seedAccount : objects(data.getAsJsonArray("accounts"))) {
            JsonObject a = newAccount(s(seedAccount, "mobile"), s(seedAccount, "password"), s(seedAccount, "name"), i(seedAccount, "level"));
            for (Map.Entry<String, JsonElement> e : seedAccount.entrySet())
                if (!e.getKey().equals("orders") && !e.getKey().endsWith("Log")) a.add(e.getKey(), e.getValue().deepCopy());
            for (String log : new String[]{"balanceLog", "goodsLog"}) {
                a.add(log, new JsonArray());
                for (JsonObject e : objects(seedAccount.getAsJsonArray(log))) {
                    JsonObject row = e.deepCopy();
                    row.addProperty("id", ++seq);
                    row.addProperty("tsno", "TS" + seq);
                    row.addProperty("createdTime", time(now() - l(e, "daysAgo") * 86400000L));
                    row.remove("daysAgo");
                    a.getAsJsonArray(log).add(row);
                }
            }
            for (JsonObject r : objects(a.getAsJsonArray("recharges"))) {
                r.addProperty("id", ++seq);
                r.addProperty("createdTime", time(now() - l(r, "daysAgo") * 86400000L));
                r.remove("daysAgo");
            }
            for (JsonObject ad : objects(a.getAsJsonArray("addresses"))) ad.addProperty("addressId", ++seq);
            // Seed orders are placed through the same pricing as the app's (not charged), then moved
            // to their status.
            double keep = d(a, "goodsAmount");
            JsonArray goodsLog = a.getAsJsonArray("goodsLog").deepCopy();
            a.addProperty("goodsAmount", 1e9);
            for (JsonObject o : objects(seedAccount.getAsJsonArray("orders"))) {
                JsonObject body = new JsonObject();
                body.add("prdList", o.get("prdList"));
                body.addProperty("addressId", l(a.getAsJsonArray("addresses").get(0).getAsJsonObject(), "addressId"));
                for (JsonElement r : submit(a, body).getAsJsonArray("resultList")) {
                    String code = s(r.getAsJsonObject(), "orderCode");
                    JsonObject order = order(a, java.util.Collections.singletonMap("orderCode", code));
                    order.addProperty("created", now() - l(o, "daysAgo") * 86400000L);
                    if (i(o, "status") >= 3) ship(code);
                    if (i(o, "status") >= 4) orderSign(order);
                }
            }
            a.addProperty("goodsAmount", keep);
            a.add("goodsLog", goodsLog);
        }
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject with(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private JsonObject with(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static JsonObject msg(String desc) {
        JsonObject o = new JsonObject();
        o.addProperty("desc", desc);
        return o;
    }

    private static JsonArray slice(List<JsonObject> rows, int from) {
        JsonArray out = new JsonArray();
        for (JsonObject r : rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE, rows.size()))) out.add(r.deepCopy());
        return out;
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        if (array != null) for (JsonElement e : array) out.add(e.getAsJsonObject());
        return out;
    }

    private String newKey(String prefix) {
        return prefix + "-" + Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    private static String req(Map<String, String> p, String key, String desc) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) throw fail(desc);
        return v;
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String s(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? null : o.get(k).getAsString();
    }

    private static int i(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
    }

    private static long l(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsLong() : 0;
    }

    private static double d(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : 0;
    }

    private static int i(Map<String, String> p, String k) {
        return (int) l(p, k);
    }

    private static long l(Map<String, String> p, String k) {
        try {
            return p.containsKey(k) ? Long.parseLong(p.get(k).trim()) : 0;
        } catch (NumberFormatException e) {
            throw fail("参数格式错误: " + k);
        }
    }
}
