package cn.com.belmerio.appui.jyhd.base;

/**
 * One notice as the list shows it, parsed from the JSON content of a message; the read state and
 * the message id are set from the message.
 */
public class NotificationDTO {
    private String title;
    private String message_content;
    private String time;
    private String addresser;
    private String notifiactionType;
    private boolean messageState;
    private int uuid;

    public String getTitle() {
        return title;
    }

    public String getMessage_content() {
        return message_content;
    }

    public String getTime() {
        return time;
    }

    public String getAddresser() {
        return addresser;
    }

    public String getNotifiactionType() {
        return notifiactionType;
    }

    public boolean isMessageState() {
        return messageState;
    }

    public void setMessageState(boolean messageState) {
        this.messageState = messageState;
    }

    public void setUuid(int uuid) {
        this.uuid = uuid;
    }
}
