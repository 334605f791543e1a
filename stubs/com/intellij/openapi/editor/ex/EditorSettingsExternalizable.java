// Stand-in for the IDE platform's editor settings: only the virtual-space setting.
package com.intellij.openapi.editor.ex;

public class EditorSettingsExternalizable {
  private static final EditorSettingsExternalizable INSTANCE = new EditorSettingsExternalizable();
  private boolean virtualSpace = true;

  public static EditorSettingsExternalizable getInstance() {
    return INSTANCE;
  }

  public boolean isVirtualSpace() {
    return virtualSpace;
  }

  public void setVirtualSpace(boolean value) {
    virtualSpace = value;
  }
}
