/*
 * Value object for one port number, which is 443 when built without arguments; equality and hash
 * both rest on the number alone.
 */
package app.model;

public final class Port {
    public Port(int portNumber) {
        // Any int is stored as given, with no range check.
        this.portNumber = portNumber;
    }

    // Default-arguments constructor: bit 0 of the mask selects the default port 443.
    public Port(int portNumber, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 443 : portNumber);
    }

    public Port() {
        this(443, 1, null);
    }

    public final int getPortNumber() {
        return this.portNumber;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Port) {
                Port port = (Port)other;
                boolean samePort = false;
                if (this.portNumber == port.portNumber) {
                    samePort = true;
                }

                if (samePort) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Returning the number itself keeps hashCode consistent with equals: two Ports for 443
        // share the hash 443.
        return this.portNumber;
    }

    @Override
    public String toString() {
        return "Port(portNumber=" + this.portNumber + ")";
    }

    private final int portNumber;
}
