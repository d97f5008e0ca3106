/*
 * Part of the replacement server that stands in for the app's own API server (see ApiServer):
 * the answers to the paths of the Retrofit interfaces in cn.brasatra.app.api, computed from the
 * seed data (seed.json on the class path) and from what clients sent before. Everything clients
 * change (sessions, favourites, play records, leave messages and likes, profiles, uploads, read
 * notices, taste tags, SMS codes) lives in memory until reset().
 */
package stubs.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Answers each API path from a seed document kept as nested maps and lists, and adds to or changes
 * those lists in memory as clients call. call() finds the signed-in user through the sid parameter
 * and sessions, sends the request through answer(), and wraps the result in a code/message/result
 * envelope. A Fail or IllegalArgumentException becomes code "1", and a path answer() does not know
 * gives null. The public methods are synchronized on the instance, so the shared db and uploaded
 * files change one call at a time. On reset, each seed row with a "days" value gets a create_time
 * that many days before the reset.
 */
final class Api {

    /** A request the server turns down: code "1" and this message. */
    static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    private static final String[] RATES = {"f10", "f20", "f30", "f40", "f50"};
    private static final String[] PROFILE = {"avatar", "nickname", "gender", "livingplace", "hometown",
            "profession", "stature", "instruction", "backgroud"};
    private static final long DAY = 86400;

    private final String base;
    private final Random random = new Random();
    private final Map<String, byte[]> files = new HashMap<>();
    private Map<String, Object> db;

    Api(String base) {
        this.base = base;
        reset();
    }

    /** Reloads the seed and forgets everything clients changed. */
    synchronized void reset() {
        try (InputStream in = Api.class.getResourceAsStream("/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json is not on the class path");
            }
            db = map(Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        files.clear();
        long now = now();
        for (Object value : db.values()) {
            if (value instanceof List) {
                for (Object item : (List<?>) value) {
                    if (item instanceof Map && ((Map<?, ?>) item).containsKey("days")) {
                        Map<String, Object> m = map(item);
                        m.put("create_time", str(now - (long) (Double.parseDouble(s(m, "days")) * DAY)));
                    }
                }
            }
        }
    }

    /** The envelope for a call, as JSON, or null when no such path exists. */
    synchronized String call(String path, Map<String, String> p) {
        Map<String, Object> reply = obj("code", "0", "message", "ok", "result", null);
        try {
            Object result = answer(path, p, session(p.get("sid")));
            if (result == NO_PATH) {
                return null;
            }
            reply.put("result", result);
        } catch (Fail | IllegalArgumentException e) {
            reply.put("code", "1");
            reply.put("message", e instanceof Fail ? e.getMessage() : "参数错误");
        }
        return Json.write(reply);
    }

    private static final Object NO_PATH = new Object();

    private Object answer(String path, Map<String, String> p, Map<String, Object> me) {
        switch (path) {
            // start-up
            case "/Device/register":
                items("devices").add(obj("wid", p.get("wid"), "version", p.get("version"), "create_time", str(now())));
                return null;
            case "/Device/active": {
                Map<String, Object> v = map(db.get("version"));
                boolean newer = digits(s(v, "version")) > digits(p.get("version"));
                return obj("version", newer ? obj("id", s(v, "id"), "version", s(v, "version"), "file", url(s(v, "file")),
                        "description", s(v, "description"), "is_force", s(v, "is_force")) : null);
            }
            // home tabs
            case "/firstLooking/recommend": {
                int cursor = num(p.get("id"));
                boolean more = "2".equals(p.get("type"));
                List<Map<String, Object>> feed = new ArrayList<>(items("videos"));
                feed.sort(Comparator.comparingInt((Map<String, Object> v) -> num(s(v, "rim"))).reversed());
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> v : feed) {
                    int rim = num(s(v, "rim"));
                    if (list.size() < size(p, 10) && rim > 0 && (more ? rim < cursor : rim > cursor)) {
                        String id = s(v, "id");
                        list.add(obj("id", id, "rim_id", s(v, "rim"), "title", s(v, "title"), "image", img("cover", "v" + id),
                                "duration", s(v, "duration"), "is_favourite", has(me, "video", id) ? 1 : 0,
                                "video", obj("playUrlSd", movie(id, "f20"), "playUrlHd", movie(id, "f30"),
                                        "playUrlFullHd", movie(id, "f40"), "playUrlUltraHd", movie(id, "f50"))));
                    }
                }
                List<Object> banners = new ArrayList<>();
                for (Map<String, Object> b : items("banners")) {
                    banners.add(obj("id", s(b, "id"), "title", s(b, "title"), "image", img("banner", "b" + s(b, "id")), "link", url(s(b, "link"))));
                }
                String news = list.isEmpty() ? "暂时没有新的推荐" : "为你推荐了" + list.size() + "个视频";
                return obj("banner", banners, "video", obj("new_document", news, "count", str(list.size()), "list", list));
            }
            case "/firstLooking/finding": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> d : items("discover")) {
                    List<Object> entries = new ArrayList<>();
                    for (Object id : list(d.get("items"))) {
                        Map<String, Object> entry = discoverEntry(s(d, "type"), String.valueOf(id));
                        if (entry != null) {
                            entries.add(entry);
                        }
                    }
                    if (!entries.isEmpty()) {
                        list.add(obj("type", s(d, "type"), "is_title", s(d, "is_title"), "title", s(d, "title"),
                                "action_type", s(d, "action_type"), "list", entries));
                    }
                }
                return paged(list, p, 10);
            }
            case "/firstLooking/skill": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> t : items("tips")) {
                    List<Object> videos = videos(list(t.get("videos")), me);
                    list.add(obj("id", s(t, "id"), "title", s(t, "title"), "image", img("tip", "t" + s(t, "id")),
                            "video", obj("count", str(videos.size()), "list", videos)));
                }
                return paged(list, p, 10);
            }
            case "/recommend/newMore":
                return paged(videos(list(need("topics", p.get("id"), "专题").get("videos")), me), p, 10);
            case "/recommend/adReport": {
                Map<String, Object> ad = need("ads", p.get("id"), "广告");
                if ("1".equals(p.get("state"))) {
                    ad.put("hidden", "1");
                } else {
                    ad.put("clicks", str(num(s(ad, "clicks")) + 1));
                }
                return null;
            }
            // videos
            case "/video/category": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> c : items("categories")) {
                    list.add(category(c));
                }
                return paged(list, p, 10);
            }
            case "/video/recommend": {
                List<Object> list = new ArrayList<>();
                String category = p.getOrDefault("category_id", "");
                for (Map<String, Object> v : items("videos")) {
                    if (category.isEmpty() || category.equals(s(v, "category"))) {
                        list.add(video(v, me, null));
                    }
                }
                return paged(list, p, 10);
            }
            case "/video/detail":
                return video(need("videos", p.get("id"), "视频"), me, p.get("rate"));
            case "/video/relation": {
                Map<String, Object> v = need("videos", p.get("id"), "视频");
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> o : items("videos")) {
                    boolean sameTag = false;
                    for (String tag : s(v, "tags").split(",")) {
                        sameTag |= Arrays.asList(s(o, "tags").split(",")).contains(tag);
                    }
                    if (o != v && (sameTag || s(o, "category").equals(s(v, "category")))) {
                        list.add(video(o, me, p.get("rate")));
                    }
                }
                return list;
            }
            case "/video/coll": {
                Map<String, Object> v = need("videos", p.get("vid"), "视频");
                return obj("ingredient", ingredients(v), "step", steps(v));
            }
            case "/video/expression": {
                String id = s(need("videos", p.get("vid"), "视频"), "id");
                List<Object> list = new ArrayList<>();
                for (int emoji = 1; emoji <= 4; emoji++) {
                    int view = 0;
                    List<Object> users = new ArrayList<>();
                    for (Map<String, Object> r : items("reactions")) {
                        if (s(r, "video").equals(id) && s(r, "emoji").equals(str(emoji))) {
                            view++;
                            Map<String, Object> u = findBy("users", "uid", s(r, "uid"));
                            if (u != null) {
                                users.add(user(u));
                            }
                        }
                    }
                    list.add(obj("emoji", str(emoji), "view", view, "user", obj("count", str(users.size()), "list", users)));
                }
                return list;
            }
            case "/video/emoji": {
                String id = s(need("videos", p.get("id"), "视频"), "id");
                if (num(p.get("emoji")) < 1 || num(p.get("emoji")) > 4) {
                    throw new Fail("表情不存在");
                }
                if (me != null) {
                    items("reactions").removeIf(r -> s(r, "video").equals(id) && s(r, "uid").equals(s(me, "uid")));
                }
                items("reactions").add(obj("uid", me == null ? "" : s(me, "uid"), "video", id, "emoji", p.get("emoji")));
                return null;
            }
            case "/Broadcast/create": {
                String id = s(need("videos", p.get("video_id"), "视频"), "id");
                String uid = me == null ? "" : s(me, "uid");
                Map<String, Object> record = null;
                for (Map<String, Object> r : items("records")) {
                    if (!uid.isEmpty() && s(r, "uid").equals(uid) && s(r, "kind").equals("1") && s(r, "cid").equals(id)) {
                        record = r;
                    }
                }
                if (record == null) {
                    record = obj("id", nextId("records", "id"), "uid", uid, "kind", "1", "type", "video", "cid", id);
                    items("records").add(record);
                }
                record.put("view_time", p.get("view_time"));
                record.put("view_percent", p.get("view_percent"));
                record.put("create_time", str(now()));
                return null;
            }
            // favourites
            case "/favourite/create":
            case "/favourite/cancel": {
                String uid = s(login(me), "uid");
                String type = p.get("type");
                String id = s(target(type, p.get("foreign_id")), "id");
                boolean had = items("favourites").removeIf(f -> s(f, "uid").equals(uid) && s(f, "type").equals(type) && s(f, "cid").equals(id));
                if (path.endsWith("create")) {
                    items("favourites").add(obj("id", nextId("favourites", "id"), "uid", uid, "type", type, "cid", id, "create_time", str(now())));
                } else if (!had) {
                    throw new Fail("还没有收藏");
                }
                return null;
            }
            case "/share/create": {
                String type = p.get("type");
                String id = s(target(type, p.containsKey("foreign_id") ? p.get("foreign_id") : p.get("id")), "id");
                items("records").add(obj("id", nextId("records", "id"), "uid", s(login(me), "uid"), "kind", "2", "type", type,
                        "cid", id, "create_time", str(now())));
                return null;
            }
            // leave messages
            case "/leave/index": {
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> m : items("messages")) {
                    if (s(m, "type").equals(p.get("type")) && s(m, "cid").equals(p.get("cid"))) {
                        found.add(m);
                    }
                }
                found.sort(Comparator.comparingLong((Map<String, Object> m) -> Long.parseLong(s(m, "create_time")))
                        .thenComparingInt(m -> num(s(m, "id"))).reversed());
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> m : found) {
                    list.add(message(m, me));
                }
                return paged(list, p, 5);
            }
            case "/leave/add": {
                String uid = s(login(me), "uid");
                String type = p.get("type");
                String id = s(target("1".equals(type) ? "video" : "2".equals(type) ? "ask" : "", p.get("cid")), "id");
                String content = p.getOrDefault("content", "");
                if (new String(Base64.getMimeDecoder().decode(content), StandardCharsets.UTF_8).trim().isEmpty()) {
                    throw new Fail("留言不能为空");
                }
                items("messages").add(obj("id", nextId("messages", "id"), "type", type, "cid", id, "uid", uid,
                        "key", "k" + Integer.toHexString(random.nextInt(0xfffff) + 0x100000), "create_time", str(now()), "content", content));
                return null;
            }
            case "/leave/up": {
                String uid = s(login(me), "uid");
                Map<String, Object> m = need("messages", p.get("lid"), "留言");
                if (!s(m, "key").equals(p.get("key"))) {
                    throw new Fail("留言不存在");
                }
                for (Map<String, Object> like : items("likes")) {
                    if (s(like, "uid").equals(uid) && s(like, "lid").equals(s(m, "id"))) {
                        throw new Fail("已经赞过了");
                    }
                }
                items("likes").add(obj("uid", uid, "lid", s(m, "id")));
                return null;
            }
            // accounts
            case "/user/mobileisExists":
                if (findBy("users", "mobile", p.get("mobile")) != null) {
                    throw new Fail("该手机号已注册");
                }
                return null;
            case "/user/sendSmsCode": {
                String mobile = p.getOrDefault("mobile", "");
                if (!mobile.matches("1\\d{10}")) {
                    throw new Fail("手机号格式不正确");
                }
                items("sms").removeIf(c -> s(c, "mobile").equals(mobile));
                // The six-digit code is only stored here, and it replaces any earlier code for the
                // same mobile. Nothing is sent to the phone: tests read the code through
                // /test/smsCode, and register or forgot checks it against this stored row.
                items("sms").add(obj("mobile", mobile, "code", String.format("%06d", random.nextInt(1000000)), "type", p.get("type")));
                return null;
            }
            case "/user/register":
            case "/user/forgot": {
                String mobile = p.get("mobile");
                Map<String, Object> sms = findBy("sms", "mobile", mobile);
                if (sms == null || !s(sms, "code").equals(p.get("code"))) {
                    throw new Fail("验证码错误");
                }
                if (p.getOrDefault("password", "").isEmpty()) {
                    throw new Fail("密码不能为空");
                }
                Map<String, Object> u = findBy("users", "mobile", mobile);
                if (path.endsWith("register")) {
                    if (u != null) {
                        throw new Fail("该手机号已注册");
                    }
                    String uid = nextId("users", "uid");
                    u = obj("uid", uid, "mobile", mobile, "nickname", "用户" + mobile.substring(mobile.length() - 4), "gender", "0",
                            "avatar", "/img/avatar/u" + uid + ".png", "backgroud", "/img/background/u" + uid + ".png");
                    items("users").add(u);
                } else if (u == null) {
                    throw new Fail("该手机号未注册");
                }
                u.put("password", p.get("password"));
                items("sms").remove(sms);
                return null;
            }
            case "/user/login": {
                Map<String, Object> u = findBy("users", "mobile", p.get("mobile"));
                if (u == null || !s(u, "password").equals(p.get("password"))) {
                    throw new Fail("手机号或密码错误");
                }
                return signIn(u);
            }
            case "/user/simpleLoginBySocial": {
                String social = p.get("platform") + ":" + p.get("user_id");
                Map<String, Object> u = findBy("users", "social", social);
                if (u == null) {
                    String uid = nextId("users", "uid");
                    String avatar = p.getOrDefault("avatar", "");
                    u = obj("uid", uid, "social", social, "nickname", p.getOrDefault("nickname", "用户" + uid), "gender", p.getOrDefault("gender", "0"),
                            "avatar", avatar.isEmpty() ? "/img/avatar/u" + uid + ".png" : avatar, "backgroud", "/img/background/u" + uid + ".png",
                            "wid", p.getOrDefault("wid", ""));
                    items("users").add(u);
                }
                return signIn(u);
            }
            case "/user/getInfo":
                return user(login(me));
            case "/user/logout":
                items("sessions").removeIf(x -> s(x, "sid").equals(p.get("sid")));
                return null;
            case "/user/update": {
                Map<String, Object> u = login(me);
                for (String key : PROFILE) {
                    if (p.containsKey(key)) {
                        u.put(key, p.get(key));
                    }
                }
                return null;
            }
            case "/user/bsIndex": {
                String uid = s(login(me), "uid");
                boolean history = "2".equals(p.get("type"));
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> r : items(history ? "records" : "favourites")) {
                    if (s(r, "uid").equals(uid)) {
                        found.add(r);
                    }
                }
                found.sort(Comparator.comparingLong((Map<String, Object> r) -> Long.parseLong(s(r, "create_time"))).reversed());
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> r : found) {
                    boolean ask = "ask".equals(s(r, "type"));
                    Map<String, Object> t = find(ask ? "asks" : "videos", s(r, "cid"));
                    if (t != null) {
                        String id = s(t, "id");
                        list.add(obj("id", s(r, "id"), "cid", id, "image", img(ask ? "ask" : "cover", (ask ? "a" : "v") + id),
                                "title", s(t, "title"), "view", ask ? s(t, "view") : plays(t), "play", str(fans(s(r, "type"), id).size()),
                                "content", ask ? s(t, "content") : s(t, "description"), "bs_type", history ? s(r, "kind") : "",
                                "video_type", ask ? "2" : "1", "create_time", s(r, "create_time"), "video", ask ? id : "0"));
                    }
                }
                return paged(list, p, 10);
            }
            case "/user/bsDelete": {
                String uid = s(login(me), "uid");
                if ("1".equals(p.get("type"))) {
                    Map<String, Object> ids = map(Json.parse(new String(Base64.getMimeDecoder().decode(p.getOrDefault("id", "")), StandardCharsets.UTF_8)));
                    Set<String> plays = strings(ids.get("broadcast"));
                    Set<String> shares = strings(ids.get("share"));
                    items("records").removeIf(r -> s(r, "uid").equals(uid)
                            && (s(r, "kind").equals("1") ? plays : shares).contains(s(r, "id")));
                } else {
                    long time = Long.parseLong(p.getOrDefault("time", "0"));
                    String type = p.get("type");
                    items("records").removeIf(r -> {
                        long age = time - Long.parseLong(s(r, "create_time"));
                        String bucket = age < 7 * DAY ? "2" : age < 30 * DAY ? "3" : "4";
                        return s(r, "uid").equals(uid) && bucket.equals(type);
                    });
                }
                return null;
            }
            // notices
            case "/notice/index": {
                String uid = s(login(me), "uid");
                List<Object> groups = new ArrayList<>();
                for (Map<String, Object> g : items("notice_groups")) {
                    List<Map<String, Object>> found = new ArrayList<>();
                    for (Map<String, Object> n : items("notices")) {
                        if (s(n, "group").equals(s(g, "id")) && (s(n, "uid").isEmpty() || s(n, "uid").equals(uid))) {
                            found.add(n);
                        }
                    }
                    found.sort(Comparator.comparingLong((Map<String, Object> n) -> Long.parseLong(s(n, "create_time"))).reversed());
                    List<Object> list = new ArrayList<>();
                    int unread = 0;
                    for (Map<String, Object> n : found) {
                        boolean read = read(uid, s(n, "id"));
                        unread += read ? 0 : 1;
                        list.add(obj("id", s(n, "id"), "status", read ? "1" : "0",
                                "time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(s(n, "create_time")) * 1000)),
                                "desc", s(n, "desc"), "link", url(s(n, "link")), "utype", s(g, "id")));
                    }
                    groups.add(obj("title", s(g, "title"), "count", str(list.size()), "list", list, "update", unread > 0, "updateNum", unread));
                }
                return groups;
            }
            case "/notice/read": {
                String uid = s(login(me), "uid");
                String id = s(need("notices", p.get("id"), "通知"), "id");
                if (!read(uid, id)) {
                    items("reads").add(obj("uid", uid, "id", id));
                }
                return null;
            }
            case "/notice/readAll": {
                String uid = s(login(me), "uid");
                for (Map<String, Object> n : items("notices")) {
                    if ((s(n, "uid").isEmpty() || s(n, "uid").equals(uid)) && !read(uid, s(n, "id"))) {
                        items("reads").add(obj("uid", uid, "id", s(n, "id")));
                    }
                }
                return null;
            }
            // search
            case "/tag/squery": {
                String tag = p.getOrDefault("tag", "").trim();
                if (!tag.isEmpty()) {
                    Map<String, Object> word = findBy("hotwords", "name", tag);
                    if (word == null) {
                        items("hotwords").add(word = obj("name", tag, "weight", "0"));
                    }
                    word.put("weight", str(num(s(word, "weight")) + 1));
                }
                List<Object> asks = new ArrayList<>();
                for (Map<String, Object> a : items("asks")) {
                    if (matches(tag, a, "title", "content")) {
                        asks.add(ask(a, me, false));
                    }
                }
                List<Object> videos = new ArrayList<>();
                for (Map<String, Object> v : items("videos")) {
                    if (matches(tag, v, "title", "description")) {
                        videos.add(video(v, me, null));
                    }
                }
                Map<String, Object> result = obj("asks", paged(asks, p, 10), "videos", paged(videos, p, 10));
                if (p.containsKey("type")) {
                    result.put("tag", tag);
                    result.put("type", p.get("type"));
                }
                return result;
            }
            case "/tag/label": {
                List<Map<String, Object>> words = new ArrayList<>(items("hotwords"));
                words.sort(Comparator.comparingInt((Map<String, Object> w) -> num(s(w, "weight"))).reversed());
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> w : words.subList(0, Math.min(8, words.size()))) {
                    list.add(obj("name", s(w, "name")));
                }
                return list;
            }
            // taste tags
            case "/self/index": {
                Set<String> picked = picks(me);
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> base : items("tastes")) {
                    List<Object> tags = new ArrayList<>();
                    for (Object row : list(base.get("tags"))) {
                        String id = String.valueOf(list(row).get(0));
                        tags.add(obj("id", id, "title", list(row).get(1), "selected", picked.contains(id)));
                    }
                    list.add(obj("id", s(base, "id"), "base", s(base, "base"), "tags", tags));
                }
                return list;
            }
            case "/self/save": {
                String uid = s(login(me), "uid");
                Set<String> wanted = new HashSet<>(Arrays.asList(p.getOrDefault("tag_ids", "").split("[,;]")));
                List<Object> tags = new ArrayList<>();
                for (Map<String, Object> base : items("tastes")) {
                    for (Object row : list(base.get("tags"))) {
                        if (wanted.contains(String.valueOf(list(row).get(0)))) {
                            tags.add(list(row).get(0));
                        }
                    }
                }
                items("picks").removeIf(x -> s(x, "uid").equals(uid));
                items("picks").add(obj("uid", uid, "tags", tags));
                return null;
            }
            // asks
            case "/ask/index":
            case "/Skill/askList": {
                String qid = p.getOrDefault("qid", "");
                List<Object> ids = new ArrayList<>();
                for (Map<String, Object> a : items("asks")) {
                    ids.add(s(a, "id"));
                }
                List<Object> list = new ArrayList<>();
                for (Object id : qid.isEmpty() ? ids : list(need("periodicals", qid, "期刊").get("asks"))) {
                    list.add(ask(find("asks", String.valueOf(id)), me, false));
                }
                return paged(list, p, 10);
            }
            case "/ask/detail":
                return ask(need("asks", p.get("id"), "问答"), me, true);
            case "/ask/flow": {
                List<Object> list = new ArrayList<>();
                for (Object id : list(need("asks", p.get("id"), "问答").get("videos"))) {
                    Map<String, Object> v = find("videos", String.valueOf(id));
                    list.add(obj("id", s(v, "id"), "duration", s(v, "duration"), "image", img("cover", "v" + s(v, "id")),
                            "play", plays(v), "title", s(v, "title"), "tags", s(v, "tags"), "description", s(v, "description"),
                            "favourite", str(fans("video", s(v, "id")).size()), "is_skill", num(s(v, "is_skill"))));
                }
                return paged(list, p, 10);
            }
            case "/ask/periodical": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> q : items("periodicals")) {
                    List<Object> asks = new ArrayList<>();
                    for (Object id : list(q.get("asks"))) {
                        asks.add(ask(find("asks", String.valueOf(id)), me, false));
                    }
                    list.add(obj("id", s(q, "id"), "title", s(q, "title"), "date", s(q, "date"), "desc", s(q, "desc"), "list", asks));
                }
                return paged(list, p, 10);
            }
            // shop and feedback
            case "/shop/index": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> item : items("shop")) {
                    String id = s(item, "id");
                    list.add(obj("id", id, "title", s(item, "title"), "image", img("shop", "s" + id), "desc", s(item, "desc"), "qrcode", img("qrcode", "s" + id)));
                }
                return list;
            }
            case "/suggestion/category":
                return obj("count", str(items("feedback").size()), "list", items("feedback"));
            case "/suggestion/update": {
                Map<String, Object> sent = new LinkedHashMap<>(p);
                sent.remove("sign");
                sent.put("create_time", str(now()));
                items("suggestions").add(sent);
                return null;
            }
            // for tests: reload the seed, read an SMS code, read what the server holds
            case "/test/reset":
                reset();
                return null;
            case "/test/smsCode": {
                Map<String, Object> sms = findBy("sms", "mobile", p.get("mobile"));
                if (sms == null) {
                    throw new Fail("没有发给这个号码的验证码");
                }
                return s(sms, "code");
            }
            case "/test/held": {
                Object held = db.containsKey(p.get("name")) ? db.get(p.get("name")) : new ArrayList<>();
                if (p.containsKey("mobile") && held instanceof List) {
                    String uid = s(findBy("users", "mobile", p.get("mobile")), "uid");
                    List<Object> mine = new ArrayList<>();
                    for (Object item : (List<?>) held) {
                        if (s(map(item), "uid").equals(uid)) {
                            mine.add(item);
                        }
                    }
                    return mine;
                }
                return held;
            }
            default:
                return NO_PATH;
        }
    }

    /** The multipart upload of /media/images. */
    synchronized String upload(String type, byte[] data) {
        String id = nextId("uploads", "id");
        files.put(id, data);
        items("uploads").add(obj("id", id, "type", type));
        return Json.write(obj("code", "0", "message", "ok", "result", obj("id", id, "image", url("/upload/" + id))));
    }

    /**
     * The files the server hands out besides JSON: {content type, bytes} for uploads, videos, the
     * apk and the pages that links point at, or null.
     */
    synchronized Object[] file(String path, String id) {
        String[] parts = path.split("/");
        if (parts.length < 3) {
            return null;
        }
        Map<String, Object> item;
        switch (parts[1]) {
            case "upload":
                item = find("uploads", parts[2]);
                return item == null ? null : new Object[]{s(item, "type"), files.get(parts[2])};
            case "movie":
                item = find("videos", parts[2]);
                // A movie is served only when the video id exists and a rate segment follows it.
                // The body is a short UTF-8 text labelled video/mp4 that names the title and the
                // rate, not real video data.
                return item == null || parts.length < 4 ? null : new Object[]{"video/mp4",
                        ("placeholder video: " + s(item, "title") + " " + parts[3]).getBytes(StandardCharsets.UTF_8)};
            case "apk":
                item = map(db.get("version"));
                // The apk is served only at the exact file path in the seed's version entry. Its
                // body is a short text that names the version, not a real package.
                return !path.equals(s(item, "file")) ? null : new Object[]{"application/vnd.android.package-archive",
                        ("placeholder apk: " + s(item, "version")).getBytes(StandardCharsets.UTF_8)};
            case "page":
                item = Arrays.asList("video", "ask", "topic").contains(parts[2]) ? find(parts[2] + "s", id) : null;
                // A page exists only for a video, ask or topic whose id comes from the query. It
                // is a bare HTML page that joins the item's description, desc and content fields,
                // which are empty where the item lacks them.
                return item == null ? null : new Object[]{"text/html; charset=utf-8", ("<html><body><h1>" + s(item, "title")
                        + "</h1><p>" + s(item, "description") + s(item, "desc") + s(item, "content") + "</p></body></html>").getBytes(StandardCharsets.UTF_8)};
            default:
                return null;
        }
    }

    // ---- building answers

    private Map<String, Object> video(Map<String, Object> v, Map<String, Object> me, String rate) {
        String id = s(v, "id");
        Map<String, Object> clarity = new LinkedHashMap<>();
        for (String f : RATES) {
            clarity.put(f, movie(id, f));
        }
        return obj("id", id, "title", s(v, "title"), "tags", s(v, "tags"), "image", img("cover", "v" + id), "duration", s(v, "duration"),
                "description", s(v, "description"), "view", s(v, "view"), "play", plays(v),
                "favourite", str(fans("video", id).size()), "is_skill", "1".equals(s(v, "is_skill")), "create_time", s(v, "create_time"),
                "is_favourite", has(me, "video", id) ? 1 : 0, "share", share("video", id, s(v, "title"), s(v, "description")),
                "category", category(find("categories", s(v, "category"))),
                "media", obj("id", id, "image", img("cover", "v" + id), "video", clarity.containsKey(rate) ? clarity.get(rate) : clarity.get("f30"),
                        "videos", clarity));
    }

    private List<Object> videos(List<Object> ids, Map<String, Object> me) {
        List<Object> list = new ArrayList<>();
        for (Object id : ids) {
            list.add(video(find("videos", String.valueOf(id)), me, null));
        }
        return list;
    }

    private List<Object> ingredients(Map<String, Object> v) {
        List<Object> list = new ArrayList<>();
        int n = 0;
        for (Object row : list(v.get("ingredient"))) {
            List<Object> r = list(row);
            list.add(obj("id", s(v, "id") + "-" + ++n, "name", r.get(0), "quantity", r.get(1), "unit", r.get(2)));
        }
        return list;
    }

    private List<Object> steps(Map<String, Object> v) {
        List<Object> rows = list(v.get("step"));
        List<Object> list = new ArrayList<>();
        for (int n = 0; n < rows.size(); n++) {
            List<Object> r = list(rows.get(n));
            int end = n + 1 < rows.size() ? num(String.valueOf(list(rows.get(n + 1)).get(1))) : num(s(v, "duration"));
            list.add(obj("id", s(v, "id") + "-" + (n + 1), "title", r.get(0), "image", img("step", "v" + s(v, "id") + "-" + (n + 1)),
                    "ltime", r.get(1), "text", r.get(2), "no", n + 1, "interval", end - num(String.valueOf(r.get(1)))));
        }
        return list;
    }

    private Map<String, Object> category(Map<String, Object> c) {
        return obj("id", s(c, "id"), "title", s(c, "title"), "desc", s(c, "desc"), "image", img("category", "c" + s(c, "id")),
                "cover", img("cover", "c" + s(c, "id")));
    }

    private Map<String, Object> ask(Map<String, Object> a, Map<String, Object> me, boolean full) {
        String id = s(a, "id");
        String videos = str(list(a.get("videos")).size());
        Map<String, Object> out = obj("id", id, "title", s(a, "title"), "view", s(a, "view"), "content", s(a, "content"),
                "image", img("ask", "a" + id), "flow", videos, "tags", s(a, "tags"), "video", videos, "is_favourite", has(me, "ask", id) ? 1 : 0);
        if (full) {
            List<Object> desc = new ArrayList<>();
            int n = 0;
            for (Object o : list(a.get("desc"))) {
                List<Object> row = list(o);
                String type = String.valueOf(row.get(0));
                Map<String, Object> data;
                n++;
                if (type.equals("text")) {
                    data = obj("title", row.get(1), "content", row.get(2));
                } else if (type.equals("image")) {
                    int[] kind = ApiServer.KINDS.get("ask");
                    data = obj("url", img("ask", "a" + id + "-" + n), "width", str(kind[1]), "height", str(kind[2]), "link", url(String.valueOf(row.get(1))));
                } else {
                    Map<String, Object> v = find("videos", String.valueOf(row.get(1)));
                    data = obj("video_id", s(v, "id"), "title", s(v, "title"), "image", img("cover", "v" + s(v, "id")), "view", s(v, "view"),
                            "play", plays(v), "favourite", str(fans("video", s(v, "id")).size()));
                }
                desc.add(obj("type", type, "sort", str(n), "data", data));
            }
            List<Object> follows = new ArrayList<>();
            for (Map<String, Object> f : fans("ask", id)) {
                follows.add(user(findBy("users", "uid", s(f, "uid"))));
            }
            out.put("desc_box", desc);
            out.put("follows", obj("count", str(follows.size()), "following_users", follows));
            out.put("share", share("ask", id, s(a, "title"), s(a, "content").replaceAll("<[^>]*>", "")));
        }
        return out;
    }

    private Map<String, Object> share(String type, String id, String title, String text) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String platform : new String[]{"wechat", "friends", "weibo", "qq"}) {
            out.put(platform, obj("title", title, "content", text, "url", url("/page/" + type + "?id=" + id)));
        }
        return out;
    }

    private Map<String, Object> discoverEntry(String type, String id) {
        if (type.equals("1") || type.equals("3")) {
            Map<String, Object> a = find("asks", id);
            return a == null ? null : obj("id", id, "title", s(a, "title"), "image", img("ask", "a" + id), "view", s(a, "view"),
                    "video", str(list(a.get("videos")).size()), "content", s(a, "content"));
        }
        if (type.equals("2")) {
            Map<String, Object> t = find("topics", id);
            if (t == null) {
                return null;
            }
            List<Object> videos = new ArrayList<>();
            for (Object vid : list(t.get("videos"))) {
                Map<String, Object> v = find("videos", String.valueOf(vid));
                videos.add(obj("id", s(v, "id"), "image", img("cover", "v" + s(v, "id")), "duration", s(v, "duration")));
            }
            return obj("id", id, "title", s(t, "title"), "desc", s(t, "desc"), "video", videos);
        }
        Map<String, Object> ad = find("ads", id);
        return ad == null || s(ad, "hidden").equals("1") ? null : obj("id", id, "name", s(ad, "name"), "image", img("ad", "ad" + id),
                "type", s(ad, "type"), "link", url(s(ad, "link")), "cid", s(ad, "cid"), "play_link", url(s(ad, "play_link")), "atype", s(ad, "atype"));
    }

    private Map<String, Object> message(Map<String, Object> m, Map<String, Object> me) {
        Map<String, Object> author = findBy("users", "uid", s(m, "uid"));
        int up = 0;
        boolean liked = false;
        for (Map<String, Object> like : items("likes")) {
            if (s(like, "lid").equals(s(m, "id"))) {
                up++;
                liked |= me != null && s(like, "uid").equals(s(me, "uid"));
            }
        }
        return obj("id", s(m, "id"), "up", str(up), "create_time", s(m, "create_time"), "click_liked", !liked,
                "avatar", url(s(author, "avatar")), "nickname", s(author, "nickname"), "content", s(m, "content"), "key", s(m, "key"));
    }

    private Map<String, Object> user(Map<String, Object> u) {
        List<Object> like = new ArrayList<>();
        Set<String> picked = picks(u);
        for (Map<String, Object> base : items("tastes")) {
            for (Object row : list(base.get("tags"))) {
                if (picked.contains(String.valueOf(list(row).get(0)))) {
                    like.add(list(row).get(1));
                }
            }
        }
        return obj("uid", s(u, "uid"), "nickname", s(u, "nickname"), "avatar", url(s(u, "avatar")),
                "gender", s(u, "gender"), "hometown", s(u, "hometown"), "livingplace", s(u, "livingplace"),
                "instruction", s(u, "instruction"), "profession", s(u, "profession"), "stature", s(u, "stature"),
                "backgroud", url(s(u, "backgroud")), "like", like);
    }

    private Map<String, Object> signIn(Map<String, Object> u) {
        String sid = Long.toHexString(random.nextLong() | Long.MIN_VALUE) + Long.toHexString(random.nextLong() | Long.MIN_VALUE);
        items("sessions").add(obj("sid", sid, "uid", s(u, "uid"), "create_time", str(now())));
        return obj("uid", s(u, "uid"), "sid", sid, "avatar", url(s(u, "avatar")), "gender", s(u, "gender"), "nickname", s(u, "nickname"));
    }

    // ---- reading the data

    private Map<String, Object> session(String sid) {
        Map<String, Object> session = sid == null || sid.isEmpty() ? null : findBy("sessions", "sid", sid);
        return session == null ? null : findBy("users", "uid", s(session, "uid"));
    }

    private static Map<String, Object> login(Map<String, Object> me) {
        if (me == null) {
            throw new Fail("请先登录");
        }
        return me;
    }

    private Map<String, Object> target(String type, String id) {
        if ("video".equals(type)) {
            return need("videos", id, "视频");
        }
        if ("ask".equals(type)) {
            return need("asks", id, "问答");
        }
        throw new Fail("类型不正确");
    }

    private boolean has(Map<String, Object> me, String type, String id) {
        return me != null && fans(type, id).stream().anyMatch(f -> s(f, "uid").equals(s(me, "uid")));
    }

    private List<Map<String, Object>> fans(String type, String id) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> f : items("favourites")) {
            if (s(f, "type").equals(type) && s(f, "cid").equals(id)) {
                list.add(f);
            }
        }
        return list;
    }

    private String plays(Map<String, Object> v) {
        int plays = num(s(v, "play"));
        for (Map<String, Object> r : items("records")) {
            plays += s(r, "kind").equals("1") && s(r, "cid").equals(s(v, "id")) ? 1 : 0;
        }
        return str(plays);
    }

    private Set<String> picks(Map<String, Object> u) {
        Map<String, Object> pick = u == null ? null : findBy("picks", "uid", s(u, "uid"));
        return pick == null ? new HashSet<>() : strings(pick.get("tags"));
    }

    private boolean read(String uid, String id) {
        for (Map<String, Object> r : items("reads")) {
            if (s(r, "uid").equals(uid) && s(r, "id").equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static boolean matches(String tag, Map<String, Object> item, String... texts) {
        boolean found = !tag.isEmpty() && Arrays.asList(s(item, "tags").split(",")).contains(tag);
        for (String key : texts) {
            found |= !tag.isEmpty() && s(item, key).contains(tag);
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> items(String name) {
        return (List<Map<String, Object>>) db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private Map<String, Object> find(String list, String id) {
        return findBy(list, "id", id);
    }

    private Map<String, Object> findBy(String list, String key, String value) {
        for (Map<String, Object> m : items(list)) {
            if (s(m, key).equals(value)) {
                return m;
            }
        }
        return null;
    }

    private Map<String, Object> need(String list, String id, String what) {
        Map<String, Object> m = find(list, id);
        if (m == null) {
            throw new Fail(what + "不存在");
        }
        return m;
    }

    private String nextId(String list, String key) {
        int max = 0;
        for (Map<String, Object> m : items(list)) {
            max = Math.max(max, num(s(m, key)));
        }
        return str(max + 1);
    }

    /** One page of a list: page from 1, batch items a page, after the first offset items. */
    private static Map<String, Object> paged(List<Object> all, Map<String, String> p, int batch) {
        int offset = Math.min(all.size(), Math.max(0, num(p.get("offset"))));
        int size = size(p, batch);
        int from = (int) Math.min(all.size(), offset + (Math.max(1, num(p.get("page"))) - 1L) * size);
        return obj("count", str(all.size() - offset), "list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
    }

    private static int size(Map<String, String> p, int batch) {
        return num(p.get("batch")) > 0 ? num(p.get("batch")) : batch;
    }

    private String url(String path) {
        return path.startsWith("/") ? base + path : path;
    }

    private String img(String kind, String name) {
        return url("/img/" + kind + "/" + name + ".png");
    }

    private String movie(String id, String rate) {
        return url("/movie/" + id + "/" + rate + ".mp4");
    }

    private static int digits(String version) {
        String d = version == null ? "" : version.replaceAll("\\D", "");
        return d.isEmpty() ? 0 : num(d);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static Map<String, Object> obj(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    private static Set<String> strings(Object o) {
        Set<String> set = new HashSet<>();
        for (Object item : list(o)) {
            set.add(String.valueOf(item));
        }
        return set;
    }

    private static String s(Map<String, ?> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String str(long n) {
        return String.valueOf(n);
    }
}
