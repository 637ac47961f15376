package com.brivitra.dream.common.validation;

import java.util.regex.Pattern;

/**
 * Stand-in for the maker's common library: text format checks.
 */
public class TextValidation {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * A mainland China mobile number: 11 digits starting with 13 to 19.
     */
    public boolean isPhone(String text) {
        return text != null && PHONE.matcher(text).matches();
    }
}
