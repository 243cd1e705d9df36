/*
 * Carries an app version name for the feedback email subject.
 */
package app.config;

public class AppVersion {
  public String versionName;
}
