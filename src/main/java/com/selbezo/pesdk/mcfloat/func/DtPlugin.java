/*
 * Marker interface with no members, implemented by DtPluginImpl.
 */
package com.selbezo.pesdk.mcfloat.func;

public interface DtPlugin {
}
