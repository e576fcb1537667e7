/*
 * False for null or an empty string; a string of spaces counts as not empty.
 */
package com.common.theone.utils.string;

public class StringUtils {

    public static boolean isNotEmpty(String str){
        return str != null && str.length() != 0;
    }
}
