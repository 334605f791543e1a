// Stand-in for the IDE platform's exception that drops an extension which does not apply.
package com.intellij.openapi.extensions;

public final class ExtensionNotApplicableException extends RuntimeException {
  private ExtensionNotApplicableException() {
    super(null, null, false, false);
  }

  public static ExtensionNotApplicableException create() {
    return new ExtensionNotApplicableException();
  }
}
