/*
 * Holds a server count, exposed read-only through getCount.
 */
package app.location.model;

public final class ServerCount {
  private int count;

  public final int getCount() {
    return this.count;
  }
}
