/*
 * Stands in for: the chat network the app's chat layer (com.telmetia.pubnubsdk.PubnubBase, through
 * the PubNub 4.x SDK) publishes to and subscribes from, which can't be had. Part of the local back
 * end (server.BackEnd): the REST calls of the SDK (time, publish, subscribe long-poll, presence
 * heartbeat/leave/state, history and fetch), answered from the messages published to it.
 */
package server;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Channels keep every message published to them with its timetoken (ten-thousandths of a
 * millisecond, increasing); a subscribe with timetoken t gets the messages after t, or waits for
 * them up to WAIT_MS.
 */
final class Chat {

    static final long WAIT_MS = 20000;

    private final List<Map<String, Object>> log = new ArrayList<>();   // every message, in order
    private final Map<String, Map<String, Object>> states = new HashMap<>(); // "channel uuid" -> state
    private long last;

    private synchronized long nextToken() {
        last = Math.max(last + 1, System.currentTimeMillis() * 10000);
        return last;
    }

    /** Answers a chat path, or returns null when the path is not the chat service's. */
    BackEnd.Res handle(BackEnd.Req r) throws UnsupportedEncodingException {
        String[] seg = r.rawPath.split("/");
        if (r.path.startsWith("time/")) {
            return json(Arrays.asList(nextToken()));
        }
        if (seg[0].equals("publish") && seg.length >= 6) {
            String channel = URLDecoder.decode(seg[4], "UTF-8");
            String text;
            if (seg.length > 6) {
                StringBuilder b = new StringBuilder();
                for (int k = 6; k < seg.length; k++) {
                    b.append(k > 6 ? "/" : "").append(seg[k]);
                }
                text = URLDecoder.decode(b.toString().replace("+", "%2B"), "UTF-8");
            } else {
                text = r.rawBody;
            }
            long tt = publish(channel, Json.parse(text), r.q("uuid"), seg[3]);
            return json(Arrays.asList(1, "Sent", String.valueOf(tt)));
        }
        if (seg[0].equals("v2") && seg.length >= 4 && seg[1].equals("subscribe")) {
            return subscribe(seg[2], URLDecoder.decode(seg[3], "UTF-8"), r.q("tt"));
        }
        if (seg[0].equals("v2") && seg.length >= 5 && seg[1].equals("presence")) {
            return presence(seg, r);
        }
        if ((seg[0].equals("v2") || seg[0].equals("v3")) && seg.length >= 6 && seg[1].equals("history")) {
            return history(seg[0], URLDecoder.decode(seg[5], "UTF-8"), r);
        }
        return null;
    }

    private long publish(String channel, Object message, String uuid, String subKey) {
        long tt;
        synchronized (this) {
            tt = nextToken();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("a", "1");
            m.put("f", 0);
            m.put("i", uuid);
            m.put("p", BackEnd.map("t", String.valueOf(tt), "r", 1));
            m.put("k", subKey);
            m.put("c", channel);
            m.put("d", message);
            m.put("tt", tt);
            log.add(m);
            notifyAll();
        }
        return tt;
    }

    /** Every message so far: channel "c", publisher uuid "i", payload "d", timetoken "tt". */
    synchronized List<Map<String, Object>> all() {
        return new ArrayList<>(log);
    }

    private synchronized List<Map<String, Object>> after(List<String> channels, long tt) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : log) {
            if ((Long) m.get("tt") > tt && channels.contains(m.get("c"))) {
                Map<String, Object> copy = new LinkedHashMap<>(m);
                copy.remove("tt");
                out.add(copy);
            }
        }
        return out;
    }

    /** tt=0 is the handshake: the current timetoken and no messages. */
    private BackEnd.Res subscribe(String subKey, String channelList, String tt) {
        List<String> channels = Arrays.asList(channelList.split(","));
        long since = tt.isEmpty() ? 0 : Long.parseLong(tt);
        if (since == 0) {
            return json(BackEnd.map("t", BackEnd.map("t", String.valueOf(nextToken()), "r", 1), "m", new ArrayList<>()));
        }
        long until = System.currentTimeMillis() + WAIT_MS;
        List<Map<String, Object>> found;
        synchronized (this) {
            while ((found = after(channels, since)).isEmpty() && System.currentTimeMillis() < until) {
                try {
                    wait(Math.max(1, until - System.currentTimeMillis()));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        long next = since;
        for (Map<String, Object> m : found) {
            @SuppressWarnings("unchecked")
            Map<String, Object> p = (Map<String, Object>) m.get("p");
            next = Math.max(next, Long.parseLong((String) p.get("t")));
        }
        return json(BackEnd.map("t", BackEnd.map("t", String.valueOf(next), "r", 1), "m", found));
    }

    /** v2/presence/sub-key/{sub}/channel/{ch}[/heartbeat|/leave|/uuid/{uuid}[/data]] */
    private synchronized BackEnd.Res presence(String[] seg, BackEnd.Req r) throws UnsupportedEncodingException {
        String channel = seg.length > 5 ? URLDecoder.decode(seg[5], "UTF-8") : "";
        if (seg.length > 7 && seg[6].equals("uuid")) {
            String key = channel + " " + URLDecoder.decode(seg[7], "UTF-8");
            if (seg.length > 8 && seg[8].equals("data")) {
                states.put(key, Json.object(r.q("state")));
            }
            Object state = states.containsKey(key) ? states.get(key) : new LinkedHashMap<String, Object>();
            return json(BackEnd.map("status", 200, "message", "OK", "payload", state, "service", "Presence"));
        }
        return json(BackEnd.map("status", 200, "message", "OK", "service", "Presence"));
    }

    /**
     * v2: the newest count messages of one channel before start, oldest first; v3 (fetch): the
     * same per channel of a comma list, max of them each.
     */
    private synchronized BackEnd.Res history(String version, String channelList, BackEnd.Req r) {
        long start = r.q("start").isEmpty() ? Long.MAX_VALUE : Long.parseLong(r.q("start"));
        long end = r.q("end").isEmpty() ? 0 : Long.parseLong(r.q("end"));
        String n = version.equals("v3") ? r.q("max") : r.q("count");
        int count = n.isEmpty() ? 100 : Integer.parseInt(n);
        boolean withToken = version.equals("v3") || "true".equals(r.q("include_token"));
        Map<String, Object> channels = new LinkedHashMap<>();
        long first = 0;
        long lastTt = 0;
        List<Object> items = new ArrayList<>();
        for (String channel : channelList.split(",")) {
            List<Map<String, Object>> picked = new ArrayList<>();
            for (Map<String, Object> m : log) {
                long tt = (Long) m.get("tt");
                if (m.get("c").equals(channel) && tt < start && tt >= end) {
                    picked.add(m);
                }
            }
            picked = picked.subList(Math.max(0, picked.size() - count), picked.size());
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : picked) {
                out.add(withToken ? BackEnd.map("message", m.get("d"), "timetoken", version.equals("v3")
                        ? String.valueOf(m.get("tt")) : m.get("tt")) : m.get("d"));
                first = first == 0 ? (Long) m.get("tt") : Math.min(first, (Long) m.get("tt"));
                lastTt = Math.max(lastTt, (Long) m.get("tt"));
            }
            channels.put(channel, out);
            items = out;
        }
        if (version.equals("v3")) {
            return json(BackEnd.map("status", 200, "error", false, "error_message", "", "channels", channels));
        }
        return json(Arrays.asList(items, first, lastTt));
    }

    private static BackEnd.Res json(Object o) {
        return new BackEnd.Res(200, o);
    }
}
