/*
 * Part of the server stand-in (see StubServer): the files it serves itself. Covers and posters
 * are plain placeholder images (one solid colour each, made from the name), voice clips a short
 * tone, and web pages plain HTML.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Media {
    private Media() {
    }

    /** A 60x80 PNG in one colour picked from the name, e.g. "cover_3.png". */
    static byte[] png(String name) {
        int w = 60, h = 80, rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] buf = new byte[raw.length + 64];
        byte[] idat = java.util.Arrays.copyOf(buf, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** An avatar a user uploaded (UserApi, funid 118), or null when none has that name. */
    static byte[] uploaded(Store store, String name) {
        synchronized (store) {
            return store.images.get(name);
        }
    }

    /** A clip uploaded with a review (SocialApi), or null when none has that name. */
    static byte[] clip(Store store, String name) {
        synchronized (store) {
            return store.voices.get(name);
        }
    }

    /** One second of a 440 Hz tone, 8 kHz mono 16-bit PCM WAV. */
    static byte[] wav(String name) {
        int rate = 8000, n = rate;
        ByteBuffer b = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n * 2).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        b.putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n * 2);
        for (int i = 0; i < n; i++) b.putShort((short) (Math.sin(2 * Math.PI * 440 * i / rate) * 8000));
        return b.array();
    }

    /** A plain page: the help text, the points mall with the user's points, or an event page. */
    static byte[] page(Store store, String name, Map<String, String> query) {
        String title, body;
        if (name.startsWith("mall")) {
            Store.User u = store.sessions.get(query.getOrDefault("session_id", ""));
            title = "积分商城";
            body = u == null ? "登录后查看积分" : "我的积分：" + u.point;
        } else if (name.startsWith("help")) {
            title = "帮助";
            body = "阅读、充值与书架的常见问题。";
        } else {
            title = name;
            body = "活动页面：" + name;
        }
        return ("<html><head><title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + body
                + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }
}
