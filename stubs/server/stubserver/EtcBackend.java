// Stand-in server (stubs/server): the ETC library's server (EtcConstants.currentKey and fallbackKey,
// set by the system property server.etc), on the StubServer core.
package stubserver;

/**
 * The ETC library's server. It gives the library its base URL and serves no endpoint: the library's
 * paths, JSON keys and header names are hidden strings, "" at run time, so each of its calls would
 * come to this base URL itself with nothing that tells one call from another, and its answers reach
 * the screens only as "" (ApiRequest reads them under the key ""). No call gets that far either: each
 * request first reads one preference as a string and as a boolean under the same key "" (HttpHelper),
 * and one of the two throws. A call that does arrive gets the core's 404.
 */
public final class EtcBackend implements Backend {
    @Override
    public String property() {
        return "server.etc";
    }

    @Override
    public String prefix() {
        return "/etc/";
    }

    @Override
    public void install(StubServer server) {
        // no endpoint can be told apart (see above)
    }
}
