package com.brivitra.dream.common.upload;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Stand-in for the maker's common library: where an uploaded file lies, its address and its path in the store.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class UploadResult {

    private String url;

    private String path;
}
