// Stand-in for DevUtils (afkT DevApp, jcenter era): network checks.
package dev.utils.app;

public final class NetWorkUtils {

    private NetWorkUtils() {
    }

    /** Pings the address once (1 s deadline); true if it answered. */
    public static boolean isAvailableByPing(String ip) {
        try {
            Process process = new ProcessBuilder("ping", "-c", "1", "-w", "1", ip).redirectErrorStream(true).start();
            return process.waitFor() == 0;
        } catch (Exception e) {
            return false;
        }
    }
}
