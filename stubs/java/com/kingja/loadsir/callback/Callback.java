// Stand-in for LoadSir's Callback (com.kingja.loadsir, not served by a registry): one load state
// of a page, shown from the layout that onCreateView names.
package com.kingja.loadsir.callback;

public abstract class Callback {
    protected abstract int onCreateView();
}
