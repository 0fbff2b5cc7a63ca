// Stand-in for PatternLocker's OnPatternChangeListener (com.github.ihsg.patternlocker, not served
// by a registry): a pattern is started, grows, is completed, and is cleared.
package com.github.ihsg.patternlocker;

import java.util.List;

public interface OnPatternChangeListener {
    void onStart(PatternLockerView view);

    void onChange(PatternLockerView view, List<Integer> hitIndexList);

    void onComplete(PatternLockerView view, List<Integer> hitIndexList);

    void onClear(PatternLockerView view);
}
