package app.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Names a preferences file and hands out editors of it.
 */
public class PrefsHolder {
  public final String prefsName;

  public PrefsHolder(String prefsName) {
    this.prefsName = prefsName;
  }

  /** An editor of the preferences, or null without a context. */
  public SharedPreferences.Editor getEditor(Context context) {
    // Each call gives a new editor; its changes are kept only after that editor's apply or commit.
    return context == null ? null : context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
  }
}
