// Stand-in server (stubs/server): one backend that the app calls, mounted on a StubServer.
package stubserver;

/**
 * One backend on the stand-in server. The server serves it under {@link #prefix()} and hands its
 * base URL to the caller under the system property {@link #property()}.
 */
public interface Backend {
    /** The Java system property that the app reads for this backend's base URL, e.g. "server.app". */
    String property();

    /** The path under which its routes live, starting and ending with "/", e.g. "/api/". */
    String prefix();

    /** Registers its routes with {@link StubServer#route} and loads its seed into the store. */
    void install(StubServer server);
}
