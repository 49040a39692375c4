/*
 * Collects configuration lines in insertion order and joins them into one text. Other
 * configurations can be merged in with include().
 */
package vpn.sdk.modules.tunnel.api.core.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Lines of a tunnel configuration, written out one per line in the order they were added.
 */
public class AdditionalConfig {
    private final List<String> lines = new ArrayList<>();

    public void addLine(String line) {
        lines.add(line);
    }

    /**
     * Appends every line of the other configuration; null adds nothing.
     */
    public void include(AdditionalConfig other) {
        if (other != null) {
            lines.addAll(other.lines);
        }
    }

    /**
     * Every line ends with a newline, the last one included. With no lines the result has no text.
     */
    public String build() {
        StringBuilder text = new StringBuilder();
        for (String line : lines) {
            text.append(line).append('\n');
        }
        return text.toString();
    }
}
