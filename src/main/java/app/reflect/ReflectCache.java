/*
 * Resolves classes, fields and methods by reflection from packed long keys, and decodes strings
 * from two tables. decodeString turns a key into an index into a shared entry table and decodes
 * that entry. resolveClass, resolveField and resolveMethod then parse the decoded text, look the
 * member up, and write the resulting Class, Field or Method back over the entry, so each key is
 * resolved once. Field and method descriptors name their owner and types by nested base-36 keys,
 * which go back through resolveClass with salt 0. decrypt is a separate string decoder with its
 * own tables and interned cache, and the many small static methods box primitive values into
 * Object[] argument arrays.
 */
package app.reflect;

import com.intellij.ide.S.H.sg;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectCache
{
  /**
   * Each entry starts as an encoded String and is replaced in place by the resolved Class, Field
   * or Method. Every resolver uses an instanceof String check on the entry to tell whether it
   * still needs resolving.
   */
  private static final Object[] encodedStrings;
  /**
   * Parallel to encodedStrings, sharing the same index. decodeString fills a slot the first time
   * its entry is decoded, and null marks a slot not yet decoded.
   */
  private static final String[] decodedStrings;
  private static final long key = sg.a(1229869064569089952L, -7713214695803597470L, null).a(258689427971151L);
  /**
   * Ciphertext read by decrypt, at the 16-bit index it derives from its arguments.
   */
  private static final String[] cipherStrings;
  /**
   * Parallel to cipherStrings: holds the interned plain text for each decoded slot, and null means
   * not yet decoded.
   */
  private static final String[] plainStringCache;

  /**
   * Creates the four tables. Each pair is read with one shared index, so encodedStrings and
   * decodedStrings must keep equal lengths, and so must cipherStrings and plainStringCache.
   */
  static
  {
    encodedStrings = new Object[0];
    decodedStrings = new String[0];
    cipherStrings = new String[0];
    plainStringCache = new String[0];
  }
  
  // Decodes the string at the index packed into the key on first use and caches it.
  private static int decodeString(long key, long salt)
  {
    // Folds salt into the key twice, shifted to the top 16 bits and unshifted, so it changes both
    // the index bits and the low key bits. The resolvers pass salt 0L for nested keys, which
    // leaves the key unchanged.
    key ^= (salt << 48 | salt);
    // The index is the top 18 bits of the mixed key, so it ranges from 0 to 262143. For example, a
    // key of 1L << 46 gives index 1.
    int i = (int)(key >>> 46);
    // A slot decoded earlier is returned at once. Repeat calls for the same key therefore skip all
    // the decoding work.
    if (decodedStrings[i] != null) {
      return i;
    }
    Object encoded = encodedStrings[i];
    // Once a resolver has stored a Class, Field or Method here, there is no text left to decode.
    // The caller then reads that object straight from encodedStrings.
    if (!(encoded instanceof String)) {
      return i;
    }
    int j;
    // Bits 42 to 47 form a six-bit selector (0 to 63) that picks the offset j from the table
    // below. Selector values 0 to 62 are all listed, so only 63 reaches the default of 32.
    switch ((int)(key >>> 42 & 0x3f))
    {
    default: 
      j = 32;
      break;
    case 53: 
      j = 58;
      break;
    case 62: 
      j = 62;
      break;
    case 44: 
      j = 23;
      break;
    case 46: 
      j = 57;
      break;
    case 0: 
      j = 16;
      break;
    case 7: 
      j = 3;
      break;
    case 6: 
      j = 56;
      break;
    case 32: 
      j = 41;
      break;
    case 33: 
      j = 40;
      break;
    case 2: 
      j = 12;
      break;
    case 61: 
      j = 33;
      break;
    case 4: 
      j = 6;
      break;
    case 15: 
      j = 49;
      break;
    case 21: 
      j = 19;
      break;
    case 59: 
      j = 39;
      break;
    case 8: 
      j = 26;
      break;
    case 22: 
      j = 30;
      break;
    case 18: 
      j = 11;
      break;
    case 40: 
      j = 1;
      break;
    case 20: 
      j = 21;
      break;
    case 42: 
      j = 28;
      break;
    case 5: 
      j = 35;
      break;
    case 23: 
      j = 18;
      break;
    case 27: 
      j = 24;
      break;
    case 3: 
      j = 36;
      break;
    case 37: 
      j = 22;
      break;
    case 25: 
      j = 37;
      break;
    case 58: 
      j = 4;
      break;
    case 31: 
      j = 5;
      break;
    case 51: 
      j = 8;
      break;
    case 35: 
      j = 51;
      break;
    case 47: 
      j = 55;
      break;
    case 39: 
      j = 2;
      break;
    case 11: 
      j = 46;
      break;
    case 29: 
      j = 13;
      break;
    case 43: 
      j = 61;
      break;
    case 54: 
      j = 34;
      break;
    case 41: 
      j = 60;
      break;
    case 19: 
      j = 42;
      break;
    case 16: 
      j = 25;
      break;
    case 17: 
      j = 15;
      break;
    case 26: 
      j = 7;
      break;
    case 38: 
      j = 9;
      break;
    case 1: 
      j = 0;
      break;
    case 48: 
      j = 43;
      break;
    case 10: 
      j = 44;
      break;
    case 34: 
      j = 52;
      break;
    case 12: 
      j = 14;
      break;
    case 55: 
      j = 31;
      break;
    case 28: 
      j = 27;
      break;
    case 57: 
      j = 29;
      break;
    case 30: 
      j = 54;
      break;
    case 14: 
      j = 50;
      break;
    case 50: 
      j = 53;
      break;
    case 52: 
      j = 47;
      break;
    case 45: 
      j = 63;
      break;
    case 9: 
      j = 38;
      break;
    case 24: 
      j = 20;
      break;
    case 13: 
      j = 10;
      break;
    case 56: 
      j = 59;
      break;
    case 60: 
      j = 45;
      break;
    case 49: 
      j = 48;
      break;
    case 36: 
      j = 17;
      break;
    }
    // Builds a repeating six-part XOR key from the low 42 bits of the mixed key.
    int[] keyParts = new int[6];
    for (int k = 0; k < 6; k++)
    {
      // Part k takes seven bits, highest group first: k = 0 reads bits 35 to 41 and k = 5 reads
      // bits 0 to 6. Each part has j subtracted modulo 128, for example a field of 10 with j = 32
      // gives 10 - 32 = -22, and adding 128 gives 106.
      int m = (int)(key >>> (5 - k) * 7 & 0x7f) - j;
      if (m < 0) {
        m += 128;
      }
      keyParts[k] = m;
    }
    char[] chars = ((String)encoded).toCharArray();
    for (int k = 0; k < chars.length; k++)
    {
      int part = keyParts[(k % keyParts.length)];
      // A zero part ends decoding of the whole string, not just that character. If keyParts[2] is
      // 0, only characters 0 and 1 are changed and the rest stay as stored.
      if (part == 0) {
        break;
      }
      // Parts are at most 127, so the XOR touches only the low seven bits of each char. Applying
      // the same part twice restores the original char.
      chars[k] = ((char)((char)part ^ chars[k]));
    }
    // The encoded String stays in encodedStrings on purpose. The resolvers rely on its String type
    // to know the entry has not yet been turned into a reflective object.
    decodedStrings[i] = new String(chars);
    return i;
  }

    /**
     * Loads the class named by the decoded entry with Class.forName on first use, then stores the
     * Class over the entry so later calls skip both decoding and loading. A load failure, such as
     * ClassNotFoundException, is rethrown as a RuntimeException that carries only the exception's
     * toString text, not the cause.
     */
    private static Class resolveClass(long first, long second) {
        int index = decodeString(first, second);
        Object cached = encodedStrings[index];
        Class resolved;
        try {
            if (cached instanceof String) {
                resolved = Class.forName(decodedStrings[index]);
                encodedStrings[index] = resolved;
                return resolved;
            }
        } catch (Exception exception) {
            throw new RuntimeException(exception.toString());
        }
        // Reached when the entry is no longer a String, meaning an earlier call already stored the
        // Class here.
        resolved = (Class) cached;
        return resolved;
    }

    /**
     * Scans only the fields declared directly on owner, at any access level, with inherited ones
     * excluded. A field matches only if both its name and its exact type, compared by identity,
     * are equal. Returns null when nothing matches.
     */
    private static Field findDeclaredField(Class owner, String name, Class type) {
        Field[] fields = owner.getDeclaredFields();

        for(int i = 0; i < fields.length; ++i) {
            if (fields[i].getName().equals(name) && fields[i].getType() == type) {
                return fields[i];
            }
        }

        return null;
    }

    /**
     * Depth-first search over the interface graph: owner's own declared fields first, then each
     * superinterface recursively, in the order getInterfaces reports them. Superclasses are not
     * visited here, because resolveField walks that chain itself.
     */
    private static Field findField(Class owner, String name, Class type) {
        Field field = findDeclaredField(owner, name, type);
        if (field != null) {
            return field;
        } else {
            Class[] interfaces = owner.getInterfaces();

            if (interfaces != null) {
                for(int i = 0; i < interfaces.length; ++i) {
                    field = findField(interfaces[i], name, type);
                    if (field != null) {
                        return field;
                    }
                }
            }

            return null;
        }
    }

    /**
     * Turns a packed key into a Field and caches it over the entry. At each level of the class
     * chain it checks the class's own declared fields, then that class's interface hierarchy, then
     * moves up to the superclass, stopping with an error at java.lang.Object.
     */
    public static Field resolveField(long first, long second) {
        int index = decodeString(first, second);
        Object cached = encodedStrings[index];
        if (cached instanceof String) {
            // descriptor: owner class key, field name and field type key, separated by char 8
            String descriptor = decodedStrings[index];
            // The separator is char 8. If it is missing, indexOf returns -1 and substring throws
            // StringIndexOutOfBoundsException.
            int separator = descriptor.indexOf(8);
            String ownerKey = descriptor.substring(0, separator);
            // The owner key is base-36 text, so "zz" parses to 35 * 36 + 35 = 1295. The 0L salt
            // makes decodeString use that value as the key unchanged.
            Class owner = resolveClass(Long.parseLong(ownerKey, 36), 0L);
            int nameStart = separator + 1;
            separator = descriptor.indexOf(8, nameStart);
            String name = descriptor.substring(nameStart, separator);
            int typeStart = separator + 1;
            // The field type key runs to the end of the descriptor with no separator after it,
            // unlike each key in a method descriptor.
            String typeKey = descriptor.substring(typeStart);
            Class type = resolveClass(Long.parseLong(typeKey, 36), 0L);
            Class current = owner;

            // Each pass checks one class. Because superclass fields are searched only after the
            // class's own interfaces, an interface constant can win over a superclass field of the
            // same name and type.
            while(true) {
                Field field = findDeclaredField(current, name, type);
                if (field != null) {
                    encodedStrings[index] = field;
                    return field;
                }

                Class[] interfaces = current.getInterfaces();
                if (interfaces != null) {
                    for(int i = 0; i < interfaces.length; ++i) {
                        Field inherited = findField(interfaces[i], name, type);
                        if (inherited != null) {
                            encodedStrings[index] = inherited;
                            return inherited;
                        }
                    }
                }

                // The walk ends by comparing the class name with java.lang.Object. The message
                // then lists the owner, field type name and field name.
                if (current.getName().equals("java.lang.Object")) {
                    StringBuffer message = new StringBuffer();
                    message.append("NoSuchFieldException in ");
                    message.append(owner.getName());
                    message.append(' ');
                    message.append(type.getName());
                    message.append(' ');
                    message.append(name);
                    throw new RuntimeException(message.toString());
                }

                // getSuperclass returns null for interfaces and primitive types. In that case the
                // search continues in the class resolved from the fixed key, and ends when that
                // chain reaches java.lang.Object.
                current = current.getSuperclass();
                if (current == null) {
                    current = resolveClass(1313175746746706L, 0L);
                }
            }
        } else {
            return (Field)cached;
        }
    }

    /**
     * Returns the first declared method whose name, exact return type, parameter count and every
     * parameter type, compared by identity, all match. paramCount must not exceed
     * paramTypes.length; resolveMethod passes the two as equal.
     */
    private static Method findDeclaredMethod(Class owner, String name, Class returnType, int paramCount, Class[] paramTypes) {
        int matchIndex = -1;
        Method[] methods = owner.getDeclaredMethods();

        search:
        for(int i = 0; i < methods.length; ++i) {
            if (methods[i].getName().equals(name) && methods[i].getReturnType() == returnType) {
                Class[] candidateTypes = methods[i].getParameterTypes();
                if (candidateTypes.length == paramCount) {
                    int k = 0;

                    // Compares parameter types position by position. Reaching k == paramCount
                    // means every position matched, and the labeled break leaves the outer loop
                    // with this method. A mismatch breaks only the inner loop and moves on to the
                    // next method. With zero parameters, the first check already matches.
                    do {
                        if (k >= paramCount) {
                            matchIndex = i;
                            break search;
                        }

                        if (candidateTypes[k] != paramTypes[k]) {
                            break;
                        }

                        ++k;
                    } while(true);
                }
            }
        }

        // A matchIndex still at -1 means no declared method passed every test.
        if (matchIndex == -1) {
            return null;
        } else {
            return methods[matchIndex];
        }
    }

    /**
     * The same interface-first, depth-first recursion as findField, used for methods. Superclasses
     * are left to resolveMethod.
     */
    private static Method findMethod(Class owner, String name, Class returnType, int paramCount, Class[] paramTypes) {
        Method method = findDeclaredMethod(owner, name, returnType, paramCount, paramTypes);
        if (method != null) {
            return method;
        } else {
            Class[] interfaces = owner.getInterfaces();

            if (interfaces != null) {
                for(int i = 0; i < interfaces.length; ++i) {
                    method = findMethod(interfaces[i], name, returnType, paramCount, paramTypes);
                    if (method != null) {
                        return method;
                    }
                }
            }

            return null;
        }
    }

    /**
     * Turns a packed key into a Method and caches it over the entry. It makes two passes: first
     * over the superclass chain's own declared methods only, then over the interfaces at each
     * level. So a class method anywhere in the chain wins over an interface method, even one on
     * the owner itself.
     */
    public static Method resolveMethod(long first, long second) {
        int index = decodeString(first, second);
        Object cached = encodedStrings[index];
        if (cached instanceof String) {
            // descriptor: owner class key, method name, then parameter type keys and the return type key,
            // each followed by char 8
            String descriptor = decodedStrings[index];
            int separator = descriptor.indexOf(8);
            String ownerKey = descriptor.substring(0, separator);
            Class owner = resolveClass(Long.parseLong(ownerKey, 36), 0L);
            int nameStart = separator + 1;
            int nameEnd = descriptor.indexOf(8, nameStart);
            String name = descriptor.substring(nameStart, nameEnd);
            // Counts the separators after the name. Each loop iteration adds one, and the loop
            // stops when indexOf finds no more. With two type keys, each followed by char 8, the
            // loop runs three times and typeCount ends at 2.
            int typeCount = -1;
            int position = nameEnd;

            do {
                ++typeCount;
                ++position;
            } while((position = descriptor.indexOf(8, position)) > -1);

            // The last type key is the return type. Two keys therefore mean one parameter, while
            // zero keys give -1 and new Class[-1] throws NegativeArraySizeException.
            int paramCount = typeCount - 1;
            Class[] paramTypes = new Class[paramCount];
            Class returnType = null;
            int start = nameEnd + 1;

            for(int i = 0; i < typeCount; ++i) {
                // Every type key, the last one included, must end with a separator. Otherwise end
                // is -1 and substring throws.
                int end = descriptor.indexOf(8, start);
                String typeKey = descriptor.substring(start, end);
                // Every key is resolved into returnType, so after the loop it holds the last key's
                // class, which is the return type. Earlier keys are also copied into paramTypes.
                returnType = resolveClass(Long.parseLong(typeKey, 36), 0L);
                if (i < paramCount) {
                    paramTypes[i] = returnType;
                }

                start = end + 1;
            }

            Class current = owner;

            // First pass: checks only methods declared on each class, walking up the superclass
            // chain.
            while(true) {
                Method method = findDeclaredMethod(current, name, returnType, paramCount, paramTypes);
                if (method != null) {
                    encodedStrings[index] = method;
                    return method;
                }

                if (current.getName().equals("java.lang.Object")) {
                    break;
                }

                current = current.getSuperclass();
                // For an owner with no superclass, this resolves and caches the fixed-key class,
                // then ends the pass without searching that class. The second pass does search it.
                if (current == null) {
                    resolveClass(1313175746746706L, 0L);
                    break;
                }
            }

            // Second pass, restarting at the owner: checks each level's interface hierarchy
            // through findMethod.
            current = owner;

            while(true) {
                Class[] interfaces = current.getInterfaces();
                if (interfaces != null) {
                    for(int i = 0; i < interfaces.length; ++i) {
                        Method inherited = findMethod(interfaces[i], name, returnType, paramCount, paramTypes);
                        if (inherited != null) {
                            encodedStrings[index] = inherited;
                            return inherited;
                        }
                    }
                }

                if (current.getName().equals("java.lang.Object")) {
                    break;
                }

                current = current.getSuperclass();
                // Here a null superclass switches the search to the fixed-key class, so an
                // interface owner keeps walking until java.lang.Object is reached by name.
                if (current == null) {
                    current = resolveClass(1313175746746706L, 0L);
                }
            }

            // The error text lists the owner, return type name and method name, then the parameter
            // type names separated by commas inside parentheses.
            StringBuffer message = new StringBuffer();
            message.append("NoSuchMethodException in ");
            message.append(owner.getName());
            message.append(' ');
            message.append(returnType.getName());
            message.append(' ');
            message.append(name);
            message.append('(');

            for(int i = 0; i < paramTypes.length; ++i) {
                message.append(paramTypes[i].getName());
                if (i + 1 < paramTypes.length) {
                    message.append(", ");
                }
            }

            message.append(')');
            throw new RuntimeException(message.toString());
        } else {
            return (Method)cached;
        }
    }

    /**
     * Returns a new empty array on each call, so callers never share one instance.
     */
    public static Object[] emptyArgs() {
        return new Object[0];
    }

    /**
     * The helpers below box each primitive with its wrapper constructor, which creates a new
     * object on every call rather than reusing cached values. Values keep their parameter order in
     * the array.
     */
    public static Object[] charIntCharArgs(char first, int second, char third) {
        return new Object[]{new Character(first), new Integer(second), new Character(third)};
    }

    /**
     * The long is boxed as a Long, so a reflective call receiving this array needs a long or Long
     * parameter in that position.
     */
    public static Object[] objectLongArgs(Object first, long second) {
        return new Object[]{first, new Long(second)};
    }

    public static Object[] longArgs(long value) {
        return new Object[]{new Long(value)};
    }

    public static Object[] objectPairArgs(Object first, Object second) {
        return new Object[]{first, second};
    }

    public static Object[] objectArgs(Object value) {
        return new Object[]{value};
    }

    public static Object[] booleanArgs(boolean value) {
        return new Object[]{new Boolean(value)};
    }

    public static Object[] objectLongObjectArgs(Object first, long second, Object third) {
        return new Object[]{first, new Long(second), third};
    }

    public static Object[] intArgs(int value) {
        return new Object[]{new Integer(value)};
    }

    public static Object[] threeObjectArgs(Object first, Object second, Object third) {
        return new Object[]{first, second, third};
    }

    /**
     * The three booleans come first, then the int, in the same order as the parameters.
     */
    public static Object[] booleanTripleIntArgs(boolean first, boolean second, boolean third, int fourth) {
        return new Object[]{new Boolean(first), new Boolean(second), new Boolean(third), new Integer(fourth)};
    }

    public static Object[] intObjectArgs(int first, Object second) {
        return new Object[]{new Integer(first), second};
    }

    public static Object[] booleanPairArgs(boolean first, boolean second) {
        return new Object[]{new Boolean(first), new Boolean(second)};
    }

    public static Object[] longObjectArgs(long first, Object second) {
        return new Object[]{new Long(first), second};
    }

    public static Object[] fourObjectArgs(Object first, Object second, Object third, Object fourth) {
        return new Object[]{first, second, third, fourth};
    }

    /**
     * Both long values are boxed separately. The objects in positions 0 and 3 are placed as given,
     * without boxing or checks.
     */
    public static Object[] objectLongLongObjectArgs(Object first, long second, long third, Object fourth) {
        return new Object[]{first, new Long(second), new Long(third), fourth};
    }

    public static Object[] objectIntArgs(Object first, int second) {
        return new Object[]{first, new Integer(second)};
    }

    public static Object[] intPairArgs(int first, int second) {
        return new Object[]{new Integer(first), new Integer(second)};
    }

    public static Object[] objectIntObjectArgs(Object first, int second, Object third) {
        return new Object[]{first, new Integer(second), third};
    }

    /**
     * The object is placed as given and the boolean is boxed as a Boolean in position 1.
     */
    public static Object[] objectBooleanArgs(Object first, boolean second) {
        return new Object[]{first, new Boolean(second)};
    }

    // decodes one entry of cipherStrings on first use and caches the interned result
    private static String decrypt(int indexPart, int keyPart, int salt) {
        // The index keeps only the low 16 bits of the three values XORed together, so it lies
        // between 0 and 65535. When indexPart equals salt they cancel out, and the index becomes
        // 0xFB52, which is 64338.
        int index = (indexPart ^ salt ^ 0xfffffb52) & 0xffff;
        // A cached slot skips decoding, so each entry is decoded only once and later calls return
        // the same interned instance.
        if (plainStringCache[index] == null) {
            char[] chars = cipherStrings[index].toCharArray();
            int seed;
            // The low byte of the first ciphertext char picks the base seed. Cases 0 to 254 are
            // all listed, so only 255 reaches the default of 158. An empty ciphertext string makes
            // chars[0] throw ArrayIndexOutOfBoundsException.
            switch(chars[0] & 0xff) {
                case 0:
                    seed = 117;
                    break;
                case 1:
                    seed = 209;
                    break;
                case 2:
                    seed = 10;
                    break;
                case 3:
                    seed = 91;
                    break;
                case 4:
                    seed = 249;
                    break;
                case 5:
                    seed = 151;
                    break;
                case 6:
                    seed = 19;
                    break;
                case 7:
                    seed = 192;
                    break;
                case 8:
                    seed = 1;
                    break;
                case 9:
                    seed = 107;
                    break;
                case 10:
                    seed = 148;
                    break;
                case 11:
                    seed = 212;
                    break;
                case 12:
                    seed = 217;
                    break;
                case 13:
                    seed = 62;
                    break;
                case 14:
                    seed = 198;
                    break;
                case 15:
                    seed = 153;
                    break;
                case 16:
                    seed = 51;
                    break;
                case 17:
                    seed = 176;
                    break;
                case 18:
                    seed = 114;
                    break;
                case 19:
                    seed = 187;
                    break;
                case 20:
                    seed = 182;
                    break;
                case 21:
                    seed = 83;
                    break;
                case 22:
                    seed = 223;
                    break;
                case 23:
                    seed = 111;
                    break;
                case 24:
                    seed = 231;
                    break;
                case 25:
                    seed = 34;
                    break;
                case 26:
                    seed = 124;
                    break;
                case 27:
                    seed = 154;
                    break;
                case 28:
                    seed = 167;
                    break;
                case 29:
                    seed = 36;
                    break;
                case 30:
                    seed = 71;
                    break;
                case 31:
                    seed = 191;
                    break;
                case 32:
                    seed = 162;
                    break;
                case 33:
                    seed = 205;
                    break;
                case 34:
                    seed = 84;
                    break;
                case 35:
                    seed = 190;
                    break;
                case 36:
                    seed = 21;
                    break;
                case 37:
                    seed = 233;
                    break;
                case 38:
                    seed = 22;
                    break;
                case 39:
                    seed = 109;
                    break;
                case 40:
                    seed = 155;
                    break;
                case 41:
                    seed = 93;
                    break;
                case 42:
                    seed = 246;
                    break;
                case 43:
                    seed = 76;
                    break;
                case 44:
                    seed = 211;
                    break;
                case 45:
                    seed = 251;
                    break;
                case 46:
                    seed = 37;
                    break;
                case 47:
                    seed = 15;
                    break;
                case 48:
                    seed = 171;
                    break;
                case 49:
                    seed = 237;
                    break;
                case 50:
                    seed = 23;
                    break;
                case 51:
                    seed = 173;
                    break;
                case 52:
                    seed = 61;
                    break;
                case 53:
                    seed = 197;
                    break;
                case 54:
                    seed = 85;
                    break;
                case 55:
                    seed = 30;
                    break;
                case 56:
                    seed = 67;
                    break;
                case 57:
                    seed = 163;
                    break;
                case 58:
                    seed = 66;
                    break;
                case 59:
                    seed = 118;
                    break;
                case 60:
                    seed = 79;
                    break;
                case 61:
                    seed = 42;
                    break;
                case 62:
                    seed = 239;
                    break;
                case 63:
                    seed = 3;
                    break;
                case 64:
                    seed = 0;
                    break;
                case 65:
                    seed = 120;
                    break;
                case 66:
                    seed = 64;
                    break;
                case 67:
                    seed = 102;
                    break;
                case 68:
                    seed = 65;
                    break;
                case 69:
                    seed = 4;
                    break;
                case 70:
                    seed = 113;
                    break;
                case 71:
                    seed = 144;
                    break;
                case 72:
                    seed = 24;
                    break;
                case 73:
                    seed = 189;
                    break;
                case 74:
                    seed = 240;
                    break;
                case 75:
                    seed = 74;
                    break;
                case 76:
                    seed = 164;
                    break;
                case 77:
                    seed = 16;
                    break;
                case 78:
                    seed = 244;
                    break;
                case 79:
                    seed = 184;
                    break;
                case 80:
                    seed = 59;
                    break;
                case 81:
                    seed = 108;
                    break;
                case 82:
                    seed = 157;
                    break;
                case 83:
                    seed = 235;
                    break;
                case 84:
                    seed = 236;
                    break;
                case 85:
                    seed = 14;
                    break;
                case 86:
                    seed = 106;
                    break;
                case 87:
                    seed = 138;
                    break;
                case 88:
                    seed = 119;
                    break;
                case 89:
                    seed = 248;
                    break;
                case 90:
                    seed = 18;
                    break;
                case 91:
                    seed = 72;
                    break;
                case 92:
                    seed = 8;
                    break;
                case 93:
                    seed = 123;
                    break;
                case 94:
                    seed = 226;
                    break;
                case 95:
                    seed = 69;
                    break;
                case 96:
                    seed = 11;
                    break;
                case 97:
                    seed = 135;
                    break;
                case 98:
                    seed = 199;
                    break;
                case 99:
                    seed = 127;
                    break;
                case 100:
                    seed = 207;
                    break;
                case 101:
                    seed = 169;
                    break;
                case 102:
                    seed = 161;
                    break;
                case 103:
                    seed = 81;
                    break;
                case 104:
                    seed = 234;
                    break;
                case 105:
                    seed = 247;
                    break;
                case 106:
                    seed = 29;
                    break;
                case 107:
                    seed = 5;
                    break;
                case 108:
                    seed = 116;
                    break;
                case 109:
                    seed = 178;
                    break;
                case 110:
                    seed = 215;
                    break;
                case 111:
                    seed = 32;
                    break;
                case 112:
                    seed = 105;
                    break;
                case 113:
                    seed = 159;
                    break;
                case 114:
                    seed = 128;
                    break;
                case 115:
                    seed = 150;
                    break;
                case 116:
                    seed = 166;
                    break;
                case 117:
                    seed = 104;
                    break;
                case 118:
                    seed = 55;
                    break;
                case 119:
                    seed = 80;
                    break;
                case 120:
                    seed = 188;
                    break;
                case 121:
                    seed = 179;
                    break;
                case 122:
                    seed = 242;
                    break;
                case 123:
                    seed = 253;
                    break;
                case 124:
                    seed = 194;
                    break;
                case 125:
                    seed = 220;
                    break;
                case 126:
                    seed = 143;
                    break;
                case 127:
                    seed = 38;
                    break;
                case 128:
                    seed = 49;
                    break;
                case 129:
                    seed = 97;
                    break;
                case 130:
                    seed = 186;
                    break;
                case 131:
                    seed = 147;
                    break;
                case 132:
                    seed = 140;
                    break;
                case 133:
                    seed = 45;
                    break;
                case 134:
                    seed = 241;
                    break;
                case 135:
                    seed = 25;
                    break;
                case 136:
                    seed = 134;
                    break;
                case 137:
                    seed = 139;
                    break;
                case 138:
                    seed = 98;
                    break;
                case 139:
                    seed = 75;
                    break;
                case 140:
                    seed = 206;
                    break;
                case 141:
                    seed = 130;
                    break;
                case 142:
                    seed = 89;
                    break;
                case 143:
                    seed = 152;
                    break;
                case 144:
                    seed = 82;
                    break;
                case 145:
                    seed = 243;
                    break;
                case 146:
                    seed = 52;
                    break;
                case 147:
                    seed = 90;
                    break;
                case 148:
                    seed = 210;
                    break;
                case 149:
                    seed = 31;
                    break;
                case 150:
                    seed = 250;
                    break;
                case 151:
                    seed = 208;
                    break;
                case 152:
                    seed = 50;
                    break;
                case 153:
                    seed = 63;
                    break;
                case 154:
                    seed = 222;
                    break;
                case 155:
                    seed = 146;
                    break;
                case 156:
                    seed = 160;
                    break;
                case 157:
                    seed = 142;
                    break;
                case 158:
                    seed = 165;
                    break;
                case 159:
                    seed = 101;
                    break;
                case 160:
                    seed = 168;
                    break;
                case 161:
                    seed = 57;
                    break;
                case 162:
                    seed = 58;
                    break;
                case 163:
                    seed = 133;
                    break;
                case 164:
                    seed = 218;
                    break;
                case 165:
                    seed = 47;
                    break;
                case 166:
                    seed = 196;
                    break;
                case 167:
                    seed = 216;
                    break;
                case 168:
                    seed = 131;
                    break;
                case 169:
                    seed = 203;
                    break;
                case 170:
                    seed = 9;
                    break;
                case 171:
                    seed = 27;
                    break;
                case 172:
                    seed = 232;
                    break;
                case 173:
                    seed = 225;
                    break;
                case 174:
                    seed = 12;
                    break;
                case 175:
                    seed = 195;
                    break;
                case 176:
                    seed = 13;
                    break;
                case 177:
                    seed = 149;
                    break;
                case 178:
                    seed = 20;
                    break;
                case 179:
                    seed = 122;
                    break;
                case 180:
                    seed = 219;
                    break;
                case 181:
                    seed = 126;
                    break;
                case 182:
                    seed = 94;
                    break;
                case 183:
                    seed = 53;
                    break;
                case 184:
                    seed = 213;
                    break;
                case 185:
                    seed = 129;
                    break;
                case 186:
                    seed = 255;
                    break;
                case 187:
                    seed = 132;
                    break;
                case 188:
                    seed = 99;
                    break;
                case 189:
                    seed = 214;
                    break;
                case 190:
                    seed = 174;
                    break;
                case 191:
                    seed = 221;
                    break;
                case 192:
                    seed = 181;
                    break;
                case 193:
                    seed = 68;
                    break;
                case 194:
                    seed = 88;
                    break;
                case 195:
                    seed = 252;
                    break;
                case 196:
                    seed = 70;
                    break;
                case 197:
                    seed = 175;
                    break;
                case 198:
                    seed = 44;
                    break;
                case 199:
                    seed = 40;
                    break;
                case 200:
                    seed = 229;
                    break;
                case 201:
                    seed = 136;
                    break;
                case 202:
                    seed = 87;
                    break;
                case 203:
                    seed = 78;
                    break;
                case 204:
                    seed = 110;
                    break;
                case 205:
                    seed = 156;
                    break;
                case 206:
                    seed = 230;
                    break;
                case 207:
                    seed = 54;
                    break;
                case 208:
                    seed = 115;
                    break;
                case 209:
                    seed = 73;
                    break;
                case 210:
                    seed = 56;
                    break;
                case 211:
                    seed = 95;
                    break;
                case 212:
                    seed = 193;
                    break;
                case 213:
                    seed = 86;
                    break;
                case 214:
                    seed = 180;
                    break;
                case 215:
                    seed = 201;
                    break;
                case 216:
                    seed = 26;
                    break;
                case 217:
                    seed = 227;
                    break;
                case 218:
                    seed = 60;
                    break;
                case 219:
                    seed = 202;
                    break;
                case 220:
                    seed = 100;
                    break;
                case 221:
                    seed = 145;
                    break;
                case 222:
                    seed = 177;
                    break;
                case 223:
                    seed = 254;
                    break;
                case 224:
                    seed = 228;
                    break;
                case 225:
                    seed = 28;
                    break;
                case 226:
                    seed = 77;
                    break;
                case 227:
                    seed = 6;
                    break;
                case 228:
                    seed = 170;
                    break;
                case 229:
                    seed = 245;
                    break;
                case 230:
                    seed = 112;
                    break;
                case 231:
                    seed = 183;
                    break;
                case 232:
                    seed = 200;
                    break;
                case 233:
                    seed = 204;
                    break;
                case 234:
                    seed = 185;
                    break;
                case 235:
                    seed = 7;
                    break;
                case 236:
                    seed = 172;
                    break;
                case 237:
                    seed = 121;
                    break;
                case 238:
                    seed = 103;
                    break;
                case 239:
                    seed = 224;
                    break;
                case 240:
                    seed = 48;
                    break;
                case 241:
                    seed = 137;
                    break;
                case 242:
                    seed = 46;
                    break;
                case 243:
                    seed = 141;
                    break;
                case 244:
                    seed = 41;
                    break;
                case 245:
                    seed = 2;
                    break;
                case 246:
                    seed = 39;
                    break;
                case 247:
                    seed = 125;
                    break;
                case 248:
                    seed = 238;
                    break;
                case 249:
                    seed = 35;
                    break;
                case 250:
                    seed = 92;
                    break;
                case 251:
                    seed = 17;
                    break;
                case 252:
                    seed = 96;
                    break;
                case 253:
                    seed = 33;
                    break;
                case 254:
                    seed = 43;
                    break;
                default:
                    seed = 158;
                    break;
            }

            int base = seed;
            // The low byte of keyPart ^ salt gives the starting key for even positions, and the
            // second byte gives the key for odd positions. Each has the seed subtracted modulo
            // 256. For example, a low byte of 5 with seed 117 gives 5 - 117 = -112, and adding 256
            // gives 144.
            int mixed = keyPart ^ salt;
            int evenKey = (mixed & 0xff) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }

            int oddKey = ((mixed & 0xffff) >>> 8) - base;
            if (oddKey < 0) {
                oddKey += 256;
            }

            // even and odd positions use separate rolling keys
            for(int i = 0; i < chars.length; ++i) {
                char current = chars[i];
                if (i % 2 == 0) {
                    // The key is below 256, so the XOR changes only the low eight bits of the
                    // char.
                    chars[i] = (char)(current ^ evenKey);
                    // After each char is decoded, the key is rotated right by 3 within eight bits
                    // and mixed with that decoded char. Each char therefore depends on all earlier
                    // chars of the same parity, and decoding must run from index 0. For example,
                    // key 0x24 and char 0x41 give (0x04 | 0x480) ^ 0x41 = 0x4C5, which is masked
                    // to 0xC5.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char)(current ^ oddKey);
                    // Odd positions follow the same rotate-and-mix rule on their own key,
                    // independent of the even sequence.
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }

            // Interning makes equal decoded strings share one instance, so they compare equal with
            // == to string literals of the same text.
            plainStringCache[index] = new String(chars).intern();
        }

        // Returns the cached instance on every call after the first, whether or not this call did
        // the decoding.
        return plainStringCache[index];
    }
}
