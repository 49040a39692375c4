/*
 * Immutable holder of one library's licence details, exposed through getters only.
 */
package app.core.domain.model.license;

import java.util.List;

/**
 * One bundled third-party library: its name, copyright line, the licences it is under and its
 * website.
 */
public final class SoftwareLicense {
    private final String name;
    private final String copyright;
    private final List<String> licenses;
    private final String website;

    public SoftwareLicense(String name, String copyright, List<String> licenses, String website) {
        this.name = name;
        this.copyright = copyright;
        this.licenses = licenses;
        this.website = website;
    }

    public String getName() {
        return name;
    }

    public String getCopyright() {
        return copyright;
    }

    /**
     * The list is stored and returned as the same reference the constructor received, so changes
     * its owner makes to that list show through here.
     */
    public List<String> getLicenses() {
        return licenses;
    }

    public String getWebsite() {
        return website;
    }
}
