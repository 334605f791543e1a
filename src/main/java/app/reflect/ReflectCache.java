package app.reflect;

public class ReflectCache
{
  private static final Object[] encodedStrings;
  private static final String[] decodedStrings;
  
  // Decodes the string at the index packed into the key on first use and caches it.
  private static int decodeString(long key, long salt)
  {
    // The salt is folded into both the top 16 and the bottom bits, so the index, selector and key
    // fields below depend on the same salt that was used when the key was built.
    key ^= (salt << 48 | salt);
    // The top 18 bits give the slot, and both arrays must be at least that long.
    int i = (int)(key >>> 46);
    // A cached slot is returned as it is, so each string is decoded at most once.
    if (decodedStrings[i] != null) {
      return i;
    }
    Object encoded = encodedStrings[i];
    // A non-String entry is left undecoded and uncached, and only its index is returned.
    if (!(encoded instanceof String)) {
      return i;
    }
    int j;
    // Bits 42 to 47 choose the offset j, which lies between 0 and 63, that is subtracted from
    // every key field.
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
    int[] keyParts = new int[6];
    for (int k = 0; k < 6; k++)
    {
      // Field k=0 comes from bits 35 to 41 and k=5 from bits 0 to 6. The result wraps modulo 128:
      // a field of 5 with j=32 gives 5-32+128=101.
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
      // A zero field ends decoding, so all characters from this one onward stay encoded.
      if (part == 0) {
        break;
      }
      chars[k] = ((char)((char)part ^ chars[k]));
    }
    decodedStrings[i] = new String(chars);
    return i;
  }
}
