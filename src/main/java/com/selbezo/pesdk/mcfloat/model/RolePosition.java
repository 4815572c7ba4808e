/*
 * Pending teleport target; updateFlag marks it for the next tick.
 */
package com.selbezo.pesdk.mcfloat.model;

public class RolePosition {
    public float dest_x;
    public float dest_y;
    public float dest_z;
    public boolean updateFlag;
}
