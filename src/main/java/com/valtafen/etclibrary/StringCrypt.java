package com.valtafen.etclibrary;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;

import com.github.megatronking.stringfog.xor.StringFogImpl;

// The served stringfog 5.0.0 takes bytes where the version this class was written for took
// strings: each string and the key go in as their own UTF-8 bytes, with no Base64 step, so nothing
// hidden is decoded here.
public final class StringCrypt {

  @NonNull
  private static final StringFogImpl IMPL = new StringFogImpl();

  @NonNull
  public static String encrypt(@NonNull String s) {
    return new String(IMPL.encrypt(s, "fE6]gA3!jC".getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
  }

  @NonNull
  public static String decrypt(@NonNull String s) {
    return IMPL.decrypt(s.getBytes(StandardCharsets.UTF_8), "fE6]gA3!jC".getBytes(StandardCharsets.UTF_8));
  }

  @NonNull
  public static String decode(@NonNull String s) {
    return decrypt(s);
  }

  @NonNull
  public static String getDecrypt(@NonNull String s) {
    return decrypt(s);
  }

  public static boolean isOverflow(@NonNull String s) {
    return !IMPL.shouldFog(s);
  }

}
