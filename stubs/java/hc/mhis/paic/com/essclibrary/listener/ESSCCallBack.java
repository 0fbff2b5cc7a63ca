// Stand-in for the national e-social-security-card (ESSC) SDK, which no registry serves: the
// callback through which the SDK hands each result to the app, as a JSON text with its actionType.
package hc.mhis.paic.com.essclibrary.listener;

public interface ESSCCallBack {
    void onESSCResult(String result);
}
