/*
 * Disables editor virtual space once, on the first start outside headless mode, and records an
 * application property so later starts skip this.
 */
package org.jetbrains.plugins.phpstorm

import com.intellij.ide.ApplicationInitializedListener
import com.intellij.ide.util.PropertiesComponent
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.editor.ex.EditorSettingsExternalizable
import com.intellij.openapi.extensions.ExtensionNotApplicableException
import kotlinx.coroutines.CoroutineScope

internal class PhpStormInitialConfigurator : ApplicationInitializedListener {
  /**
   * Throwing here makes the platform skip this listener in headless runs.
   */
  init {
    if (ApplicationManager.getApplication().isHeadlessEnvironment) {
      throw ExtensionNotApplicableException.create()
    }
  }

  override suspend fun execute(asyncScope: CoroutineScope) {
    val propertiesComponent = (ApplicationManager.getApplication() as ComponentManagerEx).getServiceAsync(
      PropertiesComponent::class.java)
    if (propertiesComponent.getBoolean("PhpStorm.InitialConfiguration")) {
      return
    }

    // With the flag stored, later starts return early and keep whatever virtual-space setting the
    // user chose since.
    propertiesComponent.setValue("PhpStorm.InitialConfiguration", "true")

    EditorSettingsExternalizable.getInstance().isVirtualSpace = false
  }
}
