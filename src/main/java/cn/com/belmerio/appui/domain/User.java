/*
 * A plain contact record: every field is a string with a getter and setter and no checks, so null
 * values pass unchanged into the database. Username is the key under which UserDao stores a row
 * and under which DemoHXSDKHelper and UserDao put the contact in their maps.
 */
package cn.com.belmerio.appui.domain;

/**
 * A chat contact: user name ("bjhylk" and the server's user id), nick, avatar address, index
 * letter, class name, class id (a teacher's phone), and type ("2" teacher, "1" parent).
 */
public class User {
    private String username;
    private String nick;
    private String avatar;
    private String header;
    private String classname;
    private String classid;
    private String type;

    public User() {
    }

    /**
     * UserDao builds a contact with this constructor from the username column, then fills in the
     * other fields through the setters.
     */
    public User(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
