/*
 * Formats times: the parsing helpers turn the server's time text into a Date and reformat a part
 * of it, returning an empty string when the text is null or does not parse.
 */
package cn.com.belmerio.appui.jyhd.utils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time helpers; they need no Context, since Connector calls them while it loads. The
 * server writes its times as "yyyy-MM-dd HH:mm:ss".
 */
public class SystemUtils {
    private static final String SERVER_TIME = "yyyy-MM-dd HH:mm:ss";

    private static SystemUtils instance;

    public static SystemUtils getInstance() {
        if (instance == null) {
            synchronized (SystemUtils.class) {
                instance = new SystemUtils();
            }
        }
        return instance;
    }

    //今天的日期
    public String time() {
        // Uses the device clock and default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    //服务器时间中的时分，如 08:30
    public String strToTime(String time) {
        Date date = parse(time);
        return date == null ? "" : new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
    }

    //服务器时间中的日期，如 2017-09-01
    public String strToTimeRi(String time) {
        Date date = parse(time);
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    //服务器时间加上分钟数后的时分
    public String timeAdd(String time, int minutes) {
        Date date = parse(time);
        // Minutes become milliseconds as a long, so large counts do not overflow int; a time
        // ending 23:50:00 plus 20 gives "00:10", the day change dropped.
        return date == null ? "" : new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(date.getTime() + minutes * 60000L));
    }

    //保留两位小数
    public String twoDecimal(double value) {
        // Rounds half-even, so 0.125 gives "0.12"; the decimal mark follows the default locale.
        return new DecimalFormat("0.00").format(value);
    }

    private Date parse(String time) {
        if (time == null) return null;
        try {
            // A new formatter per call, so none is shared between threads; text after the pattern
            // is ignored.
            return new SimpleDateFormat(SERVER_TIME, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
