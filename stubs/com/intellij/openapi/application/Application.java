// Stand-in for the IDE platform's application: only what the listener calls.
package com.intellij.openapi.application;

public interface Application {
  boolean isHeadlessEnvironment();
}
