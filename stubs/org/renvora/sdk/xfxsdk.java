// Stand-in of the host SDK that loads this plug-in, see README.
package org.renvora.sdk;

import android.app.Activity;
import android.app.AlertDialog;

public class xfxsdk {
  private static Activity context;

  /** Called by the host with the game's activity. */
  public static void setContext(Activity activity) { context = activity; }
  public static Activity getContext() { return context; }

  /** A two-button dialog; each button runs its runnable. */
  public static void showMessage(String title, String message, String okText, String cancelText,
      Runnable ok, Runnable cancel) {
    new AlertDialog.Builder(context).setTitle(title).setMessage(message)
        .setPositiveButton(okText, (dialog, which) -> ok.run())
        .setNegativeButton(cancelText, (dialog, which) -> cancel.run())
        .show();
  }
}
