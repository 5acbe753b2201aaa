package com.galroto.ce.soap60.webservices;

/**
 * Makes strings safe to send in a SOAP message.
 */
public class SoapSafeString {

  private SoapSafeString() {
  }

  /**
   * Drops the characters that XML 1.0 does not allow (most control characters, lone surrogates,
   * U+FFFE and U+FFFF). Null gives null.
   */
  public static String makeSafe(String value) {
    if (value == null) {
      return null;
    }
    // The builder is created only once a character is dropped. Until then the input string itself
    // is returned.
    StringBuilder safe = null;
    int length = value.length();
    for (int i = 0; i < length; i++) {
      char c = value.charAt(i);
      boolean allowed;
      if (Character.isHighSurrogate(c)) {
        // A valid surrogate pair is kept whole and its low half skipped. A lone high surrogate is
        // dropped.
        allowed = i + 1 < length && Character.isLowSurrogate(value.charAt(i + 1));
        if (allowed) {
          if (safe != null) {
            safe.append(c).append(value.charAt(i + 1));
          }
          i++;
          continue;
        }
      } else {
        allowed = c == '\t' || c == '\n' || c == '\r' || (c >= 0x20 && c <= 0xD7FF)
            || (c >= 0xE000 && c <= 0xFFFD);
      }
      if (!allowed) {
        if (safe == null) {
          safe = new StringBuilder(length);
          // This copies the kept prefix: for "ab" with a control character between a and b, "a" is
          // copied here and "b" follows.
          safe.append(value, 0, i);
        }
      } else if (safe != null) {
        safe.append(c);
      }
    }
    return safe == null ? value : safe.toString();
  }
}
