package f.y2;

import kotlin.io.FileWalkDirection;

import kotlin.Metadata;

@Metadata(d1 = {}, k = 3, mv = {1, 4, 1}, bv = {1, 0, 3}, d2 = {})
public final class l {
    public static final int[] $SwitchMap$f$y2$m = new int[FileWalkDirection.values().length];

    static {
        // Slot values start at one, so zero means a constant without a case here.
        $SwitchMap$f$y2$m[FileWalkDirection.TOP_DOWN.ordinal()] = 1;
        $SwitchMap$f$y2$m[FileWalkDirection.BOTTOM_UP.ordinal()] = 2;
    }
}
