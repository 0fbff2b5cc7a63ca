// Stand-in for the ESSC SDK's scan result (the SDK is served by no registry; the name is spelled
// as the SDK spells it): the text read from the code, sent back under the extra "scanresult".
package essclib.pingan.ai.request.biap.bean;

import java.io.Serializable;

public class ScanCodeReultBean implements Serializable {
    private String result;

    public ScanCodeReultBean(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
