/*
 * A closed family of authentication choices: the private constructor lets only the two nested
 * classes extend it, so a holder can tell which one it has with instanceof. Both classes hold the
 * credentials passed in and have no setters.
 */
package vpn.sdk.modules.tunnel.openvpn.client.auth;

import java.util.Collections;
import java.util.List;

/**
 * How the tunnel authenticates: a user name and password, or client certificates.
 */
public abstract class OpenVpnAuth {

    private OpenVpnAuth() {
    }

    public static final class UserPass extends OpenVpnAuth {
        private final String username;
        private final String password;

        public UserPass(String username, String password) {
            this.username = username;
            this.password = password;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }
    }

    public static final class Certificate extends OpenVpnAuth {
        private final String ca;
        private final String cert;
        private final String key;
        private final String crl;
        private final List<String> extraCerts;

        public Certificate(String ca, String cert, String key, String crl, List<String> extraCerts) {
            this.ca = ca;
            this.cert = cert;
            this.key = key;
            this.crl = crl;
            // A null list becomes an empty one, so getExtraCerts never returns null. A given list
            // is kept as is, not copied, and ca, cert, key and crl may be null.
            this.extraCerts = extraCerts == null ? Collections.<String>emptyList() : extraCerts;
        }

        public String getCa() {
            return ca;
        }

        public String getCert() {
            return cert;
        }

        public String getKey() {
            return key;
        }

        public String getCrl() {
            return crl;
        }

        public List<String> getExtraCerts() {
            return extraCerts;
        }
    }
}
