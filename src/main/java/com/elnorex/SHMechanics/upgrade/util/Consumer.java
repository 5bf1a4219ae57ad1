package com.elnorex.SHMechanics.upgrade.util;

/**
 * Represents a simple consumer.
 *
 * @param <T> the type of the input argument
 */
@com.annimon.stream.function.FunctionalInterface
public interface Consumer<T> {
  /**
   * Performs this operation on the given argument.
   *
   * @param t the argument
   */
  void accept(T t);
}
