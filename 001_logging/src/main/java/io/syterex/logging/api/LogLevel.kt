/*
 * Closed set of five log levels, so a when over them needs no else branch.
 */
package io.syterex.logging.api

public sealed class LogLevel {
  public data object Trace : LogLevel()

  public data object Debug : LogLevel()

  public data object Info : LogLevel()

  public data object Warn : LogLevel()

  public data object Error : LogLevel()
}
