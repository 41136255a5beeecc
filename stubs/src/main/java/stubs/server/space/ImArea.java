package stubs.server.space;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;


/**
 * Stand-in for the app's IM server (the SDK in app.im*, app.socket, app.message, com.vivo.im.*):
 * its address dispatcher (dispatcher.example/ip, which names this machine's IM port) and the IM
 * server itself, a TLS listener on that port speaking the SDK's frames (BaseSender.buildPacket,
 * MessageReader.parseBytes: 0x22, command, length in 7-bit groups, app id and device word, account,
 * NUL, protobuf body; an answer's command is the request's plus one). It serves login (1/2: the
 * account AccountArea holds), the heartbeat (21/22), a member's chat message (13/14: stored in its conversation, answered
 * with its server id; refused with code 14 when the receiver blocked the sender), adding to the
 * account's block list (55/56) and querying it (59/60), kept in memory; a message another member
 * sends (say) pushed to the receiver's open connections (15, ImMessage) and marked delivered by the
 * app's acknowledgement (16, TimedCountMessage: server id 1); a live room's members, who join (25/26),
 * change to another room (29/30) and leave (27/28) it by its IM room id, and a room message (a comment as the room's JSON) relayed to the
 * room's other members (15, type 7, TextMessage); and the forum's half of shielding a member
 * (forum.example member/shield, member/checkShield). A picture message (13, type 4: ImageMessage 6, its
 * url as address 4) is stored and pushed like a text; its file goes first to the IM's file service
 * (im-richmedia-api.example /file/getfileinfo, /file/uploadfile), which keeps it by its md5.
 */
public final class ImArea implements Area {

    static final int PORT = 9443;

    private final Map<String, Set<String>> blocked = new HashMap<>();
    private final Map<String, Set<String>> forumShielded = new HashMap<>();
    /** Each conversation's messages, oldest first, keyed by its two accounts in order. */
    private final Map<String, List<Chat>> conversations = new HashMap<>();
    private long lastServerId;
    /** Each account's open connections, by the account their login named. */
    private final Map<String, List<OutputStream>> connections = new HashMap<>();
    /** Each live room's members, by its IM room id. */
    private final Map<String, Set<String>> rooms = new HashMap<>();
    /** The server ids of the pushed messages the receiving app acknowledged. */
    private final Set<Long> delivered = new LinkedHashSet<>();

    /** A chat message the server stored. */
    public final class Chat {
        public final String from;
        public final String to;
        public final int type;
        public final String text;
        public final long serverId;

        /** Whether the receiver's app acknowledged the message. */
        public boolean delivered() {
            return ImArea.this.delivered.contains(serverId);
        }

        Chat(String from, String to, int type, String text, long serverId) {
            this.from = from;
            this.to = to;
            this.type = type;
            this.text = text;
            this.serverId = serverId;
        }
    }
    private ServerSocket listener;

    static final String FILES = "im-richmedia-api.example";
    /** The files the IM's file service holds, by their md5. */
    private final Map<String, byte[]> files = new HashMap<>();

    /**
     * The IM's file service: getfileinfo (JSON {file_md5: [md5]}) answers code 0 with the held
     * file's entry in data, or code 1 when it has none, which makes the app upload it;
     * uploadfile (multipart file, file_md5, file_type, picture_type, by the account in its
     * username header) keeps the bytes and answers code 0 with the entry; /file/{md5} serves them.
     */
    private synchronized void files(Call call) throws Exception {
        if (call.path.equals("/file/getfileinfo")) {
            JsonArray asked = call.body.has("file_md5") ? call.body.getAsJsonArray("file_md5") : new JsonArray();
            String md5 = asked.isEmpty() ? "" : asked.get(0).getAsString();
            JsonObject answer = new JsonObject();
            if (!files.containsKey(md5)) {
                answer.addProperty("code", 1);
                answer.addProperty("message", "file not found");
                call.json(answer);
                return;
            }
            JsonArray data = new JsonArray();
            data.add(fileEntry(md5));
            answer.addProperty("code", 0);
            answer.addProperty("message", "success");
            answer.add("data", data);
            call.json(answer);
        } else if (call.path.equals("/file/uploadfile")) {
            String type = call.header("Content-Type");
            byte[] file = type == null ? null : ForumArea.part(call.raw, type, "file");
            byte[] md5 = type == null ? null : ForumArea.part(call.raw, type, "file_md5");
            JsonObject answer = new JsonObject();
            if (file == null || file.length == 0 || md5 == null || SpaceServer.start().area(AccountArea.class)
                    .byOpenid(String.valueOf(call.header("username"))) == null) {
                answer.addProperty("code", 2);
                answer.addProperty("message", "no file");
                call.json(answer);
                return;
            }
            String id = new String(md5, StandardCharsets.UTF_8);
            files.put(id, file);
            answer.addProperty("code", 0);
            answer.addProperty("message", "success");
            answer.add("data", fileEntry(id));
            call.json(answer);
        } else if (files.containsKey(call.path.substring("/file/".length()))) {
            call.status(200, "image/jpeg", files.get(call.path.substring("/file/".length())));
        } else {
            call.status(404, "text/plain", new byte[0]);
        }
    }

    /** A held file as the service names it: its address (also as thumb and origin), md5 and size ratio. */
    private JsonObject fileEntry(String md5) throws IOException {
        String url = "https://" + FILES + "/file/" + md5;
        java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(files.get(md5)));
        String ratio = image == null ? "1" : String.valueOf((double) image.getWidth() / image.getHeight());
        JsonObject entry = new JsonObject();
        entry.addProperty("file_md5", md5);
        entry.addProperty("file_type", "4");
        entry.addProperty("url", url);
        entry.addProperty("thumb_url", url);
        entry.addProperty("origin_url", url);
        entry.addProperty("img_size", ratio);
        entry.addProperty("thumb_size", ratio);
        entry.addProperty("origin_size", ratio);
        entry.addProperty("result", 0);
        return entry;
    }

    /** The bytes the file service holds under the md5. */
    public synchronized byte[] file(String md5) {
        return files.get(md5);
    }

    @Override
    public boolean answer(Call call) throws Exception {
        if (call.is("dispatcher.example", "/ip")) {
            listen();
            JsonArray ips = new JsonArray();
            JsonArray group = new JsonArray();
            group.add("dispatcher.example:" + PORT);
            ips.add(group);
            JsonObject answer = new JsonObject();
            answer.add("ips", ips);
            call.json(answer);
            return true;
        }
        if (call.is(FILES, "/file/")) {
            files(call);
            return true;
        }
        if (!call.is("forum.example", "/api/community/client/member/shield")
                && !call.is("forum.example", "/api/community/client/member/checkShield")) {
            return false;
        }
        String me = ForumArea.user(call);
        if (me == null) {
            call.json(ForumArea.error(10001, "not signed in"));
            return true;
        }
        String other = call.param("shieldOpenId", "");
        synchronized (this) {
            Set<String> mine = forumShielded.computeIfAbsent(me, k -> new LinkedHashSet<>());
            if (call.path.endsWith("/checkShield")) {
                call.json(ForumArea.ok(new JsonPrimitive(mine.contains(other))));
                return true;
            }
            if (call.intParam("action", 0) == 1) {
                mine.add(other);
            } else {
                mine.remove(other);
            }
        }
        call.json(ForumArea.ok(new JsonObject()));
        return true;
    }

    /** Whether the member shielded the other on the forum. */
    public synchronized boolean forumShields(String openId, String other) {
        return forumShielded.getOrDefault(openId, Set.of()).contains(other);
    }

    /** The account's IM block list. */
    public synchronized Set<String> blockList(String openId) {
        return new LinkedHashSet<>(blocked.getOrDefault(openId, Set.of()));
    }

    /** A member blocks another, as their app's block command (55) does. */
    public synchronized void block(String openId, String other) {
        blocked.computeIfAbsent(openId, k -> new LinkedHashSet<>()).add(other);
    }

    /** A member takes a block back, as their app's unblock command (57) does. */
    public synchronized void unblock(String openId, String other) {
        blocked.getOrDefault(openId, new LinkedHashSet<>()).remove(other);
    }

    /** The messages the two accounts exchanged, oldest first. */
    public synchronized List<Chat> conversation(String openId, String other) {
        return new ArrayList<>(conversations.getOrDefault(key(openId, other), List.of()));
    }

    /** Another member sends the account a text message, as their app's send command (13) does. */
    public synchronized void say(String from, String to, String text) {
        lastServerId = Math.max(lastServerId + 1, System.currentTimeMillis());
        conversations.computeIfAbsent(key(from, to), k -> new ArrayList<>()).add(new Chat(from, to, 1, text, lastServerId));
        push(to, from, 1, text, lastServerId);
    }

    /** The accounts in the live room, by its IM room id. */
    public synchronized Set<String> roomMembers(String room) {
        return new LinkedHashSet<>(rooms.getOrDefault(room, Set.of()));
    }

    /** A room message (the room's JSON, e.g. a viewer's comment) from one member, relayed to the room's other members. */
    public synchronized void roomSay(String room, String from, String json) {
        lastServerId = Math.max(lastServerId + 1, System.currentTimeMillis());
        for (String member : rooms.getOrDefault(room, Set.of())) {
            if (!member.equals(from)) {
                push(member, from, 7, json, lastServerId);
            }
        }
    }

    /**
     * Pushes a stored message to the receiver's open connections: ImMessage (sender 1, server id 2,
     * send time 3, body 4: type 1, TokenMessage 3 or TextMessage 5 (text 1)).
     */
    private void push(String to, String from, int type, String text, long serverId) {
        byte[] body = type == 4 ? new Proto().varint(1, type).bytes(6, new Proto().text(4, text).bytes()).bytes()
                : new Proto().varint(1, type).bytes(type == 7 ? 5 : 3, new Proto().text(1, text).bytes()).bytes();
        byte[] message = new Proto().text(1, from).varint(2, serverId).varint(3, System.currentTimeMillis())
                .bytes(4, body).bytes();
        for (OutputStream out : connections.getOrDefault(to, List.of())) {
            try {
                write(out, 15, 0, to, message);
            } catch (IOException e) {
                // that connection has closed
            }
        }
    }

    private static String key(String openId, String other) {
        return openId.compareTo(other) < 0 ? openId + " " + other : other + " " + openId;
    }

    private synchronized void listen() throws Exception {
        if (listener != null) {
            return;
        }
        listener = SpaceServer.sslContext().getServerSocketFactory().createServerSocket(PORT, 50,
                InetAddress.getByName(System.getProperty("space.address", "127.0.0.1")));
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = listener.accept();
                    Thread connection = new Thread(() -> serve(socket), "im-connection");
                    connection.setDaemon(true);
                    connection.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "im-accept");
        accept.setDaemon(true);
        accept.start();
    }

    /** Reads the connection's frames and answers each one on the same connection. */
    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                if (in.readUnsignedByte() != 0x22) {
                    continue;
                }
                int cmd = in.readUnsignedByte();
                int length = 0;
                int b;
                do {
                    b = in.readUnsignedByte();
                    length = (length << 7) + (b & 127);
                } while ((b & 128) != 0);
                int word = in.readInt();
                ByteArrayOutputStream name = new ByteArrayOutputStream();
                while ((b = in.readUnsignedByte()) != 0) {
                    name.write(b);
                }
                byte[] body = new byte[length - 4 - name.size() - 1];
                in.readFully(body);
                String account = name.toString(StandardCharsets.UTF_8);
                if (cmd == 1) {
                    synchronized (this) {
                        connections.computeIfAbsent(account, k -> new ArrayList<>()).add(out);
                    }
                }
                byte[] answer = answer(cmd, account, Proto.read(body));
                if (answer != null) {
                    write(out, cmd + 1, word, account, answer);
                }
            }
        } catch (Exception e) {
            // the app closed the connection
        }
    }

    private synchronized byte[] answer(int cmd, String account, Map<Integer, List<Object>> fields) throws Exception {
        switch (cmd) {
            case 1: // login: AccountMessage -> ProfileInfo2 (code)
                boolean known = SpaceServer.start().area(AccountArea.class).byOpenid(account) != null;
                return new Proto().varint(1, known ? 0 : 2).bytes();
            case 13: // chat message: NestedBodyPayload (to 1, local id 2, body 3: type 1, TokenMessage 3 (text 1) or
                // TextMessage 5 (text 1)) -> UserStatsInfo (code 1, local id 2, server id 3)
                String to = Proto.text(fields, 1);
                Map<Integer, List<Object>> body = Proto.read(Proto.bytes(fields, 3));
                int type = (int) Proto.number(body, 1);
                // A picture (type 4) is an ImageMessage (6) whose address (4) is its url.
                String text = type == 4 ? Proto.text(Proto.read(Proto.bytes(body, 6)), 4)
                        : Proto.text(Proto.read(Proto.bytes(body, type == 7 ? 5 : 3)), 1);
                if (blocked.getOrDefault(to, Set.of()).contains(account)) {
                    return new Proto().varint(1, 14).varint(2, Proto.number(fields, 2)).varint(3, 0).bytes();
                }
                lastServerId = Math.max(lastServerId + 1, System.currentTimeMillis());
                conversations.computeIfAbsent(key(account, to), k -> new ArrayList<>())
                        .add(new Chat(account, to, type, text, lastServerId));
                push(to, account, type, text, lastServerId);
                return new Proto().varint(1, 0).varint(2, Proto.number(fields, 2)).varint(3, lastServerId).bytes();
            case 16: // a pushed message acknowledged: TimedCountMessage (server id 1, type 2); no answer
                delivered.add(Proto.number(fields, 1));
                return null;
            case 21: // heartbeat: SingleIntMessage -> Int32Message2 (code 1)
                return new Proto().varint(1, 0).bytes();
            case 25: // join a live room: TwoStringPayload (room 1, source 2) -> UserSimpleInfo (code 1, room 3)
                String room = Proto.text(fields, 1);
                rooms.computeIfAbsent(room, k -> new LinkedHashSet<>()).add(account);
                return new Proto().varint(1, 0).text(3, room).bytes();
            case 29: // change live rooms: ProfileInfo (new room 1, old room 2) -> IntStringMessage2 (code 1, old room 2)
                String old = Proto.text(fields, 2);
                rooms.getOrDefault(old, new LinkedHashSet<>()).remove(account);
                rooms.computeIfAbsent(Proto.text(fields, 1), k -> new LinkedHashSet<>()).add(account);
                return new Proto().varint(1, 0).text(2, old).bytes();
            case 27: // leave a live room: StringIntStringMessage (room 1) -> IntStringMessage (code 1, room 2)
                String left = Proto.text(fields, 1);
                rooms.getOrDefault(left, new LinkedHashSet<>()).remove(account);
                return new Proto().varint(1, 0).text(2, left).bytes();
            case 55: // add to the block list: RepeatedStringIntMessage (ids 1, number 2) -> IntPairMessage (code 1, number 2)
                Set<String> list = blocked.computeIfAbsent(account, k -> new LinkedHashSet<>());
                for (Object id : fields.getOrDefault(1, List.of())) {
                    list.add(new String((byte[]) id, StandardCharsets.UTF_8));
                }
                return new Proto().varint(1, 0).varint(2, Proto.number(fields, 2)).bytes();
            case 59: // the account's block list: CountInfo (id 1) -> RepeatedStringMessage2 (code 1, ids 2, id 3)
                Proto ids = new Proto().varint(1, 0);
                for (String id : blocked.getOrDefault(account, Set.of())) {
                    ids.text(2, id);
                }
                return ids.varint(3, Proto.number(fields, 1)).bytes();
            default:
                return null;
        }
    }

    private static void write(OutputStream out, int cmd, int word, String account, byte[] body) throws IOException {
        byte[] name = account.getBytes(StandardCharsets.UTF_8);
        int length = 4 + name.length + 1 + body.length;
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(0x22);
        frame.write(cmd);
        List<Integer> groups = new ArrayList<>();
        do {
            groups.add(0, length & 127);
            length >>= 7;
        } while (length > 0);
        for (int i = 0; i < groups.size(); i++) {
            frame.write(groups.get(i) | (i < groups.size() - 1 ? 128 : 0));
        }
        frame.write(word >>> 24);
        frame.write(word >>> 16);
        frame.write(word >>> 8);
        frame.write(word);
        frame.write(name);
        frame.write(0);
        frame.write(body);
        synchronized (out) {
            out.write(frame.toByteArray());
            out.flush();
        }
    }

    /** The protobuf wire format the SDK's messages (com.vivo.im.pb) use: varints and length-delimited fields. */
    static final class Proto {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Proto varint(int field, long value) {
            raw(field << 3);
            raw(value);
            return this;
        }

        Proto text(int field, String value) {
            byte[] data = value.getBytes(StandardCharsets.UTF_8);
            raw(field << 3 | 2);
            raw(data.length);
            out.write(data, 0, data.length);
            return this;
        }

        Proto bytes(int field, byte[] data) {
            raw(field << 3 | 2);
            raw(data.length);
            out.write(data, 0, data.length);
            return this;
        }

        byte[] bytes() {
            return out.toByteArray();
        }

        private void raw(long value) {
            while ((value & ~127L) != 0) {
                out.write((int) (value & 127) | 128);
                value >>>= 7;
            }
            out.write((int) value);
        }

        /** Each field number's values: a Long for a varint, the bytes for a length-delimited field. */
        static Map<Integer, List<Object>> read(byte[] data) {
            Map<Integer, List<Object>> fields = new HashMap<>();
            int[] at = {0};
            while (at[0] < data.length) {
                long tag = varint(data, at);
                Object value;
                if ((tag & 7) == 2) {
                    int n = (int) varint(data, at);
                    value = java.util.Arrays.copyOfRange(data, at[0], at[0] + n);
                    at[0] += n;
                } else {
                    value = varint(data, at);
                }
                fields.computeIfAbsent((int) (tag >>> 3), k -> new ArrayList<>()).add(value);
            }
            return fields;
        }

        static byte[] bytes(Map<Integer, List<Object>> fields, int field) {
            List<Object> values = fields.get(field);
            return values == null ? new byte[0] : (byte[]) values.get(0);
        }

        static String text(Map<Integer, List<Object>> fields, int field) {
            return new String(bytes(fields, field), StandardCharsets.UTF_8);
        }

        static long number(Map<Integer, List<Object>> fields, int field) {
            List<Object> values = fields.get(field);
            return values == null ? 0 : (Long) values.get(0);
        }

        private static long varint(byte[] data, int[] at) {
            long value = 0;
            int shift = 0;
            int b;
            do {
                b = data[at[0]++] & 255;
                value |= (long) (b & 127) << shift;
                shift += 7;
            } while ((b & 128) != 0);
            return value;
        }
    }
}
