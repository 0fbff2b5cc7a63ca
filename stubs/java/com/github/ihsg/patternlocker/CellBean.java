// Stand-in for PatternLocker's CellBean (com.github.ihsg.patternlocker, not served by a registry):
// one of the nine cells of the lock grid, with its centre, radius and hit state.
package com.github.ihsg.patternlocker;

public class CellBean {
    public final int id;
    public final float x;
    public final float y;
    public final float radius;
    public boolean isHit;

    public CellBean(int id, float x, float y, float radius) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.radius = radius;
    }
}
