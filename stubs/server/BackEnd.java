/*
 * Stands in for: the app's back end, the hosts in BuildConfig (BaseLoginURL auth server, BaseURL
 * api server, BaseIMUrl chat server, UnityBaseURL resource server, UploadUrl, the statistics
 * server) and Friends.service.AuthService's host, which can't be had. A small HTTP server on this
 * machine (JDK com.sun.net.httpserver) that computes every answer from what earlier requests
 * stored; catalogues come from the data folder beside it (stubs/server/data).
 *
 * Start in-process: String base = BackEnd.start(); System.setProperty("boomoji.server", base);
 * From the command line: java -cp <classes> server.BackEnd [port] [data folder]
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's protocol: request bodies are {"data": AES(json)} (utils.fileutils.KeyAes: AES-256/ECB/
 * PKCS5, key = UTF-8 bytes of the key string zero-padded to 32, Base64); answers are
 * {"code":0,"message":"ok","data": AES(json)} where the callers decode data, plain JSON where they
 * parse it as such. Calls of a signed-in user carry "Authorization: Bearer access_token"; an
 * unknown or missing token gets 401, which ends the session in the app.
 */
public class BackEnd {

    static final Charset UTF_8 = Charset.forName("UTF-8");
    /** The protocol key (config.Constant.AES256KEY); KeyAes maps the callers' other spellings to it. */
    static final String KEY = "YOUR_AES_KEY";
    /** The host of the files the catalogues name (data/srcfile), answered as this server's base URL. */
    static final String FILE_HOST = "http://ugc.app.example/";
    /** Friends per page of relationship/list/friends (FriendsUtil takes a shorter page as the last). */
    static final int PAGE = 30;

    private static BackEnd running;

    private final HttpServer http;
    private final File dataDir;
    private final Random random = new Random();

    /* ------------------------------- stored state ------------------------------- */
    final Map<String, Map<String, Object>> users = new LinkedHashMap<>();   // username -> user
    final Map<String, String> tokens = new HashMap<>();                     // access token -> username
    final Map<String, String> codes = new HashMap<>();                      // phone or email -> code sent
    final Set<String> verified = new LinkedHashSet<>();                     // phones and emails whose code was verified
    final Set<String> follows = new LinkedHashSet<>();                      // "a>b": a follows b
    final Set<String> deleted = new LinkedHashSet<>();                      // "a>b": a removed b
    final Map<String, Map<String, Object>> requests = new LinkedHashMap<>(); // "a>b" -> {msg,time}
    final Set<String> hidden = new LinkedHashSet<>();                       // "a>b": a hid b from its suggestions
    final Map<String, List<String>> contacts = new HashMap<>();             // username -> phones
    final Map<String, Map<String, String>> contactNames = new HashMap<>();  // username -> phone -> name in that user's phone book
    final Map<String, List<Map<String, Object>>> crushes = new HashMap<>(); // username -> phones they like {mcc, phone}
    final Map<String, Integer> points = new HashMap<>();                    // username -> new crush matches
    final Map<String, List<Map<String, Object>>> visitors = new HashMap<>(); // visited -> visits
    final Map<String, List<Map<String, Object>>> greetings = new HashMap<>(); // to username -> greetings
    final Map<String, List<Map<String, Object>>> purchases = new HashMap<>(); // username -> items bought
    final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();  // order id -> payment order
    final Map<String, byte[]> files = new HashMap<>();                      // file id -> bytes
    final Map<String, List<String>> booths = new HashMap<>();               // booid or "booid+booid" -> picture keys
    final Chat chat = new Chat();                                            // chat channels and messages
    final Set<String> acked = new LinkedHashSet<>();                        // "username timetoken" read offline
    final List<Map<String, Object>> releases = new ArrayList<>();           // published app releases, from data/app_releases.json

    public BackEnd(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        releases.addAll(listOf(Json.object(readData("app_releases")).get("releases")));
    }

    /** Starts a server on a free port of 127.0.0.1; returns its base URL, e.g. http://127.0.0.1:PORT/. */
    public static synchronized String start() throws IOException {
        if (running == null) {
            running = new BackEnd(0, defaultData());
            running.http.start();
        }
        return running.baseUrl();
    }

    /** The server started by start(), or null. */
    public static synchronized BackEnd get() {
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = args.length > 1 ? new File(args[1]) : defaultData();
        BackEnd b = new BackEnd(port, data);
        b.http.start();
        System.out.println("Back end on " + b.baseUrl() + " (data " + data.getAbsolutePath()
                + "); start the app with -Dboomoji.server=" + b.baseUrl());
    }

    private static File defaultData() {
        String p = System.getProperty("boomoji.server.data");
        return new File(p != null ? p : "stubs/server/data");
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The last verification code sent to a phone number or email (what the SMS would carry). */
    public synchronized String lastCode(String phoneOrEmail) {
        return codes.get(phoneOrEmail);
    }

    /* ---------------------------------- crypto ---------------------------------- */

    static String encode(String plain) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(KEY.getBytes(UTF_8), 32), "AES"));
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String decode(String cipherText) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(KEY.getBytes(UTF_8), 32), "AES"));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(cipherText)), UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /* --------------------------------- exchange --------------------------------- */

    /** One request: method, path without the leading slash, query, body and the caller. */
    static final class Req {
        String method;
        String path;
        String rawPath;
        Map<String, List<String>> query = new LinkedHashMap<>();
        String rawBody = "";
        byte[] bytes = new byte[0];
        Map<String, Object> body = new LinkedHashMap<>();
        String token;
        String contentType = "";

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? "" : v.get(0);
        }

        String b(String name) {
            Object v = body.get(name);
            return v == null ? "" : String.valueOf(v);
        }
    }

    /** An answer: status and JSON (or raw) body. */
    static final class Res {
        final int status;
        final byte[] body;
        final String type;

        Res(int status, Object json) {
            this(status, Json.write(json).getBytes(UTF_8), "application/json; charset=utf-8");
        }

        Res(int status, byte[] body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }

    /** Thrown by handlers to answer with an error status and {"code","message"}. */
    static final class Fail extends RuntimeException {
        final int status;
        final int code;

        Fail(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req r = read(ex);
            // The chat service keeps its own lock: a subscribe waits there for messages.
            res = chat.handle(r);
            if (res == null) {
                synchronized (this) {
                    res = route(r);
                }
            }
        } catch (Fail f) {
            res = new Res(f.status, map("code", f.code, "message", f.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            res = new Res(500, map("code", 500, "message", String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", res.type);
        ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
        if (res.body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(res.body);
        }
        ex.close();
    }

    private Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath().replaceAll("^/+", "").replaceAll("/+$", "");
        r.rawPath = ex.getRequestURI().getRawPath().replaceAll("^/+", "");
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                r.query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            r.token = auth.substring(7).trim();
        }
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        r.contentType = ct == null ? "" : ct;
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buf.write(chunk, 0, n);
        }
        r.bytes = buf.toByteArray();
        if (!r.contentType.startsWith("multipart") && r.bytes.length > 0) {
            r.rawBody = new String(r.bytes, UTF_8);
            try {
                Map<String, Object> outer = Json.object(r.rawBody);
                Object data = outer.get("data");
                String plain = data instanceof String ? decode((String) data) : null;
                // {"data": cipher} carries the request; other JSON bodies are read as they are.
                r.body = plain != null ? Json.object(plain) : outer;
            } catch (IllegalArgumentException e) {
                r.body = new LinkedHashMap<>();
            }
        }
        return r;
    }

    /* ---------------------------------- routes ---------------------------------- */

    private Res route(Req r) {
        String p = r.path;
        switch (p) {
            /* sign-up and sign-in (BaseLoginURL) */
            case "user/check": return userCheck(r);
            case "v2/verificationCode/sms":
            case "v2/verificationCode/email": return sendCode(r);
            case "verificationCode/sms/verify":
            case "verificationCode/email/verify": return verifyCode(r);
            case "v2/reg": return register(r);
            case "digits/sync": return digitsSync(r);
            case "v2/login": return login(r);
            case "v2/logout": return logout(r);
            case "resetPassword": return resetPassword(r);
            case "refreshToken": return encrypted(loginInfo(me(r)));
            /* the legacy e-mail screens (config.Constant LOGINURL, REGISTERURL, SENDEMAILVERURL, VEREMAILCODEURL) */
            case "v1/login":
            case "v1/register":
            case "v1/verificationCode/email":
            case "v1/verificationCode/email/verify": return legacy(r);
            case "api/auth": me(r); return new Res(200, map("code", 0, "message", "ok"));
            case "api/init": me(r); return new Res(200, map("code", 0, "message", "ok", "send", true));
            /* profile */
            case "profile": return encrypted(profile(me(r)));
            case "profile/set/phone": return setPhone(r);
            case "v2/user/fcmtoken/update": return device(r);
            case "v2/user/location/update": return location(r);
            case "v2/user/location/disable": me(r).remove("lat"); return plainData(map("rst", true));
            case "v2/user/vdid/update": me(r).put("vdid", r.q("vdid")); return plainData(map("rst", true));
            case "v2/boomoji/im/init": return encrypted(imInfo(me(r)));
            case "v2/boomoji/avatar": return avatar(me(r));
            case "v2/boomoji/info/upload": return mojiUpload(r);
            /* users and friends */
            case "user": return userView(r, find(r.q("username")));
            case "user/booid":
            case "boomoji/user/booid": return userView(r, byBooid(r.q("booid")));
            case "user/phone": return phoneView(r);
            case "user/booids": return booids(r);
            case "relationship/follow": return follow(r);
            case "relationship/friendRequest": return friendRequest(r);
            case "relationship/unfollow": return unfollow(r);
            case "relationship/list/freq": return requestList(r);
            case "relationship/list/friends": return friendList(r);
            case "relationship/bump": return bump(r);
            case "school/friends/hide": return hideRequests(r);
            case "relationship/contacts/upload":
            case "v2/relationship/phone/relation/count":
            case "v2/upload/contacts": return uploadContacts(r);
            case "v2/user/suggestion/list":
            case "v2/user/suggestion/realtime_list": return suggestions(r);
            case "v2/boomoji/userinfo":
            case "v2/boomoji/starinfo": return boomojiUserInfo(r);
            case "v2/boomoji/friends": return boomojiFriends(r);
            /* crushes */
            case "v2/crush/send": return crushSend(r);
            case "v2/crush/anonymous": return crushCount(r);
            case "v2/crush/matched": return crushMatched(r, false);
            case "v2/crush/matched2": return crushMatched(r, true);
            case "v2/crush/getpoint": return new Res(200, map("code", 200, "data", map("count", points.getOrDefault(name(me(r)), 0))));
            case "v2/crush/cleanpoint": points.remove(name(me(r))); return new Res(200, map("code", 200, "msg", "ok"));
            /* greetings (the user's own set) */
            case "v3/greeting/my": return new Res(200, map("code", 200, "msg", "ok", "data", myGreetings(me(r))));
            case "v3/greeting/create": return greetingCreate(r);
            case "v3/greeting/update": return greetingUpdate(r);
            case "v3/greeting/delete": return greetingDelete(r);
            /* home visitors */
            case "v3/home/access": return visit(r);
            case "v3/home/visitor_list": return visitorList(r);
            /* coins and store */
            case "v1/boocoins/count": return coins(me(r), 0);
            case "v1/boocoins/checkin": return checkin(r);
            case "v1/boocoins/giftbox": return "POST".equals(r.method) ? giftboxOpen(r) : new Res(200, map("code", 200, "msg", "ok", "data", giftboxes(me(r))));
            case "v1/boocoins/consume": return consume(r);
            case "v1/boocoins/purchase_history": return purchaseHistory(r);
            case "v1/pay/google/order":
            case "v1/pay/alipay/order":
            case "v1/pay/wechat/order": return payOrder(r);
            case "v1/pay/order": return payState(r);
            case "v1/pay/google/verify":
            case "v1/boocoins/recharge": return payVerify(r);
            /* offline chat history (BaseIMUrl), from the messages of the chat service */
            case "v3/boomoji/msg/state": return offlineState(r);
            case "v3/boomoji/msgs/fetch": return offlineFetch(r);
            case "v3/boomoji/msg/single/ack": offlineAckOne(me(r), r.q("msg_id")); return new Res(200, map("code", 0, "data", "ok"));
            case "v3/boomoji/msg/ack": return offlineAckAll(r);
            /* photo booth pictures kept by the user, alone or with a friend */
            case "v2/boomoji/get_self_photo_booth_list": return boothList(me(r), "");
            case "v2/boomoji/save_self_photo_booth": return boothSave(me(r), "", r.b("key"), true);
            case "v2/boomoji/del_self_photo_booth": return boothSave(me(r), "", r.b("key"), false);
            case "v2/boomoji/get_photo_booth_list": return boothList(me(r), r.q("friend_booid"));
            case "v2/boomoji/save_photo_booth": return boothSave(me(r), r.b("friend_booid"), r.b("key"), true);
            case "v2/boomoji/del_photo_booth": return boothSave(me(r), r.b("friend_booid"), r.b("key"), false);
            /* catalogues computed from a data file */
            case "v2/get_stickers_type_info": return stickerTypes(r, "stickers");
            case "v2/get_stickers_info": return stickers(r, "stickers");
            case "v2/get_lens_type_info": return stickerTypes(r, "lens");
            case "v2/get_lens_info": return stickers(r, "lens");
            case "v2/get_photo_booth_type": return stickerTypes(r, "photo_booth");
            case "v2/get_photo_booth_info": return stickers(r, "photo_booth");
            case "v2/get_photo_booth_version": return version(r, readData("photo_booth"));
            case "v2/get_photo_booth_sys_type": return stickerTypes(r, "photo_booth_sys");
            case "v2/get_photo_booth_sys_info": return boothSys(r);
            case "v2/get_photo_booth_sys_version": return version(r, readData("photo_booth_sys"));
            case "v1/get_boomoji_game": return game(r);
            case "v2/get_body_info":
            case "v2/get_suit_info": return bodyInfo(r);
            case "v2/app/upgrade": return upgrade(r);
            /* the daily slot machine (coins host) */
            case "v1/boocoins/tiger": return "POST".equals(r.method) ? tigerWin(r) : tigerState(r);
            /* uploads */
            case "upload/avatar":
            case "upload/file":
            case "upload/video": return upload(r);
            default:
                if (p.matches("api/users/[^/]+/permission/auth")) {
                    return imPermission(r, byBooid(p.split("/")[2]));
                }
                if (p.startsWith("files/")) {
                    byte[] f = files.get(p.substring(6));
                    if (f == null) {
                        throw new Fail(404, 404, "file not found");
                    }
                    return new Res(200, f, "application/octet-stream");
                }
                // the resource hosts' downloadable files (".../srcfile/<name>") from data/srcfile, and its web pages
                File res = new File(dataDir, "srcfile/" + new File(p).getName());
                if (p.startsWith("srcfile/") && res.isFile()) {
                    try {
                        return new Res(200, Files.readAllBytes(res.toPath()),
                                p.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream");
                    } catch (IOException e) {
                        throw new Fail(500, 500, String.valueOf(e));
                    }
                }
                return catalogue(r);
        }
    }

    /* ------------------------------ users and tokens ------------------------------ */

    /** Body {did, appversion, country, platform, token}: the push record of that device, under the signed-in user's "devices". */
    private Res device(Req r) {
        Map<String, Object> devices = castMap(me(r).computeIfAbsent("devices", x -> new LinkedHashMap<String, Object>()));
        devices.put(r.b("did"), map("did", r.b("did"), "appversion", r.b("appversion"), "country", r.b("country"),
                "platform", r.b("platform"), "token", r.b("token")));
        return new Res(200, map("code", 200, "message", "ok"));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> me(Req r) {
        String name = r.token == null ? null : tokens.get(r.token);
        if (name == null) {
            throw new Fail(401, 401, "unauthorized");
        }
        // the days a user used the app (the gift boxes count them)
        ((Set<String>) users.get(name).computeIfAbsent("days", x -> new LinkedHashSet<String>())).add(today());
        return users.get(name);
    }

    private Map<String, Object> find(String username) {
        return username == null ? null : users.get(username);
    }

    private Map<String, Object> byBooid(String booid) {
        for (Map<String, Object> u : users.values()) {
            if (u.get("booid").equals(booid)) {
                return u;
            }
        }
        return null;
    }

    private Map<String, Object> byPhone(String phone) {
        if (phone == null || phone.isEmpty()) {
            return null;
        }
        for (Map<String, Object> u : users.values()) {
            if (phone.equals(u.get("phone"))) {
                return u;
            }
        }
        return null;
    }

    private Map<String, Object> byEmail(String email) {
        if (email == null || email.isEmpty()) {
            return null;
        }
        for (Map<String, Object> u : users.values()) {
            if (email.equalsIgnoreCase(String.valueOf(u.get("email")))) {
                return u;
            }
        }
        return null;
    }

    private static String name(Map<String, Object> u) {
        return (String) u.get("username");
    }

    private String newToken(Map<String, Object> u) {
        String old = (String) u.get("access_token");
        if (old != null) {
            tokens.remove(old);
        }
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, name(u));
        u.put("access_token", t);
        return t;
    }

    /** The fields UserSaveLoginState reads from a login answer. */
    private Map<String, Object> loginInfo(Map<String, Object> u) {
        return map("username", u.get("username"), "booid", u.get("booid"), "imid", u.get("imid"),
                "imtoken", u.get("imtoken"), "access_token", u.get("access_token"),
                "reg_time", u.get("reg_time"), "phone", u.get("phone"), "mcc", u.get("mcc"),
                "nickname", u.get("nickname"), "email", u.get("email"));
    }

    private Map<String, Object> profile(Map<String, Object> u) {
        return map("booid", u.get("booid"), "username", u.get("username"), "nickname", u.get("nickname"),
                "phone", u.get("phone"), "mcc", u.get("mcc"), "sex", u.get("sex"), "birthday", u.get("birthday"),
                "bio", u.get("bio"), "avatar", u.get("avatar"), "email", u.get("email"),
                "max_friend_count", String.valueOf(maxFriends(u)), "coins", u.get("coins"),
                "moji", moji(u));
    }

    private Map<String, Object> imInfo(Map<String, Object> u) {
        return map("imid", u.get("imid"), "imtoken", u.get("imtoken"), "booid", u.get("booid"));
    }

    /** The avatar's pictures as uploaded through v2/boomoji/info/upload, "" where none was. */
    private static Map<String, Object> moji(Map<String, Object> u) {
        Map<String, Object> m = map("me_standard_url", "", "avatar_3d_url", "",
                "me_active_url", "", "me_bigstandard_url", "", "chat_standard_url", "", "icon", "", "me_tumble_url", "");
        Object stored = u.get("moji");
        if (stored instanceof Map) {
            m.putAll(castMap(stored));
        }
        return m;
    }

    /**
     * Body: some of the moji fields (me_standard_url, avatar_3d_base64, gender...); they are kept. The
     * avatar (avatar_3d_base64, the Base64 of the avatar's JSON) is kept as a served zip holding that JSON,
     * as UserInfoManager.downProfile unpacks it, and its URL is answered as avatar_3d_url.
     */
    private Res mojiUpload(Req r) {
        Map<String, Object> me = me(r);
        Map<String, Object> stored = me.get("moji") instanceof Map ? castMap(me.get("moji")) : new LinkedHashMap<String, Object>();
        stored.putAll(r.body);
        if (r.body.get("avatar_3d_base64") instanceof String && !((String) r.body.get("avatar_3d_base64")).isEmpty()) {
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
                out.putNextEntry(new java.util.zip.ZipEntry(me.get("booid") + ".json"));
                out.write(Base64.getDecoder().decode((String) r.body.get("avatar_3d_base64")));
                out.closeEntry();
            } catch (IOException e) {
                throw new Fail(500, 500, String.valueOf(e));
            }
            stored.put("avatar_3d_url", serve(zip.toByteArray(), ".zip"));
        }
        me.put("moji", stored);
        if (r.body.get("gender") != null) {
            me.put("sex", String.valueOf(r.body.get("gender")));
        }
        return new Res(200, map("code", 200, "message", "ok"));
    }

    /** GETPHOTOURL: {booid, icon, json_str} (AvartProfileModel), under code 200, which UserInfoManager.getAvartProfile takes for success. */
    private Res avatar(Map<String, Object> me) {
        Map<String, Object> m = moji(me);
        Object icon = !"".equals(m.get("icon")) ? m.get("icon") : m.get("me_standard_url");
        return new Res(200, map("code", 200, "message", "ok", "data", encode(Json.write(map("booid", me.get("booid"), "icon", icon,
                "json_str", m.containsKey("json_str") ? m.get("json_str") : "")))));
    }

    private Map<String, Object> newUser(String username, String password, String phone, String mcc, String email) {
        if (users.containsKey(username)) {
            throw new Fail(400, 1004, "username exists");
        }
        if (byPhone(phone) != null) {
            throw new Fail(400, 1005, "phone exists");
        }
        if (byEmail(email) != null) {
            throw new Fail(400, 1006, "email exists");
        }
        Map<String, Object> u = new LinkedHashMap<>();
        int n = users.size() + 1;
        u.put("username", username);
        u.put("password", password);
        u.put("phone", phone);
        u.put("mcc", mcc);
        u.put("email", email);
        u.put("booid", String.valueOf(100000 + n));
        u.put("imid", "im" + (100000 + n));
        u.put("imtoken", UUID.randomUUID().toString().replace("-", ""));
        u.put("reg_time", String.valueOf(System.currentTimeMillis() / 1000));
        u.put("nickname", username);
        u.put("sex", "");
        u.put("birthday", "");
        u.put("bio", "");
        u.put("avatar", "");
        u.put("max_friend_count", 0);
        u.put("coins", 100);
        users.put(username, u);
        return u;
    }

    /* ---------------------------------- sign-up ---------------------------------- */

    /** data is plain JSON text {"exist":"1"|"0"} (AccountPresenter, ForgotPasswordView_wop parse it so). */
    private Res userCheck(Req r) {
        boolean exist = find(r.q("username")) != null || byPhone(r.q("phone")) != null || byEmail(r.q("email")) != null;
        return plainData(map("exist", exist ? "1" : "0"));
    }

    private Res sendCode(Req r) {
        String to = !r.b("phone").isEmpty() ? r.b("phone") : r.b("email");
        if (to.isEmpty()) {
            throw new Fail(400, 1002, "phone or email is needed");
        }
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(to, code);
        System.out.println("[back end] verification code for " + to + ": " + code);
        return encrypted(map("send", true, "phone", r.b("phone"), "email", r.b("email")));
    }

    /** data is plain JSON text {"rst": true|false} (PhoneCodeActivity reads it so). */
    private Res verifyCode(Req r) {
        String to = !r.b("phone").isEmpty() ? r.b("phone") : r.b("email");
        String sent = codes.get(to);
        if (sent == null) {
            throw new Fail(400, 1003, "code is expired");
        }
        if (!sent.equals(r.b("code"))) {
            throw new Fail(400, 1003, "code is not match");
        }
        verified.add(to);
        return plainData(map("rst", true));
    }

    private Res register(Req r) {
        String username = r.b("username");
        if (username.isEmpty()) {
            throw new Fail(400, 1001, "username is needed");
        }
        String phone = r.b("phone");
        String to = !phone.isEmpty() ? phone : r.b("email");
        String sent = codes.get(to);
        // A code the server sent must come with the sign-up or have been verified before; a phone
        // verified by the SMS SDK brings none of ours.
        if (sent != null && !sent.equals(r.b("verifycode")) && !verified.contains(to)) {
            throw new Fail(400, 1003, "code is not match");
        }
        Map<String, Object> u = newUser(username, r.b("password"), phone, r.b("mcc"), r.b("email"));
        if (!r.b("birthyear").isEmpty()) {
            u.put("birthday", r.b("birthyear"));
        }
        u.put("avatar", r.b("avatar"));
        codes.remove(to);
        verified.remove(to);
        newToken(u);
        return encrypted(loginInfo(u));
    }

    /** Phone sign-in: an existing account signs in; otherwise hasAccount false leads to sign-up. */
    private Res digitsSync(Req r) {
        Map<String, Object> u = byPhone(r.b("phone"));
        if (u == null) {
            return encrypted(map("hasAccount", false, "info", null));
        }
        newToken(u);
        return encrypted(map("hasAccount", true, "info", loginInfo(u)));
    }

    private Res login(Req r) {
        String account = r.b("account");
        if (account.isEmpty()) {
            throw new Fail(400, 1001, "phone or username is needed");
        }
        Map<String, Object> u = find(account);
        if (u == null) {
            u = byPhone(account);
        }
        if (u == null) {
            u = byEmail(account);
        }
        if (u == null) {
            throw new Fail(400, 1002, "user is no found");
        }
        if (!String.valueOf(u.get("password")).equals(r.b("password"))) {
            throw new Fail(400, 1002, "username or password or phone or mcc error");
        }
        newToken(u);
        return encrypted(loginInfo(u));
    }

    private Res logout(Req r) {
        Map<String, Object> u = me(r);
        tokens.remove(r.token);
        u.remove("access_token");
        return encrypted(map("rst", true));
    }

    private Res resetPassword(Req r) {
        Map<String, Object> u = byPhone(r.b("phone"));
        if (u == null) {
            u = byEmail(r.b("email"));
        }
        if (u == null) {
            throw new Fail(400, 1002, "user is no found");
        }
        String key = !r.b("phone").isEmpty() ? r.b("phone") : r.b("email");
        String sent = codes.get(key);
        if (sent == null || !sent.equals(r.b("code"))) {
            throw new Fail(400, 1003, "code is not match");
        }
        // ForgetPasswordReq sends the new password as newpassword.
        u.put("password", r.b("newpassword"));
        codes.remove(key);
        verified.remove(key);
        return encrypted(map("rst", true));
    }

    /** Body {phone, mcc, code}: the number is bound only with the code sent to it (SettingPhoneCodeActivity). */
    private Res setPhone(Req r) {
        Map<String, Object> u = me(r);
        Map<String, Object> other = byPhone(r.b("phone"));
        if (other != null && other != u) {
            throw new Fail(400, 1005, "phone exists");
        }
        String sent = codes.get(r.b("phone"));
        if (sent == null || !sent.equals(r.b("code"))) {
            throw new Fail(400, 1003, "code is not match");
        }
        codes.remove(r.b("phone"));
        u.put("phone", r.b("phone"));
        if (!r.b("mcc").isEmpty()) {
            u.put("mcc", r.b("mcc"));
        }
        return new Res(200, map("code", 0, "message", "ok", "data", map("message", "phone verified", "phone", u.get("phone"))));
    }

    /**
     * The legacy e-mail screens read {"code": 200, "data": AES({token, account, username})} (sign-in,
     * sign-up) or code 200 (codes sent and verified), and {"code": 400, "data": "{msg_id}"} on an
     * error (Constant.gerErroMsg); the sign-up posts {account, appkey, password}.
     */
    private Res legacy(Req r) {
        try {
            Map<String, Object> u;
            switch (r.path) {
                case "v1/verificationCode/email": sendCode(r); return new Res(200, map("code", 200, "data", "ok"));
                case "v1/verificationCode/email/verify": verifyCode(r); return new Res(200, map("code", 200, "data", "ok"));
                case "v1/register": u = newUser(r.b("account"), r.b("password"), "", "", r.b("account")); break;
                default:
                    u = byEmail(r.b("account"));
                    if (u == null || !String.valueOf(u.get("password")).equals(r.b("password"))) {
                        throw new Fail(400, 1002, "username or password error");
                    }
            }
            return new Res(200, map("code", 200, "data", encode(Json.write(map("token", newToken(u), "account", u.get("email"), "username", name(u))))));
        } catch (Fail f) {
            return new Res(200, map("code", 400, "data", Json.write(map("msg_id", f.code)), "message", f.getMessage()));
        }
    }

    private Res location(Req r) {
        Map<String, Object> u = me(r);
        u.put("lat", r.q("lat"));
        u.put("lon", r.q("lon"));
        return plainData(map("rst", true));
    }

    /* ---------------------------------- friends ---------------------------------- */

    private boolean follows(Map<String, Object> a, Map<String, Object> b) {
        return follows.contains(name(a) + ">" + name(b));
    }

    private boolean friends(Map<String, Object> a, Map<String, Object> b) {
        return follows(a, b) && follows(b, a);
    }

    /** The most friends the user has had (the friend-count locks and grades read it), kept as it grows. */
    private int maxFriends(Map<String, Object> u) {
        int now = 0;
        for (Map<String, Object> o : users.values()) {
            now += friends(u, o) ? 1 : 0;
        }
        u.put("max_friend_count", Math.max(now, ((Number) u.get("max_friend_count")).intValue()));
        return (Integer) u.get("max_friend_count");
    }

    /** A user as another user sees them (SearchPresenter.getInviteMessage, UserInfo). */
    private Map<String, Object> view(Map<String, Object> viewer, Map<String, Object> u) {
        Map<String, Object> m = map("username", u.get("username"), "nickname", u.get("nickname"),
                "booid", u.get("booid"), "imid", u.get("imid"), "avatar", u.get("avatar"),
                "sex", u.get("sex"), "birthday", u.get("birthday"), "bio", u.get("bio"),
                "moji", moji(u));
        if (viewer != null) {
            boolean friend = friends(viewer, u);
            m.put("isFriend", friend);
            m.put("isFollowed", follows(viewer, u));
            m.put("isFollower", follows(u, viewer));
            m.put("isDeleted", deleted.contains(name(viewer) + ">" + name(u)));
            m.put("isBeDeleted", deleted.contains(name(u) + ">" + name(viewer)));
            // the app reads these as friendship: u in my friends table, and I in u's (u asked me or accepted)
            m.put("inMyContacts", friend);
            m.put("beInContacts", follows(u, viewer));
        }
        return m;
    }

    /** The same as an entry of a list of UserInfo, whose isFriend is an int. */
    private Map<String, Object> listed(Map<String, Object> viewer, Map<String, Object> u) {
        Map<String, Object> m = view(viewer, u);
        m.put("isFriend", friends(viewer, u) ? 1 : 0);
        return m;
    }

    private Res userView(Req r, Map<String, Object> u) {
        Map<String, Object> viewer = me(r);
        if (u == null) {
            throw new Fail(404, 404, "user is no found");
        }
        return new Res(200, map("data", encode(Json.write(view(viewer, u)))));
    }

    /** user/phone: the users of that number as a list (SearchPresenter.getUserByPhone). */
    private Res phoneView(Req r) {
        Map<String, Object> viewer = me(r);
        Map<String, Object> u = byPhone(r.q("phone"));
        if (u == null) {
            throw new Fail(404, 404, "user is no found");
        }
        return new Res(200, map("data", encode(Json.write(Collections.singletonList(view(viewer, u))))));
    }

    private Res booids(Req r) {
        Map<String, Object> viewer = me(r);
        List<Object> out = new ArrayList<>();
        List<String> ids = r.query.get("booids");
        if (ids != null) {
            for (String id : ids) {
                for (String one : id.split(",")) {
                    Map<String, Object> u = byBooid(one.trim());
                    if (u != null) {
                        Map<String, Object> v = view(viewer, u);
                        v.put("bj_streaks", streaks(viewer, u));
                        out.add(v);
                    }
                }
            }
        }
        return new Res(200, map("code", 0, "message", "ok", "data", out));
    }

    private Map<String, Object> other(Req r) {
        Map<String, Object> u = find(r.b("otherusername"));
        if (u == null) {
            u = byBooid(r.b("booid"));
        }
        if (u == null) {
            u = find(r.b("username"));
        }
        if (u == null) {
            throw new Fail(404, 404, "user is no found");
        }
        return u;
    }

    /** Follows back (accepts) or follows; both following makes them friends. */
    private Res follow(Req r) {
        Map<String, Object> me = me(r);
        Map<String, Object> u = other(r);
        follows.add(name(me) + ">" + name(u));
        deleted.remove(name(me) + ">" + name(u));
        if (friends(me, u)) {
            requests.remove(name(u) + ">" + name(me));
            requests.remove(name(me) + ">" + name(u));
        } else {
            requests.put(name(me) + ">" + name(u), map("msg", r.b("msg"), "time", String.valueOf(System.currentTimeMillis())));
        }
        return encrypted(view(me, u));
    }

    /** A friend request: I follow them and they find me in their relationship/list/freq. */
    private Res friendRequest(Req r) {
        Map<String, Object> me = me(r);
        Map<String, Object> u = other(r);
        follows.add(name(me) + ">" + name(u));
        deleted.remove(name(me) + ">" + name(u));
        if (!friends(me, u)) {
            requests.put(name(me) + ">" + name(u), map("msg", r.b("msg"), "time", String.valueOf(System.currentTimeMillis())));
        } else {
            requests.remove(name(u) + ">" + name(me));
        }
        return new Res(200, map("data", encode(Json.write(view(me, u)))));
    }

    /** Body {cur_time, other_booid}: the two phones found each other, so each follows the other. */
    private Res bump(Req r) {
        Map<String, Object> me = me(r);
        Map<String, Object> u = byBooid(r.b("other_booid"));
        if (u == null || u == me) {
            throw new Fail(404, 404, "user is no found");
        }
        for (String ab : new String[]{name(me) + ">" + name(u), name(u) + ">" + name(me)}) {
            follows.add(ab);
            deleted.remove(ab);
            requests.remove(ab);
        }
        return encrypted(view(me, u));
    }

    /** Body {users: [booid...]}: their requests to me and they as my suggestions are no longer listed (hideSchoolFriends). */
    private Res hideRequests(Req r) {
        Map<String, Object> me = me(r);
        Object ids = r.body.get("users");
        for (Object id : ids instanceof List ? (List<?>) ids : Collections.emptyList()) {
            Map<String, Object> u = byBooid(String.valueOf(id));
            if (u != null) {
                requests.remove(name(u) + ">" + name(me));
                hidden.add(name(me) + ">" + name(u));
            }
        }
        return new Res(200, map("code", 0, "data", map("msg", "ok")));
    }

    private Res unfollow(Req r) {
        Map<String, Object> me = me(r);
        Map<String, Object> u = other(r);
        follows.remove(name(me) + ">" + name(u));
        deleted.add(name(me) + ">" + name(u));
        requests.remove(name(me) + ">" + name(u));
        return encrypted(view(me, u));
    }

    /** Pending requests to me: plain JSON array of UserInfo with msg and time (NewFriendsPresenter). */
    private Res requestList(Req r) {
        Map<String, Object> me = me(r);
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : requests.entrySet()) {
            String[] ab = e.getKey().split(">", 2);
            if (ab[1].equals(name(me)) && users.containsKey(ab[0]) && !friends(me, users.get(ab[0]))) {
                Map<String, Object> v = listed(me, users.get(ab[0]));
                v.put("msg", e.getValue().get("msg"));
                v.put("time", e.getValue().get("time"));
                out.add(v);
            }
        }
        return new Res(200, map("code", 0, "message", "ok", "data", Json.write(out)));
    }

    /** My friends, PAGE a page from page 0 (MyFriendsRes: data is a list of UserInfo). */
    private Res friendList(Req r) {
        Map<String, Object> me = me(r);
        int page = r.q("page").isEmpty() ? 0 : Integer.parseInt(r.q("page"));
        List<Object> all = new ArrayList<>();
        for (Map<String, Object> u : users.values()) {
            if (u != me && friends(me, u)) {
                Map<String, Object> v = listed(me, u);
                v.put("bj_streaks", streaks(me, u));
                all.add(v);
            }
        }
        int from = Math.min(all.size(), page * PAGE);
        int to = Math.min(all.size(), from + PAGE);
        return new Res(200, map("code", 0, "message", "ok", "data", new ArrayList<>(all.subList(from, to))));
    }

    @SuppressWarnings("unchecked")
    private Res uploadContacts(Req r) {
        Map<String, Object> me = me(r);
        List<String> phones = contacts.computeIfAbsent(name(me), x -> new ArrayList<>());
        collectPhones(r.body, phones, contactNames.computeIfAbsent(name(me), x -> new HashMap<>()));
        int onApp = 0;
        List<Object> found = new ArrayList<>();
        for (String ph : phones) {
            Map<String, Object> u = byPhone(ph);
            if (u != null && u != me) {
                onApp++;
                found.add(view(me, u));
            }
        }
        return new Res(200, map("code", 0, "message", "ok", "count", onApp,
                "data", encode(Json.write(map("count", onApp, "users", found)))));
    }

    /** The phones found anywhere in an upload; a contact's name (UploadContactsReq: name, phone, mcc) is kept by its phone. */
    @SuppressWarnings("unchecked")
    private static void collectPhones(Object v, List<String> out, Map<String, String> names) {
        if (v instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                if (e.getValue() instanceof String && e.getKey().toLowerCase().contains("phone")) {
                    String ph = ((String) e.getValue()).replaceAll("[^0-9]", "");
                    if (!ph.isEmpty() && !out.contains(ph)) {
                        out.add(ph);
                    }
                    if (!ph.isEmpty() && ((Map<String, Object>) v).get("name") instanceof String) {
                        names.put(ph, (String) ((Map<String, Object>) v).get("name"));
                    }
                } else {
                    collectPhones(e.getValue(), out, names);
                }
            }
        } else if (v instanceof List) {
            for (Object o : (List<Object>) v) {
                if (o instanceof String) {
                    String ph = ((String) o).replaceAll("[^0-9]", "");
                    if (!ph.isEmpty() && !out.contains(ph)) {
                        out.add(ph);
                    }
                } else {
                    collectPhones(o, out, names);
                }
            }
        }
    }

    /**
     * Users who are not yet my friends, most mutual friends first (SuggestionFriendBean): type 1
     * with the count of mutual friends (SuggestionAllAdapter), else type 2 with none.
     */
    private Res suggestions(Req r) {
        Map<String, Object> me = me(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : users.values()) {
            if (u != me && !friends(me, u) && !hidden.contains(name(me) + ">" + name(u))) {
                int mutual = 0;
                for (Map<String, Object> f : users.values()) {
                    mutual += f != me && f != u && friends(me, f) && friends(u, f) ? 1 : 0;
                }
                out.add(map("boo_id", u.get("booid"), "type", mutual > 0 ? 1 : 2, "count", mutual));
            }
        }
        out.sort((a, b) -> (Integer) b.get("count") - (Integer) a.get("count"));
        return new Res(200, map("code", 0, "data", map("data", out)));
    }

    private Res boomojiUserInfo(Req r) {
        Map<String, Object> me = me(r);
        Map<String, Object> u = byBooid(!r.b("booid").isEmpty() ? r.b("booid") : r.b("boo_id"));
        if (u == null) {
            throw new Fail(404, 404, "user is no found");
        }
        // ShowRes: {user, moji, star} with code 200; UserInfoManager reads the same data as a FriendInfo.
        Map<String, Object> data = view(me, u);
        Map<String, Object> moji = moji(u);
        moji.put("gender", u.get("sex"));
        data.put("moji", moji);
        data.put("user", map("booid", u.get("booid"), "username", u.get("username"), "nickname", u.get("nickname"),
                "avatar", u.get("avatar"), "sex", u.get("sex")));
        data.put("star", map("ins_url", "", "lens", new ArrayList<>(), "profile_photo", new ArrayList<>()));
        return new Res(200, map("code", 200, "message", "ok", "data", data));
    }

    /**
     * ContactRes: the users among my uploaded contacts, each as {user (with contactname, mcc, phone), moji};
     * contactname is the name my phone book gave that phone when uploaded (the nickname where none was).
     */
    private Res boomojiFriends(Req r) {
        Map<String, Object> me = me(r);
        List<Object> out = new ArrayList<>();
        Map<String, String> names = contactNames.getOrDefault(name(me), Collections.<String, String>emptyMap());
        for (String phone : contacts.getOrDefault(name(me), Collections.<String>emptyList())) {
            Map<String, Object> u = byPhone(phone);
            if (u != null && u != me) {
                out.add(map("user", map("booid", u.get("booid"), "username", u.get("username"), "nickname", u.get("nickname"),
                        "avatar", u.get("avatar"), "contactname", names.getOrDefault(phone, String.valueOf(u.get("nickname"))), "mcc", u.get("mcc"), "phone", u.get("phone"),
                        "sex", u.get("sex")), "moji", moji(u)));
            }
        }
        return new Res(200, map("code", 200, "message", "ok", "data", out));
    }

    /* ---------------------------------- crushes ---------------------------------- */

    /** Crushes one may have at a time. */
    static final int CRUSHES = 3;

    private List<Map<String, Object>> crushesOf(Map<String, Object> u) {
        return crushes.computeIfAbsent(name(u), x -> new ArrayList<>());
    }

    private boolean likes(Map<String, Object> a, Map<String, Object> b) {
        for (Map<String, Object> c : crushesOf(a)) {
            if (String.valueOf(c.get("phone")).equals(String.valueOf(b.get("phone")))) {
                return true;
            }
        }
        return false;
    }

    /** Body {"data": [{mcc, phone}...]}: the phones I like; a crush who likes me back is a match. */
    private Res crushSend(Req r) {
        Map<String, Object> me = me(r);
        List<Map<String, Object>> mine = crushesOf(me);
        List<Object> matched = new ArrayList<>();
        for (Map<String, Object> c : listOf(r.body.get("data"))) {
            String phone = String.valueOf(c.get("phone")).replaceAll("[^0-9]", "");
            boolean had = false;
            for (Map<String, Object> m : mine) {
                had |= phone.equals(m.get("phone"));
            }
            if (had) {
                continue;
            }
            if (mine.size() >= CRUSHES) {
                return new Res(200, map("code", 400, "msg", "no crushes left", "data", map("msg_id", 40000)));
            }
            mine.add(map("mcc", c.get("mcc"), "phone", phone));
            Map<String, Object> u = byPhone(phone);
            if (u != null && likes(u, me)) {
                points.merge(name(me), 1, Integer::sum);
                points.merge(name(u), 1, Integer::sum);
                matched.add(map("avatar", u.get("avatar"), "booid", u.get("booid"), "username", u.get("username"),
                        "nikename", u.get("nickname"), "phone", u.get("phone")));
            }
        }
        return new Res(200, map("code", 200, "msg", "ok", "data", map("left", CRUSHES - mine.size(), "matched", matched)));
    }

    private Res crushCount(Req r) {
        Map<String, Object> me = me(r);
        int liked = 0;
        for (Map<String, Object> u : users.values()) {
            liked += u != me && likes(u, me) ? 1 : 0;
        }
        return new Res(200, map("code", 200, "msg", "ok", "data",
                map("beliked", liked, "left", CRUSHES - crushesOf(me).size(), "likes", crushesOf(me))));
    }

    /** My crushes who like me back: as {user:{phone,mcc}} (matched) or {user, moji} (matched2). */
    private Res crushMatched(Req r, boolean full) {
        Map<String, Object> me = me(r);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : crushesOf(me)) {
            Map<String, Object> u = byPhone(String.valueOf(c.get("phone")));
            if (u != null && likes(u, me)) {
                out.add(full ? map("user", map("booid", u.get("booid"), "nickname", u.get("nickname"), "username", u.get("username"),
                        "phone", u.get("phone")), "moji", moji(u)) : map("user", map("phone", u.get("phone"), "mcc", u.get("mcc"))));
            }
        }
        return new Res(200, map("code", 200, "msg", "ok", "data", full ? map("matched", out) : out));
    }

    /* ---------------------------------- greetings ---------------------------------- */

    private List<Map<String, Object>> myGreetings(Map<String, Object> me) {
        return greetings.computeIfAbsent(name(me), x -> new ArrayList<>());
    }

    private Res greetingCreate(Req r) {
        Map<String, Object> me = me(r);
        Map<String, Object> g = new LinkedHashMap<>(r.body);
        if (g.get("id") == null || String.valueOf(g.get("id")).isEmpty()) {
            g.put("id", UUID.randomUUID().toString().replace("-", ""));
        }
        List<Map<String, Object>> mine = myGreetings(me);
        mine.removeIf(x -> String.valueOf(x.get("id")).equals(String.valueOf(g.get("id"))));
        mine.add(g);
        return new Res(200, map("code", 200, "msg", "ok", "data", g));
    }

    /** Body {"data": [GreetingInfoRequest...]}: each one replaces the stored one of its id. */
    private Res greetingUpdate(Req r) {
        List<Map<String, Object>> mine = myGreetings(me(r));
        for (Map<String, Object> g : listOf(r.body.get("data"))) {
            for (int k = 0; k < mine.size(); k++) {
                if (String.valueOf(mine.get(k).get("id")).equals(String.valueOf(g.get("id")))) {
                    Map<String, Object> merged = new LinkedHashMap<>(mine.get(k));
                    merged.putAll(g);
                    mine.set(k, merged);
                }
            }
        }
        return new Res(200, map("code", 200, "msg", "ok", "data", "ok"));
    }

    private Res greetingDelete(Req r) {
        List<Map<String, Object>> mine = myGreetings(me(r));
        for (Map<String, Object> g : listOf(r.body.get("data"))) {
            mine.removeIf(x -> String.valueOf(x.get("id")).equals(String.valueOf(g.get("id"))));
        }
        return new Res(200, map("code", 200, "msg", "ok", "data", "ok"));
    }

    /* ------------------------------- home visitors ------------------------------- */

    private Res visit(Req r) {
        Map<String, Object> me = me(r);
        Map<String, Object> host = byBooid(r.b("home_booid"));
        if (host == null) {
            throw new Fail(404, 404, "user is no found");
        }
        List<Map<String, Object>> list = visitors.computeIfAbsent(name(host), x -> new ArrayList<>());
        if (host != me) {
            list.add(map("visitor", name(me), "timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
        }
        return new Res(200, map("code", 200, "msg", "ok", "data", map("bj_streaks", streaks(me, host))));
    }

    /** As a sees b: b's visits to a's home ("b visited your home"), and greetings (chat messages of msgT 1001) each sent the other. */
    private Map<String, Object> streaks(Map<String, Object> a, Map<String, Object> b) {
        int home = 0;
        for (Map<String, Object> v : visitors.getOrDefault(name(a), Collections.<Map<String, Object>>emptyList())) {
            home += name(b).equals(v.get("visitor")) ? 1 : 0;
        }
        int greeting = 0;
        String ab = a.get("booid") + ">" + b.get("booid");
        String ba = b.get("booid") + ">" + a.get("booid");
        for (Map<String, Object> m : chat.all()) {
            Object d = m.get("d");
            Object g = d instanceof String && ((String) d).startsWith("{") ? Json.parse((String) d) : d;
            if (g instanceof Map && "1001".equals(String.valueOf(castMap(g).get("msgT")))) {
                String fromTo = castMap(g).get("msgFId") + ">" + castMap(g).get("msgTId");
                greeting += fromTo.equals(ab) || fromTo.equals(ba) ? 1 : 0;
            }
        }
        return map("home", home, "greeting", greeting);
    }

    /** The latest visit of each visitor, newest first, at most limit of them. */
    private Res visitorList(Req r) {
        Map<String, Object> me = me(r);
        Map<String, Object> host = r.b("home_booid").isEmpty() ? me : byBooid(r.b("home_booid"));
        if (host == null) {
            throw new Fail(404, 404, "user is no found");
        }
        int limit = r.b("limit").isEmpty() ? 20 : (int) Double.parseDouble(r.b("limit"));
        List<Map<String, Object>> list = visitors.getOrDefault(name(host), Collections.<Map<String, Object>>emptyList());
        List<Object> out = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (int k = list.size() - 1; k >= 0; k--) {
            Map<String, Object> v = list.get(k);
            Map<String, Object> u = users.get(v.get("visitor"));
            if (u != null && seen.add(name(u))) {
                if (out.size() < limit) {
                    out.add(map("nickname", u.get("nickname"), "username", u.get("username"), "booid", u.get("booid"),
                            "avatar", u.get("avatar"), "timestamp", v.get("timestamp"), "bj_streaks", streaks(host, u)));
                }
            }
        }
        return new Res(200, map("code", 200, "msg", "ok", "data", map("total", seen.size(), "users", out)));
    }

    /* ------------------------------- coins and store ------------------------------- */

    private static long coinsOf(Map<String, Object> u) {
        return ((Number) u.get("coins")).longValue();
    }

    private Res coins(Map<String, Object> u, long added) {
        return new Res(200, map("code", 200, "msg", "ok", "data", map("coins", coinsOf(u), "add", added)));
    }

    /** Once a day: 10 coins. */
    private Res checkin(Req r) {
        Map<String, Object> me = me(r);
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        if (today.equals(me.get("checkin"))) {
            return new Res(200, map("code", 400, "msg", "checked in today", "data", map("coins", coinsOf(me), "add", 0)));
        }
        me.put("checkin", today);
        me.put("coins", coinsOf(me) + 10);
        return coins(me, 10);
    }

    /** The slot machine: one win a day; the wheel's prizes are in data/tiger.json. */
    private Res tigerState(Req r) {
        Map<String, Object> me = me(r);
        return new Res(200, map("code", 200, "msg", "ok", "data", map("already_got_today", today().equals(me.get("tiger")))));
    }

    /** Body {coins, is_double}: a prize of the wheel, doubled when is_double, credited once a day. */
    private Res tigerWin(Req r) {
        Map<String, Object> me = me(r);
        List<Object> prizes = new ArrayList<>();
        Object all = Json.object(readData("tiger")).get("prizes");
        for (Object p : all instanceof List ? (List<?>) all : Collections.emptyList()) {
            prizes.add(String.valueOf(((Number) p).longValue()));
        }
        if (today().equals(me.get("tiger"))) {
            return new Res(200, map("code", 400, "msg", "already got today", "data", map("coins", coinsOf(me))));
        }
        String won = r.b("coins").replaceAll("\\.0$", "");
        // A losing spin sends 0: the day's draw is used and nothing is credited.
        if (!won.equals("0") && !prizes.contains(won)) {
            return new Res(200, map("code", 400, "msg", "no such prize " + won, "data", map("coins", coinsOf(me))));
        }
        me.put("tiger", today());
        me.put("coins", coinsOf(me) + Long.parseLong(won) * ("true".equals(r.b("is_double")) ? 2 : 1));
        return new Res(200, map("code", 200, "msg", "ok", "data", map("coins", coinsOf(me))));
    }

    /**
     * The gift boxes (TreasureBoxModel), their rules in data/giftbox.json: giftbox_1 opens once every
     * every_sec; the others once, when the user has friend_total friends, used the app on days_total
     * days and has an avatar.
     */
    private Map<String, Object> giftboxes(Map<String, Object> me) {
        Map<String, Object> rules = Json.object(readData("giftbox"));
        Map<String, Object> opened = castMap(me.computeIfAbsent("giftboxes", x -> new LinkedHashMap<String, Object>()));
        int friends = 0;
        for (Map<String, Object> u : users.values()) {
            friends += u != me && friends(me, u) ? 1 : 0;
        }
        int days = ((Set<?>) me.get("days")).size();
        boolean active = me.get("moji") instanceof Map && !castMap(me.get("moji")).isEmpty();
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : rules.entrySet()) {
            Map<String, Object> rule = castMap(e.getValue());
            Map<String, Object> box = map("boocoins", rule.get("boocoins"));
            if (rule.containsKey("every_sec")) {
                long at = opened.containsKey(e.getKey()) ? (Long) opened.get(e.getKey()) : 0L;
                long left = Math.max(0, at + ((Number) rule.get("every_sec")).longValue() * 1000 - System.currentTimeMillis()) / 1000;
                box.put("left_sec", left);
                box.put("is_got", left > 0);
            } else {
                int ft = ((Number) rule.get("friend_total")).intValue();
                int dt = ((Number) rule.get("days_total")).intValue();
                box.putAll(map("friend_present", Math.min(friends, ft), "friend_total", ft, "days_present", Math.min(days, dt),
                        "days_total", dt, "is_boo_active", active, "is_got", opened.containsKey(e.getKey())));
            }
            out.put(e.getKey(), box);
        }
        return out;
    }

    /** Opens a box whose conditions are met and that is not got: its coins go to the balance. */
    private Res giftboxOpen(Req r) {
        Map<String, Object> me = me(r);
        Map<String, Object> box = castMap(giftboxes(me).get(r.q("id")));
        boolean ready = box != null && !Boolean.TRUE.equals(box.get("is_got")) && (box.containsKey("left_sec")
                || box.get("friend_present").equals(box.get("friend_total")) && box.get("days_present").equals(box.get("days_total"))
                && Boolean.TRUE.equals(box.get("is_boo_active")));
        if (!ready) {
            return new Res(200, map("code", 400, "msg", "the box can't be opened", "data", map("coins", coinsOf(me))));
        }
        castMap(me.get("giftboxes")).put(r.q("id"), System.currentTimeMillis());
        me.put("coins", coinsOf(me) + ((Number) box.get("boocoins")).longValue());
        return new Res(200, map("code", 200, "msg", "ok", "data", map("coins", coinsOf(me))));
    }

    private static String today() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
    }

    /** Catalogue items (res_name or resName, with pay_info.price) anywhere in a data file, by res_name and by res_name/gender. */
    @SuppressWarnings("unchecked")
    private static void collectPrices(Object v, Map<String, Map<String, Object>> out) {
        if (v instanceof Map) {
            Map<String, Object> m = (Map<String, Object>) v;
            Object res = m.containsKey("res_name") ? m.get("res_name") : m.get("resName");
            if (res != null && m.get("pay_info") instanceof Map) {
                Object price = ((Map<String, Object>) m.get("pay_info")).get("price");
                Map<String, Object> item = map("resName", res, "resType", m.containsKey("u3d_type") ? m.get("u3d_type") : 0,
                        "gender", m.get("gender"), "price", price instanceof Number ? price : 0L);
                out.put(res + "/" + m.get("gender"), item);
                out.put(String.valueOf(res), item);
            }
            for (Object x : m.values()) {
                collectPrices(x, out);
            }
        } else if (v instanceof List) {
            for (Object x : (List<Object>) v) {
                collectPrices(x, out);
            }
        }
    }

    /** Prices come from the catalogues in the data folder; the total is taken from the balance. */
    private Res consume(Req r) {
        Map<String, Object> me = me(r);
        Map<String, Map<String, Object>> prices = new HashMap<>();
        File[] all = dataDir.listFiles((d, n) -> n.endsWith(".json"));
        for (File f : all == null ? new File[0] : all) {
            collectPrices(Json.parse(readData(f.getName().replaceAll("\\.json$", ""))), prices);
        }
        List<Map<String, Object>> bought = purchases.computeIfAbsent(name(me), x -> new ArrayList<>());
        long total = 0;
        List<Map<String, Object>> wanted = new ArrayList<>();
        for (Map<String, Object> p : listOf(r.body.get("products"))) {
            // ProductRequestBean and ProductResponseBean name them res_name and res_type.
            // the item of the buyer's sex where both sexes have the name
            Map<String, Object> item = prices.getOrDefault(p.get("res_name") + "/" + me.get("sex"), prices.get(String.valueOf(p.get("res_name"))));
            if (item == null) {
                return new Res(200, map("code", 404, "msg", "no such item " + p.get("res_name"), "data", map("coins", coinsOf(me))));
            }
            boolean owned = false;
            for (Map<String, Object> b : bought) {
                owned |= b.get("res_name").equals(item.get("resName"));
            }
            if (!owned) {
                total += ((Number) item.get("price")).longValue();
                wanted.add(map("res_name", item.get("resName"), "res_type", p.get("res_type"), "gender", item.get("gender")));
            }
        }
        if (total > coinsOf(me)) {
            return new Res(200, map("code", 402, "msg", "not enough coins", "data", map("coins", coinsOf(me))));
        }
        me.put("coins", coinsOf(me) - total);
        bought.addAll(wanted);
        return new Res(200, map("code", 200, "msg", "ok", "data", map("coins", coinsOf(me))));
    }

    private Res purchaseHistory(Req r) {
        Map<String, Object> me = me(r);
        return new Res(200, map("code", 200, "msg", "ok",
                "data", purchases.getOrDefault(name(me), Collections.<Map<String, Object>>emptyList())));
    }

    /**
     * A payment order is created unpaid; nothing here can pay it (billing answers unpaid). An Alipay
     * order also carries the app-pay order string the caller hands the payment SDK (order_info),
     * naming the order as its out_trade_no.
     */
    private Res payOrder(Req r) {
        Map<String, Object> me = me(r);
        String id = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> order = map("order_id", id, "username", name(me), "goods", r.body, "status", "unpaid");
        orders.put(id, order);
        Map<String, Object> data = map("order_id", id, "status", "unpaid");
        if (r.path.equals("v1/pay/alipay/order")) {
            String biz = Json.write(map("out_trade_no", id, "subject", r.b("goods_id"), "product_code", "QUICK_MSECURITY_PAY"));
            try {
                data.put("order_info", "method=alipay.trade.app.pay&charset=utf-8&version=1.0&biz_content=" + URLEncoder.encode(biz, "UTF-8"));
            } catch (IOException e) {
                throw new Fail(500, 500, String.valueOf(e));
            }
        }
        return new Res(200, map("code", 200, "msg", "ok", "data", data));
    }

    private Res payState(Req r) {
        me(r);
        Map<String, Object> order = orders.get(r.q("order_id"));
        if (order == null) {
            return new Res(200, map("code", 404, "msg", "no such order"));
        }
        return new Res(200, map("code", 200, "msg", "ok", "data", map("order_id", order.get("order_id"), "status", order.get("status"))));
    }

    private Res payVerify(Req r) {
        Map<String, Object> me = me(r);
        return new Res(200, map("code", 402, "msg", "unpaid", "data", map("coins", coinsOf(me))));
    }

    /* ---------------------------- offline chat history ---------------------------- */

    /**
     * A chat message is mine to fetch when its room (channel) names my booid and someone else
     * sent it (the chat client's uuid is its user's booid) and I have not acknowledged it.
     */
    private List<Map<String, Object>> unread(Map<String, Object> me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : chat.all()) {
            String sender = String.valueOf(m.get("i"));
            if (String.valueOf(m.get("c")).contains(String.valueOf(me.get("booid"))) && !String.valueOf(me.get("booid")).equals(sender)
                    && !acked.contains(name(me) + " " + m.get("tt"))) {
                out.add(m);
            }
        }
        return out;
    }

    private Res offlineState(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : unread(me(r))) {
            out.add(map("msg_id", String.valueOf(m.get("tt")), "room_id", m.get("c"),
                    "created_at", String.valueOf((Long) m.get("tt") / 10000000)));
        }
        return new Res(200, map("code", 0, "message", "ok", "data", out));
    }

    /** Body {"msg_ids": [{msg_id: room_id}...]}; each message's payload as JSON text. */
    private Res offlineFetch(Req r) {
        Map<String, Object> me = me(r);
        Set<String> ids = new LinkedHashSet<>();
        for (Map<String, Object> one : listOf(r.body.get("msg_ids"))) {
            ids.addAll(one.keySet());
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : chat.all()) {
            // acknowledged or not: the app acknowledges the batch while its fetch is on the way
            if (ids.contains(String.valueOf(m.get("tt"))) && String.valueOf(m.get("c")).contains(String.valueOf(me.get("booid")))) {
                Object d = m.get("d");
                out.add(map("msg_id", String.valueOf(m.get("tt")), "room_id", m.get("c"),
                        "message", d instanceof String ? d : Json.write(d)));
            }
        }
        return new Res(200, map("code", 0, "message", "ok", "data", out));
    }

    private void offlineAck(Map<String, Object> me, String msgId) {
        acked.add(name(me) + " " + msgId);
    }

    /** Single ack: msg_id is the id inside the message (BoomojiMessage.getId) or its timetoken. */
    private void offlineAckOne(Map<String, Object> me, String msgId) {
        for (Map<String, Object> m : chat.all()) {
            Object d = m.get("d");
            Object inner = d instanceof Map ? d : d instanceof String && ((String) d).startsWith("{") ? Json.parse((String) d) : null;
            if (msgId.equals(String.valueOf(m.get("tt"))) || inner instanceof Map && msgId.equals(String.valueOf(castMap(inner).get("id")))) {
                offlineAck(me, String.valueOf(m.get("tt")));
            }
        }
    }

    /**
     * Why a message to a friend failed (ChatHistoryUtil.getAuthImError, which looks for a code in
     * the text): 1001 the sender is not signed in, 2001 the receiver is unknown or not a friend.
     */
    private Res imPermission(Req r, Map<String, Object> friend) {
        String name = r.token == null ? null : tokens.get(r.token);
        if (name == null) {
            return new Res(200, map("code", 1001, "message", "unauthorized"));
        }
        if (friend == null || !friends(users.get(name), friend)) {
            return new Res(200, map("code", 2001, "message", "not friends"));
        }
        return new Res(200, map("code", 0, "message", "ok"));
    }

    private Res offlineAckAll(Req r) {
        Map<String, Object> me = me(r);
        for (Map<String, Object> m : unread(me)) {
            offlineAck(me, String.valueOf(m.get("tt")));
        }
        return new Res(200, map("code", 0, "data", "ok"));
    }

    /* -------------------------------- photo booth -------------------------------- */

    /** My own pictures, or those of me and a friend (the same for both of us). */
    private List<String> booth(Map<String, Object> me, String friendBooid) {
        String mine = String.valueOf(me.get("booid"));
        String key = friendBooid.isEmpty() ? mine
                : (mine.compareTo(friendBooid) < 0 ? mine + "+" + friendBooid : friendBooid + "+" + mine);
        return booths.computeIfAbsent(key, x -> new ArrayList<>());
    }

    /** {"data": {"code": 200, "data": [key...]}} as PhotoBoothPressenter reads it. */
    private Res boothList(Map<String, Object> me, String friendBooid) {
        return new Res(200, map("code", 200, "data", map("code", 200, "data", booth(me, friendBooid))));
    }

    private Res boothSave(Map<String, Object> me, String friendBooid, String key, boolean add) {
        List<String> keys = booth(me, friendBooid);
        keys.remove(key);
        if (add && !key.isEmpty()) {
            keys.add(key);
        }
        return boothList(me, friendBooid);
    }

    /* ---------------------------------- stickers ---------------------------------- */

    /** A sex of 0 or 3 (both, as StoreStickerDelegate asks) or none takes every item; otherwise that sex and 0. */
    private static boolean forSex(Map<String, Object> item, String sex) {
        Object s = item.get("sex");
        return sex.isEmpty() || sex.equals("0") || sex.equals("3") || s == null || String.valueOf(s).equals("0") || String.valueOf(s).equals(sex);
    }

    /**
     * A typed catalogue, data/stickers.json or data/lens.json: {"res_version", "types": [TypeModel...],
     * "items": [item with its "type"...]}.
     */
    private Res stickerTypes(Req r, String file) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : listOf(Json.object(readData(file)).get("types"))) {
            if (forSex(t, r.q("sex"))) {
                out.add(t);
            }
        }
        return new Res(200, map("code", 200, "msg", "ok", "data", map("info", out)));
    }

    /** The stickers of the asked types (a comma list), grouped by type in that order. */
    private Res stickers(Req r, String file) {
        List<Map<String, Object>> all = listOf(Json.object(readData(file)).get("items"));
        List<Object> out = new ArrayList<>();
        for (String type : r.q("type").split(",")) {
            List<Object> info = new ArrayList<>();
            for (Map<String, Object> st : all) {
                if (type.trim().equals(String.valueOf(st.get("type"))) && forSex(st, r.q("sex"))) {
                    info.add(st);
                }
            }
            if (!type.trim().isEmpty()) {
                out.add(map("type", type.trim(), "info", info));
            }
        }
        return new Res(200, map("code", 200, "msg", "ok", "data", out));
    }

    /** PhototBoothDelegate asks type 101, the whole system catalogue: every type group of data/photo_booth_sys.json. */
    private Res boothSys(Req r) {
        List<String> types = new ArrayList<>();
        for (Map<String, Object> t : listOf(Json.object(readData("photo_booth_sys")).get("types"))) {
            types.add(String.valueOf(t.get("type")));
        }
        r.query.put("type", Collections.singletonList(String.join(",", types)));
        return stickers(r, "photo_booth_sys");
    }

    /* ---------------------------------- uploads ---------------------------------- */

    /** Keeps the bytes as a file served under files/ (its name a new id and the suffix); returns its URL. */
    private String serve(byte[] bytes, String suffix) {
        String id = UUID.randomUUID().toString().replace("-", "") + suffix;
        files.put(id, bytes);
        return baseUrl() + "files/" + id;
    }

    private Res upload(Req r) {
        Map<String, Object> me = me(r);
        String url = serve(filePart(r), "");
        if (r.path.equals("upload/avatar")) {
            me.put("avatar", url);
        }
        return new Res(200, map("code", 0, "message", "ok",
                "data", map("url", url, "avatarUrl", url, "fileUrl", url, "videoUrl", url)));
    }

    /** The bytes of the multipart part that carries a filename (UploadUtil's "file"), or the whole body. */
    private static byte[] filePart(Req r) {
        int b = r.contentType.indexOf("boundary=");
        if (b < 0) {
            return r.bytes;
        }
        byte[] boundary = ("--" + r.contentType.substring(b + 9).replace("\"", "").trim()).getBytes(UTF_8);
        String text = new String(r.bytes, Charset.forName("ISO-8859-1"));
        String sep = new String(boundary, Charset.forName("ISO-8859-1"));
        for (String part : text.split(java.util.regex.Pattern.quote(sep))) {
            int head = part.indexOf("\r\n\r\n");
            if (head > 0 && part.substring(0, head).contains("filename=")) {
                String body = part.substring(head + 4);
                if (body.endsWith("\r\n")) {
                    body = body.substring(0, body.length() - 2);
                }
                return body.getBytes(Charset.forName("ISO-8859-1"));
            }
        }
        return r.bytes;
    }

    /* -------------------------------- catalogues -------------------------------- */

    /**
     * Catalogue paths are answered from the data folder: "a/b/c" is data/a_b_c.json (or the
     * nearest shorter prefix), served as it stands.
     */
    private Res catalogue(Req r) {
        String p = r.path;
        if (p.endsWith("_version_check")) {
            // x_version_check compares the caller's res_version with that of the x_info catalogue.
            String info = readData(p.replace('/', '_').replaceAll("_version_check$", "_info"));
            if (info.isEmpty()) {
                info = readData(p.replaceAll("^.*get_|_version_check$", ""));
            }
            return version(r, info);
        }
        while (!p.isEmpty()) {
            String text = readData(p.replace('/', '_'));
            if (!text.isEmpty()) {
                return new Res(200, text.getBytes(UTF_8), "application/json; charset=utf-8");
            }
            int slash = p.lastIndexOf('/');
            p = slash < 0 ? "" : p.substring(0, slash);
        }
        throw new Fail(404, 404, "not found: " + r.path);
    }

    /** The caller's res_version against that of a catalogue's text: {res_version, is_change}. */
    private static Res version(Req r, String info) {
        if (info.isEmpty()) {
            throw new Fail(404, 404, "not found: " + r.path);
        }
        Object v = Json.object(info).get("res_version");
        long latest = v instanceof Number ? ((Number) v).longValue() : 0;
        long have = r.q("res_version").isEmpty() ? 0 : Long.parseLong(r.q("res_version"));
        return new Res(200, map("code", 200, "msg", "ok",
                "data", map("res_version", latest, "is_change", have < latest ? 1 : 0)));
    }

    /** The catalogues' camelCase names and the names the character sync reads them by. */
    static final String[][] CHARACTER_KEYS = {{"u3dType", "u3d_type"}, {"normalUrl", "normal_icon"}, {"pressedUrl", "pressed_icon"},
            {"categoryType", "category_type"}, {"productType", "is_product"}, {"extraInfo", "extra_info"}, {"iconUrl", "icon_url"}};

    /**
     * get_body_info and get_suit_info: the catalogue's types, subtypes and items under the names the
     * sync reads (UserInfoPresenter.getCharacter and getStore: CharacterResponseData,
     * CharacterSubtypeItem), with an empty colour list ("hsb", which the sync walks) where an entry has none.
     */
    private Res bodyInfo(Req r) {
        Map<String, Object> all = Json.object(readData(r.path.replace('/', '_')));
        if (all.isEmpty()) {
            throw new Fail(404, 404, "not found: " + r.path);
        }
        for (Map<String, Object> type : listOf(all.get("data"))) {
            characterKeys(type);
            for (Map<String, Object> sub : listOf(type.get("subtype"))) {
                characterKeys(sub);
                sub.putIfAbsent("hsb", new ArrayList<>());
                for (Map<String, Object> item : listOf(sub.get("info"))) {
                    characterKeys(item);
                    item.putIfAbsent("hsb", new ArrayList<>());
                }
            }
        }
        return new Res(200, all);
    }

    private static void characterKeys(Map<String, Object> m) {
        for (String[] k : CHARACTER_KEYS) {
            if (m.containsKey(k[0]) && !m.containsKey(k[1])) {
                m.put(k[1], m.remove(k[0]));
            }
        }
    }

    /**
     * v2/app/upgrade?platform=&package=: the newest release for them of those published
     * (UpadaModel: version, link, title, btitle, content, must, upgrade), version "" when none.
     */
    private Res upgrade(Req r) {
        Map<String, Object> newest = map("version", "", "must", false, "upgrade", false);
        for (Map<String, Object> rel : releases) {
            if (r.q("platform").equals(rel.get("platform")) && r.q("package").equals(rel.get("package"))
                    && String.valueOf(rel.get("version")).compareTo(String.valueOf(newest.get("version"))) > 0) {
                newest = rel;
            }
        }
        return new Res(200, map("code", 200, "msg", "ok", "data", newest));
    }

    /** One game of the games catalogue by its game_id, as a one-item list (GameTabService.getGameData). */
    private Res game(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : listOf(Json.object(readData("v1_get_boomoji_games")).get("data"))) {
            if (String.valueOf(g.get("game_id")).equals(r.q("game_id"))) {
                out.add(g);
            }
        }
        return new Res(200, map("code", 200, "msg", "ok", "data", out));
    }

    /* ---------------------------------- helpers ---------------------------------- */

    private static Res ok() {
        return new Res(200, map("code", 0, "message", "ok"));
    }

    /** {"code":0,"message":"ok","data": AES(json)} */
    private static Res encrypted(Object json) {
        return new Res(200, map("code", 0, "message", "ok", "data", encode(Json.write(json))));
    }

    /** {"code":0,"message":"ok","data": "json text"} for callers that parse data without decoding. */
    private static Res plainData(Object json) {
        return new Res(200, map("code", 0, "message", "ok", "data", Json.write(json)));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k + 1 < kv.length; k += 2) {
            m.put(String.valueOf(kv[k]), kv[k + 1]);
        }
        return m;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> listOf(Object o) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (o instanceof List) {
            for (Object x : (List<Object>) o) {
                if (x instanceof Map) {
                    out.add((Map<String, Object>) x);
                }
            }
        }
        return out;
    }

    /** A data file's text, or "" when there is none; its files' host (FILE_HOST) is this server. */
    private String readData(String name) {
        File f = new File(dataDir, name + ".json");
        try {
            return f.isFile() ? new String(Files.readAllBytes(f.toPath()), UTF_8).replace(FILE_HOST, baseUrl()) : "";
        } catch (IOException e) {
            throw new Fail(500, 500, String.valueOf(e));
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object o) {
        return (Map<String, Object>) o;
    }
}
