// Stand-in of HMS Core, see README.
package com.huawei.hms.support.account.result;

public class AuthAccount {
  private final String displayName;

  public AuthAccount(String displayName) { this.displayName = displayName; }
  public String getDisplayName() { return displayName; }

  /** 0: a HUAWEI ID. */
  public int getAccountFlag() { return 0; }

  /** Null: the default params ask for no authorization code. */
  public String getAuthorizationCode() { return null; }
}
