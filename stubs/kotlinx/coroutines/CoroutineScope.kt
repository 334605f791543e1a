// Stand-in for kotlinx-coroutines' CoroutineScope: a parameter type only.
package kotlinx.coroutines

interface CoroutineScope
