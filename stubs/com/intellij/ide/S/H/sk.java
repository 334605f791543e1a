/* Stand-in for a type of the hidden-string runtime: only what sg calls. It holds no key and decodes nothing. */
package com.intellij.ide.S.H;

public interface sk {
  long a(long key);

  void a(sk next);

  boolean b(sk other);
}
