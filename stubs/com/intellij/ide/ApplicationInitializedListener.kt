// Stand-in for the IDE platform's start-up listener type: only what the listener calls.
package com.intellij.ide

import kotlinx.coroutines.CoroutineScope

interface ApplicationInitializedListener {
  suspend fun execute(asyncScope: CoroutineScope)
}
