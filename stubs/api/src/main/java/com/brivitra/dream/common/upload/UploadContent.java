package com.brivitra.dream.common.upload;

import java.io.InputStream;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Stand-in for the maker's common library: a file to upload, its name and its bytes.
 */
@Getter
@AllArgsConstructor
public class UploadContent {

    private final String fileName;

    private final InputStream inputStream;
}
