import com.qq.sms.QQSMS;

/** Test code alone: a billing answer of "paid". Built after the game's own, it is the one in use. */
public class PaidSms extends QQSMS {
    static String lastText;

    public PaidSms() {
        super(JJSeedGOW.instance);
    }

    public int sendSms(String serviceId, String feeCode, String text) {
        lastText = text;
        return 0;
    }
}
