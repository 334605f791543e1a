// Stand-in for the IDE platform's component manager: hands out services by class.
package com.intellij.openapi.components;

public interface ComponentManagerEx {
  <T> T getServiceAsync(Class<T> keyClass);
}
