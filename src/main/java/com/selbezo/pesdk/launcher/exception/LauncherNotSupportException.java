/*
 * Thrown by a LauncherFunc that cannot start the game.
 */
package com.selbezo.pesdk.launcher.exception;

public class LauncherNotSupportException extends Exception {
}
