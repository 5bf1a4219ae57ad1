// Stand-in server (stubs/server): tokens, SMS codes and image codes of the stand-in server.
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import javax.imageio.ImageIO;

/**
 * Sign-in state: tokens that name a user, SMS codes (made, written to the server's log as the
 * message that would be sent, checked once) and image codes (a PNG of digits, checked once).
 */
public final class Auth {
    /** How long an SMS code stays good. */
    public static final long SMS_TTL_MILLIS = 5 * 60_000;

    private final StubServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<String, String> imageCodes = new HashMap<>();

    private static final class Sms {
        final String code;
        final long at;

        Sms(String code, long at) {
            this.code = code;
            this.at = at;
        }
    }

    Auth(StubServer server) {
        this.server = server;
    }

    /** A new token that names the user on later calls. */
    public synchronized String issueToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** The user the request's token names, or null when it sent none or an unknown one. */
    public synchronized String user(Request req) {
        String t = req.token();
        return t == null ? null : tokens.get(t);
    }

    public synchronized void revoke(String token) {
        if (token != null) tokens.remove(token);
    }

    /** Makes a six-digit code for the phone and writes the message to the server's log. */
    public String sendSms(String phone) {
        String code;
        synchronized (this) {
            code = String.format("%06d", random.nextInt(1_000_000));
            long now = System.currentTimeMillis();
            sms.put(phone, new Sms(code, now));
        }
        server.log("SMS to " + phone + ": code " + code);
        return code;
    }

    /** True when the code is the phone's latest and still good; a used code is gone. */
    public synchronized boolean checkSms(String phone, String code, boolean use) {
        Sms s = phone == null ? null : sms.get(phone);
        boolean ok = s != null && code != null && s.code.equals(code.trim())
                && System.currentTimeMillis() - s.at <= SMS_TTL_MILLIS;
        if (ok && use) sms.remove(phone);
        return ok;
    }

    /** A new image code: {uuid, PNG as a data URI}; its answer goes to the server's log. */
    public String[] newImageCode() {
        String answer = String.format("%04d", random.nextInt(10_000));
        String uuid = UUID.randomUUID().toString();
        synchronized (this) {
            imageCodes.put(uuid, answer);
        }
        server.log("image code " + uuid + ": " + answer);
        return new String[] {uuid, "data:image/png;base64," + Base64.getEncoder().encodeToString(png(answer))};
    }

    /** True when the answer is the image code's; each image code is checked once. */
    public synchronized boolean checkImageCode(String uuid, String answer) {
        String want = uuid == null ? null : imageCodes.remove(uuid);
        return want != null && answer != null && want.equals(answer.trim());
    }

    /** Draws the digits as seven-segment figures (no fonts needed). */
    private static byte[] png(String digits) {
        int[] segs = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        BufferedImage img = new BufferedImage(20 + 28 * digits.length(), 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(new Color(0x1A3D7C));
        for (int i = 0; i < digits.length(); i++) {
            int s = segs[digits.charAt(i) - '0'], x = 12 + 28 * i, y = 6, w = 16, h = 16, t = 3;
            if ((s & 1) != 0) g.fillRect(x, y, w, t);
            if ((s & 2) != 0) g.fillRect(x + w - t, y, t, h);
            if ((s & 4) != 0) g.fillRect(x + w - t, y + h, t, h);
            if ((s & 8) != 0) g.fillRect(x, y + 2 * h - t, w, t);
            if ((s & 16) != 0) g.fillRect(x, y + h, t, h);
            if ((s & 32) != 0) g.fillRect(x, y, t, h);
            if ((s & 64) != 0) g.fillRect(x, y + h - 1, w, t);
        }
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
