package com.valtafen.etclibrary;

import androidx.annotation.NonNull;

import com.github.megatronking.stringfog.xor.StringFogImpl;

public final class StringCrypt {

  @NonNull
  private static final StringFogImpl IMPL = new StringFogImpl();

  @NonNull
  public static String encrypt(@NonNull String s) {
    return IMPL.encrypt(s, "fE6]gA3!jC");
  }

  @NonNull
  public static String decrypt(@NonNull String s) {
    return IMPL.decrypt(s, "fE6]gA3!jC");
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
    return IMPL.overflow(s, "fE6]gA3!jC");
  }

}
