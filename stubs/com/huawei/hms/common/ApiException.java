// Stand-in of HMS Core, see README.
package com.huawei.hms.common;

public class ApiException extends Exception {
  private final int statusCode;

  public ApiException(int statusCode) {
    super(statusCode + ": HMS Core call failed");
    this.statusCode = statusCode;
  }

  public int getStatusCode() { return statusCode; }
}
