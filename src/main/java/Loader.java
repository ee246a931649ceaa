import com.qq.sms.QQSMS;

/**
 * Sends the purchases and the score upload through the carrier's SMS billing in a thread of its
 * own. status is -1 while waiting, 0 once paid and anything else when refused; busy is set until
 * the answer is in.
 */
public final class Loader implements Runnable {
    public boolean busy;
    public int status = -1;
    private String serviceId;
    private String feeCode;
    private String uploadServiceId;
    private String uploadFeeCode;
    private boolean upload;

    /**
     * The service codes of the purchases.
     */
    public void startLoadWith(String service, String fee) {
        serviceId = service;
        feeCode = fee;
    }

    /**
     * The service codes of the score upload.
     */
    public void startLoadWithB(String service, String fee) {
        uploadServiceId = service;
        uploadFeeCode = fee;
    }

    public void startLoad() {
        upload = false;
        send();
    }

    public void startLoadB() {
        upload = true;
        send();
    }

    private void send() {
        busy = true;
        status = -1;
        new Thread(this).start();
    }

    public void run() {
        int answer;
        try {
            QQSMS sms = QQSMS.getInstance();
            answer = upload ? sms.sendSms(uploadServiceId, uploadFeeCode, GameCanvas.buildSmsText())
                    : sms.sendSms(serviceId, feeCode, "");
        } catch (Exception ex) {
            answer = 1;
        }
        status = answer;
        busy = false;
    }
}
