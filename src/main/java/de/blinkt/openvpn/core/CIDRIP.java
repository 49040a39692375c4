/*
 * Holds an IPv4 address as dotted text plus a prefix length, built from either a length or a
 * dotted netmask. The static helpers turn dotted text into a 32-bit value held in a long, and turn
 * a netmask into its prefix length. b() uses the long form to zero the host bits, rewriting the
 * stored address in place.
 */
package de.blinkt.openvpn.core;

import java.util.Locale;

/**
 * An IPv4 address together with a prefix length.
 */
class CIDRIP {
    // prefix length
    int b;
    // dotted IPv4 address
    String a;

    public CIDRIP(String ip, int prefixLength) {
        b = prefixLength;
        a = ip;
    }

    /**
     * The mask is turned into a prefix length at once; only the length is kept.
     */
    public CIDRIP(String ip, String mask) {
        a = ip;
        b = a(mask);
    }

    /**
     * Returns the prefix length of a dotted netmask, or 32 if the mask is not contiguous.
     */
    public static int a(String mask) {
        int prefix = 0;
        long netmask = b(mask) + 0x100000000L;
        while ((netmask & 1) == 0) {
            prefix++;
            netmask = netmask >> 1;
        }
        if (netmask == (0x1FFFFFFFFL >> prefix)) {
            return 32 - prefix;
        } else {
            return 32;
        }
    }

    /**
     * Parses a dotted IPv4 address into a long.
     */
    static long b(String ip) {
        // Needs at least four dot-separated decimal parts. Fewer throw
        // ArrayIndexOutOfBoundsException, non-numeric parts throw NumberFormatException, and extra
        // parts are ignored.
        String[] ipSegs = ip.split("\\.");
        long ipl = 0;
        // Parsed as long because an int shifted left by 24 turns negative for first octets of 128
        // and above.
        ipl += Long.parseLong(ipSegs[0]) << 24;
        ipl += Integer.parseInt(ipSegs[1]) << 16;
        ipl += Integer.parseInt(ipSegs[2]) << 8;
        ipl += Integer.parseInt(ipSegs[3]);
        return ipl;
    }

    public long a() {
        return b(a);
    }

    /**
     * Clears the address bits beyond the prefix; returns true if the address changed.
     */
    public boolean b() {
        long ipl = b(a);
        long netl = ~((1L << (32 - b)) - 1);
        long newip = ipl & netl;
        if (newip != ipl) {
            // Locale.US keeps the octets in ASCII digits whatever the device locale.
            a = String.format(Locale.US, "%d.%d.%d.%d",
                    (newip & 0xFF000000) >> 24,
                    (newip & 0xFF0000) >> 16,
                    (newip & 0xFF00) >> 8,
                    (newip & 0xFF) >> 0);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, "%s/%d", a, b);
    }
}
