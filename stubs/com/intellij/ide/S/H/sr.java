/* Stand-in for a type of the hidden-string runtime: only what sg calls. It holds no key and decodes nothing. */
package com.intellij.ide.S.H;

final class sr {
  static void a(boolean flag) {
  }

  static sk a(sk first, sk second) {
    return first;
  }

  void c() {
  }

  void d() {
  }
}
