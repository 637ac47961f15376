package com.brivitra.dream.common.validation;

/**
 * Stand-in for the maker's common library: the validation group of a modify.
 */
public interface Modify {
}
