// Host example: does the IDE host's part for the start-up listener (stand-in, not the IDE).
// Usage: [--headless] [properties-file]
package host

import com.intellij.ide.ApplicationInitializedListener
import com.intellij.ide.util.PropertiesComponent
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.editor.ex.EditorSettingsExternalizable
import com.intellij.openapi.extensions.ExtensionNotApplicableException
import java.lang.reflect.InvocationTargetException
import java.nio.file.Path
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the listener against a fake application: headless comes from the flag, and every service
 * request gets the one properties object, unlike the platform's lookup by class, so an unmatched
 * class throws ClassCastException.
 */
fun main(args: Array<String>) {
  val headless = "--headless" in args
  val props = PropertiesComponent(Path.of(args.firstOrNull { !it.startsWith("--") } ?: "other.properties"))
  ApplicationManager.setApplication(object : Application, ComponentManagerEx {
    override fun isHeadlessEnvironment() = headless
    override fun <T> getServiceAsync(keyClass: Class<T>): T = keyClass.cast(props)
  })
  // Created by its class name, as a host does; dropped on ExtensionNotApplicableException.
  val listener = try {
    Class.forName("org.jetbrains.plugins.phpstorm.PhpStormInitialConfigurator")
      .getDeclaredConstructor().newInstance() as ApplicationInitializedListener
  } catch (e: InvocationTargetException) {
    if (e.cause !is ExtensionNotApplicableException) throw e
    println("listener not applicable (headless)")
    return
  }
  val editor = EditorSettingsExternalizable.getInstance()
  println("before: flag=${props.getBoolean("PhpStorm.InitialConfiguration")} virtualSpace=${editor.isVirtualSpace}")
  suspend { listener.execute(object : CoroutineScope {}) }
    .startCoroutine(Continuation(EmptyCoroutineContext) { it.getOrThrow() })
  println("after:  flag=${props.getBoolean("PhpStorm.InitialConfiguration")} virtualSpace=${editor.isVirtualSpace}")
}
