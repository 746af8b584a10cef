/*
 * Turns small numbers into Chinese numerals.
 */
package cyxns;

public class NumberUtil {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * Chinese numerals for 0 to 99: 10 reads 十, 12 十二, 20 二十, 21 二十一.
     */
    public static String toChinese(int number) {
        // Only 0 to 99 is handled: a negative number, or one of 100 or more, indexes past DIGITS
        // and throws.
        if (number < 10) {
            return DIGITS[number];
        }
        String tens = number / 10 == 1 ? "" : DIGITS[number / 10];
        String ones = number % 10 == 0 ? "" : DIGITS[number % 10];
        return tens + "十" + ones;
    }
}
