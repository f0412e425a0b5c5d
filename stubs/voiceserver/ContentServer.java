// Stand-in for the app's content server: the IServiceApi endpoints on loopback, with data from seed.json and pictures, tones and pages made by code.
package voiceserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ContentServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final String base;
    private final Seed seed;
    private final Set<String> shared = new HashSet<>();
    private final List<Map<String, String>> devices = new ArrayList<>();
    private final List<Map<String, String>> feedbacks = new ArrayList<>();

    static class Seed {
        List<String> authors;
        List<String> stems;
        List<Tag> tags;
        List<Banner> banners;
        Map<String, Map<String, String>> pages;
        List<Pack> packs;
    }

    static class Tag { long id; String name; }

    static class Banner { String name, skipType, skipUrl; }

    static class Pack {
        long id;
        String title;
        int author;
        List<Long> tags;
        boolean needShare;
        int play, like, share, collect;
        List<Voice> voices;
    }

    static class Voice { long id, infoId; String title; }

    /** A refused request: its status and message go back as the answer. */
    static class Refusal extends Exception {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private ContentServer(int port) throws IOException {
        try (InputStream in = ContentServer.class.getResourceAsStream("/voiceserver/seed.json")) {
            if (in == null) throw new IOException("/voiceserver/seed.json not on the class path");
            seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        }
        for (int i = 0; i < seed.packs.size(); i++) {
            Pack p = seed.packs.get(i);
            p.id = i + 1;
            p.voices = new ArrayList<>();
            int count = seed.stems.size() - (int) (p.id % 3);
            for (int n = 0; n < count; n++) {
                Voice v = new Voice();
                v.id = p.id * 100 + n + 1;
                v.infoId = p.id;
                v.title = p.title.substring(0, 2) + "·" + seed.stems.get(n);
                p.voices.add(v);
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);
        server.start();
    }

    public static ContentServer start(int port) throws IOException {
        return new ContentServer(port);
    }

    public static void main(String[] args) throws IOException {
        ContentServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized List<Map<String, String>> devices() {
        return new ArrayList<>(devices);
    }

    public synchronized List<Map<String, String>> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /** The pack's current numbers (playNumber, likeNumber, shareNumber, collectNumber), or null. */
    public synchronized Map<String, Object> pack(long id) {
        Pack p = find(id);
        if (p == null) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", p.title);
        m.put("needShare", p.needShare);
        m.put("playNumber", p.play);
        m.put("likeNumber", p.like);
        m.put("shareNumber", p.share);
        m.put("collectNumber", p.collect);
        return m;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.matches("/img/[\\w-]+\\.png")) {
                send(ex, 200, "image/png", png(path.substring(5, path.length() - 4)));
            } else if (path.matches("/audio/\\d{1,9}\\.wav") && voice(Long.parseLong(path.substring(7, path.length() - 4))) != null) {
                send(ex, 200, "audio/wav", wav(Long.parseLong(path.substring(7, path.length() - 4))));
            } else if (path.startsWith("/page/") && seed.pages.containsKey(path.substring(6))) {
                Map<String, String> page = seed.pages.get(path.substring(6));
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page.get("title")
                        + "</title></head><body><h1>" + page.get("title") + "</h1>" + page.get("body") + "</body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                Map<String, String> q = params(ex.getRequestURI().getRawQuery());
                if ("POST".equals(ex.getRequestMethod())) {
                    q.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                }
                Map<String, Object> answer = new LinkedHashMap<>();
                try {
                    Object data = api(path.substring(1), ex.getRequestMethod(), q);
                    answer.put("status", 200);
                    answer.put("message", "success");
                    answer.put("data", data);
                } catch (Refusal r) {
                    if (r.status == 404 && r.getMessage() == null) {
                        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    answer.put("status", r.status);
                    answer.put("message", r.getMessage());
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object api(String path, String method, Map<String, String> q) throws Refusal {
        boolean post = path.startsWith("user/");
        if (!path.matches("home/(hotIndex|recommend|search)|voice/(like|play|share|collect|info/[^/]+)|user/(device|feedback)/save")) {
            throw new Refusal(404, null);
        }
        if (post != "POST".equals(method)) throw new Refusal(405, "请求方式不对");
        String device = q.getOrDefault("deviceNo", "");
        Map<String, Object> data = new LinkedHashMap<>();
        switch (path) {
            case "home/hotIndex":
                List<Pack> hot = new ArrayList<>(seed.packs);
                hot.sort((a, b) -> a.play != b.play ? b.play - a.play : Long.compare(a.id, b.id));
                List<Map<String, Object>> banners = new ArrayList<>();
                for (int i = 0; i < seed.banners.size(); i++) {
                    Banner b = seed.banners.get(i);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("skipType", b.skipType);
                    m.put("skipUrl", "JUMP_H5".equals(b.skipType) ? base + b.skipUrl : b.skipUrl);
                    m.put("bannerPic", base + "img/banner" + (i + 1) + ".png");
                    m.put("name", b.name);
                    banners.add(m);
                }
                data.put("bannerList", banners);
                data.put("voiceInfoList", packs(page(hot, q), device));
                return data;
            case "home/recommend":
                long tagId = number(q, "tagId");
                if (seed.tags.stream().noneMatch(t -> t.id == tagId)) throw new Refusal(404, "标签不存在");
                data.put("tagList", seed.tags);
                data.put("voiceInfoList", packs(page(filter(seed.packs, p -> p.tags.contains(tagId)), q), device));
                return data;
            case "home/search":
                String content = q.getOrDefault("content", "").trim();
                if (content.isEmpty()) throw new Refusal(400, "搜索内容不能为空");
                long type = number(q, "type");
                if (type == 1) {
                    data.put("voiceInfoList", packs(page(filter(seed.packs, p -> p.title.contains(content)), q), device));
                } else if (type == 2) {
                    List<Voice> all = new ArrayList<>();
                    seed.packs.forEach(p -> all.addAll(p.voices));
                    data.put("voiceList", voices(page(filter(all, v -> v.title.contains(content)), q)));
                } else {
                    throw new Refusal(400, "搜索类型只能是1或2");
                }
                return data;
            case "user/device/save":
                if (device.isEmpty()) throw new Refusal(400, "设备号不能为空");
                devices.add(form(q, "deviceNo", "osType", "osVersion", "model"));
                return device;
            case "user/feedback/save":
                if (q.getOrDefault("message", "").trim().isEmpty()) throw new Refusal(400, "反馈内容不能为空");
                feedbacks.add(form(q, "message", "phone", "qq", "deviceNo"));
                return null;
            default:
                break;
        }
        Pack p = path.startsWith("voice/info/") ? find(parse(path.substring(11), "id")) : find(number(q, "infoId"));
        if (p == null) throw new Refusal(404, "语音包不存在");
        if (path.startsWith("voice/info/")) {
            data.put("info", pack(p, device));
            data.put("voiceList", voices(page(p.voices, q)));
            return data;
        }
        switch (path) {
            case "voice/like":
                String like = q.get("like");
                if (!"true".equals(like) && !"false".equals(like)) throw new Refusal(400, "like只能是true或false");
                p.like = Math.max(0, p.like + (Boolean.parseBoolean(like) ? 1 : -1));
                return String.valueOf(p.like);
            case "voice/share":
                p.share++;
                if (!device.isEmpty()) shared.add(device + "#" + p.id);
                return String.valueOf(p.share);
            default:
                long voiceId = number(q, "voiceId");
                if (voiceId != 0 && p.voices.stream().noneMatch(v -> v.id == voiceId)) {
                    throw new Refusal(404, "语音不存在");
                }
                if (path.equals("voice/play")) {
                    if (voiceId == 0) throw new Refusal(400, "缺少voiceId");
                    return String.valueOf(++p.play);
                }
                return String.valueOf(++p.collect);
        }
    }

    private Pack find(long id) {
        return seed.packs.stream().filter(p -> p.id == id).findFirst().orElse(null);
    }

    private Voice voice(long id) {
        Pack p = find(id / 100);
        return p == null ? null : p.voices.stream().filter(v -> v.id == id).findFirst().orElse(null);
    }

    private static <T> List<T> filter(List<T> list, Predicate<T> keep) {
        return list.stream().filter(keep).collect(Collectors.toList());
    }

    private static <T> List<T> page(List<T> list, Map<String, String> q) throws Refusal {
        long num = q.containsKey("pageNum") ? number(q, "pageNum") : 1;
        long size = q.containsKey("pageSize") ? number(q, "pageSize") : 12;
        if (num < 1 || size < 1) throw new Refusal(400, "分页参数不对");
        long from = Math.min(list.size(), (num - 1) * size);
        return new ArrayList<>(list.subList((int) from, (int) Math.min(list.size(), from + size)));
    }

    private List<Map<String, Object>> packs(List<Pack> list, String device) {
        return list.stream().map(p -> pack(p, device)).collect(Collectors.toList());
    }

    private Map<String, Object> pack(Pack p, String device) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("title", p.title);
        m.put("authorName", seed.authors.get(p.author));
        m.put("authorAvatar", base + "img/author" + (p.author + 1) + ".png");
        m.put("picUrl", base + "img/pack" + p.id + ".png");
        m.put("needShare", p.needShare && !shared.contains(device + "#" + p.id));
        m.put("playNumber", p.play);
        m.put("likeNumber", p.like);
        m.put("shareNumber", p.share);
        return m;
    }

    private List<Map<String, Object>> voices(List<Voice> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Voice v : list) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", v.id);
            m.put("voiceInfoId", v.infoId);
            m.put("title", v.title);
            m.put("voiceUrl", base + "audio/" + v.id + ".wav");
            out.add(m);
        }
        return out;
    }

    private static Map<String, String> form(Map<String, String> q, String... names) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String n : names) m.put(n, q.get(n));
        return m;
    }

    private static long number(Map<String, String> q, String name) throws Refusal {
        return parse(q.get(name), name);
    }

    private static long parse(String value, String name) throws Refusal {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new Refusal(400, name + "不是数字: " + value);
        }
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return m;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 96x96 PNG in one colour picked from the name. */
    static byte[] png(String name) throws IOException {
        int size = 96, rgb = name.hashCode() | 0x404040;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < size; y++) {
                z.write(0);
                for (int x = 0; x < size; x++) {
                    z.write(rgb >> 16);
                    z.write(rgb >> 8);
                    z.write(rgb);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(ihdr);
        h.writeInt(size);
        h.writeInt(size);
        h.write(new byte[]{8, 2, 0, 0, 0});
        chunk(d, "IHDR", ihdr.toByteArray());
        chunk(d, "IDAT", raw.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    /** A 0.3 s sine tone, 8 kHz 16-bit mono, its pitch picked from the voice id. */
    static byte[] wav(long id) {
        int rate = 8000, samples = rate * 3 / 10, bytes = samples * 2;
        double freq = 400 + (id % 8) * 60;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + bytes).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + bytes).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(bytes);
        for (int i = 0; i < samples; i++) {
            b.putShort((short) (Math.sin(2 * Math.PI * freq * i / rate) * 12000));
        }
        return b.array();
    }
}
