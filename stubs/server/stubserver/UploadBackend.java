// Stand-in server (stubs/server): the cloud file store that the app's uploads go to (the Qiniu SDK's
// form upload, pointed here by the system property server.upload), on the StubServer core.
package stubserver;

import java.util.HashMap;
import java.util.Map;

/**
 * The upload host. The SDK posts a multipart form: the token that the app backend issued
 * (adapter/filetoken/getFileToken, kept in the table "uploadTokens"), the key to store under and the
 * file; the answer names the key. Each stored file is listed in the table "uploads" (key, size).
 */
public final class UploadBackend implements Backend {
    private StubServer s;
    private final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();

    /** The file stored under this key, or null. */
    public byte[] file(String key) {
        return files.get(key);
    }

    @Override
    public String property() {
        return "server.upload";
    }

    @Override
    public String prefix() {
        return "/upload/";
    }

    @Override
    public void install(StubServer server) {
        s = server;
        s.route("POST", prefix(), req -> {
            String token = null, key = null;
            byte[] file = null;
            for (Request.Part p : req.parts()) {
                if (p.fileName != null || "file".equals(p.name)) file = p.data;
                else if ("token".equals(p.name)) token = new String(p.data, java.nio.charset.StandardCharsets.UTF_8);
                else if ("key".equals(p.name)) key = new String(p.data, java.nio.charset.StandardCharsets.UTF_8);
            }
            String t = token;
            if (t == null || s.store.table("uploadTokens").first(r -> Table.text(r, "token").equals(t)) == null) {
                return Reply.json(401, Map.of("error", "bad token"));
            }
            if (file == null || key == null) return Reply.json(400, Map.of("error", "file and key are required"));
            files.put(key, file);
            com.google.gson.JsonObject row = new com.google.gson.JsonObject();
            row.addProperty("key", key);
            row.addProperty("size", file.length);
            s.store.table("uploads").insert(row);
            Map<String, Object> answer = new HashMap<>();
            answer.put("key", key);
            answer.put("hash", Integer.toHexString(java.util.Arrays.hashCode(file)));
            return Reply.json(answer);
        });
    }
}
