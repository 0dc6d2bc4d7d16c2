// Stand-in for the native photo-quality check's bindings (ru.cbt.ebs.quality.bindings), which no
// registry serves here: the error its processor throws; only what the app names.
package ru.cbt.ebs.quality.bindings;

public class ProcessorException extends Exception {
  public ProcessorException(String message) {
    super(message);
  }
}
