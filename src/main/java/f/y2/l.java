/*
 * Lookup table from FileWalkDirection ordinals to switch case numbers, filled once at class load.
 */
package f.y2;

import kotlin.io.FileWalkDirection;

import kotlin.Metadata;

@Metadata(d1 = {}, k = 3, mv = {1, 4, 1}, bv = {1, 0, 3}, d2 = {})
public final class l {
    // Sized from values(), so any constant not assigned below keeps 0.
    public static final int[] $SwitchMap$kotlin$io$FileWalkDirection = new int[FileWalkDirection.values().length];

    static {
        $SwitchMap$kotlin$io$FileWalkDirection[FileWalkDirection.TOP_DOWN.ordinal()] = 1;
        $SwitchMap$kotlin$io$FileWalkDirection[FileWalkDirection.BOTTOM_UP.ordinal()] = 2;
    }
}
