// Stand-in of HMS Core, see README.
package com.huawei.hmf.tasks;

/** A finished task: it holds a result or an exception, and calls each listener for it at once. */
public class Task<T> {
  private final T result;
  private final Exception exception;

  public Task(T result, Exception exception) {
    this.result = result;
    this.exception = exception;
  }

  public boolean isSuccessful() { return exception == null; }
  public T getResult() { return result; }
  public Exception getException() { return exception; }

  public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
    if (isSuccessful()) {
      listener.onSuccess(result);
    }
    return this;
  }

  public Task<T> addOnFailureListener(OnFailureListener listener) {
    if (!isSuccessful()) {
      listener.onFailure(exception);
    }
    return this;
  }
}
