/*
 * Reads the saved launch count from the private preferences file named by the shared prefsHolder,
 * which the rating dialog also writes to.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

public class LaunchConfig {
  public static PrefsHolder prefsHolder = new PrefsHolder("th_config");

  public static int getLaunchCount(Context context) {
    int launchCount = 0;
    SharedPreferences sharedPreferences = context.getSharedPreferences(prefsHolder.prefsName, Context.MODE_PRIVATE);
    // The count falls back to 0 when the key was never written.
    if (sharedPreferences != null) {
      launchCount = sharedPreferences.getInt("launch_count", 0);
    }
    return launchCount;
  }
}
