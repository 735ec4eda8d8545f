package cn.com.belmerio.appui.jyhd.zhifu.DTO;

/**
 * The server's answer to an order: the signed order that the payment service is given.
 */
public class ZhiFuStringDTO {
    private String status;
    private Object description;
    private String result;

    public String getStatus() {
        return status;
    }

    public Object getDescription() {
        return description;
    }

    public String getResult() {
        return result;
    }
}
