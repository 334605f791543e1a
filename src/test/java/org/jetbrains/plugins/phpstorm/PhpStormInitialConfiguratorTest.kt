/*
 * Runs the start-up configurator against a fake application and a properties file in a temporary
 * folder. It checks that the first start turns virtual space off and saves a flag, that a later
 * start keeps the user's setting, and that a headless start is refused.
 */
package org.jetbrains.plugins.phpstorm

import com.intellij.ide.ApplicationInitializedListener
import com.intellij.ide.util.PropertiesComponent
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.editor.ex.EditorSettingsExternalizable
import com.intellij.openapi.extensions.ExtensionNotApplicableException
import java.lang.reflect.InvocationTargetException
import java.nio.file.Files
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.CoroutineScope
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class PhpStormInitialConfiguratorTest {
  /**
   * One shared settings object, so each test sets virtual space itself before starting.
   */
  private val editor = EditorSettingsExternalizable.getInstance()

  private fun start(headless: Boolean, props: PropertiesComponent): ApplicationInitializedListener {
    // The fake answers every service request with props; cast throws if another class is asked
    // for.
    ApplicationManager.setApplication(object : Application, ComponentManagerEx {
      override fun isHeadlessEnvironment() = headless
      override fun <T> getServiceAsync(keyClass: Class<T>): T = keyClass.cast(props)
    })
    // Built by reflection, so an exception from the constructor arrives wrapped in
    // InvocationTargetException, which the headless test unwraps.
    return Class.forName("org.jetbrains.plugins.phpstorm.PhpStormInitialConfigurator")
      .getDeclaredConstructor().newInstance() as ApplicationInitializedListener
  }

  private fun run(listener: ApplicationInitializedListener) {
    // The continuation rethrows any failure of execute so it fails the test.
    suspend { listener.execute(object : CoroutineScope {}) }
      .startCoroutine(Continuation(EmptyCoroutineContext) { it.getOrThrow() })
  }

  @Test
  fun firstStartStoresFlagAndTurnsVirtualSpaceOffOnce() {
    val file = Files.createTempDirectory("props").resolve("other.properties")
    editor.isVirtualSpace = true
    run(start(false, PropertiesComponent(file)))
    assertFalse(editor.isVirtualSpace)

    // A later start reads the flag from the file and leaves the user's choice alone.
    editor.isVirtualSpace = true
    val props = PropertiesComponent(file)
    run(start(false, props))
    assertTrue(props.getBoolean("PhpStorm.InitialConfiguration"))
    assertTrue(editor.isVirtualSpace)
  }

  @Test
  fun headlessStartIsNotApplicable() {
    val file = Files.createTempDirectory("props").resolve("other.properties")
    val e = assertThrows(InvocationTargetException::class.java) { start(true, PropertiesComponent(file)) }
    assertInstanceOf(ExtensionNotApplicableException::class.java, e.cause)
    // Refused at construction, so no properties file is written.
    assertFalse(Files.exists(file))
  }
}
