package de.blinkt.openvpn.core;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * Stand-in for the native OpenVPN engine (the process ics-openvpn starts, with its management
 * interface), which cannot run here. It reads the configuration file named on its command line,
 * checks what a client connection needs (a remote, a CA, a user name and password or a client
 * certificate and key) and reports its progress, its byte counts and its log through VpnStatus,
 * as the engine does. No packets are moved: the byte counts are those of the configuration and
 * credentials it read and sent.
 */
public final class OpenVpnProcess implements OpenVPNManagement {
    private final String[] argv;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private boolean running;
    private boolean paused;
    private long inBytes;
    private long outBytes;

    public OpenVpnProcess(String[] argv) {
        this.argv = argv;
    }

    public synchronized boolean isRunning() {
        return running;
    }

    public synchronized void start() {
        running = true;
        paused = false;
        handler.post(this::connect);
    }

    @Override
    public synchronized void reconnect() {
        if (!running) {
            return;
        }
        VpnStatus.logInfo("Restarting the connection");
        state("RECONNECTING", ConnectionStatus.LEVEL_CONNECTING);
        handler.post(this::connect);
    }

    @Override
    public synchronized void pause() {
        if (!running || paused) {
            return;
        }
        paused = true;
        handler.removeCallbacksAndMessages(null);
        state("NONETWORK", ConnectionStatus.LEVEL_NONETWORK);
    }

    @Override
    public synchronized void resume() {
        if (!running || !paused) {
            return;
        }
        paused = false;
        handler.post(this::connect);
    }

    @Override
    public synchronized boolean stopVPN(boolean replaceConnection) {
        if (!running) {
            return false;
        }
        running = false;
        handler.removeCallbacksAndMessages(null);
        state("EXITING", ConnectionStatus.LEVEL_NOTCONNECTED);
        state("NOPROCESS", ConnectionStatus.LEVEL_NOTCONNECTED);
        return true;
    }

    private synchronized void connect() {
        if (!running || paused) {
            return;
        }
        state("CONNECTING", ConnectionStatus.LEVEL_CONNECTING);
        String configPath = argument("--config");
        List<String> config;
        try {
            config = Files.readAllLines(new File(configPath).toPath(), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            fail("Cannot read the configuration " + configPath + ": " + e.getMessage());
            return;
        }
        String remote = option(config, "remote");
        String[] hostAndPort = remote == null ? new String[0] : remote.split("\\s+");
        // OpenVPN accepts a remote without a port and tries each remote line; here only the first
        // remote line counts, and it must name a numeric port.
        if (hostAndPort.length < 2 || hostAndPort[0].isEmpty() || !hostAndPort[1].matches("\\d+")) {
            fail("No usable remote in the configuration");
            return;
        }
        // Only an inline <ca> block counts here; a ca line naming a file, which OpenVPN accepts,
        // ends here with no CA.
        String ca = block(config, "ca");
        if (ca == null || ca.trim().isEmpty()) {
            fail("No CA in the configuration");
            return;
        }
        VpnStatus.logInfo("Connecting to " + hostAndPort[0] + ":" + hostAndPort[1] + " over "
                + option(config, "proto"));
        state("WAIT", ConnectionStatus.LEVEL_CONNECTING);
        state("AUTH", ConnectionStatus.LEVEL_CONNECTING);

        long sent = 0;
        for (String line : config) {
            sent += line.length() + 1;
        }
        String passwordFile = option(config, "auth-user-pass");
        // A bare auth-user-pass line gives an empty path, so reading it fails and the run stops;
        // OpenVPN would ask for the credentials instead.
        if (passwordFile != null) {
            List<String> credentials;
            try {
                credentials = Files.readAllLines(new File(passwordFile).toPath(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                fail("Cannot read the credentials " + passwordFile + ": " + e.getMessage());
                return;
            }
            // Here the credentials file alone decides on AUTH_FAILED, where OpenVPN learns it from
            // the server; cert and key likewise count only as inline blocks.
            if (credentials.size() < 2 || credentials.get(0).isEmpty() || credentials.get(1).isEmpty()) {
                VpnStatus.logInfo("AUTH: Received control message: AUTH_FAILED");
                running = false;
                state("AUTH_FAILED", ConnectionStatus.LEVEL_AUTH_FAILED);
                return;
            }
            sent += credentials.get(0).length() + credentials.get(1).length() + 2;
        } else if (block(config, "cert") == null || block(config, "key") == null) {
            VpnStatus.logInfo("No credentials and no client certificate in the configuration");
            running = false;
            state("AUTH_FAILED", ConnectionStatus.LEVEL_AUTH_FAILED);
            return;
        }

        state("GET_CONFIG", ConnectionStatus.LEVEL_CONNECTING);
        state("ASSIGN_IP", ConnectionStatus.LEVEL_CONNECTING);
        state("CONNECTED", ConnectionStatus.LEVEL_CONNECTED);
        outBytes += sent;
        inBytes += ca.length();
        VpnStatus.updateByteCount(inBytes, outBytes);
    }

    private void fail(String message) {
        VpnStatus.logInfo(message);
        running = false;
        state("NOPROCESS", ConnectionStatus.LEVEL_NOTCONNECTED);
    }

    private static void state(String name, ConnectionStatus level) {
        VpnStatus.updateStateString(name, "", 0, level);
    }

    private String argument(String name) {
        for (int i = 0; i + 1 < argv.length; i++) {
            if (name.equals(argv[i])) {
                return argv[i + 1];
            }
        }
        return null;
    }

    /** The value of the first line that starts with the option name. */
    private static String option(List<String> config, String name) {
        for (String line : config) {
            String trimmed = line.trim();
            if (trimmed.equals(name)) {
                return "";
            }
            if (trimmed.startsWith(name + " ")) {
                return trimmed.substring(name.length() + 1).trim();
            }
        }
        return null;
    }

    /** The text between an inline block's opening and closing tags. */
    private static String block(List<String> config, String tag) {
        StringBuilder text = null;
        for (String line : config) {
            String trimmed = line.trim();
            if (text == null) {
                if (trimmed.equals("<" + tag + ">")) {
                    text = new StringBuilder();
                }
            } else if (trimmed.equals("</" + tag + ">")) {
                return text.toString();
            } else {
                text.append(line).append('\n');
            }
        }
        return null;
    }
}
