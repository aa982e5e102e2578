package com.util;

import com.meltafen.myApp;

import android.content.Context;
import android.widget.Toast;

public class Util {

  /**
   * The chat WebSocket endpoint address, on the server setting (wss where the server is https).
   */
  public final static String ws = myApp.server.replaceFirst("^http", "ws") + "/chatsocket";

    /**
     * A new Toast is made on each call with LENGTH_LONG, unlike TToast's cached instance.
     */
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

}
