/*
 * A Date set to zero milliseconds after the epoch.
 */
package app.model;

import java.util.Date;

public class EpochDate extends Date {
    public EpochDate() {
        super(0);
    }
}
