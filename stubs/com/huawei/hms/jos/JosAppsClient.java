// Stand-in of HMS Core, see README.
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

public class JosAppsClient {
  /** Status code the next init fails with; null (the default) lets it succeed. Set by tests. */
  public static Integer failureCode;

  public Task<Void> init(AppParams params) {
    return new Task<>(null, failureCode == null ? null : new ApiException(failureCode));
  }
}
