/*
 * Cordova fragment subclass with no members of its own.
 */
package com.velbera.yfhyd.base;

import org.apache.cordova.CordovaFragment;

public class BaseWebViewFragment extends CordovaFragment {


}
