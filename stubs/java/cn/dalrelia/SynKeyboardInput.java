// Stand-in for the DalreLia secure keyboard SDK (native keypad and cipher library, on no registry):
// the receiver of a keyboard's input mirrored to a web page (a type only: nothing here calls it).
package cn.dalrelia;

public interface SynKeyboardInput {
}
