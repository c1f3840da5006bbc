/*
 * Static helpers for an Android app: emptiness checks that count the literal "null" as empty,
 * splitting and number parsing, regex checks for email, phone, mobile, username and VIN, and date
 * helpers that build a new SimpleDateFormat on every call, so no formatter is shared between
 * threads. Most helpers return a fallback ("", 0, false or null) instead of throwing when parsing
 * fails. getChineseNum and getCharacterNum give a weighted text length, and getSubString cuts text
 * to a weighted budget; inputFilter combines them to cap EditText input. Other helpers shorten a
 * TextView's text to a pixel width or turn an image file into a Base64 string.
 */
package com.dranonex.jcycrm.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Pattern used to parse the publish time in showTime, for example "yyyy-MM-dd HH:mm:ss" text
     * such as "12:05:30".
     */
    private static final String REGEX = "yyyy-MM-dd HH:mm:ss";


    /**
     * Empty means null, "", the literal text "null" or exactly one space; two spaces are not
     * empty, so use isBlank for whitespace-only text.
     */
    public static boolean isEmpty(String str) {
        if (str == null || "".equals(str) || "null".equals(str) || " ".equals(str)) {
            return true;
        } else
            return false;
    }

    /**
     * Unlike isEmpty, this is true for any whitespace-only text, such as "\t\n", and false for the
     * text "null".
     */
    public static boolean isBlank(CharSequence str) {
        int length;
        if ((str == null) || ((length = str.length()) == 0))
            return true;
        for (int i = 0; i < length; i++)
            if (!Character.isWhitespace(str.charAt(i)))
                return false;
        return true;
    }

    /**
     * Returns null for input that isEmpty rejects. The list comes from Arrays.asList, so it has a
     * fixed size and add or remove throws.
     */
    public static List<String> splitByBlank(String str) {
        if (isEmpty(str)) {
            return null;
        }

        // Leading and trailing whitespace is trimmed first, so " a b" splits to ["a", "b"].
        str = str.trim();
        String[] tmp = str.split("\\s{1,}");
        List<String> list = Arrays.asList(tmp);
        return list;
    }

    /**
     * Returns null for input that isEmpty rejects, and the list has a fixed size, as in
     * splitByBlank.
     */
    public static List<String> splitByComma(String str) {
        if (isEmpty(str)) {
            return null;
        }

        // Spaces around the pieces are removed. For example, "a, b" gives ["a", "b"].
        str = str.trim();
        String[] tmp = str.split("\\s*,\\s*");
        List<String> list = Arrays.asList(tmp);
        return list;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * Each run of plain spaces becomes one comma, so "a  b c" gives "a,b,c"; tabs and newlines
     * stay as they are.
     */
    public static String blankReplace(String s) {
        if (isEmpty(s)) {
            return null;
        }
        s = s.replaceAll(" {1,}", ",");
        return s;
    }

    /**
     * null, "" and the text "null" all become "", so the result can be shown directly in a view.
     */
    public static String toString(Object obj) {
        if (obj == null || "".equals(obj) || "null".equals(obj)) {
            return "";
        }
        return String.valueOf(obj);
    }

    /**
     * Only null and "" map to 0; any other non-numeric text, including "null", makes parseInt
     * throw NumberFormatException.
     */
    public static int toInt(Object obj) {
        if (obj == null || "".equals(obj)) {
            return 0;
        }
        return Integer.parseInt(String.valueOf(obj));
    }

    public static int toInt(String obj) {
        if (obj == null || "".equals(obj)) {
            return 0;
        }
        return Integer.parseInt(obj);
    }

    /**
     * The input is a string of digits read as metres. Under 4 digits gives "<1km" and 6 or more
     * gives ">100km". Otherwise the last three digits are the fraction and only the first two are
     * kept, so "12345" gives "12.34km".
     */
    public static String round(String distance) {
        int len = distance.length();
        if (len < 4)
            return "<1km";
        if (len >= 6)
            return ">100km";
        return distance.substring(0, len - 3) + "." + distance.substring(len - 3, len - 1) + "km";
    }

    /**
     * Both codes are parsed as integers, so non-numeric text throws; true only when the new code
     * is strictly greater.
     */
    public static boolean versionCompare(String newVersionCode, String oldVersionCode) {
        if (Integer.valueOf(newVersionCode) > Integer.valueOf(oldVersionCode)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isEmail(String str) {
        if (isEmpty(str))
            return false;
        // The local part and domain may contain word characters, dots and dashes, and the text
        // must end in a dot followed by word characters, so "a.b@c-d.com" matches.
        Pattern pattern = Pattern.compile("[\\w[.-]]+@[\\w[.-]]+\\.[\\w]+");
        Matcher matcher = pattern.matcher(str);

        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isPhone(String str) {
        if (isEmpty(str))
            return false;
        // Accepts 11 digits, or a 7 or 8 digit number that may carry a 3 or 4 digit prefix before
        // a dash and a 1 to 4 digit suffix after a dash.
        Pattern pattern = Pattern.compile("((\\d{11})|^((\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1})|(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))$)");
        Matcher matcher = pattern.matcher(str);

        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isMobile(String str) {
        if (isEmpty(str))
            return false;
        // Accepts 11 digits in all, with the first three taken from the listed prefix groups and 8
        // free digits after them.
        Pattern pattern = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(14[5,7])|(17[0,6-8])|(18[0-9]))\\d{8}$");
        Matcher matcher = pattern.matcher(str);

        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Under a minute shows seconds, and under an hour shows whole minutes plus one, so 90 s gives
     * "2分钟前". Under a day shows whole hours, so 7200 s gives "2小时前". A day or more shows only the
     * date through showDate. A time in the future shows "刚刚", and unparseable text returns "".
     */
    @SuppressLint("SimpleDateFormat")
    public static String showTime(String publishTime) {
        String time = "";
        try {
            if (StringUtils.isEmpty(publishTime))
                return time;
            long publishTimeM = 0L;
            SimpleDateFormat sdf = new SimpleDateFormat(REGEX);
            Date date = sdf.parse(publishTime);
            publishTimeM = date.getTime();
            long result = (System.currentTimeMillis() - publishTimeM) / 1000;
            if (result < 0) {
                time = "刚刚";
            } else if (result >= 0 && result < 60) {
                time = result + "秒前";
            } else if (result >= 60 && result < 60 * 60) {
                time = (result / 60 + 1) + "分钟前";
            } else if (result >= 60 * 60 && result < 60 * 60 * 24) {
                time = result / 60 / 60 + "小时前";
            } else {
                time = showDate(publishTime);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Keeps the text before the first space, so "yyyy-MM-dd HH:mm:ss" input yields only its date
     * part.
     */
    public static String showDate(String publishTime) {
        if (StringUtils.isEmpty(publishTime))
            return "";
        String[] time = publishTime.split(" ");
        return time[0];
    }

    /**
     * Both values go through String.valueOf and the same pattern. The millisecond gap is divided
     * down to whole days and truncated toward zero, so 36 hours gives "1" and -36 hours gives
     * "-1". A null input or a parse failure gives "0".
     */
    @SuppressLint("SimpleDateFormat")
    public static String getDay(Object date1, Object date2, String format) {
        if (null == date1 || null == date2)
            return "" + 0;
        SimpleDateFormat sdf = null;
        String day = "0";
        try {
            sdf = new SimpleDateFormat(format);
            Date d1 = sdf.parse(String.valueOf(date1));
            Date d2 = sdf.parse(String.valueOf(date2));
            long diff = d2.getTime() - d1.getTime();
            long days = diff / 1000 / 60 / 60 / 24;
            return days + "";
        } catch (ParseException e) {
            ExceptionUtil.handle(e);
        }
        return day;
    }

    public static String getSubString(String str, int subSLength) {
        if (!isEmpty(str)) {
            int temp = 0; // 统计字数
            String substring = "";// 截取的字符串
            for (int i = 0, len = str.length(); i < len && temp < subSLength; i++) {
                String subStr = str.substring(i, i + 1); // 把字符串分割成单个字符
                if (subStr.matches("[\u4E00-\u9FA5]")) {
                    if ((temp + 1) >= subSLength) {
                        break;
                    } else {
                        substring += str.substring(i, i + 1);
                        temp += 2;
                    }
                } else {
                    substring += str.substring(i, i + 1);
                    temp += 1;
                }
            }
            str = substring;
        } else {
            str = "";
        }
        return str;
    }

    public static boolean isMatchUsername(String username) {
        if (!isEmpty(username)) {
            // Needs 6 to 16 letters or digits and rejects text made only of digits or only of
            // letters, so "abc123" passes and "123456" fails.
            Pattern pattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");
            Matcher matcher = pattern.matcher(username);
            return matcher.matches();
        } else {
            return false;
        }
    }

    public static String createTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String getCurrentDate() {
        // Today's date in the default time zone, as "yyyy-MM-dd".
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * Returns the date seven days from today; the two println calls only log and have no effect on
     * the result.
     */
    public static String getCurrentDateMoreDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        Calendar calendar = Calendar.getInstance();
        System.out.println("当前日期：               " + sdf.format(calendar.getTime()));// 输出当前日期

        calendar.add(Calendar.DAY_OF_MONTH, 7);// 当前日期加7天
        System.out.println("增加一天后日期 ：  " + sdf.format(calendar.getTime()));// 输出增加7天后的日期
        return sdf.format(calendar.getTime());
    }

    /**
     * 判断日期s是否早于今天，同一天返回false
     *
     * @param s
     * @return
     */
    public static Boolean DateCompress(String s) {
        // dt1 is the parsed date at midnight and is compared with the current instant. The
        // equality check against today's midnight is what keeps today itself from counting as
        // earlier. A parse failure leaves the result false.
        Date now = new Date();

        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date dt1 = null;
        Boolean flag = false;
        try {
            dt1 = formatDate.parse(s);
            Date dt2 = formatDate.parse(formatDate.format(now));
            flag = dt1.before(now);
            if (dt1.equals(dt2))
                flag = false;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return flag;
    }

    /**
     * Parsing stops after the date fields, so any trailing time text is ignored and only the
     * calendar days are compared. A parse failure gives false.
     */
    public static Boolean DateCompress(String dt1, String dt2) {
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Boolean flag = false;

        try {
            Date dd1 = formatDate.parse(dt1);
            Date dd2 = formatDate.parse(dt2);
            flag = dd1.equals(dd2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * HTTP协议请求前处理
     *
     * @param url
     * @return
     */
    @SuppressLint("DefaultLocale")
    public static String TruncateUrlPage(String url) {

        // Returns the text between the first '?' and any second '?', so "a?x=1&y" gives "x=1&y".
        // Returns null when there is no '?' or the trimmed url has at most one character.
        String strAllParam = null;
        url = url.trim();
        String[] arrSplit = null;//字符串数组

        //将传过来的地址取两端空格
        arrSplit = url.split("[?]");//以？为界，转换为数组

        //url 不为空，切分后，有两组以上数组
        if (url.length() > 1) {
            if (arrSplit.length > 1) {
                if (arrSplit[1] != null) {
                    //这里 arrSplit[0] = http://...=urlId&restflag
                    //        arrSplit[1] = urlId=xxxx&restflag

                    //arrSplit[1]为url参数，如 urlId=xxxx&restflag=5
                    strAllParam = arrSplit[1];
                }
            }
        }
        return strAllParam;
    }

    /**
     * HTTP请求字符串解析
     *
     * @param url
     * @return
     */
    public static Map<String, String> URLRequest(String url) {
        // Query pairs are split on '&' and then on '='. A key with no value maps to "". In "a=b=c"
        // only "b" is kept, and for "=3" the empty key maps to "3". A repeated key keeps its last
        // value, and nothing is URL-decoded. With no query the map is empty.
        Map<String, String> mapRequest = new HashMap<String, String>();
        String[] arrSplit = null;

        /*
         *    func TruncateUrlPage():
         *    1. 将URL 字符串去除两端空格
         *    2. 按照？切分为 数组
         *    3. 如果是这种类型，http://...
         *       数组0:http://...
         *       数组1:urlId=xxxx&restflag=
         *    4. 取数组1 的参数值，返回收集的所有参数到 strAllParam 中
         */
        String strUrlParam = TruncateUrlPage(url);//url参数
        if (strUrlParam == null) {
            return mapRequest;
        }

        //每个键值为一组,这里arrSplit[0] = urlId=xxxx, arrSplit[1] = restflag=5
        arrSplit = strUrlParam.split("[&]");

        for (String   strSplit   :   arrSplit) {
            String[] arrSplitEqual = null;
            arrSplitEqual = strSplit.split("[=]");

            //解析出键值 arrSplitEqual[0]=urlId, arrSplitEqual[1]=xxx
            if (arrSplitEqual.length > 1) {
                //正确解析,将键值放入map中
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);

            } else {
                if (!"".equals(arrSplitEqual[0])) {
                    //只有参数没有值，以空字符串作为值放入map中
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        return mapRequest;
    }


    /**
     * Width is measured with the TextView's own paint. One character is removed from the end at a
     * time until the text fits the given pixel width. The "..." is added after fitting and is not
     * measured. Text that already fits comes back unchanged, and null comes back as null.
     */
    public static String dealDetailString(TextView title, String text, float width) {

        String temp = "";
        TextPaint paint = title.getPaint();
        if (text != null) {
            // Newlines and backspace characters are replaced with spaces.
            temp = text.replaceAll("\n", " ").replaceAll("\b", " ");
        }
        if (text == null) temp = "";
        int textLength = 0;
        float textWidth = 0;
        if ((temp == null || temp == "")) {
            textWidth = 0;
        } else {
            textWidth = paint.measureText(temp);
            textLength = temp.length();
        }
        int i = 0;
        for (i = 0; i < textLength && textWidth > width; i++) {
            temp = temp.substring(0, temp.length() - 1);
            textWidth = paint.measureText(temp);
        }
        if (i > 0) {
            return temp + "...";
        }
        return text;

    }

    /**
     * Strips leading and trailing characters with code at most '\n', which covers tab and newline
     * but not space or '\r'. When nothing is stripped, the same instance is returned.
     */
    public static String trimEnter(String str) {
        char[] val = str.toCharArray();
        int len = val.length;
        int st = 0;

        while ((st < len) && (val[st] <= '\n')) {
            st++;
        }
        while ((st < len) && (val[len - 1] <= '\n')) {
            len--;
        }
        return ((st > 0) || (len < val.length)) ? new String(val, st, len - st) : str;
    }

    /**
     * 计算字符串的长度，汉字为两个长度
     */
    public static int getCharacterNum(final String content) {
        // Empty input by isEmpty gives 0, so "null" counts as 0. Otherwise each character counts
        // once, plus once more from getChineseNum, so "ab中" gives 3 + 1 = 4.
        if (isEmpty(content)) {
            return 0;
        } else {
            return (content.length() + getChineseNum(content));
        }
    }

    /**
     * 在字符串中获取汉字数量
     */
    public static int getChineseNum(String context) {
        // A char changes under the byte round-trip exactly when its code is above 127, so this
        // counts every non-ASCII character, accented Latin letters included, and not only Chinese
        // ones.
        int lenOfChinese = 0;
        char[] ch = context.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            char temp = ch[i];
            if (((char) (byte) temp) != temp) {
                lenOfChinese++;
            }
        }
        return lenOfChinese;
    }

    /**
     * Only strLength is used; the weight counts come from getCharacterNum and the cut from
     * getSubString. For example, with a limit of 10, kept text of weight 8 and typed "中文" of
     * weight 4, only 2 weight units remain and "中" is inserted. Returning source keeps the input,
     * and returning "" drops it.
     */
    public static InputFilter[] inputFilter(final int strLength, final Context context, final String s) {
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                int destLen = StringUtils.getCharacterNum(dest.subSequence(0, dstart).toString()
                        + dest.subSequence(dend, dest.length()).toString());
                int sourceLen = StringUtils.getCharacterNum(source.toString());
                // Limits the field by weighted length, where wide chars count as 2. The range of
                // dest being replaced is not counted. Text that would
                // overflow is cut to the remaining budget with getSubString.
                if (destLen + sourceLen > strLength) {
                    if (destLen >= strLength) {
                        return "";
                    } else {
                        return StringUtils.getSubString(source.toString(), strLength - destLen);
                    }
                } else {
                    return source;
                }
            }
        };
        return filters;
    }

    /**
     * Numbers of five or more digits drop the last three digits and round up if any of them is
     * non-zero, so "12001" gives "13k" and "12000" gives "12k". Four digits give one decimal
     * place, rounded up unless the last two digits are "00", so "1234" gives "1.3k" and "1200"
     * gives "1.2k". Shorter text comes back as it is.
     */
    public static String digitalFormat(String digital) {
        if (digital.length() > 4) {
            String head = digital.substring(0, digital.length() - 3);
            if (!"0".equals(digital.substring(digital.length() - 1, digital.length()))) {
                head = String.valueOf(Integer.parseInt(head) + 1);
            } else if (!"0".equals(digital.substring(digital.length() - 2, digital.length() - 1))) {
                head = String.valueOf(Integer.parseInt(head) + 1);
            } else if (!"0".equals(digital.substring(digital.length() - 3, digital.length() - 2))) {
                head = String.valueOf(Integer.parseInt(head) + 1);
            }
            digital = head + "k";
        } else if (digital.length() == 4) {
            String head = digital.substring(0, 2);
            String result = head.substring(0, 1) + "." + head.substring(1, 2);
            if ("0".equals(digital.substring(2, 3)) && "0".equals(digital.substring(3, 4))) {

            } else {
                result = new BigDecimal(result).add(new BigDecimal("0.1")).toString();
            }
            digital = result + "k";
        }
        return digital;
    }

    /**
     * Keeps only the date part of a "yyyy-MM-dd HH:mm:ss" value; any failure returns the input
     * unchanged.
     */
    public static String serviceTimeToYearDay(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            Date mDate = sdf.parse(time);
            sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            time = sdf.format(mDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return time;
    }

    /**
     * Empty input by isEmpty gives 0.0; other non-numeric text makes parseDouble throw.
     */
    public static double toDouble(String obj) {
        return !isEmpty(obj) ? Double.parseDouble(obj) : 0.0;
    }

    /**
     * Rounds by formatting and parsing back, so number 2 and 3.14159 give "3.14" and then 3.14.
     */
    public static double saveDecimalPlaces(int number, double obj) {
        // Formats the value with a fixed locale, so the decimal separator is always a dot.
        return toDouble(String.format(Locale.US, getPlacesFormula(number), obj));
    }

    /**
     * Builds a format pattern such as "%.2f" for number 2.
     */
    private static String getPlacesFormula(int number) {
        return new StringBuffer().append("%.").append(number).append("f").toString();
    }

    /**
     * Throws on null, unlike the other helpers here.
     */
    public static String trim(String str) {
        return str.trim();
    }

    /**
     * color is a color resource id, resolved through the context. The span covers characters start
     * through end-1, and text typed at either edge does not take the color.
     */
    public static SpannableStringBuilder getColorfulString(Context context, String str, int start, int end, int color) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Ignores case, and is false whenever either side counts as empty, even if both are empty.
     */
    public static boolean check2Strings(String str1, String str2) {
        if (!isEmpty(str1) && !isEmpty(str2)) {
            return str1.equalsIgnoreCase(str2);
        } else {
            return false;
        }
    }

    public static boolean toBoolean(String obj) {
        return !isEmpty(obj) ? Boolean.parseBoolean(obj) : false;
    }

    /**
     * True for exactly 11 digits starting with 1. matches runs twice, and the println only logs.
     */
    public static boolean isMobileNO(String mobiles) {
        Pattern p = Pattern.compile("^(1)\\d{10}$");
        Matcher m = p.matcher(mobiles);
        System.out.println(m.matches() + "---");
        return m.matches();

    }

    /***
     * 获取当前天的0点时间
     * @return
     */
    public static long getDayFirstTime() {
        // Formatting today and parsing it back drops the time of day, which gives local midnight
        // in seconds. On failure it falls back to the current time in seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return sdf.parse(sdf.format(new Date())).getTime() / 1000;
        } catch (Exception e) {
            return getCurrentTime();
        }
    }

    /***
     * 当前时间
     * @return
     */
    public static long getCurrentTime() {
        // Unix time in whole seconds, truncated.
        return System.currentTimeMillis() / 1000;
    }

    /***
     * 获取当前月第一天的时间（秒），时分秒为当前时刻
     * @return
     */
    public static long getTimeFirstDayOfMonth() {
        // Only the date is moved to the 1st, so the result keeps the current hour, minute and
        // second.
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        return calendar.getTimeInMillis() / 1000;
    }


    /**
     * 获取当前月第一天
     *
     * @return
     */
    public static String getFirstDayInMonth() {
        // Adding zero months leaves the calendar unchanged; only the move to day 1 matters.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return format.format(calendar.getTime());
    }

    /**
     * 获取当前月最后一天
     *
     * @return
     */
    public static String getLastDayInMonth() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // getActualMaximum respects month length and leap years, so February yields 28 or 29.
        Calendar ca = Calendar.getInstance();
        //设置日期为本月最大日期
        ca.set(Calendar.DATE, ca.getActualMaximum(Calendar.DATE));
        return format.format(ca.getTime());
    }

    /**
     * The input is Unix seconds as text; appending "000" turns it into milliseconds. Non-numeric
     * text makes Long.valueOf throw.
     */
    public static String timeC2Date(String timeStamp) {
        if (timeStamp == null || timeStamp.isEmpty() || timeStamp.equals("null"))
            return "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Date d = new Date(Long.valueOf(timeStamp + "000"));
        return sdf.format(d);
    }

    /**
     * With Monday set as the first day of the week, setting DAY_OF_WEEK to Monday gives the Monday
     * of the current week, even when today is Sunday. The map is filled but only the formatted
     * date is returned.
     */
    public static String getFirstDayInWeek() {
        Map<String, String> map = new HashMap<String, String>();
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        //本周一
        cal.set(Calendar.DAY_OF_WEEK, 2);
        map.put("mon", sdf.format(cal.getTime()));
        return sdf.format(cal.getTime());
    }

    /**
     * After moving to this week's Monday, setting Sunday in a Monday-first week gives the Sunday
     * that ends the week, which is the returned date.
     */
    public static String getLastDayInWeek() {
        Map<String, String> map = new HashMap<String, String>();
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        //本周一
        cal.set(Calendar.DAY_OF_WEEK, 2);
        map.put("mon", sdf.format(cal.getTime()));
        //本周日
        cal.set(Calendar.DAY_OF_WEEK, 1);
        map.put("sun", sdf.format(cal.getTime()));
        return sdf.format(cal.getTime());
    }

    //上月第一天
    public static String getDayInLastMonth() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        //设置为1号
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return format.format(calendar.getTime());
    }

    /**
     * Day-of-year 1 is January 1 of the current year.
     */
    public static String getDayInYear() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        return format.format(calendar.getTime());
    }

    /**
     * 比较日期
     *
     * @param DATE1
     * @param DATE2
     * @return
     */
    public static int compare_date(String DATE1, String DATE2) {

        // Returns 1 when DATE1 is later, -1 when earlier, and 0 when the dates are equal or either
        // one fails to parse; text after the date is ignored.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2后");
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * 比较日期
     *
     * @param DATE1
     * @param DATE2 yyyy-MM-dd HH:mm
     * @return
     */
    public static int compare_datehm(String DATE1, String DATE2) {

        // Same contract as compare_date, with minute precision, so both values must start with
        // "yyyy-MM-dd HH:mm".
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2后");
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    public static void setEditTextInhibitInputSpace(EditText editText) {
        //输入过滤器
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only an insert that is exactly one space is dropped; pasted text containing
                // spaces gets through. Returning null keeps the input as typed.
                if (" ".equals(source.toString())) {//不允许输入空格
                    return "";
                }
                return null;
            }
        };
        //设置输入空格过滤器
        editText.setFilters(new InputFilter[]{inputFilter});
    }

    /***
     * 将图片转base64，采样缩放比为2
     * @param file_path
     * @param Quality 压缩质量
     * @return
     */
    public static String getPhotoBase64(String file_path, int Quality) {
        // inSampleSize 2 halves both width and height before encoding. Returns "" when the file
        // cannot be decoded. PNG is lossless, so Quality has no effect on the output.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //参数：filepath为picture所在sd卡的路径
        //           options图片的参数像素
        Bitmap myBitmap = BitmapFactory.decodeFile(file_path, getBitmapOption(2));
        if (myBitmap == null) {
            return "";
        }
        //进行压缩处理，PNG为无损压缩处理，jpg高压缩的格式
        myBitmap.compress(Bitmap.CompressFormat.PNG, Quality, baos);
        byte[] bytes = baos.toByteArray();
        //利用Base64将我们的字节数组bytes,转化为String,nowrap:表示将字节数组转换为一行String类型的数据
        String base64str = Base64.encodeToString(bytes, Base64.NO_WRAP);
        return base64str;
    }

    /***
     * 将图片转base64，采样缩放比为1（原尺寸）
     * @param file_path
     * @param Quality 压缩质量
     * @return
     */
    public static String getPhotoBase641(String file_path, int Quality) {
        // Sample size 1 keeps the full image size, and the encoding matches getPhotoBase64.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //参数：filepath为picture所在sd卡的路径
        //           options图片的参数像素
        Bitmap myBitmap = BitmapFactory.decodeFile(file_path, getBitmapOption(1));
        //进行压缩处理，PNG为无损压缩处理，jpg高压缩的格式
        myBitmap.compress(Bitmap.CompressFormat.PNG, Quality, baos);
        byte[] bytes = baos.toByteArray();
        //利用Base64将我们的字节数组bytes,转化为String,nowrap:表示将字节数组转换为一行String类型的数据
        String base64str = Base64.encodeToString(bytes, Base64.NO_WRAP);
        return base64str;
    }

    /***
     * Iamgeview加载图片优化
     * @param cOptimize 图片的压缩程度，指定缩小的程度
     * @return
     */
    private static BitmapFactory.Options getBitmapOption(int cOptimize) {
        // System.gc only hints that the collector should run before a large decode.
        System.gc();
		/*inSampleSize:缩放器，根据inSampleSize得到缩放比例，例如:如果inSampleSize为4,则宽高都为原来的1/4;
		 * 进行压缩时会上下对称的压缩inSampleSize大小  */
        BitmapFactory.Options opts = new BitmapFactory.Options();
        //允许系统在内存不足时回收图片像素
        opts.inPurgeable = true;
        //缩放比
        opts.inSampleSize = cOptimize;
        return opts;
    }

    /**
     * 验证车架号是否合法
     *
     * @param vin
     * @return
     */
    public static boolean checkVIN(String vin) {
        // Position weights and the letter values used in the check-digit sum.
        Map<Integer, Integer> weight = new HashMap<Integer, Integer>();
        Map<Character, Integer> vinMaps = new HashMap<Character, Integer>();
        boolean flag = true;
        weight.put(1, 8);
        weight.put(2, 7);
        weight.put(3, 6);
        weight.put(4, 5);
        weight.put(5, 4);
        weight.put(6, 3);
        weight.put(7, 2);
        weight.put(8, 10);
        weight.put(9, 0);
        weight.put(10, 9);
        weight.put(11, 8);
        weight.put(12, 7);
        weight.put(13, 6);
        weight.put(14, 5);
        weight.put(15, 4);
        weight.put(16, 3);
        weight.put(17, 2);
        // vin码长度为17 0-9 A B C D E F G H J K L M N P R S T U V W X Y Z
        vinMaps.put('0', 0);
        vinMaps.put('1', 1);
        vinMaps.put('2', 2);
        vinMaps.put('3', 3);
        vinMaps.put('4', 4);
        vinMaps.put('5', 5);
        vinMaps.put('6', 6);
        vinMaps.put('7', 7);
        vinMaps.put('8', 8);
        vinMaps.put('9', 9);
        vinMaps.put('A', 1);
        vinMaps.put('B', 2);
        vinMaps.put('C', 3);
        vinMaps.put('D', 4);
        vinMaps.put('E', 5);
        vinMaps.put('F', 6);
        vinMaps.put('G', 7);
        vinMaps.put('H', 8);
        vinMaps.put('J', 1);
        vinMaps.put('K', 2);
        vinMaps.put('M', 4);
        vinMaps.put('L', 3);
        vinMaps.put('N', 5);
        vinMaps.put('P', 7);
        vinMaps.put('R', 9);
        vinMaps.put('S', 2);
        vinMaps.put('T', 3);
        vinMaps.put('U', 4);
        vinMaps.put('V', 5);
        vinMaps.put('W', 6);
        vinMaps.put('X', 7);
        vinMaps.put('Y', 8);
        vinMaps.put('Z', 9);
        String vinStr = vin.toUpperCase();
        if (vin == null || vinStr.indexOf("O") >= 0
                || vinStr.indexOf("I") >= 0 || vinStr.indexOf("Q") >= 0)
            return false;
        // Length must be exactly 17. The weighted sum mod 11 must equal the value of the ninth
        // character, and a remainder of 10 must appear there as 'X'.
        if (vin.length() != 17)
            flag = false;
        else {
            int weightSum = 0;
            char tempVin[] = vinStr.toCharArray();

            for (int i = 0; i < tempVin.length; i++) {
                // Weighted sum over all 17 positions, using the letter values and position weights
                // from the tables above. A character missing from vinMaps, such as a lowercase
                // non-letter or a symbol, makes the check return false.
                Integer value = vinMaps.get(tempVin[i]);
                if (value == null)
                    return false;
                int n = weight.get(i + 1) * value;
                weightSum += n;
            }
            int modnumber = weightSum % 11;
            if (modnumber != 10) {
                // 第9位校验位的对应值须等于余数
                if (modnumber != vinMaps.get(tempVin[8])) {
                    flag = false;
                }

            } else {
                if (tempVin[8] != 'X') {
                    flag = false;
                }
            }

        }
        // vin.length() == 17 holds whenever flag came from the check above, so flag is returned
        // for every 17-character input.
        if (vin.equals("") || vin.length() == 17) {
            return flag;
        } else {
            return false;
        }
    }

    /**
     * An empty format falls back to "yyyy-MM-dd". The text is always read in GMT+8 whatever the
     * device zone. A parse failure is logged and returns null.
     */
    public static Date parseServerTime(String serverTime, String format) {

        if (null == format || "".equals(format)) {
            format = "yyyy-MM-dd";
        }

        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINESE);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

        Date date = null;
        try {
            date = sdf.parse(serverTime);
        } catch (Exception e) {
            LogUtil.e("--------catch", e + "");
        }


        return date;
    }


    // 将时间转换为时间戳
    public static String date2TimeStamp(String time, String format) {
        // Parses in the default time zone and returns Unix seconds as text; any failure returns
        // "".
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            long millionSeconds = sdf.parse(time).getTime();//毫秒
            return String.valueOf(millionSeconds / 1000);//秒
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reads versionName of the given package; a missing package or any other failure returns "".
     */
    public static final String getVersionNameNotV(Context context, String packageName) {
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(
                    packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verName;
    }
}
