// Stand-in for the ESSC SDK's page addresses (the SDK is served by no registry). The SDK's own
// card page (ESSCMainActivity) opens them, so they name that page's three kinds.
package essclib.pingan.ai.request.biap;

public class Biap {
    private static final Biap INSTANCE = new Biap();

    public static Biap getInstance() {
        return INSTANCE;
    }

    /** The card's home: issue (sign) the card or unbind it. */
    public String getMainUrl() {
        return "esscsdk://main";
    }

    /** Confirms a scanned QR code with the card. */
    public String getQrCode() {
        return "esscsdk://qrcode";
    }

    /** The face check of the card holder. */
    public String getPersonValidate() {
        return "esscsdk://personValidate";
    }
}
